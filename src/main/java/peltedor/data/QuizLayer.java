/*
 * Holds one quiz layer, with its question, option texts, per-option vote counts and the index of
 * the right answer, as immutable public fields built from a JSON layer entry.
 * Serializer.deserialize reads each key through the LayerJson helpers and passes the values in
 * constructor order; strings and ints read the two list fields. equals, hashCode and toString
 * cover all 29 fields, the lists included. toStoryComponent maps the layer to a StoryComponent of
 * type Quiz that carries only the layer item's id.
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
 * A quiz question with its options, vote counts and right answer. Read from a layer_data entry; keys are the field names in snake case
 * (width and height as w and h, actionUrl as outlink).
 */
public final class QuizLayer extends PeltedorLayer {
    public final String theme;
    public final float x;
    public final float y;
    public final float width;
    public final float height;
    public final float rotation;
    public final String quizText;
    /**
     * The constructor keeps the list objects it is given, so if a caller later changes a list,
     * this layer's equals and hashCode change with it.
     */
    public final List<String> quizOptionTexts;
    /**
     * Votes are stored per option in a separate list. No check here ties its length to
     * quizOptionTexts, so code that walks both lists together must guard against a length
     * mismatch.
     */
    public final List<Integer> quizOptionVoteCounts;
    /**
     * rightAnswerIndex is boxed and read with optInt, so it may be null. Nothing here keeps it
     * within the bounds of the option lists; for example, an index of 3 with three options would
     * point past the end.
     */
    public final Integer rightAnswerIndex;
    /**
     * textSize is a plain int read with 0 as its last argument, unlike the boxed rightAnswerIndex
     * above.
     */
    public final int textSize;
    public final float textScale;
    public final boolean isResultShown;
    /**
     * Eleven ColorWrapper fields follow, each read from the snake-case key of its name.
     */
    public final ColorWrapper quizTextColor;
    public final ColorWrapper quizBackgroundColor;
    public final ColorWrapper optionTextColor;
    public final ColorWrapper optionBackgroundColor;
    public final ColorWrapper borderColor;
    public final ColorWrapper rightAnswerColor;
    public final ColorWrapper wrongAnswerColor;
    public final ColorWrapper percentageBarColor;
    public final ColorWrapper percentageTextColor;
    public final ColorWrapper selectedOptionColor;
    public final ColorWrapper iconColor;
    public final boolean isTitleBold;
    public final boolean isTitleItalic;
    public final boolean isOptionBold;
    public final boolean isOptionItalic;
    /**
     * The only string in the quiz read with optStr; the other strings use str.
     */
    public final String customPayload;

    /**
     * Assigns all 29 arguments with no validation. Eleven consecutive ColorWrapper parameters mean
     * a reordered read in deserialize still compiles, so the read order must match this list
     * exactly.
     */
    public QuizLayer(String theme, float x, float y, float width, float height, float rotation, String quizText, List<String> quizOptionTexts, List<Integer> quizOptionVoteCounts, Integer rightAnswerIndex, int textSize, float textScale, boolean isResultShown, ColorWrapper quizTextColor, ColorWrapper quizBackgroundColor, ColorWrapper optionTextColor, ColorWrapper optionBackgroundColor, ColorWrapper borderColor, ColorWrapper rightAnswerColor, ColorWrapper wrongAnswerColor, ColorWrapper percentageBarColor, ColorWrapper percentageTextColor, ColorWrapper selectedOptionColor, ColorWrapper iconColor, boolean isTitleBold, boolean isTitleItalic, boolean isOptionBold, boolean isOptionItalic, String customPayload) {
        this.theme = theme;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.quizText = quizText;
        this.quizOptionTexts = quizOptionTexts;
        this.quizOptionVoteCounts = quizOptionVoteCounts;
        this.rightAnswerIndex = rightAnswerIndex;
        this.textSize = textSize;
        this.textScale = textScale;
        this.isResultShown = isResultShown;
        this.quizTextColor = quizTextColor;
        this.quizBackgroundColor = quizBackgroundColor;
        this.optionTextColor = optionTextColor;
        this.optionBackgroundColor = optionBackgroundColor;
        this.borderColor = borderColor;
        this.rightAnswerColor = rightAnswerColor;
        this.wrongAnswerColor = wrongAnswerColor;
        this.percentageBarColor = percentageBarColor;
        this.percentageTextColor = percentageTextColor;
        this.selectedOptionColor = selectedOptionColor;
        this.iconColor = iconColor;
        this.isTitleBold = isTitleBold;
        this.isTitleItalic = isTitleItalic;
        this.isOptionBold = isOptionBold;
        this.isOptionItalic = isOptionItalic;
        this.customPayload = customPayload;
    }

    /**
     * Maps the layer to a Quiz StoryComponent using only peltedorLayerItem.layerId; questions,
     * answers and counts stay on this object.
     */
    @Override
    public StoryComponent toStoryComponent(PeltedorLayerItem peltedorLayerItem) {
        return new StoryComponent(peltedorLayerItem.layerId, StoryComponentType.Quiz);
    }

    /**
     * Lists compare element by element in order, so options ["A","B"] and ["B","A"] make two
     * quizzes unequal. Boxed floats compare by bit pattern, so 0.0f differs from -0.0f.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof rejects null and every other layer type, so a QuizLayer never equals a
        // PollLayer, even one with matching shared fields.
        if (!(other instanceof QuizLayer)) {
            return false;
        }
        QuizLayer that = (QuizLayer) other;
        return Objects.equals(theme, that.theme) && Objects.equals(x, that.x) && Objects.equals(y, that.y) && Objects.equals(width, that.width) && Objects.equals(height, that.height) && Objects.equals(rotation, that.rotation) && Objects.equals(quizText, that.quizText) && Objects.equals(quizOptionTexts, that.quizOptionTexts) && Objects.equals(quizOptionVoteCounts, that.quizOptionVoteCounts) && Objects.equals(rightAnswerIndex, that.rightAnswerIndex) && Objects.equals(textSize, that.textSize) && Objects.equals(textScale, that.textScale) && Objects.equals(isResultShown, that.isResultShown) && Objects.equals(quizTextColor, that.quizTextColor) && Objects.equals(quizBackgroundColor, that.quizBackgroundColor) && Objects.equals(optionTextColor, that.optionTextColor) && Objects.equals(optionBackgroundColor, that.optionBackgroundColor) && Objects.equals(borderColor, that.borderColor) && Objects.equals(rightAnswerColor, that.rightAnswerColor) && Objects.equals(wrongAnswerColor, that.wrongAnswerColor) && Objects.equals(percentageBarColor, that.percentageBarColor) && Objects.equals(percentageTextColor, that.percentageTextColor) && Objects.equals(selectedOptionColor, that.selectedOptionColor) && Objects.equals(iconColor, that.iconColor) && Objects.equals(isTitleBold, that.isTitleBold) && Objects.equals(isTitleItalic, that.isTitleItalic) && Objects.equals(isOptionBold, that.isOptionBold) && Objects.equals(isOptionItalic, that.isOptionItalic) && Objects.equals(customPayload, that.customPayload);
    }

    /**
     * Objects.hash takes the list hash codes, which depend on element order, together with the
     * other 27 fields in equals order, so equal quizzes hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(theme, x, y, width, height, rotation, quizText, quizOptionTexts, quizOptionVoteCounts, rightAnswerIndex, textSize, textScale, isResultShown, quizTextColor, quizBackgroundColor, optionTextColor, optionBackgroundColor, borderColor, rightAnswerColor, wrongAnswerColor, percentageBarColor, percentageTextColor, selectedOptionColor, iconColor, isTitleBold, isTitleItalic, isOptionBold, isOptionItalic, customPayload);
    }

    /**
     * The lists print through their own toString, which shows elements in brackets, e.g.
     * quizOptionTexts=[A, B].
     */
    @Override
    public String toString() {
        return "QuizLayer(theme=" + theme + ", x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + ", rotation=" + rotation + ", quizText=" + quizText + ", quizOptionTexts=" + quizOptionTexts + ", quizOptionVoteCounts=" + quizOptionVoteCounts + ", rightAnswerIndex=" + rightAnswerIndex + ", textSize=" + textSize + ", textScale=" + textScale + ", isResultShown=" + isResultShown + ", quizTextColor=" + quizTextColor + ", quizBackgroundColor=" + quizBackgroundColor + ", optionTextColor=" + optionTextColor + ", optionBackgroundColor=" + optionBackgroundColor + ", borderColor=" + borderColor + ", rightAnswerColor=" + rightAnswerColor + ", wrongAnswerColor=" + wrongAnswerColor + ", percentageBarColor=" + percentageBarColor + ", percentageTextColor=" + percentageTextColor + ", selectedOptionColor=" + selectedOptionColor + ", iconColor=" + iconColor + ", isTitleBold=" + isTitleBold + ", isTitleItalic=" + isTitleItalic + ", isOptionBold=" + isOptionBold + ", isOptionItalic=" + isOptionItalic + ", customPayload=" + customPayload + ")";
    }

    /**
     * Decodes a QuizLayer from kotlinx.serialization input; it does not encode.
     */
    public static final class Serializer implements DeserializationStrategy<QuizLayer> {
        /**
         * The serializer has no fields, so one shared instance serves every call.
         */
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public SerialDescriptor getDescriptor() {
            // LayerJson builds the descriptor from the name QuizLayer.
            return LayerJson.descriptor("QuizLayer");
        }

        @Override
        public QuizLayer deserialize(Decoder decoder) {
            // The whole entry is taken as a JsonObject, so fields are found by key rather than by
            // their order in the JSON.
            JsonObject o = LayerJson.object(decoder);
            // Reads follow the constructor order. quiz_option_texts uses strings,
            // quiz_option_vote_counts uses ints, right_answer_index uses optInt and custom_payload
            // uses optStr; every integer and flt call passes 0 as its last argument.
            return new QuizLayer(
                LayerJson.str(o, "theme"),
                LayerJson.flt(o, "x", 0f),
                LayerJson.flt(o, "y", 0f),
                LayerJson.flt(o, "w", 0f),
                LayerJson.flt(o, "h", 0f),
                LayerJson.flt(o, "rotation", 0f),
                LayerJson.str(o, "quiz_text"),
                LayerJson.strings(o, "quiz_option_texts"),
                LayerJson.ints(o, "quiz_option_vote_counts"),
                LayerJson.optInt(o, "right_answer_index"),
                LayerJson.integer(o, "text_size", 0),
                LayerJson.flt(o, "text_scale", 0f),
                LayerJson.bool(o, "is_result_shown"),
                LayerJson.color(o, "quiz_text_color"),
                LayerJson.color(o, "quiz_background_color"),
                LayerJson.color(o, "option_text_color"),
                LayerJson.color(o, "option_background_color"),
                LayerJson.color(o, "border_color"),
                LayerJson.color(o, "right_answer_color"),
                LayerJson.color(o, "wrong_answer_color"),
                LayerJson.color(o, "percentage_bar_color"),
                LayerJson.color(o, "percentage_text_color"),
                LayerJson.color(o, "selected_option_color"),
                LayerJson.color(o, "icon_color"),
                LayerJson.bool(o, "is_title_bold"),
                LayerJson.bool(o, "is_title_italic"),
                LayerJson.bool(o, "is_option_bold"),
                LayerJson.bool(o, "is_option_italic"),
                LayerJson.optStr(o, "custom_payload"));
        }
    }
}
