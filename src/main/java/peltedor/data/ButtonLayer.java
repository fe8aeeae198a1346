/*
 * Holds a tappable text button read from one layer_data JSON object and reports it as a
 * ButtonAction component. The nested Serializer turns the decoder's JSON object into the
 * constructor's arguments through LayerJson, which gives a default for each missing or unreadable
 * key. toStoryComponent passes on only the item's layerId. equals, hashCode and toString cover all
 * sixteen fields in the same order, so two buttons decoded from identical JSON compare equal.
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
 * A button with a text that opens actionUrl when tapped. Read from a layer_data entry; keys are the field names in snake case
 * (width and height as w and h, actionUrl as outlink).
 */
public final class ButtonLayer extends PeltedorLayer {
    public final float x;
    public final float y;
    public final String buttonText;
    /**
     * Null when "w" is missing or not a number, unlike x and y, which fall back to 0; height
     * behaves the same with "h".
     */
    public final Float width;
    public final Float height;
    /**
     * Read with integer, so a fractional text_size such as 12.5, or one beyond the int range,
     * gives 0 rather than being rounded.
     */
    public final int textSize;
    /**
     * White when text_color is missing or Color.parseColor rejects it; backgroundColor and
     * borderColor fall back the same way.
     */
    public final ColorWrapper textColor;
    public final int textAlignment;
    public final ColorWrapper backgroundColor;
    public final ColorWrapper borderColor;
    public final int borderThickness;
    public final int cornerRadius;
    public final float rotation;
    /**
     * Null when outlink is absent, so a button can be built without any link.
     */
    public final String actionUrl;
    public final boolean isBold;
    public final boolean isItalic;

    public ButtonLayer(float x, float y, String buttonText, Float width, Float height, int textSize, ColorWrapper textColor, int textAlignment, ColorWrapper backgroundColor, ColorWrapper borderColor, int borderThickness, int cornerRadius, float rotation, String actionUrl, boolean isBold, boolean isItalic) {
        this.x = x;
        this.y = y;
        this.buttonText = buttonText;
        this.width = width;
        this.height = height;
        this.textSize = textSize;
        this.textColor = textColor;
        this.textAlignment = textAlignment;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.borderThickness = borderThickness;
        this.cornerRadius = cornerRadius;
        this.rotation = rotation;
        this.actionUrl = actionUrl;
        this.isBold = isBold;
        this.isItalic = isItalic;
    }

    @Override
    public StoryComponent toStoryComponent(PeltedorLayerItem peltedorLayerItem) {
        // None of the layer's own fields go into the component; only the item's layerId and the
        // fixed ButtonAction type identify it.
        return new StoryComponent(peltedorLayerItem.layerId, StoryComponentType.ButtonAction);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ButtonLayer)) {
            return false;
        }
        ButtonLayer that = (ButtonLayer) other;
        // Objects.equals boxes each primitive, so floats compare as Float.equals does: NaN equals
        // NaN, while 0.0 and -0.0 differ.
        return Objects.equals(x, that.x) && Objects.equals(y, that.y) && Objects.equals(buttonText, that.buttonText) && Objects.equals(width, that.width) && Objects.equals(height, that.height) && Objects.equals(textSize, that.textSize) && Objects.equals(textColor, that.textColor) && Objects.equals(textAlignment, that.textAlignment) && Objects.equals(backgroundColor, that.backgroundColor) && Objects.equals(borderColor, that.borderColor) && Objects.equals(borderThickness, that.borderThickness) && Objects.equals(cornerRadius, that.cornerRadius) && Objects.equals(rotation, that.rotation) && Objects.equals(actionUrl, that.actionUrl) && Objects.equals(isBold, that.isBold) && Objects.equals(isItalic, that.isItalic);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, so equal buttons give equal hashes.
        return Objects.hash(x, y, buttonText, width, height, textSize, textColor, textAlignment, backgroundColor, borderColor, borderThickness, cornerRadius, rotation, actionUrl, isBold, isItalic);
    }

    @Override
    public String toString() {
        return "ButtonLayer(x=" + x + ", y=" + y + ", buttonText=" + buttonText + ", width=" + width + ", height=" + height + ", textSize=" + textSize + ", textColor=" + textColor + ", textAlignment=" + textAlignment + ", backgroundColor=" + backgroundColor + ", borderColor=" + borderColor + ", borderThickness=" + borderThickness + ", cornerRadius=" + cornerRadius + ", rotation=" + rotation + ", actionUrl=" + actionUrl + ", isBold=" + isBold + ", isItalic=" + isItalic + ")";
    }

    public static final class Serializer implements DeserializationStrategy<ButtonLayer> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public SerialDescriptor getDescriptor() {
            // The descriptor names the class but lists no elements; deserialize reads the JSON
            // tree itself instead of going element by element.
            return LayerJson.descriptor("ButtonLayer");
        }

        @Override
        public ButtonLayer deserialize(Decoder decoder) {
            // Throws unless the decoder is a JsonDecoder and the entry is a JSON object; only keys
            // inside the object fall back to defaults.
            JsonObject o = LayerJson.object(decoder);
            // Keys are looked up by name, so their order in the JSON does not matter and keys not
            // named here are ignored.
            return new ButtonLayer(
                LayerJson.flt(o, "x", 0f),
                LayerJson.flt(o, "y", 0f),
                LayerJson.str(o, "button_text"),
                LayerJson.optFlt(o, "w"),
                LayerJson.optFlt(o, "h"),
                LayerJson.integer(o, "text_size", 0),
                LayerJson.color(o, "text_color"),
                LayerJson.integer(o, "text_alignment", 0),
                LayerJson.color(o, "background_color"),
                LayerJson.color(o, "border_color"),
                LayerJson.integer(o, "border_thickness", 0),
                LayerJson.integer(o, "corner_radius", 0),
                LayerJson.flt(o, "rotation", 0f),
                LayerJson.optStr(o, "outlink"),
                LayerJson.bool(o, "is_bold"),
                LayerJson.bool(o, "is_italic"));
        }
    }
}
