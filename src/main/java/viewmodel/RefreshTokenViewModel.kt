package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.network2.ApiRequest
import app.network3.ApiClient
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRequest
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import androidx.lifecycle.MutableLiveData

/**
 * Asks the users service for a new token pair (generateRefreshToken); SugarRefreshTokenHandler
 * observes the answer.
 */
class RefreshTokenViewModel : ViewModel() {
    fun refreshToken(request: RefreshTokenMainRequest): LiveData<RefreshTokenMainRespone>? =
        RefreshTokenRequest().request(request)

    /** The refresh call, sent with the stored token as its Authorization header. */
    class RefreshTokenRequest : ApiRequest<RefreshTokenMainRequest, RefreshTokenMainRespone>() {
        override fun resourcePath(): String = "users"

        override fun request(request: RefreshTokenMainRequest): LiveData<RefreshTokenMainRespone> {
            // No LOADING value first: SugarRefreshTokenHandler hands every value on as the answer.
            val data = MutableLiveData<RefreshTokenMainRespone>()
            ApiClient.INSTANCE.createService(this, SugarCosmeticService::class.java)
                .refreshToken(request.refresh_token, request)
                .enqueue(object : SugarCallback<RefreshTokenMainRespone>(RefreshTokenMainRespone::class.java) {
                    override fun response(response: RefreshTokenMainRespone?) { data.value = response }
                    override fun fail(response: RefreshTokenMainRespone?) { data.value = response }
                })
            return data
        }
    }
}
