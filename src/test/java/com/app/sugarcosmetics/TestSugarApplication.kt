package com.app.sugarcosmetics

import testing.TestBackend

/**
 * Robolectric creates this (Test + the manifest's Application, same package) for every test: the real
 * SugarApplication, started once the backend stand-in is up, so every client the app builds at start,
 * or caches later, points at the stand-in.
 */
class TestSugarApplication : SugarApplication() {
    override fun onCreate() {
        TestBackend.start()
        super.onCreate()
    }
}
