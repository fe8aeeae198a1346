package com.app.sugarcosmetics.productscreen.fragments

import adapters.ChooseProductAdapter
import adapters.ChooseVariantAdapter
import app.adapter.OffersAdapter
import app.adapter.ProductOptionsAdapter
import app.adapter.ShadePagerAdapter
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import analytics.EventTracker
import analytics.RemoteConfigHelper
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import auth.AuthHelper
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.entity.product.SimilarProduct
import com.app.sugarcosmetics.entity.review.ImageWithReview
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.app.sugarcosmetics.review.activity.AllPhotoSliderActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.google.android.material.snackbar.Snackbar
import databinding.FragmentProductBinding
import app.dialog.ConfirmDialog
import kotlinx.android.synthetic.main.fragment_product.*
import listener.OfferItem
import app.navigation.IntentNavigator
import org.koin.android.ext.android.inject
import app.session.SessionPreferences

/**
 * Product detail screen. It also receives offer item callbacks and remote config updates.
 */
class ProductFragment : Fragment(), View.OnClickListener, OfferItem, RemoteConfigHelper.Listener {
    private var validator: br.com.ilhasoft.support.validation.a_2? = null
    var productId: String? = null
    var collectionId: Long? = null
    var reviewRequest: ReviewRequest? = null
    var productScreenResponse: ProductScreenResponse? = null
    var productId2: Long? = null

    lateinit var wishList: WishList
    private var sugarType = 0
    /**
     * Wishlist and add-to-bag taps depend on this. While it is null they do nothing.
     */
    private var selectedVariant: Variants? = null
    private var product: Product? = null
    val viewModel: ProductScreenViewModel by inject()
    private var offersAdapter: OffersAdapter? = null
    private lateinit var fragmentProductBinding: FragmentProductBinding
    private lateinit var imageAdapter: ShadePagerAdapter
    private lateinit var dialog: ProductOptionsAdapter
    private var giftCardProduct: ProductWithGiftCard?       = null
    private var giftCardOptions: ProductOptionsGiftCard?    = null
    private var singleProduct: SingleProduct?               = null
    /**
     * When this view is null or its text is empty, no bag quantity is passed to the review screen.
     */
    private var bagQuantityText: TextView? = null
    private lateinit var wishListItems: ArrayList<GetWishListResponseBody>
    private val recommendationViewModel: RecommendationViewModel by inject()
    val cartViewModelLazy: com.app.sugarcosmetics.CartViewModel by inject()
    var screenName:String                 = ""
    private var cartId:String             = ""
    /**
     * The first three entries back the three review image views, by position.
     */
    var imageUrls: ArrayList<String>      = ArrayList()
    var collectionType:String             = ""
    var productLiveData: MutableLiveData<Product> = MutableLiveData()
    /**
     * A single listener serves every clickable view on the screen, and the data for each click
     * travels in the view's tags.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.review_image_view_1 -> {
                // Assumes imageUrls holds at least one entry. The views for indices 1 and 2 need
                // two and three entries.
                val imageUrl = imageUrls[0]
                val list = imageUrls
                val bundle = Bundle()
                // Falls back to "Product" when the toolbar has no title.
                if (toolbar.title != null) {
                    bundle.putString(Constants.Bundle.title, toolbar.title.toString())
                } else {
                    bundle.putString(Constants.Bundle.title, "Product")
                }
                bundle.putString(Constants.Bundle.selectedImageReview, imageUrl)
                // The whole list goes along with the selected URL so the slider can page through
                // every image.
                bundle.putStringArrayList(Constants.Bundle.allImageReview, list)
                val intent = Intent(activity as AppCompatActivity, AllPhotoSliderActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            R.id.image_view_2 -> {
                val imageUrl = imageUrls[1]
                val list = imageUrls
                val bundle = Bundle()
                if (toolbar.title != null) {
                    bundle.putString(Constants.Bundle.title, toolbar.title.toString())
                } else {
                    bundle.putString(Constants.Bundle.title, "Product")
                }
                bundle.putString(Constants.Bundle.selectedImageReview, imageUrl)
                bundle.putStringArrayList(Constants.Bundle.allImageReview, list)
                val intent = Intent(activity as AppCompatActivity, AllPhotoSliderActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            R.id.image_view_3 -> {
                val imageUrl = imageUrls[2]
                val list = imageUrls
                val bundle = Bundle()
                if (toolbar.title != null) {
                    bundle.putString(Constants.Bundle.title, toolbar.title.toString())
                } else {
                    bundle.putString(Constants.Bundle.title, "Product")
                }
                bundle.putString(Constants.Bundle.selectedImageReview, imageUrl)
                bundle.putStringArrayList(Constants.Bundle.allImageReview, list)
                val intent = Intent(activity as AppCompatActivity, AllPhotoSliderActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            R.id.other_customer_image_product -> {
                // Both tags must be set by whoever binds this image. A tag of another type makes
                // the cast throw.
                val result = v?.getTag(R.string.tag_other_customer_review) as ImageWithReview?
                val imageList = v?.getTag(R.string.tag_all_other_customer_review) as ArrayList<ImageWithReview>?
                val bundle = Bundle()
                if (toolbar.title != null) {
                    bundle.putString(Constants.Bundle.title, toolbar.title.toString())
                } else {
                    bundle.putString(Constants.Bundle.title, "Product")
                }
                bundle.putParcelable(Constants.Bundle.selectedImageReview, result)
                bundle.putParcelableArrayList(Constants.Bundle.allImageReview, imageList)
                IntentNavigator.openImageReviews(requireActivity() as AppCompatActivity, bundle)
            }
            R.id.tv_photo_view_all -> {
                val bundle = Bundle()
                // Id and sugar type are added only when known. The title may be null.
                productId2?.let { bundle.putLong(Constants.Bundle.Product_Id, it) }
                productScreenResponse?.resbody?.sugar_type?.let { bundle.putInt(Constants.Bundle.sugarType, it) }
                bundle.putString(Constants.Bundle.title, productScreenResponse?.resbody?.title)
                IntentNavigator.openAllReviews(this, bundle, Constants.RequestCode.review)
            }
            R.id.textview_image_more_count -> {
                val bundle = Bundle()
                productId2?.let { bundle.putLong(Constants.Bundle.Product_Id, it) }
                productScreenResponse?.resbody?.sugar_type?.let { bundle.putInt(Constants.Bundle.sugarType, it) }
                bundle.putString(Constants.Bundle.title, productScreenResponse?.resbody?.title)
                IntentNavigator.openAllReviews(this, bundle, Constants.RequestCode.review)
            }
            // Any failure here is caught and printed, so no review screen opens. That includes a
            // missing variant tag, since the cast to Variants is non-null.
            2131363997 -> {
                try {
                    val bundle = Bundle()
                    val review = v?.getTag(R.string.tag_review) as ReviewRequest?
                    val variants = v?.getTag(R.string.tag_variant) as Variants
                    bundle.putParcelable(Constants.Bundle.review, review)
                    bundle.putParcelable(Constants.Bundle.product, productScreenResponse?.resbody)
                    bundle.putParcelable(Constants.Bundle.variant, variants)
                    // productId is the string form shared as the navigation URL. The Long
                    // productId2 is what the all-reviews screens get.
                    bundle.putString(Constants.Bundle.SHARE_NAV_URL, productId)
                    bundle.putString(Constants.Bundle.title, productScreenResponse?.resbody?.title)
                    bundle.putString(Constants.Bundle.imageSrc, productScreenResponse?.resbody?.image?.src)
                    productScreenResponse?.resbody?.id?.let { bundle.putLong(Constants.Bundle.Product_Id, it) }
                    productScreenResponse?.resbody?.sugar_type?.let { bundle.putInt(Constants.Bundle.sugarType, it) }
                    // Bag quantity is forwarded only when the text is non-empty. Non-numeric text
                    // makes toInt throw, which the catch below absorbs.
                    if (bagQuantityText?.text?.toString()?.isNotEmpty() == true) {
                        bundle.putInt(Constants.Bundle.Bag_Quantity, bagQuantityText?.text.toString().toInt())
                    }
                    IntentNavigator.openReview(this, bundle, Constants.RequestCode.review)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.textview_write_review -> {
                // Logged-out users get a confirm dialog whose positive button opens login and
                // whose negative button does nothing.
                AuthHelper.checkLogin(activity as AppCompatActivity, object : AuthHelper.AuthHelperListener {
                    override fun onNotLoggedIn(message: String?) {
                        ConfirmDialog.create(activity as AppCompatActivity, resources.getString(R.string.title_login_for_review))
                        ConfirmDialog.positiveButton({ IntentNavigator.openLogin(this@ProductFragment) })
                        ConfirmDialog.negativeButton({ })
                    }

                    override fun onLoggedIn(message: String?) {
                        // Opening the write-review screen is deferred to the handler's request()
                        // callback, triggered by start().
                        val sugarHttpHandler = object : SugarHttpHandler() {
                            override fun request() {
                                openWriteReview(v)
                            }
                        }
                        sugarHttpHandler.start()
                    }
                })
            }
            2131362014 -> {
                val chooseProductAdapter = recyclerview_chooseProduct.adapter as? ChooseProductAdapter
                val options = chooseProductAdapter?.getOptions()
                if (options != null) {
                    // Every option of the kit must have a variant picked
                    if (options.filter { it.product_options_kit == null }.map { it.title }.toList().isEmpty()) {
                        val product = fragmentProductBinding.product
                        if (isInStock(fragmentProductBinding.variant)) {
                            // The emptiness check above ensures no option has a null
                            // product_options_kit, so this list holds only kits. The cast assumes
                            // map produced an ArrayList.
                            val kits = options.map { it.product_options_kit }.toList() as ArrayList<ProductOptionsKit>
                            // Takes the id of the product's first variant, so the product must
                            // have at least one variant or get(0) throws.
                            val kit = ProductWithKit(product?.id, product?.variants?.get(0)?.id, null, null,
                                kits, collectionId, 0)
                            // The collection id is saved only when known, and before the kit is
                            // added to the cart.
                            collectionId?.let { SessionPreferences.saveCollectionId(requireContext(), it) }
                            addKitToCart(kit)
                        } else {
                            Snackbar.make(button_choose_product_add_to_cart,
                                resources.getString(R.string.title_out_of_stock_build_your_own_box),
                                Snackbar.LENGTH_LONG).apply { show() }
                        }
                    } else {
                        Snackbar.make(button_choose_product_add_to_cart,
                            resources.getString(R.string.title_pick_a_variant),
                            Snackbar.LENGTH_LONG).apply { show() }
                    }
                }
            }
            2131362017 -> {
                val chooseProductAdapter = recyclerview_chooseProduct.adapter as? ChooseProductAdapter
                val options = chooseProductAdapter?.getOptions()
                if (options != null) {
                    // Every option of the kit must have a variant picked
                    if (options.filter { it.product_options_kit == null }.map { it.title }.toList().isEmpty()) {
                        val product = fragmentProductBinding.product
                        if (isInStock(fragmentProductBinding.variant)) {
                            val kits = options.map { it.product_options_kit }.toList() as ArrayList<ProductOptionsKit>
                            val kit = ProductWithKit(product?.id, product?.variants?.get(0)?.id, null, null,
                                kits, collectionId)
                            collectionId?.let { SessionPreferences.saveCollectionId(requireContext(), it) }
                            addKitToCart(kit)
                        } else {
                            Snackbar.make(button_choose_product_add_to_cart,
                                resources.getString(R.string.title_out_of_stock_build_your_own_box),
                                Snackbar.LENGTH_LONG).apply { show() }
                        }
                    } else {
                        Snackbar.make(button_choose_product_add_to_cart,
                            resources.getString(R.string.title_pick_a_variant),
                            Snackbar.LENGTH_LONG).apply { show() }
                    }
                }
            }
            // The clicked variant and its index are stored as tags on recyclerview_chooseProduct
            // before the adapter rebinds, so later reads see this selection.
            2131362193 -> {
                val variants = v?.getTag(R.string.tag_clicked_variants) as? Variants
                val chooseVariantAdapter = v?.tag as ChooseVariantAdapter?
                chooseVariantAdapter?.setSelectedVariantId(variants?.id.toString())
                recyclerview_chooseProduct.setTag(R.string.tag_clicked_variants, variants)
                val index = v?.getTag(R.string.tag_index) as? Int
                recyclerview_chooseProduct.setTag(R.string.tag_clicked_variants, variants)
                recyclerview_chooseProduct.setTag(R.string.tag_index, index)
                chooseVariantAdapter?.notifyDataSetChanged()
                selectKitVariant(variants)
            }
            R.id.snackbar_action -> {
                // The hosting activity must be a ProductScreenActivity for this cast to succeed,
                // and the same applies to the bag and offers handlers.
                IntentNavigator.openCart(activity as ProductScreenActivity, Constants.Activity.productScreenActivity)
            }
            // Order matters: the variant is selected before it is shown, stock and wishlist state
            // follow it, and the share URL uses the variant's own handle.
            2131362194 -> {
                val variants = v?.getTag(R.string.tag_variant) as Variants
                selectVariant(variants)
                showVariant(variants, product)
                updateStock(variants)
                updateWishListState(variants)
                updateShareUrl(variants.handle)
            }
            // Unlike regular variants, a gift card variant shares the product's handle rather than
            // its own.
            R.id.constraintlayout_gift_card_variants -> {
                val variants = v?.getTag(R.string.tag_gift_variant) as Variants
                selectGiftCardVariant(variants)
                showVariant(variants, product)
                updateStock(variants)
                updateWishListState(variants)
                updateShareUrl(product?.handle)
            }
            2131362203 -> {
                AnalyticsEvents.trackGoToBag(activity as Context)
                IntentNavigator.openCart(activity as ProductScreenActivity, Constants.Activity.productScreenActivity)
            }
            2131363996 -> {
                // The label shows the state after toggle() runs: an expanded list gets "more"
                // because it is about to collapse. Both branches send the same analytics.
                if (offersAdapter?.isExpanded() == true) {
                    txtview_show_more.text = txtview_show_more.resources.getString(R.string.more)
                    AnalyticsTracker.offersToggled(context, resources.getString(R.string.title_available_offers),
                        fragmentProductBinding.product?.title, fragmentProductBinding.product?.product_type)
                    EventTracker.offersToggled(activity as ProductScreenActivity,
                        resources.getString(R.string.title_available_offers),
                        fragmentProductBinding.product?.title, fragmentProductBinding.product?.product_type)
                } else {
                    txtview_show_more.text = txtview_show_more.resources.getString(R.string.less)
                    AnalyticsTracker.offersToggled(context, resources.getString(R.string.title_available_offers),
                        fragmentProductBinding.product?.title, fragmentProductBinding.product?.product_type)
                    EventTracker.offersToggled(activity as ProductScreenActivity,
                        resources.getString(R.string.title_available_offers),
                        fragmentProductBinding.product?.title, fragmentProductBinding.product?.product_type)
                }
                // Toggle comes after the label and analytics, so isExpanded() above still reads
                // the old state.
                offersAdapter?.toggle()
            }
            R.id.button_submit -> {
                EventTracker.pincodeCheck(requireActivity(), "product_detail_screen")
                // Only the length is checked here, so exactly six characters are sent on. Any
                // other length shows the error in the web view instead.
                if (editext_pincode.text?.length == 6) {
                    checkPincode(editext_pincode.text?.toString())
                } else {
                    // The error text is loaded as HTML with no base URL and no MIME type, after
                    // JavaScript is switched on for this view.
                    textview_pincode_message.settings.javaScriptEnabled = true
                    textview_pincode_message.loadDataWithBaseURL(null,
                        textinput_pincode.resources.getString(R.string.title_pincode_should_valid_error_pdp),
                        null, "charset=UTF-8", null)
                    textview_pincode_message.visibility = View.VISIBLE
                }
            }
            2131362064 -> {
                AuthHelper.checkLogin(activity as AppCompatActivity, object : AuthHelper.AuthHelperListener {
                    override fun onNotLoggedIn(message: String?) {
                        ConfirmDialog.create(activity as AppCompatActivity, resources.getString(R.string.title_login_for_wishlist))
                        ConfirmDialog.positiveButton({ IntentNavigator.openLogin(this@ProductFragment) })
                        ConfirmDialog.negativeButton({ })
                    }

                    override fun onLoggedIn(message: String?) {
                        // A null wishlisted value, for example with no selected variant, matches
                        // neither branch, so the tap does nothing once logged in.
                        val wishlisted = selectedVariant?.isWishlisted
                        if (wishlisted == true) {
                            // wishList is lateinit and must be initialized before a logged-in
                            // wishlist tap, or access throws.
                            removeFromWishList(wishList, v)
                        } else if (wishlisted == false) {
                            addToWishList(wishList, v)
                        }
                    }
                })
            }
            // The action depends on the visible button text matching one of four string resources.
            // Text matching none of them does nothing.
            2131362039 -> {
                val button = v as AppCompatTextView?
                val buttonText = button?.text.toString()
                // The button text tells whether to add to cart or to open the collection
                if (buttonText == button?.resources?.getString(R.string.title_add_to_cart_collection)) {
                    val product = button?.getTag(R.string.tag_recently_viewed_add_to_cart) as? RecentlyViewedProduct
                    // The position comes from the tag on button_recently_viewed_add_to_cart, not
                    // from the clicked view.
                    val position = button_recently_viewed_add_to_cart.getTag(R.string.position_recently) as? Int
                    // A recently viewed item is added with the current screen's collectionId and a
                    // trailing 0.
                    val cartProduct = SingleProduct(product?.product_id, product?.variant_id, null, null,
                        collectionId, 0)
                    AnalyticsTracker.recentlyViewedAddToCart(activity as AppCompatActivity, "Product Screen",
                        fragmentProductBinding.product?.title, fragmentProductBinding.variant?.title, position,
                        product?.title, product?.variant_title)
                    EventTracker.recentlyViewedAddToCart(activity as AppCompatActivity, "Product Screen",
                        fragmentProductBinding.product?.title, fragmentProductBinding.variant?.title, position,
                        product?.title, product?.variant_title)
                    addRecentlyViewedToCart(cartProduct, product)
                } else if (buttonText == button?.resources?.getString(R.string.title_select_shade_collection)) {
                    val product = button?.getTag(R.string.tag_recently_viewed_add_to_cart) as? RecentlyViewedProduct
                    EventTracker.buttonTapped(activity as AppCompatActivity, "select_shade",
                        "product_collection_screen", "collection_card_button_tapped")
                    val bundle = Bundle()
                    // The title is cast, not converted, so a non-String CharSequence title would
                    // throw here.
                    bundle.putString(Constants.Collection_Name, toolbar.title as String?)
                    bundle.putString(Constants.Source_Screen_Name, "product screen")
                    // A null product_id is sent as the string "null".
                    bundle.putString("id", product?.product_id.toString())
                    IntentNavigator.openCollection(activity as AppCompatActivity, product?.handle,
                        Constants.RequestCode.collectionActivity, bundle)
                } else if (buttonText == button?.resources?.getString(R.string.title_select_value_collection)) {
                    val product = button?.getTag(R.string.tag_recently_viewed_add_to_cart) as? RecentlyViewedProduct
                    EventTracker.buttonTapped(activity as AppCompatActivity, "select_value",
                        "product_collection_screen", "collection_card_button_tapped")
                    val bundle = Bundle()
                    bundle.putString(Constants.Collection_Name, toolbar.title as String?)
                    bundle.putString(Constants.Source_Screen_Name, "product screen")
                    bundle.putString("id", product?.product_id.toString())
                    IntentNavigator.openCollection(activity as AppCompatActivity, product?.handle,
                        Constants.RequestCode.collectionActivity, bundle)
                } else if (buttonText == button?.resources?.getString(R.string.title_choose_product_collection)) {
                    val product = button?.getTag(R.string.tag_recently_viewed_add_to_cart) as? RecentlyViewedProduct
                    EventTracker.buttonTapped(activity as AppCompatActivity, "choose_products",
                        "product_collection_screen", "collection_card_button_tapped")
                    val bundle = Bundle()
                    bundle.putString(Constants.Collection_Name, toolbar.title as String?)
                    bundle.putString(Constants.Source_Screen_Name, "product screen")
                    bundle.putString("id", product?.product_id.toString())
                    IntentNavigator.openCollection(activity as AppCompatActivity, product?.handle,
                        Constants.RequestCode.collectionActivity, bundle)
                }
            }
            2131362051 -> {
                val button = v as AppCompatTextView?
                val buttonText = button?.text.toString()
                // The button text tells whether to add to cart or to open the collection
                if (buttonText == button?.resources?.getString(R.string.title_add_to_cart_collection)) {
                    val product = button?.getTag(R.string.tag_similar_product_add_to_cart) as? SimilarProduct
                    // The position comes from the tag on button_similar_product_add_to_cart, not
                    // from the clicked view.
                    val position = button_similar_product_add_to_cart.getTag(R.string.position_similar) as? Int
                    val cartProduct = SingleProduct(product?.product_id, product?.variant_id, null, null,
                        collectionId, 0)
                    AnalyticsTracker.similarProductAddToCart(activity as AppCompatActivity,
                        fragmentProductBinding.product?.title, fragmentProductBinding.variant?.title, position,
                        product?.title, product?.variant_title)
                    EventTracker.similarProductAddToCart(activity as AppCompatActivity,
                        fragmentProductBinding.product?.title, fragmentProductBinding.variant?.title, position,
                        product?.title, product?.variant_title)
                    addSimilarProductToCart(cartProduct, product)
                } else if (buttonText == button?.resources?.getString(R.string.title_select_shade_collection)) {
                    val product = button?.getTag(R.string.tag_similar_product_add_to_cart) as? SimilarProduct
                    EventTracker.buttonTapped(activity as AppCompatActivity, "select_shade",
                        "product_collection_screen", "collection_card_button_tapped")
                    val bundle = Bundle()
                    bundle.putString(Constants.Collection_Name, toolbar.title as String?)
                    bundle.putString(Constants.Source_Screen_Name, "product screen")
                    bundle.putString("id", product?.product_id.toString())
                    IntentNavigator.openCollection(activity as AppCompatActivity, product?.handle,
                        Constants.RequestCode.collectionActivity, bundle)
                } else if (buttonText == button?.resources?.getString(R.string.title_select_value_collection)) {
                    val product = button?.getTag(R.string.tag_similar_product_add_to_cart) as? SimilarProduct
                    EventTracker.buttonTapped(activity as AppCompatActivity, "select_value",
                        "product_collection_screen", "collection_card_button_tapped")
                    val bundle = Bundle()
                    bundle.putString(Constants.Collection_Name, toolbar.title as String?)
                    bundle.putString(Constants.Source_Screen_Name, "product screen")
                    bundle.putString("id", product?.product_id.toString())
                    IntentNavigator.openCollection(activity as AppCompatActivity, product?.handle,
                        Constants.RequestCode.collectionActivity, bundle)
                } else if (buttonText == button?.resources?.getString(R.string.title_choose_product_collection)) {
                    val product = button?.getTag(R.string.tag_similar_product_add_to_cart) as? SimilarProduct
                    EventTracker.buttonTapped(activity as AppCompatActivity, "choose_products",
                        "product_collection_screen", "collection_card_button_tapped")
                    val bundle = Bundle()
                    bundle.putString(Constants.Collection_Name, toolbar.title as String?)
                    bundle.putString(Constants.Source_Screen_Name, "product screen")
                    bundle.putString("id", product?.product_id.toString())
                    IntentNavigator.openCollection(activity as AppCompatActivity, product?.handle,
                        Constants.RequestCode.collectionActivity, bundle)
                }
            }
            R.id.layout_rate -> {
                // requestFocusFromTouch is used because the tap arrives in touch mode.
                txtview_view_all.requestFocusFromTouch()
            }
            2131361985 -> {
                // Nothing is added while no variant is selected.
                selectedVariant?.let { addVariantToBag(it) }
            }
        }
    }
}
