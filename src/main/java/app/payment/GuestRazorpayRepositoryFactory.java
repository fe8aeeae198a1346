/*
 * Creates a new GuestVerifySignatureRequest per invoke. PaymentViewModel's lazy delegate runs it
 * once, when guest signature verification or its getter is first reached.
 */
package app.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GuestRazorpayRepositoryFactory extends Lambda<GuestVerifySignatureRequest> implements Function0<GuestVerifySignatureRequest> {
    public static final GuestRazorpayRepositoryFactory INSTANCE = new GuestRazorpayRepositoryFactory();
    
    public GuestRazorpayRepositoryFactory() {
        super(0);
    }
    
    @Override
    @org.jetbrains.annotations.NotNull()
    public final GuestVerifySignatureRequest invoke() {
        return new GuestVerifySignatureRequest();
    }
}
