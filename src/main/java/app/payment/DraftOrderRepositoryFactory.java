package app.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * This is a stateless singleton behind PaymentViewModel's draftOrderRepository delegate. Every
 * invoke returns a new DraftOrderRequest.
 */
public final class DraftOrderRepositoryFactory extends Lambda<app.payment.DraftOrderRequest> implements Function0<app.payment.DraftOrderRequest> {
    public static final app.payment.DraftOrderRepositoryFactory INSTANCE = new app.payment.DraftOrderRepositoryFactory();
    
    public DraftOrderRepositoryFactory() {
        super(0);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final app.payment.DraftOrderRequest invoke() {
        return new app.payment.DraftOrderRequest();
    }
}
