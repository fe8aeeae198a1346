/*
 * Carries an ApprovedReviewResbody as the body of a SugarResponse.
 */
package com.app.sugarcosmetics.entity.review

import com.app.sugarcosmetics.sugar_customs.SugarResponse

data class RatingResponse(
    val resbody: ApprovedReviewResbody
) : SugarResponse()
