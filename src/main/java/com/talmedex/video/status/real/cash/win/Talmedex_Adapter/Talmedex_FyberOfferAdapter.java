/*
 * Backs a list of offers, each a Volley-loaded image with a name, and puts a com.facebook.ads
 * native banner ad at every position divisible by four except 0. getCount adds the ad slots to the
 * offer count, getItemViewType marks the ad positions, and getRealPosition maps any other position
 * back to its index in images and names, so names needs at least as many entries as images.
 * getView inflates a fresh row on every call without reusing convertView, so each ad slot creates
 * and loads a new NativeBannerAd whose listener fills the row once the ad arrives. The context
 * must be an Activity, because getView casts it to get the inflater.
 */
package com.talmedex.video.status.real.cash.win.Talmedex_Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.talmedex.video.status.real.cash.win.Talmedex_Utils.Talmedex_Constant;
import com.talmedex.video.status.real.cash.win.Talmedex_Utils.CustomVolleyRequest;
import com.talmedex.video.status.real.cash.win.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

public class Talmedex_FyberOfferAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> images;
    private ArrayList<String> names;

    private ImageLoader imageLoader;


    public Talmedex_FyberOfferAdapter(Context c, ArrayList<String> images, ArrayList<String> name) {
        this.context = c;
        this.images = images;
        this.names = name;
    }

    /**
     * Positions divisible by this, except 0, are ads and get view type Banner; offer rows are type
     * 0.
     */
    public static final int List_OF_DATA = 4;
    public static final int Banner = 1;

    @Override
    public int getCount() {
        int adCount = 0;
        if (images.size() > 0 && images.size() > List_OF_DATA) {
            // With 10 images, adCount = (10 - 2) / 3 = 2, so the count is 12 and positions 4 and 8
            // are ads. With 5 images there is one ad at 4 and the fifth image at 5; 4 or fewer
            // images get no ads.
            adCount = (images.size() - 2) / (List_OF_DATA - 1);
        }
        return (images.size() + adCount);
    }

    @Override
    public Object getItem(int i) {
        return images.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position > 0 && position % List_OF_DATA == 0) {
            return Banner;
        } else {
            return 0;
        }
    }

    /**
     * Subtracts the ads that come before position: 5 gives 5 - 1 = 4, and 11 gives 11 - 2 = 9, the
     * last index of a 10-image list. Only meaningful for offer positions.
     */
    public int getRealPosition(int position) {
        return position - position / List_OF_DATA;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        // initialize the view holder
        ViewHolder holder = new ViewHolder();

        LayoutInflater mInflater = ((Activity) context).getLayoutInflater();
        View rowView;

        int type = getItemViewType(position);
        if (type == 0) {

            rowView = mInflater.inflate(R.layout.talmedex_item_fyberoffer, viewGroup, false);

            holder.ll_bg = rowView.findViewById(R.id.ll_bg);
            holder.card_view1 = rowView.findViewById(R.id.card_view1);
            holder.imageView = rowView.findViewById(R.id.imglogo);
            holder.tag1 = rowView.findViewById(R.id.tag1);
            holder.tv = rowView.findViewById(R.id.txtname);
            rowView.setTag(holder);


            // Requests the image through the ImageLoader from CustomVolleyRequest, showing the
            // logo as the default image and the dialog alert icon on error; setImageUrl then binds
            // the same URL to the NetworkImageView.
            imageLoader = CustomVolleyRequest.getInstance(context).getImageLoader();
            imageLoader.get(images.get(getRealPosition(position)), ImageLoader.getImageListener(holder.imageView,
                    R.drawable.logo,
                    android.R.drawable
                            .ic_dialog_alert));
            holder.imageView.setImageUrl(images.get(getRealPosition(position)), imageLoader);


            Animation startAnimation = AnimationUtils.loadAnimation(context, R.anim.blink);
            holder.tag1.setAnimation(startAnimation);

            holder.tv.setText(names.get(getRealPosition(position)));
            holder.tv.setSelected(true);
        } else {
            rowView = mInflater.inflate(R.layout.nativebanner_adview, viewGroup, false);
            final View finalRow = rowView;
            // A new ad object on each getView call for an ad row, using the placement id in
            // Talmedex_Constant.fb_nativeBanner.
            holder.nativeBannerAd = new NativeBannerAd(context, Talmedex_Constant.fb_nativeBanner);
            holder.nativeBannerAd.setAdListener(new NativeAdListener() {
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
                    // Only show the ad this holder is waiting for
                    if (holder.nativeBannerAd == null || holder.nativeBannerAd != ad) {
                        return;
                    }
                    // Unregister last ad
                    holder.nativeBannerAd.unregisterView();
                    // Add the Ad view into the ad container.
                    RelativeLayout nativeAdContainer = finalRow.findViewById(R.id.native_banner_ad_container);
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // Inflate the Ad view.
                    holder.adView = (LinearLayout) inflater.inflate(R.layout.nativebanner_adunit, nativeAdContainer, false);
                    // The container is looked up in finalRow, the row this getView returned, so
                    // the ad lands in that row even though the callback runs later.
                    nativeAdContainer.addView(holder.adView);

                    // Add the AdChoices icon
                    RelativeLayout adChoicesContainer = holder.adView.findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(context, holder.nativeBannerAd, true);
                    adChoicesContainer.addView(adChoicesView, 0);

                    // Create native UI using the ad metadata.
                    TextView nativeAdTitle = holder.adView.findViewById(R.id.native_ad_title);
                    TextView nativeAdSocialContext = holder.adView.findViewById(R.id.native_ad_social_context);
                    TextView sponsoredLabel = holder.adView.findViewById(R.id.native_ad_sponsored_label);
                    AdIconView nativeAdIconView = holder.adView.findViewById(R.id.native_icon_view);
                    Button nativeAdCallToAction = holder.adView.findViewById(R.id.native_ad_call_to_action);

                    // Set the Text.
                    nativeAdCallToAction.setText(holder.nativeBannerAd.getAdCallToAction());
                    // INVISIBLE rather than GONE keeps the button's space, so the row layout
                    // doesn't shift when the ad has no call to action.
                    nativeAdCallToAction.setVisibility(
                            holder.nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdTitle.setText(holder.nativeBannerAd.getAdvertiserName());
                    nativeAdSocialContext.setText(holder.nativeBannerAd.getAdSocialContext());
                    sponsoredLabel.setText(holder.nativeBannerAd.getSponsoredTranslation());

                    // Register the Title and CTA button to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    // The icon view receives the ad icon from the SDK; only the title and the
                    // button respond to clicks.
                    holder.nativeBannerAd.registerViewForInteraction(
                            holder.adView, nativeAdIconView, clickableViews);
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
            // Loading is asynchronous: the row is returned empty and filled by onAdLoaded, or it
            // stays empty if onError fires.
            holder.nativeBannerAd.loadAd();
        }
        return rowView;
    }

    /**
     * Ad rows set only nativeBannerAd and adView; offer rows set only the view fields and are the
     * only rows tagged with the holder.
     */
    class ViewHolder {

        private NativeBannerAd nativeBannerAd;
        private LinearLayout adView;

        LinearLayout ll_bg;
        CardView card_view1;
        NetworkImageView imageView;
        ImageView tag1;
        TextView tv;
    }
}
