package com.app.sugarcosmetics.homescreen.view.fragments

import app.adapters.CartFragmentAdapter
import app.adapters.GwpProductAdapter
import app.adapters.PromotionAdapter
import app.adapters.UpsellAdapter
import android.animation.LayoutTransition
import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import refresh.Refreshable
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.homeV2.CartBestsellerResponse
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import decoration.ItemSpacingDecoration
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import helpers.AuthHelper
import kotlinx.coroutines.CoroutineScope
import app.session.SessionPreferences

/**
 * Binds the cart screen from a CartDetailResponse and acts as click, observer, refresh and auth
 * listener for its views.
 */
class CartFragment : Fragment(), View.OnClickListener, Observer<Any>, CartFragmentAdapter.ValueChangeListener,
    Refreshable, SwipeRefreshLayout.OnRefreshListener, AuthHelper.AuthHelperListener, CoroutineScope {
    private var adapter: PromotionAdapter? = null
    private var cartMessage: String? = null
    private var adapter2: CartFragmentAdapter? = null
    private var adapter3: GwpProductAdapter? = null
    private var bagQuantity: Double? = null
    private var appliedOfferCode: String = ""

    companion object {
        /**
         * This flag lives in the companion object, so it is shared by every instance in the
         * process.
         */
        var isCartVisible: Boolean = false
    }

    fun setupOffersView(storeID: String?) {
        val textOffers = view?.findViewById<TextView>(R.id.text_header_offers)
            textOffers?.text = "Apply COUPON"
            view?.findViewById<View>(R.id.content_view_all_offers)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.content_apply_coupon)?.visibility = View.GONE
            view?.findViewById<ImageButton>(R.id.button_remove_offer_cart)?.setOnClickListener(this)
            // These tags reset the coupon to not applied with no code, so a later click reads a
            // clean state.
            view?.findViewById<TextView>(R.id.textview_customer_deatil_offer)?.setTag(R.string.tag_applied, false)
            view?.findViewById<TextView>(
                R.id.textview_customer_deatil_offer
            )
                ?.setTag(R.string.tag_coupon_code, null)
            view?.findViewById<ConstraintLayout>(R.id.cl_view_all_offers)?.setOnClickListener(this)
            view?.findViewById<Button>(R.id.button_apply_offers)?.setOnClickListener(this)

    }

    fun setCartMessage(message: String?){
        cartMessage  = message
    }

    fun setupBestsellers(response: CartBestsellerResponse) {
        // The adapter is built only once. Later calls find an adapter already set and change
        // nothing, so the list keeps the first response's data. Only the first entry of resbody is
        // read.
        if (view?.findViewById<RecyclerView>(R.id.recycler_view_cart_bestsellers)?.adapter == null) {
            adapter = PromotionAdapter(
                response.resbody?.get(0)?.contentData,
                activity as AppCompatActivity,
                this,
                response.resbody?.get(0)?.sequence,
                response.resbody?.get(0)?.title,
                response.resbody?.get(0)?.layoutType
            )
            view?.findViewById<RecyclerView>(R.id.recycler_view_cart_bestsellers)?.layoutManager =
                LinearLayoutManager(activity as AppCompatActivity, RecyclerView.HORIZONTAL, false)
            view?.findViewById<RecyclerView>(R.id.recycler_view_cart_bestsellers)
                ?.addItemDecoration(ItemSpacingDecoration())
            view?.findViewById<RecyclerView>(R.id.recycler_view_cart_bestsellers)?.adapter = adapter
        }
    }

    fun setBagQuantity(bag_quantity: Double?) {
        (activity as HomeScreenActivity).apply {
            cartCountLiveData.value = bag_quantity?.toString()
        }
        bagQuantity = bag_quantity
    }

    fun showAddress(hostActivity: AppCompatActivity) {

        val user = SessionPreferences.getUserObject(hostActivity)
        val pref = context?.getSharedPreferences(
            SessionPreferences.prefsName,
            Context.MODE_PRIVATE
        )
        // A null context means the fragment is detached, and the address section is left
        // untouched.
        if (pref != null) {
            // A checkout address takes precedence over the saved address. With neither key
            // present, the default address is fetched for the stored user, and nothing happens if
            // no user is stored.
            if (pref.contains(Constants.Preferences.address) || pref.contains(Constants.Preferences.checkOutAddress)) {

                // If the key exists but the stored address reads as null, the address views keep
                // whatever they showed before.
                if (pref.contains(Constants.Preferences.checkOutAddress)) {
                    val address =
                        SessionPreferences.getCheckOutAddress(hostActivity)
                    if (address != null) {
                        view?.findViewById<View>(R.id.address_view_details)?.visibility =
                            View.VISIBLE
                        view?.findViewById<View>(R.id.view_dotted_line)?.visibility = View.VISIBLE
                        val addrName =
                            (address.first_name + " " + address.last_name)
                        view?.findViewById<TextView>(R.id.textview_deliveringTo_name)?.text =
                            addrName
                        view?.findViewById<TextView>(R.id.textview_address)?.text =
                            address.address1 + " " + address.address2
                        val content = SpannableString("CHANGE")
                        content.setSpan(UnderlineSpan(), 0, content.length, 0)
                        pref.contains(Constants.Preferences.checkOutAddress)
                        view?.findViewById<ImageButton>(R.id.button_change)
                            ?.setOnClickListener(this)
                    }
                } else if (pref.contains(Constants.Preferences.address)) {
                    val address = SessionPreferences.getAddress(hostActivity)
                    address?.let {
                        view?.findViewById<View>(R.id.address_view_details)?.visibility =
                            View.VISIBLE
                        view?.findViewById<View>(R.id.view_dotted_line)?.visibility = View.VISIBLE
                        val addrName = it.first_name + " " + it.last_name
                        view?.findViewById<TextView>(R.id.textview_deliveringTo_name)?.text =
                            addrName
                        view?.findViewById<TextView>(R.id.textview_address)?.text =
                            it.address1 + " " + it.address2
                        val content = SpannableString("CHANGE")
                        content.setSpan(UnderlineSpan(), 0, content.length, 0)
                        // Only the saved-address branch makes the whole details row clickable. The
                        // checkout branch wires just the change button.
                        view?.findViewById<View>(R.id.address_view_details)
                            ?.setOnClickListener(this)
                        view?.findViewById<ImageButton>(R.id.button_change)
                            ?.setOnClickListener(this)
                    }
                }

            } else {
                user?.let { fetchDefaultAddress(it.customerId) }
            }
        }
    }


    fun bindCartResponse(response: CartDetailResponse?) {
        // A fresh LayoutTransition on each bind animates the visibility changes that follow.
        view?.findViewById<ConstraintLayout>(R.id.fragment_cart_holder)?.layoutTransition = LayoutTransition()
        response?.resbody?.offers?.text
        getUpsellMatchedProducts(response?.resbody)
        if (response?.resbody?.offers?.upsell == null) {
            view?.findViewById<RecyclerView>(R.id.recycler_view_upsell)?.visibility =
                View.GONE
            view?.findViewById<TextView>(R.id.text_bonus_offer)?.visibility = View.GONE
        } else {
            // This reuses the recycler's existing UpsellAdapter and replaces its list in place. If
            // no such adapter is set, the list is not updated, but the section is still made
            // visible.
            response.resbody?.offers?.upsell?.let {
                val upsellAdapter = view?.findViewById<RecyclerView>(R.id.recycler_view_upsell)?.adapter as UpsellAdapter?
                upsellAdapter?.upsellList?.clear()
                upsellAdapter?.upsellList?.addAll(it)
                upsellAdapter?.notifyDataSetChanged()
                view?.findViewById<RecyclerView>(R.id.recycler_view_upsell)?.visibility =
                View.VISIBLE
            view?.findViewById<TextView>(R.id.text_bonus_offer)?.visibility = View.VISIBLE
            }?:run{
                view?.findViewById<RecyclerView>(R.id.recycler_view_upsell)?.visibility =
                    View.GONE
                view?.findViewById<TextView>(R.id.text_bonus_offer)?.visibility = View.GONE
            }


        }
        // These updates are skipped while the adapters are null.
        adapter2?.updateProducts(getCartProducts(response?.resbody))
        adapter3?.submitList(getGwpProducts(response?.resbody))
        showInvoice(response?.resbody?.invoice)
        // Offer details are shown only for a non-empty gift-with-purchase list. The list is
        // recomputed from the same body on each call.
        if(getGwpProducts(response?.resbody)?.isNullOrEmpty() == false){
            showOfferDetails(getGwpProducts(response?.resbody))
        }
        setPaymentMode(response?.resbody?.payment_mode)
        println("Cart value 2: ${response?.resbody?.payment_mode?.razorpay_offers}${response?.resbody?.payment_mode?.data}")

        showGwpDialog(response?.resbody?.gwp_products)

        // The empty state shows when resbody is null or the message contains "Cart is empty", and
        // hides otherwise. This check runs after the adapters and invoice have been bound, so
        // those steps also run on a null body.
        if(response?.resbody != null) {
            if(response.message?.contains("Cart is empty") == true)
                view?.findViewById<LinearLayout>(R.id.layout_empty_state)?.visibility = View.VISIBLE
            else
                view?.findViewById<LinearLayout>(R.id.layout_empty_state)?.visibility = View.GONE
        } else
            view?.findViewById<LinearLayout>(R.id.layout_empty_state)?.visibility = View.VISIBLE
        // This pushes the quantity to the activity's live data, so the badge follows every bind.
        setBagQuantity(response?.resbody?.bag_quantity)
        setCartAmountThreshold(response?.resbody)
        setCartMessage(response?.resbody?.cartMessageText)
        setGiftCardPrice(response?.resbody?.giftCardPrice)
        setPaymentOptions(response?.resbody?.paymentOption)
        initWishList()
        setLoyaltyDetails(response?.resbody?.loyalty_details)
        showDiscountSummary(response?.resbody)
        // Both trackers receive the same values. Total and discount are converted to Double, and
        // null stays null.
        AnalyticsTracker2.logCartValue(
            response?.resbody?.bag_quantity,
            response?.resbody?.invoice?.total?.toDouble(),
            response?.resbody?.invoice?.discount_code,
            response?.resbody?.products,
            response?.resbody?.invoice?.discount_price?.toDouble()
        )
        AnalyticsTracker.trackCartValue(
            activity as AppCompatActivity,
            response?.resbody?.bag_quantity,
            response?.resbody?.invoice?.total?.toDouble(),
            response?.resbody?.invoice?.discount_code,
            response?.resbody?.products,
            response?.resbody?.invoice?.discount_price?.toDouble()
        )
        updateLastPayment(response?.resbody)
    }

}
