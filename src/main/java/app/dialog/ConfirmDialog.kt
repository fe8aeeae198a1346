/*
 * Shows a non-cancelable confirmation dialog with a message and up to two buttons, all configured
 * through static state in the companion object. Callers register listeners with setOkButton and
 * setCancelButton, then call show, which stores the message and host and shows one shared fragment
 * instance. onCreate makes the fragment being created the shared instance, and onCreateDialog
 * builds the view from the stored state. Button clicks are routed by view id to the stored
 * listeners. That state is never cleared, so listeners and texts carry over to later shows until
 * they are set again.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import app.analytics.AnalyticsEvents
import com.app.sugarcosmetics.R

class ConfirmDialog : DialogFragment(), View.OnClickListener {

    companion object Builder {
        private var hostActivity: AppCompatActivity? = null
        private var okListener: ClickListener? = null
        private var cancelListener: ClickListener? = null
        /**
         * Only read when okListener is set, and setOkButton always overwrites it first, so this
         * initial value never reaches the button.
         */
        private var okText: String? = ""
        private var cancelText: String? = null
        private var message = ""

        private var instance = ConfirmDialog()
        private val tag = Builder::class.java.name

        /**
         * Passing no text stores null, which makes bindOkButton fall back to R.string.title_ok.
         * The values only take effect the next time the dialog is built.
         */
        fun setOkButton(clickListener: ClickListener, text: String? = null) {
            okListener = clickListener
            okText = text
        }

        fun setCancelButton(clickListener: ClickListener, text: String? = null) {
            cancelListener = clickListener
            cancelText = text
        }

        fun show(
            appCompatActivity: AppCompatActivity,
            titleContent: String
        ) {
            val content = titleContent
            message = content
            hostActivity = appCompatActivity
            // The message is stored before this check. If the dialog is already showing, the new
            // text waits for the next build and the visible dialog keeps its old message.
            if (instance.isVisible || instance.isAdded) return
            instance.show(appCompatActivity.supportFragmentManager, getTag())
        }

        fun dismiss() {
            instance.dismiss()
        }

        fun getTag(): String {
            return tag
        }
    }


    private var rootView: View? = null

    /**
     * A null listener hides the button, so a dialog shown without setCancelButton has only the OK
     * button. Text falls back to R.string.title_cancel when none was given.
     */
    fun bindCancelButton(listener: ClickListener?) {
        if (listener != null) {
            rootView?.findViewById<AppCompatButton>(R.id.btn_cancel)
                ?.setOnClickListener(this)
            if (cancelText != null)
                rootView?.findViewById<AppCompatButton>(R.id.btn_cancel)?.text =
                    cancelText
            else
                rootView?.findViewById<AppCompatButton>(R.id.btn_cancel)
                    ?.text = resources.getString(R.string.title_cancel)
            rootView?.findViewById<AppCompatButton>(R.id.btn_cancel)
                ?.visibility = View.VISIBLE
        } else rootView?.findViewById<AppCompatButton>(R.id.btn_cancel)
            ?.visibility = View.GONE
    }

    fun bindOkButton(listener: ClickListener?) {
        if (listener != null) {
            rootView?.findViewById<AppCompatButton>(R.id.btn_ok)
                ?.setOnClickListener(this)
            if (okText != null)
                rootView?.findViewById<AppCompatButton>(R.id.btn_ok)
                    ?.text = okText
            else
                rootView?.findViewById<AppCompatButton>(R.id.btn_ok)
                    ?.text = resources.getString(R.string.title_ok)
            rootView?.findViewById<AppCompatButton>(R.id.btn_ok)
                ?.visibility = View.VISIBLE
        } else
            rootView?.findViewById<AppCompatButton>(R.id.btn_ok)
                ?.visibility = View.GONE
    }
    /**
     * Listeners receive the clicked button but the dialog stays open, so callers must call dismiss
     * themselves.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.btn_cancel -> {
                cancelListener?.onButtonClick(v)
            }
            R.id.btn_ok -> {
                okListener?.onButtonClick(v)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        // If the system recreates the fragment, the new object replaces the shared instance, so
        // later dismiss and isAdded checks act on the fragment that is actually attached.
        instance = this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val inflater = requireActivity().layoutInflater
        rootView = inflater.inflate(R.layout.dialog_alert, null)

        rootView?.findViewById<TextView>(R.id.textview_content)?.text =
            message
        rootView?.findViewById<TextView>(R.id.textview_content)
            ?.visibility = View.VISIBLE
        bindOkButton(okListener)
        bindCancelButton(cancelListener)

        // The dialog is built on the activity this fragment is currently attached to.
        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(rootView)
        // Runs on every build, so each show that creates a dialog logs one analytics event.
        AnalyticsEvents.logCartLoginPrompt(activity as AppCompatActivity)
        return builder.create()
    }

    interface ClickListener {
        fun onButtonClick(view: View)
    }
}
