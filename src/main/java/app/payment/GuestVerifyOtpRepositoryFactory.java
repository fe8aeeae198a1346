/*
 * Returns a new GuestOtpVerifyRequest from the guestcheckout package on each invoke. Used as the
 * initializer of a lazy delegate, it runs only once per view model.
 */
package app.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GuestVerifyOtpRepositoryFactory extends Lambda<app.guestcheckout.GuestOtpVerifyRequest> implements Function0<app.guestcheckout.GuestOtpVerifyRequest> {
    public static final GuestVerifyOtpRepositoryFactory INSTANCE = new GuestVerifyOtpRepositoryFactory();
    
    public GuestVerifyOtpRepositoryFactory() {
        super(0);
    }
    
    @Override
    @org.jetbrains.annotations.NotNull()
    public final app.guestcheckout.GuestOtpVerifyRequest invoke() {
        return new app.guestcheckout.GuestOtpVerifyRequest();
    }
}
