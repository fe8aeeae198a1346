/*
 * Each call returns the package name of FwSDK's application context.
 */
package com.velsalin.fireworklibrary

internal object BundleIdProvider : () -> String {
    override fun invoke() = FwSDK.applicationContext.packageName.toString()
}
