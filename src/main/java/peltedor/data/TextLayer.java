/*
 * Holds one text layer of a story as immutable values, built by the nested Serializer from a JSON
 * object. The serializer gets the object through LayerJson and reads each field from its
 * snake-case key, passing a fallback for the required numbers. equals, hashCode and toString all
 * cover the same sixteen fields in the same order.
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
 * A block of text placed on the story. Read from a layer_data entry; keys are the field names in snake case
 * (width and height as w and h, actionUrl as outlink).
 */
public final class TextLayer extends PeltedorLayer {
    public final float x;
    public final float y;
    public final float width;
    public final String text;
    /**
     * height, lineHeight, letterSpacing and maxLines are boxed types, so they can hold null, which
     * is distinct from 0.
     */
    public final Float height;
    public final Float lineHeight;
    public final Float letterSpacing;
    public final Integer maxLines;
    /**
     * textColor and textSpanColor come from LayerJson.color and are compared with their own
     * equals.
     */
    public final ColorWrapper textColor;
    public final int textSize;
    public final int textAlignment;
    public final int verticalAlignment;
    public final ColorWrapper textSpanColor;
    public final float rotation;
    public final boolean isBold;
    public final boolean isItalic;

    /**
     * Stores every argument as given, with no range or null checks.
     */
    public TextLayer(float x, float y, float width, String text, Float height, Float lineHeight, Float letterSpacing, Integer maxLines, ColorWrapper textColor, int textSize, int textAlignment, int verticalAlignment, ColorWrapper textSpanColor, float rotation, boolean isBold, boolean isItalic) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.text = text;
        this.height = height;
        this.lineHeight = lineHeight;
        this.letterSpacing = letterSpacing;
        this.maxLines = maxLines;
        this.textColor = textColor;
        this.textSize = textSize;
        this.textAlignment = textAlignment;
        this.verticalAlignment = verticalAlignment;
        this.textSpanColor = textSpanColor;
        this.rotation = rotation;
        this.isBold = isBold;
        this.isItalic = isItalic;
    }

    @Override
    public StoryComponent toStoryComponent(PeltedorLayerItem peltedorLayerItem) {
        // The component carries only the item's layer id and the Text type; none of the text or
        // styling is passed on.
        return new StoryComponent(peltedorLayerItem.layerId, StoryComponentType.Text);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextLayer)) {
            return false;
        }
        TextLayer that = (TextLayer) other;
        // Objects.equals boxes the float fields, and Float.equals compares bit patterns: two NaN
        // rotations count as equal, while 0.0f and -0.0f do not.
        return Objects.equals(x, that.x) && Objects.equals(y, that.y) && Objects.equals(width, that.width) && Objects.equals(text, that.text) && Objects.equals(height, that.height) && Objects.equals(lineHeight, that.lineHeight) && Objects.equals(letterSpacing, that.letterSpacing) && Objects.equals(maxLines, that.maxLines) && Objects.equals(textColor, that.textColor) && Objects.equals(textSize, that.textSize) && Objects.equals(textAlignment, that.textAlignment) && Objects.equals(verticalAlignment, that.verticalAlignment) && Objects.equals(textSpanColor, that.textSpanColor) && Objects.equals(rotation, that.rotation) && Objects.equals(isBold, that.isBold) && Objects.equals(isItalic, that.isItalic);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal layers get equal hashes.
        return Objects.hash(x, y, width, text, height, lineHeight, letterSpacing, maxLines, textColor, textSize, textAlignment, verticalAlignment, textSpanColor, rotation, isBold, isItalic);
    }

    @Override
    public String toString() {
        return "TextLayer(x=" + x + ", y=" + y + ", width=" + width + ", text=" + text + ", height=" + height + ", lineHeight=" + lineHeight + ", letterSpacing=" + letterSpacing + ", maxLines=" + maxLines + ", textColor=" + textColor + ", textSize=" + textSize + ", textAlignment=" + textAlignment + ", verticalAlignment=" + verticalAlignment + ", textSpanColor=" + textSpanColor + ", rotation=" + rotation + ", isBold=" + isBold + ", isItalic=" + isItalic + ")";
    }

    public static final class Serializer implements DeserializationStrategy<TextLayer> {
        /**
         * One shared instance; the strategy keeps no state between calls.
         */
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public SerialDescriptor getDescriptor() {
            // The descriptor only carries the name TextLayer; building it is left to LayerJson.
            return LayerJson.descriptor("TextLayer");
        }

        @Override
        public TextLayer deserialize(Decoder decoder) {
            // The decoder is turned into the layer_data entry's JSON object before any field is
            // read.
            JsonObject o = LayerJson.object(decoder);
            // Arguments follow the constructor order. w fills width and h fills height. x, y, w
            // and rotation pass 0f as their fallback, and the three int settings pass 0. The four
            // optional values come from the opt readers.
            return new TextLayer(
                LayerJson.flt(o, "x", 0f),
                LayerJson.flt(o, "y", 0f),
                LayerJson.flt(o, "w", 0f),
                LayerJson.str(o, "text"),
                LayerJson.optFlt(o, "h"),
                LayerJson.optFlt(o, "line_height"),
                LayerJson.optFlt(o, "letter_spacing"),
                LayerJson.optInt(o, "max_lines"),
                LayerJson.color(o, "text_color"),
                LayerJson.integer(o, "text_size", 0),
                LayerJson.integer(o, "text_alignment", 0),
                LayerJson.integer(o, "vertical_alignment", 0),
                LayerJson.color(o, "text_span_color"),
                LayerJson.flt(o, "rotation", 0f),
                LayerJson.bool(o, "is_bold"),
                LayerJson.bool(o, "is_italic"));
        }
    }
}
