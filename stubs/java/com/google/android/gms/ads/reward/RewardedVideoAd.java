// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the rewarded video plays nothing and rewards at once.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** Reports onRewardedVideoAdLoaded() through the main looper; isLoaded() is then true. */
    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Plays nothing: reports onRewarded(...) and then onRewardedVideoAdClosed(). */
    public void show() {
        loaded = false;
        listener.onRewarded(new RewardItem());
        listener.onRewardedVideoAdClosed();
    }
}
