/*
 * Builds a new Retrofit client for visitor events each time the object is invoked. The client
 * points at Key's visitor-event base URL and has a logging interceptor and a 30-second connect
 * timeout.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.api.VisitorEventWebService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

internal object VisitorEventWebServiceFactory : () -> VisitorEventWebService {
    override fun invoke(): VisitorEventWebService {
        val httpClient = OkHttpClient.Builder()
        val logging = HttpLoggingInterceptor()
        httpClient.addInterceptor(logging).connectTimeout(30, TimeUnit.SECONDS)
        return Retrofit.Builder().
        baseUrl(Key.getVisitorEventBaseUrl())
            .client(httpClient.build())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create()).build().create(VisitorEventWebService::class.java)
    }
}
