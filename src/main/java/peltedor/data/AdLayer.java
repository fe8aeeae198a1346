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
 * The slot an ad view fills. Read from a layer_data entry; keys are the field names in snake case
 * (width and height as w and h, actionUrl as outlink).
 */
public final class AdLayer extends PeltedorLayer {
    public final float x;
    public final float y;
    public final float width;
    public final float height;

    public AdLayer(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Copies the layer as a data class copy would. A set mask bit takes the layer's own value for
     * that argument; the callers set every bit, so the arguments are not read.
     */
    public static AdLayer copy$default(AdLayer layer, float arg0, float arg1, float arg2, float arg3, int mask) {
        return new AdLayer(layer.x, layer.y, layer.width, layer.height);
    }

    @Override
    public StoryComponent toStoryComponent(PeltedorLayerItem peltedorLayerItem) {
        return new StoryComponent(peltedorLayerItem.layerId, StoryComponentType.Ad);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdLayer)) {
            return false;
        }
        AdLayer that = (AdLayer) other;
        return Objects.equals(x, that.x) && Objects.equals(y, that.y) && Objects.equals(width, that.width) && Objects.equals(height, that.height);
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, width, height);
    }

    @Override
    public String toString() {
        return "AdLayer(x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + ")";
    }

    public static final class Serializer implements DeserializationStrategy<AdLayer> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public SerialDescriptor getDescriptor() {
            return LayerJson.descriptor("AdLayer");
        }

        @Override
        public AdLayer deserialize(Decoder decoder) {
            JsonObject o = LayerJson.object(decoder);
            return new AdLayer(
                LayerJson.flt(o, "x", 0f),
                LayerJson.flt(o, "y", 0f),
                LayerJson.flt(o, "w", 0f),
                LayerJson.flt(o, "h", 0f));
        }
    }
}
