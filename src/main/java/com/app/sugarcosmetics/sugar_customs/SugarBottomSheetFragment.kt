/*
 * Shows terms and conditions in a bottom sheet. onCreateView inflates the layout and keeps it in
 * contentView. onActivityCreated then adds the toolbar's close menu and title, sizes the scroll
 * view and the peek height, and loads HTML from the arguments into a WebView. The close item
 * dismisses the sheet.
 */
package com.app.sugarcosmetics.sugar_customs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SugarBottomSheetFragment : BottomSheetDialogFragment(), Toolbar.OnMenuItemClickListener {
    var contentView: View? = null
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        contentView = inflater.inflate(R.layout.bottom_sheet_dialog_fragment, container, false)
        return contentView
    }





    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // view!! relies on onCreateView having returned the inflated layout, which has happened by
        // this callback.
        view!!.findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.menu_close_rounded)
        view!!.findViewById<Toolbar>(R.id.toolbar).setTitle("Terms & Conditions")
        view!!.findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener(this)
        // The behavior comes from the parent the dialog wraps contentView in, so contentView must
        // already be attached.
        val bottomSheetBehavior = BottomSheetBehavior.from(contentView?.getParent() as View)
        val screenHeight = context?.resources?.displayMetrics?.heightPixels
        if (screenHeight != null) {
                // Two thirds of screen height, e.g. 1800 px gives 1800 - 600 = 1200 px, applied to
                // the scroll view and as the sheet's peek height.
                val finalHeight = screenHeight - screenHeight / 3
                if (contentView?.findViewById<NestedScrollView>(R.id.nv)?.getLayoutParams() != null) {
                    (contentView?.findViewById<NestedScrollView>(R.id.nv)?.getLayoutParams())?.height = finalHeight
                }
                bottomSheetBehavior.setPeekHeight(finalHeight)
            } else {
                // Without a context height, the three_sixty_dp dimension sets both the scroll view
                // height and the peek height.
                if (contentView?.findViewById<NestedScrollView>(R.id.nv)?.getLayoutParams() != null) {
                    (contentView?.findViewById<NestedScrollView>(R.id.nv)?.getLayoutParams())?.height = resources.getDimensionPixelSize(R.dimen.three_sixty_dp)
                }
                bottomSheetBehavior.setPeekHeight(resources.getDimensionPixelSize(R.dimen.three_sixty_dp))
            }
        // Tc is the HTML stored under the terms_Conditions argument key; when it is absent,
        // nothing is loaded.
        val Tc=arguments?.getString(Constants.Bundle.terms_Conditions)
        contentView?.findViewById<WebView>(R.id.textview_tnc_bottomsheet)?.settings?.javaScriptEnabled = true
        var mimeType: String? = null
        var encoding: String? = "UTF-8"
        val historyUrl: String? = null
        // With null base and history URLs and a null mime type, loadDataWithBaseURL treats the
        // text as HTML in UTF-8.
        Tc?.let { contentView?.findViewById<WebView>(R.id.textview_tnc_bottomsheet)?.loadDataWithBaseURL(historyUrl, it, mimeType, encoding, historyUrl) }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val id = item?.itemId
        when (id) {
            R.id.navigation_close -> dismiss()
        }
        // Returns true for every item, not only navigation_close, so each click counts as handled.
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
