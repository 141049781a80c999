/*
 * Shows a growing list of Movie items in a RecyclerView, with a com.facebook.ads native ad at
 * every position divisible by four except 0. getItemCount adds the ad slots, getItemViewType picks
 * the layout, and getRealPosition maps a list position back to an index in movies. Content rows
 * show a title, a language and a Glide thumbnail, and a thumbnail tap opens
 * Talmedex_FullVideoPlay_Activity. Ad rows create and load a new NativeAd on every bind. The add
 * and remove methods notify ranges that include any ad slot that appears or disappears with the
 * change, and the shared adView field holds whichever ad view loaded last.
 */
package com.talmedex.video.status.real.cash.win.Talmedex_Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmedex.video.status.real.cash.win.Talmedex_Pagination.Movie;
import com.talmedex.video.status.real.cash.win.Talmedex_UI.Talmedex_FullVideoPlay_Activity;
import com.talmedex.video.status.real.cash.win.Talmedex_Utils.Talmedex_Constant;
import com.talmedex.video.status.real.cash.win.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class Talmedex_VideosAdapter extends RecyclerView.Adapter<Talmedex_VideosAdapter.MovieViewHolder> {
    private List<Movie> movies;
    private LinearLayout adView;
    private Context context;
    public static final int List_OF_DATA = 4;
    public static final int Banner = 1;

    @Override
    public int getItemViewType(int position) {
        if (position > 0 && position % List_OF_DATA == 0) {
            return Banner;
        } else {
            return 0;
        }
    }

    /**
     * Subtracts the ad rows before position, so 6 gives 6 - 1 = 5; only valid for content
     * positions.
     */
    public int getRealPosition(int position) {
        return position - position / List_OF_DATA;
    }

    public Talmedex_VideosAdapter(List<Movie> movies, Context context) {
        this.movies = movies;
        this.context = context;
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // The same viewType is passed to MovieViewHolder so it looks up the matching view ids.
        if (viewType == Banner) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.talmedex_banner_adview, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.talmedex_item_video, parent, false);
        }
        return new MovieViewHolder(v, viewType);

    }


    @Override
    public void onBindViewHolder(final MovieViewHolder holder, final int position) {
        int type = getItemViewType(position);
        if (type == 0) {
            holder.movieTitle.setText(movies.get(getRealPosition(position)).getTitle());

            holder.ivThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent intent = new Intent(context, Talmedex_FullVideoPlay_Activity.class);
                    // The extras are read through getRealPosition when the tap happens, against
                    // the list as it is at that moment.
                    intent.putExtra("videoPath", movies.get(getRealPosition(position)).getVideopath());
                    intent.putExtra("videoName", movies.get(getRealPosition(position)).getTitle());
                    context.startActivity(intent);
                }
            });

            // Shows the loading drawable until the thumbnail arrives, decodes it at 96x96 without
            // a transform, and caches that resized result on disk.
            Glide.with(context).load(movies.get(getRealPosition(position)).getThumb()).placeholder(R.drawable.loading).diskCacheStrategy(DiskCacheStrategy.RESULT).dontTransform().override(96, 96).into(holder.ivThumb);

            holder.tvLang.setText(movies.get(getRealPosition(position)).getLang());
        } else {
            // A new NativeAd on every bind, so a recycled ad row loads another ad each time it is
            // bound.
            final NativeAd nativeAd = new NativeAd(context, Talmedex_Constant.fb_native);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Unregister last ad
                    nativeAd.unregisterView();
                    // Add the Ad view into the ad container.
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // Inflate the Ad view.
                    adView = (LinearLayout) inflater.inflate(R.layout.talmedex_fb_native, holder.linearLayoutAdBanner, false);
                    // Clearing the container first keeps a recycled row from showing an older ad
                    // beside the new one.
                    holder.linearLayoutAdBanner.removeAllViews();
                    holder.linearLayoutAdBanner.addView(adView);

                    // Add the AdChoices icon
                    LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
                    adChoicesContainer.addView(adChoicesView, 0);

                    // Create native UI using the ad metadata.
                    AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                    TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                    // Set the Text.
                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                    // Create a list of clickable views
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);

                    // Register the Title and CTA button to listen for clicks.
                    nativeAd.registerViewForInteraction(
                            adView,
                            nativeAdMedia,
                            nativeAdIcon,
                            clickableViews);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }
            });
            nativeAd.loadAd();
        }
    }

    @Override
    public int getItemCount() {
        int adCount = 0;
        if (movies.size() > 0 && movies.size() > List_OF_DATA) {
            // Matches getItemViewType: 10 movies give (10 - 2) / 3 = 2 ad rows, 12 rows in all,
            // and 4 or fewer movies give none.
            adCount = (movies.size() - 2) / (List_OF_DATA - 1);
        }
        return (movies.size() + adCount);
    }

    /**
     * Measures the row count before and after adding, so the insert covers the new movie plus any
     * ad row it brings. Going from 4 to 5 movies moves the count from 4 to 6 and inserts 2 rows at
     * position 4.
     */
    public void add(Movie mc) {
        int start = getItemCount();
        movies.add(mc);
        notifyItemRangeInserted(start, getItemCount() - start);
    }

    public void addAll(List<Movie> mcList) {
        for (Movie mc : mcList) {
            add(mc);
        }
    }

    /**
     * Appends an empty Movie as the placeholder; it counts as a content row and shifts ad slots
     * like any other.
     */
    public void addLoadingFooter() {
        add(new Movie());
    }

    /**
     * Removes the last movie whatever it holds, so call it only while the placeholder is last; on
     * an empty list get(-1) throws. Going from 5 movies (6 rows) to 4 movies (4 rows) notifies 2
     * removed rows starting at 4.
     */
    public void removeLoadingFooter() {
        int position = movies.size() - 1;
        Movie result = getItem(position);
        if (result != null) {
            int count = getItemCount();
            movies.remove(position);
            notifyItemRangeRemoved(getItemCount(), count - getItemCount());
        }
    }

    /**
     * Indexes movies directly, so pass a movies index, not a list position that counts ad rows.
     */
    public Movie getItem(int position) {
        return movies.get(position);
    }


    /**
     * Depending on type, only the ad container or only the three content views are set; the others
     * stay null.
     */
    public static class MovieViewHolder extends RecyclerView.ViewHolder {

        TextView movieTitle, tvLang;
        LinearLayout linearLayoutAdBanner;
        ImageView ivThumb;

        public MovieViewHolder(View itemView, int type) {
            super(itemView);
            if (type == Banner) {
                linearLayoutAdBanner = itemView.findViewById(R.id.linearLayoutAdBanner);
            } else {
                movieTitle = itemView.findViewById(R.id.andro_movie_title);
                ivThumb = itemView.findViewById(R.id.ivThumb);
                tvLang = itemView.findViewById(R.id.andro_Lang);
            }
        }
    }
}
