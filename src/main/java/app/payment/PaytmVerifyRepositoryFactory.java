package app.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * This is a stateless singleton behind PaymentViewModel's paytmVerifyRepository delegate. Every
 * invoke returns a new PaytmVerifyRepository.
 */
public final class PaytmVerifyRepositoryFactory extends Lambda<app.payment.PaytmVerifyRepository> implements Function0<app.payment.PaytmVerifyRepository> {
    public static final app.payment.PaytmVerifyRepositoryFactory INSTANCE = new app.payment.PaytmVerifyRepositoryFactory();
    
    public PaytmVerifyRepositoryFactory() {
        super(0);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final app.payment.PaytmVerifyRepository invoke() {
        return new app.payment.PaytmVerifyRepository();
    }
}
