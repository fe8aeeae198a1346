package app.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * This is a stateless singleton behind PaymentViewModel's razorpayDraftOrderRepository delegate.
 * Every invoke returns a new RazorpayDraftOrderRepository instance.
 */
public final class RazorpayDraftOrderRepositoryFactory extends Lambda<app.payment.RazorpayDraftOrderRepository> implements Function0<app.payment.RazorpayDraftOrderRepository> {
    public static final app.payment.RazorpayDraftOrderRepositoryFactory INSTANCE = new app.payment.RazorpayDraftOrderRepositoryFactory();
    
    public RazorpayDraftOrderRepositoryFactory() {
        super(0);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final app.payment.RazorpayDraftOrderRepository invoke() {
        return new app.payment.RazorpayDraftOrderRepository();
    }
}
