/*
 * Builds a new AddLastPaymentRequest on each invoke. PaymentViewModel's lazy delegate calls it
 * once, on the first fetchLastPaymentDetails or getter call, and then reuses the result.
 */
package app.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LastPaymentDetailsRepositoryFactory extends Lambda<AddLastPaymentRequest> implements Function0<AddLastPaymentRequest> {
    public static final LastPaymentDetailsRepositoryFactory INSTANCE = new LastPaymentDetailsRepositoryFactory();
    
    public LastPaymentDetailsRepositoryFactory() {
        super(0);
    }
    
    @Override
    @org.jetbrains.annotations.NotNull()
    public final AddLastPaymentRequest invoke() {
        return new AddLastPaymentRequest();
    }
}
