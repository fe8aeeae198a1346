package app.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * This is a stateless singleton behind PaymentViewModel's deleteVpaRepository delegate. Every
 * invoke returns a new DeleteJustPayVpaRequest.
 */
public final class DeleteVpaRepositoryFactory extends Lambda<app.payment.DeleteJustPayVpaRequest> implements Function0<app.payment.DeleteJustPayVpaRequest> {
    public static final app.payment.DeleteVpaRepositoryFactory INSTANCE = new app.payment.DeleteVpaRepositoryFactory();
    
    public DeleteVpaRepositoryFactory() {
        super(0);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final app.payment.DeleteJustPayVpaRequest invoke() {
        return new app.payment.DeleteJustPayVpaRequest();
    }
}
