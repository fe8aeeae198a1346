/*
 * Returns a new GetWishListRequest per invoke. INSTANCE is the lazy initializer behind
 * WishListViewModel's getRequest field.
 */
package wishlist;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class GetWishListRequestFactory extends Lambda<GetWishListRequest> implements Function0<GetWishListRequest> {
    public static final GetWishListRequestFactory INSTANCE = new GetWishListRequestFactory();

    public GetWishListRequestFactory() {
        super(0);
    }

    @Override
    public final GetWishListRequest invoke() {
        return new GetWishListRequest();
    }
}
