package com.velsalin.fireworklibrary.livestream.api.model

/** One option of a product unit, e.g. name "Shade" and value "Red". */
data class UnitOptionDto(
    val name: String,
    val value: String
)
