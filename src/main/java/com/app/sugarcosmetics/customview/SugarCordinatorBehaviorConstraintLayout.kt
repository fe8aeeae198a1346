/*
 * A ConstraintLayout that CoordinatorLayout gives CustomMoveUpBehavior by default, so the whole
 * container moves up above a shown Snackbar.
 */
package com.app.sugarcosmetics.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.app.sugarcosmetics.coordinatorlayout_behavior.CustomMoveUpBehavior

@CoordinatorLayout.DefaultBehavior(CustomMoveUpBehavior::class)
class SugarCordinatorBehaviorConstraintLayout : ConstraintLayout {
    private var viewsById: MutableMap<Int, View> = mutableMapOf()

    /**
     * Only this two-argument constructor exists, so the layout can be inflated from XML but not
     * built in code from a context alone.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
}
