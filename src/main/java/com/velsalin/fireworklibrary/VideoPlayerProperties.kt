package com.velsalin.fireworklibrary

import playback.LoopSettings

/**
 * Assigning loop keeps autoPlayOnComplete set to its opposite and passes the new value to
 * LoopSettings. Assigning autoPlayOnComplete directly skips both of these steps.
 */
object VideoPlayerProperties {
    /**
     * display mute button.
     */
    var enableOneTouchMute = false

    /**
     * Should play become pause on clicking in video full screen
     */
    var enablePlayPauseControl = false

    /**
     * It will launch video in full screen gravity
     */
    var fullScreenPlayer = false
        private set

    /**
     * Auto play videos on looping.
     */
    var loop = false
        set(value) {
            field = value
            autoPlayOnComplete = !value
            LoopSettings.setLoop(field)
        }

    /**
     * Auto play videos on complete. IMPORTANT: If loop is set true it will playing your videos endlessly
     * on loop. Always keep the value opposite of loop
     */

    var autoPlayOnComplete = !loop

    /**
     * To show or hide share button in player
     */
    var share = true

    /**
     * To show or hide branding
     */
    var branding = true

    /**
     * Videos should stream/buffer without sound or should start with sound.
     */
    var launchPlayerWithMute = false

    // Frameless videos fade their reveal hint out and back in.
    var enableRevealAnimation = true
}
