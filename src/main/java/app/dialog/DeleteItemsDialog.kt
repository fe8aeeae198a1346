/*
 * Shows a non-cancelable delete confirmation with a toolbar titled Delete, an ok button, a cancel
 * button and a close icon, all configured through companion-object fields. Callers set listeners
 * and labels with setOkButton, setCancelButton and setCloseButton, then call show. show stores the
 * content text and host activity before adding the shared instance. onCreateDialog reads the
 * stored fields to fill the inflated layout, and onClick forwards taps by view id to the matching
 * listener. The toolbar's close menu item dismisses directly, while the close icon only reports to
 * its listener. Stored values persist across showings until replaced.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import app.analytics.AnalyticsEvents
import com.app.sugarcosmetics.R

class DeleteItemsDialog : DialogFragment(), View.OnClickListener, Toolbar.OnMenuItemClickListener {

    private var rootView: View? = null

    /**
     * Callback for the ok, cancel and close views; it receives the tapped view.
     */
    interface ClickListener {

        fun onClick(view: View?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Back press and outside taps never dismiss. The dialog closes only through dismiss calls
        // such as the toolbar close item or the companion's dismiss.
        isCancelable = false
        instance = this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        super.onCreateDialog(savedInstanceState)

        // Inflated without a parent because the AlertDialog supplies the container through setView
        // below.
        rootView = requireActivity().layoutInflater.inflate(R.layout.dialog_alert_delete_items, null)

        rootView?.findViewById<TextView>(R.id.textview_content)?.text = contentText

        rootView?.findViewById<TextView>(R.id.textview_content)?.visibility = View.VISIBLE

        setupOkButton(okListener)
        // Each button is wired, labelled and made visible only if its listener was stored before
        // show.
        setupCancelButton(cancelListener)

        // The close icon is wired whenever a close listener is set
        setupCloseButton(closeListener)
        // The menu provides the navigation_close item that onMenuItemClick handles; the listener
        // registered two lines below routes that item here.
        rootView?.findViewById<Toolbar>(R.id.toolbar)?.inflateMenu(R.menu.menu_close_rounded)

        rootView?.findViewById<Toolbar>(R.id.toolbar)?.title ="Delete"
        rootView?.findViewById<Toolbar>(R.id.toolbar)?.setOnMenuItemClickListener(this)

        // Built on the activity this fragment is currently attached to.
        val alertDialogBuilder = AlertDialog.Builder(requireActivity(), R.style.CustomAlertDialog)

        alertDialogBuilder.setView(rootView)

        // Logs an analytics event each time the dialog is built, which includes rebuilding after
        // the activity is recreated.
        AnalyticsEvents.logCartLoginPrompt(activity as AppCompatActivity)

        return alertDialogBuilder.create()
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Returns true for every item, so each menu click counts as handled even when it is not the
     * close item.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {

        if (item?.itemId == R.id.navigation_close) {

            this.dismiss()
        }

        return true
    }

    private fun setupOkButton(clickListener: ClickListener?) {

        if (clickListener != null) {

            rootView?.findViewById<AppCompatButton>(R.id.btn_ok)?.setOnClickListener(this)

            // Example: setOkButton(listener, null) leaves okText null, so the label falls back to
            // the title_ok string from the host activity; if no host is set, the label becomes
            // null.
            if (okText != null)
             rootView?.findViewById<AppCompatButton>(R.id.btn_ok)?.text = okText
            else
                rootView?.findViewById<AppCompatButton>(R.id.btn_ok)
                        ?.text = hostActivity?.resources?.getString(R.string.title_ok)


            rootView?.findViewById<AppCompatButton>(R.id.btn_ok)?.visibility = View.VISIBLE
        }
    }

    private fun setupCancelButton(clickListener: ClickListener?) {

        if (clickListener != null) {
            rootView?.findViewById<AppCompatButton>(R.id.btn_cancel)?.setOnClickListener(this)

            if (cancelText != null)
               rootView?.findViewById<AppCompatButton>(R.id.btn_cancel)?.text = cancelText
            else
                rootView?.findViewById<AppCompatButton>(R.id.btn_cancel)
                        ?.text = hostActivity?.resources
                        ?.getString(R.string.title_cancel)

            rootView?.findViewById<AppCompatButton>(R.id.btn_cancel)?.visibility = View.VISIBLE
        }
    }

    /**
     * The icon is never hidden here; without a close listener, no click handler is attached to it.
     */
    private fun setupCloseButton(clickListener: ClickListener?) {

        if (clickListener != null) {

            rootView?.findViewById<ImageView>(R.id.close)?.setOnClickListener(this)
        }
    }

    /**
     * No branch dismisses, so the ok, cancel and close listeners must call the companion's dismiss
     * if the dialog should close.
     */
    override fun onClick(v: View?) {

        when (v?.id) {

            R.id.btn_ok -> okListener?.onClick(v)
            R.id.btn_cancel -> cancelListener?.onClick(v)
            R.id.close -> closeListener?.onClick(v)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the inflated views once the fragment's view is gone; the next onCreateDialog
        // inflates a fresh layout.
        rootView = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The stored host is kept across a configuration change and cleared otherwise. Example:
        // rotating the screen leaves hostActivity set, while a dismiss clears it until the next
        // show sets it again.
        if (activity?.isChangingConfigurations != true) {
            setHostActivity(null)
        }
    }

    companion object {

        /**
         * The instance reused by every show, getInstance and dismiss call; one the system restores
         * takes its place.
         */
        private var instance = DeleteItemsDialog()

        /**
         * Set by show and read only to look up the default button labels.
         */
        private var hostActivity: AppCompatActivity? = null
        @JvmStatic
        val TAG: String = javaClass.name

        @JvmStatic
        private var contentText: String? = ""

        @JvmStatic
        private var okListener: DeleteItemsDialog.ClickListener? = null

        @JvmStatic
        private var cancelListener: DeleteItemsDialog.ClickListener? = null

        /**
         * Starts as an empty string, but the ok button is set up only after setOkButton has stored
         * a listener, and that call also overwrites this value.
         */
        @JvmStatic
        private var okText: String? = ""

        @JvmStatic
        private var cancelText: String? = null

        /**
         * Read when the dialog is built, to decide whether the close icon gets a click handler,
         * and again in onClick.
         */
        @JvmStatic
        private var closeListener: DeleteItemsDialog.ClickListener? = null

        @JvmStatic
        fun getInstance(): DeleteItemsDialog {

            return instance

        }

        /**
         * Must run after the button setters, because the dialog reads the stored listeners and
         * labels when it builds its view. The isVisible and isAdded check stops a repeated call
         * from adding the same fragment twice.
         */
        fun show(appCompatActivity: AppCompatActivity, title_content: String) {

            setContentText(title_content)

            setHostActivity(appCompatActivity)
            getInstance().apply {

                if (!isVisible && !isAdded)
                    show(appCompatActivity.supportFragmentManager, TAG)

            }
        }

        @JvmStatic
        fun setHostActivity(activity: AppCompatActivity?) {
            hostActivity = activity
        }

        @JvmStatic
        private fun setOkListener(listener: DeleteItemsDialog.ClickListener?) {

            okListener = listener

        }

        @JvmStatic
        private fun setCancelListener(listener: DeleteItemsDialog.ClickListener?) {

            cancelListener = listener

        }

        @JvmStatic
        private fun setCloseListener(listener: DeleteItemsDialog.ClickListener?) {

            closeListener = listener

        }

        @JvmStatic
        private fun setCancelText(text: String?) {

            cancelText = text

        }

        @JvmStatic
        private fun setContentText(text: String?) {

            contentText = text

        }

        @JvmStatic
        private fun setOkText(text: String?) {

            okText = text

        }

        /**
         * The title has no default here; passing null selects the title_ok string.
         */
        fun setOkButton(
                clickListener: ClickListener,
                positiveTitle: String?
        ) {
            setOkListener(clickListener)
            setOkText(positiveTitle)
        }

        fun setCancelButton(
                clickListener: ClickListener,
                positiveTitle: String?
        ) {
            setCancelListener(clickListener)
            setCancelText(positiveTitle)
        }

        /**
         * Stores only the listener, which setupCloseButton checks when the dialog is built.
         */
        fun setCloseButton(
                clickListener: ClickListener,
                positiveTitle: String? = null
        ) {
            setCloseListener(clickListener)
        }

        /**
         * Dismisses whichever instance is currently shared, which may be one the system restored.
         */
        fun dismiss() {

            getInstance().dismiss()

        }

    }

}
