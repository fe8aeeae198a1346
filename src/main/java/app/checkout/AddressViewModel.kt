/*
 * Keeps the checkout's list of saved addresses and the address currently chosen, and publishes
 * both through LiveData for the screen to observe. An incoming list has its default entry marked
 * selected, is reordered so selected entries come first, and then is published along with that
 * default. Choosing an address publishes a copied list with only that id selected, while the
 * stored addresses list stays as it was.
 */
package app.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.app.sugarcosmetics.entity.address.Address

class AddressViewModel : ViewModel() {
    var addresses: ArrayList<Address>? = ArrayList()
    get() { return field }
    private val addressList: MutableLiveData<ArrayList<Address>> = MutableLiveData()
    val getAddressList: LiveData<ArrayList<Address>>
        get() = addressList

    private val defaultAddress: MutableLiveData<Address> = MutableLiveData()
    val getDefaultAddress: LiveData<Address>
        get() = defaultAddress

    @JvmName("setAddressesFun")
    fun setAddresses(list: ArrayList<Address>?){
        // Sets the flag on the caller's own object before sorting, so the reorder below moves it
        // to the front.
        val defaultAdd = list?.firstOrNull { it.default == true }
        defaultAdd?.selected = true
        sortSelectedFirst(list)
        addresses = list
        addressList.value = addresses
        // Searched again after sorting because the sort has replaced the list's elements with
        // copies.
        defaultAddress.value = addresses?.firstOrNull { it.default == true }
    }

    fun selectAddress(address: Address?){
        // Builds the published list from copy() results rather than the objects in addresses, so
        // addresses keeps its earlier selection.
        val newAddresses = addresses?.map { it.copy() } as ArrayList<Address>?
        newAddresses?.map{ it.selected = it.id == address?.id}
        addressList.value = newAddresses
        // Publishes the chosen address here even when its default flag is false.
        defaultAddress.value = address
    }

    fun updateAddresses(addressArrayList: ArrayList<Address>){
        val defaultAdd = addressArrayList.firstOrNull { it.default == true }
        defaultAdd?.selected = true
        sortSelectedFirst(addressArrayList)
        addresses = addressArrayList
        addressList.value = addressArrayList
        defaultAddress.value = addresses?.firstOrNull { it.default == true }
    }

    /**
     * Partitions in place and keeps relative order within each group, e.g. [A unselected, B
     * selected, C selected] becomes [B, C, A], with copies of each element.
     */
    fun sortSelectedFirst(list: ArrayList<Address>?){
        val temp = list?.map { it.copy() }
        val trues = temp?.filter { it.selected == true }
        val falses = temp?.filter { it.selected != true }
        list?.clear()
        if (trues != null) list?.addAll(trues)
        if (falses != null) list?.addAll(falses)
    }
}
