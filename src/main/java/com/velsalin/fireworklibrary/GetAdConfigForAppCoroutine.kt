package com.velsalin.fireworklibrary

internal class GetAdConfigForAppCoroutine {
    suspend operator fun invoke() {
        // Overwrites the shared FwSDK.adConfig, reading FwSDK.clientId at call time.
        FwSDK.adConfig = AdConfigFactory.getAdConfigForApp(FwSDK.clientId)
    }
}
