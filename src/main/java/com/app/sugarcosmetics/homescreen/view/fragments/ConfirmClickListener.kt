/*
 * Closes the delete-items dialog on confirm; no other action follows the click.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import app.dialog.DeleteItemsDialog

class ConfirmClickListener: DeleteItemsDialog.ClickListener {
    override fun onClick(view: View?) {
        DeleteItemsDialog.dismiss()
    }

}
