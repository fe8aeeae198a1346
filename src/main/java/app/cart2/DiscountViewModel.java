/*
 * Offers two discount calls that take the same Discount value and both return live data of
 * CartDetailResponse. applyDiscount goes through ApplyDiscountRequest, and applyDiscountAlt goes
 * through RemoveApplyDiscountRequest. Each request is built by its Lazy delegate on first use.
 */
package app.cart2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.Discount;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.cart.ApplyDiscountRequest;
import app.cart.RemoveApplyDiscountRequest;

import kotlin.jvm.internal.Intrinsics;

public final class DiscountViewModel extends ViewModel {
   /**
    * Built by DiscountCartRequestFactory, which returns ApplyDiscountRequest. The next delegate
    * uses DiscountRequestFactory for RemoveApplyDiscountRequest, so swapping the two factories
    * would break the getter casts.
    */
   public final Lazy discountCartRequestDelegate;
   public final Lazy discountRequestDelegate;

   public DiscountViewModel() {
      this.discountRequestDelegate = LazyKt.lazy(DiscountRequestFactory.INSTANCE);
      this.discountCartRequestDelegate = LazyKt.lazy(DiscountCartRequestFactory.INSTANCE);
   }

   public final ApplyDiscountRequest getDiscountCartRequest() {
      return (ApplyDiscountRequest)this.discountCartRequestDelegate.getValue();
   }

   public final RemoveApplyDiscountRequest getDiscountRequest() {
      return (RemoveApplyDiscountRequest)this.discountRequestDelegate.getValue();
   }

   public final LiveData<CartDetailResponse> applyDiscount(final Discount discount) {
      Intrinsics.checkNotNullParameter(discount, "discount");
      return this.getDiscountCartRequest().request(discount);
   }

   public final LiveData<CartDetailResponse> applyDiscountAlt(final Discount discount) {
      Intrinsics.checkNotNullParameter(discount, "discount");
      return this.getDiscountRequest().request(discount);
   }
}
