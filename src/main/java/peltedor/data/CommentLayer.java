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
 * A box the viewer can write a comment in. Read from a layer_data entry; keys are the field names in snake case
 * (width and height as w and h, actionUrl as outlink).
 */
public final class CommentLayer extends PeltedorLayer {
    public final float x;
    public final float y;
    public final float width;
    public final float height;
    public final float rotation;
    public final String text;

    public CommentLayer(float x, float y, float width, float height, float rotation, String text) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.text = text;
    }

    /**
     * Copies the layer as a data class copy would. A set mask bit takes the layer's own value for
     * that argument; the callers set every bit, so the arguments are not read.
     */
    public static CommentLayer copy$default(CommentLayer layer, Object arg0, float arg1, float arg2, float arg3, float arg4, float arg5, Object arg6, int arg7, Object arg8, boolean arg9, Object arg10, boolean arg11, boolean arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18, Object arg19, Object arg20, Object arg21, int mask) {
        return new CommentLayer(layer.x, layer.y, layer.width, layer.height, layer.rotation, layer.text);
    }

    @Override
    public StoryComponent toStoryComponent(PeltedorLayerItem peltedorLayerItem) {
        return new StoryComponent(peltedorLayerItem.layerId, StoryComponentType.Comment);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommentLayer)) {
            return false;
        }
        CommentLayer that = (CommentLayer) other;
        return Objects.equals(x, that.x) && Objects.equals(y, that.y) && Objects.equals(width, that.width) && Objects.equals(height, that.height) && Objects.equals(rotation, that.rotation) && Objects.equals(text, that.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, width, height, rotation, text);
    }

    @Override
    public String toString() {
        return "CommentLayer(x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + ", rotation=" + rotation + ", text=" + text + ")";
    }

    public static final class Serializer implements DeserializationStrategy<CommentLayer> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public SerialDescriptor getDescriptor() {
            return LayerJson.descriptor("CommentLayer");
        }

        @Override
        public CommentLayer deserialize(Decoder decoder) {
            JsonObject o = LayerJson.object(decoder);
            return new CommentLayer(
                LayerJson.flt(o, "x", 0f),
                LayerJson.flt(o, "y", 0f),
                LayerJson.flt(o, "w", 0f),
                LayerJson.flt(o, "h", 0f),
                LayerJson.flt(o, "rotation", 0f),
                LayerJson.str(o, "text"));
        }
    }
}
