/*
 * Names an entity by type and id, as used for disabled and highlighted entities in LivestreamDto.
 */
package com.velsalin.fireworklibrary.livestream.api.model

import com.google.gson.annotations.SerializedName

data class EntityDto(
    @SerializedName("entity_type") var entityType: String,
    @SerializedName("entity_id") var entityId: String
)
