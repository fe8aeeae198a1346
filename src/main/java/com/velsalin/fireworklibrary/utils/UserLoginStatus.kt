package com.velsalin.fireworklibrary.utils

/** The outcome of a user login, passed to FwSDK.UserLoginListener. */
enum class UserLoginStatus {
    LoginSuccessfully,
    LoginFailed
}
