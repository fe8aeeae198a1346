/*
 * Supplies the zero-argument factory that the checkout view model's lazy delegate runs once to
 * create the GuestUserCreateRequest behind submitGuestAddress. Each invoke builds a new request.
 */
package address.viewmodel;

import app.guestcheckout.GuestUserCreateRequest;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class GuestAddressRepositoryInitializer extends Lambda<GuestUserCreateRequest> implements Function0<GuestUserCreateRequest> {
    public static final GuestAddressRepositoryInitializer INSTANCE = new GuestAddressRepositoryInitializer();

    public GuestAddressRepositoryInitializer() {
        super(0);
    }

    @Override
    public final GuestUserCreateRequest invoke() {
        return new GuestUserCreateRequest();
    }
}
