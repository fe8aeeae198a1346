/*
 * Gives a screen two cart calls: loading bestsellers and changing a cart quantity. Each call is
 * backed by one request object that a Lazy delegate builds on first access and then reuses for
 * every later call, and the returned live data comes straight from that request.
 */
package app.cart2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.CartQuantity;
import com.app.sugarcosmetics.entity.homeV2.CartBestsellerResponse;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.cart.BestsellersRequest;
import app.cart.CartDetailRequest;

import kotlin.jvm.internal.Intrinsics;

public final class CartBestsellerViewModel extends ViewModel {
   /**
    * Typed only as Lazy. getBestsellerRequest casts its value, so BestsellerRequestFactory must
    * keep returning BestsellersRequest or the cast throws.
    */
   public final Lazy bestsellerRequestDelegate;
   public final Lazy quantityRequestDelegate;

   public CartBestsellerViewModel() {
      this.quantityRequestDelegate = LazyKt.lazy(CartQuantityRequestFactory.INSTANCE);
      this.bestsellerRequestDelegate = LazyKt.lazy(BestsellerRequestFactory.INSTANCE);
   }

   public final BestsellersRequest getBestsellerRequest() {
      return (BestsellersRequest)this.bestsellerRequestDelegate.getValue();
   }

   public final CartDetailRequest getQuantityRequest() {
      return (CartDetailRequest)this.quantityRequestDelegate.getValue();
   }

   public final LiveData<CartBestsellerResponse> loadBestsellers() {
      return this.getBestsellerRequest().request();
   }

   /**
    * The CartQuantity goes through CartDetailRequest, which is why the reply is a
    * CartDetailResponse. A null argument is rejected before that request is built.
    */
   public final LiveData<CartDetailResponse> updateQuantity(final CartQuantity cartQuantity) {
      Intrinsics.checkNotNullParameter(cartQuantity, "cartQuantity");
      return this.getQuantityRequest().request(cartQuantity);
   }
}
