/*
 * Drives the real address screens under Robolectric. Each activity is built by hand from the
 * intent the previous screen started, because Robolectric records started activities instead of
 * launching them. Every test signs in first. addOne adds an address through the add form, waits
 * for the form to finish and opens a fresh list screen to see the new row; the edit, delete,
 * layout and cart tests build on it. Asynchronous work such as pincode lookups, saves and toasts
 * is waited on with Screens.idleUntil and a condition on what the screen shows. Two tests feed the
 * choose-address screen an address list directly and check how rebound rows show blank fields.
 */
package com.app.sugarcosmetics.addresscreen

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.Address
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.AccountTab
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
import backend.AndroidHost
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The address book screens from the Account tab's address list: add, refuse a wrong pincode, edit, delete. */
@RunWith(RobolectricTestRunner::class)
class AddressScreensTest {
    @Before
    fun signIn() {
        // The tests rely on the address book starting empty: addOne waits for exactly one row, and
        // the refusal test expects the empty state.
        SignedIn.newCustomer()
    }

    /** The address book as the Account tab's "Addresses" row opens it. */
    private fun listScreen(): AddedAddreessActivity =
        Robolectric.buildActivity(AddedAddreessActivity::class.java, AccountTab.open("Addresses")).setup().get()

    /**
     * The list screen's RecyclerView; rows are read from its laid-out children, so only bound rows
     * count.
     */
    private fun rows(list: AddedAddreessActivity) = list.findViewById<RecyclerView>(R.id.holder_recycler_view_address)

    /** The add form as the list's add button opens it, once the shop's remote config (the console's values) turns the location screen off. */
    private fun openForm(list: AddedAddreessActivity): AddressActivity {
        // remoteConfig gives the fetch task. idleUntil waits for it to complete, whether it
        // succeeds or fails. The config instance is then handed to the list's listener so its
        // values are in place before the add button is clicked.
        val set = AndroidHost.remoteConfig()
        Screens.idleUntil { set.isComplete }
        list.onUpdateAvailable(FirebaseRemoteConfig.getInstance())
        list.findViewById<View>(R.id.fab_add_address).performClick()
        // nextStartedActivity consumes the recorded intent. The class check fails if the add
        // button started any screen other than the form.
        val started = shadowOf(list).nextStartedActivity
        assertEquals(AddressActivity::class.java.name, started?.component?.className)
        // The form is built from the started intent itself, so whatever extras the list put in
        // reach it.
        return Robolectric.buildActivity(AddressActivity::class.java, started).setup().get()
    }

    /** The add form filled in and saved. */
    private fun addAddress(list: AddedAddreessActivity, pincode: String): AddressActivity {
        val form = openForm(list)
        // Unlike the view model's fields, these view ids match what the user types: first and last
        // name, phone, two address lines and pincode.
        mapOf(R.id.editext_first_name to "Meera", R.id.editext_last_name to "Iyer", R.id.edittext_phone_number to "9876543210",
            R.id.edittext_address1 to "12 Marine Drive", R.id.edittext_address2 to "Churchgate", R.id.edittext_pincode to pincode)
            .forEach { (id, text) -> form.findViewById<EditText>(id).setText(text) }
        // A condition that holds at once, used only to let the work queued by the text changes
        // run.
        Screens.idleUntil { true }
        // Only the served pincode 400001 gets a city from the lookup, so only then is the save
        // held back until the city field is filled; for 999999 the save goes ahead without one.
        if (pincode == "400001") Screens.idleUntil { filled(form, R.id.textinput_city) }
        form.findViewById<View>(R.id.button_save).performClick()
        return form
    }

    /** The text of the field inside this input layout. */
    private fun text(activity: Activity, layout: Int) = activity.findViewById<com.google.android.material.textfield.TextInputLayout>(layout).editText!!.text.toString()

    /** Whether the text field inside this input layout (filled from the pincode lookup) holds text. */
    private fun filled(activity: Activity, layout: Int) = text(activity, layout).isNotEmpty()

    private fun addOne(): AddedAddreessActivity {
        val list = listScreen()
        val form = addAddress(list, "400001")
        // The form finishes only when the save succeeded.
        Screens.idleUntil { form.isFinishing }
        // A new list screen is opened rather than reusing the first one, and the wait is for
        // exactly one row, the new address.
        val reloaded = listScreen()
        Screens.idleUntil { rows(reloaded).childCount == 1 }
        return reloaded
    }

    /**
     * Always reads row 0, the only row in these tests.
     */
    private fun rowText(list: AddedAddreessActivity, id: Int) =
        rows(list).getChildAt(0).findViewById<TextView>(id).text.toString()

    @Test
    fun anAddressWithAKnownPincodeIsAddedAndListed() {
        val list = addOne()
        assertTrue(rowText(list, R.id.textview_address_line_one).contains("12 Marine Drive"))
        // a saved row opens nothing by itself; its Edit and Delete do
        rows(list).getChildAt(0).performClick()
        // null means the tap on the row started no activity.
        assertNull(shadowOf(list).nextStartedActivity)
    }

    @Test
    fun aPincodeTheShopDoesNotServeIsRefused() {
        val list = listScreen()
        val form = addAddress(list, "999999")
        // The refusal shows as a toast with a custom view, so its text is read from that view's
        // textview_msg rather than from the toast's text.
        Screens.idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("Sorry, we do not deliver to 999999 yet",
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.textview_msg).text.toString())
        // A second save after the refusal must still leave the form open.
        form.findViewById<View>(R.id.button_save).performClick()
        Screens.idleUntil { true }
        assertTrue(!form.isFinishing)
        val reloaded = listScreen()
        // The reloaded list shows its empty state, so the refused address was never stored.
        Screens.idleUntil { reloaded.findViewById<View>(R.id.layout_empty_state).visibility == View.VISIBLE }
    }

    @Test
    fun anAddressIsEdited() {
        val list = addOne()
        rows(list).getChildAt(0).findViewById<View>(R.id.layout_item_edit).performClick()
        // The edit screen is built from the intent the row's Edit started.
        val edit = Robolectric.buildActivity(UpdateAddrssActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // Reads the pincode, city and state fields; the last two sit in the layouts city_hint and
        // state_hint.
        val shown = { listOf(R.id.textinput_update_pincode, R.id.city_hint, R.id.state_hint).map { text(edit, it) } }
        // The form opens filled from the saved address: 400001, Mumbai, Maharashtra.
        Screens.idleUntil { shown() == listOf("400001", "Mumbai", "Maharashtra") }
        edit.findViewById<EditText>(R.id.edittext_address1).setText("14 Marine Drive")
        edit.findViewById<EditText>(R.id.edittext_pincode).setText("560001")
        // Typing a new pincode runs a new lookup, which replaces city and state with Bengaluru and
        // Karnataka.
        Screens.idleUntil { shown() == listOf("560001", "Bengaluru", "Karnataka") }
        // Fields the test did not touch keep the saved values.
        assertEquals("Meera", edit.findViewById<EditText>(R.id.update_first_name).text.toString())
        edit.findViewById<View>(R.id.submitButton).performClick()
        Screens.idleUntil { edit.isFinishing }
        // The edit screen returns RESULT_OK with the updated Address as a parcelable extra. Its
        // country is India although the test never typed one.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        val saved = shadowOf(edit).resultIntent.getParcelableExtra<Address>(Constants.Intent.address)!!
        assertEquals(listOf("560001", "India"), listOf(saved.zip, saved.country_name))
        val reloaded = listScreen()
        // Still exactly one row after the edit, now showing the new first line, so the edit
        // changed the address instead of adding another.
        Screens.idleUntil { rows(reloaded).childCount == 1 && rowText(reloaded, R.id.textview_address_line_one).contains("14 Marine") }
        // The row joins first and last name with a space.
        assertEquals("Meera Iyer", rowText(reloaded, R.id.textview_name))
    }

    /** Each field stands below the one before it, inside the form's scroll view. */
    private fun assertFieldsInOrder(form: Activity, vararg ids: Int) {
        Screens.idleUntil { true }
        val scroll = form.findViewById<View>(R.id.parent)
        val fields = ids.map { form.findViewById<View>(it) }
        // Each field must have the scroll view R.id.parent among its ancestors.
        assertTrue(fields.all { f -> generateSequence(f.parent) { it.parent }.any { it === scroll } })
        // Each field's top edge is its y position in the window.
        val tops = fields.map { f -> IntArray(2).also { f.getLocationInWindow(it) }[1] }
        // Comparing with the distinct, sorted tops demands strictly rising tops. For example, tops
        // 100, 200, 200 give distinct sorted 100, 200, which differs from the list, so fields on
        // the same line fail.
        assertEquals(tops.distinct().sorted(), tops)
    }

    @Test
    fun theAddAndEditFormsShowTheirFieldsInOrderInAScrollView() {
        // The add form in field order: names, phone, both address lines, pincode, then the city
        // and state that the lookup fills.
        assertFieldsInOrder(openForm(listScreen()), R.id.textinput_first_name, R.id.textinput_last_name, R.id.textinput_phone_number,
            R.id.textinput_address_line_one, R.id.textinput_address_line_two, R.id.textinput_pincode, R.id.textinput_city, R.id.textinput_state)
        val list = addOne()
        rows(list).getChildAt(0).findViewById<View>(R.id.layout_item_edit).performClick()
        val edit = Robolectric.buildActivity(UpdateAddrssActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // The same order on the edit form, whose city and state layouts have the ids city_hint and
        // state_hint.
        assertFieldsInOrder(edit, R.id.textinput_update_first_name, R.id.textinput_update_last_name, R.id.textinput_update_phone_number,
            R.id.textinput_update_address_line_one, R.id.textinput_update_address_line_two, R.id.textinput_update_pincode, R.id.city_hint, R.id.state_hint)
    }

    @Test
    fun anAddressIsDeletedAfterConfirming() {
        val list = addOne()
        // Delete opens a confirmation dialog first; only its btn_ok removes the address.
        rows(list).getChildAt(0).findViewById<View>(R.id.layout_item_delete).performClick()
        Screens.idleUntil { true }
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        // The same list screen switches to its empty state without a reload, unlike after an add.
        Screens.idleUntil { list.findViewById<View>(R.id.layout_empty_state).visibility == View.VISIBLE }
    }

    @Test
    fun aRedrawnChooseAddressRowWithoutAFirstLineShowsOnlyItsOwnAddress() {
        val addresses = arrayListOf(Address(address1 = "12 Marine Drive", city = "Mumbai", zip = "400001", id = 1),
            Address(address1 = "", address2 = "Koregaon Park", city = "Pune", zip = "411001", id = 2))
        // The choose-address screen gets its addresses from the intent extra alone, so no backend
        // call is involved.
        val choose = Robolectric.buildActivity(com.app.sugarcosmetics.mycartscreen.ChooseAddresScreenActivity::class.java,
            Intent().putParcelableArrayListExtra(Constants.Bundle.addressList, addresses)).setup().get()
        val rows = choose.findViewById<RecyclerView>(R.id.recycler_view_address)
        // Forces every row to be bound again, which is the redraw the test name refers to.
        rows.adapter!!.notifyDataSetChanged()
        Screens.idleUntil { true }
        // For the second row, with an empty first line, the text starts at the second line:
        // address2, a space and newline, then city, a space, zip and a trailing space. It carries
        // nothing of the first row's address.
        assertEquals("Koregaon Park \nPune 411001 ", rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.textview_address_line_one).text.toString())
    }

    @Test
    fun aRedrawnChooseAddressRowWithoutANameOrPhoneShowsNeither() {
        val addresses = arrayListOf(Address(address1 = "12 Marine Drive", city = "Mumbai", first_name = "Asha", last_name = "Rao", phone = "9876543210", zip = "400001", id = 1),
            Address(address1 = "5 Janpath", city = "Delhi", first_name = "", last_name = "", phone = "", zip = "110001", id = 2))
        val choose = Robolectric.buildActivity(com.app.sugarcosmetics.mycartscreen.ChooseAddresScreenActivity::class.java,
            Intent().putParcelableArrayListExtra(Constants.Bundle.addressList, addresses)).setup().get()
        val rows = choose.findViewById<RecyclerView>(R.id.recycler_view_address)
        rows.adapter!!.notifyDataSetChanged()
        Screens.idleUntil { true }
        val row = rows.findViewHolderForAdapterPosition(1)!!.itemView
        // isShown is false when the view or any ancestor is not visible, so both the name and the
        // phone must be hidden on the rebound row.
        org.junit.Assert.assertFalse(row.findViewById<View>(R.id.textview_name).isShown || row.findViewById<View>(R.id.textview_phone_number).isShown)
    }

    @Test
    fun theCartDeliversToTheDefaultAddress() {
        // addOne saves the single address, which this test expects to be the one the cart shows.
        addOne()
        var added = false
        // The request's LiveData is cast so the shared Observer can read statusId; the wait ends
        // once any non-LOADING reply arrives.
        @Suppress("UNCHECKED_CAST")
        awaitLive(AddToCartRequest().request(SingleProduct(110, 11001, 1, null)) as LiveData<SugarResponse>,
            Observer { if (it.statusId != Constants.ResponseStatus.LOADING) added = true }) { added }
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        // Selecting the cart item on the bottom navigation shows the cart page.
        home.findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId = R.id.navigation_cart
        // The lambda reads the address view of the home screen's third list entry. takeIf returns
        // null while the view is hidden, and null's toString gives the text "null", so the check
        // below keeps waiting until the view is shown and holds the address.
        val address = { home.list[2].view?.findViewById<TextView>(R.id.textview_address)?.takeIf { it.isShown }?.text.toString() }
        Screens.idleUntil { address().contains("12 Marine Drive") }
    }
}
