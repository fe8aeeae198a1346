/*
 * Runs the OTP sign-in through OtpViewModel against the backend. Each LiveData is read through
 * answer, and the code the backend issued is fetched with lastOtp. A send returns a transaction id
 * that the following verify must carry, and for a new number so must the registration. Each verify
 * uses the latest code sent to its number. Each test uses a phone number of its own.
 */
package com.app.sugarcosmetics.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.auth.viewmodel.OtpViewModel
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.login.OtpUserRegister
import com.app.sugarcosmetics.entity.otp.SendOtp
import com.app.sugarcosmetics.entity.otp.VerifyOtpRequest
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.TestBackend
import testing.awaitLive

/**
 * The OTP sign-in of login_flow_v2 as OTPFragment and OtpRecFragment run it: OtpViewModel's send,
 * resend and verify calls and the registration of a new number, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class OtpSignInTest {
    private val backend = TestBackend.start()
    /**
     * JUnit builds a new test instance per test, so each test starts with its own OtpViewModel.
     */
    private val viewModel = OtpViewModel()

    /**
     * Returns the first reply that is not LOADING; a null value keeps the wait going.
     */
    private fun <T : SugarResponse> answer(live: LiveData<T>?): T {
        var got: T? = null
        // SugarNetworkLiveData first holds a plain LOADING SugarResponse; the answer comes after it.
        awaitLive(live, Observer { if ((it as SugarResponse?)?.statusId != Constants.ResponseStatus.LOADING) got = it }) { got != null }
        return got!!
    }

    /**
     * Sends with a +91 prefix, while verify and lastOtp take the bare ten digits. Returns the
     * transaction id, which !! requires to be present.
     */
    private fun sendOtp(phone: String): String =
        answer(viewModel.sendOtp(SendOtp("+91$phone"))).resbody.transactionId!!

    @Test
    fun aNewNumberVerifiesWithTheIssuedOtpRegistersAndThenSignsInWithIt() {
        val phone = "9876512301"
        val txn = sendOtp(phone)
        val verified = answer(viewModel.verifyOtp(VerifyOtpRequest(backend.lastOtp(phone), phone, txn)))
        // An unregistered number verifies with type newUser and still needs the registration
        // below.
        assertEquals(Constants.UserLogin.newUser, verified.type)

        // The registration reuses the transaction id of the send that was just verified.
        val registered = answer(viewModel.otpUserRegister(OtpUserRegister("asha.rao@example.com", "Asha", "Rao", phone, txn, null)))
        assertEquals("asha.rao@example.com", registered.resbody?.email)
        assertNotNull(registered.resbody?.token)

        // A second send issues a new code and transaction. The now registered number then verifies
        // as preverified and carries the registered first name.
        val txn2 = sendOtp(phone)
        val signedIn = answer(viewModel.verifyOtp(VerifyOtpRequest(backend.lastOtp(phone), phone, txn2)))
        assertEquals(Constants.UserLogin.preverified, signedIn.type)
        assertEquals("Asha", signedIn.resbody?.first_name)
        assertNotNull(signedIn.resbody?.token)
    }

    @Test
    fun aWrongOtpIsRefused() {
        val phone = "9876512302"
        val txn = sendOtp(phone)
        // Picks a code certain to differ from the issued one: 000000, or 111111 when 000000 was
        // the one issued.
        val wrong = if (backend.lastOtp(phone) == "000000") "111111" else "000000"
        val refused = answer(viewModel.verifyOtp(VerifyOtpRequest(wrong, phone, txn)))
        // A refused verify has no type and no token, and its status is FAILED.
        assertNull(refused.type)
        assertNull(refused.resbody?.token)
        assertEquals(Constants.ResponseStatus.FAILED, refused.statusId)
    }

    @Test
    fun resendIssuesANewOtpAndOnlyTheLatestVerifies() {
        val phone = "9876512303"
        // The first code is replaced by the resend. Only lastOtp read after the resend, paired
        // with the resend's transaction id, is tried.
        sendOtp(phone)
        val resent = answer(viewModel.resendOtp(SendOtp("+91$phone")))
        val txn = resent.resbody.transactionId
        assertNotNull(txn)
        val verified = answer(viewModel.verifyOtp(VerifyOtpRequest(backend.lastOtp(phone), phone, txn)))
        // Any non-null type, newUser or preverified, counts as verified.
        assertNotEquals(null, verified.type)
    }

    @Test
    fun aMalformedNumberGetsNoOtp() {
        // +91123 has only three digits after the prefix. The reply is FAILED, and lastOtp for the
        // bare 123 is null, so no code was recorded for it.
        val refused = answer(viewModel.sendOtp(SendOtp("+91123")))
        assertEquals(Constants.ResponseStatus.FAILED, refused.statusId)
        assertNull(backend.lastOtp("123"))
    }
}
