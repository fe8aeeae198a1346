/*
 * Sends a RemoveGWPProduct through RemoveGWPProductRequest and returns live data of
 * CartDetailResponse. RemoveGwpRequestFactory creates the request on the first call, and later
 * calls reuse it.
 */
package app.cart2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.RemoveGWPProduct;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.cart.RemoveGWPProductRequest;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveGwpViewModel extends ViewModel {
   public final Lazy removeGwpRequestDelegate;

   public RemoveGwpViewModel() {
      this.removeGwpRequestDelegate = LazyKt.lazy(RemoveGwpRequestFactory.INSTANCE);
   }

   public final RemoveGWPProductRequest getRemoveGwpRequest() {
      return (RemoveGWPProductRequest)this.removeGwpRequestDelegate.getValue();
   }

   public final LiveData<CartDetailResponse> removeGwpProduct(final RemoveGWPProduct product) {
      // The null check runs first, so a null product never causes the request to be created.
      Intrinsics.checkNotNullParameter(product, "product");
      return this.getRemoveGwpRequest().request(product);
   }
}
