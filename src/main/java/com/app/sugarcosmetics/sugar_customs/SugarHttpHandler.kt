/*
 * Runs a subclass's request through execute and, when the host activity is offline, shows a
 * no-internet fragment in a given container until connectivity returns. If a context (cast to
 * AppCompatActivity) and containerViewId are both given and the device is offline at construction,
 * init registers this object as a lifecycle observer. The connectivity receiver is then registered
 * on ON_START and unregistered on ON_STOP. When the network comes back, the receiver posts true to
 * a LiveData whose observer calls notifyInternetChange, which by default calls start again. start
 * either executes and removes the fragment (online), or calls onPreExecute and adds the fragment
 * (offline).
 */
package com.app.sugarcosmetics.sugar_customs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import app.connectivity.NoInternetFragment
import app.session2.FragmentHelper

abstract class SugarHttpHandler(
        val context: Context? = null,
        val containerViewId: Int? = null
) : LifecycleObserver {

    /**
     * Null when no context was given; in that case start skips all connectivity handling and just
     * executes.
     */
    private val activity: AppCompatActivity?
    private var intentFilter: IntentFilter? = null
    /**
     * Created only when init saw the device offline; onStart and onStop do nothing while it is
     * null.
     */
    private var networkChangeBroadcastReceiver: NetworkChangeBroadcastReceiver? = null
    /**
     * Non-null while the no-internet fragment is shown, so repeated offline start calls do not add
     * it again.
     */
    private var networkHandlerFragment: NoInternetFragment? = null
    private var liveData: MutableLiveData<Boolean>? = null
    private var retryVal: Boolean? = null
    /**
     * Retry flag passed to the latest start call that reached execute; getRetryVal reads it so the
     * UI observer can tell a rerun request from a first one.
     */
    private var retry: Boolean? = null

    init {
        if (context != null) {
            // The context must be an AppCompatActivity; any other Context makes this cast throw.
            this.activity = context as AppCompatActivity
        } else {
            this.activity = null
        }
        // Connectivity watching is set up only when the device is offline at construction; a
        // handler built while online never registers the receiver.
        if (null != containerViewId && null != activity && !isConnected) {
            intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            networkChangeBroadcastReceiver = NetworkChangeBroadcastReceiver()
            activity?.lifecycle?.addObserver(this)
            liveData = MutableLiveData()
            // Observing with the activity as owner means values are delivered only while it is
            // started, and the observer is dropped when it is destroyed.
            liveData?.observe(activity, Observer { aBoolean ->
                if (aBoolean != null && aBoolean) {
                    notifyInternetChange()
                }
            })
        }
    }


    fun getRetryVal(): Boolean?{
        return retry
    }

    fun setRetryVal(retryVal: Boolean?){
        this.retryVal = retryVal
    }

    private val isConnected: Boolean
        get() {

            val activity = this.activity
            // Uses the activity field; counts a network that is still connecting as online, and no
            // active network as offline.
            val connectivityManager = activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
            return activeNetwork != null && activeNetwork.isConnectedOrConnecting

        }

    open fun onPreExecute() {

    }

    abstract fun execute();

    open fun onPostExecute() {

    }

    /**
     * Locks on this handler, so two threads calling start on the same handler never run execute at
     * the same time.
     */
    @Synchronized
    private fun callExecute() {
        execute()
    }


    /**
     * Reached from the LiveData observer once the network is back; by default this reruns the
     * whole start flow.
     */
    open fun notifyInternetChange(){
        start();
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (activity != null && networkChangeBroadcastReceiver != null &&
                null != intentFilter) {
            activity?.registerReceiver(networkChangeBroadcastReceiver, intentFilter)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (activity != null && networkChangeBroadcastReceiver != null &&
                null != intentFilter) {
            activity?.unregisterReceiver(networkChangeBroadcastReceiver)
        }
    }

    /**
     * Pass retry = true when rerunning after a token refresh; the value is stored before execute
     * so observers can read it through getRetryVal.
     */
    fun start(retry: Boolean? = null){
        if(activity != null && containerViewId != null ){
            if(isConnected){
                this.retry = retry
                callExecute()
                if(this.containerViewId != null)
                {
                    // The fragment was added under the container id as its tag, so the same string
                    // finds it here; the field is then cleared so a later offline call can add a
                    // fresh one.
                    FragmentHelper.removeFragmentByTag(this.activity!!,containerViewId.toString())
                    networkHandlerFragment = null
                    onPostExecute()
                }
            }else{
                // onPreExecute runs only on the offline path, before the no-internet fragment is
                // shown.
                onPreExecute()
                if (this.containerViewId != null && networkHandlerFragment == null) {
                    networkHandlerFragment = NoInternetFragment.newInstance()
                    networkHandlerFragment?.setOnRetryClickListener(object : NoInternetFragment.OnRetryClickListener{
                        override fun onClick(view: View?) {
                            // The retry button calls start with no retry flag, which reruns the
                            // connectivity check.
                            start()
                        }
                    })
                    FragmentHelper.replaceFragment(activity, containerViewId, networkHandlerFragment, containerViewId.toString())
                }
            }
        }else{
            // Without an activity or container there is no fragment to show, so the request runs
            // regardless of connectivity.
            this.retry = retry
            callExecute()
        }
    }

    inner class NetworkChangeBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            val action = intent?.getAction()

            when(action) {
                // Acts only on the first broadcast that finds the device connected; broadcasts
                // while still offline are ignored.
                ConnectivityManager.CONNECTIVITY_ACTION ->
                    if (isConnected && (null != networkChangeBroadcastReceiver) &&
                            null != intentFilter) {
                        // setValue needs the main thread, which is where registerReceiver delivers
                        // broadcasts when no handler is given.
                        liveData?.setValue(true)

                        // Unregistering here and removing the lifecycle observer makes recovery
                        // one-shot: later ON_START and ON_STOP events no longer register the
                        // receiver again or unregister it a second time.
                        activity?.unregisterReceiver(this)
                        activity?.lifecycle?.removeObserver(this@SugarHttpHandler)
                    }
            }
        }
    }
}
