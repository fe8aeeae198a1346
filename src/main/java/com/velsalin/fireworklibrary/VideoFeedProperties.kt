/*
 * Process-wide ad label settings: a mutable label type and a read-only display flag.
 */
package com.velsalin.fireworklibrary

object VideoFeedProperties {

    var customAdLabelType: Int =AdLabelType.SPONSORED.type
    private  var displayAdLabel: Boolean = false
     fun isDisplayAdLabel(): Boolean {
        return displayAdLabel
    }

}
