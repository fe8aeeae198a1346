package address.viewmodel;

import app.address.UpdateAddressRequest;

import runtime.Lambda;

import function.Factory;

/**
 * Factory for the update-address delegate. Each invoke builds a new UpdateAddressRequest instance.
 */
public final class AddressEditRepositoryInitializer extends Lambda<UpdateAddressRequest> implements Factory<UpdateAddressRequest> {
    public static final AddressEditRepositoryInitializer INSTANCE = new AddressEditRepositoryInitializer();

    public AddressEditRepositoryInitializer() {
        // Arity 0, because invoke takes no arguments.
        super(0);
    }

    @Override
    public final UpdateAddressRequest invoke() {
        return new UpdateAddressRequest();
    }
}
