package app.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * This is a stateless singleton behind PaymentViewModel's customerJustPayRepository delegate.
 * Every invoke returns a new GetJustPayVpaRequest.
 */
public final class CustomerJustPayRepositoryFactory extends Lambda<app.payment.GetJustPayVpaRequest> implements Function0<app.payment.GetJustPayVpaRequest> {
    public static final app.payment.CustomerJustPayRepositoryFactory INSTANCE = new app.payment.CustomerJustPayRepositoryFactory();
    
    public CustomerJustPayRepositoryFactory() {
        super(0);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final app.payment.GetJustPayVpaRequest invoke() {
        return new app.payment.GetJustPayVpaRequest();
    }
}
