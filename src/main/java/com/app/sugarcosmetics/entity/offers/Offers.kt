/*
 * Response holding a nullable list of offer image and URL entries.
 */
package com.app.sugarcosmetics.entity.offers

import com.app.sugarcosmetics.sugar_customs.SugarResponse

data class Offers(
    var resbody: ArrayList<OfferResBody>?
) : SugarResponse()
