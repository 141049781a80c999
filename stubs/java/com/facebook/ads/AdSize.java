// Stand-in for Facebook Audience Network (com.facebook.ads): there is no ad server here, so nothing loads.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
