/*
 * Refreshes the session token for the signed-in customer and reports the result through a
 * callback. handle reads the stored customer id and token. When both exist, it asks the
 * activity-scoped view model for a refresh and forwards each emitted response. Otherwise it
 * reports null at once.
 */
package com.app.sugarcosmetics.sugar_customs

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRequest
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import app.session.SessionPreferences
import viewmodel.RefreshTokenViewModel

class SugarRefreshTokenHandler(private val appCompatActivity: AppCompatActivity) {
    private val refreshTokenViewModel by lazy {
        ViewModelProviders.of(appCompatActivity).get(RefreshTokenViewModel::class.java)
    }

    fun handle(onCompleteListener: OnCompleteListener) {
        val customerId = SessionPreferences.getCustomerId(appCompatActivity)
        val token = SessionPreferences.getToken(appCompatActivity)

        if (customerId != null && token != null) {
            // If refreshToken returns null, the listener is never called.
            val data = refreshTokenViewModel.refreshToken(
                RefreshTokenMainRequest(
                    customerId, token
                )
            )
            data?.observe(appCompatActivity) {
                onCompleteListener.onComplete(it)
            }
        }
        else {
            onCompleteListener.onComplete(null)
        }
    }

    abstract class OnCompleteListener {
        abstract fun onComplete(response: RefreshTokenMainRespone?)
    }
}
