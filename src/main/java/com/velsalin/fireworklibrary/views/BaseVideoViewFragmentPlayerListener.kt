/*
 * Drives playback and ad-progress reporting from IVS player events. A duration change rewinds to
 * the start, and a ready or buffering state starts playback and reports PLAYING to the fragment.
 * While the player is playing, a loop in the fragment's coroutine scope sends the player position
 * to VAST tracking. The progressJob field holds that loop so a later PLAYING event cancels it
 * before launching a new one.
 */
package com.velsalin.fireworklibrary.views

import com.amazonaws.ivs.player.Cue
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.PlayerException
import com.amazonaws.ivs.player.PlayerView
import com.amazonaws.ivs.player.Quality

import java.nio.ByteBuffer

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BaseVideoViewFragmentPlayerListener(
    private val player: Player,
    private val playerView: PlayerView,
    val fragment: BaseVideoViewFragment<*>
) : Player.Listener() {
    /**
     * Holds the current position-reporting loop, or null before the first PLAYING state.
     */
    private var progressJob: Job? = null

    override fun onCue(cue: Cue) {
    }

    override fun onDurationChanged(duration: Long) {
        // Any duration update rewinds, so an update that arrives mid-play also sends the position
        // back to 0.
        player.seekTo(0)
    }

    override fun onStateChanged(state: Player.State) {
        when(state) {
            Player.State.READY, Player.State.BUFFERING -> {
                playerView.player.play()
                fragment.updatePlayerState(PlayerState.PLAYING)
            }
            Player.State.PLAYING -> {
                // Reports the playback position to VAST tracking once a second
                progressJob?.cancel()
                // The first report comes 1000 ms after PLAYING and the next every 1000 ms until
                // the job is cancelled.
                progressJob = fragment.launch {
                    delay(1000)
                    while (true) {
                        if (isActive) {
                            fragment.vastEventTracking?.setCurrentOffset(player.position)
                        }
                        delay(1000)
                    }
                }
            }
            else -> {}
        }
    }

    override fun onError(exception: PlayerException) {
    }

    override fun onRebuffering() {
    }

    override fun onSeekCompleted(position: Long) {
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
    }

    override fun onQualityChanged(quality: Quality) {
    }

    override fun onMetadata(type: String, data: ByteBuffer) {
    }

    override fun onAnalyticsEvent(name: String, properties: String) {
    }

}
