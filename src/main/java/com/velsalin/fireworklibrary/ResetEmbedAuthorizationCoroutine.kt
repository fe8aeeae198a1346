/*
 * On the main dispatcher, sets the authorized flag of every embed instance in FwSDK.map to false.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun resetEmbedAuthorizationCoroutine() {
    withContext(Dispatchers.Main) {
        FwSDK.map.entries.forEach { entry: MutableMap.MutableEntry<Int, EmbedInstance> ->
            entry.value.authorized.value = false
        }
    }
}
