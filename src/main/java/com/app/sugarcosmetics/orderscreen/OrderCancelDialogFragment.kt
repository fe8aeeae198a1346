/*
 * Shows a non-cancelable dialog that lists order cancel reasons fetched from the server, with
 * optional OK and Cancel buttons. The companion's show methods store the title, texts and
 * listeners, and onCreateDialog reads them when it inflates the layout. onActivityCreated then
 * loads the reasons through the view model into the list adapter. Picking a reason tags both
 * buttons with that Reason, and OK reaches its listener only after this. The shown field tracks
 * the live fragment so dismissDialog can reach it.
 */
package com.app.sugarcosmetics.orderscreen

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.orders.CancelReasonsResponse
import com.app.sugarcosmetics.entity.orders.Reason
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import app.analytics.AnalyticsEvents
import app.orderdetail.OrderViewModel
import app.orderdetail.ReasonAdapter as ReasonsAdapter

/**
 * showDialog shows the instance held in the companion object; a copy the framework recreates reads
 * the same settings. Configure it with showOkButton/showCancelButton before showDialog, because
 * onCreateDialog reads those settings.
 */
class OrderCancelDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * Receives the tapped button view; after a reason is picked, that view carries the Reason
     * under tag_selected_reason.
     */
    interface ClickListener {
        fun onAction(view : View)
    }

    /**
     * Created on first access and scoped to this fragment; loadCancelReasons is its first use.
     */
    val viewModel: OrderViewModel by lazy {
        ViewModelProviders.of(this).get(OrderViewModel::class.java)
    }

    /**
     * Null until onCreateDialog inflates it, so every ?. lookup on it does nothing before then.
     */
    var contentView : View? = null
        private set

    /**
     * With a null listener the button is left as the layout defines it. okButtonText starts as ""
     * rather than null, so the title_ok fallback is used only after showOkButton passes a null
     * text.
     */
    fun setupOkButton (clickListener: ClickListener?) {
        if (clickListener == null) return
        contentView?.findViewById<AppCompatButton>(R.id.btn_ok)?.setOnClickListener(this)

        okButtonText?.let {
            contentView?.findViewById<AppCompatButton>(R.id.btn_ok)?.text = okButtonText
        } ?: run {
            contentView?.findViewById<AppCompatButton>(R.id.btn_ok)?.text = activity?.resources?.getString(R.string.title_ok)
        }
        contentView?.findViewById<AppCompatButton>(R.id.btn_ok)?.visibility = View.VISIBLE
    }

    /**
     * cancelButtonText starts as null, so title_cancel is shown unless showCancelButton supplied a
     * text.
     */
    fun setupCancelButton (clickListener: ClickListener?) {
        if (clickListener == null) return
        contentView?.findViewById<AppCompatButton>(R.id.btn_cancel)?.setOnClickListener(this)

        cancelButtonText?.let {
            contentView?.findViewById<AppCompatButton>(R.id.btn_cancel)?.text = cancelButtonText
        } ?: run {
            contentView?.findViewById<AppCompatButton>(R.id.btn_cancel)?.text = activity?.resources?.getString(R.string.title_cancel)
        }
        contentView?.findViewById<AppCompatButton>(R.id.btn_cancel)?.visibility = View.VISIBLE
    }

    /**
     * The result of super is discarded and the AlertDialog built below is returned instead;
     * activity!! throws if the fragment is not attached.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // Use the Builder class for convenient dialog construction
        val layoutInflater : LayoutInflater = activity!!.layoutInflater
        contentView = layoutInflater.inflate(R.layout.dialog_alert_order_cancel, null)

        contentView?.findViewById<RecyclerView>(R.id.recycler_view_reason)?.apply {
            this.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        }
        contentView?.findViewById<RecyclerView>(R.id.recycler_view_reason)?.run {
            // The casts in loadCancelReasons and in onClick's radioButton branch assume this
            // adapter type.
            this.adapter = ReasonsAdapter(this@OrderCancelDialogFragment)
        }

        // Button settings are read once here, so calling showOkButton or showCancelButton after
        // the dialog exists does not change it.
        setupOkButton(onOkClickListener)
        setupCancelButton(onCancelClickListener)

        // Built on the activity the fragment is currently attached to.
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(titleText)
        builder.setView(contentView)
        // The cast throws if the host activity is not an AppCompatActivity.
        AnalyticsEvents.logCartLoginPrompt(activity as AppCompatActivity)
        return builder.create()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateDialog, so contentView and its progress bar already exist when the
        // request starts.
        loadCancelReasons()
    }

    fun loadCancelReasons() {
        object : SugarHttpHandler() {
            override fun execute() {
                // The observer is tied to this fragment's lifecycle and receives the progress bar,
                // the activity and this handler.
                viewModel.getCancelReasons()?.observe(this@OrderCancelDialogFragment, object : SugarNonBlockingUiNetworkObserver<CancelReasonsResponse?, RefreshTokenMainRespone?>(contentView?.findViewById<ProgressBar>(R.id.progressBar), activity as AppCompatActivity, this) {

                    override fun responseIsOkWithSuccessFromSugarServer(response: CancelReasonsResponse?) {
                        super.responseIsOkWithSuccessFromSugarServer(response)
                        // On success, response.resbody replaces the adapter's reasons; a null
                        // adapter here would make the cast throw.
                        val adapter = contentView?.findViewById<RecyclerView>(R.id.recycler_view_reason)?.adapter
                        (adapter as ReasonsAdapter).updateReasons(response?.resbody)
                    }
                })
            }
        }.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog, so only dismissDialog or code in
        // the listeners can close it.
        setCancelable(false)
        // Lets dismissDialog reach a copy the framework recreated, not only the companion
        // instance.
        shown = this
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hostActivity = null
        // The identity check keeps an older copy being destroyed from clearing the reference to a
        // newer one.
        if (shown === this) shown = null
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_ok -> {
                // OK is forwarded only once a reason has been picked, since the tag is set only in
                // the radioButton branch.
                view.getTag(R.string.tag_selected_reason)?.takeIf {
                    (it as Reason) != null
                }?.also {
                    onOkClickListener?.onAction(view)
                }
            }
            R.id.btn_cancel -> {
                onCancelClickListener?.onAction(view)
            }
            R.id.radioButton -> {
                val adapter = contentView?.findViewById<RecyclerView>(R.id.recycler_view_reason)?.adapter
                (adapter as ReasonsAdapter).apply {
                    // The Reason comes from the row's tag_reason, and its reason_id becomes the
                    // adapter's selected id.
                    val reason = view.getTag(R.string.tag_reason) as Reason?
                    setSelectedReasonId(reason?.reason_id)
                    // Redraws every row so each one reflects the new selected id.
                    notifyDataSetChanged()
                    contentView?.findViewById<AppCompatButton>(R.id.btn_cancel)?.setTag(R.string.tag_selected_reason, reason)
                    // Both buttons carry the chosen Reason, so the listeners can read it from the
                    // view they receive.
                    contentView?.findViewById<AppCompatButton>(R.id.btn_ok)?.setTag(R.string.tag_selected_reason, reason)
                }
            }
        }
    }

    companion object {
        private val TAG = javaClass.name
        /**
         * Built when the companion is initialized and reused by every showDialog call.
         */
        private val instance = OrderCancelDialogFragment()
        private var okButtonText: String? = ""
        private var cancelButtonText: String? = null
        private var titleText: String? = ""
        private var hostActivity: AppCompatActivity? = null
        private var onOkClickListener : ClickListener? = null
        private var onCancelClickListener : ClickListener? = null
        private var shown: OrderCancelDialogFragment? = null

        /**
         * Falls back to the companion instance when no fragment is currently shown.
         */
        fun dismissDialog() {
            (shown ?: instance).dismiss()
        }

        fun showDialog(appCompatActivity: AppCompatActivity, title_content: String) {
            titleText = title_content
            hostActivity = appCompatActivity
            // Skips show when the instance is already added, so it is never added twice. In that
            // case the new title is stored but the existing dialog keeps the title it was built
            // with.
            if (!instance.isVisible && !instance.isAdded) {
                instance.show(appCompatActivity.supportFragmentManager, TAG)
            }
        }
        /**
         * Call before showDialog, because the listener and text are read only in onCreateDialog.
         */
        fun showOkButton (clickListener: ClickListener, text: String?) {
            onOkClickListener = clickListener
            okButtonText = text
        }

        fun showCancelButton (clickListener: ClickListener, text: String?) {
            onCancelClickListener = clickListener
            cancelButtonText = text
        }
    }
}
