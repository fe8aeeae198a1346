package com.velsalin.fireworklibrary.views

/** Where a player page's video is: not started, playing on its own, playing after the viewer's touch, paused, or finished. */
enum class PlayerState {
    IDLE,
    PLAYING,
    ACTIVE_PLAYING,
    PAUSED,
    ENDED
}
