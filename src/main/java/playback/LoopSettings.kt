package playback

/** Whether the player repeats a finished video instead of moving on (VideoPlayerProperties.loop). */
object LoopSettings {
    private var loop = false

    fun setLoop(loop: Boolean) {
        this.loop = loop
    }

    fun isLoop() = loop
}
