/*
 * Supplies the zero-argument factory that the edit view model's lazy delegate runs once to create
 * its UpdateAddressRequest. The shared INSTANCE holds no state, and each invoke builds a new
 * request.
 */
package address.viewmodel;

import app.address.UpdateAddressRequest;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class AddressEditRepositoryInitializer extends Lambda<UpdateAddressRequest> implements Function0<UpdateAddressRequest> {
    public static final AddressEditRepositoryInitializer INSTANCE = new AddressEditRepositoryInitializer();

    public AddressEditRepositoryInitializer() {
        super(0);
    }

    @Override
    public final UpdateAddressRequest invoke() {
        return new UpdateAddressRequest();
    }
}
