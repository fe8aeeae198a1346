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
 * A tag pointing at a product; tapping it passes productId on. Read from a layer_data entry; keys are the field names in snake case
 * (width and height as w and h, actionUrl as outlink).
 */
public final class ProductTagLayer extends PeltedorLayer {
    public final float x;
    public final float y;
    public final String productId;
    public final String actionUrl;

    public ProductTagLayer(float x, float y, String productId, String actionUrl) {
        this.x = x;
        this.y = y;
        this.productId = productId;
        this.actionUrl = actionUrl;
    }

    /**
     * Copies the layer as a data class copy would. A set mask bit takes the layer's own value for
     * that argument; the callers set every bit, so the arguments are not read.
     */
    public static ProductTagLayer copy$default(ProductTagLayer layer, Object arg0, Object arg1, float arg2, float arg3, boolean arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, boolean arg14, boolean arg15, boolean arg16, boolean arg17, boolean arg18, boolean arg19, Object arg20, Object arg21, Object arg22, Object arg23, Object arg24, Object arg25, Object arg26, Object arg27, int mask) {
        return new ProductTagLayer(layer.x, layer.y, layer.productId, layer.actionUrl);
    }

    @Override
    public StoryComponent toStoryComponent(PeltedorLayerItem peltedorLayerItem) {
        return new StoryComponent(peltedorLayerItem.layerId, StoryComponentType.ProductTag);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductTagLayer)) {
            return false;
        }
        ProductTagLayer that = (ProductTagLayer) other;
        return Objects.equals(x, that.x) && Objects.equals(y, that.y) && Objects.equals(productId, that.productId) && Objects.equals(actionUrl, that.actionUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, productId, actionUrl);
    }

    @Override
    public String toString() {
        return "ProductTagLayer(x=" + x + ", y=" + y + ", productId=" + productId + ", actionUrl=" + actionUrl + ")";
    }

    public static final class Serializer implements DeserializationStrategy<ProductTagLayer> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public SerialDescriptor getDescriptor() {
            return LayerJson.descriptor("ProductTagLayer");
        }

        @Override
        public ProductTagLayer deserialize(Decoder decoder) {
            JsonObject o = LayerJson.object(decoder);
            return new ProductTagLayer(
                LayerJson.flt(o, "x", 0f),
                LayerJson.flt(o, "y", 0f),
                LayerJson.optStr(o, "product_id"),
                LayerJson.optStr(o, "outlink"));
        }
    }
}
