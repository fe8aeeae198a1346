package app.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * This is a stateless singleton behind PaymentViewModel's lastPaymentDetailsRepository delegate.
 * Every invoke returns a new AddLastPaymentRequest.
 */
public final class LastPaymentDetailsRepositoryFactory extends Lambda<app.payment.AddLastPaymentRequest> implements Function0<app.payment.AddLastPaymentRequest> {
    public static final app.payment.LastPaymentDetailsRepositoryFactory INSTANCE = new app.payment.LastPaymentDetailsRepositoryFactory();
    
    public LastPaymentDetailsRepositoryFactory() {
        super(0);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final app.payment.AddLastPaymentRequest invoke() {
        return new app.payment.AddLastPaymentRequest();
    }
}
