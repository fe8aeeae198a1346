/*
 * Hosts a web-based virtual try-on page in a WebView and links it to the device through camera and
 * storage permissions, an image picker and navigation back into the app. onCreate builds the
 * toolbar, chooses between the WebView and a go-to-settings panel, configures the WebView, then
 * loads either a rebuilt share link or a link from the extras through loadUrl. loadUrl also
 * records the only host later allowed to use the page's media permissions. File uploads pass from
 * onShowFileChooser through the filePathCallback field to onActivityResult and
 * deliverFileChooserResult, which hands the chosen image back and clears the field. onResume
 * re-checks permissions on every resume, so returning from system settings updates which view is
 * shown.
 */
package com.app.sugarcosmetics.VirtualTryOn

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import androidx.appcompat.app.AppCompatActivity
import app.navigation.IntentNavigator

class VirtualTryOnActivity : AppCompatActivity() {
    /**
     * Pending upload callback from the page; it is set in onShowFileChooser and cleared once a
     * result is delivered, so it holds at most one request at a time.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Request code that ties the image chooser started in openFileChooser to its result in
     * onActivityResult.
     */
    private val fileChooserRequestCode = 100
    /**
     * Request code for the camera and storage permission prompt, matched in
     * onRequestPermissionsResult.
     */
    private var cameraRequestCode = 200
    /**
     * Set when the activity was opened with a url extra; it makes back navigation also open the
     * home screen instead of only closing.
     */
    private var fromExternalUrl = false
    /**
     * Host of the last http or https page passed to loadUrl; onPermissionRequest grants page media
     * requests only from this host and denies all of them while it is null.
     */
    private var trustedHost: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_virtual_try_on)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).title = "3D Virtual Try-On"
        getSharedPreferences("permissions", MODE_PRIVATE)
        val gotoSettingsButton: Button = findViewById(R.id.vto_gotoSettings)
        gotoSettingsButton.setOnClickListener { openAppSettings() }
        // Either permission being granted is enough to show the WebView; otherwise the system
        // prompt or the settings panel takes over.
        if (hasCameraPermission()) {
            findViewById<LinearLayout>(R.id.vto_gotoSettingsLayout).visibility = View.GONE
            findViewById<WebView>(R.id.mWebView).visibility = View.VISIBLE
        } else {
            requestCameraPermission()
        }
        findViewById<WebView>(R.id.mWebView).settings.javaScriptEnabled = true
        // Settings and the chrome client are applied before any page is loaded, so the first page
        // already runs with them.
        configureWebSettings()
        setupWebChromeClient()
        val url = intent.getStringExtra("url")
        if (url != null) {
            fromExternalUrl = true
            val shareUrl = getString(R.string.vto_iframe_link)
            // Keeps only the text between the first and second question mark, or an empty string
            // when there is none; for example, a url ending in ?sku=12&shade=3 yields
            // sku=12&shade=3, which is appended directly to the vto_iframe_link string.
            val urlParams = url.split("?").getOrElse(1) { "" }
            val loadUrl = "$shareUrl$urlParams"
            Log.d("VTO_URL", loadUrl)
            loadUrl(loadUrl)
        } else {
            // Without a url extra the page comes from the VTO_LINK extra; if that is missing too,
            // nothing is loaded and no host is recorded.
            val loadUrl = intent.extras?.getString(Constants.Bundle.VTO_LINK)
            Log.d("VTO_URL", "$loadUrl")
            loadUrl?.let { loadUrl(it) }
        }
        findViewById<WebView>(R.id.mWebView).settings
            .mediaPlaybackRequiresUserGesture = false
        findViewById<WebView>(R.id.mWebView).webViewClient = object : WebViewClient() {
            // Runs when the page navigates; only links containing the cart address are
            // intercepted, and every other link falls through to the default handling.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                Log.e("VTO Activity", "Function Called")
                request?.let {
                    val url = it.url.toString()
                    // Cart links open the app's own cart screen instead
                    if (url.contains("https://in.store.example/cart")) {
                        // Replaces the activity's own intent with one that opens the home screen
                        // on the cart page and names this screen as the caller, then closes this
                        // screen.
                        intent =
                            Intent(this@VirtualTryOnActivity, HomeScreenActivity::class.java)
                        intent.putExtra(
                            Constants.Activity.ActivityName,
                            Constants.Activity.VirtualTryOnActivity
                        )
                        intent?.putExtra(
                            Constants.Viewpager.CurrentItem,
                            Constants.Viewpager.CartFrag
                        )
                        startActivity(intent)
                        finish()
                    }
                }
                // Returns the default result even after a cart link, so the WebView itself still
                // decides whether to continue loading.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    /**
     * The up arrow closes the screen; every menu item is reported as handled, including ones other
     * than home.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    /**
     * Runs the default back handling first; for a screen opened from an external link it then also
     * opens the home screen through IntentNavigator.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (fromExternalUrl) {
            IntentNavigator.openHomeAfterOrderPlaced(this)
        } else {
            finish()
        }
    }

    /**
     * True when camera or storage read access is granted; either one alone counts, so the settings
     * panel appears only when both are missing.
     */
    private fun hasCameraPermission(): Boolean {
        val isCameraPermissionGranted = androidx.core.content.ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        val isStoragePermissionGranted = androidx.core.content.ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        return isCameraPermissionGranted || isStoragePermissionGranted
    }

    /**
     * Prompts for both permissions only while both are denied; in any other state it shows the
     * settings panel and hides the WebView instead.
     */
    private fun requestCameraPermission() {
        val shouldShowRationale = androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(
            this,
            android.Manifest.permission.CAMERA
        )
        System.out.println("VTO ?? : $shouldShowRationale")
        val isCameraPermissionDenied = androidx.core.content.ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_DENIED
        val isStoragePermissionDenied = androidx.core.content.ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_DENIED
        if (isCameraPermissionDenied && isStoragePermissionDenied) {
            // Camera is listed first, which is why onRequestPermissionsResult checks only
            // grantResults[0].
            androidx.core.app.ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                cameraRequestCode
            )
        } else {
            findViewById<LinearLayout>(R.id.vto_gotoSettingsLayout).visibility = View.VISIBLE
            findViewById<WebView>(R.id.mWebView).visibility = View.GONE
        }
    }

    fun setFilePathCallback(filePathCallback: ValueCallback<Array<Uri>>?) {
        this.filePathCallback = filePathCallback
    }

    private fun setupWebChromeClient() {
        findViewById<WebView>(R.id.mWebView).webChromeClient =
            object : WebChromeClient() {
                override fun onPermissionRequest(request: PermissionRequest) {
                    // Below API 21 the request is neither granted nor denied.
                    if (Build.VERSION.SDK_INT >= 21) {
                        // The page origin's host must exactly match the host recorded by loadUrl;
                        // a page that navigated to another host, or one shown before any host was
                        // recorded, is denied all resources.
                        if (trustedHost != null && request.origin.host == trustedHost) {
                            request.grant(request.resources)
                        } else {
                            request.deny()
                        }
                    }
                }

                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    // The bar is hidden once loading reaches 100 and shown with the current
                    // percentage below that, so each new page load brings it back.
                    if (newProgress == 100) {
                        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                    } else {
                        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
                        findViewById<ProgressBar>(R.id.progress_bar).progress = newProgress
                    }
                    super.onProgressChanged(view, newProgress)
                }

                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: WebChromeClient.FileChooserParams
                ): Boolean {
                    // Storing the callback before starting the picker lets onActivityResult find
                    // it; returning true tells the WebView that this activity will answer through
                    // that callback.
                    setFilePathCallback(filePathCallback)
                    openFileChooser()
                    return true
                }
            }
    }

    /**
     * Opens this app's system details page so the user can grant permissions by hand; on return,
     * onResume refreshes the views.
     */
    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Applies the same rule as hasCameraPermission on every resume, so changes made in system
     * settings show up.
     */
    private fun updatePermissionViews() {
        val isAccessGranted = hasCameraPermission()
        if (isAccessGranted) {
            findViewById<LinearLayout>(R.id.vto_gotoSettingsLayout).visibility = View.GONE
            findViewById<WebView>(R.id.mWebView).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.vto_gotoSettingsLayout).visibility = View.VISIBLE
            findViewById<WebView>(R.id.mWebView).visibility = View.GONE
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denial here leaves the current views as they are; updatePermissionViews in onResume
        // sets the state again.
        if (requestCode == cameraRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                findViewById<LinearLayout>(R.id.vto_gotoSettingsLayout).visibility = View.GONE
                findViewById<WebView>(R.id.mWebView).visibility = View.VISIBLE
            }
        } else if (requestCode == 250) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                findViewById<LinearLayout>(R.id.vto_gotoSettingsLayout).visibility = View.GONE
                findViewById<WebView>(R.id.mWebView).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.vto_gotoSettingsLayout).visibility = View.VISIBLE
                findViewById<WebView>(R.id.mWebView).visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        updatePermissionViews()
    }

    /**
     * JavaScript and DOM storage are on for the try-on page, content URIs are allowed, and every
     * form of file URL access is off.
     */
    private fun configureWebSettings() {
        findViewById<WebView>(R.id.mWebView).apply {
            settings.apply {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                domStorageEnabled = true
                allowContentAccess = true
                allowFileAccess = false
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
            }
        }
    }

    private fun loadUrl(url: String) {
        val scheme = Uri.parse(url).scheme
        if (scheme.equals("https", ignoreCase = true) || scheme.equals("http", ignoreCase = true)) {
            trustedHost = Uri.parse(url).host
            findViewById<WebView>(R.id.mWebView).loadUrl(url)
        }
    }

    /**
     * Starts a system picker limited to openable images; its result returns to onActivityResult
     * under fileChooserRequestCode.
     */
    private fun openFileChooser() {
        var i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "image/*"
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), fileChooserRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are ignored, and with no pending callback there is
        // nothing to answer.
        if (requestCode == fileChooserRequestCode) {
            if (filePathCallback == null && filePathCallback == null) {
                return
            } else {
                if (data != null && resultCode == Activity.RESULT_OK) {
                    data.data
                }
                if (filePathCallback != null) {
                    deliverFileChooserResult(requestCode, resultCode, data)
                } else if (filePathCallback != null) {
                    filePathCallback = null
                }
            }
        }
    }

    /**
     * Answers the page with exactly one image URI built from the result's data string, or with
     * null when the picker was cancelled or returned no data, then clears the callback so a later
     * upload can be requested.
     */
    private fun deliverFileChooserResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val callback = filePathCallback
        if (requestCode == fileChooserRequestCode && callback != null) {
            var results: Array<Uri>? = null
            if (data != null && resultCode == Activity.RESULT_OK) {
                val dataString = data.dataString
                if (dataString != null) {
                    results = arrayOf(Uri.parse(dataString))
                }
            }
            // The callback is answered even when results is null, so every chooser opened by the
            // page gets a reply.
            callback.onReceiveValue(results)
            filePathCallback = null
        }
    }

    /**
     * The back key walks the WebView's own history first; only when there is no previous page does
     * the default handling, and with it onBackPressed, take over.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Check if the key event was the Back button and if there's history
        if (keyCode == KeyEvent.KEYCODE_BACK && findViewById<WebView>(R.id.mWebView).canGoBack()) {
            findViewById<WebView>(R.id.mWebView).goBack()
            return true
        }
        // Otherwise fall back to the default key handling
        return super.onKeyDown(keyCode, event)
    }
}
