/*
 * Supplies the zero-argument factory that a lazy delegate runs once to build the
 * GetAddressesRequest used for listing addresses. Each invoke creates a new request.
 */
package address.viewmodel;

import app.address.GetAddressesRequest;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class AddressReaderInitializer extends Lambda<GetAddressesRequest> implements Function0<GetAddressesRequest> {
    public static final AddressReaderInitializer INSTANCE = new AddressReaderInitializer();

    public AddressReaderInitializer() {
        super(0);
    }

    @Override
    public final GetAddressesRequest invoke() {
        return new GetAddressesRequest();
    }
}
