package com.app.sugarcosmetics.addresscreen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.navigation.IntentNavigator
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.Screens
import testing.SignedIn
import testing.TestBackend
import testing.awaitLive
import app.network.AddToCartRequest
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import androidx.lifecycle.Observer
import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

/** The address book screens from the account's address list: add, refuse a wrong pincode, edit, delete. */
@RunWith(RobolectricTestRunner::class)
class AddressScreensTest {
    @Before
    fun signIn() {
        SignedIn.newCustomer()
    }

    private fun listScreen(): AddedAddreessActivity =
        Robolectric.buildActivity(AddedAddreessActivity::class.java).setup().get()

    private fun rows(list: AddedAddreessActivity) = list.findViewById<RecyclerView>(R.id.holder_recycler_view_address)

    /** The add form as IntentNavigator opens it from the list, filled in and saved. */
    private fun addAddress(list: AddedAddreessActivity, pincode: String): AddressActivity {
        IntentNavigator.openAddressForResultWithBundle(list, Constants.RequestCode.requestCode, Bundle())
        val form = Robolectric.buildActivity(AddressActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        mapOf(R.id.editext_first_name to "Meera", R.id.editext_last_name to "Iyer", R.id.edittext_phone_number to "9876543210",
            R.id.edittext_address1 to "12 Marine Drive", R.id.edittext_address2 to "Churchgate", R.id.edittext_pincode to pincode)
            .forEach { (id, text) -> form.findViewById<EditText>(id).setText(text) }
        Screens.idleUntil { true }
        if (pincode == "400001") Screens.idleUntil { filled(form, R.id.textinput_city) }
        form.findViewById<View>(R.id.button_save).performClick()
        return form
    }

    /** Whether the text field inside this input layout (filled from the pincode lookup) holds text. */
    private fun filled(a: Activity, layout: Int) = a.findViewById<com.google.android.material.textfield.TextInputLayout>(layout).editText!!.text.isNotEmpty()

    private fun addOne(): AddedAddreessActivity {
        val list = listScreen()
        val form = addAddress(list, "400001")
        Screens.idleUntil { form.isFinishing }
        val reloaded = listScreen()
        Screens.idleUntil { rows(reloaded).childCount == 1 }
        return reloaded
    }

    private fun rowText(list: AddedAddreessActivity, id: Int) =
        rows(list).getChildAt(0).findViewById<TextView>(id).text.toString()

    @Test
    fun anAddressWithAKnownPincodeIsAddedAndListed() {
        val list = addOne()
        assertTrue(rowText(list, R.id.textview_address_line_one).contains("12 Marine Drive"))
    }

    @Test
    fun aPincodeTheShopDoesNotServeIsRefused() {
        val list = listScreen()
        val form = addAddress(list, "999999")
        Screens.idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("Sorry, we do not deliver to 999999 yet",
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.textview_msg).text.toString())
        form.findViewById<View>(R.id.button_save).performClick()
        Screens.idleUntil { true }
        assertTrue(!form.isFinishing)
        val reloaded = listScreen()
        Screens.idleUntil { reloaded.findViewById<View>(R.id.layout_empty_state).visibility == View.VISIBLE }
    }

    @Test
    fun anAddressIsEdited() {
        val list = addOne()
        rows(list).getChildAt(0).findViewById<View>(R.id.layout_item_edit).performClick()
        val edit = Robolectric.buildActivity(UpdateAddrssActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        edit.findViewById<EditText>(R.id.edittext_address1).setText("14 Marine Drive")
        edit.findViewById<EditText>(R.id.edittext_pincode).setText("400001")
        Screens.idleUntil { filled(edit, R.id.city_hint) }
        edit.findViewById<View>(R.id.submitButton).performClick()
        Screens.idleUntil { edit.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        val reloaded = listScreen()
        Screens.idleUntil { rows(reloaded).childCount == 1 && rowText(reloaded, R.id.textview_address_line_one).contains("14 Marine") }
    }

    @Test
    fun anAddressIsDeletedAfterConfirming() {
        val list = addOne()
        rows(list).getChildAt(0).findViewById<View>(R.id.layout_item_delete).performClick()
        Screens.idleUntil { true }
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        Screens.idleUntil { list.findViewById<View>(R.id.layout_empty_state).visibility == View.VISIBLE }
    }

    @Test
    fun theCartDeliversToTheDefaultAddress() {
        addOne()
        var added = false
        @Suppress("UNCHECKED_CAST")
        awaitLive(AddToCartRequest().request(SingleProduct(110, 11001, 1, null)) as LiveData<SugarResponse>,
            Observer { if (it.statusId != Constants.ResponseStatus.LOADING) added = true }) { added }
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId = R.id.navigation_cart
        val address = { home.list[2].view?.findViewById<TextView>(R.id.textview_address)?.takeIf { it.isShown }?.text.toString() }
        Screens.idleUntil { address().contains("12 Marine Drive") }
    }
}
