package snackbar

import android.content.Intent
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.google.android.material.snackbar.Snackbar

/**
 * The add-to-cart snackbar: a message and one action. "View Cart" opens the cart tab of the home
 * screen, naming the screen it came from; any other action only closes the bar.
 */
class CustomSnackbar private constructor(private val snackbar: Snackbar) {

    companion object {
        fun make(parent: ViewGroup, duration: Int): CustomSnackbar =
            CustomSnackbar(Snackbar.make(parent, "", duration))
    }

    fun setText(text: String) {
        snackbar.setText(text)
    }

    fun setMessage(text: String) = setText(text)

    fun setAction(label: String, activity: AppCompatActivity, screenName: String) {
        snackbar.setAction(label) {
            if (label == "View Cart") {
                val intent = Intent(activity, HomeScreenActivity::class.java)
                intent.putExtra(Constants.Activity.activityName, screenName)
                intent.putExtra(Constants.Controller.controllerName, Constants.Controller.addToCartMenu)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                activity.startActivity(intent)
            }
        }
    }

    fun show() {
        snackbar.show()
    }
}
