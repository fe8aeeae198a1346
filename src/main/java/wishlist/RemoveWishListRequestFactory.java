/*
 * Returns a new RemoveWishListRequest on each invoke. INSTANCE initializes WishListViewModel's
 * lazy removeRequest field.
 */
package wishlist;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class RemoveWishListRequestFactory extends Lambda<RemoveWishListRequest> implements Function0<RemoveWishListRequest> {
    public static final RemoveWishListRequestFactory INSTANCE = new RemoveWishListRequestFactory();

    public RemoveWishListRequestFactory() {
        super(0);
    }

    @Override
    public final RemoveWishListRequest invoke() {
        return new RemoveWishListRequest();
    }
}
