package com.velsalin.fireworklibrary.views

/** Which way the viewer turned the phone while watching a frameless video. */
enum class Direction {
    NONE,
    CLOCKWISE,
    ANTICLOCKWISE
}
