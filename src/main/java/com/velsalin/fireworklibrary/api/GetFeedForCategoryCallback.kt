/*
 * Records the ids of a category feed response in the repository and publishes the page to its
 * LiveData. On failure it emits Error, then restores a previously shown feed after 5 ms; otherwise
 * Error remains. The repository must be assigned before enqueueing.
 */
package com.velsalin.fireworklibrary.api

import android.os.Handler
import com.velsalin.fireworklibrary.models.VideoFeed
import com.velsalin.fireworklibrary.models.VideoFeedResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetFeedForCategoryCallback : Callback<VideoFeed> {
    lateinit var repository: FireworkRepository

    override fun onResponse(call: Call<VideoFeed>, response: Response<VideoFeed>) {
        // A response with no body leaves the ids, the set and the LiveData unchanged.
        response.body()?.apply {
            videos.forEach {
                repository.ids.append(it.id)
                repository.ids.append(",")
                repository.videoSet.add(it.id)
            }

            //remove last ","
            if (repository.ids.isNotEmpty() && repository.ids.toString().toCharArray()[repository.ids.length - 1] == ',') {
                // With an empty buffer and videos x and y, the text "x,y," is trimmed to "x,y".
                repository.ids.setLength(repository.ids.length - 1)
            }

            repository.feedLiveData.value = VideoFeedResult.VF(this)
        }
    }

    override fun onFailure(call: Call<VideoFeed>, t: Throwable) {
  
        if(repository.feedLiveData.value is VideoFeedResult.VF){
            val lastVal = (repository.feedLiveData.value as VideoFeedResult)
            repository.feedLiveData.value = VideoFeedResult.Error
            // The Handler posts to the looper of the calling thread, so this must run on a thread
            // with a Looper, such as the main thread.
            Handler().postDelayed({
                GetFeedForCategoryCallback.setFeedResult(repository, lastVal)
            },5)
        }else {
            repository.feedLiveData.value = VideoFeedResult.Error
        }
    }

    companion object {
        fun setFeedResult(repository: FireworkRepository, result: VideoFeedResult) {
            repository.feedLiveData.value = result
        }
    }
}
