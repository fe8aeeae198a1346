package com.velsalin.fireworklibrary.vast.model

/** The VAST Tracking events a player reports (the "event" attribute of <Tracking>). */
@Suppress("EnumEntryName")
enum class TRACKING_EVENTS_TYPE {
    creativeView, start, firstQuartile, midpoint, thirdQuartile, complete, mute, unmute, pause, resume, rewind, fullscreen, exitFullscreen, close, skip, progress
}
