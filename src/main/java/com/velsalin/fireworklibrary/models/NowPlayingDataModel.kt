package com.velsalin.fireworklibrary.models

import androidx.lifecycle.MutableLiveData
import ho.a_2
import ho.d_2
import ho.e_2
import ho.i_2
import ho.j_2

object NowPlayingDataModel {

    private var nowPlayingVideoListLive = MutableLiveData<ArrayList<String>>()
    /**
     * Each emitter stays null until its subscribe or set method stores it, and emits made before
     * that are dropped by the ?. calls.
     */
    private var nowPlayingEventEmitter: e_2<Event<String>>? = null
    private var playbackCompletedEmitter: e_2<Int>? = null
    private var rewardedAdCompletedEmitter: j_2<Int>? = null
    /**
     * This emitter is public, unlike the others, so callers can emit to it directly. It is null
     * until subscribeRotationAngle runs.
     */
    var rotationAngleEmitter: e_2<Int>? = null
    private var errorEventEmitter: e_2<String>? = null

    /**
     * The lambda only stores the emitter it receives, and nothing here buffers values sent before
     * that happens.
     */
    val nowPlayingFlowable: d_2<Event<String>> = d_2.c(
        { source: e_2<Event<String>> ->
            subscribeNowPlayingEmitter(source)
        },
        a_2.LATEST
    ).i().g().r()

    val rotationaAngleFlowable: d_2<Int> = d_2.c(
        { source: e_2<Int> ->
            subscribeRotationAngle(source)
        },
        a_2.LATEST
    ).i().g().r()


    val playbackCompletedFlowable: d_2<Int> = d_2.c(
        { source: e_2<Int> ->
            subscribePlaybackCompleted(source)
        },
        a_2.LATEST
    ).i().g().r()


    val rewardedAdCompletedObservable: i_2<Int> = i_2.c(
        { source: j_2<Int> ->
            subscribeRewardedAdCompleted(source)
        }
    ).i().g().p()


    private val errorFlowable: d_2<String> =
        d_2.c(
            { source: e_2<String> ->
                setErrorEventEmitter(source)
            },
            a_2.LATEST
        ).i().g().r()

    private val nowPlayingVideoError = MutableLiveData<Boolean>()
    private val framelessVideoLive = MutableLiveData<Boolean>()
    private val playbackCompletedLive = MutableLiveData<String>()


    /**
     * postValue delivers later on the main thread, so an immediate read may still see null instead
     * of false.
     */
    init {
        nowPlayingVideoError.postValue(false)
        framelessVideoLive.postValue(false)
    }

    fun setErrorEventEmitter(emitter: e_2<String>) {
        this.errorEventEmitter = emitter
    }

    fun subscribeNowPlayingEmitter(source: e_2<Event<String>>) {
        nowPlayingEventEmitter = source
        source.a {
        }
    }

    fun subscribePlaybackCompleted(source: e_2<Int>) {
        setPlaybackCompletedEmitter(source)
    }

    fun subscribeRewardedAdCompleted(source: j_2<Int>) {
        setRewardedAdCompletedEmitter(source)
    }

    fun subscribeRotationAngle(source: e_2<Int>) {
        rotationAngleEmitter = source
    }

    fun emitPlaybackCompleted(angle: Int) {
        playbackCompletedEmitter?.c(angle)
    }

    /**
     * This sends an Event with an empty payload, which subscribers cannot tell apart from
     * emitNowPlayingVideoId("").
     */
    fun emitNowPlayingEvent() {
        nowPlayingEventEmitter?.c(Event(""))
    }

    fun emitRewardedAdCompleted() {
        // It always emits the constant 1, so the payload carries no data.
        rewardedAdCompletedEmitter?.c(1)
    }

    fun emitNowPlayingVideoId(encodedId: String) {
        nowPlayingEventEmitter?.c(Event(encodedId))
    }

    fun setPlaybackCompletedEmitter(emitter: e_2<Int>) {
        this.playbackCompletedEmitter = emitter
    }

    fun setRewardedAdCompletedEmitter(emitter: j_2<Int>) {
        this.rewardedAdCompletedEmitter = emitter
    }

}
