/*
 * Creates a new MoveSwatchProductToWishListRequest per invoke. INSTANCE is the initializer for the
 * lazy swatchesRequest field in WishListViewModel, which then reuses that one object.
 */
package wishlist;

import app.cart.MoveSwatchProductToWishListRequest;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SwatchesRequestFactory extends Lambda<MoveSwatchProductToWishListRequest> implements Function0<MoveSwatchProductToWishListRequest> {
    public static final SwatchesRequestFactory INSTANCE = new SwatchesRequestFactory();

    public SwatchesRequestFactory() {
        super(0);
    }

    @Override
    public final MoveSwatchProductToWishListRequest invoke() {
        return new MoveSwatchProductToWishListRequest();
    }
}
