package com.velsalin.fireworklibrary

/** The live stream a FireworkLiveStreamEventListener callback is about. */
data class FireworkLiveStreamEventDetails(var livestreamId: String)
