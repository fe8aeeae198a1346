/*
 * Signs the current user out according to how they logged in, and the Google and Facebook
 * sign-outs each end by running the same server logout used for a normal login. The server logout
 * sends the stored tokens through AccountViewModel. Only a success response clears the local
 * session and returns to the home screen with the back stack cleared.
 */
package com.app.sugarcosmetics.controller

import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.logout.LogOutRequest
import com.app.sugarcosmetics.entity.logout.LogOutResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import app.session.SessionPreferences
import app.session.UserObject
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ResultCallback
import app.navigation.IntentNavigator
import app.session2.UserSession
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.facebook.login.LoginManager
import app.auth.viewmodel.AccountViewModel

class LogoutController(val activity: AppCompatActivity): GoogleApiClient.OnConnectionFailedListener {

	private var viewModel: AccountViewModel? = AccountViewModel()

	/**
	 * A login type that matches none of the three constants makes no request and leaves the user
	 * signed in.
	 */
	fun logoutByLoginType(userObject: UserObject){
		if(userObject.loginType == Constants.LoginType.NORMAL){
			logoutNormal()
		}else if(userObject.loginType == Constants.LoginType.GOOGLE){
			logoutGoogle()
		}else if(userObject.loginType == Constants.LoginType.FACEBOOK){
			logoutFacebook()
		}
	}

	fun logout(){
		// A stored user object is required, because this non-null cast throws when there is none.
		val userObject = SessionPreferences.getUserObject(activity) as UserObject
		logoutByLoginType(userObject)
	}

	fun logoutNormal(){
		val mSecurityToken = SessionPreferences.getSecurityToken(activity)
		// Session identifiers are cached before the request is sent, ahead of any session clearing
		// on success.
		UserSession.cacheSessionIdentifiers(activity)

		// A missing token becomes the text "null" through toString instead of stopping the
		// request.
		val logOutRequest = LogOutRequest(token= mSecurityToken?.getToken().toString(),
			refresh_token=mSecurityToken?.getRefreshToken().toString())

		object : SugarHttpHandler(){
			override fun execute() {
				viewModel?.requestLogout(logOutRequest)?.observe(
					activity,
					object :
						SugarBlockingUiNetworkObserver<LogOutResponse, RefreshTokenMainRespone>(
							activity,
							this
						) {

						// On a fail response only the base handling runs, so the local session
						// stays in place.
						override fun responseIsOkWithFailFromSugarServer(response: LogOutResponse?) {
							super.responseIsOkWithFailFromSugarServer(response)

						}

						override fun responseIsOkWithSuccessFromSugarServer(response: LogOutResponse?) {
							super.responseIsOkWithSuccessFromSugarServer(response)
							UserSession.logoutFromActivity(activity)
							IntentNavigator.openHomeClearTop(activity)
						}
					}
				)
            }
		}.start()
	}

	fun logoutFacebook(){
		// Runs the normal logout once the Facebook access token has been cleared.
		object : AccessTokenTracker() {
			override fun onCurrentAccessTokenChanged(oldAccessToken: AccessToken?, currentAccessToken: AccessToken?) {
				if (currentAccessToken == null) {
					// Tracking stops at the first null token, so the normal logout runs only once.
					stopTracking()
					logoutNormal()
				}
			}
		}.startTracking()

		// The tracker is started before logOut so that it observes the token change logOut causes.
		LoginManager.getInstance().logOut()
	}

	fun logoutGoogle(){
		// enableAutoManage ties the client's connection to the activity's lifecycle and reports
		// connection failures to this controller.
		val mGoogleSignInClient = GoogleApiClient.Builder(activity)
			.enableAutoManage(activity, this)
			.addApi(Auth.GOOGLE_SIGN_IN_API)
			.build()

		// Signs out of Google and runs the normal logout on success.
		Auth.GoogleSignInApi.signOut(mGoogleSignInClient)
			.setResultCallback(object: ResultCallback<Status> {
				override fun onResult(status: Status) {
					// Only a status code equal to that of Status.RESULT_SUCCESS runs the server logout. Any
					// other result ends the logout here.
					if(status.statusCode == Status.RESULT_SUCCESS.statusCode){
						logoutNormal()
					}
				}
			})
	}

	/**
	 * Connection failures are ignored here, and no logout step runs from this method.
	 */
	override fun onConnectionFailed(connectionResult: ConnectionResult) {
	}
}
