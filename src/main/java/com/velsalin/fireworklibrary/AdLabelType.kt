package com.velsalin.fireworklibrary

/** The label shown on an ad in the player; type is the value of the FireworkFeed_adLabel attribute. */
enum class AdLabelType(val type: Int) {
    SPONSORED(0),
    AD(1)
}
