/*
 * Converts a LivestreamDto into the Livestream model and hands nested parts to the injected
 * product, entity, replay and insights mappers. Disabled entities, the highlighted entity and the
 * pinned message stay null when absent. Insights, replay and products are mapped in every case.
 */
package com.velsalin.fireworklibrary.utils

import com.velsalin.fireworklibrary.livestream.api.model.LivestreamDto
import com.velsalin.fireworklibrary.livestream.data.model.Livestream
import com.velsalin.fireworklibrary.models.LiveStreamStatus

class LivestreamMapper(
    private val productMapper: ProductMapper,
    val entityMapper: EntityMapper,
    private val replayMapper: ReplayMapper,
    private val insightsMapper: InsightsMapper
) : Mapper<LivestreamDto, Livestream> {

    override fun map(input: LivestreamDto) = Livestream(
        chatEnabled = input.chatEnabled,
        disableEntities = input.disabledEntities?.let { entityMapper.mapList(it) },
        eventName = input.eventName,
        hostUserName = input.hostUserName,
        playbackUrl = input.playbackUrl,
        highlightEntity = input.highlightedEntity?.let { entityMapper.map(it) },
        pinnedMessage = input.pinnedMessage?.message,
        insights = insightsMapper.map(input.insights),
        replay = replayMapper.map(input.replay),
        status = LiveStreamStatus.fromString(input.status),
        viewersCountEnabled = input.viewersCountEnabled,
        webShareUrl = input.webShareUrl,
        products = LinkedHashMap(productMapper.mapList(input.products).toProductMap()),
        livestreamId = input.replay.livestreamId
    )
}
