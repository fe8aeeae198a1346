/*
 * Wraps one existing Fragment as a zero-argument function that always returns that same instance.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

internal class FragmentProducerA(private val fragment: Fragment) : Lambda<Fragment>(0),
	() -> Fragment {
	override fun invoke(): Fragment = fragment
}
