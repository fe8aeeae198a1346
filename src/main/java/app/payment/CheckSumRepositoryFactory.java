/*
 * Builds a new CheckSumRepository on each invoke. PaymentViewModel hands the shared INSTANCE to
 * Kotlin's lazy, so one repository is created per view model.
 */
package app.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CheckSumRepositoryFactory extends Lambda<CheckSumRepository> implements Function0<CheckSumRepository> {
    public static final CheckSumRepositoryFactory INSTANCE = new CheckSumRepositoryFactory();
    
    public CheckSumRepositoryFactory() {
        super(0);
    }
    
    @Override
    @org.jetbrains.annotations.NotNull()
    public final CheckSumRepository invoke() {
        return new CheckSumRepository();
    }
}
