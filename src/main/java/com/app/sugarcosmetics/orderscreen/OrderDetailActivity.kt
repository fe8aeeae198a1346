package com.app.sugarcosmetics.orderscreen

import android.view.View
import app.dialog.ConfirmDialog

class OrderDetailActivity {

    /**
     * Both listeners only close the confirm dialog and ignore the clicked view.
     */
    class OrderDetailClickListener : ConfirmDialog.ClickListener {
        override fun onButtonClick(view: View) {
            ConfirmDialog.dismissDialog()
        }
    }

    class OrderDetailSecondClickListener : ConfirmDialog.ClickListener {
        override fun onButtonClick(view: View) {
            ConfirmDialog.dismissDialog()
        }
    }
}
