package com.velsalin.fireworklibrary.views

import android.view.View
import androidx.viewpager.widget.ViewPager

class VerticalPageTransformer : ViewPager.PageTransformer {

	/**
	 * ViewPager calls this for each attached page; position 0 is the current page.
	 */
	override fun transformPage(view: View, position: Float) {
		view.applyPageTransform(position)
	}
}

/** Slides pages vertically: cancels the pager's horizontal move and shifts by the page height instead. */
private fun View.applyPageTransform(position: Float) {
	alpha = if (position < -1 || position > 1) 0f else 1f
	translationX = width * -position
	translationY = position * height
}
