/*
 * Gson data holder for one video entry: each field is filled from the JSON key in its annotation,
 * and only getters exist, so values stay as parsed.
 */
package com.talmedex.video.status.real.cash.win.Talmedex_Pagination;

import com.google.gson.annotations.SerializedName;

public class Movie {
    /**
     * Filled from the JSON key langList, stored as a single String.
     */
    @SerializedName("langList")
    private String lang;
    @SerializedName("video_name")
    private String title;

    @SerializedName("imagepath")
    private String thumb;

    @SerializedName("videoPath")
    private String videopath;

    public String getTitle() {
        return title;
    }



    public String getThumb() {
        return thumb;
    }

    public String getLang() {
        return lang;
    }

    public String getVideopath() {
        return videopath;
    }
}
