/*
 * Checks under Robolectric that the application the test runtime starts is a SugarApplication (a
 * subclass passes too) and that its app_name string reads SUGAR.
 */
package com.app.sugarcosmetics

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SugarApplicationTest {
    @Test
    fun applicationStartsFromTheManifestAndReadsItsResources() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is SugarApplication)
        assertEquals("SUGAR", app.getString(R.string.app_name))
    }
}
