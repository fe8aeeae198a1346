/*
 * Caches ad configs that AdConfigRepositoryImpl fetches, in one map that the app, channel and
 * playlist lookups all share and that is keyed only by the id string. Each lookup runs on
 * Dispatchers.IO and reads the map under its lock. On a miss it fetches without holding the lock,
 * then stores the result under the lock, null included.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

object AdConfigFactory {
    /**
     * Every read and write synchronizes on this map itself, so the three lookups also serialize
     * against each other.
     */
    private val adConfigMap : HashMap<String, AdConfig?> = HashMap()

    suspend fun getAdConfigForApp(id: String) : AdConfig? = coroutineScope {
        async(Dispatchers.IO) {
            // A cached entry is returned as is, even when it is null
            synchronized(adConfigMap) {
                if (adConfigMap.containsKey(id)) {
                    return@async adConfigMap[id]
                }
            }
            // The lock is released for the repository call, so a slow fetch for one id does not
            // hold up cache hits for other ids.
            val config = AdConfigRepositoryImpl.getAdConfigForApp(id)
            synchronized(adConfigMap) { adConfigMap[id] = config }
            return@async config
        }.await()
    }

    suspend fun getAdConfigForChannel(id: String) : AdConfig? = coroutineScope {
        async(Dispatchers.IO) {
            synchronized(adConfigMap) {
                if (adConfigMap.containsKey(id)) {
                    return@async adConfigMap[id]
                }
            }
            val config = AdConfigRepositoryImpl.getAdConfigForChannel(id)
            synchronized(adConfigMap) { adConfigMap[id] = config }
            return@async config
        }.await()
    }

    suspend fun getAdConfigForPlaylist(id: String) : AdConfig? = coroutineScope {
        async(Dispatchers.IO) {
            synchronized(adConfigMap) {
                if (adConfigMap.containsKey(id)) {
                    return@async adConfigMap[id]
                }
            }
            val config = AdConfigRepositoryImpl.getAdConfigForPlaylist(id)
            synchronized(adConfigMap) { adConfigMap[id] = config }
            return@async config
        }.await()
    }
}
