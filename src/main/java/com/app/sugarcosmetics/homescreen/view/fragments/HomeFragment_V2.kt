/*
 * Runs the home screen. It shows a paged list of sections in one RecyclerView, handles the clicks
 * that its adapters forward to it, and sends cart and notify-me requests. onStart wires everything
 * in order: it fetches recently viewed products, builds the adapter through showRecentlyViewed,
 * installs the video SDK hooks, gets HomeViewModel, loads the initial data and observes section
 * pages and recently viewed updates. Each request is a SugarHttpHandler whose execute observes a
 * view-model LiveData and answers with a snackbar or toast. onClick dispatches on view id, reads
 * the ContentData or product that adapters stored in view tags, logs analytics and navigates
 * through IntentNavigator. View lookups go through a cache that onDestroyView empties.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.entity.product.RecentlyViewedProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.velsalin.fireworklibrary.baya.Baya
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.connectivity.VibrationHelper
import app.dialog.ConfirmDialog
import app.dialog.SugarToast
import app.navigation.IntentNavigator
import app.session2.ProductType
import java.util.ArrayList
import snackbar.CustomSnackbar
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.Customer
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.homeV2.ContentData
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.urlredirect.Url
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.sugar_customs.SugarSwipeRefreshLayout
import com.appsamurai.peltedor.Story
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.VideoPlayerProperties
import com.velsalin.fireworklibrary.baya.UpdateCartStatus
import com.webengage.sdk.android.WebEngage
import app.analytics.AppUpdateChecker
import app.connectivity.lastPathSegment
import androidx.paging.PagedList
import com.app.sugarcosmetics.entity.homeV2.Section
import listeners.OfferItem
import app.adapters.HomeSectionAdapter
import app.cart2.HomeViewModel
import app.session.SessionPreferences
import app.session2.ProductKind
import app.session2.UserSession
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeFragment_V2 : Fragment(),
    OfferItem,
    View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    AppUpdateChecker.UpdateListener {
    /**
     * OK-button listener for a ConfirmDialog. It opens the OTP screen for a result, with source
     * "collection screen", and then dismisses the dialog through the ConfirmDialog object itself
     * rather than through a dialog instance.
     */
    class CollectionScreenClickListener(private val activity: AppCompatActivity) : ConfirmDialog.ClickListener {
        override fun onButtonClick(view: View) {

            val bundle = Bundle()
            bundle.putString(Constants.source_Screen_Name, "collection screen")

            IntentNavigator.openOtpScreenForResult(
                activity,
                null,
                bundle
            )
            ConfirmDialog.dismiss()
        }
    }

    /**
     * Only dismisses the ConfirmDialog. It opens nothing, so it suits cancel buttons.
     */
    class DismissDialogListener : ConfirmDialog.ClickListener {
        override fun onButtonClick(view: View) {
            ConfirmDialog.dismiss()
        }
    }

    /**
     * Behaves exactly like DismissDialogListener: it dismisses the ConfirmDialog and does nothing
     * else.
     */
    class DismissDialogListenerTwo : ConfirmDialog.ClickListener {
        override fun onButtonClick(view: View) {
            ConfirmDialog.dismiss()
        }
    }

    /**
     * Also only dismisses the ConfirmDialog, like the two listeners above.
     */
    class DismissDialogListenerThree : ConfirmDialog.ClickListener {
        override fun onButtonClick(view: View) {
            ConfirmDialog.dismiss()
        }
    }

    
    /**
     * Adds a product to the cart through the fragment's homeViewModel and watches the result with
     * AddToCartResponseObserver. The observer is registered with the activity as lifecycle owner,
     * so it stays active for the activity's lifetime rather than the fragment view's.
     */
    class AddToCartHttpHandler(
        private val activity: AppCompatActivity,
        private val fragment: HomeFragment_V2,
        private val singleProduct: SingleProduct,
        private val product: Product
    ) :
        SugarHttpHandler(activity) {
        override fun execute() {

            // homeViewModel is assigned in onStart. If this runs while it is still null, the safe
            // calls skip the request and no observer is attached.
            fragment.homeViewModel?.addToCart(singleProduct)?.observe(activity,
                AddToCartResponseObserver(activity, this, product, singleProduct,fragment)
            )
        }

        /**
         * Handles the add-to-cart answer for AddToCartHttpHandler. It receives the handler so the
         * superclass can work with it, and it keeps the Product and SingleProduct to hand to the
         * success path.
         */
        class AddToCartResponseObserver(
            private val activity: AppCompatActivity,
            handler: AddToCartHttpHandler,
            private val product: Product?,
            private val singleProduct: SingleProduct?,
            private val fragment: HomeFragment_V2,
        ) :
            SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(
                activity,
                handler
            ) {
            override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
                // The superclass handling runs first, and then this class adds its own analytics
                // and toast.
                super.responseIsOkWithSuccessFromSugarServer(response)
                AnalyticsEvents.logAddToCart(appCompatActivity)
                // If the response or its message is null, toString turns it into the text "null",
                // which is then shown.
                SugarToast(activity).showMessage(response?.message.toString())
                println("Add To Cart")
                // These values are read but their results are not used
                product?.title
                product?.variants?.get(0)?.title
                singleProduct?.product_id
                product?.product_type
                product?.variants?.get(0)?.price
                fragment.stockLabel(product?.variants?.get(0))
                ProductType.INSTANCE.nameOf(product?.sugar_type)
                product?.variants?.size
                fragment.parsePrice(product?.variants?.get(0)?.compare_at_price)
            }

            override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
                // This is the no-argument superclass overload, unlike the success path, which
                // passes the response up.
                super.responseIsOkWithFailFromSugarServer()
                SugarToast(activity).showMessage(response?.message.toString())
            }

        }
    }

    /**
     * Adds a product through fragment.productViewModel and observes with the fragment itself as
     * lifecycle owner, so the observer is removed when the fragment is destroyed. The activity is
     * cast to Context at construction, so a null activity (a detached fragment) makes the
     * constructor throw.
     */
    class AddToCartFragmentHandler(
        private val fragment: HomeFragment_V2,
        private val singleProduct: SingleProduct,
        private val product: Product,
        activity: FragmentActivity?
    ) :
        SugarHttpHandler(activity as Context) {
        /**
         * fragment.activity is read each time execute runs, so the observer gets whatever activity
         * the fragment has at that moment.
         */
        override fun execute() {
            fragment.productViewModel.addSingleProductToCart(singleProduct)?.observe(
                fragment,
                AddToCartActivityObserver(
                    this,
                    fragment, product, fragment.activity
                )
            )
        }

        /**
         * Blocking-UI observer for AddToCartFragmentHandler. The constructor casts the activity to
         * AppCompatActivity, so the fragment must be attached. On success it also requires that
         * activity to be a HomeScreenActivity, because the cart badge is updated through
         * cartCountLiveData.
         */
        class AddToCartActivityObserver(
            handler: AddToCartFragmentHandler,
            private val fragment: HomeFragment_V2,
            private val product: Product,
            activity: FragmentActivity?
        ) :
            SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(
                activity as AppCompatActivity,
                handler
            ) {
            override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
                super.responseIsOkWithSuccessFromSugarServer(response)
                // Steps on success, in order: snackbar, vibration, image list, analytics event,
                // and then the cart count string taken from bag_quantity (null if absent).
                fragment.showAddToCartMessage(response)
                VibrationHelper.vibrate(fragment.activity as AppCompatActivity)
                // Source of every product image, in order
                val imageUrls: MutableList<String> = ArrayList()
                // This is the last valid index. Three images give 2, so the loop runs over 0..2.
                // An empty list gives -1, so 0..-1 is empty and nothing is added. A null list
                // skips the loop. An image whose src is null adds the text "null".
                val lastImageIndex = product.images?.size?.minus(1)
                if (lastImageIndex != null) {
                    for (i in 0..lastImageIndex) {
                        imageUrls.add(product.images?.get(i)?.src.toString())
                    }
                }
                // Only the first variant's title and price are sent. variants?.get(0) skips only a
                // null list: an empty variants list throws here. compare_at_price goes through
                // parsePrice, so a blank value is sent as null.
                AnalyticsTracker2.trackAddToCart(
                    "Home screen",
                    product?.title,
                    product.variants?.get(0)?.title,
                    product.id?.toLong(),
                    product?.product_type,
                    product.variants?.get(0)?.price,
                    ProductType.INSTANCE.nameOf(product.sugar_type),
                    fragment.parsePrice(product.variants?.get(0)?.compare_at_price),
                    imageUrls,
                    0.0,
                    0,
                    product.tags,
                    false,
                    ""
                )
                (appCompatActivity as HomeScreenActivity).cartCountLiveData.setValue(response?.bag_quantity?.toString())
            }

            override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
                super.responseIsOkWithFailFromSugarServer()
                response?.message
            }

        }
    }

    /**
     * Sends addSingleProductToCartAgain through productViewModel and observes it with the fragment
     * as owner. BagCountObserver is non-blocking and keeps no handler.
     */
    class BagCountHttpHandler(
        private val fragment: HomeFragment_V2,
        private val singleProduct: SingleProduct,
        activity: FragmentActivity?
    ) : SugarHttpHandler(activity as Context) {
        override fun execute() {
            fragment.productViewModel.addSingleProductToCartAgain(singleProduct)?.observe(
                fragment,
                BagCountObserver(fragment.activity)
            )
        }

        /**
         * The constructor casts the activity to AppCompatActivity, so a null activity throws when
         * this is built.
         */
        class BagCountObserver(activity: FragmentActivity?) :
            SugarNonBlockingNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(
                activity as AppCompatActivity
            ) {
            override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse) {
                super.responseIsOkWithSuccessFromSugarServer(response)
                // Baya.itemCount is set to the fixed value 1 whatever the response says, while the
                // activity's badge takes bag_quantity from the response.
                Baya.itemCount.value = 1
                (appCompatActivity as HomeScreenActivity).cartCountLiveData.setValue(response?.bag_quantity?.toString())
            }
        }
    }

    /**
     * Fetches recently viewed products for currentQuery. When currentQuery is null, execute does
     * nothing and no observer is registered. The observer is tied to the activity's lifecycle, not
     * the fragment view's.
     */
    class RecentlyViewedHttpHandler(
        private val currentQuery: String?,
        private val fragment: HomeFragment_V2,
        activity: FragmentActivity

    ) :
        SugarHttpHandler(activity) {
        override fun execute() {
            if (currentQuery != null) {
                fragment.productViewModel.fetchRecentlyViewedProducts(currentQuery)?.observe(
                    fragment.requireActivity(),
                    RecentlyViewedObserver(this, fragment, fragment.requireActivity())
                )
            }
        }

        /**
         * On success it stores the list on the fragment, hands it to homeViewModel and logs its
         * size. On failure it only prints.
         */
        class RecentlyViewedObserver(
            handler: RecentlyViewedHttpHandler,
            private var fragment: HomeFragment_V2,
            activity: FragmentActivity
        ) :
            SugarNonBlockingUiNetworkObserver<RecentlyViewedProductResponse, RefreshTokenMainRespone>(
                null,
                activity as AppCompatActivity,
                handler
            ) {
            override fun responseIsOkWithSuccessFromSugarServer(response: RecentlyViewedProductResponse?) {
                super.responseIsOkWithSuccessFromSugarServer(response)
                // A null response leaves statusId null, so isFailed is false and the cast below is
                // reached.
                val isFailed = response?.statusId == Constants.ResponseStatus.FAILED

                if (!isFailed) {
                    // The cast needs resbody to be a non-null ArrayList. A null resbody, or a list
                    // of another class, makes it throw. The field is replaced, not filled in
                    // place.
                    fragment.recentlyViewed = response?.resbody as ArrayList<RecentlyViewedProduct>
                    println("HomeFrag>RecentlyViewedProductList: ${fragment.recentlyViewed.size}")

                    // This is skipped when homeViewModel has not been assigned yet.
                    fragment.homeViewModel?.setRecentlyViewedProducts(fragment.recentlyViewed)
                    // Log recently viewed products count
                    AnalyticsTracker2.trackRecentlyViewedCount(
                        fragment.requireContext(),
                        fragment.recentlyViewed.size
                    )
                    // The same recently viewed count also goes to AnalyticsTracker, through its
                    // trackNotificationCount event.
                    AnalyticsTracker.trackNotificationCount(fragment.requireContext(),fragment.recentlyViewed.size)
                }
            }

            override fun responseIsOkWithFailFromSugarServer(response: RecentlyViewedProductResponse?) {
                // A failed answer only prints its message and statusId. recentlyViewed keeps its
                // previous contents.
                println("Call GetRecentlyViewedProducts 1 ${response?.message} + ${response?.statusId}")
            }
        }
    }


    private fun addProductCoroutine(fragment: HomeFragment_V2,singleProduct: SingleProduct,singleProductWithUnit: String){
        fragment.addSingleProductWithUnit(singleProduct,  singleProductWithUnit)
    }

    /**
     * Set to false by onRefresh.
     */
    var refreshing: Boolean = false
    var redirectType: Int? = null

    var homeViewModel: HomeViewModel? = null

    var redirectHandle: String? = null
    private var productIds: List<String>? = null
    /**
     * isInStock compares against this threshold. It starts at 0 and is replaced only by a
     * non-blank value from remote config in onUpdateAvailable.
     */
    private var outOfStockQuantity: Long = 0

    // Views looked up by id, kept until the fragment's view is destroyed
    private val cachedViews: MutableMap<Int, View> = LinkedHashMap()

    private var stories: ArrayList<Story> = ArrayList()
    /**
     * Both fetch paths replace this list rather than changing it. showRecentlyViewed and the
     * recentlyViewedLiveData observer read it.
     */
    var recentlyViewed: ArrayList<RecentlyViewedProduct> = ArrayList()

    /**
     * The tags openUrlByType passes to openHandleUrl.
     */
    private val collectionsKey: String  = "collections"
    private val productsKey:    String  = "products"

    /**
     * The redirect types openUrlByType checks.
     */
    private val collectionTypeId = 1
    private val productTypeId = 2

    /**
     * Scoped to this fragment. The nested handler classes reach it through their fragment
     * reference, so it is public.
     */
    val productViewModel: ProductScreenViewModel by viewModels()
    /**
     * Both delegates resolve ProductScreenViewModel from the fragment's ViewModelStore under the
     * default key, so cartViewModel and productViewModel give the same instance.
     */
    private val cartViewModel: ProductScreenViewModel by viewModels()

    /**
     * Called back by the AppUpdateChecker started in onActivityCreated. The out-of-stock value
     * replaces the threshold only when its string form is not blank. For example, "12" sets it to
     * 12, while "" or spaces keep the previous value. A non-numeric value makes asLong throw.
     */
    override fun onUpdateAvailable(firebaseRemoteConfig: FirebaseRemoteConfig) {
        val outOfStock = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)

        if (outOfStock.asString() != null && outOfStock.asString().trim().isNotEmpty()) {
            outOfStockQuantity = outOfStock.asLong()
        }

        println("Out Of Stock Quantity : ${outOfStockQuantity}")
    }

    override fun onFailure() {
    }

    /**
     * A variant counts as in stock only when its inventory is strictly above outOfStockQuantity.
     * With a threshold of 5, inventory 5 gives false and 6 gives true. With the default 0,
     * inventory 0 is out of stock. A null variant or a null quantity gives false. The quantity is
     * converted to Double and then truncated by toInt before the comparison.
     */
    fun isInStock(variant: Variants?): Boolean {
        val inventory = variant?.inventory_quantity?.toDouble()
        if (inventory != null && inventory.toInt() > outOfStockQuantity) {
            return true
        } else {
            return false
        }
    }

    /**
     * This label goes into analytics, not into the UI.
     */
    private fun stockLabel(variant: Variants?): String = if (isInStock(variant)) "in stock" else "oos"

    /**
     * Picks the snackbar text and action from the add-to-cart response. A null or blank offerText
     * shows the message with "View Cart". Otherwise isOfferApplied == true shows offerText with
     * "View Cart", and any other value shows offerText with "Shop More". A null response takes the
     * first branch and shows "null". Every branch builds the snackbar with 3500 and the
     * productScreenActivity constant.
     */
    fun showAddToCartMessage(productAddToCartResponse: ProductAddToCartResponse?) {
        // The snackbar is anchored to the activity's content root. With no activity attached, the
        // cast of null to ViewGroup throws.
        val layout = activity?.findViewById<View>(android.R.id.content) as ViewGroup

        if (productAddToCartResponse?.offerText.isNullOrBlank()) {
            val snackbar = CustomSnackbar.make(layout, 3500)
            snackbar.setText(productAddToCartResponse?.message.toString())
            snackbar.setAction(
                "View Cart",
                activity as AppCompatActivity,
                Constants.Activity.productScreenActivity
            )
            snackbar.show()
        } else if (productAddToCartResponse?.isOfferApplied == true) {
            val snackbar = CustomSnackbar.make(layout, 3500)
            snackbar.setText(productAddToCartResponse.offerText.toString())
            snackbar.setAction(
                "View Cart",
                activity as AppCompatActivity,
                Constants.Activity.productScreenActivity
            )
            snackbar.show()
        } else {
            val snackbar = CustomSnackbar.make(layout, 3500)
            snackbar.setText(productAddToCartResponse?.offerText.toString())
            snackbar.setAction(
                "Shop More",
                activity as AppCompatActivity,
                Constants.Activity.productScreenActivity
            )
            snackbar.show()
        }
    }

    /**
     * Builds a collection or product page address from the link's authority and the given id. It
     * keeps the https scheme, the authority (host plus any port) and then /collections/ or
     * /products/ followed by the id. Any other tag does nothing. URL throws for a null or
     * malformed link before the tag is checked.
     */
    fun openHandleUrl(link: String?, tag: String?, id: String?) {
        val url = URL(link)
        val host = url.authority

        // The authority from URL holds no slash, so split[0] is the whole authority, with any port
        // attached.
        val split = host.split("/")
        val domain = split[0]

        if (tag == collectionsKey) {
            val urlString = "https://$domain/collections/$id"
            openWebUrl(urlString, tag)
        } else if (tag == productsKey) {
            val urlString = "https://$domain/products/$id"
            openWebUrl(urlString, tag)
        }
    }

    // Type 1 opens the handle as a collection, type 2 as a product
    fun openUrlByType(type: Int?, url: Url, handle: String?) {
        // Any other type, including null, opens nothing.
        if (type == collectionTypeId) {
            openHandleUrl(url.url, collectionsKey, handle)
        } else if (type == productTypeId) {
            openHandleUrl(url.url, productsKey, handle)
        }
    }

    /**
     * Labels content for banner analytics. A null ContentData, or one without product_json, counts
     * as "banner".
     */
    fun resolveContentKind(contentData: ContentData?): String {
        return if (contentData?.product_json == null) {
            "banner"
        } else {
            "product"
        }
    }

    /**
     * Every web link opened from here is tagged with source "home screen".
     */
    fun openWebUrl(url: String?, tag: String?) {
        val bundle = Bundle()
        bundle.putString(Constants.source_Screen_Name, "home screen")
        IntentNavigator.openExternalLink(activity as AppCompatActivity, url, bundle)
    }

    /**
     * Opens the product screen for a result, with the collection request code, but only when
     * tag_collection holds a Product. A missing tag or another type does nothing. The bundle
     * carries the product title and source "collection screen".
     */
    fun openProductCollection(v: View?, activity: AppCompatActivity) {
        var product: Product? = null
        val tag = v?.getTag(R.string.tag_collection)
        if (tag is Product) {
            product = tag
        }
        if (product != null) {
            val bundle = Bundle()
            bundle.putString(Constants.collection_Name, product.title)
            bundle.putString(Constants.source_Screen_Name, "collection screen")
            IntentNavigator.openProductScreenForResult(activity, product.handle, Constants.RequestCode.collectionActivity, bundle)
        }
    }

    /**
     * Installs the video SDK hooks by assigning them on FwSDK and Baya themselves. Each onStart
     * call replaces the previous ones with closures over this fragment. The handlers call
     * requireActivity when they fire, which throws if the fragment is no longer attached at that
     * moment.
     */
    fun setupFireworks() {
        // This single bundle is built once here and reused for every CTA click.
        var ctaData = Bundle()
        ctaData.putString(Constants.source_Screen_Name, "FireWorks")
        FwSDK.ctaClickHandler = (object : FwSDK.CtaClickHandler {
            override fun onCtaClick(label: String?, link: String?): Boolean {
                IntentNavigator.openExternalLink(requireActivity() as AppCompatActivity, link, ctaData)
                return true
            }
        })

        Baya.setUseCustomCart(true)

        Baya.cartInterface = (object : Baya.CartInterface {
            // Adds a product picked in a video to the cart. productId and unitId must be numeric,
            // or toLong throws. The success status is posted to the main looper before the add
            // request starts, so the video UI does not wait for the server's answer.
            override fun addToCart(
                activity: Activity,
                productId: String,
                unitId: String,
                quantity: Int
            ) {
                print("$productId+$unitId+$quantity")

                val singleProduct = SingleProduct(productId.toLong(), unitId.toLong(), null, null, null, 0)
                Handler(Looper.getMainLooper()).post { Baya.postCartStatus(UpdateCartStatus.Success("Item added to cart", unitId)) }
                // Only the ids and the fixed "Home screen" source carry real values here. The
                // other fields are empty strings or zeros, and productIds is passed as the image
                // list.
                AnalyticsTracker2.trackAddToCart("Home screen", "", unitId, productId.toLong(), "", 0.0, "", 0.0, productIds, 0.0, 0, "", false, "")
                // The request observes LiveData with viewLifecycleOwner, which has to happen on
                // the main thread. This also throws when the fragment has no view at the time the
                // coroutine runs.
                CoroutineScope(Dispatchers.Main).launch {
                    addSingleProductWithUnit(singleProduct, unitId)
                }
            }

            override fun openCart(activity: Activity) {
                // Opening the cart goes through startHomeWithActivityName with the
                // wishListActivity constant.
                IntentNavigator.startHomeWithActivityName(requireActivity() as AppCompatActivity, Constants.Activity.wishListActivity)
            }
        })

        Baya.productInterface = (object : Baya.ProductInterface {
            // Instead of adding, it opens the product page, with the query string removed. For
            // example, a link ending in "/p?ref=v" opens the part ending in "/p". It always
            // returns true.
            override fun canAddProduct(productId: String, unitId: String, productUrl: String): Boolean {
                val ctaData = Bundle()
                ctaData.putString(Constants.source_Screen_Name, "FireWorks")
                print("$productId+$unitId+$productUrl")

                val mainUrl = productUrl?.split("?")?.get(0)
                IntentNavigator.openExternalLink(requireActivity() as AppCompatActivity, mainUrl, ctaData)
                return true
            }

            override fun updateProducts(videoId: String, products: List<com.velsalin.fireworklibrary.data.Product>) {
                Log.d("FireWorks", "hello")
            }
        })
    }

    /**
     * Only a non-null SingleProduct is sent, even when its ids are null. Emissions that are not a
     * ProductAddToCartResponse are ignored. The observer is tied to viewLifecycleOwner, so the
     * fragment must have a view when execute runs.
     */
    fun addSingleProductToCartFrom(singleProduct: SingleProduct?, productHome: Product?, context: AppCompatActivity?) {
        if (singleProduct != null) {
            val sugarHttpHandler = object : SugarHttpHandler(context) {
                override fun execute() {
                    cartViewModel.addSingleProductToCart(singleProduct)?.observe(viewLifecycleOwner, Observer<Any?> { response ->
                        if (response is ProductAddToCartResponse) showAddToCartMessage(response)
                    })
                }
            }
            sugarHttpHandler.start()
        }
    }

    /**
     * Called from the video cart hook on the main thread. It uses the same request and snackbar
     * path as addSingleProductToCart, but takes a SingleProduct that is never null.
     */
    fun addSingleProductWithUnit(singleProduct: SingleProduct, unitId: String) {
        val sugarHttpHandler = object : SugarHttpHandler(activity) {
            override fun execute() {
                productViewModel.addSingleProductToCart(singleProduct)?.observe(viewLifecycleOwner, Observer<Any?> { response ->
                    if (response is ProductAddToCartResponse) showAddToCartMessage(response)
                })
            }
        }
        sugarHttpHandler.start()
    }

    /**
     * Used by the "single product" plus buttons. A null SingleProduct skips the request entirely.
     * Only ProductAddToCartResponse emissions reach the snackbar.
     */
    fun addSingleProductToCart(singleProduct: SingleProduct?, productHome: Product?) {
        if (singleProduct != null) {
            val sugarHttpHandler = object : SugarHttpHandler(activity) {
                override fun execute() {
                    productViewModel.addSingleProductToCart(singleProduct)?.observe(viewLifecycleOwner, Observer<Any?> { response ->
                        if (response is ProductAddToCartResponse) showAddToCartMessage(response)
                    })
                }
            }
            sugarHttpHandler.start()
        }
    }

    /**
     * A null id is sent as the text "null", because of toString. On an answer, resbody is copied
     * into a new ArrayList and a new adapter is built through showRecentlyViewed.
     */
    fun fetchRecentlyViewed(id: String?) {
        println("Call GetRecentlyViewedProducts")
        val httpHandler = object : SugarHttpHandler(requireActivity()) {
            override fun execute() {
                // the live data first holds a plain LOADING SugarResponse: only the loaded answer is shown
                productViewModel.fetchRecentlyViewedProducts(id.toString())?.observe(viewLifecycleOwner, Observer<Any?> { products ->
                    if (products is RecentlyViewedProductResponse) {
                        recentlyViewed = ArrayList(products.resbody)
                        showRecentlyViewed(recentlyViewed)
                    }
                })
            }
        }
        httpHandler.start()
    }

    /**
     * Turns off swipe-to-refresh and then starts InitApiCallHttpHandler inside a handler. The
     * fragment's view must already exist, or the cast of the looked-up view throws.
     */
    fun loadInitialData() {
        (findCachedViewById(R.id.swipe_home) as SugarSwipeRefreshLayout).isEnabled = false
        // The current activity is captured once, and the same value goes to both handlers.
        val activity = activity
        val sugarHttpHandler = object : SugarHttpHandler(activity) {
            override fun execute() {
                InitApiCallHttpHandler(this@HomeFragment_V2, activity).start()
            }
        }
        sugarHttpHandler.start()
    }

    /**
     * Builds a new adapter and layout manager on every call, with the sections loaded so far.
     */
    fun showRecentlyViewed(recentlyViewedProducts: List<RecentlyViewedProduct>?) {
        println("HomeFrag: ${recentlyViewedProducts?.size}")
        // A new adapter is built on every call, and then the current page list is submitted, which
        // is null before the first page arrives. The sectionPagedList observer in onStart casts
        // the existing adapter to HomeSectionAdapter, so this must run before that observer can
        // fire.
        val adapter = HomeSectionAdapter(requireActivity() as AppCompatActivity, this, recentlyViewedProducts)
        adapter.submitList(homeViewModel?.sectionPagedList?.value)
        (findCachedViewById(R.id.recyclerview_home) as RecyclerView).adapter = adapter
        (findCachedViewById(R.id.recyclerview_home) as RecyclerView).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Lets the refresh layout work with the home RecyclerView, routes refresh gestures to
     * onRefresh and clicks on the search animation to onClick. It is called again on every
     * onStart.
     */
    fun setupSwipeRefresh() {
        (findCachedViewById(R.id.swipe_home) as SugarSwipeRefreshLayout)
            .addRecyclerView(findCachedViewById(R.id.recyclerview_home) as RecyclerView)
        (findCachedViewById(R.id.swipe_home) as SugarSwipeRefreshLayout).setOnRefreshListener(this)
        (findCachedViewById(R.id.swipe_home) as SugarSwipeRefreshLayout).setColorSchemeColors(resources.getColor(R.color.colorAccent))
        (findCachedViewById(R.id.search_bar_gif) as LottieAnimationView).setOnClickListener(this)
    }

    /**
     * Only sets flags on VideoPlayerProperties: no looping, play/pause control, one-touch mute and
     * sharing turned on, branding off, and autoplay on completion.
     */
    fun setupToolbar() {
        VideoPlayerProperties.loop = false
        VideoPlayerProperties.enablePlayPauseControl = true
        VideoPlayerProperties.enableOneTouchMute = true
        VideoPlayerProperties.share = true
        VideoPlayerProperties.branding = false
        VideoPlayerProperties.autoPlayOnComplete = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Starts the update check with this fragment as listener, so onUpdateAvailable or
        // onFailure is called back later.
        AppUpdateChecker.Builder((activity as AppCompatActivity)).setUpdateListener(this).buildAndCheck()
        // Without this, onCreateOptionsMenu below would not be called for this fragment.
        setHasOptionsMenu(true)
    }

    /**
     * The menu must already hold both items, because findItem returns null for a missing id and
     * the property access would then throw.
     */
    override fun onCreateOptionsMenu(menu: android.view.Menu, inflater: MenuInflater) {
        menu.findItem(R.id.navigation_search).isVisible = false
        menu.findItem(R.id.navigation_notification).isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false, so the fragment manager attaches the view itself.
        return inflater.inflate(R.layout.fragment_home_new, container, false)
    }

    /**
     * The host must be a HomeScreenActivity, or the cast throws. Swipe is turned off while the
     * spinner is shown, so a second pull cannot start another refresh.
     */
    override fun onRefresh() {
        val homeScreenActivity = activity as HomeScreenActivity
        refreshing = false
        homeScreenActivity.notifyDataSetChangedForHomeScreenPager()
        (findCachedViewById(R.id.swipe_home) as SugarSwipeRefreshLayout).isEnabled = false
        (findCachedViewById(R.id.swipe_home) as SugarSwipeRefreshLayout).isRefreshing = true
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Steps run in a set order. Recently viewed products are fetched, and the adapter is built
     * before the paged-list observer that casts it is registered. The video SDK hooks and player
     * flags are set. homeViewModel is created and initial data is loaded before sections are
     * initialised. setupSwipeRefresh runs last, once all lookups are possible.
     */
    override fun onStart() {
        super.onStart()
        WebEngage.get().analytics().screenNavigated("Home Screen")
        // A session token is used when there is one, and the device's Android id otherwise.
        fetchRecentlyViewed(if (UserSession.getSessionToken() != null) UserSession.getSessionToken() else UserSession.getAndroidId())
        showRecentlyViewed(recentlyViewed)
        setupFireworks()
        setupToolbar()

        // The ViewModel is scoped to this fragment, so later onStart calls get the same instance
        // back.
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        loadInitialData()
        homeViewModel?.initSections(Customer())

        homeViewModel?.sectionPagedList?.observe(viewLifecycleOwner, Observer<PagedList<Section>> { state ->
            ((findCachedViewById(R.id.recyclerview_home) as RecyclerView).adapter as HomeSectionAdapter).submitList(state)
        })

        // Observers that this owner added in an earlier onStart are removed first, so only one
        // recently viewed observer stays.
        homeViewModel?.recentlyViewedLiveData?.removeObservers(viewLifecycleOwner)
        // The emitted value is ignored, and the list is rebuilt from the fragment's recentlyViewed
        // field.
        homeViewModel?.recentlyViewedLiveData?.observe(viewLifecycleOwner, Observer<Any?> {
            showRecentlyViewed(recentlyViewed)
        })

        setupSwipeRefresh()
    }

    /**
     * Dispatches by view id.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // The search animation opens the search screen with source "home screen".
            R.id.search_bar_gif -> {
                val args = Bundle()
                args.putString(Constants.source_Screen_Name, "home screen")
                IntentNavigator.openUpdateSearchScreen(requireActivity() as AppCompatActivity, args)
            }
            R.id.frame_add_product -> {
            }
            // Plus button on layout seven. Its ContentData comes from the layout-three tag. With
            // the SINGLE_PRODUCT type tag it adds the first variant. With NOTIFY_ME it subscribes
            // the user or asks them to log in. Any other type opens the product screen by its
            // handle tag.
            R.id.button_add_to_cart_with_plus_button_layout_seven -> {
                // The stored customer id is parsed with toLongOrNull, so a missing or non-numeric
                // id is sent as null.
                val customerId = SessionPreferences.getCustomerId(requireContext())
                val data = view!!.getTag(R.string.tag_adapter_layout_three) as ContentData?
                val productJson = data?.product_json
                val productType = view.getTag(R.string.tag_product_type)
                val handle = view.getTag(R.string.tag_handle) as? String
                if (productType == Constants.Tags.SINGLE_PRODUCT) {
                    // Nothing is added when productJson is null, even though SingleProduct is
                    // built first.
                    val productId = productJson?.id?.toLong()
                    val variantId = productJson?.variants?.get(0)?.id
                    val singleProduct = SingleProduct(productId, variantId, null, null, customerId?.toLongOrNull(), 0)
                    if (productJson != null) {
                        addSingleProductToCart(singleProduct, productJson)
                    }
                } else if (productType == Constants.Tags.NOTIFY_ME) {
                    // A logged-in user's email goes into the notify-me request. Without a user, a
                    // dialog asks them to log in, and its OK button opens the OTP screen with
                    // source "cart screen".
                    val user = SessionPreferences.getUserObject(requireContext())
                    if (user != null) {
                        val notifyProduct = NotifyProduct(productJson?.title, productJson?.handle, productJson?.id?.toLong(), user.email, null)
                        val httpHandler = object : SugarHttpHandler(requireActivity()) {
                            override fun execute() {
                                cartViewModel.notifyMe(notifyProduct)
                            }
                        }
                        httpHandler.start()
                    } else {
                        ConfirmDialog.show(requireActivity() as AppCompatActivity, resources.getString(R.string.title_login_for_notify_me))
                        ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(v: View) {
                                val bundle = Bundle()
                                bundle.putString(Constants.source_Screen_Name, "cart screen")
                                IntentNavigator.openOtpScreenForResult(requireActivity() as AppCompatActivity, null, bundle)
                                ConfirmDialog.dismiss()
                            }
                        })
                        ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(v: View) {
                                ConfirmDialog.dismiss()
                            }
                        })
                    }
                } else {
                    val bundle = Bundle()
                    bundle.putString(Constants.source_Screen_Name, "home screen")
                    IntentNavigator.openProductScreenByUrl(activity as AppCompatActivity, handle, bundle)
                }
            }
            // Follows the same flow as the layout-seven plus button, reading the same tags.
            R.id.button_add_to_cart_with_plus_button -> {
                val customerId = SessionPreferences.getCustomerId(requireContext())
                val data = view!!.getTag(R.string.tag_adapter_layout_three) as ContentData?
                val productJson = data?.product_json
                val productType = view.getTag(R.string.tag_product_type)
                val handle = view.getTag(R.string.tag_handle) as? String
                data?.webViewTitle
                if (productType == Constants.Tags.SINGLE_PRODUCT) {
                    val productId = productJson?.id?.toLong()
                    val variantId = productJson?.variants?.get(0)?.id
                    val singleProduct = SingleProduct(productId, variantId, null, null, customerId?.toLongOrNull(), 0)
                    if (productJson != null) {
                        addSingleProductToCart(singleProduct, productJson)
                    }
                } else if (productType == Constants.Tags.NOTIFY_ME) {
                    val user = SessionPreferences.getUserObject(requireContext())
                    if (user != null) {
                        val notifyProduct = NotifyProduct(productJson?.title, productJson?.handle, productJson?.id?.toLong(), user.email, null)
                        val httpHandler = object : SugarHttpHandler(requireActivity()) {
                            override fun execute() {
                                cartViewModel.notifyMe(notifyProduct)
                            }
                        }
                        httpHandler.start()
                    } else {
                        ConfirmDialog.show(requireActivity() as AppCompatActivity, resources.getString(R.string.title_login_for_notify_me))
                        ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(v: View) {
                                val bundle = Bundle()
                                bundle.putString(Constants.source_Screen_Name, "cart screen")
                                IntentNavigator.openOtpScreenForResult(requireActivity() as AppCompatActivity, null, bundle)
                                ConfirmDialog.dismiss()
                            }
                        })
                        ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(v: View) {
                                ConfirmDialog.dismiss()
                            }
                        })
                    }
                } else {
                    val bundle = Bundle()
                    bundle.putString(Constants.source_Screen_Name, "home screen")
                    IntentNavigator.openProductScreenByUrl(activity as AppCompatActivity, handle, bundle)
                }
            }
            // Banner tap on layout one. The index tags are parsed with toInt, so a missing tag
            // (the text "null") or a non-numeric tag throws. The link is logged to both trackers.
            // contentType 4 opens the in-app web view with a Menu built from the title and
            // redirectUrl. Any other value opens redirectUrl as an external link.
            R.id.adapter_layout_one -> {
                // The fragment's root view context must be an AppCompatActivity, or the cast
                // throws.
                val context = this.view?.context as AppCompatActivity
                val data = view!!.getTag(R.string.tag_adapter_layout_one) as ContentData
                val layoutType = view.getTag(R.string.tag_layout_type).toString()
                var mediaUrl: String? = data.mediaUrl
                if (mediaUrl != null) {
                    mediaUrl = data.mediaUrl?.lastPathSegment()
                }
                val imgPosition = view.getTag(R.string.tag_index).toString()
                val mainImgPosition = view.getTag(R.string.tag_main_item_view_index).toString()
                var title: String? = null
                if (view.getTag(R.string.tag_section_title) is String) {
                    title = view.getTag(R.string.tag_section_title) as String
                }

                val productType = ProductType.INSTANCE.nameOf(productTypeIdFromTags(data.product_json?.tags))

                val productTitle = data.product_json?.title.toString()

                println("Glimmer Type  : $productType")

                // A null or blank title falls back to "Blogs". This is written back into the
                // tagged ContentData, so the adapter's item keeps the new title.
                if (data.webViewTitle == null || data.webViewTitle?.trim()?.isEmpty() == true) {
                    data.webViewTitle = "Blogs"
                }

                val bundle = Bundle()
                val menu = Menu(0, data.webViewTitle.toString(), data.redirectUrl)
                bundle.putParcelable(Constants.Intent.Menu, menu)

                // "product" when product_json is present, otherwise "banner".
                val contentKind = resolveContentKind(data)
                AnalyticsTracker2.trackBannerClick(context, layoutType.toInt(), mediaUrl, data.mediaUrl, imgPosition.toInt(), mainImgPosition.toInt(), title, contentKind, productTitle)
                AnalyticsTracker.trackBannerClick(context, layoutType.toInt(), mediaUrl, data.mediaUrl, imgPosition.toInt(), mainImgPosition.toInt(), title, contentKind, productTitle)

                if (data.contentType == 4) {
                    IntentNavigator.openSugarWebView(context, bundle)
                } else {
                    bundle.putString(Constants.source_Screen_Name, "home screen")
                    IntentNavigator.openExternalLink(context, data.redirectUrl, bundle)
                }
            }
            // Layout two reads its tag with a safe cast. A missing or mismatched tag leaves data
            // null. It is then still tracked, as kind "banner", and the Menu gets the title "null"
            // and no URL before the external link opens.
            R.id.adapter_layout_two -> {
                val data = view!!.getTag(R.string.tag_adapter_layout_two) as? ContentData
                val context = this.view?.context as AppCompatActivity
                val layoutType = view.getTag(R.string.tag_layout_type).toString()
                val mediaUrl: String? = data?.mediaUrl?.lastPathSegment()
                val imgPosition = view.getTag(R.string.tag_index).toString()
                val mainImgPosition = view.getTag(R.string.tag_main_item_view_index).toString()
                var title: String? = null
                if (view.getTag(R.string.tag_section_title) is String) {
                    title = view.getTag(R.string.tag_section_title) as String
                }

                val productType = ProductType.INSTANCE.nameOf(productTypeIdFromTags(data?.product_json?.tags))

                val productTitle = data?.product_json?.title

                println("Glimmer Type  : $productType")

                if ((data?.webViewTitle == null || data.webViewTitle?.trim()?.isEmpty() == true) && data != null) {
                    data.webViewTitle = "Blogs"
                }

                val bundle = Bundle()
                val menu = Menu(0, data?.webViewTitle.toString(), data?.redirectUrl)
                bundle.putParcelable(Constants.Intent.Menu, menu)

                AnalyticsTracker2.trackBannerClick(context, layoutType.toInt(), mediaUrl, data?.mediaUrl, imgPosition.toInt(), mainImgPosition.toInt(), title, resolveContentKind(data), productTitle)
                AnalyticsTracker.trackBannerClick(context, layoutType.toInt(), mediaUrl, data?.mediaUrl, imgPosition.toInt(), mainImgPosition.toInt(), title, resolveContentKind(data), productTitle)

                if (data?.contentType == 4) {
                    IntentNavigator.openSugarWebView(context, bundle)
                } else {
                    bundle.putString(Constants.source_Screen_Name, "home screen")
                    IntentNavigator.openExternalLink(context, data?.redirectUrl, bundle)
                }
            }
            // Layout three never opens a web view. After tracking it always opens the product
            // screen, using the handle tag, or null when that tag is not a String.
            R.id.adapter_layout_three -> {
                val data = view!!.getTag(R.string.tag_adapter_layout_three) as ContentData

                val context = this.view?.context as AppCompatActivity
                val layoutType = view.getTag(R.string.tag_layout_type).toString()
                var mediaUrl: String? = data.mediaUrl
                if (mediaUrl != null) {
                    mediaUrl = data.mediaUrl?.lastPathSegment()
                }

                val imgPosition = view.getTag(R.string.tag_index).toString()
                val mainImgPosition = view.getTag(R.string.tag_main_item_view_index).toString()

                var title: String? = null
                if (view.getTag(R.string.tag_section_title) is String) {
                    title = view.getTag(R.string.tag_section_title) as String
                }

                var handle: String? = null
                if (view.getTag(R.string.tag_handle) is String) {
                    handle = view.getTag(R.string.tag_handle) as String
                }

                val productType = ProductType.INSTANCE.nameOf(productTypeIdFromTags(data.product_json?.tags))

                val productTitle = data.product_json?.title
                println("Glimmer Type  : $productType")

                AnalyticsTracker2.trackBannerClick(context, layoutType.toInt(), mediaUrl, data.mediaUrl, imgPosition.toInt(), mainImgPosition.toInt(), title, resolveContentKind(data), productTitle)
                AnalyticsTracker.trackBannerClick(context, layoutType.toInt(), mediaUrl, data.mediaUrl, imgPosition.toInt(), mainImgPosition.toInt(), title, resolveContentKind(data), productTitle)

                val args = Bundle()
                args.putString(Constants.source_Screen_Name, "home screen")
                IntentNavigator.openProductScreenByUrl(context, handle, args)
            }
            // Layout four follows the same flow as layout one, including the "Blogs" fallback
            // written back into data.
            R.id.adapter_layout_four -> {
                val data = view!!.getTag(R.string.tag_adapter_layout_four) as ContentData
                val context = this.view?.context as AppCompatActivity
                val layoutType = view.getTag(R.string.tag_layout_type).toString()
                var mediaUrl: String? = data.mediaUrl
                if (mediaUrl != null) {
                    mediaUrl = data.mediaUrl?.lastPathSegment()
                }
                val imgPosition = view.getTag(R.string.tag_index).toString()
                val mainImgPosition = view.getTag(R.string.tag_main_item_view_index).toString()

                var title: String? = null
                if (view.getTag(R.string.tag_section_title) is String) {
                    title = view.getTag(R.string.tag_section_title) as String
                }

                val productType = ProductType.INSTANCE.nameOf(productTypeIdFromTags(data.product_json?.tags))

                val productTitle = data.product_json?.title

                println("Glimmer Type  : $productType")

                if(data.webViewTitle == null || data.webViewTitle?.trim()?.isEmpty() == true){
                    data.webViewTitle = "Blogs"
                }

                val bundle = Bundle()
                val menu = Menu(0, data.webViewTitle.toString(), data.redirectUrl)
                bundle.putParcelable(Constants.Intent.Menu, menu)

                AnalyticsTracker2.trackBannerClick(context, layoutType.toInt(), mediaUrl, data.mediaUrl, imgPosition.toInt(), mainImgPosition.toInt(), title, resolveContentKind(data), productTitle)
                AnalyticsTracker.trackBannerClick(context, layoutType.toInt(), mediaUrl, data.mediaUrl, imgPosition.toInt(), mainImgPosition.toInt(), title, resolveContentKind(data), productTitle)

                if (data.contentType == 4) {
                    IntentNavigator.openSugarWebView(context, bundle)
                } else {
                    bundle.putString(Constants.source_Screen_Name, "home screen")
                    IntentNavigator.openExternalLink(context, data.redirectUrl, bundle)
                }
            }
            // Layout five follows the same flow as layout one.
            R.id.adapter_layout_five -> {
                val data = view!!.getTag(R.string.tag_adapter_layout_five) as ContentData
                val context = this.view?.context as AppCompatActivity
                val layoutType = view.getTag(R.string.tag_layout_type).toString()
                var mediaUrl: String? = data.mediaUrl
                if (mediaUrl != null) {
                    mediaUrl = data.mediaUrl?.lastPathSegment()
                }
                val imgPosition = view.getTag(R.string.tag_index).toString()
                val mainImgPosition = view.getTag(R.string.tag_main_item_view_index).toString()
                var title: String? = null
                if (view.getTag(R.string.tag_section_title) is String) {
                    title = view.getTag(R.string.tag_section_title) as String
                }

                val productType = ProductType.INSTANCE.nameOf(productTypeIdFromTags(data.product_json?.tags))

                val productTitle = data.product_json?.title

                println("Glimmer Type  : $productType")

                if (data.webViewTitle == null || data.webViewTitle?.trim()?.isEmpty() == true) {
                    data.webViewTitle = "Blogs"
                }

                val bundle = Bundle()
                val menu = Menu(0, data.webViewTitle.toString(), data.redirectUrl)
                bundle.putParcelable(Constants.Intent.Menu, menu)

                AnalyticsTracker2.trackBannerClick(context, layoutType.toInt(), mediaUrl, data.mediaUrl, imgPosition.toInt(), mainImgPosition.toInt(), title, resolveContentKind(data), productTitle)
                AnalyticsTracker.trackBannerClick(context, layoutType.toInt(), mediaUrl, data.mediaUrl, imgPosition.toInt(), mainImgPosition.toInt(), title, resolveContentKind(data), productTitle)

                if (data.contentType == 4) {
                    IntentNavigator.openSugarWebView(context, bundle)
                } else {
                    bundle.putString(Constants.source_Screen_Name, "home screen")
                    IntentNavigator.openExternalLink(context, data.redirectUrl, bundle)
                }
            }
            // Layout six always titles the Menu "Blogs" and leaves data.webViewTitle untouched.
            R.id.adapter_layout_six -> {
                val data = view!!.getTag(R.string.tag_adapter_layout_six) as ContentData
                val context = this.view?.context as AppCompatActivity
                val layoutType = view.getTag(R.string.tag_layout_type).toString()
                var mediaUrl: String? = data.mediaUrl
                if (mediaUrl != null) {
                    mediaUrl = data.mediaUrl?.lastPathSegment()
                }
                val imgPosition = view.getTag(R.string.tag_index).toString()
                val mainImgPosition = view.getTag(R.string.tag_main_item_view_index).toString()

                var title: String? = null
                if (view.getTag(R.string.tag_section_title) is String) {
                    title = view.getTag(R.string.tag_section_title) as String
                }

                val productType = ProductType.INSTANCE.nameOf(productTypeIdFromTags(data.product_json?.tags))

                val productTitle = data.product_json?.title

                println("Glimmer Type  : $productType")

                val bundle = Bundle()
                val menu = Menu(0, "Blogs", data.redirectUrl)
                bundle.putParcelable(Constants.Intent.Menu, menu)

                AnalyticsTracker2.trackBannerClick(context, layoutType.toInt(), mediaUrl, data.mediaUrl, imgPosition.toInt(), mainImgPosition.toInt(), title, resolveContentKind(data), productTitle)
                AnalyticsTracker.trackBannerClick(context, layoutType.toInt(), mediaUrl, data.mediaUrl, imgPosition.toInt(), mainImgPosition.toInt(), title, resolveContentKind(data), productTitle)

                if (data.contentType == 4) {
                    IntentNavigator.openSugarWebView(context, bundle)
                } else {
                    bundle.putString(Constants.source_Screen_Name, "home screen")
                    IntentNavigator.openExternalLink(context, data.redirectUrl, bundle)
                }
            }
            // Layout seven "new" reads its main index from its own tag. Its bundle carries "id",
            // "url" and "title" strings instead of a Menu, and that same bundle goes to the web
            // view when contentType is 4.
            R.id.adapter_layout_google_play_seven_new -> {
                val data = view!!.getTag(R.string.tag_adapter_layout_seven_like_google_play) as ContentData
                val context = this.view?.context as AppCompatActivity
                val layoutType = view.getTag(R.string.tag_layout_type).toString()
                var mediaUrl: String? = data.mediaUrl
                if (mediaUrl != null) {
                    mediaUrl = data.mediaUrl?.lastPathSegment()
                }
                val imgPosition = view.getTag(R.string.tag_index).toString()
                val mainImgPosition = view.getTag(R.string.tag_main_item_view_index_new).toString()

                var title: String? = null
                if (view.getTag(R.string.tag_section_title) is String) {
                    title = view.getTag(R.string.tag_section_title) as String
                }
                val handle = view.getTag(R.string.tag_handle) as? String

                val productType = ProductType.INSTANCE.nameOf(productTypeIdFromTags(data.product_json?.tags))

                val productId = data.product_json?.id
                val productTitle = data.product_json?.title

                println("Glimmer Type  : $productType")

                if (data.webViewTitle == null || data.webViewTitle?.trim()?.isEmpty() == true) {
                    data.webViewTitle = "Blogs"
                }

                val bundle = Bundle()
                bundle.putString("id", productId)
                bundle.putString("url", data.redirectUrl)
                bundle.putString("title", data.webViewTitle.toString())

                AnalyticsTracker2.trackBannerClick(context, layoutType.toInt(), mediaUrl, data.mediaUrl, imgPosition.toInt(), mainImgPosition.toInt(), title, resolveContentKind(data), productTitle)
                AnalyticsTracker.trackBannerClick(context, layoutType.toInt(), mediaUrl, data.mediaUrl, imgPosition.toInt(), mainImgPosition.toInt(), title, resolveContentKind(data), productTitle)

                if (data.contentType == 4) {
                    IntentNavigator.openSugarWebView(context, bundle)
                } else {
                    bundle.putString(Constants.source_Screen_Name, "home screen")
                    IntentNavigator.openExternalLink(context, data.redirectUrl, bundle)
                }
            }
            // Layout seven follows the same flow as layout one.
            R.id.adapter_layout_seven -> {
                val data = view!!.getTag(R.string.tag_adapter_layout_seven) as ContentData
                val context = this.view?.context as AppCompatActivity
                val layoutType = view.getTag(R.string.tag_layout_type).toString()
                var mediaUrl: String? = data.mediaUrl
                if (mediaUrl != null) {
                    mediaUrl = data.mediaUrl?.lastPathSegment()
                }
                val imgPosition = view.getTag(R.string.tag_index).toString()
                val mainImgPosition = view.getTag(R.string.tag_main_item_view_index).toString()
                var title: String? = null
                if (view.getTag(R.string.tag_section_title) is String) {
                    title = view.getTag(R.string.tag_section_title) as String
                }

                val productType = ProductType.INSTANCE.nameOf(productTypeIdFromTags(data.product_json?.tags))

                val productTitle = data.product_json?.title

                println("Glimmer Type  : $productType")

                if (data.webViewTitle == null || data.webViewTitle?.trim()?.isEmpty() == true) {
                    data.webViewTitle = "Blogs"
                }

                val bundle = Bundle()
                val menu = Menu(0, data.webViewTitle.toString(), data.redirectUrl)
                bundle.putParcelable(Constants.Intent.Menu, menu)

                AnalyticsTracker2.trackBannerClick(context, layoutType.toInt(), mediaUrl, data.mediaUrl, imgPosition.toInt(), mainImgPosition.toInt(), title, resolveContentKind(data), productTitle)
                AnalyticsTracker.trackBannerClick(context, layoutType.toInt(), mediaUrl, data.mediaUrl, imgPosition.toInt(), mainImgPosition.toInt(), title, resolveContentKind(data), productTitle)

                if (data.contentType == 4) {
                    IntentNavigator.openSugarWebView(context, bundle)
                } else {
                    bundle.putString(Constants.source_Screen_Name, "home screen")
                    IntentNavigator.openExternalLink(context, data.redirectUrl, bundle)
                }
            }

            // Layout eight follows the same flow as layout one.
            R.id.adapter_layout_eight -> {
                val data = view!!.getTag(R.string.tag_adapter_layout_eight) as ContentData
                val context = this.view?.context as AppCompatActivity
                val layoutType = view.getTag(R.string.tag_layout_type).toString()
                var mediaUrl: String? = data.mediaUrl
                if (mediaUrl != null) {
                    mediaUrl = data.mediaUrl?.lastPathSegment()
                }

                val imgPosition = view.getTag(R.string.tag_index).toString()
                val mainImgPosition = view.getTag(R.string.tag_main_item_view_index).toString()
                val productName = view.getTag(R.string.tag_product_name).toString()
                var title: String? = null
                if (view.getTag(R.string.tag_section_title) is String) {
                    title = view.getTag(R.string.tag_section_title) as String
                }

                val productType = ProductType.INSTANCE.nameOf(productTypeIdFromTags(data.product_json?.tags))

                val productTitle = data.product_json?.title

                if(data.webViewTitle == null || data.webViewTitle?.trim()?.isEmpty() == true){
                    data.webViewTitle = "Blogs"
                }

                val bundle = Bundle()
                val menu = Menu(0, data.webViewTitle.toString(), data.redirectUrl)
                bundle.putParcelable(Constants.Intent.Menu, menu)

                AnalyticsTracker2.trackBannerClick(context, layoutType.toInt(), mediaUrl, data.mediaUrl, imgPosition.toInt(), mainImgPosition.toInt(), title, resolveContentKind(data), productTitle)
                AnalyticsTracker.trackBannerClick(context, layoutType.toInt(), mediaUrl, data.mediaUrl, imgPosition.toInt(), mainImgPosition.toInt(), title, resolveContentKind(data), productTitle)

                if (data.contentType == 4) {
                    IntentNavigator.openSugarWebView(context, bundle)
                } else {
                    bundle.putString(Constants.source_Screen_Name, "home screen")
                    IntentNavigator.openExternalLink(context, data.redirectUrl, bundle)
                }
            }
            // Layout nine logs the tap and always opens the product screen by its handle tag.
            R.id.adapter_layout_nine -> {
                val data = view!!.getTag(R.string.tag_adapter_layout_nine) as ContentData
                val context = this.view?.context as AppCompatActivity
                val layoutType = view.getTag(R.string.tag_layout_type).toString()
                var mediaUrl: String? = data.mediaUrl
                if (mediaUrl != null) {
                    mediaUrl = data.mediaUrl?.lastPathSegment()
                }
                val productName = view.getTag(R.string.tag_product_name).toString()
                val imgPosition = view.getTag(R.string.tag_index).toString()
                val mainImgPosition = view.getTag(R.string.tag_main_item_view_index).toString()

                var handle: String? = null
                if (view.getTag(R.string.tag_handle) is String) {
                    handle = view.getTag(R.string.tag_handle) as String
                }

                var title: String? = null
                if (view.getTag(R.string.tag_section_title) is String) {
                    title = view.getTag(R.string.tag_section_title) as String
                }

                val productType = ProductType.INSTANCE.nameOf(productTypeIdFromTags(data.product_json?.tags))

                val productVariant = data.product_json?.variants?.get(0)
                val stock = stockLabel(productVariant)
                val productTitle = data.product_json?.title

                AnalyticsTracker2.trackBannerClick(context, layoutType.toInt(), mediaUrl, data.mediaUrl, imgPosition.toInt(), mainImgPosition.toInt(), title, resolveContentKind(data), productTitle)
                AnalyticsTracker.trackBannerClick(context, layoutType.toInt(), mediaUrl, data.mediaUrl, imgPosition.toInt(), mainImgPosition.toInt(), title, resolveContentKind(data), productTitle)

                val bundle = Bundle()
                bundle.putString(Constants.source_Screen_Name,"home screen")
                IntentNavigator.openProductScreenByUrl(context, handle, bundle)
            }

            // Layout ten follows the same flow as layout one.
            R.id.adapter_layout_ten -> {
                val data = view!!.getTag(R.string.tag_adapter_layout_ten) as ContentData
                val context = this.view?.context as AppCompatActivity

                val layoutType = view.getTag(R.string.tag_layout_type).toString()
                var mediaUrl: String? = data.mediaUrl
                if (mediaUrl != null) {
                    mediaUrl = data.mediaUrl?.lastPathSegment()
                }
                val imgPosition = view.getTag(R.string.tag_index).toString()
                val mainImgPosition = view.getTag(R.string.tag_main_item_view_index).toString()
                val productName = view.getTag(R.string.tag_product_name).toString()
                var title: String? = null
                if (view.getTag(R.string.tag_section_title) is String) {
                    title = view.getTag(R.string.tag_section_title) as String
                }

                val productType = ProductType.INSTANCE.nameOf(productTypeIdFromTags(data.product_json?.tags))

                val productTitle = data.product_json?.title

                if(data.webViewTitle == null || data.webViewTitle?.trim()?.isEmpty() == true){
                    data.webViewTitle = "Blogs"
                }

                val bundle = Bundle()
                val menu = Menu(0, data.webViewTitle.toString(), data.redirectUrl)
                bundle.putParcelable(Constants.Intent.Menu, menu)

                AnalyticsTracker2.trackBannerClick(context, layoutType.toInt(), mediaUrl, data.mediaUrl, imgPosition.toInt(), mainImgPosition.toInt(), title, resolveContentKind(data), productTitle)
                AnalyticsTracker.trackBannerClick(context, layoutType.toInt(), mediaUrl, data.mediaUrl, imgPosition.toInt(), mainImgPosition.toInt(), title, resolveContentKind(data), productTitle)

                if (data.contentType == 4) {
                    IntentNavigator.openSugarWebView(context, bundle)
                } else {
                    bundle.putString(Constants.source_Screen_Name, "home screen")
                    IntentNavigator.openExternalLink(context, data.redirectUrl, bundle)
                }
            }

            // Layout twelve sends no banner analytics and does not default the title, so a null
            // webViewTitle reaches the Menu as "null".
            R.id.adapter_layout_twelve -> {
                val data = view!!.getTag(R.string.tag_adapter_layout_twelve) as ContentData
                val context = this.view?.context as AppCompatActivity
                val layoutType = view.getTag(R.string.tag_layout_type).toString()
                val mediaUrl: String? = data.mediaUrl?.lastPathSegment()
                val imgPosition = view.getTag(R.string.tag_index).toString()
                val mainImgPosition = view.getTag(R.string.tag_main_item_view_index).toString()
                val productName = view.getTag(R.string.tag_product_name).toString()
                val title = view.getTag(R.string.tag_section_title) as? String

                val productType = ProductType.INSTANCE.nameOf(productTypeIdFromTags(data.product_json?.tags))

                val productTitle = data.product_json?.title

                val bundle = Bundle()
                val menu = Menu(0, data.webViewTitle.toString(), data.redirectUrl)
                bundle.putParcelable(Constants.Intent.Menu, menu)

                if (data.contentType == 4) {
                    IntentNavigator.openSugarWebView(context, bundle)
                } else {
                    bundle.putString(Constants.source_Screen_Name, "home screen")
                    IntentNavigator.openExternalLink(context, data.redirectUrl, bundle)
                }
            }

            // Category tile. tag_index must hold an Int, or the cast throws. The tile's mediaText
            // is sent to all three trackers, and then redirectUrl opens as an external link.
            R.id.adapter_layout_thirteen -> {
                val data = view!!.getTag(R.string.tag_adapter_layout_thirteen) as ContentData
                val imgPosition = view.getTag(R.string.tag_index) as Int
                val context = this.view?.context as AppCompatActivity

                AnalyticsTracker2.trackCategoryClick(data.mediaText.toString(), "Home Screen", imgPosition)
                AnalyticsTracker.trackCategoryClick(activity as AppCompatActivity, data.mediaText.toString(), imgPosition)
                AnalyticsEvents.trackCategoryClick(this.context, data.mediaText.toString())

                val bundle = Bundle()
                bundle.putString(Constants.source_Screen_Name, "home screen")
                IntentNavigator.openExternalLink(context, data.redirectUrl, bundle)
            }

            // Layout fourteen. A non-web link without "collections" or "product" in it is first
            // resolved by the server through openRedirectUrl. Any other link opens directly.
            // "product" also matches "products". redirectUrl must not be null on this path.
            R.id.adapter_layout_fourteen -> {
                val data = view!!.getTag(R.string.tag_adapter_layout_fourteen) as ContentData
                val context = this.view?.context as AppCompatActivity
                val layoutType = view.getTag(R.string.tag_layout_type).toString()
                val mediaUrl: String? = data.mediaUrl?.lastPathSegment()
                val imgPosition = view.getTag(R.string.tag_index).toString()
                val mainImgPosition = view.getTag(R.string.tag_main_item_view_index).toString()
                val title = view.getTag(R.string.tag_section_title) as? String

                val productType = ProductType.INSTANCE.nameOf(productTypeIdFromTags(data.product_json?.tags))

                val productTitle = data.product_json?.title

                val bundle = Bundle()
                val menu = Menu(0, data.webViewTitle.toString(), data.redirectUrl)
                bundle.putParcelable(Constants.Intent.Menu, menu)

                if (data.contentType == 4) {
                    IntentNavigator.openSugarWebView(context, bundle)
                } else {
                    val redirectUrl = data.redirectUrl
                    val url = Url(redirectUrl)
                    if (!redirectUrl!!.contains("collections") && !redirectUrl.contains("product")) {
                        openRedirectUrl(url)
                    } else {
                        val bundle = Bundle()
                        bundle.putString(Constants.source_Screen_Name, "home screen")
                        IntentNavigator.openExternalLink(context, redirectUrl, bundle)
                    }
                }
            }

            // Buttons with this id are told apart by their visible text, compared with string
            // resources, and read their Product from tag_collection. The four select or shop texts
            // all open the product screen for that product.
            com.facebook.login.R.id.button -> {
                val appCompatActivity = view?.context as AppCompatActivity
                val button = view as Button?
                val buttonText = button?.text.toString()
                if (buttonText == button?.resources?.getString(R.string.title_add_to_cart_collection)) {
                    // A missing tag still sends a SingleProduct, with null ids, because only the
                    // SingleProduct itself is checked for null.
                    val product = button?.getTag(R.string.tag_collection) as? Product
                    val productId = product?.id?.toLong()
                    val variantId = product?.variants?.get(0)?.id
                    addSingleProductToCartFrom(SingleProduct(productId, variantId, null, null, null, 0), product, appCompatActivity)
                } else if (buttonText == button?.resources?.getString(R.string.title_select_shade_collection)) {
                    openProductCollection(button, appCompatActivity)
                } else if (buttonText == button?.resources?.getString(R.string.title_select_value_collection)) {
                    openProductCollection(button, appCompatActivity)
                } else if (buttonText == button?.resources?.getString(R.string.title_choose_product_collection)) {
                    openProductCollection(button, appCompatActivity)
                } else if (buttonText == button?.resources?.getString(R.string.title_shop_now_collection)) {
                    openProductCollection(button, appCompatActivity)
                } else if (buttonText == button?.resources?.getString(R.string.title_notify_me)) {
                    // Notify-me follows the same flow as the plus buttons, using the button's own
                    // activity as context.
                    val user = SessionPreferences.getUserObject(appCompatActivity)
                    if (user != null) {
                        val product = button?.getTag(R.string.tag_collection) as? Product
                        val notifyProduct = NotifyProduct(product?.title, product?.handle, product?.id?.toLong(), user.email, null)
                        val httpHandler = object : SugarHttpHandler(appCompatActivity) {
                            override fun execute() {
                                cartViewModel.notifyMe(notifyProduct)
                            }
                        }
                        httpHandler.start()
                    } else {
                        ConfirmDialog.show(appCompatActivity, resources.getString(R.string.title_login_for_notify_me))
                        ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(v: View) {
                                val bundle = Bundle()
                                bundle.putString(Constants.source_Screen_Name, "cart screen")
                                IntentNavigator.openOtpScreenForResult(appCompatActivity, null, bundle)
                                ConfirmDialog.dismiss()
                            }
                        })
                        ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(v: View) {
                                ConfirmDialog.dismiss()
                            }
                        })
                    }
                }
            }

            R.id.image_view_wish_list -> {
            }

            // A non-empty session token returns to the home screen's offers tab. Without one, the loyalty rewards
            // screen opens with its request code.
            R.id.loyalty_banner_view -> {
                val sessionToken: CharSequence? = UserSession.getSessionToken()
                if (!sessionToken.isNullOrEmpty()) {
                    IntentNavigator.returnToOffersTab(activity as AppCompatActivity)
                } else {
                    val bundle = Bundle()
                    bundle.putString(Constants.source_Screen_Name, "home screen")
                    // The screen opened here is the OTP screen, for a result, with the loyalty
                    // request code and source "home screen".
                    IntentNavigator.openOtpScreenForResult((view?.context as AppCompatActivity), Constants.RequestCode.loyalty, bundle)
                }
            }

            // Recently viewed card button, also told apart by its text. Add-to-cart builds a
            // SingleProduct from the tagged product's ids, logs the position from tag
            // "position_recently" (null when it is not an Int) and adds it. The other three texts
            // log a tap with their own label and open the product screen for a result.
            R.id.button_recently_viewed_add_to_cart -> {
                val textView = view as AppCompatTextView?
                val buttonText = textView?.text.toString()
                if (buttonText == textView?.resources?.getString(R.string.title_add_to_cart_collection)) {
                    val product = textView?.getTag(R.string.tag_recently_viewed_add_to_cart) as? RecentlyViewedProduct
                    val position = textView?.getTag(R.string.position_recently) as? Int
                    val singleProduct = SingleProduct(product?.product_id, product?.variant_id, null, null, null, 0)
                    AnalyticsTracker2.recentlyViewedAddToCart(activity as AppCompatActivity, "Home Screen", null, null, position, product?.title, product?.variant_title)
                    AnalyticsTracker.recentlyViewedAddToCart(activity as AppCompatActivity, "Home Screen", null, null, position, product?.title, product?.variant_title)
                    recentSingleProductAddToCart(singleProduct, product)
                } else if (buttonText == textView?.resources?.getString(R.string.title_select_shade_collection)) {
                    val product = textView?.getTag(R.string.tag_recently_viewed_add_to_cart) as? RecentlyViewedProduct
                    AnalyticsTracker.trackButtonTap(activity as AppCompatActivity, "select_shade", "product_collection_screen", "collection_card_button_tapped")
                    val bundle = Bundle()
                    bundle.putString(Constants.collection_Name, product?.title)
                    bundle.putString(Constants.source_Screen_Name, "product screen")
                    // A null product_id is stored as the text "null".
                    bundle.putString("id", product?.product_id.toString())
                    IntentNavigator.openProductScreenForResult(activity as AppCompatActivity, product?.handle, Constants.RequestCode.collectionActivity, bundle)
                } else if (buttonText == textView?.resources?.getString(R.string.title_select_value_collection)) {
                    val product = textView?.getTag(R.string.tag_recently_viewed_add_to_cart) as? RecentlyViewedProduct
                    AnalyticsTracker.trackButtonTap(activity as AppCompatActivity, "select_value", "product_collection_screen", "collection_card_button_tapped")
                    val bundle = Bundle()
                    bundle.putString(Constants.collection_Name, product?.title)
                    bundle.putString(Constants.source_Screen_Name, "product screen")
                    bundle.putString("id", product?.product_id.toString())
                    IntentNavigator.openProductScreenForResult(activity as AppCompatActivity, product?.handle, Constants.RequestCode.collectionActivity, bundle)
                } else if (buttonText == textView?.resources?.getString(R.string.title_choose_product_collection)) {
                    val product = textView?.getTag(R.string.tag_recently_viewed_add_to_cart) as? RecentlyViewedProduct
                    AnalyticsTracker.trackButtonTap(activity as AppCompatActivity, "choose_products", "product_collection_screen", "collection_card_button_tapped")
                    val bundle = Bundle()
                    bundle.putString(Constants.collection_Name, product?.title)
                    bundle.putString(Constants.source_Screen_Name, "product screen")
                    bundle.putString("id", product?.product_id.toString())
                    IntentNavigator.openProductScreenForResult(activity as AppCompatActivity, product?.handle, Constants.RequestCode.collectionActivity, bundle)
                }
            }
        }
    }

    /**
     * Uses the same request and snackbar path as addSingleProductToCart. A null SingleProduct
     * skips the request.
     */
    fun recentSingleProductAddToCart(singleProduct: SingleProduct?, recentlyViewedProduct: RecentlyViewedProduct?) {
        if (singleProduct != null) {
            val sugarHttpHandler = object : SugarHttpHandler(activity) {
                override fun execute() {
                    productViewModel.addSingleProductToCart(singleProduct)?.observe(viewLifecycleOwner, Observer<Any?> { response ->
                        if (response is ProductAddToCartResponse) showAddToCartMessage(response)
                    })
                }
            }
            sugarHttpHandler.start()
        }
    }

    /**
     * Blank or null gives null. Anything else must parse as a plain decimal: "499.00" gives 499.0,
     * while a value such as "1,299" throws. The nested observers in this file call it.
     */
    private fun parsePrice(price: String?) : Double? {
        return when {
            price?.trim()?.isNotEmpty() == true -> price.toDouble()
            else -> null
        }
    }

    /**
     * Asks the server what the link points to and passes the answer's type and handle to
     * openUrlByType. A null response or resbody gives type null, so nothing opens.
     */
    fun openRedirectUrl(url: Url) {
        val sugarHttpHandler = object : SugarHttpHandler(activity) {
            override fun execute() {
                productViewModel.redirectUrl(url)?.observe(viewLifecycleOwner, Observer { response ->
                    openUrlByType(response?.resbody?.type, url, response?.resbody?.handle)
                })
            }
        }
        sugarHttpHandler.start()
    }

    /**
     * Substring checks run in a fixed order, and the first match wins. Tags holding both the
     * single-product and swatches constants give singleProductType. Null tags, or tags holding
     * none of the four constants, give null.
     */
    fun productTypeIdFromTags(productTags: String?) : Int? {
        return when {
            productTags != null && Constants.Tags.SINGLE_PRODUCT in productTags -> {
                ProductType.singleProductType
            }
            productTags != null && Constants.Tags.PRODUCT_WITH_SWATCHES in productTags -> {
                ProductType.productWithSwatchesType
            }
            productTags != null && Constants.Tags.PRODUCT_WITH_SELECTION in productTags -> {
                ProductType.productWithSelectionType
            }
            productTags != null && Constants.Tags.GIFT_CARD in productTags -> {
                ProductType.giftCardType
            }
            else -> null
        }
    }

    fun clearFindViewByIdCache() {
        cachedViews.clear()
    }

    /**
     * Looks a view up once and then serves it from the cache. Misses are not cached, so a lookup
     * made before the view exists returns null and is retried next time. Cached views belong to
     * the current view hierarchy only.
     */
    fun findCachedViewById(id: Int): View? {
        var view = cachedViews[id]
        if (view == null) {
            view = this.view?.findViewById<View>(id) ?: return null
            cachedViews[id] = view
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache here keeps a recreated view from being served views of the destroyed
        // one.
        clearFindViewByIdCache()
    }
}
