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
