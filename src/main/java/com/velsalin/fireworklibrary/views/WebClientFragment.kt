/*
 * setStyle is called in onCreate so it is in place before DialogFragment builds the dialog.
 * onCreateView inflates the page, turns on JavaScript and DOM storage, and gives the WebView a
 * client that holds the layout's loading ProgressBar. It then loads the URL argument. onDismiss
 * forwards the close to whichever listener was last set.
 */
package com.velsalin.fireworklibrary.views

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import com.velsalin.fireworklibrary.DialogDismissListener
import com.velsalin.fireworklibrary.R

/**
 * A full-screen dialog showing the web page of its "action_url" argument (a call-to-action or a
 * product page); the dismiss listener hears when it closes.
 */
class WebClientFragment : DialogFragment() {
    private var dialogDismissListener: DialogDismissListener? = null

    fun setDialogDismissListener(listener: DialogDismissListener?) {
        dialogDismissListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FireworkSDK_NoActionBar_FullScreen)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fw_activity_web_client, container, false)
        val webView: WebView = view.findViewById(R.id.webview)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = FireworkWebClientActivity.MyWebViewClient(view.findViewById<ProgressBar>(R.id.loading))
        // A missing or empty argument loads nothing and leaves the WebView blank.
        arguments?.getString("action_url")?.takeIf { it.isNotEmpty() }?.let { webView.loadUrl(it) }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener runs after the base dismissal; with none set the close goes unreported.
        dialogDismissListener?.onDialogDismissed()
    }
}
