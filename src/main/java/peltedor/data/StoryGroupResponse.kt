/*
 * Turns a story_groups JSON response into a StoryGroupResponse by walking the JSON tree by hand
 * instead of through generated serializers. deserialize reads the root and hands each group object
 * to group, which hands each story object to story. Template and layer entries go to their own
 * deserialization strategies through the same Json instance. Missing optional keys fall back to
 * defaults or null. A missing story_groups array, or a group or story with neither of its id keys,
 * makes decoding throw.
 */
package peltedor.data

import com.appsamurai.peltedor.StoryGroupType
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull

/** A story_groups response: the groups and the meta values (A/B sets, "sg_anim"). */
class StoryGroupResponse(
    var storyGroups: List<PeltedorGroupItem>,
    val meta: Meta?
) {
    /**
     * values is null when the response has no meta object, or when meta has no values object.
     */
    class Meta(val values: Map<String, String>?)

    companion object {
        fun serializer(): DeserializationStrategy<StoryGroupResponse> = StoryGroupResponseSerializer
    }
}

/**
 * Reads a response: {"story_groups": [group], "meta": {"values": {..}}}. A group is
 * {"group_id", "title", "icon_image_url", "media_host", "type" (default, vod, moments_default,
 * moments_block, ad), "pinned", "expires_at" (ms), "moments_token", "moments_index",
 * "thematic_icons", "template", "stories": [story]}; a story is {"story_id", "title", "seen",
 * "share_enabled", "duration" (s), "media": {"type", "url", "action_url", "create_time", "layer_data"}}.
 * Layers whose type is unknown are left out.
 */
object StoryGroupResponseSerializer : DeserializationStrategy<StoryGroupResponse> {
    /**
     * Declares no elements: deserialize reads the JSON tree directly, so the descriptor only names
     * the type.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("StoryGroupResponse")

    override fun deserialize(decoder: Decoder): StoryGroupResponse {
        // The cast ties this strategy to the Json format; any other decoder fails here with a
        // ClassCastException.
        val json = decoder as JsonDecoder
        val root = json.decodeJsonElement().jsonObject
        // The array is required: a missing key throws on the !!, and a value that is not an array
        // throws in jsonArray.
        val groups = root["story_groups"]!!.jsonArray.map { group(json, it.jsonObject) }
        val values = (root["meta"] as? JsonObject)?.get("values") as? JsonObject
        // A meta value that is not a primitive, or is JSON null, becomes an empty string instead
        // of being dropped.
        return StoryGroupResponse(groups, StoryGroupResponse.Meta(values?.mapValues { (it.value as? JsonPrimitive)?.contentOrNull ?: "" }))
    }

    /**
     * Null when the key is missing, holds JSON null, or holds an object or array.
     */
    private fun str(o: JsonObject, key: String): String? = (o[key] as? JsonPrimitive)?.contentOrNull

    private fun group(json: JsonDecoder, o: JsonObject): PeltedorGroupItem {
        // Both moments_default and moments map to MomentsDefault; any other or missing type gives
        // Default.
        val type = when (str(o, "type")) {
            "vod" -> StoryGroupType.Vod
            "moments_default", "moments" -> StoryGroupType.MomentsDefault
            "moments_block" -> StoryGroupType.MomentsBlock
            "ad" -> StoryGroupType.Ad
            else -> StoryGroupType.Default
        }
        // Each story's index is its position in the array, so the first story gets 0; a group
        // without a stories array gets an empty list.
        val stories = ((o["stories"] as? JsonArray) ?: JsonArray(emptyList())).mapIndexed { i, s -> story(json, i, s.jsonObject) }
        val template = (o["template"] as? JsonObject)?.let { json.json.decodeFromJsonElement(TemplateItem.Serializer.INSTANCE, it) as TemplateItem }
        return PeltedorGroupItem(
            id = str(o, "group_id") ?: str(o, "id")!!,
            title = str(o, "title") ?: "",
            iconPath = str(o, "icon_image_url") ?: "",
            mediaHost = str(o, "media_host") ?: "",
            type = type,
            stories = stories,
            pinned = (o["pinned"] as? JsonPrimitive)?.booleanOrNull,
            expiresAt = (o["expires_at"] as? JsonPrimitive)?.longOrNull,
            momentsToken = str(o, "moments_token"),
            momentsIndex = (o["moments_index"] as? JsonPrimitive)?.longOrNull,
            thematicIcons = (o["thematic_icons"] as? JsonObject)?.mapValues { (it.value as? JsonPrimitive)?.contentOrNull ?: "" },
            template = template
        )
    }

    private fun story(json: JsonDecoder, index: Int, o: JsonObject): StoryItem {
        val media = (o["media"] as? JsonObject) ?: JsonObject(emptyMap())
        // Layer entries that the layer strategy decodes to null are dropped by mapNotNull, so the
        // list can be shorter than layer_data.
        val layers = ((media["layer_data"] as? JsonArray) ?: JsonArray(emptyList())).mapNotNull {
            json.json.decodeFromJsonElement(PeltedorLayerItem.serializer, it) as PeltedorLayerItem?
        }
        // A missing or non-integer duration such as 7.5 becomes 5, and actionUrl falls back to the
        // first swipe-up layer's link when the media has no action_url.
        return StoryItem(
            id = str(o, "story_id") ?: str(o, "id")!!,
            title = str(o, "title") ?: "",
            index = index,
            seen = (o["seen"] as? JsonPrimitive)?.booleanOrNull ?: false,
            shareEnabled = (o["share_enabled"] as? JsonPrimitive)?.booleanOrNull,
            duration = (o["duration"] as? JsonPrimitive)?.longOrNull ?: 5,
            media = StoryMedia(
                type = str(media, "type") ?: "image",
                url = str(media, "url"),
                actionUrl = str(media, "action_url") ?: layers.firstNotNullOfOrNull { (it.layer as? SwipeActionLayer)?.actionUrl },
                createTime = (media["create_time"] as? JsonPrimitive)?.longOrNull,
                layers = layers
            )
        )
    }
}
