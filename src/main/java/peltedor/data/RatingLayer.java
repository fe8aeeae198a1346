/*
 * Holds one emoji-slider rating layer, with its title, emoji, rating count and average rating, as
 * immutable public fields built from a JSON layer entry. Serializer.deserialize reads each key
 * through the LayerJson helpers in constructor order. equals, hashCode and toString all cover the
 * same 18 fields. toStoryComponent maps the layer to a StoryComponent of type Rating that keeps
 * only the layer item's id.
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
 * An emoji slider rating with its count and average. Read from a layer_data entry; keys are the field names in snake case
 * (width and height as w and h, actionUrl as outlink).
 */
public final class RatingLayer extends PeltedorLayer {
    public final String title;
    public final String theme;
    public final float x;
    public final float y;
    public final String emojiCode;
    public final int ratingCount;
    /**
     * averageRating is an int read with integer, so it holds whole numbers only; a JSON value is
     * not kept here as a fraction.
     */
    public final int averageRating;
    /**
     * Unlike the poll, quiz and promo-code layers, this class stores width but no height; width is
     * read from key w.
     */
    public final float width;
    public final float rotation;
    public final boolean isResultShown;
    public final ColorWrapper backgroundColor;
    public final ColorWrapper titleColor;
    public final ColorWrapper sliderColor;
    public final ColorWrapper sliderBackgroundColor;
    public final ColorWrapper borderColor;
    /**
     * customPayload comes before the two style flags in the parameter list, so the read order in
     * deserialize must keep it there.
     */
    public final String customPayload;
    public final boolean isBold;
    public final boolean isItalic;

    /**
     * Stores every argument without checks. The five adjacent ColorWrapper parameters share one
     * type, so a mismatched read order would still compile.
     */
    public RatingLayer(String title, String theme, float x, float y, String emojiCode, int ratingCount, int averageRating, float width, float rotation, boolean isResultShown, ColorWrapper backgroundColor, ColorWrapper titleColor, ColorWrapper sliderColor, ColorWrapper sliderBackgroundColor, ColorWrapper borderColor, String customPayload, boolean isBold, boolean isItalic) {
        this.title = title;
        this.theme = theme;
        this.x = x;
        this.y = y;
        this.emojiCode = emojiCode;
        this.ratingCount = ratingCount;
        this.averageRating = averageRating;
        this.width = width;
        this.rotation = rotation;
        this.isResultShown = isResultShown;
        this.backgroundColor = backgroundColor;
        this.titleColor = titleColor;
        this.sliderColor = sliderColor;
        this.sliderBackgroundColor = sliderBackgroundColor;
        this.borderColor = borderColor;
        this.customPayload = customPayload;
        this.isBold = isBold;
        this.isItalic = isItalic;
    }

    /**
     * Only the layer item's id and the Rating type reach the StoryComponent.
     */
    @Override
    public StoryComponent toStoryComponent(PeltedorLayerItem peltedorLayerItem) {
        return new StoryComponent(peltedorLayerItem.layerId, StoryComponentType.Rating);
    }

    /**
     * Boxed floats compare by bit pattern, so an x of 0.0f against -0.0f makes two ratings
     * unequal, while NaN matches NaN.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RatingLayer)) {
            return false;
        }
        RatingLayer that = (RatingLayer) other;
        return Objects.equals(title, that.title) && Objects.equals(theme, that.theme) && Objects.equals(x, that.x) && Objects.equals(y, that.y) && Objects.equals(emojiCode, that.emojiCode) && Objects.equals(ratingCount, that.ratingCount) && Objects.equals(averageRating, that.averageRating) && Objects.equals(width, that.width) && Objects.equals(rotation, that.rotation) && Objects.equals(isResultShown, that.isResultShown) && Objects.equals(backgroundColor, that.backgroundColor) && Objects.equals(titleColor, that.titleColor) && Objects.equals(sliderColor, that.sliderColor) && Objects.equals(sliderBackgroundColor, that.sliderBackgroundColor) && Objects.equals(borderColor, that.borderColor) && Objects.equals(customPayload, that.customPayload) && Objects.equals(isBold, that.isBold) && Objects.equals(isItalic, that.isItalic);
    }

    /**
     * Uses the same 18 fields in the same order as equals, so equal ratings always hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(title, theme, x, y, emojiCode, ratingCount, averageRating, width, rotation, isResultShown, backgroundColor, titleColor, sliderColor, sliderBackgroundColor, borderColor, customPayload, isBold, isItalic);
    }

    @Override
    public String toString() {
        return "RatingLayer(title=" + title + ", theme=" + theme + ", x=" + x + ", y=" + y + ", emojiCode=" + emojiCode + ", ratingCount=" + ratingCount + ", averageRating=" + averageRating + ", width=" + width + ", rotation=" + rotation + ", isResultShown=" + isResultShown + ", backgroundColor=" + backgroundColor + ", titleColor=" + titleColor + ", sliderColor=" + sliderColor + ", sliderBackgroundColor=" + sliderBackgroundColor + ", borderColor=" + borderColor + ", customPayload=" + customPayload + ", isBold=" + isBold + ", isItalic=" + isItalic + ")";
    }

    /**
     * Decodes a RatingLayer from kotlinx.serialization input; it cannot encode one.
     */
    public static final class Serializer implements DeserializationStrategy<RatingLayer> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public SerialDescriptor getDescriptor() {
            return LayerJson.descriptor("RatingLayer");
        }

        @Override
        public RatingLayer deserialize(Decoder decoder) {
            // Takes the entry as one JsonObject so that each read below goes by key.
            JsonObject o = LayerJson.object(decoder);
            // Reads follow the constructor order. rating_count and average_rating use integer and
            // the floats use flt, each with 0 as its last argument; custom_payload alone uses
            // optStr, and it is read before is_bold and is_italic.
            return new RatingLayer(
                LayerJson.str(o, "title"),
                LayerJson.str(o, "theme"),
                LayerJson.flt(o, "x", 0f),
                LayerJson.flt(o, "y", 0f),
                LayerJson.str(o, "emoji_code"),
                LayerJson.integer(o, "rating_count", 0),
                LayerJson.integer(o, "average_rating", 0),
                LayerJson.flt(o, "w", 0f),
                LayerJson.flt(o, "rotation", 0f),
                LayerJson.bool(o, "is_result_shown"),
                LayerJson.color(o, "background_color"),
                LayerJson.color(o, "title_color"),
                LayerJson.color(o, "slider_color"),
                LayerJson.color(o, "slider_background_color"),
                LayerJson.color(o, "border_color"),
                LayerJson.optStr(o, "custom_payload"),
                LayerJson.bool(o, "is_bold"),
                LayerJson.bool(o, "is_italic"));
        }
    }
}
