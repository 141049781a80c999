/*
 * Holds ad placement identifiers and backend addresses as public static fields. They are not
 * final, so any code may reassign them at runtime. The wallet screen reads fb_banner for its
 * banner and admb_rewardvideo for both rewarded-video load paths.
 */
package com.talmedex.video.status.real.cash.win.Talmedex_Utils;

public class Talmedex_Constant {

    public static String fb_interstitial = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String fb_interstitial2 = "YOUR_FB_INTERSTITIAL2_PLACEMENT_ID";
    public static String admob_interstitial = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";

    public static String fb_native = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String admob_native = "YOUR_ADMOB_NATIVE_UNIT_ID";


    public static String fb_nativeBanner = "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";
    public static String fb_banner = "YOUR_FB_BANNER_PLACEMENT_ID";

    public static String admb_rewardvideo = "YOUR_ADMOB_REWARDED_VIDEO_UNIT_ID";


    public static String BASE_URL = "https://backend.example/";

    public static String DATA_URL_First = "https://backend.example/Google_Play_API/smart_first.php";

}
