/*
 * Opens a full-screen web page whose address arrives in the action_url extra, with JavaScript and
 * DOM storage on, and finishes at once when the extra is absent. A progress bar shows while the
 * page loads, driven by the nested WebViewClient.
 */
package com.velsalin.fireworklibrary.views

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.velsalin.fireworklibrary.R

class FireworkWebClientActivity : AppCompatActivity() {

    private var progressBar: ProgressBar? = null

    /**
     * Shows the bar passed in on each page start and hides it once the page becomes visible or
     * finishes; it does nothing when the bar is null.
     */
    class MyWebViewClient(progress: ProgressBar?) : WebViewClient() {
        private var progressBar: ProgressBar? = progress

        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            progressBar?.visibility = View.GONE
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            progressBar?.visibility = View.GONE
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            progressBar?.visibility = View.VISIBLE
        }
    }

    fun onBackPressed(v: View){
        finish()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if(intent.hasExtra("action_url")) {
            // Window features must be requested before setContentView, so this step comes first.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            // A null extra becomes an empty string here, and an empty string leaves the page
            // unloaded.
            val url = intent.getStringExtra("action_url") ?: ""

            setContentView(R.layout.fw_activity_web_client)

            progressBar = findViewById(R.id.loading)

            val webView: WebView = findViewById(R.id.webview)
            webView.settings.javaScriptEnabled = true //Enable Javascript
            webView.settings.domStorageEnabled = true
            webView.webViewClient = MyWebViewClient(progressBar)
            if (url.length > 0) {
                webView.loadUrl(url)
            }

        }else{
            finish()
        }
        // Runs on both branches. The nullable type lets the click handler be skipped when no back
        // view is found.
        val back : View? = findViewById(R.id.back)
        back?.setOnClickListener {
            finish()
        }
    }
}
