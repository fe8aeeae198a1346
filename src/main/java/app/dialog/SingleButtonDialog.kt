/*
 * Shows a non-cancelable message dialog with one button, driven by static state in the companion
 * object. Callers set the listener and label with setButton, then show stores the message and host
 * and adds the shared instance in a fragment transaction unless it is already added. onCreate
 * makes the fragment being created the shared instance. onCreateDialog applies the stored message
 * and button text, keeping the layout defaults for either one when it is null. The button forwards
 * to the listener without closing the dialog. attach records the host and removes the shared
 * instance in a transaction.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.app.sugarcosmetics.R

class SingleButtonDialog: DialogFragment(), View.OnClickListener {

    companion object Builder {
        private var hostActivity: AppCompatActivity? = null
        private var clickListener: OnButtonClickListener? = null
        private var message: String? = null
        private var buttonText: String? = null

        private var instance = SingleButtonDialog()

        private val tag = Builder::class.java.name

        fun setActivity(activity: AppCompatActivity?) {
            hostActivity = activity
        }
        fun setMessage(text: String?) {
            message = text
        }
        fun setButtonText(text: String?) {
            buttonText = text
        }

        /**
         * The label is set through setButtonText, so it stays in effect for later shows until it
         * is changed.
         */
        fun setButton(clickListener: OnButtonClickListener, buttonOkTitle: String) {
            setButtonText(buttonOkTitle)
            this.clickListener = clickListener
        }
        /**
         * The message is stored before the transaction because onCreateDialog reads it when the
         * dialog is built.
         */
        fun show(appCompatActivity: AppCompatActivity, content: String) {
            setMessage(content)
            setActivity(appCompatActivity)
            if (instance.isAdded) return
            // The fragment is added directly with no container, and commit only schedules the
            // change, so onCreateDialog runs after this call returns.
            appCompatActivity.supportFragmentManager.beginTransaction().add(
                    instance, tag).commit()
        }
        fun attach(appCompatActivity: AppCompatActivity) {
            setActivity(appCompatActivity)
            // Removing the fragment takes the dialog off screen, while the stored message, label
            // and listener stay in place for the next show.
            appCompatActivity.supportFragmentManager.beginTransaction()
                .remove(instance)
                .commit()
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        // After recreation the new fragment becomes the shared instance, so the isAdded check in
        // show and the remove in attach act on it.
        instance = this
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val inflater = activity!!.layoutInflater
        val view = inflater.inflate(R.layout.dialog_alert_single_button, null)
        val builder = AlertDialog.Builder(requireActivity())
        if (message != null) view.findViewById<TextView>(R.id.textview_content).text = message
        if(buttonText != null) view.findViewById<Button>(R.id.btn_dismiss).text = buttonText
        view.findViewById<Button>(R.id.btn_dismiss).setOnClickListener(this)
        builder.setView(view)
        return builder.create()
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when(v.id) {
            R.id.btn_dismiss -> {
                // The listener decides what happens next. This dialog never dismisses itself.
                clickListener?.onButtonClick(v)
            }
        }
    }
    interface OnButtonClickListener {
        fun onButtonClick(view: View)
    }
}
