package com.velsalin.fireworklibrary

/**
 * The event endpoints: configureEndpoints sets the pixel and visitor-event base URLs before the first
 * event goes out. The app key is the SDK's client id.
 */
internal object Key {
    private var pixelUrl = ""
    private var visitorEventUrl = ""

    /** The visitor-event base URL, e.g. "https://p2.events.example/"; events go to baseUrl + "trk/<event_type>". */
    val baseUrl: String
        get() = visitorEventUrl

    fun setPixelUrl(url: String) {
        pixelUrl = url
    }

    fun setVisitorEventUrl(url: String) {
        visitorEventUrl = url
    }

    fun getVisitorEventBaseUrl() = visitorEventUrl

    fun getPixelUrl() = pixelUrl

    fun appKey() = FwSDK.clientId
}
