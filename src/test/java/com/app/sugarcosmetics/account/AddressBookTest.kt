/*
 * Drives the address view models directly against the backend, with no screen involved. Each test
 * signs a fresh customer in first. Every LiveData call is read through answer, which waits past
 * the LOADING placeholder to the first real reply. The first test takes one address through its
 * whole life in order, because each later step needs the id the create step returned. The second
 * test shows that an unserved pincode is refused and leaves the book empty.
 */
package com.app.sugarcosmetics.account

import address.viewmodel.AddressEditViewModel
import address.viewmodel.AddressRepositoryHolder
import address.viewmodel.CheckoutAddressViewModel
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.session.SecurityToken
import app.session.UserObject
import app.session2.UserSession
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.DeleteAddress
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.TestBackend
import testing.awaitLive

/**
 * The address book as the address screens drive it: CheckoutAddressViewModel adds (after the
 * pincode lookup), AddressEditViewModel edits, AddressRepositoryHolder lists and deletes.
 */
@RunWith(RobolectricTestRunner::class)
class AddressBookTest {
    /**
     * Started while the test instance is built, before signIn runs, so signIn can create customers
     * on it.
     */
    private val backend = TestBackend.start()
    /**
     * The id of the customer signIn created; the list calls need it.
     */
    private lateinit var customerId: String

    @Before
    fun signIn() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // AppCompatActivity needs an AppCompat theme, so the theme is set before setup creates the
        // activity. The activity serves only as the Context for the session calls.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        // Clears any session a prior test left before the new one is saved.
        UserSession.logout(activity)
        // Builds a ten-digit number: 98765 followed by 10000 plus a random int below 89999, which
        // gives 10000..99998. For example, a random value of 0.5 gives 10000 + 44999 = 54999, so
        // the number is 9876554999. A new number each run makes a clash with an already registered
        // number unlikely.
        val phone = "98765" + (10000 + (Math.random() * 89999).toInt())
        val (id, token, refresh) = backend.createCustomer(phone, "Meera")
        customerId = id
        UserSession.saveUserSession(activity,
            UserObject("meera@example.com", null, null, "Meera", "Iyer", Constants.LoginType.NORMAL, null, id, phone),
            SecurityToken(token, refresh))
    }

    /**
     * The check treats a null value as not LOADING, so null is stored in got and the wait goes on;
     * the !! throws only if awaitLive returns without a reply.
     */
    private fun <T : SugarResponse> answer(live: LiveData<T>?): T {
        var got: T? = null
        awaitLive(live, Observer { if ((it as SugarResponse?)?.statusId != Constants.ResponseStatus.LOADING) got = it }) { got != null }
        return got!!
    }

    /** The form as the address screen's binding fills it (the view model's field names are its own). */
    private fun form(pincode: String) = CheckoutAddressViewModel().apply {
        name.value = "12 Marine Drive"      // address line one
        addressLine.value = "Churchgate"    // address line two
        state.value = "Meera"               // first name
        city.value = "Iyer"                 // last name
        landmark.value = "9876543210"       // phone
        alternateMobile.value = pincode     // pincode
    }

    @Test
    fun anAddressIsAddedWithAKnownPincodeListedEditedAndDeleted() {
        val checkout = form("400001")
        // The lookup for 400001 must answer with Mumbai before the address is created.
        val lookup = answer(checkout.fetchPincodeDetails("400001"))
        assertTrue(lookup.resbody.toString().contains("Mumbai"))

        val created = answer(checkout.createAddress("Fort"))
        assertEquals(Constants.ResponseStatus.SUCCESS, created.statusId)
        // The saved city is Mumbai even though no form field holds it (the form's city field
        // carries the last name), so the city comes from the pincode.
        val saved = created.resbody!!
        assertEquals("400001", saved.zip)
        assertEquals("Mumbai", saved.city)

        val holder = AddressRepositoryHolder()
        val listed = answer(holder.fetchAddresses(customerId)).resbody!!
        // Exactly one address, the one just created, is listed.
        assertEquals(listOf(saved.id), listed.map { it.id })

        val edit = AddressEditViewModel().apply {
            // setAddress comes first so the update carries the saved address's id, which the reply
            // below must echo. Unlike the checkout model, this model names its pincode field
            // pincode.
            setAddress(saved)
            name.value = "14 Marine Drive"
            addressLine.value = "Churchgate"
            state.value = "Meera"
            city.value = "Iyer"
            landmark.value = "9876543210"
            pincode.value = "400001"
        }
        val updated = answer(edit.createAddress("Fort"))
        assertEquals(saved.id, updated.resbody?.id)
        assertTrue(updated.resbody?.address2.orEmpty().contains("Churchgate"))
        // single() also fails if the edit added a second address instead of changing the first.
        assertEquals("14 Marine Drive", answer(holder.fetchAddresses(customerId)).resbody!!.single().address1)

        val deleted = answer(holder.deleteAddress(DeleteAddress(saved.id)))
        assertEquals(Constants.ResponseStatus.SUCCESS, deleted.statusId)
        // Both a null body and an empty list count as an emptied book.
        assertTrue(answer(holder.fetchAddresses(customerId)).resbody.isNullOrEmpty())
    }

    @Test
    fun anAddressWithAPincodeTheShopDoesNotServeIsRefused() {
        // No lookup runs first here: the create alone comes back FAILED, and the list below shows
        // nothing was stored.
        val refused = answer(form("999999").createAddress("Nowhere"))
        assertEquals(Constants.ResponseStatus.FAILED, refused.statusId)
        assertTrue(answer(AddressRepositoryHolder().fetchAddresses(customerId)).resbody.isNullOrEmpty())
    }
}
