package app.address

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse
import pincode.PincodeRepository

/**
 * Checks whether the shop delivers to a pincode (cash on delivery and prepaid) before an address
 * is used for checkout. A null pincode sends nothing.
 */
class AddressViewModel : ViewModel() {
    private val pincodeRepository by lazy { PincodeRepository() }

    fun checkPincode(pincode: Long?): LiveData<PincodeVerifyResponse>? =
        pincode?.let { pincodeRepository.checkPincode(it) }
}
