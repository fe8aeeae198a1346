/*
 * Wraps a list of wishlist product entries as a SugarResponse; the list itself may be null.
 */
package com.app.sugarcosmetics.entity.wishlist

import com.app.sugarcosmetics.sugar_customs.SugarResponse

import java.util.ArrayList

data class GetWishListResponse(val resbody: ArrayList<GetWishListResponseBody>?): SugarResponse() {
}
