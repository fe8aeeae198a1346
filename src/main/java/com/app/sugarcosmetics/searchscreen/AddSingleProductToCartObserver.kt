/*
 * Reacts to the add-to-cart response on the search screen. After the base observer's own handling,
 * a failure shows the server message. A success shows the message, resets the activity's cart
 * quantity and reports the product's first variant, price and images to analytics.
 */
package com.app.sugarcosmetics.searchscreen

import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.dialog.SugarToast
import app.session2.ProductType
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.search.Results
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class AddSingleProductToCartObserver(private val activity: SearchScreenActivity, handler: AddSingleProductToCartHandler, val results: Results) :
    SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(activity, handler) {

       override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
           super.responseIsOkWithFailFromSugarServer(response)
           SugarToast(activity).showMessage(response?.message.toString())
       }

       override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
           super.responseIsOkWithSuccessFromSugarServer(response)

           AnalyticsEvents.logAddToCart(this.appCompatActivity)

           SugarToast(activity).showMessage(response?.message.toString())
           // Runs only on success, so the activity gets a new default CartQuantity just after the
           // item is added.
           activity.initCartQuantity(CartQuantity())

           //Amalytics
           AnalyticsTracker.trackPageView(activity, "add_to_cart", "search_screen", "collection_card_button_tapped")

           // Product and variant fields come from the first variant only; a non-null variants list
           // must hold at least one entry, since get(0) on an empty list throws.
           val pTitle = results?.title
           val vName = results?.variants?.get(0)?.title
           val productId = results?.id
           val pType = results?.product_type
           val pPrice = results?.variants?.get(0)?.price
           val sku = activity.getStockStatus(results?.variants?.get(0))
           val productType = ProductType.INSTANCE.nameOf(ProductType.INSTANCE.getSingleProductType())
           results?.variants?.size
           val discount = activity.parsePrice(results?.variants?.get(0)?.compare_at_price)
           val rating = results?.rating?.average
           val ratingCount = results?.rating?.count
           val tags = results.tags
           val imagesCount = results.images?.size
           // Collects each image's src in order; a null images list leaves this list empty, and a
           // null src becomes the string "null" through toString.
           val imageURL = ArrayList<String>()
           if (imagesCount != null) {
               for (i in 0 until imagesCount) {
                   imageURL.add(results.images?.get(i)?.src.toString())
               }
           }

           // Both trackers get the same fields in the same order, with "search screen" as the
           // source.
           AnalyticsTracker2.trackAddToCart("search screen", pTitle, vName, productId, pType, pPrice, productType, discount, imageURL, rating, ratingCount, tags, false, "")
           AnalyticsTracker.trackFullOrder(activity, "search screen", pTitle, vName, productId, pType, pPrice, productType, discount, imageURL, rating, ratingCount, tags)
       }
   }
