/*
 * Maps entity DTOs to Entity objects by copying entityType and entityId, and maps a list element
 * by element in its original order.
 */
package com.velsalin.fireworklibrary.utils

import com.velsalin.fireworklibrary.data.Entity
import com.velsalin.fireworklibrary.livestream.api.model.EntityDto

class EntityMapper : Mapper<EntityDto, Entity>, ListMapper<EntityDto, Entity> {
    override fun map(input: EntityDto) = Entity(
        type = input.entityType,
        id = input.entityId,
    )

    override fun mapList(input: List<EntityDto>): List<Entity> = input.map { map(it) }
}
