/*
 * LiveData for network responses that starts out holding a response with LOADING status, so an
 * observer attached before any result first sees the loading state.
 */
package com.app.sugarcosmetics.sugar_customs

import androidx.lifecycle.MutableLiveData
import com.app.sugarcosmetics.constants.Constants

class SugarNetworkLiveData<T:SugarResponse> : MutableLiveData<T>() {

    init{
        var loadingResponse:SugarResponse =   SugarResponse()
        loadingResponse.statusId = Constants.ResponseStatus.LOADING

        value = loadingResponse as T
    }
}
