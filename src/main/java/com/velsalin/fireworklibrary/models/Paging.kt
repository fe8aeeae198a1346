package com.velsalin.fireworklibrary.models

/** The REST feed's paging: the URL of the next page, empty when there is none. */
data class Paging(val next: String?)
