/*
 * Keeps the feed state that the Retrofit feed callbacks fill in, and runs the token and reporting
 * network calls. The callbacks append video ids to a comma-joined buffer, record them in a set,
 * and publish each page through a LiveData. The companion's two token methods post a form body
 * over a blocking HttpURLConnection. They accept only status 200 or 201, store the trimmed
 * response text as the cached response, and return it parsed as a JSONObject. The report methods
 * enqueue a call on the FireworkWebService passed in and ignore both its response and any failure.
 */
package com.velsalin.fireworklibrary.api

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.models.Paging
import com.velsalin.fireworklibrary.models.VideoFeed
import com.velsalin.fireworklibrary.models.VideoFeedResult
import com.velsalin.fireworklibrary.utils.Util
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class FireworkRepository {
    /**
     * Comma-joined ids of the feed's videos, written by the feed callbacks and shared by every
     * callback given this repository.
     */
    val ids = StringBuffer()
    private val vf = VideoFeedResult.VF(VideoFeed(Paging(""), ArrayList()))
    /**
     * Ids already seen; LoadNextCallback checks it so that a page does not add an id twice.
     */
    val videoSet = HashSet<String>()
    /**
     * Created on first access; callbacks assign value directly, so they must run on the main
     * thread as LiveData's setValue requires.
     */
    val feedLiveData: MutableLiveData<VideoFeedResult> by lazy {
        MutableLiveData<VideoFeedResult>()
    }

    companion object {

        private var advertisingId: String? = null
        /**
         * Overwritten by the body of each successful token response; a failed request leaves the
         * previous value.
         */
        private var cachedResponse: String? = null
        fun setAdvertisingId(advertisingId: String?) {
            this.advertisingId = advertisingId
        }

        fun setCachedResponse(cachedResponse: String?) {
            this.cachedResponse = cachedResponse
        }

        /**
         * Blocks the calling thread until the response is read, and throws on any status other
         * than 200 or 201.
         */
        fun requestGuestToken(strUrl: String, clientId: String, guestId: String, partnerUserId: String?): JSONObject {
            var url = URL(strUrl)
            with(url.openConnection()) {
                setRequestProperty("Accept", "application/json")

                FwSDK.fwUserAgent?.let {
                    this.setRequestProperty("User-Agent", it)
                }
                this.doOutput = true
                // With clientId "abc", guestId "g1" and a partnerUserId of "p", the body becomes
                // "grant_type=guest_uid&scope=openid&client_id=abc&guest_uid=g1&partner_user_id=p";
                // with a null partnerUserId the last pair is left off.
                var body = "grant_type=guest_uid&scope=openid&client_id=$clientId&guest_uid=${guestId}"
                partnerUserId?.let { body += "&partner_user_id=$it" }
                // The request body carries credentials, so only the URL is logged
                Log.v("NetworkLog", "$strUrl ")

                outputStream.use { os ->
                    os.write(body.toByteArray())
                    os.flush()
                    os.close()
                }
                val response = StringBuilder()
                // The cast throws ClassCastException when strUrl is not an http or https URL.
                val connection = this as HttpURLConnection
                // Reading the status completes the request, so the body must already be written at
                // this point.
                val responseCode = connection.responseCode
                Log.v("NetworkLog", " status : $responseCode ")
                // A status such as 401 throws an Exception whose message is the JSON text
                // {"error":401}, so callers can parse the status out of the message.
                if (responseCode != 201 && responseCode != 200) {
                    connection.disconnect()
                    val jsonErrObj = JSONObject()
                    jsonErrObj.put("error", responseCode)
                    throw Exception(jsonErrObj.toString())
                }
                BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8)).use {
                    var inputLine = it.readLine()
                    while (inputLine != null) {
                        // Each line is trimmed and joined with no separator before the whole text
                        // is parsed as JSON.
                        response.append(inputLine.trim())
                        inputLine = it.readLine()
                    }
                }
                setCachedResponse(response.toString())
                return JSONObject(response.toString())
            }
        }

        /**
         * Despite being suspend, it does blocking I/O on whatever dispatcher it is called from.
         */
        suspend fun exchangeCodeForToken(code: String, redirect_uri: String, code_verifier: String): JSONObject {
            // The code is cut at its first '#', so "abc#x" is sent as "abc"; the redirect URI,
            // verifier and code are URL-encoded, while the client id is inserted as it is.
            var body = "grant_type=authorization_code&client_id=${FwSDK.clientId}&redirect_uri=${URLEncoder.encode(redirect_uri, "UTF-8")}&code_verifier=${URLEncoder.encode(code_verifier, "UTF-8")}&code=${URLEncoder.encode(code.substringBefore("#"), "UTF-8")}"
            // The run block yields the parsed JSONObject, which becomes the return value; a
            // non-success status throws before any body is read.
            return URL("${Util.getBaseUrl()}/oauth/token").openConnection().run {
                setRequestProperty("Accept", "application/json")
                FwSDK.fwUserAgent?.let {
                    setRequestProperty("User-Agent", it)
                }
                doOutput = true
                // The request body carries the authorization code and verifier, so it is not logged
                Log.v("NetworkLog", "userLoginGetToken")

                outputStream.use { os ->
                    os.write(body.toByteArray())
                    os.flush()
                    os.close()
                }

                // Same accepted statuses and error format as requestGuestToken, logged under a
                // different tag.
                val responseCode = (this as HttpURLConnection).responseCode
                Log.v("SdkLog", " refresh token : $responseCode ")
                if (responseCode != 201 && responseCode != 200) {
                    (this as HttpURLConnection).disconnect()
                    val jsonErrObj = JSONObject()
                    jsonErrObj.put("error", responseCode)
                    throw Exception(jsonErrObj.toString())
                }

                return@run inputStream.bufferedReader().use {
                    val response = StringBuilder()

                    it.forEachLine { line ->
                        response.append(line.trim())
                    }
                    setCachedResponse(response.toString())
                    JSONObject(response.toString())
                }
            }

        }


        /**
         * Fire-and-forget: enqueue sends the call asynchronously, and the empty callbacks drop
         * both the response and any error. Every report method below follows this pattern.
         */
        fun reportEmbedClick(id: String, jsonBody: String, headers: HashMap<String, String>, fireworkWebService: FireworkWebService) {

            fireworkWebService.postEmbedClick(id, jsonBody, headers).enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {

                }

                override fun onFailure(call: Call<String>, t: Throwable) {

                }
            })
        }

        fun reportEmbedCtaImpression(jsonBody: String, headers: HashMap<String, String>, fireworkWebService: FireworkWebService) {

            fireworkWebService.postEmbedCtaImpression(jsonBody, headers).enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {

                }

                override fun onFailure(call: Call<String>, t: Throwable) {

                }
            })
        }

        fun reportActionClicked(jsonBody: String, headers: HashMap<String, String>, fireworkWebService: FireworkWebService, trackUrl: String) {

            fireworkWebService.actionClicked(trackUrl, jsonBody, headers).enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {

                }

                override fun onFailure(call: Call<String>, t: Throwable) {

                }
            })
        }

        fun reportThumbnailImpression(url: String, headers: HashMap<String, String>, fireworkWebService: FireworkWebService) {

            fireworkWebService.thumbnailImpression(url, headers).enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {

                }

                override fun onFailure(call: Call<String>, t: Throwable) {

                }
            })
        }

        fun reportViewPortVideos(jsonString: String, headers: HashMap<String, String>, fireworkWebService: FireworkWebService, started: Boolean) {
            // True sends the list through scrollVideos and false through scrollVideosEnd, with the
            // same body and headers.
            if (started) {
                fireworkWebService.scrollVideos(jsonString, headers).enqueue(object : Callback<String> {
                    override fun onResponse(call: Call<String>, response: Response<String>) {

                    }

                    override fun onFailure(call: Call<String>, t: Throwable) {

                    }
                })
            } else {
                fireworkWebService.scrollVideosEnd(jsonString, headers).enqueue(object : Callback<String> {
                    override fun onResponse(call: Call<String>, response: Response<String>) {

                    }

                    override fun onFailure(call: Call<String>, t: Throwable) {

                    }
                })
            }
        }

        fun reportShareVideo(id: String, jsonBody: String, headers: HashMap<String, String>, fireworkWebService: FireworkWebService) {

            fireworkWebService.shareVideo(id, jsonBody, headers).enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {

                }

                override fun onFailure(call: Call<String>, t: Throwable) {

                }
            })
        }
    }

}
