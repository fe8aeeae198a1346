/*
 * Page-change listener whose three callbacks all do nothing, for places where a ViewPager needs a
 * listener but no reaction.
 */
package com.app.sugarcosmetics.collections

import androidx.viewpager.widget.ViewPager

class EmptyPageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int): Unit = Unit
    override fun onPageSelected(position: Int): Unit = Unit
    override fun onPageScrollStateChanged(state: Int): Unit = Unit
}
