/*
 * Holds one ad tag's tag, SDK, format, optional id and insertion method.
 */
package com.velsalin.fireworklibrary

data class AdTag constructor(
        val id: String?,
        val tag: String,
        val sdk: String,
        val adFormat: String,
        val adInsertion: String?)
