/*
 * Declares a Retrofit GET call to VideoStatusService/getAllVideos that sends the page number as
 * the page query parameter.
 */
package com.talmedex.video.status.real.cash.win.Talmedex_Pagination;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("VideoStatusService/getAllVideos")
    Call<MoviesResponse> getAllVideos(@Query("page") int page);

}
