/*
 * Supplies the zero-argument factory that the checkout view model's lazy delegate runs once to
 * create its CreateAddressRequest. Each invoke builds a new request.
 */
package address.viewmodel;

import app.address.CreateAddressRequest;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class AddressRepositoryInitializer extends Lambda<CreateAddressRequest> implements Function0<CreateAddressRequest> {
    public static final AddressRepositoryInitializer INSTANCE = new AddressRepositoryInitializer();

    public AddressRepositoryInitializer() {
        super(0);
    }

    @Override
    public final CreateAddressRequest invoke() {
        return new CreateAddressRequest();
    }
}
