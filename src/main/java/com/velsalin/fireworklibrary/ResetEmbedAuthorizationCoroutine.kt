package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Marks every embed instance unauthorized, writing on the main thread.
 */
internal suspend fun resetEmbedAuthorizationCoroutine() {
    withContext(Dispatchers.Main) {
        FwSDK.embedInstances.entries.forEach { entry: MutableMap.MutableEntry<String, EmbedInstance> ->
            entry.value.authorized.value = false
        }
    }
}
