/*
 * Supplies the zero-argument factory that the checkout view model's lazy delegate runs once to
 * create the GuestDetailsRequest behind fetchGuestDetails. Each invoke builds a new request.
 */
package address.viewmodel;

import app.guestcheckout.GuestDetailsRequest;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class GuestDetailsRepositoryInitializer extends Lambda<GuestDetailsRequest> implements Function0<GuestDetailsRequest> {
    public static final GuestDetailsRepositoryInitializer INSTANCE = new GuestDetailsRepositoryInitializer();

    public GuestDetailsRepositoryInitializer() {
        super(0);
    }

    @Override
    public final GuestDetailsRequest invoke() {
        return new GuestDetailsRequest();
    }
}
