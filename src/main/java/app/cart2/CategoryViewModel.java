package app.cart2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.category.CategoryResponse;
import com.app.sugarcosmetics.entity.category.CategoryV2Response;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.cart.GetCategoriesRequest;
import app.cart.GetCategoriesV2Request;

/**
 * Offers both category loads side by side. loadCategories and loadCategoriesV2 use separate
 * requests and response types, so callers pick by the response they read.
 */
public final class CategoryViewModel extends ViewModel {
   public final Lazy categoryRequest$delegate$1;
   public final Lazy categoryV2Request$delegate$1;

   public CategoryViewModel() {
      this.categoryRequest$delegate$1 = LazyKt.lazy(CategoryRequestFactory.INSTANCE);
      this.categoryV2Request$delegate$1 = LazyKt.lazy(CategoryV2RequestFactory.INSTANCE);
   }

   /**
    * The casts must match CategoryRequestFactory and CategoryV2RequestFactory, or
    * ClassCastException follows.
    */
   public final GetCategoriesRequest getCategoryRequest() {
      return (GetCategoriesRequest)this.categoryRequest$delegate$1.getValue();
   }

   public final GetCategoriesV2Request getCategoryV2Request() {
      return (GetCategoriesV2Request)this.categoryV2Request$delegate$1.getValue();
   }

   /**
    * Neither load takes an argument.
    */
   public final LiveData<CategoryResponse> loadCategories() {
      return this.getCategoryRequest().request();
   }

   public final LiveData<CategoryV2Response> loadCategoriesV2() {
      return this.getCategoryV2Request().request();
   }
}
