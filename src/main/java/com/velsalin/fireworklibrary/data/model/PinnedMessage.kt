package com.velsalin.fireworklibrary.data.model

/** The message the host pinned in a live stream's chat. */
data class PinnedMessage(val message: String)
