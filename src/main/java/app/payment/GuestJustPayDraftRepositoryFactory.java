/*
 * Builds a DraftGuestOrderRequest on every invoke. The view model keeps only the first one,
 * because its lazy delegate caches the result of this single call.
 */
package app.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GuestJustPayDraftRepositoryFactory extends Lambda<DraftGuestOrderRequest> implements Function0<DraftGuestOrderRequest> {
    public static final GuestJustPayDraftRepositoryFactory INSTANCE = new GuestJustPayDraftRepositoryFactory();
    
    public GuestJustPayDraftRepositoryFactory() {
        super(0);
    }
    
    @Override
    @org.jetbrains.annotations.NotNull()
    public final DraftGuestOrderRequest invoke() {
        return new DraftGuestOrderRequest();
    }
}
