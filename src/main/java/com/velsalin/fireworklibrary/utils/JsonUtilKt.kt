/*
 * Builds shared Gson instances: getGson returns the plain one, which has no LivestreamDto adapter,
 * while GSON registers LivestreamDetailDeserializer.
 */
@file:JvmName("JsonUtilKt")

package com.velsalin.fireworklibrary.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.velsalin.fireworklibrary.livestream.api.model.LivestreamDto

private val _gson: Gson = GsonBuilder().create()

private val GSON: Gson = GsonBuilder().registerTypeAdapter(
    LivestreamDto::class.java,
    LivestreamDetailDeserializer()
).create()

fun getGson() = _gson
