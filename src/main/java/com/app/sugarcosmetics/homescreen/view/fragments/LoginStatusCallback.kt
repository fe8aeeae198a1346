package com.app.sugarcosmetics.homescreen.view.fragments

import app.session2.UserSession
import kotlin.jvm.internal.Ref

// Stores the user's session state ("guest" or "logged in") into the shared reference
class LoginStatusCallback(private val status:Ref.ObjectRef<String>):
    UserSession.SessionCallback {
    /**
     * The passed value is ignored in both callbacks. Only the fixed label is stored.
     */
    override fun onGuestSession(value: String?) {
        status.element = "guest"
    }

    override fun onLoggedInSession(value: String) {
        status.element = "logged in"
    }

}
