// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the rewarded video plays nothing and rewards at once.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
