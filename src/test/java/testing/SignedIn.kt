/*
 * Creates a TestBackend customer and stores its session through UserSession in a throwaway
 * activity. The activity is logged out first and destroyed before the customer id is returned.
 */
package testing

import androidx.appcompat.app.AppCompatActivity
import app.session.SecurityToken
import app.session.UserObject
import app.session2.UserSession
import com.app.sugarcosmetics.constants.Constants
import org.robolectric.Robolectric

/** Signs a new customer of the stand-in in through the app's own session code; returns the customer id. */
object SignedIn {
    fun newCustomer(firstName: String = "Meera"): String {
        val backend = TestBackend.start()
        Screens.firebase()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup creates the activity, because AppCompat views need an
        // AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        UserSession.logout(activity)
        // A ten-digit number starting with 9. For example, random 0.5 gives 100000000 + 449999999,
        // so the phone is 9549999999.
        val phone = "9" + (100000000 + (Math.random() * 899999999).toLong())
        val (id, token, refresh) = backend.createCustomer(phone, firstName)
        UserSession.saveUserSession(activity,
            UserObject("${firstName.lowercase()}@example.com", null, null, firstName, "Iyer", Constants.LoginType.NORMAL, null, id, phone),
            SecurityToken(token, refresh))
        controller.pause().stop().destroy()
        return id
    }
}
