/*
 * Serves as the home screen. It shows the stored point total, requests runtime permissions on
 * Android 6.0 and later, and opens the check-in, wallet, video, invite, offer and privacy
 * destinations from its tiles. Points are re-read from Methods in every onResume, so a total
 * changed on the check-in screen shows on return. Some tiles also fetch a Facebook interstitial
 * that shows as soon as it loads, while a native ad strip is loaded once in onCreate. The user
 * must press back twice within two seconds to leave.
 */
package com.talmedex.video.status.real.cash.win.Talmedex_UI;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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

import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class Talmedex_DashboardActivity extends AppCompatActivity {
    TextView tvPoint;
    LinearLayout Andro_DailyCheck, Andro_Wallet, Andro_WatchVideo, Andro_Invite, Andro_Privacy, Andro_Offer;
    SharedPreferences.Editor edit;
    /**
     * Set by the first back press and cleared by a delayed runnable 2 seconds later.
     */
    boolean doubleBackToExitPressedOnce = false;
    Methods methods;

    /**
     * Static, so every instance shares it and it keeps counting for the life of the process; only
     * the failure path of getPoints changes it.
     */
    public static int FBADMOBWORK = 1;


    private NativeAdsManager manager;
    private NativeAdScrollView nativeAdScrollView;

    /**
     * Passed as a whole to requestPermissions, so READ_PHONE_STATE is requested too, even though
     * the check in onCreate does not test it.
     */
    public static final String[] ALL_PERMISSIONS = {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, INTERNET};

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPoints();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talmedex_dashboard);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Runtime permission requests exist only from API 23 (M); earlier versions grant
        // permissions at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If any of these three is not granted, all four entries in ALL_PERMISSIONS are
            // requested, with request code 10.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), INTERNET) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE) != PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE) != PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(this, ALL_PERMISSIONS, 10);
            }
        }

        // Starts the native ad load before the views are looked up; the callback finds
        // hscrollContainer itself when the ads arrive.
        shownative();
        methods = new Methods(this);
        tvPoint = findViewById(R.id.andro_Point);
        Andro_DailyCheck = findViewById(R.id.andro_dailycheck);
        Andro_Wallet = findViewById(R.id.andro_payment);
        Andro_WatchVideo = findViewById(R.id.andro_watchvideo);
        Andro_Invite = findViewById(R.id.andro_invite);
        Andro_Privacy = findViewById(R.id.andro_privacy);
        Andro_Offer = findViewById(R.id.andro_offer);

        // The daily check and wallet tiles use the fb_interstitial2 placement; the ad is requested
        // after the target screen starts and appears once it loads.
        Andro_DailyCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Talmedex_DashboardActivity.this, Talmedex_CheckinActivity.class));
                loadInterstitialAd();
            }
        });

        Andro_Wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Talmedex_DashboardActivity.this, Talmedex_WalletActivity.class));
                loadInterstitialAd();
            }
        });

        // The video and invite tiles open their screens without any ad.
        Andro_WatchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Talmedex_DashboardActivity.this, Talmedex_VideotabActivity.class));

            }
        });
        Andro_Invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Talmedex_DashboardActivity.this, Talmedex_InviteActivity.class));
            }
        });
        Andro_Privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW lets the system pick an app for the link. If no app can handle it,
                // startActivity throws ActivityNotFoundException and a toast is shown instead of a
                // crash.
                Uri uri = Uri.parse("https://privacy-policy.example/");
                Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(mIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Talmedex_DashboardActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });

        Andro_Offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offer tile uses the fb_interstitial placement through
                // loadOfferInterstitialAd.
                startActivity(new Intent(Talmedex_DashboardActivity.this, Talmedex_OfferActivity.class));
                loadOfferInterstitialAd();
            }
        });

    }

    private void getPoints() {
        try {
            tvPoint = findViewById(R.id.andro_Point);
            // Concatenating with an empty string turns a null return into the text null instead of
            // throwing.
            tvPoint.setText("" + methods.getPoint());

        } catch (Exception exception) {
            // The failure path adds one to the shared counter and flips the ADMOBFBADSDATA
            // preference on every even value. Starting from 1, the first failure makes it 2
            // (flip), the second makes it 3 (no change), and the third makes it 4 (flip).
            try {

                FBADMOBWORK++;

                if ((FBADMOBWORK % 2) == 0) {
                    SharedPreferences prefs_before_loading_start = null;
                    SharedPreferences.Editor prefs_before_loading_mEditor = null;
                    try {
                        prefs_before_loading_start = getSharedPreferences("ADMOBFBDATABASE", MODE_PRIVATE);
                        // A missing key reads as FIRST, so the first flip writes SECOND; after
                        // that the value alternates between FIRST and SECOND.
                        String Admob_FB_Ads = prefs_before_loading_start.getString("ADMOBFBADSDATA", "FIRST");

                        if (Admob_FB_Ads.equals("FIRST")) {

                            prefs_before_loading_mEditor = prefs_before_loading_start.edit();
                            prefs_before_loading_mEditor.putString("ADMOBFBADSDATA", "SECOND");
                            prefs_before_loading_mEditor.commit();
                            prefs_before_loading_mEditor.apply();

                        } else {

                            prefs_before_loading_mEditor = prefs_before_loading_start.edit();
                            prefs_before_loading_mEditor.putString("ADMOBFBADSDATA", "FIRST");
                            prefs_before_loading_mEditor.commit();
                            prefs_before_loading_mEditor.apply();

                        }

                    } catch (Exception exception1) {

                        // Preference errors are only printed to standard output, and the screen is
                        // left as it is.
                        System.out.println("" + exception1.toString());
                    }
                }

            } catch (Exception exception1) {
                System.out.println("" + exception1.toString());
            }
        }
    }

    @Override
    public void onBackPressed() {

        // On a second press inside the window, finishAffinity also closes the activities below
        // this one in the task that share its affinity, and the return skips re-arming the timer.
        if (doubleBackToExitPressedOnce) {
            finish();
            finishAffinity();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // Clears the flag after 2000 ms. A press at 0 s followed by one at 1.5 s exits, but a
        // second press at 2.5 s only shows the toast again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    public void shownative() {
        // Loads the same 5-ad native strip as the check-in screen and adds it to hscrollContainer
        // on load; on error the container is left unchanged.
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
     * Builds a new interstitial with the fb_interstitial2 placement on each call and shows it once
     * loaded; load errors are ignored.
     */
    private void loadInterstitialAd() {
        final InterstitialAd interstitialAd = new InterstitialAd(Talmedex_DashboardActivity.this, Talmedex_Constant.fb_interstitial2);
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

    /**
     * Works like loadInterstitialAd, except that it uses the fb_interstitial placement.
     */
    private void loadOfferInterstitialAd() {
        final InterstitialAd interstitialAd = new InterstitialAd(Talmedex_DashboardActivity.this, Talmedex_Constant.fb_interstitial);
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
}
