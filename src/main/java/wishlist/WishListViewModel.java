/*
 * Gives the UI one entry point for all wishlist network actions. Each action method picks one
 * request object and returns the LiveData that request fills, and every action except addWishList
 * rejects a null argument first. The seven request objects sit in Kotlin lazy fields. Each is
 * built by its factory singleton the first time its getter runs and is reused for the life of the
 * view model. Nothing is cached here, so each call returns a new LiveData that the caller must
 * observe.
 */
package wishlist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.cart.MoveGiftCardToWishListRequest;
import app.cart.MoveKitToWishListRequest;
import app.cart.MoveSingleProductToWishListRequest;
import app.cart.MoveSwatchProductToWishListRequest;

import com.app.sugarcosmetics.entity.wishlist.GetWishListResponse;
import com.app.sugarcosmetics.entity.wishlist.RemoveWishListResponse;
import com.app.sugarcosmetics.entity.wishlist.WishList;
import com.app.sugarcosmetics.entity.wishlist.WishListResponse;
import com.app.sugarcosmetics.entity.wishlist_v2.WishListGiftCard;
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithKit;
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithSwatches;
import com.app.sugarcosmetics.entity.wishlist_v2.WishListSingleProduct;
import com.app.sugarcosmetics.sugar_customs.SugarRequest;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

public final class WishListViewModel extends ViewModel {
    /**
     * The Lazy fields are raw-typed, so each getter below casts getValue() to its request class.
     * Pairing a field with the wrong factory would only fail at that cast, at runtime.
     */
    public final Lazy addRequest = LazyKt.lazy(AddWishListRequestFactory.INSTANCE);
    public final Lazy getRequest = LazyKt.lazy(GetWishListRequestFactory.INSTANCE);
    public final Lazy removeRequest = LazyKt.lazy(RemoveWishListRequestFactory.INSTANCE);
    public final Lazy singleProductRequest = LazyKt.lazy(SingleProductRequestFactory.INSTANCE);
    public final Lazy swatchesRequest = LazyKt.lazy(SwatchesRequestFactory.INSTANCE);
    public final Lazy giftCardRequest = LazyKt.lazy(GiftCardRequestFactory.INSTANCE);
    public final Lazy kitRequest = LazyKt.lazy(KitRequestFactory.INSTANCE);

    /**
     * No null check here, so the WishList goes straight to AddWishListRequest.request.
     */
    public final LiveData<WishListResponse> addWishList(WishList wishList) {
        return getAddRequest().request(wishList);
    }

    public final AddWishListRequest getAddRequest() {
        // The first call runs AddWishListRequestFactory.invoke, and later calls return that same
        // instance.
        return (AddWishListRequest) addRequest.getValue();
    }

    public final GetWishListRequest getGetRequest() {
        return (GetWishListRequest) getRequest.getValue();
    }

    public final MoveGiftCardToWishListRequest getGiftCardRequest() {
        return (MoveGiftCardToWishListRequest) giftCardRequest.getValue();
    }

    public final MoveKitToWishListRequest getKitRequest() {
        return (MoveKitToWishListRequest) kitRequest.getValue();
    }

    public final MoveSwatchProductToWishListRequest getSwatchesRequest() {
        return (MoveSwatchProductToWishListRequest) swatchesRequest.getValue();
    }

    public final MoveSingleProductToWishListRequest getSingleProductRequest() {
        return (MoveSingleProductToWishListRequest) singleProductRequest.getValue();
    }

    public final RemoveWishListRequest getRemoveRequest() {
        return (RemoveWishListRequest) removeRequest.getValue();
    }

    /**
     * Each call starts a new fetch. Calling it twice yields two separate LiveData objects, and
     * each needs its own observer.
     */
    public final LiveData<GetWishListResponse> fetchWishList(SugarRequest sugarRequest) {
        Intrinsics.checkNotNullParameter(sugarRequest, "sugarRequest");
        return getGetRequest().request(sugarRequest);
    }

    /**
     * The four move methods share one shape: a null check, a lazy request object, and request(...)
     * returning LiveData<SugarResponse>. Only the payload type and the request class differ.
     */
    public final LiveData<SugarResponse> fetchGiftCard(WishListGiftCard wishList) {
        Intrinsics.checkNotNullParameter(wishList, "wishList");
        return getGiftCardRequest().request(wishList);
    }

    public final LiveData<SugarResponse> fetchKit(WishListProductWithKit wishList) {
        Intrinsics.checkNotNullParameter(wishList, "wishList");
        return getKitRequest().request(wishList);
    }

    public final LiveData<SugarResponse> fetchSwatches(WishListProductWithSwatches wishList) {
        Intrinsics.checkNotNullParameter(wishList, "wishList");
        return getSwatchesRequest().request(wishList);
    }

    public final LiveData<SugarResponse> fetchSingleProduct(WishListSingleProduct wishList) {
        Intrinsics.checkNotNullParameter(wishList, "wishList");
        return getSingleProductRequest().request(wishList);
    }

    /**
     * This check names wishList, and RemoveWishListRequest checks the same object again under the
     * name request.
     */
    public final LiveData<RemoveWishListResponse> removeWishList(WishList wishList) {
        Intrinsics.checkNotNullParameter(wishList, "wishList");
        return getRemoveRequest().request(wishList);
    }
}
