/*
 * Wraps a given fragment as a no-argument function, and each invoke returns that same fragment.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentProvider(private val fragment: Fragment) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}
