package auth

import android.app.Activity
import app.session.SessionPreferences
import app.session2.UserSession

/**
 * Tells a listener whether a customer is signed in: onLoggedIn with the customer's e-mail when a
 * session token is held, otherwise onNotLoggedIn and onLoginRequired, so the caller can offer the
 * login screen.
 */
object AuthHelper {

    interface AuthHelperListener {
        fun onLoggedIn(message: String?) {}

        fun onNotLoggedIn(message: String?) {}

        fun onLoginRequired(message: String?) {}

        fun onFailure() {}
    }

    @JvmStatic
    fun checkLogin(activity: Activity, listener: AuthHelperListener) {
        if (!UserSession.getSessionToken().isNullOrEmpty()) {
            listener.onLoggedIn(SessionPreferences.getUserObject(activity)?.email)
        } else {
            listener.onNotLoggedIn(null)
            listener.onLoginRequired(null)
        }
    }

    @JvmStatic
    fun with(activity: Activity): Builder = Builder(activity)

    class Builder(private val activity: Activity) {
        private var listener: AuthHelperListener? = null

        fun setListener(listener: AuthHelperListener): Builder {
            this.listener = listener
            return this
        }

        fun start() {
            listener?.let { checkLogin(activity, it) }
        }
    }
}

typealias AuthHelperListener = AuthHelper.AuthHelperListener
