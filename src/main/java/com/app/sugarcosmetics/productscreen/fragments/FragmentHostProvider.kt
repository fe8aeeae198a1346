/*
 * Wraps a fragment as a function returning that same instance on every call.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.fragment.app.Fragment

class FragmentHostProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
