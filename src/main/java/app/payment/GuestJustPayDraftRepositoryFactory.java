package app.payment;

/**
 * This is a stateless singleton behind PaymentViewModel's guestJustPayDraftRepository delegate.
 * Every invoke returns a new DraftGuestOrderRequest.
 */
public final class GuestJustPayDraftRepositoryFactory extends rp.Lambda<app.payment.DraftGuestOrderRequest> implements qp.Function0<app.payment.DraftGuestOrderRequest> {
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
