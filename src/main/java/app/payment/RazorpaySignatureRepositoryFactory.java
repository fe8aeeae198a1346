/*
 * Creates a new RazorpaySignatureRepository on each invoke. Wrapped in the view model's lazy
 * delegate, it runs only once per view model.
 */
package app.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RazorpaySignatureRepositoryFactory extends Lambda<RazorpaySignatureRepository> implements Function0<RazorpaySignatureRepository> {
    public static final RazorpaySignatureRepositoryFactory INSTANCE = new RazorpaySignatureRepositoryFactory();
    
    public RazorpaySignatureRepositoryFactory() {
        super(0);
    }
    
    @Override
    @org.jetbrains.annotations.NotNull()
    public final RazorpaySignatureRepository invoke() {
        return new RazorpaySignatureRepository();
    }
}
