/*
 * Holds one video layer of a story as immutable values; the nested Serializer builds it from a
 * layer_data JSON object read through LayerJson. equals, hashCode and toString cover all nine
 * fields.
 */
package peltedor.data;

import com.appsamurai.peltedor.StoryComponent;
import com.appsamurai.peltedor.StoryComponentType;
import java.util.List;
import java.util.Objects;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.json.JsonObject;

/**
 * A video placed on the story, with a thumbnail shown until it plays. Read from a layer_data entry; keys are the field names in snake case
 * (width and height as w and h, actionUrl as outlink).
 */
public final class VideoLayer extends PeltedorLayer {
    public final float x;
    public final float y;
    public final float width;
    /**
     * Unlike in TextLayer, height is a plain float, so a missing h is read with the 0f fallback
     * instead of as null.
     */
    public final float height;
    public final String videoUrl;
    public final String thumbnailUrl;
    /**
     * The four strings are read with LayerJson.optStr; actionUrl comes from the outlink key.
     */
    public final String actionUrl;
    public final String customPayload;
    public final float rotation;

    /**
     * Stores the values as given, with no checks.
     */
    public VideoLayer(float x, float y, float width, float height, String videoUrl, String thumbnailUrl, String actionUrl, String customPayload, float rotation) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.videoUrl = videoUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.actionUrl = actionUrl;
        this.customPayload = customPayload;
        this.rotation = rotation;
    }

    @Override
    public StoryComponent toStoryComponent(PeltedorLayerItem peltedorLayerItem) {
        // Passes on only the layer id and the Video type.
        return new StoryComponent(peltedorLayerItem.layerId, StoryComponentType.Video);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoLayer)) {
            return false;
        }
        VideoLayer that = (VideoLayer) other;
        // Float fields go through Float.equals after boxing, so NaN equals NaN and 0.0f differs
        // from -0.0f.
        return Objects.equals(x, that.x) && Objects.equals(y, that.y) && Objects.equals(width, that.width) && Objects.equals(height, that.height) && Objects.equals(videoUrl, that.videoUrl) && Objects.equals(thumbnailUrl, that.thumbnailUrl) && Objects.equals(actionUrl, that.actionUrl) && Objects.equals(customPayload, that.customPayload) && Objects.equals(rotation, that.rotation);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, which keeps hashCode consistent with it.
        return Objects.hash(x, y, width, height, videoUrl, thumbnailUrl, actionUrl, customPayload, rotation);
    }

    @Override
    public String toString() {
        return "VideoLayer(x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + ", videoUrl=" + videoUrl + ", thumbnailUrl=" + thumbnailUrl + ", actionUrl=" + actionUrl + ", customPayload=" + customPayload + ", rotation=" + rotation + ")";
    }

    public static final class Serializer implements DeserializationStrategy<VideoLayer> {
        /**
         * One shared, stateless instance.
         */
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public SerialDescriptor getDescriptor() {
            return LayerJson.descriptor("VideoLayer");
        }

        @Override
        public VideoLayer deserialize(Decoder decoder) {
            // Gets the entry's JSON object from the decoder through LayerJson before reading keys.
            JsonObject o = LayerJson.object(decoder);
            // Arguments follow the constructor order; w and h map to width and height, and every
            // float passes 0f as its fallback.
            return new VideoLayer(
                LayerJson.flt(o, "x", 0f),
                LayerJson.flt(o, "y", 0f),
                LayerJson.flt(o, "w", 0f),
                LayerJson.flt(o, "h", 0f),
                LayerJson.optStr(o, "video_url"),
                LayerJson.optStr(o, "thumbnail_url"),
                LayerJson.optStr(o, "outlink"),
                LayerJson.optStr(o, "custom_payload"),
                LayerJson.flt(o, "rotation", 0f));
        }
    }
}
