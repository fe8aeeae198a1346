/*
 * Response body holding a single nullable GUID string.
 */
package com.app.sugarcosmetics.entity.referral

data class ReferralMappingResbody (
    val GUID: String?
)
