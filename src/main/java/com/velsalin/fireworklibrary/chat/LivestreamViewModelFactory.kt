/*
 * Builds the requested ViewModel by reflection and passes in the six values it stores. The target
 * class must declare a public constructor whose parameter types are exactly (Int, Int,
 * PlaybackViewModel, VideoViewModel, LivestreamRepositoryImpl, ChatRepository), or getConstructor
 * throws NoSuchMethodException.
 */
package com.velsalin.fireworklibrary.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velsalin.fireworklibrary.PlaybackViewModel
import com.velsalin.fireworklibrary.VideoViewModel
import com.velsalin.fireworklibrary.chat.data.ChatRepository
import com.velsalin.fireworklibrary.livestream.data.LivestreamRepositoryImpl

class LivestreamViewModelFactory (
    private val feedId: Int,
    private val index: Int,
    private val playbackViewModel: PlaybackViewModel,
    private val videoViewModel: VideoViewModel,
    private val livestreamRepositoryImpl: LivestreamRepositoryImpl,
    private val chatRepository: ChatRepository
): ViewModelProvider.Factory{
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Int::class.java is the primitive int type, so the constructor's first two parameters
        // must be non-null Int; newInstance boxes feedId and index.
        return modelClass.getConstructor(
            Int::class.java,
            Int::class.java,
            PlaybackViewModel::class.java,
            VideoViewModel::class.java,
            LivestreamRepositoryImpl::class.java,
            ChatRepository::class.java
        ).newInstance(feedId, index, playbackViewModel, videoViewModel, livestreamRepositoryImpl, chatRepository)
    }
}
