/*
 * Reads the entity id and type from a payload map and builds an Entity with the type first, then
 * the id.
 */
package com.velsalin.fireworklibrary.utils

import com.velsalin.fireworklibrary.data.Entity

class PayloadEntityMapper : Mapper<Map<String, Any>, Entity> {

    override fun map(input: Map<String, Any>): Entity {
        val entityId = input["entity_id"] as String
        val entityType = input["entity_type"] as String

        return Entity(entityType, entityId)
    }
}
