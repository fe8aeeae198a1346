/*
 * Pairs a customer id with a refresh token, both non-null strings.
 */
package com.app.sugarcosmetics.entity.refreshtoken

data class RefreshTokenMainRequest(
    var customer_id: String,
    var refresh_token: String
)
