/*
 * Click handler that only dismisses the confirm dialog and navigates nowhere.
 */
package com.app.sugarcosmetics.searchscreen

import android.view.View
import app.dialog.ConfirmDialog

class SearchScreenDismissListener(
) : ConfirmDialog.ClickListener {
    override fun onButtonClick(view: View) {
        ConfirmDialog.dismiss()
    }
}
