package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.network.AddKitToCartLoader
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit

/**
 * Adds a kit with the products chosen on the choose-product screen to the cart (additemtocart).
 */
class ProductWithSelectionViewModel : ViewModel() {
    fun addProductWithKit(kit: ProductWithKit): LiveData<ProductAddToCartResponse>? =
        AddKitToCartLoader().request(kit)
}
