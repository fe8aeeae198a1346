/*
 * Adds products of four kinds to the cart. Each add method null-checks its argument and passes it
 * to the matching UpdateCart request, which returns live data for the resulting
 * CartDetailResponse. The four request objects sit behind Lazy delegates filled by singleton
 * factories, so each is built on its first use and shared by all later calls from this view model.
 * A kind that is never added never has its request built.
 */
package app.cart2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard;
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit;
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches;
import com.app.sugarcosmetics.entity.addtocart.SingleProduct;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.cart.UpdateCartItemRequest;
import app.cart.UpdateCartKitRequest;
import app.cart.UpdateCartSingleProductRequest;
import app.cart.UpdateCartSwatchesRequest;

import kotlin.jvm.internal.Intrinsics;

public final class CartProductTypeViewModel extends ViewModel {
   /**
    * Every delegate is typed only as Lazy. The getters below cast its value, so each factory must
    * return exactly the type its getter expects, or the cast throws ClassCastException.
    */
   public final Lazy giftCardRequestDelegate;
   public final Lazy kitRequestDelegate;
   public final Lazy singleProductRequestDelegate;
   public final Lazy swatchesRequestDelegate;

   public CartProductTypeViewModel() {
      this.singleProductRequestDelegate = LazyKt.lazy(SingleProductTypeRequestFactory.INSTANCE);
      this.giftCardRequestDelegate = LazyKt.lazy(GiftCardTypeRequestFactory.INSTANCE);
      this.swatchesRequestDelegate = LazyKt.lazy(SwatchesTypeRequestFactory.INSTANCE);
      this.kitRequestDelegate = LazyKt.lazy(KitTypeRequestFactory.INSTANCE);
   }

   /**
    * Gift cards are added with UpdateCartItemRequest, built by GiftCardTypeRequestFactory, not
    * with a request of their own kind.
    */
   public final UpdateCartItemRequest getGiftCardRequest() {
      return (UpdateCartItemRequest)this.giftCardRequestDelegate.getValue();
   }

   public final UpdateCartKitRequest getKitRequest() {
      return (UpdateCartKitRequest)this.kitRequestDelegate.getValue();
   }

   public final UpdateCartSingleProductRequest getSingleProductRequest() {
      return (UpdateCartSingleProductRequest)this.singleProductRequestDelegate.getValue();
   }

   public final UpdateCartSwatchesRequest getSwatchesRequest() {
      return (UpdateCartSwatchesRequest)this.swatchesRequestDelegate.getValue();
   }

   /**
    * The parameter check fails with an exception naming the parameter before getGiftCardRequest
    * runs, so a null argument never causes the request to be created.
    */
   public final LiveData<CartDetailResponse> addGiftCardProduct(final ProductWithGiftCard productWithGiftCard) {
      Intrinsics.checkNotNullParameter(productWithGiftCard, "productWithGiftCard");
      return this.getGiftCardRequest().request(productWithGiftCard);
   }

   public final LiveData<CartDetailResponse> addKitProduct(final ProductWithKit productWithKit) {
      Intrinsics.checkNotNullParameter(productWithKit, "productWithKit");
      return this.getKitRequest().request(productWithKit);
   }

   public final LiveData<CartDetailResponse> addSingleProduct(final SingleProduct singleProduct) {
      Intrinsics.checkNotNullParameter(singleProduct, "singleProduct");
      return this.getSingleProductRequest().request(singleProduct);
   }

   public final LiveData<CartDetailResponse> addSwatchesProduct(final ProductWithSwatches productWithSwatches) {
      Intrinsics.checkNotNullParameter(productWithSwatches, "productWithSwatches");
      return this.getSwatchesRequest().request(productWithSwatches);
   }
}
