/*
 * Runs as a background job that takes a referral mapping request from the intent and saves the
 * returned GUID to the session. The request goes through AddressItem.mapReferral, which returns a
 * LiveData. LiveDataObserveTask then subscribes to it on the main thread through a Handler.
 * GuidResponseObserver stores the GUID on success and unsubscribes after its first callback,
 * whatever the result.
 */
package com.app.sugarcosmetics.referral

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.app.JobIntentService
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.referral.AddressItem
import app.session.SessionPreferences
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.referral.ReferralMappingRequest
import com.app.sugarcosmetics.entity.referral.ReferralMappingResponse

class SuagrReferralService: JobIntentService() {
    override fun onHandleWork(intent: Intent) {
        // If the extra is absent, the let block is skipped and the job ends without doing
        // anything.
        val mappingRequest= intent.getParcelableExtra<ReferralMappingRequest>(Constants.Intent.referralMappingRequest)
        val addressItem = AddressItem()
        mappingRequest?.let {
            val liveData=addressItem.mapReferral(it)
            // LiveData may only be observed on the main thread
            val mHandler = MainHandler(Looper.getMainLooper())
            mHandler.post(LiveDataObserveTask(liveData, this@SuagrReferralService))
        }
    }

    class LiveDataObserveTask(val liveData: LiveData<ReferralMappingResponse>?, service: SuagrReferralService) : Runnable {
        private var handlerService: SuagrReferralService = service
        override fun run() {
            // observeForever is not tied to any lifecycle, so the observer receives the LiveData
            // itself in order to unregister later.
            liveData?.observeForever(GuidResponseObserver(handlerService, liveData))
        }
        class GuidResponseObserver(service: SuagrReferralService, val liveData: LiveData<ReferralMappingResponse>?) : Observer<ReferralMappingResponse?> {
            private var handlerService: SuagrReferralService = service
            override fun onChanged(referralMappingResponse: ReferralMappingResponse?) {
                val statusId: Int? = referralMappingResponse?.statusId
                // A null status, or any status other than SUCCESS, skips saving.
                if (statusId!=null && statusId==Constants.ResponseStatus.SUCCESS) {
                    val guid=referralMappingResponse?.resbody?.GUID
                    Log.d("GUID", guid.toString())
                    if (guid!=null) {
                        SessionPreferences.saveGuid(handlerService, guid)
                        SessionPreferences.saveGuidAlias(handlerService, guid)
                    }
                }
                // This runs on every response, failed ones included, so the observer handles
                // exactly one emission and is then released.
                liveData?.removeObserver(this)
            }
        }
    }

    class MainHandler(mainLooper: Looper): Handler(mainLooper){}
    companion object{
        fun start(context: Context, intent: Intent) {
            // Every call uses the same JOB_ID, so all work for this service goes into one job
            // queue.
            enqueueWork(context, SuagrReferralService::class.java, JOB_ID, intent)
        }
        private val JOB_ID: Int = 2
    }
}
