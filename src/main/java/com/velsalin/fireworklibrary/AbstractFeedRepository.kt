/*
 * Base for feed repositories that send a GraphQL POST to the feed server and turn the reply into a
 * FeedResult. Subclasses supply parseFeedResult. createAndExecuteFeedRequest builds the request,
 * runs it on the IO dispatcher and hands the body to that parser. Neither method here reads or
 * writes the four public fields.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.utils.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONException

abstract class AbstractFeedRepository<T> {
    var hasNextPage = true
    var isFeedOver = false
    var nextCursorId: String? = null
    var feedId: String? = null

    /**
     * Receives null when the server answers with a non-success status, so implementations must
     * accept null.
     */
    @Throws(JSONException::class)
    abstract fun parseFeedResult(jsonString: String?): FeedResult<T>

    /**
     * POSTs the raw GraphQL body to baseUrl + "/graphiql", adding every FwSDK.headers entry as a
     * header.
     */
    private fun buildRequest(body: String): Request {
        return Request.Builder().url("${Util.getBaseUrl()}/graphiql")
            .post(RequestBody.create("application/graphql".toMediaTypeOrNull(), body))
            .apply {
                for ((key, value) in FwSDK.headers) {
                    addHeader(key, value)
                }
            }.build()
    }

    suspend fun createAndExecuteFeedRequest(body: String): FeedResult<T> = coroutineScope {
        async(Dispatchers.IO) {
            val request = buildRequest(body)
            val result: FeedResult<T>
            // execute blocks the thread, which is why the call runs on Dispatchers.IO. An I/O
            // exception propagates out of the suspend function.
            val response = FwSDK.feedClient.newCall(request).execute()
            if (response.isSuccessful) {
                result = parseFeedResult(response.body?.string());
            } else {
                response.close()
                result = parseFeedResult(null);
            }
            result
        }.await()
    }

}
