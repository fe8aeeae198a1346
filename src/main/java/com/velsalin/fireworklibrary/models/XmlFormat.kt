package com.velsalin.fireworklibrary.models

/** The ad response formats XmlParser tells apart; value is the marker looked for in the XML. */
enum class XmlFormat(val value: String) {
    VAST("<VAST"),
    VMAP("VMAP"),
    GOOGLE_CUSTOM("<Playlist"),
    UNKNOW("")
}
