/*
 * One offer entry holding a nullable image string and URL string.
 */
package com.app.sugarcosmetics.entity.offers

data class OfferResBody(
    var image: String?,
    var url: String?
)
