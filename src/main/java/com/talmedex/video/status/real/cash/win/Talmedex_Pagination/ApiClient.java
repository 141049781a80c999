/*
 * Builds a Retrofit ApiInterface against Talmedex_Constant.BASE_URL with Gson decoding; each call
 * builds a new client, so a changed BASE_URL takes effect on the next call.
 */
package com.talmedex.video.status.real.cash.win.Talmedex_Pagination;

import com.talmedex.video.status.real.cash.win.Talmedex_Utils.Talmedex_Constant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static ApiInterface getApi() {
        return new Retrofit.Builder()
                .baseUrl(Talmedex_Constant.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
    }
}
