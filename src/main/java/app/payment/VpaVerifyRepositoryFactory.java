package app.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * This is a stateless singleton behind PaymentViewModel's vpaVerifyRepository delegate. Every
 * invoke returns a new VpaVerifyRepository.
 */
public final class VpaVerifyRepositoryFactory extends Lambda<app.payment.VpaVerifyRepository> implements Function0<app.payment.VpaVerifyRepository> {
    public static final app.payment.VpaVerifyRepositoryFactory INSTANCE = new app.payment.VpaVerifyRepositoryFactory();
    
    public VpaVerifyRepositoryFactory() {
        super(0);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final app.payment.VpaVerifyRepository invoke() {
        return new app.payment.VpaVerifyRepository();
    }
}
