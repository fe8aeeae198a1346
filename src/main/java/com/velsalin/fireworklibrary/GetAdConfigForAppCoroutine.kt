package com.velsalin.fireworklibrary

internal class GetAdConfigForAppCoroutine {
    suspend operator fun invoke() {
        // Overwrites the shared FwSDK.getAdConfig(), reading FwSDK.clientId at call time.
        FwSDK.setAdConfig(AdConfigFactory.getAdConfigForApp(FwSDK.clientId))
    }
}
