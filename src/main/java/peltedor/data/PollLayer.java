/*
 * Holds one two-option poll layer as immutable public fields and builds it from a JSON layer
 * entry. Serializer.deserialize gets the entry as a JsonObject, reads each key through the
 * LayerJson helpers and passes the values positionally to the constructor, so the read order there
 * must follow the parameter order. equals, hashCode and toString all cover the same 26 fields in
 * the same order, which gives the class value semantics. toStoryComponent reduces the layer to a
 * StoryComponent of type Poll, keyed only by the layer item's id.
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
 * A two-option poll with its vote counts. Read from a layer_data entry; keys are the field names in snake case
 * (width and height as w and h, actionUrl as outlink).
 */
public final class PollLayer extends PeltedorLayer {
    /**
     * The vote counts are final like every field here, so a changed count needs a new PollLayer
     * rather than an update to this one.
     */
    public final int leftVoteCount;
    public final int rightVoteCount;
    public final String theme;
    public final float x;
    public final float y;
    public final float width;
    public final float height;
    public final String leftOptionText;
    public final String rightOptionText;
    public final String pollText;
    public final float rotation;
    public final int textSize;
    public final float textScale;
    /**
     * isResultShown and the four style flags below come from LayerJson.bool, which, unlike the
     * numeric reads, is given no default argument.
     */
    public final boolean isResultShown;
    /**
     * The seven colors are compared with Objects.equals, so ColorWrapper's own equals decides
     * layer equality, and two null colors count as equal.
     */
    public final ColorWrapper pollTextColor;
    public final ColorWrapper pollBackgroundColor;
    public final ColorWrapper optionTextColor;
    public final ColorWrapper optionBackgroundColor;
    public final ColorWrapper borderColor;
    public final ColorWrapper leftResultColor;
    public final ColorWrapper rightResultColor;
    public final boolean isTitleBold;
    public final boolean isTitleItalic;
    public final boolean isOptionBold;
    public final boolean isOptionItalic;
    /**
     * This is the only string in the poll read with optStr rather than str; within this class it
     * is used only for equality, hashing and printing.
     */
    public final String customPayload;

    /**
     * Stores every argument as given, with no checks or copies. Serializer.deserialize must list
     * its values in exactly this order: many neighbouring parameters share a type (seven
     * ColorWrappers, several floats and booleans), so a swapped pair would still compile.
     */
    public PollLayer(int leftVoteCount, int rightVoteCount, String theme, float x, float y, float width, float height, String leftOptionText, String rightOptionText, String pollText, float rotation, int textSize, float textScale, boolean isResultShown, ColorWrapper pollTextColor, ColorWrapper pollBackgroundColor, ColorWrapper optionTextColor, ColorWrapper optionBackgroundColor, ColorWrapper borderColor, ColorWrapper leftResultColor, ColorWrapper rightResultColor, boolean isTitleBold, boolean isTitleItalic, boolean isOptionBold, boolean isOptionItalic, String customPayload) {
        this.leftVoteCount = leftVoteCount;
        this.rightVoteCount = rightVoteCount;
        this.theme = theme;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.leftOptionText = leftOptionText;
        this.rightOptionText = rightOptionText;
        this.pollText = pollText;
        this.rotation = rotation;
        this.textSize = textSize;
        this.textScale = textScale;
        this.isResultShown = isResultShown;
        this.pollTextColor = pollTextColor;
        this.pollBackgroundColor = pollBackgroundColor;
        this.optionTextColor = optionTextColor;
        this.optionBackgroundColor = optionBackgroundColor;
        this.borderColor = borderColor;
        this.leftResultColor = leftResultColor;
        this.rightResultColor = rightResultColor;
        this.isTitleBold = isTitleBold;
        this.isTitleItalic = isTitleItalic;
        this.isOptionBold = isOptionBold;
        this.isOptionItalic = isOptionItalic;
        this.customPayload = customPayload;
    }

    /**
     * Keeps only the layer item's id and the fixed Poll type; the poll's texts, counts and colors
     * are not carried into the StoryComponent.
     */
    @Override
    public StoryComponent toStoryComponent(PeltedorLayerItem peltedorLayerItem) {
        return new StoryComponent(peltedorLayerItem.layerId, StoryComponentType.Poll);
    }

    /**
     * Primitive fields are boxed for Objects.equals, so floats compare by bit pattern: 0.0f and
     * -0.0f differ, while two NaN values match. For example, an x of 0.0f against -0.0f makes two
     * otherwise identical polls unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(other instanceof PollLayer)) {
            return false;
        }
        PollLayer that = (PollLayer) other;
        return Objects.equals(leftVoteCount, that.leftVoteCount) && Objects.equals(rightVoteCount, that.rightVoteCount) && Objects.equals(theme, that.theme) && Objects.equals(x, that.x) && Objects.equals(y, that.y) && Objects.equals(width, that.width) && Objects.equals(height, that.height) && Objects.equals(leftOptionText, that.leftOptionText) && Objects.equals(rightOptionText, that.rightOptionText) && Objects.equals(pollText, that.pollText) && Objects.equals(rotation, that.rotation) && Objects.equals(textSize, that.textSize) && Objects.equals(textScale, that.textScale) && Objects.equals(isResultShown, that.isResultShown) && Objects.equals(pollTextColor, that.pollTextColor) && Objects.equals(pollBackgroundColor, that.pollBackgroundColor) && Objects.equals(optionTextColor, that.optionTextColor) && Objects.equals(optionBackgroundColor, that.optionBackgroundColor) && Objects.equals(borderColor, that.borderColor) && Objects.equals(leftResultColor, that.leftResultColor) && Objects.equals(rightResultColor, that.rightResultColor) && Objects.equals(isTitleBold, that.isTitleBold) && Objects.equals(isTitleItalic, that.isTitleItalic) && Objects.equals(isOptionBold, that.isOptionBold) && Objects.equals(isOptionItalic, that.isOptionItalic) && Objects.equals(customPayload, that.customPayload);
    }

    /**
     * Objects.hash boxes the same 26 fields, in the same order as equals, and folds them as 31 *
     * result + element hash, starting from 1, with a null adding 0. Equal polls therefore always
     * hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(leftVoteCount, rightVoteCount, theme, x, y, width, height, leftOptionText, rightOptionText, pollText, rotation, textSize, textScale, isResultShown, pollTextColor, pollBackgroundColor, optionTextColor, optionBackgroundColor, borderColor, leftResultColor, rightResultColor, isTitleBold, isTitleItalic, isOptionBold, isOptionItalic, customPayload);
    }

    /**
     * Prints every field by name in declaration order; colors appear through ColorWrapper's own
     * toString.
     */
    @Override
    public String toString() {
        return "PollLayer(leftVoteCount=" + leftVoteCount + ", rightVoteCount=" + rightVoteCount + ", theme=" + theme + ", x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + ", leftOptionText=" + leftOptionText + ", rightOptionText=" + rightOptionText + ", pollText=" + pollText + ", rotation=" + rotation + ", textSize=" + textSize + ", textScale=" + textScale + ", isResultShown=" + isResultShown + ", pollTextColor=" + pollTextColor + ", pollBackgroundColor=" + pollBackgroundColor + ", optionTextColor=" + optionTextColor + ", optionBackgroundColor=" + optionBackgroundColor + ", borderColor=" + borderColor + ", leftResultColor=" + leftResultColor + ", rightResultColor=" + rightResultColor + ", isTitleBold=" + isTitleBold + ", isTitleItalic=" + isTitleItalic + ", isOptionBold=" + isOptionBold + ", isOptionItalic=" + isOptionItalic + ", customPayload=" + customPayload + ")";
    }

    /**
     * Reads a PollLayer from kotlinx.serialization input; it implements only
     * DeserializationStrategy, so it cannot write a layer back.
     */
    public static final class Serializer implements DeserializationStrategy<PollLayer> {
        /**
         * The serializer holds no state, so one shared instance serves every call.
         */
        public static final Serializer INSTANCE = new Serializer();

        /**
         * The descriptor comes from LayerJson under the name PollLayer; each other layer type
         * passes its own name.
         */
        @Override
        public SerialDescriptor getDescriptor() {
            return LayerJson.descriptor("PollLayer");
        }

        @Override
        public PollLayer deserialize(Decoder decoder) {
            // Gets the whole entry as a JsonObject first, so each field below is picked out by key
            // rather than by its position in the JSON text.
            JsonObject o = LayerJson.object(decoder);
            // The arguments follow the constructor's parameters one for one. integer and flt calls
            // pass 0 as their last argument, str, bool and color calls take only the key, and
            // custom_payload alone uses optStr. For example, adding a field means adding a
            // constructor parameter, a read at the same position here, and the field in equals,
            // hashCode and toString.
            return new PollLayer(
                LayerJson.integer(o, "left_vote_count", 0),
                LayerJson.integer(o, "right_vote_count", 0),
                LayerJson.str(o, "theme"),
                LayerJson.flt(o, "x", 0f),
                LayerJson.flt(o, "y", 0f),
                LayerJson.flt(o, "w", 0f),
                LayerJson.flt(o, "h", 0f),
                LayerJson.str(o, "left_option_text"),
                LayerJson.str(o, "right_option_text"),
                LayerJson.str(o, "poll_text"),
                LayerJson.flt(o, "rotation", 0f),
                LayerJson.integer(o, "text_size", 0),
                LayerJson.flt(o, "text_scale", 0f),
                LayerJson.bool(o, "is_result_shown"),
                LayerJson.color(o, "poll_text_color"),
                LayerJson.color(o, "poll_background_color"),
                LayerJson.color(o, "option_text_color"),
                LayerJson.color(o, "option_background_color"),
                LayerJson.color(o, "border_color"),
                LayerJson.color(o, "left_result_color"),
                LayerJson.color(o, "right_result_color"),
                LayerJson.bool(o, "is_title_bold"),
                LayerJson.bool(o, "is_title_italic"),
                LayerJson.bool(o, "is_option_bold"),
                LayerJson.bool(o, "is_option_italic"),
                LayerJson.optStr(o, "custom_payload"));
        }
    }
}
