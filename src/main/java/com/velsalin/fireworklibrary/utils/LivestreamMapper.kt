package com.velsalin.fireworklibrary.utils

import com.velsalin.fireworklibrary.livestream.api.model.LivestreamDto
import com.velsalin.fireworklibrary.livestream.data.model.Livestream
import com.velsalin.fireworklibrary.models.LiveStreamStatus

internal class LivestreamMapper(
    private val productMapper: ProductMapper,
    val entityMapper: EntityMapper,
    private val replayMapper: ReplayMapper,
    private val insightsMapper: InsightsMapper
) : Mapper<LivestreamDto, Livestream> {

    /**
     * disabledEntities and highlightedEntity stay null when absent; insights, replay and products
     * are passed on without a null check.
     */
    override fun map(input: LivestreamDto) = Livestream(
        chatEnabled = input.chatEnabled,
        disabledEntities = input.disabledEntities?.let { entityMapper.mapList(it) },
        eventName = input.eventName,
        hostName = input.hostUserName,
        playbackUrl = input.playbackUrl,
        highlightedEntity = input.highlightedEntity?.let { entityMapper.map(it) },
        highlightedMessage = input.pinnedMessage?.message,
        insights = insightsMapper.map(input.insights),
        replay = replayMapper.toReplay(input.replay),
        status = LiveStreamStatus.fromString(input.status),
        viewCountsEnabled = input.viewersCountEnabled,
        webShareUrl = input.webShareUrl,
        products = productMapper.toProducts(input.products).toProductMap(),
        dvrUrl = input.replay.url
    )
}
