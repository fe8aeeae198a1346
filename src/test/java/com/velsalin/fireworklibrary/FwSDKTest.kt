package com.velsalin.fireworklibrary

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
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
}
