/*
 * ExpandableListView that ignores the requested focus values and always passes false, so these
 * setters never make the list focusable.
 */
package com.app.sugarcosmetics.sugar_customs

import android.content.Context
import android.util.AttributeSet
import android.widget.ExpandableListView

class SugarExpandableListView(context: Context, attrs: AttributeSet?) : ExpandableListView(context, attrs) {
    override fun setFocusable(isFocusable: Boolean) {
        super.setFocusable(false)
    }

    override fun setFocusableInTouchMode(focusableInTouchMode: Boolean) {
        super.setFocusableInTouchMode(false)
    }

}
