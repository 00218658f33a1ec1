/*
 * Retrofit interface. @Url means each call takes a full address instead of a path relative to the
 * base url.
 */
package com.github.tvbox.osc.net

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/** Plain GET requests to any address. */
interface ApiService {
    @Streaming
    @GET
    fun download(@Url url: String, @HeaderMap headers: Map<String, String>): Call<ResponseBody>

    /**
     * A Call<String> needs a converter producing String on the Retrofit instance that builds this
     * service.
     */
    @GET
    fun getString(
        @Url url: String,
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Call<String>
}
