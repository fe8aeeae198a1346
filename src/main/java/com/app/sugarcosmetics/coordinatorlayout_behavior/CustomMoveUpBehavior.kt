/*
 * Lifts a CoordinatorLayout child out of a Snackbar's way: it declares a dependency on any
 * Snackbar layout and moves the child again whenever that snackbar moves.
 */
package com.app.sugarcosmetics.coordinatorlayout_behavior

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import kotlin.math.min

class CustomMoveUpBehavior : CoordinatorLayout.Behavior<View>() {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is Snackbar.SnackbarLayout
    }


    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // For a 120px snackbar fully shown (translationY 0) this gives -120, and halfway in
        // (translationY 60) it gives -60; min keeps the offset at or below 0, so the child never
        // moves down.
        child.translationY = min(0.0f, dependency.translationY - dependency.height)
        return true

    }
}
