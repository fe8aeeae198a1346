/*
 * Returns a new PaytmVerifyRepository per invoke. The view model's lazy delegate calls it once and
 * keeps that repository for all Paytm verifications.
 */
package app.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PaytmVerifyRepositoryFactory extends Lambda<PaytmVerifyRepository> implements Function0<PaytmVerifyRepository> {
    public static final PaytmVerifyRepositoryFactory INSTANCE = new PaytmVerifyRepositoryFactory();
    
    public PaytmVerifyRepositoryFactory() {
        super(0);
    }
    
    @Override
    @org.jetbrains.annotations.NotNull()
    public final PaytmVerifyRepository invoke() {
        return new PaytmVerifyRepository();
    }
}
