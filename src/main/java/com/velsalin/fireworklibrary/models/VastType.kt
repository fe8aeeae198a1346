package com.velsalin.fireworklibrary.models

/** What a VAST response holds (XmlParser.parseResponse's first value): an ad, a wrapper to follow, or neither. */
enum class VastType(val value: String) {
    INVALID("invalid"),
    VALID("valid"),
    REDIRECT("redirect")
}
