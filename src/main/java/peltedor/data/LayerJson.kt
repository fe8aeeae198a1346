package peltedor.data

import android.graphics.Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull

/**
 * Reads the values of one layer_data entry, and writes them back (entries). A missing or unreadable
 * key gives the default: 0, false, an empty string or list, white for a colour, or null for the
 * optional (boxed) values.
 */
object LayerJson {
    @JvmStatic
    fun descriptor(name: String): SerialDescriptor = buildClassSerialDescriptor(name)

    @JvmStatic
    fun `object`(decoder: Decoder): JsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject

    private fun prim(o: JsonObject, key: String): JsonPrimitive? = o[key] as? JsonPrimitive

    @JvmStatic
    fun optFlt(o: JsonObject, key: String): Float? = prim(o, key)?.doubleOrNull?.toFloat()

    @JvmStatic
    fun flt(o: JsonObject, key: String, default: Float): Float = optFlt(o, key) ?: default

    @JvmStatic
    fun optInt(o: JsonObject, key: String): Int? = prim(o, key)?.intOrNull

    @JvmStatic
    fun integer(o: JsonObject, key: String, default: Int): Int = optInt(o, key) ?: default

    @JvmStatic
    fun optLng(o: JsonObject, key: String): Long? = prim(o, key)?.longOrNull

    @JvmStatic
    fun lng(o: JsonObject, key: String, default: Long): Long = optLng(o, key) ?: default

    @JvmStatic
    fun bool(o: JsonObject, key: String): Boolean = prim(o, key)?.booleanOrNull ?: false

    @JvmStatic
    fun str(o: JsonObject, key: String): String = prim(o, key)?.contentOrNull ?: ""

    @JvmStatic
    fun optStr(o: JsonObject, key: String): String? = prim(o, key)?.contentOrNull

    @JvmStatic
    fun color(o: JsonObject, key: String): ColorWrapper =
        ColorWrapper(prim(o, key)?.contentOrNull?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: Color.WHITE)

    @JvmStatic
    fun strings(o: JsonObject, key: String): List<String> =
        runCatching { o[key]!!.jsonArray.mapNotNull { (it as? JsonPrimitive)?.contentOrNull } }.getOrDefault(emptyList())

    @JvmStatic
    fun ints(o: JsonObject, key: String): List<Int> =
        runCatching { o[key]!!.jsonArray.mapNotNull { (it as? JsonPrimitive)?.intOrNull } }.getOrDefault(emptyList())

    @JvmStatic
    fun colors(o: JsonObject, key: String): List<ColorWrapper> =
        strings(o, key).mapNotNull { runCatching { ColorWrapper(Color.parseColor(it)) }.getOrNull() }

    /**
     * Writes values back under the keys they are read from, given as key, value, key, value and so
     * on. A null is left out, so it reads back as missing; a colour goes out as "#AARRGGBB".
     */
    @JvmStatic
    fun entries(vararg keysAndValues: Any?): Map<String, JsonElement> =
        (keysAndValues.indices step 2).mapNotNull { i -> keysAndValues[i + 1]?.let { keysAndValues[i] as String to element(it) } }.toMap()

    @Suppress("UNCHECKED_CAST")
    private fun element(value: Any): JsonElement = when (value) {
        is ColorWrapper -> Json.encodeToJsonElement(ColorWrapper.serializer as KSerializer<Any>, value)
        is List<*> -> JsonArray(value.filterNotNull().map { element(it) })
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        else -> JsonPrimitive(value.toString())
    }
}
