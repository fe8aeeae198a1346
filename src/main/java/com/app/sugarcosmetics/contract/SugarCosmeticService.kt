/*
 * Declares the backend HTTP API as a Retrofit service interface. Each method maps one endpoint
 * (verb, relative path, Authorization header, query parameters, JSON body) to a typed Call, and
 * the response body is converted into the named entity class. Retrofit generates the
 * implementation at runtime. A caller gets a Call from a method and then runs it with execute or
 * enqueue. The interface holds no state, so tokens and customer or device ids are passed in on
 * every call rather than stored. Several paths are shared by overloads or sibling methods that
 * differ only in body or response type, so the caller picks the variant whose types match the flow
 * it is in.
 */
package com.app.sugarcosmetics.contract

import com.app.sugarcosmetics.entity.CartCountReponse
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.Customer
import com.app.sugarcosmetics.entity.CustomerCare
import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.entity.GuestDraftOrder
import com.app.sugarcosmetics.entity.HomeMainResponseBodyV2
import com.app.sugarcosmetics.entity.HomeResponseMainBody
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.Vto.VirtualTryOnData
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.address.CreateAddressReponse
import com.app.sugarcosmetics.entity.address.DeleteAddress
import com.app.sugarcosmetics.entity.address.GetAddresses
import com.app.sugarcosmetics.entity.address.PincodeResponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.Discount
import com.app.sugarcosmetics.entity.addtocart.GiftWithProducts
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.addtocart.RemoveGWPProduct
import com.app.sugarcosmetics.entity.addtocart.SingleBulkBuyProduct
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.branch_api.BranchRequest
import com.app.sugarcosmetics.entity.branch_api.BranchResponse
import com.app.sugarcosmetics.entity.category.CategoryResponse
import com.app.sugarcosmetics.entity.category.CategoryV2Response
import com.app.sugarcosmetics.entity.collection.CollectionInput
import com.app.sugarcosmetics.entity.collection.CollectionResponse
import com.app.sugarcosmetics.entity.firebase.FirebaseToken
import com.app.sugarcosmetics.entity.firebase.FirebaseTokenResponse
import com.app.sugarcosmetics.entity.forgetpassword.ForgetPasswordInput
import com.app.sugarcosmetics.entity.forgetpassword.ForgetPasswordResponse
import com.app.sugarcosmetics.entity.freshchat.FreshChatGetRestoreIdResponse
import com.app.sugarcosmetics.entity.freshchat.FreshChatRequest
import com.app.sugarcosmetics.entity.freshchat.FreshchatRespone
import com.app.sugarcosmetics.entity.guest_checkout.GuestAddress
import com.app.sugarcosmetics.entity.guest_checkout.GuestDetailsResponse
import com.app.sugarcosmetics.entity.guest_checkout.GuestVerifyOtp
import com.app.sugarcosmetics.entity.homeV2.CartBestsellerResponse
import com.app.sugarcosmetics.entity.login.LoginRequest
import com.app.sugarcosmetics.entity.login.LoginResponse
import com.app.sugarcosmetics.entity.login.OtpUserRegister
import com.app.sugarcosmetics.entity.login.OtpUserRegisterV2
import com.app.sugarcosmetics.entity.login.RegistrationRequest
import com.app.sugarcosmetics.entity.login.RegistrationResponse
import com.app.sugarcosmetics.entity.logout.LogOutRequest
import com.app.sugarcosmetics.entity.logout.LogOutResponse
import com.app.sugarcosmetics.entity.loyality.BannerDetailResponseBody
import com.app.sugarcosmetics.entity.loyality.LoyaltyRequest
import com.app.sugarcosmetics.entity.loyality.RewardResponseBody
import com.app.sugarcosmetics.entity.new_offer.OfferRequest
import com.app.sugarcosmetics.entity.new_offer.ResponseDTO
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.offers.Offers
import com.app.sugarcosmetics.entity.orders.CancelReasonsResponse
import com.app.sugarcosmetics.entity.orders.CustRatingResponse
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingRequest
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingResponse
import com.app.sugarcosmetics.entity.orders.OrderCancelRequest
import com.app.sugarcosmetics.entity.orders.OrderDetailResponse
import com.app.sugarcosmetics.entity.orders.OrderStatusRequest
import com.app.sugarcosmetics.entity.orders.OrderStatusResponse
import com.app.sugarcosmetics.entity.orders.OrdersResponse
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNo
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoResponseBody
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoV2
import com.app.sugarcosmetics.entity.otp.SendOtp
import com.app.sugarcosmetics.entity.otp.SendOtpResponseBody
import com.app.sugarcosmetics.entity.otp.VerifyOTPResponse
import com.app.sugarcosmetics.entity.otp.VerifyOtpRequest
import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse
import com.app.sugarcosmetics.entity.placedorder.CheckSumResponse
import com.app.sugarcosmetics.entity.placedorder.DeleteVpa
import com.app.sugarcosmetics.entity.placedorder.JustPayResponse
import com.app.sugarcosmetics.entity.placedorder.JustPayVerifySignatureResbody
import com.app.sugarcosmetics.entity.placedorder.JustPayVpa
import com.app.sugarcosmetics.entity.placedorder.JustpayDraftOrderResponse
import com.app.sugarcosmetics.entity.placedorder.PaytmResponse
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.entity.placedorder.RazorpayGuestVerifySignatureResbody
import com.app.sugarcosmetics.entity.product.DeliveryCheckRequest
import com.app.sugarcosmetics.entity.product.DeliveryCheckResponse
import com.app.sugarcosmetics.entity.product.PincodeReq
import com.app.sugarcosmetics.entity.product.RecentlyViewedProductResponse
import com.app.sugarcosmetics.entity.product.RecentlyViewedRequest
import com.app.sugarcosmetics.entity.product.SimilarProductResponse
import com.app.sugarcosmetics.entity.promotion.PromotionRequestBody
import com.app.sugarcosmetics.entity.promotion.PromotionResponse
import com.app.sugarcosmetics.entity.razorpay.DeleteCardResponse
import com.app.sugarcosmetics.entity.razorpay.FetchCardMainResponse
import com.app.sugarcosmetics.entity.razorpay.FetchCardRequest
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel
import com.app.sugarcosmetics.entity.referral.FetchReferralRequest
import com.app.sugarcosmetics.entity.referral.FetchReferralResponse
import com.app.sugarcosmetics.entity.referral.ReferralCodeRequest
import com.app.sugarcosmetics.entity.referral.ReferralCodeResponse
import com.app.sugarcosmetics.entity.referral.ReferralMappingForCustomerRequest
import com.app.sugarcosmetics.entity.referral.ReferralMappingRequest
import com.app.sugarcosmetics.entity.referral.ReferralMappingResponse
import com.app.sugarcosmetics.entity.referral.ReferralRequest
import com.app.sugarcosmetics.entity.referral.ReferrralMappingRequestUserLogin
import com.app.sugarcosmetics.entity.referral.UpdateUpiRequest
import com.app.sugarcosmetics.entity.referral.UpdateUpiResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRequest
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.removeOOS.RemoveOOS
import com.app.sugarcosmetics.entity.review.ApprovedReviewResponse
import com.app.sugarcosmetics.entity.review.DeleteReviewResponse
import com.app.sugarcosmetics.entity.review.RatingResponse
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.entity.review.ReviewResponse
import com.app.sugarcosmetics.entity.review.UpdateReviewRequest
import com.app.sugarcosmetics.entity.search.Query as SearchQuery
import com.app.sugarcosmetics.entity.search.SearchResponse
import com.app.sugarcosmetics.entity.truecaller.VerifyTruecallerUserRequest
import com.app.sugarcosmetics.entity.updatesearch.DeleteSearchResponse
import com.app.sugarcosmetics.entity.updatesearch.PostSearchRequest
import com.app.sugarcosmetics.entity.updatesearch.PostSearchResponse
import com.app.sugarcosmetics.entity.updatesearch.UpdateSearchResponse
import com.app.sugarcosmetics.entity.urlredirect.RedirectDTO
import com.app.sugarcosmetics.entity.urlredirect.Url as RedirectUrl
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponse
import com.app.sugarcosmetics.entity.wishlist.RemoveWishListResponse
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.entity.wishlist.WishListResponse
import com.app.sugarcosmetics.entity.wishlist_v2.WishListGiftCard
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithKit
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithSwatches
import com.app.sugarcosmetics.entity.wishlist_v2.WishListSingleProduct
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import com.app.sugarcosmetics.sugar_customs.SugarResponse

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface SugarCosmeticService {
    /**
     * The authorization string is sent exactly as given as the header value, so any scheme prefix
     * must already be part of it. The RegistrationRequest is serialized as the JSON body.
     */
    @POST("signup")
    fun signup(
        @Header("Authorization") authorization: String,
        @Body request: RegistrationRequest
    ): Call<RegistrationResponse>

    /**
     * Posts LoginRequest and converts the reply into LoginResponse. The header value is passed
     * through unchanged, as in signup.
     */
    @POST("signin")
    fun doLogin(
        @Header("Authorization") authorization: String,
        @Body request: LoginRequest
    ): Call<LoginResponse>

    /**
     * Posts ForgetPasswordInput as the body and parses ForgetPasswordResponse.
     */
    @POST("forgotpassword")
    fun forgetPassword(
        @Header("Authorization") authorization: String,
        @Body request: ForgetPasswordInput
    ): Call<ForgetPasswordResponse>

    /**
     * Sends the Customer entity as the body. getHomeScreenData_V2 and getHomeScreenData_V3 post
     * the same body type to newer paths, add query parameters and parse a different response type.
     */
    @POST("homepage")
    fun getHomeScreenData(
        @Header("Authorization") authorization: String,
        @Body customer: Customer
    ): Call<HomeResponseMainBody>

    /**
     * Every QueryMap entry becomes a query parameter; for example, mapOf("page" to "1") appends
     * ?page=1 after homepageV2. The body is the same Customer type as in getHomeScreenData.
     */
    @POST("homepageV2")
    fun getHomeScreenData_V2(
        @Header("Authorization") authorization: String,
        @Body customer: Customer,
        @QueryMap map: Map<String, String>
    ): Call<HomeMainResponseBodyV2>

    /**
     * Differs from getHomeScreenData_V2 only in its path. Both parse into HomeMainResponseBodyV2,
     * so the two routes must return a shape that fits that one class.
     */
    @POST("homepageV3")
    fun getHomeScreenData_V3(
        @Header("Authorization") authorization: String,
        @Body customer: Customer,
        @QueryMap map: Map<String, String>
    ): Call<HomeMainResponseBodyV2>

    /**
     * The product to fetch is chosen only by the QueryMap entries, because the path is fixed and
     * there is no body.
     */
    @GET("getProductsv2")
    fun getProduct(
        @Header("Authorization") authorization: String,
        @QueryMap map: Map<String, String>
    ): Call<ProductScreenResponse>

    /**
     * Takes the endpoint from url instead of a fixed path and adds no Authorization header. The
     * QueryMap entries are appended to whatever url is given.
     */
    @GET
    fun getProductTest(
        @Url url:String,
            @QueryMap map: Map<String, String>
    ):Call<ProductScreenResponse>

    // The endpoint is an absolute URL; callers may pass another one.
    @POST
    fun addBulkItemTocart2(
        @Url url: String = System.getProperty("backend.url")?.let { it + "cart/qa/addBulkItemTocart2" } ?: "https://bulk-cart.example/qa/addBulkItemTocart2",
        @Header("Authorization") authorization: String,
        @Header("customer_id") customer_id: String,
        @Header("device_id") device_id: String,
        @Body list: ArrayList<SingleBulkBuyProduct>
    ): Call<SugarResponse>

    /**
     * Posts a RemoveOOS body to the addMultipleItemsToWishlist path and parses the reply as
     * CartDetailResponse. RemoveOOS is the same body type that removeOutOfStock sends.
     */
    @POST("addMultipleItemsToWishlist")
    fun addMultipleItemsToCart(
        @Header("Authorization") authorization: String,
        @Body removeOOS: RemoveOOS
    ): Call<CartDetailResponse>

    /**
     * Posts NotifyProduct as the body and parses NotifyProductResponse.
     */
    @POST("notifyProduct")
    fun notifyProduct(
        @Header("Authorization") authorization: String,
        @Body notifyProduct: NotifyProduct
    ): Call<NotifyProductResponse>

    /**
     * createAddress, updateaddress and deleteAddress all parse into CreateAddressReponse, so
     * callers read the three results through one type.
     */
    @POST("createaddress")
    fun createAddress(
        @Header("Authorization") authorization: String,
        @Body request: Address
    ): Call<CreateAddressReponse>

    /**
     * customerid is sent as the customer_id query parameter; for example, "c1" gives
     * getcustomersaddress?customer_id=c1.
     */
    @GET("getcustomersaddress")
    fun getCustomerAddress(
        @Header("Authorization") authorization: String,
        @Query("customer_id") customerid: String
    ): Call<GetAddresses>

    /**
     * Uses PUT with the whole Address as the body. No id appears in the path or query, so the body
     * alone must identify the record.
     */
    @PUT("updateaddress")
    fun updateaddress(
        @Header("Authorization") authorization: String,
        @Body request: Address
    ): Call<CreateAddressReponse>

    @HTTP(method = "DELETE", path = "deleteaddress", hasBody = true)
    fun deleteAddress(
        @Header("Authorization") authorization: String,
        @Body request: DeleteAddress
    ): Call<CreateAddressReponse>

    /**
     * pincode is a String here, so its text, including any leading zeros, is sent unchanged.
     * pincodeCheck, by contrast, takes a Long.
     */
    @GET("getPincodeDetails")
    fun getPincodeDetails(
        @Header("Authorization") authorization: String,
        @Query("pincode") pincode: String
    ): Call<PincodeResponse>

    /**
     * Sends only the Authorization header; no customer identifier goes with the request.
     */
    @GET("customercare")
    fun getCustomerCareDetail(
        @Header("Authorization") authorization: String
    ): Call<CustomerCare>

    /**
     * Lists orders by the customer_id query parameter. getOrdersV2 reaches a different path and
     * takes free-form query parameters instead.
     */
    @GET("getOrders")
    fun getOrders(
        @Header("Authorization") authorization: String,
        @Query("customer_id") customerid: String
    ): Call<OrdersResponse>

    /**
     * Sends no Authorization header. The Long id is written as decimal text; for example, 42 gives
     * getOrdersbyID?id=42.
     */
    @GET("getOrdersbyID")
    fun getOrdersByID(@Query("id") id: Long): Call<OrderDetailResponse>

    /**
     * The whole endpoint, including any query string, comes from the argument, and no header is
     * added.
     */
    @GET
    fun getOrdersDetail(@Url  updateSearch: String):Call<OrderDetailResponse>

    /**
     * All filters come from the QueryMap, so unlike getOrders no parameter name is fixed in the
     * signature.
     */
    @GET("getCustomerOrders")
    fun getOrdersV2(
        @Header("Authorization") authorization: String,
        @QueryMap map: Map<String, String>
    ): Call<OrdersResponse>

    /**
     * Posts GiftWithProducts and gets back the whole cart as CartDetailResponse, the same reply
     * type as the other cart-changing calls.
     */
    @POST("applygwpoffer")
    fun applygwpoffer(
        @Header("Authorization") authorization: String,
        @Body request: GiftWithProducts
    ): Call<CartDetailResponse>

    /**
     * Deletes a review through PUT rather than DELETE. It reuses CustomerOrderRatingRequest, the
     * same body type that getCustRating posts.
     */
    @PUT("deleteReviewByCust")
    fun deleteReviewByCust(
        @Header("Authorization") authorization: String,
        @Body request: CustomerOrderRatingRequest
    ): Call<DeleteReviewResponse>

    /**
     * Reads ratings with POST because the lookup is sent as a CustomerOrderRatingRequest body
     * rather than as query parameters.
     */
    @POST("getCustRating")
    fun getCustRating(
        @Header("Authorization") authorization: String,
        @Body customerOrderRatingRequest: CustomerOrderRatingRequest
    ): Call<CustRatingResponse>

    /**
     * Posts OrderCancelRequest and gets only the generic SugarResponse back; no order details are
     * returned.
     */
    @POST("cancelOrder")
    fun cancelOrder(
        @Header("Authorization") authorization: String,
        @Body request: OrderCancelRequest
    ): Call<SugarResponse>

    /**
     * Posts OrderStatusRequest and parses OrderStatusResponse.
     */
    @POST("checkOrderStatus")
    fun checkOrderStatus(
        @Header("Authorization") authorization: String,
        @Body request: OrderStatusRequest
    ): Call<OrderStatusResponse>

    /**
     * Posts LogOutRequest with the current authorization value and parses LogOutResponse.
     */
    @POST("logout")
    fun doLogOut(
        @Header("Authorization") authorization: String,
        @Body request: LogOutRequest
    ): Call<LogOutResponse>

    /**
     * getCartDetail and getCartCount both post CartQuantity to v2 paths. The first returns the
     * full cart; the second returns only CartCountReponse.
     */
    @POST("v2/getCart")
    fun getCartDetail(
        @Header("Authorization") authorization: String,
        @Body cartQuantity: CartQuantity
    ): Call<CartDetailResponse>

    /**
     * Same body type as getCartDetail, but the reply is parsed into the smaller CartCountReponse.
     */
    @POST("v2/cartCount")
    fun getCartCount(
        @Header("Authorization") authorization: String,
        @Body cartQuantity: CartQuantity
    ): Call<CartCountReponse>

    /**
     * The four additemtocart overloads share one path. Kotlin picks an overload at compile time
     * from the static type of the body argument, and the converter serializes that declared type.
     * So a SingleProduct and a ProductWithKit produce different JSON on the same route, and a new
     * product kind needs its own overload.
     */
    @POST("v2/addItemToCart")
    fun additemtocart(
        @Header("Authorization") authorization: String,
        @Body singleProduct: SingleProduct
    ): Call<ProductAddToCartResponse>

    /**
     * Overload for ProductWithSwatches, with the same path and reply type as the SingleProduct
     * version.
     */
    @POST("v2/addItemToCart")
    fun additemtocart(
        @Header("Authorization") authorization: String,
        @Body productWithSwatches: ProductWithSwatches
    ): Call<ProductAddToCartResponse>

    /**
     * Overload for ProductWithKit; its path and reply match the other additemtocart overloads.
     */
    @POST("v2/addItemToCart")
    fun additemtocart(
        @Header("Authorization") authorization: String,
        @Body productWithKit: ProductWithKit
    ): Call<ProductAddToCartResponse>

    /**
     * Overload for ProductWithGiftCard; its path and reply match the other additemtocart
     * overloads.
     */
    @POST("v2/addItemToCart")
    fun additemtocart(
        @Header("Authorization") authorization: String,
        @Body productWithGiftCard: ProductWithGiftCard
    ): Call<ProductAddToCartResponse>


    /**
     * updateitemincart mirrors the additemtocart overloads, with one per body type. It returns the
     * whole cart as CartDetailResponse rather than ProductAddToCartResponse.
     */
    @POST("v2/updateItemInCart")
    fun updateitemincart(
        @Header("Authorization") authorization: String,
        @Body singleProduct: SingleProduct
    ): Call<CartDetailResponse>

    /**
     * ProductWithSwatches variant of updateitemincart.
     */
    @POST("v2/updateItemInCart")
    fun updateitemincart(
        @Header("Authorization") authorization: String,
        @Body productWithSwatches: ProductWithSwatches
    ): Call<CartDetailResponse>

    /**
     * ProductWithKit variant of updateitemincart.
     */
    @POST("v2/updateItemInCart")
    fun updateitemincart(
        @Header("Authorization") authorization: String,
        @Body productWithKit: ProductWithKit
    ): Call<CartDetailResponse>

    /**
     * ProductWithGiftCard variant of updateitemincart.
     */
    @POST("v2/updateItemInCart")
    fun updateitemincart(
        @Header("Authorization") authorization: String,
        @Body productWithGiftCard: ProductWithGiftCard
    ): Call<CartDetailResponse>

    /**
     * Posts RemoveGWPProduct to removeItemFromCartV2, which sits outside the v2/ prefix that
     * removeitemfromcart uses.
     */
    @POST("removeItemFromCartV2")
    fun removeitemGWPfromcart(
        @Header("Authorization") authorization: String,
        @Body product: RemoveGWPProduct
    ): Call<CartDetailResponse>

    /**
     * removeitemfromcart has one overload per product body type, resolved at compile time as with
     * additemtocart, and each returns the cart after removal.
     */
    @POST("v2/removeItemFromCart")
    fun removeitemfromcart(
        @Header("Authorization") authorization: String,
        @Body singleProduct: SingleProduct
    ): Call<CartDetailResponse>

    /**
     * ProductWithSwatches variant of removeitemfromcart.
     */
    @POST("v2/removeItemFromCart")
    fun removeitemfromcart(
        @Header("Authorization") authorization: String,
        @Body productWithSwatches: ProductWithSwatches
    ): Call<CartDetailResponse>

    /**
     * ProductWithKit variant of removeitemfromcart.
     */
    @POST("v2/removeItemFromCart")
    fun removeitemfromcart(
        @Header("Authorization") authorization: String,
        @Body productWithKit: ProductWithKit
    ): Call<CartDetailResponse>

    /**
     * ProductWithGiftCard variant of removeitemfromcart.
     */
    @POST("v2/removeItemFromCart")
    fun removeitemfromcart(
        @Header("Authorization") authorization: String,
        @Body productWithGiftCard: ProductWithGiftCard
    ): Call<CartDetailResponse>

    /**
     * Applying a code and removing one both send the same Discount body type to different paths,
     * and each reply is the cart as CartDetailResponse.
     */
    @POST("v2/applyPromotionCode")
    fun applydiscount(
        @Header("Authorization") authorization: String,
        @Body discount: Discount
    ): Call<CartDetailResponse>

    /**
     * Sends the same Discount type as applydiscount, so a caller can reuse the object it applied
     * to remove the code again.
     */
    @POST("v2/removedPromotionCode")
    fun removeapplydiscount(
        @Header("Authorization") authorization: String,
        @Body discount: Discount
    ): Call<CartDetailResponse>

    /**
     * Removes several products in one request using a RemoveOOS body and returns the cart
     * afterwards.
     */
    @POST("v2/removeMultipleProductsFromCart")
    fun removeOutOfStock(@Header("Authorization") authorization: String,
                         @Body removeOOS: RemoveOOS   ): Call<CartDetailResponse>

    /**
     * draftOrder, draftPaytmOrder and drafRazorPayOrder send the same DraftOrder to the same path
     * and differ only in the type the reply is converted into. The caller has to choose the method
     * whose response type matches the flow requested in the DraftOrder.
     */
    @POST("v2/draftOrder")
    fun draftOrder(
        @Header("Authorization") authorization: String,
        @Body request: DraftOrder
    ): Call<PlacedOrderDetailsResponse>

    /**
     * Same request as draftOrder, but the reply is parsed as CheckSumResponse.
     */
    @POST("v2/draftOrder")
    fun draftPaytmOrder(
        @Header("Authorization") authorization: String,
        @Body request: DraftOrder
    ): Call<CheckSumResponse>

    /**
     * Same request as draftOrder, but the reply is parsed as JustpayDraftOrderResponse, the type
     * that draftGuestOrder also returns.
     */
    @POST("v2/draftOrder")
    fun drafRazorPayOrder(
        @Header("Authorization") authorization: String,
        @Body request: DraftOrder
    ): Call<JustpayDraftOrderResponse>

    /**
     * Posts a PaytmResponse body and parses the reply into PlacedOrderDetailsResponse, the same
     * type draftOrder returns.
     */
    @POST("v2/verifyChecksumPaytm")
    fun verifyCheckSumV2(
        @Header("Authorization") authorization: String,
        @Body request: PaytmResponse
    ): Call<PlacedOrderDetailsResponse>


    /**
     * Posts JustPayVerifySignatureResbody to verifyJuspayOrder and parses the placed order from
     * the reply.
     */
    @POST("verifyJuspayOrder")
    fun verifyRazorpaySignature(
        @Header("Authorization") authorization: String,
        @Body request: JustPayVerifySignatureResbody
    ): Call<PlacedOrderDetailsResponse>


    /**
     * Sends no Authorization header; the PincodeReq body is the only input.
     */
    @POST("pincodeDateOfDelivery")
    fun pincodeDateOfDelivery(@Body request: PincodeReq): Call<SugarResponse>

    /**
     * Category tree request that needs only the header. getCategoriesV2 calls a newer path and
     * returns a different type.
     */
    @GET("getcategories")
    fun getCategories(
        @Header("Authorization") authorization: String
    ): Call<CategoryResponse>

    /**
     * Same inputs as getCategories, but the reply is parsed into CategoryV2Response.
     */
    @GET("getcategoriesV2")
    fun getCategoriesV2(
        @Header("Authorization") authorization: String
    ): Call<CategoryV2Response>

    /**
     * Posts CollectionInput and parses CollectionResponse.
     */
    @POST("getCollectionv2")
    fun getCollection(
        @Header("Authorization") authorization: String,
        @Body request: CollectionInput
    ): Call<CollectionResponse>

    /**
     * Takes no arguments, so the cancel reasons returned do not depend on any customer or token.
     */
    @GET("getOrderCancelReasons")
    fun getOrderCancelReasons(
    ): Call<CancelReasonsResponse>

    /**
     * customerid is sent as the customer_id query parameter together with the header.
     */
    @GET("getoffers")
    fun getOffers(
        @Header("Authorization") authorization: String,
        @Query("customer_id") customerid: String
    ): Call<Offers>

    /**
     * Posts PromotionRequestBody and parses PromotionResponse.
     */
    @POST("getPromotionOffers")
    fun getPromotion(
        @Header("Authorization") authorization: String,
        @Body promotionRequestBody: PromotionRequestBody
    ): Call<PromotionResponse>

    @POST("v2")
    fun getSearchResponse(
        @Header("Authorization") authorization: String,
        @Body request: SearchQuery
    ): Call<SearchResponse>

    /**
     * getUserSearch and getDeleteUserSearch both post a SugarRequest and parse different reply
     * types.
     */
    @POST("search")
    fun getUserSearch(
        @Header("Authorization") authorization: String,
        @Body request: SugarRequest
    ): Call<UpdateSearchResponse>

    /**
     * Same body type as getUserSearch, sent to deleteUserSearch.
     */
    @POST("deleteUserSearch")
    fun getDeleteUserSearch(
        @Header("Authorization") authorization: String,
        @Body request: SugarRequest
    ): Call<DeleteSearchResponse>

    /**
     * Posts PostSearchRequest and parses PostSearchResponse.
     */
    @POST("postSearch")
    fun getPostSearch(
        @Header("Authorization") authorization: String,
        @Body postRequest: PostSearchRequest
    ): Call<PostSearchResponse>

    /**
     * addwishlist parses WishListResponse. The moveToWishList methods post other body types to the
     * same addWishlist path.
     */
    @POST("addWishlist")
    fun addwishlist(
        @Header("Authorization") authorization: String,
        @Body wishList: WishList
    ): Call<WishListResponse>

    /**
     * Takes the same WishList type that addwishlist sends, so one object can be used to add an
     * item and to remove it.
     */
    @POST("removeWishlist")
    fun removeWishList(
        @Header("Authorization") authorization: String,
        @Body request: WishList
    ): Call<RemoveWishListResponse>

    /**
     * Posts a SugarRequest rather than using a GET query and parses GetWishListResponse.
     */
    @POST("getWishlist")
    fun getWishList(
        @Header("Authorization") authorization: String,
        @Body request: SugarRequest
    ): Call<GetWishListResponse>

    @POST("getUrlDetails")
    fun getUrlDetails(
        @Header("Authorization") authorization: String,
        @Body request: RedirectUrl
    ): Call<RedirectDTO>

    /**
     * Posts the Customer entity and parses FreshChatGetRestoreIdResponse. registerRestoreId is the
     * matching write call.
     */
    @POST("getRestoreId")
    fun getRestoreId(
        @Header("Authorization") authorization: String,
        @Body request: Customer
    ): Call<FreshChatGetRestoreIdResponse>

    /**
     * The four moveToWishList methods post to addWishlist, the same path as addwishlist, but send
     * product-shaped bodies and get the generic SugarResponse back. They use separate names rather
     * than overloads.
     */
    @POST("addWishlist")
    fun moveToWishListSingleProduct(
        @Header("Authorization") authorization: String,
        @Body request: WishListSingleProduct
    ): Call<SugarResponse>

    /**
     * WishListProductWithSwatches variant.
     */
    @POST("addWishlist")
    fun moveToWishListProductWithSwatches(
        @Header("Authorization") authorization: String,
        @Body request: WishListProductWithSwatches
    ): Call<SugarResponse>

    /**
     * WishListProductWithKit variant.
     */
    @POST("addWishlist")
    fun moveToWishListProductWithKit(
        @Header("Authorization") authorization: String,
        @Body request: WishListProductWithKit
    ): Call<SugarResponse>

    /**
     * WishListGiftCard variant.
     */
    @POST("addWishlist")
    fun moveToWishListProductWithGiftCard(
        @Header("Authorization") authorization: String,
        @Body request: WishListGiftCard
    ): Call<SugarResponse>

    /**
     * Sends no Authorization header; customer_id is the only input.
     */
    @GET("virtualTryOn")
    fun getVirtualTryOnData(
        @Query("customer_id") customer_id: String
    ):Call<VirtualTryOnData>

    /**
     * pincode is a Long and is sent as decimal text; for example, 560001 gives pincode=560001.
     * Unlike getPincodeDetails, any leading zero cannot be represented.
     */
    @GET("pincode_check")
    fun pincodeCheck(@Header("Authorization") authorization: String,
        @Query("pincode") pincode:Long):Call<PincodeVerifyResponse>

    /**
     * getApproveRating and getRatingCount call the same path with the same QueryMap and sends no
     * header. Only the type the reply is parsed into differs.
     */
    @GET("getApproveRating")
    fun getApproveRating(@QueryMap map:Map<String,String>): Call<ApprovedReviewResponse>

    /**
     * Same request as getApproveRating, but the reply is read as RatingResponse.
     */
    @GET("getApproveRating")
    fun getRatingCount(@QueryMap map:Map<String,String>): Call<RatingResponse>

    /**
     * Posts a ReviewRequest and parses ReviewResponse.
     */
    @POST("postRating")
    fun postRating(@Header("Authorization") authorization: String,
        @Body reviewRequest: ReviewRequest): Call<ReviewResponse>


    /**
     * Updates a review with PUT and an UpdateReviewRequest body, and parses
     * CustomerOrderRatingResponse.
     */
    @PUT("updateCustRating")
    fun updateCustRating(@Header("Authorization") authorization: String,
                         @Body reviewRequest: UpdateReviewRequest): Call<CustomerOrderRatingResponse>

    /**
     * getRecentlyViewedProducts and getRecentlyViewedProductsByDeviceId share a path and differ
     * only in the query key, customer_id or device_id.
     */
    @GET("getRecentlyViewedProducts")
    fun getRecentlyViewedProducts(@Header("Authorization") authorization: String,
                         @Query("customer_id") customer_id:String): Call<RecentlyViewedProductResponse>

    /**
     * Device-keyed variant that sends device_id instead of customer_id.
     */
    @GET("getRecentlyViewedProducts")
    fun getRecentlyViewedProductsByDeviceId(@Header("Authorization") authorization: String,
                         @Query("device_id") device_id:String): Call<RecentlyViewedProductResponse>

    /**
     * Posts RecentlyViewedRequest and gets the generic SugarResponse back.
     */
    @POST("postRecentlyViewedProduct")
    fun postRecentlyViewedProducts(@Header("Authorization") authorization: String,
                         @Body request:RecentlyViewedRequest): Call<SugarResponse>

    /**
     * getSimilarProducts and getSimilarProductsById share a path and send either a handle or a
     * product_id query parameter.
     */
    @GET("getRecommendedProducts")
    fun getSimilarProducts(@Header("Authorization") authorization: String,
                                   @Query("handle") handle:String): Call<SimilarProductResponse>

    /**
     * Sends the product_id query parameter on the same path as getSimilarProducts.
     */
    @GET("getRecommendedProducts")
    fun getSimilarProductsById(@Header("Authorization") authorization: String,
                           @Query("product_id") id:String): Call<SimilarProductResponse>

    /**
     * Each map entry becomes a query parameter; no header or body is sent.
     */
    @GET("url?")
    fun getBranchResponse(@QueryMap map:Map<String,String>):Call<BranchResponse>

    /**
     * Posts BranchRequest without an Authorization header and parses BranchResponse, the same type
     * getBranchResponse returns.
     */
    @POST("utmSource")
    fun utmSource(@Body branchRequest: BranchRequest):Call<BranchResponse>

    /**
     * Sends no Authorization header. The GuestAddress body is the only input, and the reply is
     * GuestDetailsResponse.
     */
    @POST("createGuestUser")
    fun createGuestUser(@Body guestAddress:GuestAddress):Call<GuestDetailsResponse>

    /**
     * Returns the same GuestDetailsResponse type as createGuestUser, looked up from a SugarRequest
     * body without a header.
     */
    @POST("getGuestUserDetails")
    fun getGuestUserDetails(@Body sugarRequest: SugarRequest):Call<GuestDetailsResponse>

    /**
     * Posts DeliveryCheckRequest and parses DeliveryCheckResponse.
     */
    @POST("getDeliveryCheck")
    fun getDeliveryCheck(@Header("Authorization") authorization: String,
                         @Body deliveryCheckRequest: DeliveryCheckRequest):Call<DeliveryCheckResponse>

    /**
     * mapUserWithPhoneNo and mapUserWithPhoneNoV2 send different body types without a header and
     * share one reply type.
     */
    @POST("mapUserWithPhoneNo")
    fun mapUserWithPhoneNo(@Body mapUserWithPhoneNo:MapUserWithPhoneNo):Call<MapUserWithPhoneNoResponseBody>

    /**
     * V2 body variant of mapUserWithPhoneNo.
     */
    @POST("mapUserWithPhoneNoV2")
    fun mapUserWithPhoneNoV2(@Body mapUserWithPhoneNo:MapUserWithPhoneNoV2):Call<MapUserWithPhoneNoResponseBody>

    /**
     * reSendOtp and sendOtp post the same SendOtp type to different paths without a header.
     */
    @POST("resendOtp")
    fun reSendOtp(@Body sendOtp: SendOtp):Call<SendOtpResponseBody>

    /**
     * Posts SendOtp to sendOtp; reSendOtp sends the same body type to resendOtp.
     */
    @POST("sendOtp")
    fun sendOtp(@Body sendOtp: SendOtp):Call<SendOtpResponseBody>

    /**
     * Returns the same VerifyOTPResponse type as verifyOtp, so both verification routes end in one
     * response model.
     */
    @POST("verifyTruecaller")
    fun verifyTruecallerUser(@Body verifyTruecallerUserRequest: VerifyTruecallerUserRequest):Call<VerifyOTPResponse>

    /**
     * Sends no Authorization header; the VerifyOtpRequest body is the only input.
     */
    @POST("verifyOtp")
    fun verifyOtp(@Body verifyOtpRequest: VerifyOtpRequest):Call<VerifyOTPResponse>

    /**
     * Unlike verifyOtp, this sends the Authorization header and parses a placed order rather than
     * VerifyOTPResponse.
     */
    @POST("verifyGuestOrderOtp")
    fun verifyGuestOrderOtp(@Header("Authorization") authorization: String,
                            @Body guestVerifyOtp: GuestVerifyOtp):Call<PlacedOrderDetailsResponse>

    /**
     * A GET on a path ending in .json with only the header. No customer data is sent, unlike
     * getLoyaltyRewards.
     */
    @GET("getLoyaltyDetailsForNonCustomer.json")
    fun getLoyaltyResponseForNonLogin(
        @Header("Authorization") authorization: String
    ): Call<RewardResponseBody>

    /**
     * Posts LoyaltyRequest without a header and parses the same RewardResponseBody type as
     * getLoyaltyResponseForNonLogin.
     */
    @POST("getLoyaltyDetails")
    fun getLoyaltyRewards(@Body sugarRequest: LoyaltyRequest): Call<RewardResponseBody>

    /**
     * Posts a SugarRequest without a header and parses BannerDetailResponseBody.
     */
    @POST("getLoyaltyDetailsForBanner")
    fun getLoyaltyDetailsForBanner(@Body sugarRequest: SugarRequest): Call<BannerDetailResponseBody>

    /**
     * otpUserRegister and otpUserRegisterV2 send different body types and both reply with
     * MapUserWithPhoneNoResponseBody.
     */
    @POST("otpUserRegister")
    fun otpUserRegister(@Body request: OtpUserRegister):Call<MapUserWithPhoneNoResponseBody>

    /**
     * V2 body variant of otpUserRegister.
     */
    @POST("otpUserRegisterV2")
    fun otpUserRegisterV2(@Body request: OtpUserRegisterV2):Call<MapUserWithPhoneNoResponseBody>

    /**
     * Posts RazorpayGuestVerifySignatureResbody to completeGuestOrder and parses the placed order.
     */
    @POST("completeGuestOrder")
    fun guestVerifyRazorpaySignature(
        @Header("Authorization") authorization: String,
        @Body request: RazorpayGuestVerifySignatureResbody
    ): Call<PlacedOrderDetailsResponse>

    /**
     * Parses JustpayDraftOrderResponse, the same reply type as drafRazorPayOrder, but sends a
     * GuestDraftOrder to draftGuestOrder.
     */
    @POST("draftGuestOrder")
    fun draftGuestOrder(
        @Header("Authorization") authorization: String,
        @Body request: GuestDraftOrder
    ): Call<JustpayDraftOrderResponse>

    /**
     * Posts RefreshTokenMainRequest with the header and parses RefreshTokenMainRespone.
     */
    @POST("generateRefreshToken")
    fun refreshToken(
        @Header("Authorization") authorization: String,
        @Body request:RefreshTokenMainRequest
    ):Call<RefreshTokenMainRespone>

    /**
     * Sends FirebaseToken without a header. registerPNToken sends the same body type with a header
     * to a different path.
     */
    @POST("updatePNToken")
    fun updatePNToken(
        @Body request:FirebaseToken
    ):Call<FirebaseTokenResponse>

    /**
     * getPromotionOffersPage and getPromotionOffersPage2 post the same OfferRequest to one path;
     * only this one adds the Authorization header.
     */
    @POST("promotionOfferPage")
    fun getPromotionOffersPage(
        @Header("Authorization") authorization: String,
        @Body request: OfferRequest
    ): Call<ResponseDTO>

    /**
     * Header-less variant of getPromotionOffersPage.
     */
    @POST("promotionOfferPage")
    fun getPromotionOffersPage2(@Body request: OfferRequest): Call<ResponseDTO>

    /**
     * Posts JustPayVpa and gets the generic SugarResponse back.
     */
    @POST("addJuspayVpa")
    fun addJustPayVpa(@Header("Authorization") authorization: String,
                      @Body addJustPayVpa: JustPayVpa): Call<SugarResponse>

    @HTTP(method = "DELETE", path = "deleteJuspayVpa", hasBody = true)
    fun deleteJustPayVpa(@Header("Authorization") authorization: String,
                         @Body deleteVpa: DeleteVpa): Call<JustPayResponse>

    /**
     * customer_id is sent as a query parameter. The reply uses the same JustPayResponse type as
     * deleteJustPayVpa.
     */
    @GET("getJuspayVpa")
    fun getJustPayVpa(@Header("Authorization") authorization: String,
                      @Query("customer_id")customer_id: String): Call<JustPayResponse>

    /**
     * Sends no Authorization header; vpa_id is the only query parameter.
     */
    @GET("verifyJuspayVpa")
    fun verifyJuspayVpa(@Query("vpa_id")vpa_id:String):Call<SugarResponse>

    /**
     * addLastPayment and getLastPayment both parse LastPaymentModel; one posts LastPaymentDetails,
     * the other queries by customer_id.
     */
    @POST("addLastJuspayPGData")
    fun addLastPayment(@Header("Authorization") authorization: String,
                      @Body request: LastPaymentDetails): Call<LastPaymentModel>

    /**
     * Reads the model that addLastPayment stores, keyed by the customer_id query parameter.
     */
    @GET("getLastJuspayPGData")
    fun getLastPayment(@Header("Authorization") authorization: String,
                       @Query("customer_id")customerid: String):Call<LastPaymentModel>

    /**
     * getCustomerCard and deleteCustomerCard both post FetchCardRequest. The delete call reuses
     * the fetch request type as its body.
     */
    @POST("fetchCustomerPaymentTokens")
    fun getCustomerCard(@Header("Authorization") authorization: String,
                        @Body fetchCardRequest: FetchCardRequest):Call<FetchCardMainResponse>

    /**
     * Same body type as getCustomerCard, sent to deleteCustomerPaymentTokens, and parsed as
     * DeleteCardResponse.
     */
    @POST("deleteCustomerPaymentTokens")
    fun deleteCustomerCard(@Header("Authorization") authorization: String,
                           @Body fetchCardRequest: FetchCardRequest):Call<DeleteCardResponse>

    /**
     * Needs only the header and parses CartBestsellerResponse.
     */
    @GET("getBestsellersProducts")
    fun getBestsellersProducts(
        @Header("Authorization") authorization: String
    ): Call<CartBestsellerResponse>

    /**
     * getReferralCodeForNonLogin and getReferralCode post different body types to the same
     * getReferralCode path and share one reply type.
     */
    @POST("getReferralCode")
    fun getReferralCodeForNonLogin(@Header("Authorization") authorization: String,
                                   @Body request: ReferralRequest): Call<ReferralCodeResponse>
    /**
     * ReferralCodeRequest variant for the shared getReferralCode path.
     */
    @POST("getReferralCode")
    fun getReferralCode(@Header("Authorization") authorization: String,
                                   @Body request: ReferralCodeRequest): Call<ReferralCodeResponse>

    /**
     * Posts FetchReferralRequest with the header and parses FetchReferralResponse.
     */
    @POST("fetchReferrals")
    fun fetchReferrals(@Header("Authorization") authorization: String,
                                   @Body request: FetchReferralRequest): Call<FetchReferralResponse>

    /**
     * Three methods post to referralMapping. Two are overloads named referralMapping, told apart
     * by body type and by whether a header is present, and one is named
     * referralMappingWithCustomerId.
     */
    @POST("referralMapping")
    fun referralMapping(@Body request: ReferralMappingRequest):Call<ReferralMappingResponse>

    /**
     * ReferralMappingForCustomerRequest variant, sent without a header.
     */
    @POST("referralMapping")
    fun referralMappingWithCustomerId(@Body request: ReferralMappingForCustomerRequest):Call<ReferralMappingResponse>

    /**
     * Overload that adds the Authorization header and sends ReferrralMappingRequestUserLogin.
     */
    @POST("referralMapping")
    fun referralMapping(@Header("Authorization") authorization: String,
                        @Body request: ReferrralMappingRequestUserLogin):Call<ReferralMappingResponse>

    /**
     * Posts UpdateUpiRequest with the header and parses UpdateUpiResponse.
     */
    @POST("updateUPI")
    fun updateUpi(@Header("Authorization") authorization: String,
                        @Body request: UpdateUpiRequest):Call<UpdateUpiResponse>

    /**
     * Sends the same FirebaseToken body as updatePNToken, but with the Authorization header and to
     * registerPNToken.
     */
    @POST("registerPNToken")
    fun registerPNToken(
        @Header("Authorization") authorization: String,
        @Body request:FirebaseToken
    ):Call<FirebaseTokenResponse>

    /**
     * Posts FreshChatRequest with the header and parses FreshchatRespone.
     */
    @POST("registerRestoreId")
    fun registerRestoreId(@Header("Authorization") authorization: String,
    @Body request: FreshChatRequest):Call<FreshchatRespone>


}
