package app.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * This is a stateless singleton behind PaymentViewModel's checkSumRepository delegate. Every
 * invoke returns a new CheckSumRepository.
 */
public final class CheckSumRepositoryFactory extends Lambda<app.payment.CheckSumRepository> implements Function0<app.payment.CheckSumRepository> {
    public static final app.payment.CheckSumRepositoryFactory INSTANCE = new app.payment.CheckSumRepositoryFactory();
    
    public CheckSumRepositoryFactory() {
        super(0);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final app.payment.CheckSumRepository invoke() {
        return new app.payment.CheckSumRepository();
    }
}
