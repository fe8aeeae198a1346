/*
 * Shows a non-cancelable confirmation dialog whose content text, button labels and button
 * callbacks are held in companion-object fields, not in fragment arguments. Callers set the
 * buttons with setOkButton and setCancelButton and then call show. show stores the content text
 * and host activity and adds the shared instance. onCreateDialog reads those fields to inflate and
 * fill the layout, and a button tap reaches onClick, which forwards it to the matching stored
 * listener. Because the fields are static, values set for one showing stay for the next until they
 * are replaced.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import app.analytics.AnalyticsEvents
import com.app.sugarcosmetics.R

class DeleteDialog : DialogFragment(), View.OnClickListener, Toolbar.OnMenuItemClickListener {

    private var rootView: View? = null

    /**
     * Callback for the ok and cancel buttons; it receives the tapped button view.
     */
    interface ClickListener {

        fun onClick(view: View?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Back press and outside taps never dismiss. Only a button handler or the companion's dismiss closes it.
        isCancelable = false
        instance = this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        super.onCreateDialog(savedInstanceState)

        // Inflated without a parent because the AlertDialog supplies the container through setView
        // below.
        rootView = activity!!.layoutInflater.inflate(R.layout.dialog_alert_delete, null)

        rootView?.findViewById<TextView>(R.id.textview_content)?.text = contentText

        rootView?.findViewById<TextView>(R.id.textview_content)?.visibility = View.VISIBLE

        // Each button is wired, labelled and made visible only if its listener was stored before
        // show; a button without a listener is left as the layout defines it.
        setupOkButton(okListener)
        setupCancelButton(cancelListener)

        // Uses the default dialog theme, on the activity this fragment is currently attached to.
        val alertDialogBuilder = AlertDialog.Builder(requireActivity())

        alertDialogBuilder.setView(rootView)

        // Logs an analytics event each time the dialog is built, which includes rebuilding after
        // the activity is recreated.
        AnalyticsEvents.logCartLoginPrompt(activity as AppCompatActivity)

        return alertDialogBuilder.create()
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

            rootView?.findViewById<Button>(R.id.btn_ok)?.setOnClickListener(this)

            // Example: setOkButton(listener) with no title leaves okText null, so the label falls
            // back to the title_ok string from the host activity; if no host is set, the label
            // becomes null.
            if (okText != null)
             rootView?.findViewById<Button>(R.id.btn_ok)?.text = okText
            else rootView?.findViewById<Button>(R.id.btn_ok)?.text = hostActivity?.resources?.getString(R.string.title_ok)

            rootView?.findViewById<Button>(R.id.btn_ok)?.visibility = View.VISIBLE
        }
    }

    private fun setupCancelButton(clickListener: ClickListener?) {

        if (clickListener != null) {
            rootView?.findViewById<Button>(R.id.btn_cancel)?.setOnClickListener(this)

            if (cancelText != null)
               rootView?.findViewById<Button>(R.id.btn_cancel)?.text = cancelText
            else rootView?.findViewById<Button>(R.id.btn_cancel)?.text = hostActivity?.resources?.getString(R.string.title_cancel)

            rootView?.findViewById<Button>(R.id.btn_cancel)?.visibility = View.VISIBLE
        }
    }

    /**
     * Neither branch dismisses, and the dialog is not cancelable, so a listener must call the
     * companion's dismiss if the dialog should close.
     */
    override fun onClick(v: View?) {

        when (v?.id) {

            R.id.btn_ok -> okListener?.onClick(v)
            R.id.btn_cancel -> cancelListener?.onClick(v)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {

        /**
         * The instance shared by show, getInstance and dismiss; one the system restores takes its
         * place.
         */
        private var instance = DeleteDialog()

        /**
         * Set by show and read only to look up the default button labels.
         */
        private var hostActivity: AppCompatActivity? = null
        @JvmStatic
        val TAG: String = javaClass.name

        @JvmStatic
        private var contentText: String? = ""

        @JvmStatic
        private var okListener: DeleteDialog.ClickListener? = null

        @JvmStatic
        private var cancelListener: DeleteDialog.ClickListener? = null

        @JvmStatic
        private var okText: String? = ""

        @JvmStatic
        private var cancelText: String? = null

        @JvmStatic
        fun getInstance(): DeleteDialog {

            return instance

        }

        /**
         * Must run after setOkButton and setCancelButton, because the dialog reads the stored
         * listeners and labels when it builds its view. The isVisible and isAdded check stops a
         * repeated call from adding the same fragment twice.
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
        private fun setOkListener(listener: DeleteDialog.ClickListener?) {

            okListener = listener

        }

        @JvmStatic
        private fun setCancelListener(listener: DeleteDialog.ClickListener?) {

            cancelListener = listener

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

        fun setOkButton(
                clickListener: ClickListener,
                positiveTitle: String? = null
        ) {
            setOkListener(clickListener)
            setOkText(positiveTitle)
        }

        fun setCancelButton(
                clickListener: ClickListener,
                positiveTitle: String? = null
        ) {
            setCancelListener(clickListener)
            setCancelText(positiveTitle)
        }

        /**
         * Dismisses whichever instance is currently shared, which may be one the system restored.
         */
        fun dismiss() {

            getInstance().dismiss()

        }

    }

}
