package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import app.dialog.DeleteItemsDialog

class CancelClickListener: DeleteItemsDialog.ClickListener {
    /**
     * Cancelling only closes the dialog.
     */
    override fun onClick3(view: View?) {
        DeleteItemsDialog.dismiss3()
    }

}
