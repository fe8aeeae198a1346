/*
 * Handles a next-page response by adding only the ids not seen before to the repository's
 * comma-joined list. It then publishes the new page by itself, not merged with earlier pages. The
 * failure path matches the other feed callbacks: Error is emitted, then a shown feed is restored
 * after 5 ms. The repository must be set before enqueueing.
 */
package com.velsalin.fireworklibrary.api

import android.os.Handler
import com.velsalin.fireworklibrary.models.VideoFeed
import com.velsalin.fireworklibrary.models.VideoFeedResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoadNextCallback : Callback<VideoFeed> {
    lateinit var repository: FireworkRepository

    override fun onResponse(call: Call<VideoFeed>, response: Response<VideoFeed>) {
        response.body()?.apply {
            // The separator is added first so that the new ids follow the ones already held.
            if (repository.ids.isNotEmpty()) {
                repository.ids.append(",")
            }
            videos.forEach {
                // With ids "a,b" and videos b and c, b is skipped and the buffer goes "a,b," then
                // "a,b,c,".
                if (!repository.videoSet.contains(it.id)) {
                    repository.ids.append(it.id).append(",")
                    repository.videoSet.add(it.id)
                }
            }
            //remove last ","
            if (repository.ids.isNotEmpty() && repository.ids.toString().toCharArray()[repository.ids.length - 1] == ',') {
                // If every video was a duplicate, this strips the separator added above, so "a,b,"
                // is trimmed back to "a,b".
                repository.ids.setLength(repository.ids.length - 1)
            }

            // The LiveData receives this page only, while ids and videoSet keep the running total.
            repository.feedLiveData.value = VideoFeedResult.VF(this)
        }
    }

    override fun onFailure(call: Call<VideoFeed>, t: Throwable) {
  
        if(repository.feedLiveData.value is VideoFeedResult.VF){
            val lastVal = (repository.feedLiveData.value as VideoFeedResult)
            repository.feedLiveData.value = VideoFeedResult.Error
            Handler().postDelayed({
                setFeedResult(repository,lastVal)
            },5)
        } else {
            repository.feedLiveData.value = VideoFeedResult.Error
        }
    }

    companion object {
        fun setFeedResult(repository: FireworkRepository, result: VideoFeedResult) {
            repository.feedLiveData.value = result
        }
    }
}
