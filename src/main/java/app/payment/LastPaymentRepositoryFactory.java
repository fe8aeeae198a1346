package app.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * This is a stateless singleton behind PaymentViewModel's lastPaymentRepository delegate. Every
 * invoke returns a new GetLastPaymentRequest instance.
 */
public final class LastPaymentRepositoryFactory extends Lambda<app.payment.GetLastPaymentRequest> implements Function0<app.payment.GetLastPaymentRequest> {
    public static final app.payment.LastPaymentRepositoryFactory INSTANCE = new app.payment.LastPaymentRepositoryFactory();
    
    public LastPaymentRepositoryFactory() {
        super(0);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final app.payment.GetLastPaymentRequest invoke() {
        return new app.payment.GetLastPaymentRequest();
    }
}
