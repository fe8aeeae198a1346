package peltedor.data

import android.content.Context
import android.os.Build
import com.appsamurai.peltedor.PeltedorInit
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The body of every stories request: the device and app it comes from, the stored A/B
 * preferences, and the request's own fields (body).
 */
fun createRequestBody(
    context: Context,
    peltedorInit: PeltedorInit,
    body: JsonObject? = null,
    preferences: Map<String, String>? = null
): JsonObject = buildJsonObject {
    put("app_package", context.packageName)
    put("os", "android")
    put("os_version", Build.VERSION.RELEASE)
    put("device_model", Build.MODEL ?: "")
    put("locale", java.util.Locale.getDefault().toLanguageTag())
    put("preferences", JsonObject(preferences.orEmpty().mapValues { JsonPrimitive(it.value) }))
    body?.forEach { (key, value) -> put(key, value) }
}
