/*
 * Lazily builds and caches one Retrofit client for chat polling and one for the livestream API,
 * each with a logging interceptor and a 30-second connect timeout. The host passed when a client
 * is first built becomes its base URL, and later calls return the cached instance and ignore their
 * host argument. Retrofit rejects a base URL whose path does not end in a slash.
 */
package com.velsalin.fireworklibrary.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.velsalin.fireworklibrary.livestream.api.LivestreamApi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitImplProvider {

    private lateinit var chatApi: ChatApi
    private lateinit var livestreamApi: LivestreamApi

    fun getChatApi(host: String): ChatApi {
        // A lateinit check returns the cached client without taking the lock.
        if (::chatApi.isInitialized) return chatApi
        synchronized(RetrofitImplProvider::class) {
            // Created without setLevel, so it stays at its default level of NONE and logs nothing
            // until the level is changed.
            val logging = HttpLoggingInterceptor()
            val okHttpClient = OkHttpClient.Builder().addInterceptor(logging)
                .connectTimeout(30, TimeUnit.SECONDS)
                .build()

            // Retrofit tries converter factories in the order added, so ScalarsConverterFactory gets first pick
            // and Gson handles the types it declines.
            val builder = Retrofit.Builder().baseUrl(host)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            chatApi = builder.create(ChatApi::class.java)
        }

        return chatApi
    }

    fun getLivestreamApi(host: String): LivestreamApi {
        if (::livestreamApi.isInitialized) return livestreamApi
        synchronized(RetrofitImplProvider::class) {
            val logging = HttpLoggingInterceptor()
            val okHttpClient = OkHttpClient.Builder().addInterceptor(logging)
                .connectTimeout(30, TimeUnit.SECONDS)
                .build()
            // The lenient Gson lets livestream responses parse even when they bend strict JSON
            // syntax, unlike the default Gson used for chat.
            val gson: Gson = GsonBuilder().setLenient().create()

            val builder = Retrofit.Builder().baseUrl(host)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

            livestreamApi = builder.create(LivestreamApi::class.java)
        }

        return livestreamApi
    }
}
