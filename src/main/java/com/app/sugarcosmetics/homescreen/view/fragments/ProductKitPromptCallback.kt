/*
 * Reports session state as a string: a guest session writes "no" into the shared reference and a
 * logged-in session writes "yes", ignoring the session id.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import app.session2.UserSession
import kotlin.jvm.internal.Ref

class ProductKitPromptCallback(private val result: Ref.ObjectRef<String>) : UserSession.SessionCallback {
    override fun onGuestSession(sessionId: String?) {
        result.element = "no"
    }

    override fun onLoggedInSession(sessionId: String) {
        result.element = "yes"
    }
}
