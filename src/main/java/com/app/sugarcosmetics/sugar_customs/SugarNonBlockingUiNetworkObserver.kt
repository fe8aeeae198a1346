/*
 * Dispatches responses like SugarNonBlockingNetworkObserver, but also shows a progress bar while
 * loading and toasts on failure. It recovers from RESULT_UNAUTHORIZED by refreshing the session
 * token. On the first unauthorized response it asks SugarRefreshTokenHandler for new tokens, and
 * submitResponseOfTokenRefreshWebCall saves them. It then sets retry to true and reruns the
 * request through sugarHttpHandler.start. If the rerun is unauthorized again while retry is true,
 * the user is logged out instead of refreshing again.
 */
package com.app.sugarcosmetics.sugar_customs

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.LogoutController
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import app.dialog.SugarToast
import app.session.SecurityToken
import app.session.SessionPreferences

abstract class SugarNonBlockingUiNetworkObserver<Response: SugarResponse?, RefreshTokenResponse: SugarResponse?>
(val progressBar : View? , val appCompatActivity: AppCompatActivity,private val sugarHttpHandler:SugarHttpHandler) : Observer<Response> {

    /**
     * Read once from the handler when the observer is built, then set from the refresh result; it
     * decides between refreshing and logging out on a 401.
     */
    private var retry: Boolean? = sugarHttpHandler.getRetryVal()


    override fun onChanged(t: Response) {

        when {
            t != null -> {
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

                        //RESULT_UNAUTHORIZED
                        Constants.HTTP_STATUS.RESULT_UNAUTHORIZED -> {
                            // null or false means no refresh has been tried yet; true means one
                            // already succeeded, so a second unauthorized response ends the
                            // session.
                            when (retry) {
                                null,false -> {
                                    responseIsUnAuthorized() //session expired
                                }
                                true ->{
                                    responseIsUnAuthorizedAgain()
                                }
                            }
                        }
                        // Unlike the success path, RESULT_FAILED goes to the fail hook whatever
                        // the statusId.
                        Constants.HTTP_STATUS.RESULT_FAILED -> {
                            responseIsOkWithFailFromSugarServer(t)
                        }
                    }
                }
            }
            else -> {
                print(t)
                responseIsNull()
            }
        }
    }




    open fun responseIsFailForToken() {
        progressBar?.visibility = View.GONE
    }

    open fun responseIsNull() {
        // Any exception from hiding the progress bar or building the toast is printed and
        // swallowed, so a null response never crashes the observer.
        try{
            progressBar?.visibility = View.GONE
            val sugarToast = SugarToast(appCompatActivity)
            sugarToast.showMessage(appCompatActivity.getString(R.string.title_something_went_wrong))
        }
        catch(ex:Exception)
        {
            ex.printStackTrace()
        }

    }

    open fun responseIsUnAuthorizedAgain() {
        progressBar?.visibility = View.GONE
        // Final step of the unauthorized flow, reached only after a refresh and rerun.
        LogoutController(appCompatActivity).logout()
    }
    /**
     * Callback target for the token refresh call; a null response is treated like a null API
     * response, with a toast.
     */
    fun submitResponseOfTokenRefreshWebCall(response: RefreshTokenResponse?)
    {

        if(response == null){
            responseIsNull()
            return
        }
        when(response.statusId){
            Constants.ResponseStatus.SUCCESS -> {

                            // With the default implementation this is always true, so a successful
                            // refresh always reruns the request; an override returning false stops
                            // after the refresh.
                            retry = responseIsOkForTokenWithRetryReq(response)
                    if(retry==true)
                    {
                        // Stores retry = true on the handler and executes again; the new response
                        // arrives on this same observer, whose retry field is now true.
                        sugarHttpHandler.start(retry= retry)
                        return;
                    }
                    else{
                        return;
                    }


            }
            // A failed refresh only hides the progress bar; no logout happens and the request is
            // not rerun.
            Constants.ResponseStatus.FAILED -> {
                responseIsFailForToken()
            }
        }


    }
    open fun responseIsUnAuthorized() {
        SugarRefreshTokenHandler(appCompatActivity).handle(object : SugarRefreshTokenHandler.OnCompleteListener() {
            override fun onComplete(respone: RefreshTokenMainRespone?) {
                // Unchecked cast to the type parameter; a mismatch surfaces later, in
                // responseIsOkForTokenWithRetryReq.
                submitResponseOfTokenRefreshWebCall(respone as RefreshTokenResponse?)
            }
        })
    }

    open fun responseIsOkWithSuccessFromSugarServer(response: Response?) {
        progressBar?.visibility = View.GONE

    }

    open fun responseIsOkForTokenWithRetryReq(refreshTokenResponse: RefreshTokenResponse):Boolean{

        // Requires RefreshTokenResponse to be RefreshTokenMainRespone; any other type makes this
        // cast throw.
        val respone : RefreshTokenMainRespone = refreshTokenResponse as RefreshTokenMainRespone
        val resbody = respone.resbody
        val refreshTokenVal = resbody?.refresh_token
        val tokenVal = resbody?.token
        // Tokens are saved only when both the token and the refresh token are present.
        if(refreshTokenVal != null && tokenVal != null)
        {
            SessionPreferences.saveSecurityToken(appCompatActivity, SecurityToken(tokenVal,refreshTokenVal))
        }

        return true

    }

    open fun responseIsOkWithFailFromSugarServer(response: Response?) {
        progressBar?.visibility = View.GONE
        val sugarToast = SugarToast(appCompatActivity)
        // A null message is shown as the text "null".
        sugarToast.showMessage(response?.message.toString())
    }

    open fun loadingBeforeResponse() {
        // Loading is the only hook that shows the bar; every other default hook hides it.
        progressBar?.visibility = View.VISIBLE
    }
}
