/*
 * Each call builds a new Retrofit instance and OkHttp client for Util.getBaseUrl() and returns a
 * FireworkWebService proxy.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.api.FireworkWebService
import com.velsalin.fireworklibrary.utils.Util
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

internal object FireworkWebServiceProvider : () -> FireworkWebService {
    /**
     * Converters are tried in the order added, so String and primitive types go to the scalars
     * converter and the rest to Gson; only the connect timeout is set, to 30 seconds.
     */
    override fun invoke() = Retrofit.Builder()
        .baseUrl(Util.getBaseUrl())
        .client(
            OkHttpClient.Builder()
                .addInterceptor(HttpLoggingInterceptor())
                .connectTimeout(30, TimeUnit.SECONDS)
                .build()
        )
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(FireworkWebService::class.java)
}
