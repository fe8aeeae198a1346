/*
 * Holds playback UI state as LiveData for the player screen: mute state, whether swiping is
 * enabled, feed position and end, and whether to show a tooltip. Two MediatorLiveData values
 * derive from the others: closePlayer combines feedOver and currentIndex with feedSize, and
 * displayToolTip combines the tooltip flag with the video type, each emitting only after both of
 * its sources have delivered a value. Mute changes reach the system through AudioManager on
 * STREAM_MUSIC, while onVolumeChanged feeds observed volume levels back into isMute. applyMute
 * saves the state before its first change so that restoreMuteState can put it back.
 */
package com.velsalin.fireworklibrary

import android.app.Application
import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

class PlaybackViewModel(application: Application) : AndroidViewModel(application) {

    /* final mutable live data */
    private val _isMute = MutableLiveData<Boolean>()
    /**
     * Exposed as MutableLiveData, so callers can write it directly as well as through the methods
     * below.
     */
    val isMute: MutableLiveData<Boolean> = _isMute
    private var lastVolume = -1

    private val _swipeEnabled = MutableLiveData<Boolean>(true)
    val swipeEnabled = _swipeEnabled

    private val _feedOver = MutableLiveData<Boolean>(false)
    val feedOver: MutableLiveData<Boolean> = _feedOver

    private val _currentIndex = MutableLiveData<Int>(-1)
    val currentIndex: LiveData<Int> = _currentIndex

    /**
     * Read only when closePlayer recomputes, so changing it does not by itself emit a new
     * closePlayer value.
     */
    private var feedSize: Int = 10

    /**
     * Mute state saved before the first applyMute change; null means nothing is saved.
     */
    private var lastVolumeState: Boolean? = null

    private val _closePlayer = MediatorLiveData<Boolean>().apply {
        var latestFeedOver: Boolean? = null
        var latestIndex: Int? = null

        fun updateFeedOver() {
            if (latestFeedOver != null && latestIndex != null) {
                // With feedSize 10, feedOver true and index 10 gives true; index 9, or feedOver
                // false, gives false.
                value = latestFeedOver == true && (latestIndex ?: 0) >= feedSize
            }
        }

        addSource(feedOver) {
            latestFeedOver = it
            updateFeedOver()
        }

        addSource(currentIndex) {
            latestIndex = it
            updateFeedOver()
        }
    }

    val closePlayer: MediatorLiveData<Boolean> = _closePlayer

    private val _tooltipAlreadyDisplayed = MutableLiveData(true)
    private val _videoType = MutableLiveData<String>()
    private val _displayTooltip = MediatorLiveData<Boolean>().apply {
        var displayed: Boolean? = null
        // NOT_SET marks that no type has arrived yet, which is distinct from a null type; a null
        // type counts like frameless below.
        var latestVideoType: String? = "NOT_SET"

        fun updateDisplayTooltip() {
            if (displayed != null && latestVideoType != "NOT_SET") {
                // Shown only when the tooltip has not been displayed and the type is null or
                // frameless; the flag starts true, so nothing shows until
                // setTooltipAlreadyDisplayed(false).
                value = displayed == false && (latestVideoType == null || latestVideoType == "frameless")
            }
        }

        addSource(_tooltipAlreadyDisplayed) {
            displayed = it
            updateDisplayTooltip()
        }

        addSource(_videoType) {
             latestVideoType = it
             updateDisplayTooltip()
         }
    }
    val displayToolTip: LiveData<Boolean> = _displayTooltip

    /* functions */
    fun restoreMuteState(audioManager: AudioManager) {
        // applyMute leaves the saved state alone here because it is non-null, and it is cleared
        // afterwards, so a second call does nothing.
        if (lastVolumeState != null) {
            applyMute(lastVolumeState!!,audioManager)
            lastVolumeState = null
        }
    }

    fun setCurrentIndex(index: Int) {
        _currentIndex.value = index
    }

    fun setFeedOver(over: Boolean) {
        _feedOver.value = over
    }

    fun setFeedSize(size: Int) {
        feedSize = size
    }

    fun setLastVolumeState(volumeState: Boolean?) {
        lastVolumeState = volumeState
    }

    fun applyMute(mute: Boolean, audioManager: AudioManager) {
        // Does nothing when already in the requested state, so nothing is saved or changed.
        if (isMute.value == mute) {
            return
        }

        // Only the first change after a restore saves state; for example, muting from false and
        // then unmuting keeps false saved.
        if (lastVolumeState == null) lastVolumeState = isMute.value

        if (mute) {
            // ADJUST_MUTE and ADJUST_UNMUTE exist from API 23; older versions use setStreamMute.
            if (Build.VERSION.SDK_INT >= 23) {
                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_MUTE, 0
                )
            } else {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true)
            }
            _isMute.value = true

        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_UNMUTE, 0
                )
            } else {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false)
            }
            _isMute.value = false
        }
    }


    /**
     * Unlike applyMute, always calls AudioManager and sets isMute, even when the state is
     * unchanged, and saves nothing for restoreMuteState.
     */
    fun setMuted(context: Context, mute: Boolean) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (mute) {

            if (Build.VERSION.SDK_INT >= 23) {
                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_MUTE,
                    0
                )
            } else {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, mute)
            }

        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_UNMUTE,
                    0
                )
            } else {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, mute)
            }
        }
        _isMute.value = mute
    }

    fun setTooltipAlreadyDisplayed(displayed: Boolean) {
        _tooltipAlreadyDisplayed.value = displayed
    }

    fun setVideoType(type: String?) {
        _videoType.value = type
    }

    fun toggleMute(audioManager: AudioManager) {
        // A null mute state is treated as unmuted, so the first toggle mutes.
        if (isMute.value == true) {
            if (Build.VERSION.SDK_INT >= 23) {

                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_UNMUTE,
                    0
                )
            } else {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false)
            }
            _isMute.value = false
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_MUTE, 0
                )
            } else {

                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true)
            }
            _isMute.value = true
        }
    }


    fun onVolumeChanged(volume: Int) {
        // Negative levels leave isMute unchanged; a positive level sets false only if it is not
        // already false, which avoids a repeated emission.
        if (volume == 0) {
            // Muting
            _isMute.value = true
        } else if (volume > 0) {
            // Unmuting
            if (isMute.value != false)
                _isMute.value = false
        }

        lastVolume = volume
    }

    /**
     * On a content change it reads the music stream level and passes it to onVolumeChanged, like
     * PlaybackActivity.syncVolume.
     */
    class SettingsContentObserver protected constructor(

    ) :
        ContentObserver(null) {

        private lateinit var context: Context
        private lateinit var playbackViewModel: PlaybackViewModel

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            playbackViewModel.onVolumeChanged(currentVolume)
        }
    }


    /**
     * Swiping starts enabled, and nothing in this class sets it back to true.
     */
    fun disableSwipe() {
        _swipeEnabled.value = false
    }
}
