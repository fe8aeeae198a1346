/*
 * Supplies a new DraftOrderRequest on each invoke. PaymentViewModel wraps INSTANCE in lazy, so
 * construction waits until createDraftOrder or its getter first runs.
 */
package app.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DraftOrderRepositoryFactory extends Lambda<DraftOrderRequest> implements Function0<DraftOrderRequest> {
    public static final DraftOrderRepositoryFactory INSTANCE = new DraftOrderRepositoryFactory();
    
    public DraftOrderRepositoryFactory() {
        super(0);
    }
    
    @Override
    @org.jetbrains.annotations.NotNull()
    public final DraftOrderRequest invoke() {
        return new DraftOrderRequest();
    }
}
