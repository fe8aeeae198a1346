/*
 * Loads category data in two forms, CategoryResponse and CategoryV2Response, from two request
 * objects that Lazy delegates create on first use. The load methods take no input and return each
 * request's live data directly.
 */
package app.cart2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.category.CategoryResponse;
import com.app.sugarcosmetics.entity.category.CategoryV2Response;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.cart.GetCategoriesRequest;
import app.cart.GetCategoriesV2Request;

public final class CategoryViewModel extends ViewModel {
   public final Lazy categoryRequestDelegate;
   public final Lazy categoryV2RequestDelegate;

   public CategoryViewModel() {
      this.categoryRequestDelegate = LazyKt.lazy(CategoryRequestFactory.INSTANCE);
      this.categoryV2RequestDelegate = LazyKt.lazy(CategoryV2RequestFactory.INSTANCE);
   }

   public final GetCategoriesRequest getCategoryRequest() {
      return (GetCategoriesRequest)this.categoryRequestDelegate.getValue();
   }

   public final GetCategoriesV2Request getCategoryV2Request() {
      return (GetCategoriesV2Request)this.categoryV2RequestDelegate.getValue();
   }

   /**
    * Calling only one of the two load methods never builds the other method's request.
    */
   public final LiveData<CategoryResponse> loadCategories() {
      return this.getCategoryRequest().request();
   }

   public final LiveData<CategoryV2Response> loadCategoriesV2() {
      return this.getCategoryV2Request().request();
   }
}
