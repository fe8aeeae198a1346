/*
 * Fetches product-screen data for a map of request parameters and exposes the result as LiveData.
 * request creates the LiveData and builds the service through ApiClient with this repository. It
 * sends getProduct with the stored headers (empty when null) and the parameters, then returns at
 * once; the value is set later by the callback. For products whose sugar_type equals the selection
 * type, sugar_options is rebuilt before the response is published.
 */
package com.app.sugarcosmetics.productscreen.repository

import androidx.lifecycle.LiveData
import app.network3.ApiClient
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.SugarOptions
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import app.network2.ApiRequest
import app.session2.ProductType

class ProductScreenRepository : ApiRequest<Map<String, String>, ProductScreenResponse>() {
    /**
     * Send common request to the server
     *
     * @param request - values which SugarCosmeticService requires.
     */
    public override fun request(request: Map<String, String>): LiveData<ProductScreenResponse> {
        val result: SugarNetworkLiveData<ProductScreenResponse> =
            SugarNetworkLiveData<ProductScreenResponse>()
        val service: SugarCosmeticService =
            ApiClient.INSTANCE.createService(this, SugarCosmeticService::class.java)
        // get product service
        val call = service.getProduct(
            headers.orEmpty(),
            request
        )
        // Both callback paths publish whatever object they receive, so observers can get null as
        // well as failure bodies.
        call.enqueue(object :
            SugarCallback<ProductScreenResponse>(ProductScreenResponse::class.java) {

            override fun fail(`object`: ProductScreenResponse?) {
                result.setValue(`object`)
            }

            override fun response(`object`: ProductScreenResponse?) {
                if (`object` != null) {
                    val productScreenResponse: ProductScreenResponse = `object`
                    val body: Product? = productScreenResponse.resbody
                    if (body != null) {
                        val sugarType: Int? = body.sugar_type
                        // Only a non-null sugar_type equal to ProductType's selection type takes
                        // the rebuild path; all other products are published unchanged.
                        val sugarTypeWithSelection: Int =
                            ProductType.INSTANCE.getProductWithSelectionType()
                        val seletctionType: Boolean =
                            sugarType != null && sugarType == sugarTypeWithSelection
                        if (seletctionType) {
                            // sugar_options is written to JSON and read back through a TypeToken
                            // for ArrayList<SugarOptions?>, so the field then holds a fresh list
                            // that Gson built for that element type. Null options are left as they
                            // were.
                            val gson: Gson = Gson()
                            val json: String? = gson.toJson(
                                productScreenResponse.resbody?.sugar_options
                            )
                            if (json != null && body.sugar_options != null) {
                                val sugarOptionsType: Type =
                                    object :
                                        TypeToken<ArrayList<SugarOptions?>?>() {}.getType()
                                val sugarOptions: ArrayList<SugarOptions> =
                                    gson.fromJson(json, sugarOptionsType)
                                productScreenResponse.resbody
                                    ?.sugar_options = sugarOptions
                            }
                        }
                    }
                }
                // This runs for null, non-selection and rebuilt responses alike, always after any
                // rebuild has finished.
                result.setValue(`object`)
            }
        })
        return result
    }

    /**
     * Getting API Path
     *
     * @return product API path
     */
    override fun resourcePath(): String? {
        return "products"
    }
}
