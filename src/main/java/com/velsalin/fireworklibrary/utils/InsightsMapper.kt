/*
 * Copies ten fields of an InsightsDto into an Insights model one to one with no conversion or
 * defaults. These are the cart, viewer, peak viewer, heart, message and share counts, the two
 * durations and the livestream id.
 */
package com.velsalin.fireworklibrary.utils

import com.velsalin.fireworklibrary.livestream.api.model.InsightsDto
import com.velsalin.fireworklibrary.livestream.data.model.Insights

class InsightsMapper : Mapper<InsightsDto, Insights> {
    override fun map(input: InsightsDto) = Insights(
        addToCartCount =  input.addToCartCount,
        currentViewerCount = input.currentViewerCount,
        durationInMinutes = input.durationInMinutes,
        durationInSeconds = input.durationInSeconds,
        heartCount = input.heartCount,
        messagesCount = input.messagesCount,
        livestreamId = input.livestreamId,
        peakConcurrentViewers = input.peakConcurrentViewers,
        numberOfShares = input.numberOfShares,
        viewersCount = input.viewersCount
    )
}
