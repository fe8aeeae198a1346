/*
 * Returns a new AddWishListRequest on each invoke. Its shared INSTANCE is the lazy initializer
 * WishListViewModel uses for its add request.
 */
package wishlist;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AddWishListRequestFactory extends Lambda<AddWishListRequest> implements Function0<AddWishListRequest> {
    public static final AddWishListRequestFactory INSTANCE = new AddWishListRequestFactory();

    public AddWishListRequestFactory() {
        super(0);
    }

    @Override
    public final AddWishListRequest invoke() {
        return new AddWishListRequest();
    }
}
