package com.app.sugarcosmetics

import backend.AndroidHost
import testing.TestBackend

/**
 * Robolectric creates this (Test + the manifest's Application, same package) for every test: the real
 * SugarApplication, started once the backend stand-in is up, so every client the app builds at start,
 * or caches later, points at the stand-in; what Android does before Application.onCreate (the device id,
 * the manifest's providers) comes first, as on a device. What lives once per JVM, not per test, is left out:
 * the process lifecycle (the video tests start it: startProcessLifecycle) and the route to Firebase's servers
 * (remote config's fetch fails, and the tests that need its values hand them to the listener).
 */
class TestSugarApplication : SugarApplication() {
    override fun onCreate() {
        TestBackend.start()
        AndroidHost.start(this, false)
        super.onCreate()
    }
}
