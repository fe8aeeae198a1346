package checkout

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.session.SessionPreferences
import com.app.sugarcosmetics.homescreen.view.fragments.CartFragment
import com.app.sugarcosmetics.mycartscreen.ChooseAddressFragment

/**
 * The cart's delivery-address chooser: ChooseAddressFragment over the cart and the customer's saved
 * addresses. Picking one makes it the address the cart shows and checks out to; "add" opens the
 * address form.
 */
class CheckoutBottomSheet : ChooseAddressFragment() {

    companion object {
        /**
         * The saved addresses are fetched first; CustomerAddressObserver then shows this sheet with
         * them and the cart of the cart tab whose CHANGE opened it (the cart the bundle carries).
         */
        fun show(activity: AppCompatActivity, bundle: Bundle) {
            activity.supportFragmentManager.fragments.filterIsInstance<CartFragment>().firstOrNull()
                ?.getCustomerAddress(SessionPreferences.getCustomerId(activity))
        }
    }
}
