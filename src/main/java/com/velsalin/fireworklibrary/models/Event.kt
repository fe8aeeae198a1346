package com.velsalin.fireworklibrary.models

/**
 * A value delivered once through LiveData: getContentIfNotHandled gives it the first time and null
 * after that.
 */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
