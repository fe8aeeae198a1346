/*
 * Retrofit callback for a string response; it ignores both success and failure.
 */
package com.velsalin.fireworklibrary.api

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportEmbedImpressionCallback : Callback<String> {

    override fun onResponse(call: Call<String>, response: Response<String>) {

    }

    override fun onFailure(call: Call<String>, t: Throwable) {
    }

}
