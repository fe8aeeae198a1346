/*
 * Fires VAST tracking URLs and uploads play segments; reportVastEvent returns a Call, while its
 * suspending twin returns the raw body and throws on failure.
 */
package com.velsalin.fireworklibrary.api

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url
import java.util.HashMap

interface PixelWebService {
    @GET
    fun reportVastEvent(
            @Url url: String?, @HeaderMap headerMap: HashMap<String, String>
    ): Call<String>

    @GET
    suspend fun reportVastEventSuspending(
            @Url url: String?, @HeaderMap headerMap: HashMap<String, String>
    ): String

    /**
     * The segment JSON travels as a single form field named _json, not as a JSON body.
     */
    @FormUrlEncoded
    @POST("play_segments")
    suspend fun playSegments(
        @Field("_json") strSegmentObject: String,
        @HeaderMap headerMap: HashMap<String, String>
    ): String
}
