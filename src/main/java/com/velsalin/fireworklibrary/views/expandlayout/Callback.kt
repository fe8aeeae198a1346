package com.velsalin.fireworklibrary.views.expandlayout

/** What an ExpandTextView tells its owner while it expands and collapses. */
interface Callback {
    fun showArrow()
    fun hideArrow()
    fun onAnimationStart()
    fun onAnimationEnd()
    fun onCollapseEnd()
}
