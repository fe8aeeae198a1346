package wishlist;

import app.cart.MoveSwatchProductToWishListRequest;

import qp.Function0;

import rp.Lambda;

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
