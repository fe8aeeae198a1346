/*
 * Plain holder pairing an image URL with an integer type, without Parcel support.
 */
package com.app.sugarcosmetics.entity.review

data class EditCustomerReviewImage(
    var url: String?,
    val type: Int?
)
