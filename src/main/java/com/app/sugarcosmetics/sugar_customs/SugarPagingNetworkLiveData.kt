/*
 * LiveData typed to SugarResponse that, unlike SugarNetworkLiveData, starts empty with no loading
 * value.
 */
package com.app.sugarcosmetics.sugar_customs

import androidx.lifecycle.MutableLiveData

class SugarPagingNetworkLiveData<T: SugarResponse>() : MutableLiveData<T>() {}
