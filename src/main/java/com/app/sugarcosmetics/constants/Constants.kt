package com.app.sugarcosmetics.constants

import app.session2.ProductType

object Constants {
    val Collection_Name = "Collection_Name"
    val Collection_ID = "Collection_ID"
    val Source_Screen_Name = "source_screen_name"
    val Search_Text = "search_text"
    val Variant_ID = "Variant_ID"
    val PRODUCT_ID = "PRODUCT_ID"
    val PRODUCT_SHARE_URL = "PRODUCT_SHARE_URL"

    /**
     * Statuses are matched as exact, case-sensitive text, including the space in "Arriving Today".
     */
    object CurrentStatus {
        val CONFIRMED = "Confirmed"
        val SHIPPED = "Shipped"
        val ARRIVING_TODAY = "Arriving Today"
        val DELIVERED = "Delivered"
    }

    object UserLogin {
        val preverified = 1
        val multipleUser = 2
        val newUser = 3
    }

    object Google_Play {
        val URL =
            "https://play.google.com/store/apps/details?id=com.app.sugarcosmetics&hl=en_US"
    }

    object BUILD_TYPE {
        val DEBUG = "debug"
        val RELEASE = "release"
    }

    object HTTP_STATUS {
        val RESULT_OK = 200
        val RESULT_UNAUTHORIZED = 401
        /**
         * Only RESULT_FAILED is a compile-time constant, so it alone can appear in annotations or
         * other const declarations.
         */
        const val RESULT_FAILED = 400
        val SERVER_ERROR = 500
        val TIME_OUT = 504
    }

    /**
     * These are lowercase snake_case tag values. SOLDOUT and PRE_ORDER are display text, so
     * "sold_out" == "Sold Out" is false. StockStatus below uses a third spelling, "SOLD OUT".
     */
    object TagsForUi {
        val NEW = "new"
        val TRENDING = "trending"
        val VIEWERS_CHOICE = "viewers_choice"
        val OFFER = "offer"
        val BESTSELLER = "bestseller"
        val ONLY_FEW_LEFT = "only_few_left"
        val SELLING_LIKE_HOT_CAKES = "selling_like_hot_cakes"
        val FEATURED = "featured"
        val SOLD_OUT = "sold_out"
        val MADE_IN_GERMANY = "made_in_germany"
        val MADE_IN_ITALY = "made_in_italy"
        val MADE_IN_KOREA = "made_in_korea"
        val MADE_IN_INDIA = "made_in_india"
        val SOLDOUT = "Sold Out"
        val PRE_ORDER = "Pre Order"
    }

    /**
     * Each product kind is keyed by a numeric suffix: SINGLE_PRODUCT is "sugar_type_0" and
     * PRODUCT_WITH_SELECTION is "sugar_type_2". The suffix order does not follow the member order.
     */
    object Tags {
        val NOTIFY_ME = "NOTIFY_ME"
        val PRODUCT_WITH_SELECTION = "sugar_type_2"
        val PRODUCT_WITH_SWATCHES = "sugar_type_1"
        val SINGLE_PRODUCT = "sugar_type_0"
        val GIFT_CARD = "sugar_type_3"
        val GWP = "sugar_type_4"
    }

    /**
     * Page indices run 0 to 4 with no gaps. CurrentItem is a key string, not an index.
     */
    object Viewpager {
        val HomeFrag = 0
        val CategoriesFrag = 1
        val CartFrag = 2
        val MyAccountFrag = 3
        val OffersFrag = 4
        val CurrentItem = "CurrentItem"
    }

    object OS {
        val android = 1
    }

    object FirebaseRemoteConfig {
        /**
         * The tag comes from AuthHelper's class name, so renaming that class changes the log tag.
         */
        val TAG = "AuthHelper" // AuthHelper::class.java.simpleName
        val KEY_REMOTE_CONFIG_OBJECT = "android_update"
        val KEY_OUT_OF_STOCK = "out_of_stock_threshold"
        val KEY_GUESS_CURRENT_ADDRESS_FLOW = "guess_current_address_flow"
        val LOGIN_SCREEN_VISIBILITY  = "login_screen_visibility"
        val IS_REFERRAL_PROGRAM_CONTINUE = "is_referral_program_continue"
        val KEY_REMOTE_CONFIG_REFERRAL = "referral_config"
        val COD_DIALOG_VISIBILITY = "cod_dialog_visibility"
        val COD_MSG = "cod_message"
        val PAYMENT_LIST="payment_list"
        val GUESS_CHECKOUT_AVAILABLE="guess_checkout_available"
        val LOCATION_SCREEN_VISIBILITY  = "location_screen_visibility"
        val ON_BOARDING="onboarding_screen"
        val SUGAR_LOGO="sugar_logo"
        val VTO_VISIBILITY="vto_visibility"
    }

    object Intent {
        val NAV_URL = "NAV_URL"
        val UPI = "UPI"
        val referralMappingRequest = "ReferralMappingRequest"
        val Cart_Detail = "Cart_Detail_Response"
        val Discount_Price = "Discount_Price"
        val Coupon_Sequence = "Coupon_sequence"
        val Coupon_Type = "Coupon_type"
        val Coupon = "Coupon"
        val ProductType = "ProductType"
        val ProductPrice = "ProductPrice"
        val ProductName = "ProductName"
        val Bag_Quantity = "Bag_Quantity"
        val menu = "menu"
        val URL = "url"
        val Is_Address_Added_Successfully = "Is_Address_Added_Successfully"
        val address = "Address"
        val SugarOptionsIndex = "SugarOptionsIndexIntent"
        val Product = "ProductIntent"
        val Clicked_Variant = "ClickedVariantIntent"
        val SugarOptions = "SugarOptionsIntent"
        val Variant = "VariantIntent"
        val SwatchType = "SwatchTypeIntent"
        val SugarType = "SugarTypeIntent"
        val ProductID = "ProductIDIntent"
        val VariantID = "VariantIDIntent"
        val View = "View"
    }

    /**
     * Keys must match exactly between writer and reader. Product here is "BundleBundle" and
     * Intent.Product is "ProductIntent", so an extra written under one is not found under the
     * other.
     */
    object Bundle {
        const val GUEST_AVAILABLE="GUEST_AVAILABLE"
        val AllImageReview = "AllImageReview"
        val SelectedImageReview = "SelectedImageReview"
        val SugarType = "SugarType"
        val Imags = "Images"
        val variantList = "VariantList"
        val variant = "Variant"
        val Rows = "rows"
        val ImageSrc = "imageSrc"
        val VariantPrice = "variantPrice"
        val VariantTitle = "variantTitle"
        val Title = "title"
        val SHARE_NAV_URL = "Share_Nav_Url"
        val Product_Response = "Product_Response"
        val review = "Review"
        val referralCodeResponseBody = "ReferralCodeResponseBody"
        val AWB = "AWB"
        val Quantity = "Quantity"
        val phone_Number = "Phone_Number"
        val transactionId = "TransactionId"
        val firstName = "FirstName"
        val lastName = "LastName"
        val email = "Email"
        val signature = "Signature"
        val otp = "Otp"
        val customerEmails = "CustomerEmails"
        val sendOTP = "SendOTP"
        /**
         * Same string as the top-level Variant_ID, so either constant reads the same extra.
         * Intent.VariantID is a different key.
         */
        val Variant_ID = "Variant_ID"
        val Customer_Id = "Customer_Id"
        val bankList = "BankList"
        val payload = "Payload"
        val paymentProcedure = "PaymentProcedure"
        val SKIP_BUTTON = "SKIP_BUTTON"
        val terms_Conditions = "Terms_Conditions"
        val Discount_Price = "Discount_Price"
        val ProductDataList = "ProductDataList"
        val Product_Id = "Product_Id"
        val user = "User"
        val PIN_CODE = "PIN_CODE"
        val Proceed_To_Payment = "Proceed_To_Payment"
        val PIN_CODE_RESPONSE = "PIN_CODE_RESPONSE"
        val Help = "Help"
        val Track_Order_Number = "Track_Order_Number"
        val INCLUDE_OUT_OF_STOCK = "INCLUDE_OUT_OF_STOCK"
        val SortList = "SortList"
        val SelectedSort = "SelectedSort"
        val Resbody = "Resbody"
        val S_status = "S_status"
        val order_Detail = "Order_Detail"
        val order_PLace = "Order_Place"
        val TextFacets = "TextFacets"
        val SelectedTextFacets = "SelectedTextFacets"
        val Banner = "BannerBundle"
        val FeatureList = "FeatureList"
        val FinishList = "FinishList"
        val FormulationList = "FormulationList"
        val ProductShadeList = "ProductShadeList"
        val ProductConcernList = "ProductConcernList"
        val AvailabilityList = "AvailabilityList"
        val ProductTypeList = "ProductTypeList"
        val CollectionResponse = "CollectionResponse"
        val placedOrder = "PlacedOrder"
        val selectAddress = "SelectAddress"
        val cart = "Cart"
        val Bag_Quantity = "Bag_Quantity"
        val product = "BundleBundle"
        val Handle = "Handle"
        val ClickItem = "ClickItem"
        val GWP_Product = "GWP_Product"
        val INVOICE = "INVOICE"
        val addressList = "AddressList"
        val Variants = "Variants"
        val GIFT_CARD_PRICE = "GIFT_CARD_PRICE"
        val DRAFT_TOKEN = "DRAFT_TOKEN"
        val GUEST_DETAILS = "GUEST_DETAILS"
        val VALUE = "VALUE"
        val LOCATION_DENIED_ADDRESS_SAVE = "LOCATION_DENIED_ADDRESS_SAVE"
        val index = "INDEX"
        val fromCart = "FromCart"
        val PRODUCT_REVIEW = "PRODUCT_REVIEW"
        val VARIANT_REVIEW = "VARIANT_REVIEW"
        val REVIEW_REVIEW = "REVIEW_REVIEW"
        val VTO_LINK="VTO_LINK"
        /**
         * The stored value is the literal key; changing its spelling stops readers from finding
         * extras already written under it.
         */
        val razorPayOffer = "razaorPayOffer"
        val DRAFT_ORDER = "draftOrder"
        val VPA_ID = "vpa_id"
        val IMAGE_JSON = "image_json"

    }

    /**
     * Values start at 500. RazorPay.RequestCode below is a separate code, 0.
     */
    object RequestCode {
        val requestCode = 500
        val editButtonRequestCode = 501
        val ApplyCouponRequestCode = 502
        val FilterRequestCode = 503
        val loginScreenRequestCode = 504
        val UPIRequestCode = 505
        val ProductScreenActivity = 506
        val CollectionActivity = 507
        val WishListFragment = 508
        val refresh = 509
        val ReferralActivity = 510
        val AllReviewActivity = 511
        val Review = 512
        val loyalty = 513
        val AddressScreenRequestCode = 514
        val razorPayRequestCode = 515
        val UpdateSearchRequestCode = 513
    }

    object Fragment {
        val cartFragment = "CartFragment"
        val FragmentShouldBeSelected = "FragmentShouldBeSelected"
    }

    object RazorPay {
        val requestCode = 0
        val Error = "RazorPayError"
        val RazorPayOfferError = 1
        val CANCEL_PAYMENT = "cancelPayment"
        val Method = "Method"
    }

    object Activity {
        val razorPayActivity = "RazorPayActivity"
        val referralActivity = "ReferralActivity"
        val OrderPlacedActivity = "OrderPlacedActivity"
        val HomeScreenActivity = "HomeScreenActivity"
        val SearchScreenActivity = "SearchScreenActivity"
        val proceedToPreviousScreenAfterLogin = "ProceedToPreviousScreenAfterLogin"
        val ActivityName = "ActivityNameActivity"
        val VirtualTryOnActivity = "VirtualTryOnActivity"
        /**
         * These values come from the class's simpleName, so renaming the class changes the string.
         * The literal entries above do not change that way.
         */
        val ChooseProductActivity = "ChooseProductActivity" // ChooseProductActivity::class.java.simpleName
        val SwatchesShadeActivity = "SwatchesShadeActivity" // SwatchesShadeActivity::class.java.simpleName
        val ProductScreenActivity = "ProductScreenActivity" // ProductScreenActivity::class.java.simpleName
        val collectionActivity = "BaseSugarActivity" // BaseSugarActivity::class.java.simpleName
        val wishListActivity = "WishListActivity" // WishListActivity::class.java.simpleName
        val loyaltyRewardsActivity = "LoyaltyRewardsActivity" // LoyaltyRewardsActivity::class.java.simpleName
        /**
         * Holds the same simple name as LoyaltyRewardsActivity, so a comparison against either one
         * matches the same string.
         */
        val LoyaltyRewardsActivityRedirect = "LoyaltyRewardsActivity" // LoyaltyRewardsActivity::class.java.simpleName
        val NewOffers = "new_offers" // new_offers::class.java.simpleName
        val rewards = "NewRewardsActivity" // NewRewardsActivity::class.java.simpleName
        val UpdateSearchScreenActivity = "UpdateSearchScreenActivity" // UpdateSearchScreenActivity::class.java.simpleName
    }

    object Controller {
        val BottomSheetShouldOpen = "BottomSheetShouldOpen"
        val ControllerName = "ControllerName"
        val AddToCartButton = "AddToCartButton"
        val AddToCartMenu = "AddToCartMenu"
    }

    enum class Status {
        LOADING,
        SUCCESS,
        FAILED
    }

    object Referral {
        val MobileNotVerified = 0
        val OrderNotPlaced = 1
        val UserActive = 2
        val Hold = 3
    }

    object FinancialStatus {
        val PENDING = "pending"
        val PAID = "paid"
    }

    /**
     * These are public vars, so any caller can change them for the rest of the process. They share
     * 0–3 with Referral and add Blocked = 4.
     */
    object ReferralStatus {
        public var Mob_not_verified = 0
        public var Order_not_placed = 1
        public var Active = 2
        public var Hold = 3
        public var Blocked = 4

        /**
         * A null or empty code gives "disabled"; any other string, even " " (length 1), gives
         * "enabled".
         */
        fun codeStatus(referralCode: String?): String {
            return if (referralCode != null && referralCode.length > 0) {
                "enabled"
            } else {
                "disabled"
            }
        }

        /**
         * Compares against the current values of the vars above, so reassigning one changes the
         * mapping. Null or an unmatched value such as 7 gives "".
         */
        fun getReferralInStringValue(status: Int?): String {
            return if (status != null && status == Mob_not_verified) {
                "Mob_not_verified"
            } else if (status != null && status == Order_not_placed) {
                "Order_not_placed"
            } else if (status != null && status == Active) {
                "Active"
            } else if (status != null && status == Hold) {
                "Hold"
            } else if (status != null && status == Blocked) {
                "Blocked"
            } else {
                ""
            }
        }
    }

    object Help {
        val CALL_US = "Call us"
        val WRITE_TO_US = "Write to us"
        val CHAT_WITH_US = "Chat with us"
    }

    /**
     * These int states are separate from the Status enum below, and their numbering does not
     * follow that enum's order.
     */
    object ResponseStatus {
        val FAILED = 0
        val SUCCESS = 1
        val OUT_OF_RANGE = 2
        val LOADING = 3
    }

    object Preferences {
        val UserSkipButtonCount = "UserSkipButtonCount"
        val Login_Screen_Skip_Button = "Login_Screen_Skip_Button"
        val IsUserNotAvailableInCleverTap = "IsUserNotAvailableInCleverTap"
        val SKIP_BUTTON_PRESSED = "SKIP_BUTTON_PRESSED"
        val GUID = "GUID"
        val MinVersion = "Min_Version_"
        val AvailableKeyForRemoteConfig = "Available_Key_For_Remote_Config"
        val UserObject = "UserObject"
        val SecurityTokenObject = "SecurityTokenObject"
        val FreshChatToken = "FreshChatToken"
        val PushNotificationToken = "PushNotificationToken"
        val LoginId = "LoginId"
        val PinCode = "PinCode"
        val Address = "Address"
        val checkOutAddress = "CheckOutAddress"
        val CollectionId = "CollectionId"
        val PlacedOrderDetail = "PlacedOrderDetail"
        val PushNotificationTokenForOnce = "PushNotificationTokenForOnce"
        val UtmApiCallSuccess = "UtmApiCallSuccess"
        /**
         * Unlike the other keys here, this one is const, so it is inlined where it is used.
         */
        const val AdvertisingId = "AdvertisingId"
    }

    object LoginType {
        val NORMAL = "0"
        val GOOGLE = "1"
        val FACEBOOK = "2"
        val TRUECALLER = "3"

        /**
         * Equality is on strings, so "0" maps to "email" but null or "00" gives "". Only
         * "Truecaller" is capitalised in the output.
         */
        fun getLoginInString(loginType: String?): String {
            return if (loginType == NORMAL) {
                "email"
            } else if (loginType == GOOGLE) {
                "google"
            } else if (loginType == FACEBOOK) {
                "facebook"
            } else if (loginType == TRUECALLER) {
                "Truecaller"
            } else {
                ""
            }
        }

    }

    /**
     * Gateway ids are strings, so the number 2 does not equal Razorpay.
     */
    object PaymentGateWay {
        val razorpay = "2"
        val justPay ="3"
    }

    /**
     * PREPAID, PaymentGateWay and Paytm all hold "0", so comparing a value against them cannot
     * tell them apart.
     */
    object PaymentType {
        val PREPAID = "0"
        val COD = "1"
        val FREE = "2"
        val paymentGateWay = "0"
        /**
         * Holds process-wide state; it stays null until something assigns it.
         */
        var paymentType: String? = null
        val paytm = "0"
        /**
         * This is the string "01"; comparing it to a parsed number or to "1" does not match.
         */
        var responseSuccess = "01"
    }

    object FreshChatAPI {
        val APP_KEY = "YOUR_FRESHCHAT_APP_KEY"
        val APP_ID = "YOUR_FRESHCHAT_APP_ID"
    }

    /**
     * Each value packs several space-separated class names into one string.
     */
    object WebViewConstant {
        val HEADER_BANNER_COLOR_SCHEME_LIGHT = "header-banner color-scheme-light"
        val MAIN_HEADER_HEADER_HAS_NO_BG_HEADER_BASE_ICONS_DESIGN_LINE_COLOR_SCHEME_DARK_COLOR_STICKY_DARK =
            "main-header header-has-no-bg header-base icons-design-line color-scheme-dark color_sticky_dark"
        val TOPBAR_WRAPP_COLOR_SCHEME_DARK = "topbar-wrapp color-scheme-dark"
        val FOOTER_CONTAINER_COLOR_SCHEME_LIGHT = "footer-container color-scheme-light"
    }

    object SUGAR_TYPE {
        /**
         * Branches are tried in order: selection, gift card, swatches, single. If two ProductType
         * values were equal, the earlier branch wins. Null or any other value gives "".
         */
        fun getSugarTypeName(sugarType: Int?): String {
            return if (sugarType != null && sugarType == ProductType.productWithSelectionType) {
                "PRODUCT_WITH_SELECTION"
            } else if (sugarType != null && sugarType == ProductType.giftCardType) {
                "GIFT_CARD"
            } else if (sugarType != null && sugarType == ProductType.productWithSwatchesType) {
                "PRODUCT_WITH_SWATCHES"
            } else if (sugarType != null && sugarType == ProductType.singleProductType) {
                "SINGLE_PRODUCT"
            } else {
                ""
            }

        }
    }

    /**
     * These are vars, so the values can be reassigned at runtime.
     */
    object OrderStatus {
        var COMPLETED = "COMPLETE"
        var PROCESSING = "PROCESSING"
        var CANCEL = "CANCELLED"
        var PENDING = "PENDING"
        /**
         * NOT_FOUND holds "CANCEL", while CANCEL holds "CANCELLED"; matching is exact, so they do
         * not match each other.
         */
        var NOT_FOUND = "CANCEL"
    }

    object ShippingOrderStatus {
        var NOT_CREATED = "NOT_CREATED"
        var GIFT_CARD="GIFT_CARD"
    }

    object ScreenName {
        val rewards = "rewards"
        val myOrders = "my orders"
        val orderDetails = "order details"
        val More = "more"
    }

    object ImageType{
         val NONE=0
         val URL=1
         val BITMAP=2
    }
    object StockStatus {
        val soldOut = "SOLD OUT"
        val preOrder = "PRE-ORDER"
    }
    /**
     * A mutable process-wide flag that starts at 0 each time the process starts.
     */
    var whatsappUpdateEnabled = 0
}
