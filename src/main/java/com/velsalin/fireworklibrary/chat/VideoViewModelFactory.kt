/*
 * Creates the requested ViewModel by reflection through its public (Application, Video,
 * PlaybackViewModel) constructor.
 */
package com.velsalin.fireworklibrary.chat

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velsalin.fireworklibrary.PlaybackViewModel
import com.velsalin.fireworklibrary.models.Video

class VideoViewModelFactory (private val application: Application, private val video: Video, private val playbackViewModel: PlaybackViewModel) : ViewModelProvider.Factory{
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // getConstructor needs the exact declared types, so a constructor that takes an
        // Application subclass would not be found.
        return modelClass.getConstructor(Application::class.java, Video::class.java, PlaybackViewModel::class.java).newInstance(application, video, playbackViewModel)
    }
}
