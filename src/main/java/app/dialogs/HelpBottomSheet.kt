/*
 * Shows a bottom sheet of help contact options taken from the fragment arguments and acts on the
 * one tapped. onActivityCreated builds the list, passing this sheet to the adapter, and onClick
 * reads the Help stored as a tag on the tapped message view. Its Type picks the action: open the
 * dialer with a number, compose an email, or start a chat, each logged to two trackers before the
 * sheet dismisses. One instance is kept in the companion object and returned by getInstance.
 */
package app.dialogs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.HelpAdapter
import app.analytics.AnalyticsTracker
import app.analytics.EventTracker
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Help
import com.app.sugarcosmetics.freshchat.FreshChatApi
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class HelpBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * helps is null when the argument is missing and is handed to submitList unchanged.
     */
    fun setupHelpList(helps: ArrayList<Help>?){
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view_help)
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // This sheet is the adapter's constructor argument; onClick only reacts to the message
        // view id.
        val adapter = HelpAdapter(this)
        recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        recyclerView.adapter = adapter
        adapter.submitList(helps)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation //style id

        val helps = arguments?.getParcelableArrayList<Help>(Constants.Bundle.help)
        setupHelpList(helps)
    }

    /**
     * Taps on any other view, a view without a Help tag, or a Type matching none of the three
     * constants do nothing and leave the sheet open.
     */
    override fun onClick(view: View?) {
        if(view!=null) {
            val viewId = view.id;
            if(viewId == R.id.textview_message_help_bottom_sheet) {
                // A nullable cast: a missing tag yields null rather than throwing, but a tag of
                // another type would still throw.
                val tag = view.getTag(R.string.tag_help) as Help?
                if(tag!=null){
                    val type = tag.Type
                    if(type == Constants.Help.CALL_US ) {
                        EventTracker.trackContactOption(activity as AppCompatActivity,"call")
                        AnalyticsTracker.trackPincodeCheck(activity as AppCompatActivity,"call")
                        try {
                            // ACTION_DIAL only fills the dialer with tel: plus Value; the user
                            // still places the call, so no call permission is needed.
                            val intent = Intent(Intent.ACTION_DIAL)
                            intent.data = Uri.parse("tel:" + tag.Value)
                            activity?.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                        dismiss()
                    } else if(type == Constants.Help.WRITE_TO_US){
                        EventTracker.trackContactOption(activity as AppCompatActivity,"email")
                        AnalyticsTracker.trackPincodeCheck(activity as AppCompatActivity,"email")
                        try {
                            // SENDTO with a bare mailto: URI limits handlers to email apps; the
                            // address goes in EXTRA_EMAIL as a one-item array, and the subject is
                            // a fixed string resource.
                            val intent = Intent(Intent.ACTION_SENDTO)
                            intent.data = Uri.parse("mailto:")
                            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf<String>(tag.Value))
                            intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.title_subject_support))
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                        dismiss()
                    } else if(type == Constants.Help.CHAT_WITH_US) {
                        AnalyticsTracker.trackPincodeCheck(activity as AppCompatActivity,"chat")
                        EventTracker.trackContactOption(activity as AppCompatActivity,"chat")
                        EventTracker.trackContactScreen(activity as AppCompatActivity,Constants.ScreenName.more)
                        AnalyticsTracker.trackProductShare(activity as AppCompatActivity,Constants.ScreenName.more)
                        // Uses the same more screen name as the two tracking calls above; unlike
                        // the other branches, no ActivityNotFoundException is caught here.
                        FreshChatApi.startChat(activity as AppCompatActivity,Constants.ScreenName.more)
                        dismiss()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.bottom_sheet_dialog_fragment_help, container, false)
    }

    companion object {
        /**
         * Created once with the companion; getInstance returns this same object on every call.
         */
        private val instance: HelpBottomSheet = HelpBottomSheet()
        fun getInstance () = instance
    }
}
