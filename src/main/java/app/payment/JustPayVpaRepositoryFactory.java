package app.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * This is a stateless singleton behind PaymentViewModel's justPayVpaRepository delegate. Every
 * invoke returns a new AddJustPayVpaRequest.
 */
public final class JustPayVpaRepositoryFactory extends Lambda<app.payment.AddJustPayVpaRequest> implements Function0<app.payment.AddJustPayVpaRequest> {
    public static final app.payment.JustPayVpaRepositoryFactory INSTANCE = new app.payment.JustPayVpaRepositoryFactory();
    
    public JustPayVpaRepositoryFactory() {
        super(0);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final app.payment.AddJustPayVpaRequest invoke() {
        return new app.payment.AddJustPayVpaRequest();
    }
}
