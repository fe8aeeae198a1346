/*
 * A button that CoordinatorLayout gives CustomMoveUpBehavior by default, so it rises above a shown
 * Snackbar without a behavior being set in layout XML.
 */
package com.app.sugarcosmetics.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.app.sugarcosmetics.coordinatorlayout_behavior.CustomMoveUpBehavior

@CoordinatorLayout.DefaultBehavior(CustomMoveUpBehavior::class)
class SugarCordinatorBehaviorButton(context: Context, attrs: AttributeSet) : AppCompatButton(context, attrs) {
    private var viewsById: MutableMap<Int, View> = mutableMapOf()
}
