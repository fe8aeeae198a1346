/*
 * Each call builds a new OkHttp client with an HttpLoggingInterceptor at its default level.
 */
package com.velsalin.fireworklibrary

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

internal object FeedClientProvider : () -> OkHttpClient {
    override fun invoke() = OkHttpClient.Builder().addInterceptor(HttpLoggingInterceptor()).build()
}
