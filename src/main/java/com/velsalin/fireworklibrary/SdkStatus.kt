package com.velsalin.fireworklibrary

/** What the SDK reports to its SdkStatusListener. */
enum class SdkStatus {
    Initialized,
    InitializationFailed,
    RefreshTokenFailed
}
