package address.viewmodel;

import app.address.CreateAddressRequest;

import runtime.Lambda;

import function.Factory;

/**
 * Factory for the create-address delegate. Each invoke builds a new CreateAddressRequest.
 */
public final class AddressRepositoryInitializer extends Lambda<CreateAddressRequest> implements Factory<CreateAddressRequest> {
    public static final AddressRepositoryInitializer INSTANCE = new AddressRepositoryInitializer();

    public AddressRepositoryInitializer() {
        // Arity 0, because invoke takes no arguments.
        super(0);
    }

    @Override
    public final CreateAddressRequest invoke() {
        return new CreateAddressRequest();
    }
}
