/*
 * Relays expand-layout callbacks to the fragment's views. It shows or hides the down arrow, and at
 * both animation start and end it marks the pin text as changed using the inverse of its current
 * expand state.
 */
package com.velsalin.fireworklibrary.views

import android.view.View
import android.widget.ImageView

import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.views.expandlayout.Callback
import com.velsalin.fireworklibrary.views.expandlayout.ExpandTextView

class BaseVideoViewFragmentPinExpandCallback(private val fragment: BaseVideoViewFragment<*>) : Callback {
    override fun hideArrow() {
        // Every method looks the view up again through fragment.view, so the fragment must have a
        // view containing this id or the !! throws.
        fragment.view?.findViewById<ImageView>(R.id.im_arrow_down)!!.visibility = View.GONE
    }

    override fun onAnimationEnd() {
        fragment.view?.findViewById<ExpandTextView>(R.id.tv_pin)!!.setChanged(
            !fragment.view?.findViewById<ExpandTextView>(R.id.tv_pin)!!.getExpandState()
        )
    }

    override fun onAnimationStart() {
        fragment.view?.findViewById<ExpandTextView>(R.id.tv_pin)!!.setChanged(
            !fragment.view?.findViewById<ExpandTextView>(R.id.tv_pin)!!.getExpandState()
        )
    }

    override fun onCollapseEnd() {
    }

    override fun showArrow() {
        fragment.view?.findViewById<ImageView>(R.id.im_arrow_down)!!.visibility = View.VISIBLE
    }
}
