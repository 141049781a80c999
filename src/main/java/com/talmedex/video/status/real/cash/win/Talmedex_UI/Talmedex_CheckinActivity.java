/*
 * Runs a daily check-in screen where the user earns 100 points for each rewarded video watched,
 * limited by a count of chances that Methods stores along with the point total and two dates.
 * onCreate loads the stored count and dates, shows the points, and resets the count to 3 once the
 * saved tomorrow date has been reached. onResume wires the get-coins button. It refuses while the
 * last check-in date is today and otherwise offers a video, and the rewarded-ad callbacks then
 * open a success dialog whose button spends one chance and adds the points. When the count reaches
 * zero, today and the next day are stored, and these dates gate the next reset.
 */
package com.talmedex.video.status.real.cash.win.Talmedex_UI;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talmedex.video.status.real.cash.win.Talmedex_Utils.Talmedex_Constant;
import com.talmedex.video.status.real.cash.win.Talmedex_Utils.Methods;
import com.talmedex.video.status.real.cash.win.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Talmedex_CheckinActivity extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * Assigned in rewardAds before the listener is registered, so it is already set whenever the
     * callbacks below run.
     */
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Text date in dd-MMM-yyyy form of the day the chances last ran out; it is compared as text
     * with currentDate to block a second round on the same day.
     */
    String mLastCheckInDate = "";
    Methods methods;
    String mPoint;
    ProgressDialog progressDialog;
    TextView tvPoint;

    TextView tvGetcoins, tvCount;
    /**
     * Remaining chances: the button opens the video prompt only for 1 to 3 and treats 0 as used
     * up.
     */
    int checkin;
    /**
     * Today's date in the same dd-MMM-yyyy text, so a string equals check works as a same-day
     * check.
     */
    String currentDate;
    private NativeAdScrollView nativeAdScrollView;
    private NativeAdsManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talmedex_checkin);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        shownative();

        methods = new Methods(this);
        mLastCheckInDate = methods.getLastCheckinDate();
        mPoint = methods.getPoint();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Ad Loading");
        progressDialog.setCancelable(false);

        tvPoint = findViewById(R.id.andro_Point);
        tvPoint.setText(String.valueOf(mPoint));
        tvCount = findViewById(R.id.tvCount);

        findViewById(R.id.andro_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Calendar c = Calendar.getInstance();
        // This pattern must match the one used when the tomorrow date is saved, or the parse below
        // fails.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        currentDate = df.format(c.getTime());

        checkin = methods.getCheckcount();
        tvCount.setText(String.valueOf(checkin));

        String valuetomorrow = methods.getTomorrowDate();
        // When parse is given a ParsePosition, it returns null instead of throwing if the stored
        // text does not match the pattern; the null guard below then skips the reset.
        Date tomorrow = df.parse(valuetomorrow, new ParsePosition(0));

        // The reset happens only when the chances are used up and the current time is at or after
        // the start of the saved day. A value saved for day D parses to midnight at the start of
        // D, so any opening from that moment on restores 3 chances.
        if (checkin == 0 && tomorrow != null && !c.getTime().before(tomorrow)) {
            methods.setCheckcount(3);
            checkin = methods.getCheckcount();
            tvCount.setText(String.valueOf(checkin));
        }

        tvGetcoins = findViewById(R.id.andro_tvGetcoins);
    }

    /**
     * Shows a non-cancelable progress dialog, then starts loading the ad. The loaded, failed,
     * closed, rewarded, completed and left-application callbacks all dismiss the dialog, so it
     * does not stay on screen when loading fails.
     */
    private void rewardAds() {
        progressDialog.show();
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
    }

    private void loadRewardedVideoAd() {
        // The result arrives in onRewardedVideoAdLoaded or in onRewardedVideoAdFailedToLoad.
        mRewardedVideoAd.loadAd(Talmedex_Constant.admb_rewardvideo, new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds a fresh interstitial on each call and shows it as soon as it loads; load errors are
     * ignored, so nothing appears if loading fails.
     */
    private void loadInterstitialAd() {
        final InterstitialAd interstitialAd = new InterstitialAd(Talmedex_CheckinActivity.this, Talmedex_Constant.fb_interstitial);
        // Set a listener to get notified on changes or when the user interact with the ad.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Load the ad
        interstitialAd.loadAd();
    }

    public void shownative() {
        // Requests up to 5 native ads; once they load they are added as a scroll view to
        // hscrollContainer, and on error the container is left unchanged.
        manager = new NativeAdsManager(getApplicationContext(), Talmedex_Constant.fb_native, 5);
        manager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                nativeAdScrollView = new NativeAdScrollView(getApplicationContext(), manager, NativeAdView.Type.HEIGHT_300);
                LinearLayout hscrollContainer = findViewById(R.id.hscrollContainer);
                hscrollContainer.addView(nativeAdScrollView);
            }

            @Override
            public void onAdError(AdError adError) {

            }
        });
        manager.loadAds(NativeAdBase.MediaCacheFlag.ALL);
    }

    /**
     * Called from onRewarded. The reward is booked only when the user taps the dialog's button,
     * because back presses and outside taps cannot dismiss the dialog.
     */
    private void updatePoint() {
        final Dialog successDialog = new Dialog(Talmedex_CheckinActivity.this);
        successDialog.setContentView(R.layout.talmedex_dialog_rewardsuccess);
        successDialog.setCancelable(false);
        successDialog.show();
        TextView textView = successDialog.findViewById(R.id.andro_tvGetcoins);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spends one chance before adding points: with 3 chances a tap leaves 2, and a
                // count that reaches 0 triggers the date bookkeeping below.
                methods.setCheckcount(methods.getCheckcount() - 1);

                checkin = methods.getCheckcount();
                tvCount.setText(String.valueOf(checkin));

                // Re-reads the stored total rather than using mPoint and adds 100, so a stored 250
                // becomes 350. parseInt throws NumberFormatException if the stored text is not an
                // integer.
                int mNewPoint = Integer.parseInt(methods.getPoint()) + 100;
                mPoint = "" + mNewPoint;
                methods.savePoint(mPoint);
                tvPoint.setText(mPoint);

                // The interstitial is requested 5 seconds after the tap, by which time this dialog
                // has been dismissed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadInterstitialAd();
                    }
                }, 5000);

                // On the last chance, stores today as the last check-in date, which makes the
                // button answer Try Tomorrow. It also stores the next day, which onCreate checks
                // before resetting the count to 3.
                if (checkin == 0) {
                    final Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
                    currentDate = df.format(c.getTime());
                    methods.setLastCheckInDate(currentDate);
                    mLastCheckInDate = currentDate;

                    Calendar calendar = Calendar.getInstance();
                    // Adding to DAY_OF_YEAR carries into month and year, so the last day of a year
                    // yields the first day of the next.
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                    Date tomorrow = calendar.getTime();
                    methods.setTomorrowDate(new SimpleDateFormat("dd-MMM-yyyy").format(tomorrow));

                }

                successDialog.dismiss();
            }
        });
    }

    private Date yesterday() {
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        return cal.getTime();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-reads the count on every resume, because the stored value may have changed since
        // onCreate; the listener below is also re-created each time.
        checkin = methods.getCheckcount();
        tvCount.setText(String.valueOf(checkin));

        tvGetcoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same-day check comes first, so a matching date blocks the button whatever
                // the count is.
                if ((mLastCheckInDate.equals(currentDate))) {
                    Toast.makeText(Talmedex_CheckinActivity.this, "Try Tomorrow", Toast.LENGTH_SHORT).show();
                } else {
                    if (checkin > 0 && checkin <= 3) {
                        final Dialog dialog = new Dialog(Talmedex_CheckinActivity.this);
                        dialog.setContentView(R.layout.talmedex_dialog_rewardvideo);
                        dialog.show();
                        TextView textCoin = dialog.findViewById(R.id.andro_tvMess);
                        textCoin.setText("If you want to get 100 Coins , First Watch Video");
                        TextView tvWatch = dialog.findViewById(R.id.andro_tvWatch);
                        tvWatch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // rewardAds shows the progress dialog before this prompt is
                                // dismissed.
                                rewardAds();
                                dialog.dismiss();
                            }
                        });
                    } else if (checkin == 0) {
                        Toast.makeText(Talmedex_CheckinActivity.this, "No More Chance..", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        updatePoint();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
