/*
 * Returns a new DeleteJustPayVpaRequest per invoke. The view model's lazy delegate calls it at
 * most once, on the first deleteVpa or getter call.
 */
package app.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteVpaRepositoryFactory extends Lambda<DeleteJustPayVpaRequest> implements Function0<DeleteJustPayVpaRequest> {
    public static final DeleteVpaRepositoryFactory INSTANCE = new DeleteVpaRepositoryFactory();
    
    public DeleteVpaRepositoryFactory() {
        super(0);
    }
    
    @Override
    @org.jetbrains.annotations.NotNull()
    public final DeleteJustPayVpaRequest invoke() {
        return new DeleteJustPayVpaRequest();
    }
}
