/*
 * Wraps a fragment as a function that returns the same instance each time.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
