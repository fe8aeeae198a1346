package com.velsalin.fireworklibrary.models

/** The state of a feed's content, passed to OnVideoContentStatusListener. */
enum class VideoContentStatus {
    ContentLoaded,
    LoadingContentFailed,
    ContentOver,
    ContentExpired
}
