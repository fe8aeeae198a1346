/*
 * Closes the delete-items dialog when its cancel action is clicked, doing nothing else.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import app.dialog.DeleteItemsDialog

class CancelClickListener: DeleteItemsDialog.ClickListener {
    override fun onClick(view: View?) {
        DeleteItemsDialog.dismiss()
    }

}
