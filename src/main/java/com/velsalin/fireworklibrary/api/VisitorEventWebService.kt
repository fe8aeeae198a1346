/*
 * Sends visitor analytics as GET requests to a caller-supplied URL with query and header maps; the
 * CRC variant adds a hash parameter, which is omitted when null.
 */
package com.velsalin.fireworklibrary.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface VisitorEventWebService {
    @GET
    fun visitorEvent(
        @Url url: String?,
        @QueryMap query: Map<String, String>,
        @HeaderMap headerMap: Map<String, String>
    ): Call<String>

    @GET
    fun visitorEventCRC(
        @Url url: String?,
        @QueryMap query: Map<String, String>,
        @Query(value = "hash") hash: String?,
        @HeaderMap headerMap: Map<String, String>
    ): Call<String>
}
