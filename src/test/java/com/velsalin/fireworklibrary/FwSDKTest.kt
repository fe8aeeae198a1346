package com.velsalin.fireworklibrary

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.velsalin.fireworklibrary.models.AdModel
import model.AdType
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.TestBackend

/** Runs the main looper until the condition holds (the SDK works on Main and IO), at most ten seconds. */
fun awaitMain(condition: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(50)
    }
    return condition()
}

/**
 * As awaitMain, but runs the main looper one task at a time, so a task that keeps posting itself again
 * cannot hold the test.
 */
private fun stepMain(condition: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 10_000
    val looper = shadowOf(Looper.getMainLooper())
    while (System.currentTimeMillis() < end) {
        if (condition()) return true
        if (looper.isIdle) Thread.sleep(20) else looper.runOneTask()
    }
    return condition()
}

/**
 * What the manifest's androidx.startup provider does on a device (Robolectric does not run it): the
 * process lifecycle FwSDK starts on.
 */
fun startProcessLifecycle() {
    if (!AppInitializer.getInstance(RuntimeEnvironment.getApplication()).isEagerlyInitialized(ProcessLifecycleInitializer::class.java)) {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.app.sugarcosmetics.androidx-startup")
    }
}

@RunWith(RobolectricTestRunner::class)
class FwSDKTest {
    @Test
    fun startingTheAppSignsInAsGuestAndSendsVisitorEventsToTheStandIn() {
        val backend = TestBackend.start()
        startProcessLifecycle()
        // SugarApplication handed the SDK its client id at start.
        // The process's first ON_START starts the SDK.
        Robolectric.buildActivity(FragmentActivity::class.java).setup()

        assertTrue(awaitMain { backend.videoEvents().any { it.endsWith("trk/session:login") } })
        assertTrue(backend.videoEvents().any { it.endsWith("trk/system:launch_app") })
        assertTrue(FwSDK.userId.startsWith("fw-"))
    }

    @Test
    fun aReceivedAdReachesItsListenerAndAVastAdIsPostedToTheAdService() {
        val backend = TestBackend.start()
        var received: AdModel? = null
        val listener = object : FwSDK.FwAdListener {
            override fun onAdReceived(adModel: AdModel?) { received = adModel }
        }
        FwSDK.videoAdReceived(listener, AdModel(AdType.VIDEO_AD))
        assertTrue(stepMain { received?.adType == AdType.VIDEO_AD })
        FwSDK.postVastAd("<VAST version=\"3.0\"></VAST>", listener)
        assertTrue(stepMain { backend.lastHeaders("api/fwai/ad_videos") != null })
    }
}
