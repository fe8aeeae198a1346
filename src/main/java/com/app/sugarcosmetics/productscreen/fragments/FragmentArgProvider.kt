/*
 * Wraps a fragment as a function that always returns that same instance.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.fragment.app.Fragment

class FragmentArgProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
