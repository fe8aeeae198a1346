/*
 * Builds a fresh RazorpayDraftOrderRepository on each invoke. PaymentViewModel's lazy delegate
 * calls it once, on first use, and caches the result.
 */
package app.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RazorpayDraftOrderRepositoryFactory extends Lambda<RazorpayDraftOrderRepository> implements Function0<RazorpayDraftOrderRepository> {
    public static final RazorpayDraftOrderRepositoryFactory INSTANCE = new RazorpayDraftOrderRepositoryFactory();
    
    public RazorpayDraftOrderRepositoryFactory() {
        super(0);
    }
    
    @Override
    @org.jetbrains.annotations.NotNull()
    public final RazorpayDraftOrderRepository invoke() {
        return new RazorpayDraftOrderRepository();
    }
}
