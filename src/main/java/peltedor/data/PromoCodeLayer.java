/*
 * Holds one promo-code layer as immutable public fields and builds it from a JSON layer entry.
 * Serializer.deserialize reads each key through the LayerJson helpers in constructor order.
 * equals, hashCode and toString cover all 13 fields. toStoryComponent turns the layer into a
 * StoryComponent of type PromoCode that carries only the layer item's id.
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
 * A promo code the viewer can copy. Read from a layer_data entry; keys are the field names in snake case
 * (width and height as w and h, actionUrl as outlink).
 */
public final class PromoCodeLayer extends PeltedorLayer {
    public final String promoCode;
    public final String theme;
    public final float x;
    public final float y;
    public final float width;
    public final float height;
    public final float rotation;
    /**
     * cornerRadius is the one boxed number in this class and is read with optFlt, so it can be
     * null where the other floats are plain values; Objects.equals and Objects.hash accept the
     * null.
     */
    public final Float cornerRadius;
    public final ColorWrapper textColor;
    public final ColorWrapper backgroundColor;
    public final ColorWrapper borderColor;
    public final boolean isBold;
    public final boolean isItalic;

    /**
     * Stores the arguments unchecked. The three ColorWrapper parameters sit side by side (text,
     * background, border), so the order in deserialize must match or the colors end up swapped
     * without a compile error.
     */
    public PromoCodeLayer(String promoCode, String theme, float x, float y, float width, float height, float rotation, Float cornerRadius, ColorWrapper textColor, ColorWrapper backgroundColor, ColorWrapper borderColor, boolean isBold, boolean isItalic) {
        this.promoCode = promoCode;
        this.theme = theme;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.cornerRadius = cornerRadius;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.isBold = isBold;
        this.isItalic = isItalic;
    }

    /**
     * Only the id and the PromoCode type reach the StoryComponent; the code text itself is not
     * included.
     */
    @Override
    public StoryComponent toStoryComponent(PeltedorLayerItem peltedorLayerItem) {
        return new StoryComponent(peltedorLayerItem.layerId, StoryComponentType.PromoCode);
    }

    /**
     * Through boxing, floats compare by bit pattern, so a cornerRadius of 0.0f and one of -0.0f
     * make two layers unequal, while two null radii are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PromoCodeLayer)) {
            return false;
        }
        PromoCodeLayer that = (PromoCodeLayer) other;
        return Objects.equals(promoCode, that.promoCode) && Objects.equals(theme, that.theme) && Objects.equals(x, that.x) && Objects.equals(y, that.y) && Objects.equals(width, that.width) && Objects.equals(height, that.height) && Objects.equals(rotation, that.rotation) && Objects.equals(cornerRadius, that.cornerRadius) && Objects.equals(textColor, that.textColor) && Objects.equals(backgroundColor, that.backgroundColor) && Objects.equals(borderColor, that.borderColor) && Objects.equals(isBold, that.isBold) && Objects.equals(isItalic, that.isItalic);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields in the same order as equals, so equal layers share a hash.
        return Objects.hash(promoCode, theme, x, y, width, height, rotation, cornerRadius, textColor, backgroundColor, borderColor, isBold, isItalic);
    }

    @Override
    public String toString() {
        return "PromoCodeLayer(promoCode=" + promoCode + ", theme=" + theme + ", x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + ", rotation=" + rotation + ", cornerRadius=" + cornerRadius + ", textColor=" + textColor + ", backgroundColor=" + backgroundColor + ", borderColor=" + borderColor + ", isBold=" + isBold + ", isItalic=" + isItalic + ")";
    }

    /**
     * Builds a PromoCodeLayer from decoder input; it only decodes.
     */
    public static final class Serializer implements DeserializationStrategy<PromoCodeLayer> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public SerialDescriptor getDescriptor() {
            return LayerJson.descriptor("PromoCodeLayer");
        }

        @Override
        public PromoCodeLayer deserialize(Decoder decoder) {
            // Gets the entry as one JsonObject, so the reads below go by key.
            JsonObject o = LayerJson.object(decoder);
            // Positional reads in constructor order. corner_radius uses optFlt where the other
            // numbers use flt with 0 as the last argument.
            return new PromoCodeLayer(
                LayerJson.str(o, "promo_code"),
                LayerJson.str(o, "theme"),
                LayerJson.flt(o, "x", 0f),
                LayerJson.flt(o, "y", 0f),
                LayerJson.flt(o, "w", 0f),
                LayerJson.flt(o, "h", 0f),
                LayerJson.flt(o, "rotation", 0f),
                LayerJson.optFlt(o, "corner_radius"),
                LayerJson.color(o, "text_color"),
                LayerJson.color(o, "background_color"),
                LayerJson.color(o, "border_color"),
                LayerJson.bool(o, "is_bold"),
                LayerJson.bool(o, "is_italic"));
        }
    }
}
