/*
 * Exposes deletion and listing of saved addresses to a screen. Each operation forwards to a
 * request object built on first use and returns that request's LiveData for the caller to observe.
 * The view model keeps no address state of its own.
 */
package address.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.address.DeleteAddressRequest;
import app.address.GetAddressesRequest;

import com.app.sugarcosmetics.entity.address.CreateAddressReponse;
import com.app.sugarcosmetics.entity.address.DeleteAddress;
import com.app.sugarcosmetics.entity.address.GetAddresses;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

public final class AddressRepositoryHolder extends ViewModel {

    /**
     * Both delegates exist from construction, but the GetAddressesRequest and DeleteAddressRequest
     * are created only on the first getter call and then reused.
     */
    public final Lazy addressReaderDelegate = LazyKt.lazy(AddressReaderInitializer.INSTANCE);
    public final Lazy addressWriterDelegate = LazyKt.lazy(AddressWriterInitializer.INSTANCE);

    public final LiveData<CreateAddressReponse> deleteAddress(DeleteAddress deleteAddress) {
        Intrinsics.checkNotNullParameter(deleteAddress, "deleteAddress");
        // The delete result arrives typed as CreateAddressReponse.
        return getAddressWriter().request(deleteAddress);
    }

    /**
     * customerId is passed through without a null check.
     */
    public final LiveData<GetAddresses> fetchAddresses(String customerId) {
        return getAddressReader().request(customerId);
    }

    public final DeleteAddressRequest getAddressWriter() {
        return (DeleteAddressRequest) this.addressWriterDelegate.getValue();
    }

    public final GetAddressesRequest getAddressReader() {
        return (GetAddressesRequest) this.addressReaderDelegate.getValue();
    }
}
