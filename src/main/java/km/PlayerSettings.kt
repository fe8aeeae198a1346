package km

import playback.LoopSettings

/** Settings every player reads: whether to repeat (the loop setting), and the last rotation of a frameless video. */
object PlayerSettings {
    var rotation = 0
        private set

    fun isRepeatEnabled() = LoopSettings.isLoop()

    fun updateRotation(degrees: Int) {
        rotation = degrees
    }
}
