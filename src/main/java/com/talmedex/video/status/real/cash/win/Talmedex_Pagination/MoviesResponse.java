/*
 * Gson-mapped page of movie results, where the JSON "results" array becomes the list and
 * "total_pages" the page count.
 */
package com.talmedex.video.status.real.cash.win.Talmedex_Pagination;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoviesResponse {
    @SerializedName("results")
    private List<Movie> results;

    @SerializedName("total_pages")
    private int totalPages;

    /**
     * Returns null when the JSON has no "results" key, because Gson leaves missing fields unset.
     */
    public List<Movie> getResults() {
        return results;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
