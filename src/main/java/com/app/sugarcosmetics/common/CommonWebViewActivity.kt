/*
 * Shows a web page in a full-screen WebView, taking the page and the toolbar title from a Menu
 * passed in the launching intent. Back presses move through the WebView history until none is
 * left. The toolbar up button closes the screen, and a WebChromeClient drives a progress bar while
 * pages load.
 */
package com.app.sugarcosmetics.common

import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Menu
import androidx.appcompat.app.AppCompatActivity

class CommonWebViewActivity : AppCompatActivity() {

	companion object{

	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_common_web_view)
		val toolbar: Toolbar = findViewById(R.id.toolbar)
		setSupportActionBar(toolbar)
		val actionBar = supportActionBar
		actionBar?.setDisplayShowTitleEnabled(false)
		actionBar?.setDisplayHomeAsUpEnabled(true)
		actionBar?.setDisplayShowHomeEnabled(true)

		if(intent != null) {
			// When the extra is absent, nothing loads and the title stays unset; a Menu with a
			// null url sets only the title.
			val menu = intent?.getParcelableExtra<Menu>(Constants.Intent.Menu)
			if (menu != null) {
				val url = menu.url
				findViewById<TextView>(R.id.toolbar_title).text = menu.title
				if (url != null) {
					loadUrl(url)
				}
			}
		}

		// These run after loadUrl has been called, so they change the WebView after the load was
		// requested.
		initWebSettings()
		setupWebChromeClient()
	}

	override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
		// Back steps through the page history first, and the default handling runs only when there
		// is no page to go back to.
		if (keyCode == KeyEvent.KEYCODE_BACK
			&& findViewById<WebView>(R.id.webView1).canGoBack()
		) {
			findViewById<WebView>(R.id.webView1).goBack()
			return true
		}
		return super.onKeyDown(keyCode, event)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == android.R.id.home) {
			finish()
		}

		// This returns true for every item, so each one counts as handled even when it is not the
		// home button.
		return true
	}

	fun initWebSettings() {
		findViewById<WebView>(R.id.webView1).settings.javaScriptEnabled = true
		findViewById<WebView>(R.id.webView1).settings.loadWithOverviewMode = true
		findViewById<WebView>(R.id.webView1).settings.useWideViewPort = true
		findViewById<WebView>(R.id.webView1).settings.domStorageEnabled = true
	}

	fun loadUrl(url: String) {
		findViewById<WebView>(R.id.webView1).loadUrl(url)
	}

	fun setupWebChromeClient() {
		findViewById<WebView>(R.id.webView1).webChromeClient = object : WebChromeClient() {
			// The bar shows again when a new load reports less than 100, and it hides once
			// progress reaches exactly 100.
			override fun onProgressChanged(view: WebView, progress: Int) {
				super.onProgressChanged(view, progress)
				findViewById<ProgressBar>(R.id.progressBar).progress = progress
				if (progress < 100 && findViewById<ProgressBar>(R.id.progressBar).visibility == View.GONE) {
					findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
				}
				if (progress == 100) {
					findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
				}
			}
		}
	}
}
