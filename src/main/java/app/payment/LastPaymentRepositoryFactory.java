package app.payment;

/**
 * This is a stateless singleton behind PaymentViewModel's lastPaymentRepository delegate. Every
 * invoke returns a new GetLastPaymentRequest instance.
 */
public final class LastPaymentRepositoryFactory extends rp.Lambda<app.payment.GetLastPaymentRequest> implements qp.Function0<app.payment.GetLastPaymentRequest> {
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
