/*
 * Process-wide singleton that turns imperative emit calls into shared Rx streams for now-playing
 * events, playback completion, rewarded-ad completion, rotation angle and errors. Each stream is
 * built with create(), whose lambda stores the emitter in a field only when the first subscriber
 * arrives. share() then reuses that one emitter for later subscribers. Before any subscription the
 * emitter fields are null, and the emit methods use ?. on them, so those events are dropped. The
 * object also holds LiveData flags that init seeds to false.
 */
package com.velsalin.fireworklibrary.models

import androidx.lifecycle.MutableLiveData
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

object NowPlayingDataModel {

    private var nowPlayingVideoListLive = MutableLiveData<ArrayList<String>>()
    private var nowPlayingEventEmitter: FlowableEmitter<Event<String>>? = null
    private var playbackCompletedEmitter: FlowableEmitter<Int>? = null
    private var rewardedAdCompletedEmitter: ObservableEmitter<Int>? = null
    /**
     * Public, unlike the other emitters, so code outside this object can push angles through it.
     * It stays null until rotationAngleFlowable is subscribed.
     */
    var rotationAngleEmitter: FlowableEmitter<Int>? = null
    private var errorEventEmitter: FlowableEmitter<String>? = null

    /**
     * LATEST keeps only the newest event for a slow consumer. serialize() orders concurrent onNext
     * calls. share() runs the create lambda once for all current subscribers rather than once per
     * subscriber.
     */
    val nowPlayingFlowable: Flowable<Event<String>> = Flowable.create(
        { source: FlowableEmitter<Event<String>> ->
            subscribeNowPlayingEmitter(source)
        },
        BackpressureStrategy.LATEST
    ).onBackpressureLatest().serialize().share()

    val rotationAngleFlowable: Flowable<Int> = Flowable.create(
        { source: FlowableEmitter<Int> ->
            subscribeRotationAngle(source)
        },
        BackpressureStrategy.LATEST
    ).onBackpressureLatest().serialize().share()


    val playbackCompletedFlowable: Flowable<Int> = Flowable.create(
        { source: FlowableEmitter<Int> ->
            subscribePlaybackCompleted(source)
        },
        BackpressureStrategy.LATEST
    ).onBackpressureLatest().serialize().share()


    /**
     * Observable has no backpressure, so unlike the Flowables it does not drop events for slow
     * consumers.
     */
    val rewardedAdCompletedObservable: Observable<Int> = Observable.create(
        { source: ObservableEmitter<Int> ->
            subscribeRewardedAdCompleted(source)
        }
    ).serialize().share()


    private val errorFlowable: Flowable<String> =
        Flowable.create(
            { source: FlowableEmitter<String> ->
                setErrorEventEmitter(source)
            },
            BackpressureStrategy.LATEST
        ).onBackpressureLatest().serialize().share()

    private val nowPlayingVideoError = MutableLiveData<Boolean>()
    private val framelessVideoLive = MutableLiveData<Boolean>()
    private val playbackCompletedLive = MutableLiveData<String>()


    /**
     * postValue applies on the main thread later, so a getValue right after init can still return
     * null.
     */
    init {
        nowPlayingVideoError.postValue(false)
        framelessVideoLive.postValue(false)
    }

    fun setErrorEventEmitter(emitter: FlowableEmitter<String>) {
        this.errorEventEmitter = emitter
    }

    /**
     * The cancellable is empty, so after the stream is disposed, nowPlayingEventEmitter still
     * points at the cancelled emitter. onNext on it is ignored until a new subscription replaces
     * it.
     */
    fun subscribeNowPlayingEmitter(source: FlowableEmitter<Event<String>>) {
        nowPlayingEventEmitter = source
        source.setCancellable {
        }
    }

    fun subscribePlaybackCompleted(source: FlowableEmitter<Int>) {
        setPlaybackCompletedEmitter(source)
    }

    fun subscribeRewardedAdCompleted(source: ObservableEmitter<Int>) {
        setRewardedAdCompletedEmitter(source)
    }

    fun subscribeRotationAngle(source: FlowableEmitter<Int>) {
        rotationAngleEmitter = source
    }

    /**
     * Forwards the value only to playbackCompletedFlowable subscribers and does not touch
     * rotationAngleEmitter.
     */
    fun emitPlaybackCompleted(angle: Int) {
        playbackCompletedEmitter?.onNext(angle)
    }

    /**
     * Uses the same stream as emitNowPlayingVideoId, so subscribers receive both kinds of event on
     * nowPlayingFlowable.
     */
    fun emitNowPlayingEvent() {
        nowPlayingEventEmitter?.onNext(Event(""))
    }

    /**
     * Always emits 1, since the value only serves as a signal.
     */
    fun emitRewardedAdCompleted() {
        rewardedAdCompletedEmitter?.onNext(1)
    }

    fun emitNowPlayingVideoId(encodedId: String) {
        nowPlayingEventEmitter?.onNext(Event(encodedId))
    }

    fun setPlaybackCompletedEmitter(emitter: FlowableEmitter<Int>) {
        this.playbackCompletedEmitter = emitter
    }

    fun setRewardedAdCompletedEmitter(emitter: ObservableEmitter<Int>) {
        this.rewardedAdCompletedEmitter = emitter
    }

    /** Receives the player event codes that InitializeGlobalObjectsListener forwards; null drops them. */
    var eventHandler: player.PlayerEvents.Handler? = null
}
