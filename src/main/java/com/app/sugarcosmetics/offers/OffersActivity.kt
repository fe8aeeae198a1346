/*
 * Shows the current customer's offers in a vertical list, or an empty state when the server
 * reports failure. onCreate sets up the toolbar and then calls loadOffers with the customer id
 * from the session preferences. loadOffers builds a SugarHttpHandler whose execute() asks the
 * lazily created OffersViewModel for the offers and observes the result. A success response fills
 * the RecyclerView through setupRecycler, and a failure response swaps the content for the
 * empty-state layout. onClick handles taps on views with id root by opening the url of the
 * OfferResBody stored in the view's tag.
 */
package com.app.sugarcosmetics.offers

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navigation.IntentNavigator
import app.offers.adapter2.OffersAdapter
import app.offers.adapter2.OffersViewModel
import app.offers.adapter2.SpacingDecoration
import app.session.SessionPreferences
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.offers.OfferResBody
import com.app.sugarcosmetics.entity.offers.Offers
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver

class OffersActivity : SugarActivity(), View.OnClickListener {

    /**
     * Deferred with lazy, so ViewModelProvider is first asked for the model when getViewModel
     * runs, which is after onCreate has started.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this).get(OffersViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_offers)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        findViewById<TextView>(R.id.toolbar_title).text = "Offers"


        // The id can be null, and it is passed on unchanged to the view model request.
        loadOffers(SessionPreferences.getCustomerId(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is the up arrow enabled above, so it closes the screen. Any other item
        // returns false and is left for other handlers.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        } else {
            return false
        }
    }

    public fun getViewModel(): OffersViewModel {
        return viewModelLazy.value
    }

    public fun setupRecycler(list: ArrayList<OfferResBody>?) {
        val title = findViewById<RecyclerView>(R.id.recycler_view_offers)
        val layoutManager: LinearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        title.layoutManager = layoutManager
        // The decoration is given the index of the last item, so 5 offers give 4 and an empty list
        // gives -1. A null list passes null.
        val itemDecoration = SpacingDecoration(if (list != null) list.size - 1 else null)
        title.addItemDecoration(itemDecoration)
        val adapter = OffersAdapter(this, list)
        title.adapter = adapter

    }

    public fun loadOffers(customerId: String?) {
        object : SugarHttpHandler(this, R.id.layout_offers_root) {
            override fun execute() {
                val offers = getViewModel().getOffers(customerId)
                // If the view model returns null, nothing is observed and the screen keeps its
                // initial layout.
                offers?.observe(this@OffersActivity, object : SugarNonBlockingUiNetworkObserver<Offers, RefreshTokenMainRespone>(findViewById<ProgressBar>(R.id.progressBar), this@OffersActivity, this) {
                    override fun responseIsOkWithFailFromSugarServer(response: Offers?) {
                        super.responseIsOkWithFailFromSugarServer(response)
                        // A server-reported failure hides the whole content area, not just the
                        // list, and shows the empty state instead.
                        findViewById<ConstraintLayout>(R.id.layout_content_offers).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.layout_empty_state).visibility = View.VISIBLE
                    }

                    override fun responseIsOkWithSuccessFromSugarServer(response: Offers?) {
                        super.responseIsOkWithSuccessFromSugarServer(response)
                        // resbody may be null, and it is handed to the adapter as is.
                        setupRecycler(response?.resbody)
                        findViewById<LinearLayout>(R.id.layout_empty_state).visibility = View.GONE
                    }
                })
            }
        }.start()
    }

    public override fun onClick(v: View?) {
        if (v != null && v.id == R.id.root) {
            // The cast is to a nullable type, so a view without this tag yields a null url instead
            // of throwing.
            val link = v.getTag(R.string.tag_offers_body) as OfferResBody?
            val urlString: String? = link?.url
            val bundle = Bundle()
            // Tells the navigator which screen the external link was opened from.
            bundle.putString(Constants.source_Screen_Name, "offers screen")
            IntentNavigator.openExternalLink(this, urlString, bundle)
        }
    }

}
