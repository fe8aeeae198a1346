/*
 * Gson adapter that builds a LivestreamDto by passing the JSON element to the plain Gson from
 * getGson and leaves the supplied context unused.
 */
package com.velsalin.fireworklibrary.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.velsalin.fireworklibrary.livestream.api.model.LivestreamDto
import java.lang.reflect.Type

/**
 * Custom deserializer for LivestreamDto that delegates to the plain Gson instance.
 */
internal class LivestreamDetailDeserializer : JsonDeserializer<LivestreamDto> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext): LivestreamDto
    {
        // The getGson instance has no adapter for LivestreamDto, so this call does not loop back
        // into deserialize.
        return getGson().fromJson<LivestreamDto>(json, typeOfT)
    }
}
