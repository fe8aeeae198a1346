package address.viewmodel;

import app.guestcheckout.GuestUserCreateRequest;

import runtime.Lambda;

import function.Factory;

/**
 * Factory for the guest address delegate. Each invoke builds a new GuestUserCreateRequest
 * instance.
 */
public final class GuestAddressRepositoryInitializer extends Lambda<GuestUserCreateRequest> implements Factory<GuestUserCreateRequest> {
    public static final GuestAddressRepositoryInitializer INSTANCE = new GuestAddressRepositoryInitializer();

    public GuestAddressRepositoryInitializer() {
        // Arity 0, because invoke takes no arguments.
        super(0);
    }

    @Override
    public final GuestUserCreateRequest invoke() {
        return new GuestUserCreateRequest();
    }
}
