/*
 * Routes each response to overridable hooks without any UI of its own. LOADING status calls
 * loadingBeforeResponse. Any other status is dispatched by responseCode: for RESULT_OK or
 * RESULT_FAILED, SUCCESS or FAILED status picks the success or fail hook. Other codes and statuses
 * reach no hook, and a null value goes to responseIsNull.
 */
package com.app.sugarcosmetics.sugar_customs

import android.content.Context
import androidx.lifecycle.Observer
import com.app.sugarcosmetics.constants.Constants

abstract class SugarNonBlockingNetworkObserver<Response: SugarResponse, RefreshTokenResponse: SugarResponse>
    (val appCompatActivity: Context?) : Observer<Response> {
    override fun onChanged(t: Response) {
        when {
            t != null -> {
                // LOADING is checked before responseCode, so a loading value never reaches the
                // success or fail hooks whatever its code.
                when (t.statusId) {
                    //LOADING
                    Constants.ResponseStatus.LOADING -> {
                        loadingBeforeResponse()//own loading screen layout can be provided here
                    }
                    else -> when (t.responseCode) {
                        //RESULT_OK
                        Constants.HTTP_STATUS.RESULT_OK -> when (t.statusId) {
                            //SUCCESS
                            Constants.ResponseStatus.SUCCESS -> {
                                responseIsOkWithSuccessFromSugarServer(response = t)
                            }
                            //FAILED
                            Constants.ResponseStatus.FAILED -> {
                                responseIsOkWithFailFromSugarServer(t)
                            }
                        }
                        // Under RESULT_FAILED the statusId still decides, so a SUCCESS status with
                        // this code goes to the success hook.
                        Constants.HTTP_STATUS.RESULT_FAILED -> {
                            when (t.statusId) {
                                Constants.ResponseStatus.SUCCESS -> responseIsOkWithSuccessFromSugarServer(response = t)
                                Constants.ResponseStatus.FAILED -> responseIsOkWithFailFromSugarServer(t)
                            }
                        }

                    }
                }
            }
            else -> responseIsNull()
        }
    }

    /**
     * Not open, so subclasses cannot react to a null response.
     */
    fun responseIsNull() {}
    open fun loadingBeforeResponse() {}
    open fun responseIsOkWithSuccessFromSugarServer(response: Response) {
    }

    open fun responseIsOkWithFailFromSugarServer(response: Response) {
    }
}
