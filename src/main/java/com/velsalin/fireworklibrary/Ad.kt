/*
 * Holds one ad setup: its intervals, offset and ad tags.
 */
package com.velsalin.fireworklibrary

public data class Ad(
    val id: String?,
    val videoInterval: Int,
    val inititalOffset: Int,
    val refreshInterval: Int,
    val adTags: ArrayList<AdTag>
){

}
