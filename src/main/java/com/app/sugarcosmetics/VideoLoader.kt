/*
 * Starts playback of one fixed video as soon as a YouTube player reports it is ready, beginning at
 * zero seconds.
 */
package com.app.sugarcosmetics

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class VideoLoader(private val url: String) : AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {
        youTubePlayer.loadVideo(url, 0f)
    }
}
