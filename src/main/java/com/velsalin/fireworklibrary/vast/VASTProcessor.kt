/*
 * Text handed to parse is only stored; buildModel turns it into a new VASTModel and keeps it in
 * model, and process does both steps. Calling buildModel before parse gives null. Each call builds
 * a fresh model instead of adding to the old one.
 */
package com.velsalin.fireworklibrary.vast

import android.util.Xml
import com.velsalin.fireworklibrary.vast.model.TRACKING_EVENTS_TYPE
import com.velsalin.fireworklibrary.vast.model.VASTModel
import org.xmlpull.v1.XmlPullParser

/**
 * Reads a VAST document into a VASTModel: <Impression>, <Tracking event=".." offset="..">,
 * <ClickThrough>, <ClickTracking> and the first <MediaFile>. Unknown events are skipped; a document
 * that does not parse gives no model.
 */
class VASTProcessor {
    var model: VASTModel? = null
        private set
    private var xml: String? = null

    fun parse(xml: String) {
        this.xml = xml
    }

    fun buildModel(): VASTModel? {
        model = xml?.let { read(it) }
        return model
    }

    fun process(xml: String): VASTModel? {
        parse(xml)
        return buildModel()
    }

    /**
     * Any exception while reading is caught here, including a number error thrown by offsetMillis.
     * The whole result is then null rather than a partial model.
     */
    private fun read(xml: String): VASTModel? = runCatching {
        val vast = VASTModel()
        val parser = Xml.newPullParser()
        parser.setInput(xml.reader())
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                when (parser.name) {
                    "Impression" -> vast.impressions?.add(parser.nextText().trim())
                    "ClickThrough" -> vast.videoClicks.clickThrough = parser.nextText().trim()
                    "ClickTracking" -> vast.videoClicks.clickTracking?.add(parser.nextText().trim())
                    "MediaFile" -> if (vast.mediaFileUrl == null) vast.mediaFileUrl = parser.nextText().trim()
                    "Tracking" -> {
                        val name = parser.getAttributeValue(null, "event")
                        val offset = parser.getAttributeValue(null, "offset")
                        val url = parser.nextText().trim()
                        // A progress tracker with an offset is keyed by milliseconds, so a second
                        // tracker at the same offset replaces the first. A progress tracker
                        // without an offset falls through and is listed under the progress event.
                        if (name == "progress" && offset != null) {
                            vast.htOffsetDurations[offsetMillis(offset)] = url
                        } else {
                            // The name must match an enum entry exactly, including case. A missing
                            // or unknown name adds nothing.
                            TRACKING_EVENTS_TYPE.values().firstOrNull { it.name == name }?.let {
                                vast.trackingUrls.getOrPut(it) { mutableListOf() }.add(url)
                            }
                        }
                    }
                }
            }
            event = parser.next()
        }
        vast
    }.getOrNull()

    /** "00:00:05.000" gives 5000. */
    private fun offsetMillis(offset: String): Long {
        val parts = offset.split(":")
        // A percent offset such as "25%" has one part and gives 0.
        if (parts.size != 3) return 0
        // For "00:01:02.5" this is (0*3600 + 1*60)*1000 + 2.5*1000 = 62500.
        return ((parts[0].toLong() * 3600 + parts[1].toLong() * 60) * 1000 + (parts[2].toDouble() * 1000).toLong())
    }
}
