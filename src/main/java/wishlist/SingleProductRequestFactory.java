/*
 * Creates a new MoveSingleProductToWishListRequest on each invoke. INSTANCE is the initializer for
 * WishListViewModel's lazy singleProductRequest field, which keeps the first instance for later
 * calls.
 */
package wishlist;

import app.cart.MoveSingleProductToWishListRequest;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SingleProductRequestFactory extends Lambda<MoveSingleProductToWishListRequest> implements Function0<MoveSingleProductToWishListRequest> {
    public static final SingleProductRequestFactory INSTANCE = new SingleProductRequestFactory();

    public SingleProductRequestFactory() {
        super(0);
    }

    @Override
    public final MoveSingleProductToWishListRequest invoke() {
        return new MoveSingleProductToWishListRequest();
    }
}
