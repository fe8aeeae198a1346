/*
 * Shows the 3D virtual try-on landing screen. onCreate sets up the toolbar, a help bottom sheet
 * and the click handlers, then calls initVTOData. That method asks the view model for try-on data
 * and fills a two-column "buy the look" grid and a vertical collections list, hiding each section
 * whose list comes back empty. onClick sends the "let's try" button to the try-on view with a link
 * built from the session token or the device id, and opens the shared help sheet from two other
 * views. The dialog field is built in onCreate, and the click handlers rely on it being set by
 * then.
 */
package com.app.sugarcosmetics.VirtualTryOn

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Vto.VirtualTryOnData
import com.app.sugarcosmetics.entity.Vto.VtoBuylook
import com.app.sugarcosmetics.entity.Vto.vtoCollections
import com.app.sugarcosmetics.entity.Vto.vtolookItem
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.google.android.material.bottomsheet.BottomSheetDialog

import app.vto.adapters.BuyLookAdapter
import adapters.CollectionsAdapter
import app.analytics.AnalyticsTracker2
import app.navigation.IntentNavigator
import app.network3.ApiClient
import app.session2.UserSession
import tryon.VirtualTryOnViewModel

 class VtoMainActivity : AppCompatActivity() , View.OnClickListener {
    /**
     * Created on first access, which happens inside initVTOData when the fetch starts.
     */
    private val viewModel: VirtualTryOnViewModel by lazy {
        ViewModelProvider(this).get(VirtualTryOnViewModel::class.java)
    }
    /**
     * Assigned in onCreate before any listener that shows it is registered; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dialog: BottomSheetDialog
    val buyLooks = arrayListOf<VtoBuylook>()
    /**
     * Assigned only when the environment name is "qa"; in every other environment it stays
     * uninitialized, so reading it there would throw.
     */
    lateinit var vtoMainBanner: ImageView
   override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vto_main)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.title = "3D Virtual Try-On"

        // Reset the stored permission flags once both are set
        val pref = getSharedPreferences("permissions", Context.MODE_PRIVATE)
        // A stored 0 counts as unset, so camera 1 with storage 0 leaves both values untouched;
        // only when both are non-zero are they cleared together.
        if (pref.getInt("camera", 0) != 0 && pref.getInt("storage", 0) != 0) {
            val editor = pref.edit()
            editor.putInt("camera", 0)
            editor.putInt("storage", 0)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply()
        }

        val buttonLetsTry = findViewById<AppCompatButton>(R.id.button_lets_try)
        buttonLetsTry.setOnClickListener(this)
        val textview_helpful_tips = findViewById<TextView>(R.id.textview_helpful_tips)
        textview_helpful_tips.setOnClickListener(this)

        val imageViewInfo = findViewById<AppCompatImageView>(R.id.imageViewInfo)
        imageViewInfo.setOnClickListener(this)

        dialog = BottomSheetDialog(this)
        val view = getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_helpme_vto, null);

        // This lambda closes the sheet directly; the button_cancel branch in onClick is not used
        // by this view because the activity is not its listener.
        view.findViewById<ImageView>(R.id.button_cancel).setOnClickListener { view ->
            dialog.dismiss()
        }

        // fullScroll with FOCUS_UP jumps the scroll view back to its top.
        findViewById<ImageButton>(R.id.vtoMain_gotoTop).setOnClickListener { view ->
            findViewById<NestedScrollView>(R.id.vtoMain_ScrollView).fullScroll(View.FOCUS_UP)
        }

        dialog.setCancelable(true)
        dialog.setContentView(view)

        // Runs after the dialog is built, so a response arriving later never finds it unset.
        initVTOData()
        if (ApiClient.getEnvironmentName() == "qa") {
            vtoMainBanner = findViewById<ImageView>(R.id.img_vto_banner);
            // The banner click has no action
            vtoMainBanner.setOnClickListener { };
        }

    }

    fun initVTOData() {
        // A logged-in user's session token is preferred; otherwise the device's Android ID, turned
        // into a string, is sent in its place.
        val sessionToken: String? = if (UserSession.getSessionToken() != null) {
            UserSession.getSessionToken()
        } else {
            UserSession.readAndroidId(this).toString()
        };

        object : SugarHttpHandler(){
            override fun execute() {
                if (sessionToken != null) {
                    // If fetchVirtualTryOn returns null, nothing is observed and no toast appears;
                    // otherwise the observer is bound to this activity's lifecycle.
                    viewModel.fetchVirtualTryOn(sessionToken)?.observe(
                        this@VtoMainActivity,
                        object : SugarNonBlockingUiNetworkObserver<VirtualTryOnData, RefreshTokenMainRespone>(
                            findViewById<ProgressBar>(R.id.progressBar),
                            this@VtoMainActivity,
                            this
                        ) {
                            // The base observer's handling runs first, then this screen's own
                            // handling of the data.
                            override fun responseIsOkWithSuccessFromSugarServer(data: VirtualTryOnData?) {
                                super.responseIsOkWithSuccessFromSugarServer(data)

                                // Only statusId 1 with a body counts as success; for example
                                // statusId 0, or 1 with a null resbody, shows the retry toast
                                // instead.
                                if (data?.statusId != null && data.statusId == 1 && data.resbody != null) {
                                    Log.d("vtomain", "Response : $data")
                                    // Made visible before the lists are checked; the collections
                                    // check below can hide it again.
                                    findViewById<LinearLayout>(R.id.vtoMain_TryTheseContent).visibility =
                                        View.VISIBLE
                                    // With looks present the grid is filled; with null or empty
                                    // looks the title and grid are both hidden.
                                    if (!data.resbody?.looks.isNullOrEmpty()) {

                                        showBuyTheLook(
                                            data.resbody?.looks as ArrayList<vtolookItem>
                                        )
                                    } else {
                                        findViewById<TextView>(R.id.textview_buy_the_look).visibility =
                                            View.GONE
                                        findViewById<RecyclerView>(R.id.recyclerview_buy_look).visibility =
                                            View.GONE
                                    }
                                    // Null or empty collections hide the whole block made visible
                                    // above.
                                    if (!data.resbody?.vtoCollections.isNullOrEmpty()) {
                                        showCollections(data.resbody?.vtoCollections as ArrayList<vtoCollections?>)
                                    } else {
                                        findViewById<LinearLayout>(R.id.vtoMain_TryTheseContent).visibility =
                                            View.GONE
                                    }
                                } else {
                                    Toast.makeText(
                                        this@VtoMainActivity,
                                        "Oh no! Please try again later :/",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        })
                } else {
                    Toast.makeText(
                        this@VtoMainActivity,
                        "Oh no! Please try again later :/",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }.start()



    }

    /**
     * A null list leaves the recycler without a layout manager or adapter, so it shows nothing.
     */
    fun showCollections(vtoCollections: ArrayList<vtoCollections?>?) {

        if (vtoCollections != null) {
            findViewById<RecyclerView>(R.id.vtoMain_Collections)
                .setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
            findViewById<RecyclerView>(R.id.vtoMain_Collections)
                .setAdapter(CollectionsAdapter(this, vtoCollections))
        }
    }


    /**
     * Both views are set visible again because an earlier response may have hidden them.
     */
    fun showBuyTheLook(resbody: ArrayList<vtolookItem>) {

        findViewById<TextView>(R.id.textview_buy_the_look).setVisibility(View.VISIBLE)
        findViewById<RecyclerView>(R.id.recyclerview_buy_look).setVisibility(View.VISIBLE)

        // Two columns laid out vertically, so four looks fill two rows.
        findViewById<RecyclerView>(R.id.recyclerview_buy_look).setLayoutManager(
            GridLayoutManager(
                this@VtoMainActivity,
                2,
                GridLayoutManager.VERTICAL,
                false
            )
        )
        // The activity is passed both as the context and as the adapter's third argument.
        findViewById<RecyclerView>(R.id.recyclerview_buy_look).setAdapter(
            BuyLookAdapter(
                this@VtoMainActivity,
                resbody, this
            )
        )


    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish()
        }
        // Returns true for every item, so no selection is ever passed on to the superclass.
        return true
    }

    override fun onClick(view: View?) {
        // A null view or an id with no branch below does nothing.
        val id = view?.id
        when {
            id != null && id == R.id.button_lets_try -> {
                val bundle = Bundle()
                // With token "abc" the link is the customer-id link string followed by "abc";
                // without a token the device-id link string is followed by the device id.
                val sessionToken: String? = UserSession.getSessionToken()
                val deviceID: String = UserSession.readAndroidId(this).toString()

                if (sessionToken != null) {
                    bundle.putString(
                        Constants.Bundle.VTO_LINK,
                        getString(R.string.vto_iframe_link_customer_id) + sessionToken
                    )
                } else {
                    bundle.putString(
                        Constants.Bundle.VTO_LINK,
                        getString(R.string.vto_iframe_link_device_id) + deviceID
                    )
                }

                // The tap is recorded before the try-on view is opened.
                AnalyticsTracker2.trackVirtualTryOnClick()

                IntentNavigator.openVirtualTryOn(this, bundle)

            }
            id != null && id == R.id.imageViewInfo -> {
                dialog.show()
            }
            // Only reached if button_cancel has this activity as its listener; in onCreate it gets
            // its own lambda instead.
            id != null && id == R.id.button_cancel -> {
                dialog.dismiss()
            }
            // The tips text and the info icon both open the same help sheet.
            id != null && id == R.id.textview_helpful_tips -> {
                dialog.show()
            }
        }
    }


}
