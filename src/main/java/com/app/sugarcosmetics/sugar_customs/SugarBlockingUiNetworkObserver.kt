package com.app.sugarcosmetics.sugar_customs

import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.LogoutController
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenResponseBody

import app.session.SecurityToken
import app.session.SessionPreferences

import app.dialog.ProgressDialogFragment
import app.dialog.SugarToast



/**
 * Routes each Response to an overridable hook by loading state, HTTP code and statusId; most
 * default hooks hide the shared progress dialog first.
 */
abstract class SugarBlockingUiNetworkObserver<Response : SugarResponse?, RefreshTokenResponse : SugarResponse?>(
    val appCompatActivity:     /*
                 * App will get called on this reference to show error message like network
                 * retry on error response etc.
                 */
    AppCompatActivity,
    private  val sugarHttpHandler:SugarHttpHandler)
    : Observer<Response> {
    /*
            Below variable will contain the current retry logic to identify
            the request is the first or second time.
             */
    private var retry:Boolean? = sugarHttpHandler.getRetryVal()

    open fun responseIsFailForToken(){
        ProgressDialogFragment.dismiss()

    }
    open fun responseIsOkWithSuccessFromSugarServerWithToastMessage1(response: Response?){

    }
    /*
    This function will be called when response is loading
     */
    open fun loadingBeforeResponse() {
        // Called for every LOADING emission, whatever its HTTP code.
        ProgressDialogFragment.show(appCompatActivity);
    }

    /*
    This function will be called when response is null
     */
    open fun responseIsNull() {

        ProgressDialogFragment.dismiss() ;
        SugarToast(appCompatActivity).showMessage(appCompatActivity.getString(R.string.title_something_went_wrong))
    }

    open fun responseIsNullWithoutMessgae(){

        ProgressDialogFragment.dismiss() ;
        // Creates the toast helper but shows no message.
        SugarToast(appCompatActivity)
    }

    open fun responseIsNull_V1() {

        ProgressDialogFragment.dismiss();
        SugarToast(appCompatActivity).showMessage(appCompatActivity.getString(R.string.title_something_went_wrong))
    }

    /*
    Will be called when response.statusId == Constants.ResponseStatus.FAILED
     */
    open  fun responseIsOkWithFailFromSugarServer(response: Response?) {
        ProgressDialogFragment.dismiss() ;
        SugarToast(appCompatActivity).showMessage(response?.message.toString())
        Log.d("Message", response?.message.toString())
    }

    open  fun responseIsOkWithFailFromSugarServer_V1(response: Response?) {
        ProgressDialogFragment.dismiss();
        SugarToast(appCompatActivity).showMessage(response?.message.toString())
    }

    /*
    Will be called when response.statusId == Constants.ResponseStatus.SUCCESS
     */
    open  fun responseIsOkWithSuccessFromSugarServer(response: Response?) {

        ProgressDialogFragment.dismiss() ;

    }

    /*
     this function is for display toast succes msg from SugarServer
     should be overridden in respective class

      */
    open  fun  responseIsOkWithSuccessFromSugarServerWithToastMessage(response: Response?){
        ProgressDialogFragment.dismiss() ;
        SugarToast(appCompatActivity).showMessage(response?.message.toString())
    }


    open  fun responseIsOkWithSuccessFromSugarServer_V1(response: Response?) {
        ProgressDialogFragment.dismiss();
    }

    /*
    Stores the refreshed token pair and asks for the last request to be retried
     */
    open fun responseIsOkForTokenWithRetryReq(response: RefreshTokenResponse?): Boolean {
        // Throws ClassCastException if the refresh response is not a RefreshTokenMainRespone.
        val respone = response as RefreshTokenMainRespone
        val refreshToken: String? = respone.resbody?.refresh_token
        val resbody: RefreshTokenResponseBody? = respone.resbody
        val token: String? = resbody?.token
        // The pair is saved only when both values are present, but true is returned either way, so
        // the last request is still retried.
        if (refreshToken != null && token != null) {
            SessionPreferences.saveSecurityToken(appCompatActivity, SecurityToken(token, refreshToken))
        }
        return true
    }

    open fun responseIsUnAuthorized() {
        // The original request is not restarted here; that happens in
        // submitResponseOfTokenRefreshWebCall once the refresh completes.
        val backgroundService: SugarRefreshTokenHandler = SugarRefreshTokenHandler(appCompatActivity);
        backgroundService.handle(object: SugarRefreshTokenHandler.OnCompleteListener() {
            override fun onComplete(respone: RefreshTokenMainRespone?) {
                this@SugarBlockingUiNetworkObserver.submitResponseOfTokenRefreshWebCall(
                    respone as RefreshTokenResponse?
                )
            }

        });

    }

    fun submitResponseOfTokenRefreshWebCall(tokenResponse: RefreshTokenResponse?) {
        if (tokenResponse != null) {
            // Any statusId other than SUCCESS or FAILED does nothing.
            when (tokenResponse.statusId) {

                Constants.ResponseStatus.SUCCESS -> {
                    // Once retry is true, a second 401 on the replayed request logs out instead of
                    // refreshing again.
                    retry = responseIsOkForTokenWithRetryReq(tokenResponse)
                    if (retry as Boolean){   //Retry the last request
                        sugarHttpHandler.start(retry)
                    }
                }

                Constants.ResponseStatus.FAILED -> {
                    responseIsFailForToken()
                }

            }
        } else {
            responseIsNull()
        }
    }

    open  fun responseIsUnAuthorizedAgain(){
        ProgressDialogFragment.dismiss() ;
        LogoutController(appCompatActivity).logout()
    }

    /**
     * Checks run in this order: LOADING, then HTTP 200 by statusId, then 401, then 400; other
     * codes and unknown statusIds on 200 are ignored.
     */
    override fun onChanged(response: Response) {

        if (response != null) {
            if (response.statusId == Constants.ResponseStatus.LOADING) {

                loadingBeforeResponse();
            } else if (response.responseCode == Constants.HTTP_STATUS.RESULT_OK) {
                when (response.statusId) {

                    Constants.ResponseStatus.SUCCESS -> {
                        responseIsOkWithSuccessFromSugarServer( response)

                    }

                    Constants.ResponseStatus.FAILED -> {
                        responseIsOkWithFailFromSugarServer( response)

                    }
                    Constants.ResponseStatus.OUT_OF_RANGE -> {
                        responseIsOkWithCartQuantityIsOutOfRange(response)

                    }
                }
            } else if (response.responseCode  == Constants.HTTP_STATUS.RESULT_UNAUTHORIZED) {
                // retry starts as the handler's value read at construction; null or false means
                // this is the first 401.
                if (retry != null && retry as Boolean) {  //True for retrying the refresh token call
                    /*
                      If second time it will come here then retry flag will be true otherwise it will be null
                     */
                    //Goto login screen
                    responseIsUnAuthorizedAgain()
                } else {
                    //Call for the refresh token api to retry it back
                    responseIsUnAuthorized()
                }
            } else if (response.responseCode == Constants.HTTP_STATUS.RESULT_FAILED) {
                // A 400 gets the same generic error toast as a null response.
                responseIsNull()
            }
        } else {
            responseIsNull()
        }
    }

    open fun responseIsOkWithCartQuantityIsOutOfRange(response: Response?) {
        ProgressDialogFragment.dismiss() ;

    }

    open fun responseIsOkWithSuccessFromSugarServer() {
        ProgressDialogFragment.dismiss()
    }

    open fun responseIsOkWithFailFromSugarServer() {
        ProgressDialogFragment.dismiss()
    }
}
