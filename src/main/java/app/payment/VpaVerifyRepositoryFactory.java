/*
 * Builds a new VpaVerifyRepository on every invoke. The view model's lazy delegate calls it once
 * and reuses that repository for all VPA checks.
 */
package app.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VpaVerifyRepositoryFactory extends Lambda<VpaVerifyRepository> implements Function0<VpaVerifyRepository> {
    public static final VpaVerifyRepositoryFactory INSTANCE = new VpaVerifyRepositoryFactory();
    
    public VpaVerifyRepositoryFactory() {
        super(0);
    }
    
    @Override
    @org.jetbrains.annotations.NotNull()
    public final VpaVerifyRepository invoke() {
        return new VpaVerifyRepository();
    }
}
