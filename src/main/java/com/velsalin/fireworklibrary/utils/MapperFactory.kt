/*
 * Holds one lazily created instance of each mapper, so each is built on first access and then
 * reused. Reading productMapper also creates the image and unit mappers, and livestreamMapper
 * creates the product, entity, replay and insights mappers it is handed.
 */
package com.velsalin.fireworklibrary.utils

object MapperFactory {

    val messageMapper: MessageMapper by lazy { MessageMapper() }

    val unitMapper: ProductUnitMapper by lazy { ProductUnitMapper() }

    val imageMapper: ProductImageMapper by lazy { ProductImageMapper() }

    val productMapper: ProductMapper by lazy { ProductMapper(imageMapper, unitMapper) }

    val entityMapper: EntityMapper by lazy { EntityMapper() }

    val replayMapper: ReplayMapper by lazy { ReplayMapper() }

    val insightsMapper: InsightsMapper by lazy { InsightsMapper() }

    val livestreamMapper: LivestreamMapper by lazy { LivestreamMapper(productMapper, entityMapper, replayMapper, insightsMapper) }

    val pinnedMessageMapper: PinnedMessageMapper by lazy { PinnedMessageMapper() }

    val payloadEntityMapper: PayloadEntityMapper by lazy { PayloadEntityMapper() }
}
