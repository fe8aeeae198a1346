/*
 * Classifies an ad XML response and extracts any redirect URL. parseResponse first scans the raw
 * text line by line to pick a format, then reads the same string again with a pull parser placed
 * on the root tag and hands it to the matching parse method. Each parse method returns a pair of a
 * VastType value and a URL, and the URL is empty unless the result is a redirect.
 */
package com.velsalin.fireworklibrary.models

import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

object XmlParser {
    // The XML is read without namespaces.
    private val ns: String? = null

    /**
     * Detects the response format from the first line that contains a known format marker
     */
    fun detectFormat(inputStream: InputStream): XmlFormat {
        // UTF-8 matches parseResponse, which encodes the response to UTF-8 bytes before calling
        // this.
        val reader = BufferedReader(InputStreamReader(inputStream, StandardCharsets.UTF_8))

        var line = reader.readLine()
        while (line != null) {
            when {
                // Markers are tested in this order, so a line containing several of them resolves
                // to VAST, then VMAP, then GOOGLE_CUSTOM; a marker anywhere in the line counts.
                line.contains(XmlFormat.VAST.value) -> return XmlFormat.VAST
                line.contains(XmlFormat.VMAP.value) -> return XmlFormat.VMAP
                line.contains(XmlFormat.GOOGLE_CUSTOM.value) -> return XmlFormat.GOOGLE_CUSTOM
            }
            line = reader.readLine()
        }
        return XmlFormat.UNKNOW
    }

    /**
     * Reads the xml and parse it according to the format if the xml is valid. It will check the following conditions:
     * 1. Google Custom Playlist -> Playlist > Ad > text.
     * 2. VAST
     * 3. VMAP
     */
    fun parseResponse(response: String): Pair<String, String> {
        val byteArray = response.toByteArray(Charsets.UTF_8)
        val format = detectFormat(ByteArrayInputStream(byteArray))
        val parser = Xml.newPullParser()
        // The parser reads the original string, because detectFormat has already consumed the byte
        // stream.
        parser.setInput(response.reader())
        // nextTag moves to the root start tag; each parse method checks that tag with require,
        // which throws if the root name does not match the detected format.
        parser.nextTag()
        return when(format) {
            XmlFormat.VAST -> {
                parseVast(parser)
            }
            XmlFormat.VMAP -> {
                parseVmap(parser)
            }
            XmlFormat.GOOGLE_CUSTOM -> {
                parseGoogleCustom(parser)
            }
            else -> Pair(VastType.INVALID.value, "")
        }
    }

    fun parseGoogleCustom(parser: XmlPullParser): Pair<String, String> {
        var eventType = parser.eventType

        parser.require(XmlPullParser.START_TAG, ns, "Playlist")
        while(eventType != XmlPullParser.END_DOCUMENT) {
            // The first Ad start tag followed directly by text gives the redirect; if the event
            // after Ad is not text, scanning continues.
            if(eventType == XmlPullParser.START_TAG && parser.name == "Ad"){
                when (parser.next()) {
                    XmlPullParser.TEXT -> return Pair(VastType.REDIRECT.value, parser.text)
                }
            }
            eventType = parser.next()
        }
        // should not reach to this closing
        return Pair(VastType.INVALID.value, "")
    }

    fun parseVast(parser: XmlPullParser) : Pair<String, String> {
        var eventType = parser.eventType

        parser.require(XmlPullParser.START_TAG, ns, "VAST")
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when(eventType) {
                XmlPullParser.START_TAG -> {
                    // Whichever of these tags comes first decides the result: InLine means a
                    // playable ad with no URL, and VASTAdTagURI means a wrapper whose text is the
                    // next URL to fetch.
                    when (parser.name) {
                        "InLine" -> {
                            return Pair(VastType.VALID.value, "")
                        }
                        "VASTAdTagURI" -> {
                            when (parser.next()) {
                                XmlPullParser.TEXT -> return Pair(VastType.REDIRECT.value, parser.text)
                            }
                        }
                    }
                }
            }
            eventType = parser.next()
        }
        // Reached when the document ends with neither an InLine tag nor a VASTAdTagURI followed by
        // text.
        return Pair(VastType.INVALID.value, "")
    }

    fun parseVmap(parser: XmlPullParser) : Pair<String, String> {
        var eventType = parser.eventType

        parser.require(XmlPullParser.START_TAG, ns, "VMAP")
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // Only AdTagURI elements count, and the first one followed directly by text is
            // returned as a redirect.
            if(eventType == XmlPullParser.START_TAG && parser.name == "AdTagURI"){
                when (parser.next()) {
                    XmlPullParser.TEXT -> return Pair(VastType.REDIRECT.value, parser.text)
                }
            }
            eventType = parser.next()
        }
        // should not reach to this closing
        return Pair(VastType.INVALID.value, "")
    }
}
