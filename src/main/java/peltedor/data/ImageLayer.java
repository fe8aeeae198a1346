/*
 * Holds an image placed on a story, read from one layer_data JSON object, and reports it as an
 * Image component. Its Serializer fills the thirteen constructor arguments through LayerJson,
 * which gives a default for each missing or unreadable key. toStoryComponent passes on only the
 * item's layerId. equals, hashCode and toString cover every field in the same order.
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
 * An image placed on the story; image_cta images open actionUrl when tapped. Read from a layer_data entry; keys are the field names in snake case
 * (width and height as w and h, actionUrl as outlink).
 */
public final class ImageLayer extends PeltedorLayer {
    public final float x;
    public final float y;
    /**
     * width and height default to 0 when "w" or "h" is missing, unlike the nullable sizes of
     * ButtonLayer and EmojiLayer.
     */
    public final float width;
    public final float height;
    public final int cornerRadius;
    /**
     * Null when image_url is absent; the layer is still built.
     */
    public final String imageUrl;
    public final String actionUrl;
    public final ColorWrapper borderColor;
    /**
     * Each entry of background_colors goes through Color.parseColor and is dropped if rejected, so
     * ["#FF0000", "nope"] gives one colour and a missing key gives an empty list.
     */
    public final List<ColorWrapper> backgroundColors;
    public final float rotation;
    /**
     * Read with integer, so a fractional border_thickness such as 1.5 gives 0.
     */
    public final int borderThickness;
    /**
     * Null when custom_payload is missing; a JSON string is kept as its text and a number as its
     * written form.
     */
    public final String customPayload;
    /**
     * False when is_clickable is missing or not a boolean.
     */
    public final boolean isClickable;

    public ImageLayer(float x, float y, float width, float height, int cornerRadius, String imageUrl, String actionUrl, ColorWrapper borderColor, List<ColorWrapper> backgroundColors, float rotation, int borderThickness, String customPayload, boolean isClickable) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.cornerRadius = cornerRadius;
        this.imageUrl = imageUrl;
        this.actionUrl = actionUrl;
        this.borderColor = borderColor;
        this.backgroundColors = backgroundColors;
        this.rotation = rotation;
        this.borderThickness = borderThickness;
        this.customPayload = customPayload;
        this.isClickable = isClickable;
    }

    @Override
    public StoryComponent toStoryComponent(PeltedorLayerItem peltedorLayerItem) {
        // The component carries only the item's layerId and the Image type.
        return new StoryComponent(peltedorLayerItem.layerId, StoryComponentType.Image);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageLayer)) {
            return false;
        }
        ImageLayer that = (ImageLayer) other;
        // backgroundColors compare element by element in order, through ColorWrapper's own equals.
        return Objects.equals(x, that.x) && Objects.equals(y, that.y) && Objects.equals(width, that.width) && Objects.equals(height, that.height) && Objects.equals(cornerRadius, that.cornerRadius) && Objects.equals(imageUrl, that.imageUrl) && Objects.equals(actionUrl, that.actionUrl) && Objects.equals(borderColor, that.borderColor) && Objects.equals(backgroundColors, that.backgroundColors) && Objects.equals(rotation, that.rotation) && Objects.equals(borderThickness, that.borderThickness) && Objects.equals(customPayload, that.customPayload) && Objects.equals(isClickable, that.isClickable);
    }

    @Override
    public int hashCode() {
        // Hashes the same thirteen fields as equals, so equal images hash alike.
        return Objects.hash(x, y, width, height, cornerRadius, imageUrl, actionUrl, borderColor, backgroundColors, rotation, borderThickness, customPayload, isClickable);
    }

    @Override
    public String toString() {
        return "ImageLayer(x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + ", cornerRadius=" + cornerRadius + ", imageUrl=" + imageUrl + ", actionUrl=" + actionUrl + ", borderColor=" + borderColor + ", backgroundColors=" + backgroundColors + ", rotation=" + rotation + ", borderThickness=" + borderThickness + ", customPayload=" + customPayload + ", isClickable=" + isClickable + ")";
    }

    public static final class Serializer implements DeserializationStrategy<ImageLayer> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public SerialDescriptor getDescriptor() {
            return LayerJson.descriptor("ImageLayer");
        }

        @Override
        public ImageLayer deserialize(Decoder decoder) {
            // Throws unless the decoder is a JsonDecoder and the entry is a JSON object; within
            // it, missing keys take defaults.
            JsonObject o = LayerJson.object(decoder);
            return new ImageLayer(
                LayerJson.flt(o, "x", 0f),
                LayerJson.flt(o, "y", 0f),
                LayerJson.flt(o, "w", 0f),
                LayerJson.flt(o, "h", 0f),
                LayerJson.integer(o, "corner_radius", 0),
                LayerJson.optStr(o, "image_url"),
                LayerJson.optStr(o, "outlink"),
                LayerJson.color(o, "border_color"),
                LayerJson.colors(o, "background_colors"),
                LayerJson.flt(o, "rotation", 0f),
                LayerJson.integer(o, "border_thickness", 0),
                LayerJson.optStr(o, "custom_payload"),
                LayerJson.bool(o, "is_clickable"));
        }
    }
}
