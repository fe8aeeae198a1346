package app.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * This is a stateless singleton behind PaymentViewModel's guestRazorpayRepository delegate. Every
 * invoke returns a new GuestVerifySignatureRequest instance.
 */
public final class GuestRazorpayRepositoryFactory extends Lambda<app.payment.GuestVerifySignatureRequest> implements Function0<app.payment.GuestVerifySignatureRequest> {
    public static final app.payment.GuestRazorpayRepositoryFactory INSTANCE = new app.payment.GuestRazorpayRepositoryFactory();
    
    public GuestRazorpayRepositoryFactory() {
        super(0);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final app.payment.GuestVerifySignatureRequest invoke() {
        return new app.payment.GuestVerifySignatureRequest();
    }
}
