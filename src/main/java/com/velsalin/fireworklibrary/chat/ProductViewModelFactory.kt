/*
 * Creates the requested ViewModel by reflection through its public (VideoViewModel,
 * LivestreamViewModel) constructor.
 */
package com.velsalin.fireworklibrary.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velsalin.fireworklibrary.VideoViewModel
import com.velsalin.fireworklibrary.livestream.viewmodels.LivestreamViewModel

class ProductViewModelFactory (
    private val videoViewModel: VideoViewModel,
    private val livestreamViewModel: LivestreamViewModel?
    ): ViewModelProvider.Factory{

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // livestreamViewModel may be null and is passed as it is, so the target's second parameter
        // must be nullable.
        return modelClass.getConstructor(
            VideoViewModel::class.java,
            LivestreamViewModel::class.java
        ).newInstance(videoViewModel, livestreamViewModel)
    }
}
