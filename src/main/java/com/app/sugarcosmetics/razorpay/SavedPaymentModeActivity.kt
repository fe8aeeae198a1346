/*
 * Shows the user's saved payment cards and lets them delete one. onCreate asks
 * PaymentCardViewModel for the cards. A successful response builds the RecyclerView and adapter in
 * setupCardList, which then calls displayCards. Taps on a view with the delete id send that card's
 * token for deletion. The delete response's items go straight to displayCards, which reuses the
 * existing adapter and switches between the list and the empty state.
 */
package com.app.sugarcosmetics.razorpay

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.payment2.PaymentCardViewModel
import app.payment2.SavedCardAdapter
import app.payment2.VerticalDividerDecoration
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.razorpay.DeleteCardResponse
import com.app.sugarcosmetics.entity.razorpay.FetchCardMainResponse
import com.app.sugarcosmetics.entity.razorpay.FetchCardRequest
import com.app.sugarcosmetics.entity.razorpay.Items
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.razorpay.Razorpay
import kotlinx.android.synthetic.main.activity_saved_payment_mode.*

class SavedPaymentModeActivity : AppCompatActivity(), View.OnClickListener {

    // Lazy, so ViewModelProviders.of runs only on first use, after the activity exists.
    private val cardViewModel by lazy { ViewModelProviders.of(this).get(PaymentCardViewModel::class.java) }
    // Null until the first successful fetch; displayCards uses a safe call, so before that it only
    // toggles visibility.
    var cardAdapter: SavedCardAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saved_payment_mode)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar_title.text = "Payment Methods"

        // The list is built only when this request succeeds.
        fetchCards()


    }

    // Any item other than Up returns false, so it is not consumed here.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return false
    }


    // Each successful fetch creates a new Razorpay instance and a new adapter, and passes this
    // activity to the adapter.
    private fun setupCardList(items: ArrayList<Items>?) {
        recycler_view_cards.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val razorpay = Razorpay(this)
        cardAdapter = SavedCardAdapter(items, this, razorpay)
        recycler_view_cards.addItemDecoration(VerticalDividerDecoration(this))
        recycler_view_cards.adapter = cardAdapter
        displayCards(items)
    }

    // The token comes from the view's tag under R.string.tag_token; a null tag passes through, but
    // a non-String tag fails the cast.
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.image_view_card_delete -> {
                deleteCard(view.getTag(R.string.tag_token) as String?)
            }
        }
    }


    // On success, the response's items are the cards that remain, so an empty or null list
    // switches the screen to the empty state.
    private fun deleteCard(token: String?) {
        object : SugarHttpHandler() {
            override fun execute() {
                cardViewModel.deleteCard(
                    FetchCardRequest(token)
                )?.observe(this@SavedPaymentModeActivity, object : SugarBlockingUiNetworkObserver<DeleteCardResponse, RefreshTokenMainRespone>(
                    this@SavedPaymentModeActivity, this
                ) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: DeleteCardResponse?) {
                        super.responseIsOkWithSuccessFromSugarServer(response)
                        val items: ArrayList<Items>? = response?.resbody?.items
                        displayCards(items)
                    }
                })
            }
        }.start()
    }


    private fun fetchCards() {
        object : SugarHttpHandler() {
            override fun execute() {
                cardViewModel.fetchCard(
                    FetchCardRequest()
                )?.observe(this@SavedPaymentModeActivity,
                    object : SugarBlockingUiNetworkObserver<FetchCardMainResponse, RefreshTokenMainRespone>(this@SavedPaymentModeActivity, this) {
                        override fun responseIsOkWithSuccessFromSugarServer(response: FetchCardMainResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(response)
                            val items: ArrayList<Items>? = response?.resbody?.items
                            setupCardList(items)
                        }

                    })
            }
        }.start()
    }

    // Example: three items show the list and the secure layout and submit the items. Null or zero
    // items hide both and leave the adapter's old rows unchanged.
    fun displayCards(items: ArrayList<Items>?) {
        if (items != null && items.size > 0) {
            list_cardview.visibility = View.VISIBLE
            layout_empty_state.visibility = View.GONE
            cardAdapter?.submitList(items)
            layout_secure.visibility = View.VISIBLE
        } else {
            list_cardview.visibility = View.GONE
            layout_empty_state.visibility = View.VISIBLE
            layout_secure.visibility = View.GONE
        }
    }

}
