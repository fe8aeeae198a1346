package app.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * This is a stateless singleton behind PaymentViewModel's guestJustPayDraftRepository delegate.
 * Every invoke returns a new DraftGuestOrderRequest.
 */
public final class GuestJustPayDraftRepositoryFactory extends Lambda<app.payment.DraftGuestOrderRequest> implements Function0<app.payment.DraftGuestOrderRequest> {
    public static final app.payment.GuestJustPayDraftRepositoryFactory INSTANCE = new app.payment.GuestJustPayDraftRepositoryFactory();
    
    public GuestJustPayDraftRepositoryFactory() {
        super(0);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final app.payment.DraftGuestOrderRequest invoke() {
        return new app.payment.DraftGuestOrderRequest();
    }
}
