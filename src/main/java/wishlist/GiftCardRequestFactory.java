/*
 * Creates a new MoveGiftCardToWishListRequest per invoke. INSTANCE feeds the lazy giftCardRequest
 * field in WishListViewModel, so that view model builds at most one.
 */
package wishlist;

import app.cart.MoveGiftCardToWishListRequest;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class GiftCardRequestFactory extends Lambda<MoveGiftCardToWishListRequest> implements Function0<MoveGiftCardToWishListRequest> {
    public static final GiftCardRequestFactory INSTANCE = new GiftCardRequestFactory();

    public GiftCardRequestFactory() {
        super(0);
    }

    @Override
    public final MoveGiftCardToWishListRequest invoke() {
        return new MoveGiftCardToWishListRequest();
    }
}
