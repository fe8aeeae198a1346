/*
 * Creates a GetLastPaymentRequest per invoke. Through the view model's lazy delegate, it is built
 * only when fetchLastPayment or its getter first runs.
 */
package app.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LastPaymentRepositoryFactory extends Lambda<GetLastPaymentRequest> implements Function0<GetLastPaymentRequest> {
    public static final LastPaymentRepositoryFactory INSTANCE = new LastPaymentRepositoryFactory();
    
    public LastPaymentRepositoryFactory() {
        super(0);
    }
    
    @Override
    @org.jetbrains.annotations.NotNull()
    public final GetLastPaymentRequest invoke() {
        return new GetLastPaymentRequest();
    }
}
