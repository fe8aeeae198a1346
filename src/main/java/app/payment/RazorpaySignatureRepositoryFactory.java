package app.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * This is a stateless singleton behind PaymentViewModel's razorpaySignatureRepository delegate.
 * Every invoke returns a new RazorpaySignatureRepository instance.
 */
public final class RazorpaySignatureRepositoryFactory extends Lambda<app.payment.RazorpaySignatureRepository> implements Function0<app.payment.RazorpaySignatureRepository> {
    public static final app.payment.RazorpaySignatureRepositoryFactory INSTANCE = new app.payment.RazorpaySignatureRepositoryFactory();
    
    public RazorpaySignatureRepositoryFactory() {
        super(0);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final app.payment.RazorpaySignatureRepository invoke() {
        return new app.payment.RazorpaySignatureRepository();
    }
}
