/*
 * Shows the saved point balance and lets the user redeem coins against a ten-digit number, but
 * only after a rewarded video pays out. There are two paths to the same check. The ivPaytm dialog
 * calls rewardAds, which loads an ad with this activity as its listener. The ivPhonepe click
 * builds its own loader and anonymous listener. In both paths onRewarded validates the two fields,
 * and on success updatePoint subtracts the coins through the Methods preferences wrapper and
 * refreshes tvPoint. A banner is added in onCreate and destroyed in onDestroy.
 */
package com.talmedex.video.status.real.cash.win.Talmedex_UI;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talmedex.video.status.real.cash.win.Talmedex_Utils.Talmedex_Constant;
import com.talmedex.video.status.real.cash.win.Talmedex_Utils.Methods;
import com.talmedex.video.status.real.cash.win.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class Talmedex_WalletActivity extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * Mirrors the stored balance; it is set in onCreate and again after every deduction in
     * updatePoint.
     */
    TextView tvPoint;
    ImageView ivPaytm, ivPhonepe;
    EditText edtNumber, edtCoins;
    /**
     * Assigned only in rewardAds, and the activity-level callbacks call isLoaded and show on it,
     * so they depend on rewardAds having run first.
     */
    private RewardedVideoAd mRewardedVideoAd;
    Methods _pref;
    /**
     * Loader for the rewardAds path; each activity callback dismisses it only when it is showing,
     * so a later callback after the first dismissal does nothing.
     */
    ProgressDialog progressDialog;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talmedex_wallet);
        // The fullscreen flags go on the window after the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This must follow setContentView because showfbbanner looks up banner_container in the
        // inflated layout.
        showfbbanner();

        findViewById(R.id.andro_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Built before tvPoint is filled because getPoint reads the preferences file; the balance
        // comes back as a String that defaults to "0".
        _pref = new Methods(Talmedex_WalletActivity.this);
        tvPoint = findViewById(R.id.andro_Point);
        tvPoint.setText(_pref.getPoint());
        // Not cancelable, so once shown it closes only through a dismiss in one of the ad
        // callbacks.
        progressDialog = new ProgressDialog(Talmedex_WalletActivity.this);
        progressDialog.setMessage("Ad Loading");
        progressDialog.setCancelable(false);

        ivPaytm = findViewById(R.id.andro_ivPaytm);
        ivPhonepe = findViewById(R.id.andro_ivPhonepe);
        edtNumber = findViewById(R.id.andro_edtNumber);
        edtCoins = findViewById(R.id.andro_edtCoins);

        ivPaytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ad is requested only from the watch button, which also dismisses the dialog;
                // closing the dialog any other way requests nothing.
                final Dialog dialog = new Dialog(Talmedex_WalletActivity.this);
                dialog.setContentView(R.layout.talmedex_dialog_rewardvideo);
                dialog.show();
                TextView tvMess = dialog.findViewById(R.id.andro_tvMess);
                tvMess.setText("If you want to Redeem your point , First Watch Video");
                View tvWatch = dialog.findViewById(R.id.andro_tvWatch);
                tvWatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rewardAds();
                        dialog.dismiss();
                    }
                });
            }
        });

        ivPhonepe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This path keeps its own non-cancelable loader and registers an anonymous
                // listener in place of the activity, so the activity's progressDialog is not
                // involved here.
                final ProgressDialog rewardProgressDialog = new ProgressDialog(Talmedex_WalletActivity.this);
                rewardProgressDialog.setMessage("Ad Loading");
                rewardProgressDialog.setCancelable(false);
                rewardProgressDialog.show();

                RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(Talmedex_WalletActivity.this);
                rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                    @Override
                    public void onRewardedVideoAdLoaded() {
                        // The ad is shown as soon as it loads, and the loader is closed later when
                        // the ad opens or starts.
                        if (rewardedVideoAd.isLoaded()) {
                            rewardedVideoAd.show();
                        }
                    }

                    @Override
                    public void onRewardedVideoAdOpened() {
                        if (rewardProgressDialog.isShowing()) {
                            rewardProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onRewardedVideoStarted() {
                        if (rewardProgressDialog.isShowing()) {
                            rewardProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onRewardedVideoAdClosed() {
                        if (rewardProgressDialog.isShowing()) {
                            rewardProgressDialog.dismiss();
                        }
                    }

                    // Applies the same validation and tier rules as the activity's onRewarded,
                    // dismissing this path's own loader first.
                    @Override
                    public void onRewarded(RewardItem rewardItem) {


                        if (rewardProgressDialog.isShowing()) {
                            rewardProgressDialog.dismiss();
                        }
                        if (edtNumber.getText().toString().length() != 10) {
                            edtNumber.setError("Please Enter Valid Phone Number");
                        } else if (edtCoins.getText().toString().length() == 0) {
                            edtCoins.setError("Please Enter Coins");
                        } else if (Integer.valueOf(String.valueOf(edtCoins.getText())) > Integer.valueOf(_pref.getPoint())) {
                            edtCoins.setError("You need to some extra coins win");
                        } else if (Integer.valueOf(String.valueOf(edtCoins.getText())) < Integer.valueOf(_pref.getPoint())) {
                            if (Integer.valueOf(String.valueOf(edtCoins.getText())) < 5000) {
                                edtCoins.setError("Enter 5000");
                            } else if (Integer.valueOf(String.valueOf(edtCoins.getText())) > 5000 && Integer.valueOf(String.valueOf(edtCoins.getText())) < 8000) {
                                edtCoins.setError("Enter 8000");
                            } else if (Integer.valueOf(String.valueOf(edtCoins.getText())) > 8000 && Integer.valueOf(String.valueOf(edtCoins.getText())) < 10000) {
                                edtCoins.setError("Enter 10000");
                            } else if (Integer.valueOf(String.valueOf(edtCoins.getText())) > 10000) {
                                edtCoins.setError("Enter 10000");
                            } else {
                                Toast.makeText(getApplicationContext(), "Your Request Successfully Submitted", Toast.LENGTH_SHORT).show();
                                updatePoint(Integer.valueOf(String.valueOf(edtCoins.getText())));
                            }
                        } else {
                            if (Integer.valueOf(_pref.getPoint()) < 5000) {
                                Toast.makeText(getApplicationContext(), "You have to earn 5000 points", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Your Request Successfully Submitted", Toast.LENGTH_SHORT).show();
                                updatePoint(Integer.valueOf(String.valueOf(edtCoins.getText())));
                            }
                        }
                    }

                    @Override
                    public void onRewardedVideoAdLeftApplication() {
                        if (rewardProgressDialog.isShowing()) {
                            rewardProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onRewardedVideoAdFailedToLoad(int errorCode) {
                        if (rewardProgressDialog.isShowing()) {
                            rewardProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onRewardedVideoCompleted() {
                        if (rewardProgressDialog.isShowing()) {
                            rewardProgressDialog.dismiss();
                        }
                    }

                });
                // The request is made after the listener is set, so the loaded and failed
                // callbacks for this request reach it.
                rewardedVideoAd.loadAd(Talmedex_Constant.admb_rewardvideo,
                        new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Subtracts amount from the saved balance, writes the result back as a string and shows it;
     * for example, a balance of 9000 and an amount of 8000 saves "1000". Callers reach this only
     * after checking that the coins do not exceed the balance.
     */
    private void updatePoint(int amount) {

        int remaining = Integer.parseInt(_pref.getPoint()) - amount;
        _pref.savePoint(remaining + "");
        tvPoint.setText(_pref.getPoint());
    }

    /**
     * Creates a 50-dp-high banner, adds it to banner_container and loads it; only a load error
     * produces feedback, as a long toast with the error message.
     */
    public void showfbbanner() {
        adView = new AdView(this, Talmedex_Constant.fb_banner, AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Set the listener
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Toast.makeText(Talmedex_WalletActivity.this, "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // The listener is attached before loadAd so that an early error still reaches onError.
        adView.setAdListener(adListener);
        // Request an ad
        adView.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Shows the loader, gets the rewarded-ad instance, registers this activity as its listener and
     * requests an ad; the ad is displayed later, from onRewardedVideoAdLoaded.
     */
    private void rewardAds() {
        progressDialog.show();
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
    }

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(Talmedex_Constant.admb_rewardvideo,
                new AdRequest.Builder().build());
    }

    /**
     * Runs only after the user has earned the reward, so the video must be watched before any
     * deduction. It closes the loader and then runs the redeem checks.
     */
    @Override
    public void onRewarded(RewardItem reward) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Checks stop at the first failure, which is shown as a field error. The number must be
        // exactly 10 characters long, the coins field must not be empty, and the coins may not
        // exceed the balance.
        if (edtNumber.getText().toString().length() != 10) {
            edtNumber.setError("Please Enter Valid Phone Number");
        } else if (edtCoins.getText().toString().length() == 0) {
            edtCoins.setError("Please Enter Coins");
        } else if (Integer.valueOf(String.valueOf(edtCoins.getText())) > Integer.valueOf(_pref.getPoint())) {
            edtCoins.setError("You need to some extra coins win");
        } else if (Integer.valueOf(String.valueOf(edtCoins.getText())) < Integer.valueOf(_pref.getPoint())) {
            if (Integer.valueOf(String.valueOf(edtCoins.getText())) < 5000) {
                edtCoins.setError("Enter 5000");
            } else if (Integer.valueOf(String.valueOf(edtCoins.getText())) > 5000 && Integer.valueOf(String.valueOf(edtCoins.getText())) < 8000) {
                edtCoins.setError("Enter 8000");
            } else if (Integer.valueOf(String.valueOf(edtCoins.getText())) > 8000 && Integer.valueOf(String.valueOf(edtCoins.getText())) < 10000) {
                edtCoins.setError("Enter 10000");
            } else if (Integer.valueOf(String.valueOf(edtCoins.getText())) > 10000) {
                edtCoins.setError("Enter 10000");
            } else {
                Toast.makeText(getApplicationContext(), "Your Request Successfully Submitted", Toast.LENGTH_SHORT).show();
                updatePoint(Integer.valueOf(String.valueOf(edtCoins.getText())));
            }
        } else {
            if (Integer.valueOf(_pref.getPoint()) < 5000) {
                Toast.makeText(getApplicationContext(), "You have to earn 5000 points", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Your Request Successfully Submitted", Toast.LENGTH_SHORT).show();
                updatePoint(Integer.valueOf(String.valueOf(edtCoins.getText())));
            }
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * On a failed load only the loader closes; no retry is made and the balance is unchanged.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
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

    /**
     * Closes the loader and shows the ad at once; the isLoaded check guards show against an
     * instance that has no ad ready.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    /**
     * Nothing to do here, because the loader is already dismissed in onRewardedVideoAdLoaded.
     */
    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }


}
