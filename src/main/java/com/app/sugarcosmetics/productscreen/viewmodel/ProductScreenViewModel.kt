/*
 * Backs the product screen: it holds screen state in LiveData fields and hands each cart,
 * delivery, notify, rating, referral, recently viewed, similar product and URL request to a
 * loader, returning that loader's LiveData unchanged. Each loader is built lazily on first use and
 * then reused for the life of the ViewModel, except the URL loader, which is made anew per call.
 * Only the gift card path reads shared state: addGiftCardToCart copies the current name and email
 * values into the request, so those must be set before it is called.
 */
package com.app.sugarcosmetics.productscreen.viewmodel

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.collection.adapter.NotifyProductRequest
import app.network.AddKitToCartLoader
import app.network.AddProductToCartLoader
import app.network.AddSwatchesToCartLoader
import app.network.CartCountLoader
import app.network.DeliveryCheckLoader
import app.network.PincodeDeliveryLoader
import app.network.PostRecentlyViewedLoader
import app.network.RecentlyViewedProductsLoader
import network.SimilarProductLoader
import network.SimilarProductV2Loader
import network.SingleProductLoader
import app.referral.ReferralMappingCustomerRepository

import rating.RatingRepository

import com.app.sugarcosmetics.entity.CartCountReponse
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingRequest
import com.app.sugarcosmetics.entity.product.DeliveryCheckRequest
import com.app.sugarcosmetics.entity.product.DeliveryCheckResponse
import com.app.sugarcosmetics.entity.product.PincodeReq
import com.app.sugarcosmetics.entity.product.RecentlyViewedProductResponse
import com.app.sugarcosmetics.entity.product.RecentlyViewedRequest
import com.app.sugarcosmetics.entity.product.SimilarProductResponse
import com.app.sugarcosmetics.entity.referral.ReferralMappingForCustomerRequest
import com.app.sugarcosmetics.entity.referral.ReferralMappingResponse
import com.app.sugarcosmetics.entity.review.DeleteReviewResponse
import com.app.sugarcosmetics.productscreen.repository.ProductScreenRepository
import com.app.sugarcosmetics.sugar_customs.SugarResponse

class ProductScreenViewModel:ViewModel(),LifecycleObserver {

    /**
     * statusMessage is set in init, while every other field here starts with no value, so reading
     * it returns null until something writes it.
     */
    val statusMessage=MutableLiveData<String>()
    val successMessage=MutableLiveData<String>()
    /**
     * Read only by addGiftCardToCart, which takes whatever value each holds at the moment of the
     * call; a later write does not change a request already built.
     */
    var email=MutableLiveData<String>()
    var name=MutableLiveData<String>()
    val mobileMessage=MutableLiveData<String>()
    val pincodeMessage=MutableLiveData<String>()
    val noticeMessage=MutableLiveData<String>()
    val warningMessage=MutableLiveData<String>()
    /**
     * Hold the last cart request set up for a swatch product and a single product; because
     * addSingleProductToCartAgain takes a nullable SingleProduct, singleProduct.value can be
     * passed to it without a null check.
     */
    val swatchesProduct=MutableLiveData<ProductWithSwatches>()
    val singleProduct=MutableLiveData<SingleProduct>()
    /**
     * The gift card product the product screen last set up for its shown variant.
     */
    val giftCardProduct=MutableLiveData<ProductWithGiftCard>()
    val addToCartResponse=MutableLiveData<ProductAddToCartResponse>()
    /** The variant picked on the product screen, and the messages shown when a swatch or a price is missing. */
    val selectedVariantId=MutableLiveData<Long>()
    val swatchErrorMessage=MutableLiveData<String>()
    val priceErrorMessage=MutableLiveData<String>()

    /**
     * Kotlin's lazy delegate builds each loader on first access, synchronized by default, and
     * returns the same instance afterwards, so repeated calls share one loader per ViewModel.
     */
    val productScreenRepository by lazy {
        ProductScreenRepository()
    }

    val notifyMeRepository by lazy {
        NotifyProductRequest()
    }

    val pincodeRepository by lazy {
        PincodeDeliveryLoader()
    }

    val deliveryRepository by lazy {
        DeliveryCheckLoader()
    }

    val ratingRepository by lazy {
        RatingRepository()
    }
    val swatchesRepository by lazy {
        AddSwatchesToCartLoader()
    }
    val giftCardRepository by lazy {
        AddProductToCartLoader()
    }

    val singleProductRepository by lazy {
        SingleProductLoader()
    }

    val cartRepository by lazy {
        CartCountLoader()
    }

    val recentlyViewedRequestRepository by lazy {
        PostRecentlyViewedLoader()
    }
    val recentlyViewedRepository by lazy {
        RecentlyViewedProductsLoader()
    }
    val similarProductRepository by lazy {
        SimilarProductLoader()
    }
    val similarProductV2Repository by lazy {
        SimilarProductV2Loader()
    }

    val referralRepository by lazy {
        ReferralMappingCustomerRepository()
    }

    /**
     * Gives statusMessage a value at construction, so an observer attached before any request
     * receives a value at once instead of waiting.
     */
    init {
        statusMessage.value=""
    }

    /**
     * These fetch methods, like the other one-line methods below, pass the argument straight to
     * their loader and return its LiveData as is, null included; the ViewModel stores neither the
     * request nor the result.
     */
    fun fetchRecentlyViewedProducts(requestModel: String): LiveData<RecentlyViewedProductResponse>? {
        return recentlyViewedRepository.request(requestModel)
    }

    fun fetchSimilarProducts(requestModel: String): LiveData<SimilarProductResponse>? {
        return similarProductRepository.request(requestModel)
    }
    fun fetchSimilarProductsV2(requestModel: String): LiveData<SimilarProductResponse>? {
        return similarProductV2Repository.request(requestModel)
    }

    fun addSwatchesToCart(request:ProductWithSwatches): LiveData<ProductAddToCartResponse>? {
        return swatchesRepository.request(request)
    }

    fun addSingleProductToCart(request: SingleProduct): LiveData<ProductAddToCartResponse>? {
        return singleProductRepository.request(request)
    }

    /**
     * With a null request no loader call is made and null is returned; otherwise this behaves
     * exactly like addSingleProductToCart, sharing the same loader.
     */
    fun addSingleProductToCartAgain(request: SingleProduct?): LiveData<ProductAddToCartResponse>? {
        return request?.let { singleProductRepository.request(it) }
    }

    // Sends the given gift card product, filled with the entered name and email.
    fun addGiftCardToCart(request: ProductWithGiftCard): LiveData<ProductAddToCartResponse>? {
        // The gift card fields are reached through nullable chains, so a request whose
        // product_options_giftcard is null goes out with neither field set.
        val giftCard = request
        val productOptionsGiftCard = giftCard?.product_options_giftcard
        // This changes the given product in place, so the entered name and email stay on it after
        // the call. A null name or email is written as null.
        productOptionsGiftCard?.name=name.value
        giftCard?.product_options_giftcard?.email=email.value

        // A missing product_options_giftcard passes through unchanged.
        return giftCardRepository.request(giftCard as ProductWithGiftCard)
    }

    /**
     * notifyMe, checkPincode and the methods up to checkDelivery each use their own lazily built
     * loader; the response type follows the loader, so rateOrder yields a DeleteReviewResponse and
     * updateCartQuantity a CartCountReponse.
     */
    fun notifyMe(request:NotifyProduct): LiveData<NotifyProductResponse>? {
        return notifyMeRepository.request(request)
    }

    fun checkPincode(request:PincodeReq): LiveData<SugarResponse>? {
        return pincodeRepository.request(request)
    }
    fun syncRecentlyViewed(request:RecentlyViewedRequest): LiveData<SugarResponse>? {
        return recentlyViewedRequestRepository.request(request)
    }
    fun mapReferral(request:ReferralMappingForCustomerRequest): LiveData<ReferralMappingResponse>? {
        return referralRepository.request(request)
    }
    fun rateOrder(request:CustomerOrderRatingRequest): LiveData<DeleteReviewResponse>? {
        return ratingRepository.request(request);
    }
    fun updateCartQuantity(request:CartQuantity): LiveData<CartCountReponse>? {
        return cartRepository.request(request)
    }
    fun checkDelivery(request:DeliveryCheckRequest): LiveData<DeliveryCheckResponse>? {
        return deliveryRepository.request(request)
    }

    /**
     * The map is handed over as given, so its string keys and values go to the repository
     * unchanged.
     */
    fun fetchProductScreen(request:Map<String, String>): LiveData<ProductScreenResponse>? {
        return productScreenRepository.request(request)
    }

    /**
     * Although declared after the methods, this delegate is still created when the ViewModel is
     * constructed; only the loader itself waits until addKitToCart first reads it.
     */
    val kitRepository by lazy {
        AddKitToCartLoader()
    }

    fun addKitToCart(request: ProductWithKit): LiveData<ProductAddToCartResponse>? {
        return kitRepository.request(request)
    }

    /** Resolves a shop URL to its type and handle; a null url sends nothing. */
    fun redirectUrl(url: com.app.sugarcosmetics.entity.urlredirect.Url?): LiveData<com.app.sugarcosmetics.entity.urlredirect.RedirectDTO>? {
        // Unlike the other requests, this makes a new UrlDetailsLoader on each call rather than
        // keeping one in a lazy property.
        return url?.let { app.network.UrlDetailsLoader().request(it) }
    }
}
