/*
 * Creates a new MoveKitToWishListRequest per invoke. INSTANCE initializes WishListViewModel's lazy
 * kitRequest field, which reuses the result.
 */
package wishlist;

import app.cart.MoveKitToWishListRequest;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class KitRequestFactory extends Lambda<MoveKitToWishListRequest> implements Function0<MoveKitToWishListRequest> {
    public static final KitRequestFactory INSTANCE = new KitRequestFactory();

    public KitRequestFactory() {
        super(0);
    }

    @Override
    public final MoveKitToWishListRequest invoke() {
        return new MoveKitToWishListRequest();
    }
}
