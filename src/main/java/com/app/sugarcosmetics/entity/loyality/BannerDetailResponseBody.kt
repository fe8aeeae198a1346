/*
 * Response wrapper holding an optional loyalty banner, null when absent.
 */
package com.app.sugarcosmetics.entity.loyality

import com.app.sugarcosmetics.sugar_customs.SugarResponse

data class BannerDetailResponseBody(
val loyalty: Loyalty_banner?

): SugarResponse()
