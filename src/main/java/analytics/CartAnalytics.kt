package analytics

import app.analytics.AnalyticsTracker2

/**
 * The add-to-cart event of the product screen's cart observers, with the product's values and
 * whether a sample offer is running; it goes out through [AnalyticsTracker2].
 */
object CartAnalytics {

    fun trackAddToCart(
        activityName: String?, productName: Any?, variantName: Any?, productCode: Any?,
        productType: Any?, singlePrice: Any?, sugarType: Any?, mrp: Any?, photoList: Any?,
        rating: Any?, ratingCount: Any?, tags: Any?, isSampleOfferRunning: Boolean,
        sampleOfferText: String?
    ) = AnalyticsTracker2.event(
        null, "add_to_cart", "screen", activityName, "productName", productName,
        "variantName", variantName, "productCode", productCode, "productType", productType,
        "singlePrice", singlePrice, "sugarType", sugarType, "mrp", mrp, "photoList", photoList,
        "rating", rating, "ratingCount", ratingCount, "tags", tags,
        "isSampleOfferRunning", isSampleOfferRunning, "sampleOfferText", sampleOfferText
    )
}
