/*
 * Holds a row of reaction emoji codes read from one layer_data JSON object and reports it as an
 * Emoji component. Its Serializer reads the keys through LayerJson with defaults for missing
 * values. equals, hashCode and toString cover all six fields.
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
 * A row of emoji the viewer can react with. Read from a layer_data entry; keys are the field names in snake case
 * (width and height as w and h, actionUrl as outlink).
 */
public final class EmojiLayer extends PeltedorLayer {
    /**
     * Empty when emoji_codes is missing or not an array; items that are JSON null or not
     * primitives are dropped, so ["x", null, 3] gives ["x", "3"].
     */
    public final List<String> emojiCodes;
    public final ColorWrapper backgroundColor;
    public final String actionUrl;
    /**
     * Null when "w" is missing or not a number; height behaves the same with "h".
     */
    public final Float width;
    public final Float height;
    public final float rotation;

    public EmojiLayer(List<String> emojiCodes, ColorWrapper backgroundColor, String actionUrl, Float width, Float height, float rotation) {
        this.emojiCodes = emojiCodes;
        this.backgroundColor = backgroundColor;
        this.actionUrl = actionUrl;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    @Override
    public StoryComponent toStoryComponent(PeltedorLayerItem peltedorLayerItem) {
        // Only the item's layerId and the Emoji type reach the component; the codes are not
        // passed.
        return new StoryComponent(peltedorLayerItem.layerId, StoryComponentType.Emoji);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmojiLayer)) {
            return false;
        }
        EmojiLayer that = (EmojiLayer) other;
        // emojiCodes compare with List.equals, so the same codes in another order make the layers
        // unequal.
        return Objects.equals(emojiCodes, that.emojiCodes) && Objects.equals(backgroundColor, that.backgroundColor) && Objects.equals(actionUrl, that.actionUrl) && Objects.equals(width, that.width) && Objects.equals(height, that.height) && Objects.equals(rotation, that.rotation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(emojiCodes, backgroundColor, actionUrl, width, height, rotation);
    }

    @Override
    public String toString() {
        return "EmojiLayer(emojiCodes=" + emojiCodes + ", backgroundColor=" + backgroundColor + ", actionUrl=" + actionUrl + ", width=" + width + ", height=" + height + ", rotation=" + rotation + ")";
    }

    public static final class Serializer implements DeserializationStrategy<EmojiLayer> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public SerialDescriptor getDescriptor() {
            return LayerJson.descriptor("EmojiLayer");
        }

        @Override
        public EmojiLayer deserialize(Decoder decoder) {
            JsonObject o = LayerJson.object(decoder);
            // Throws unless the decoder is a JsonDecoder and the entry is a JSON object; a missing
            // outlink leaves actionUrl null.
            return new EmojiLayer(
                LayerJson.strings(o, "emoji_codes"),
                LayerJson.color(o, "background_color"),
                LayerJson.optStr(o, "outlink"),
                LayerJson.optFlt(o, "w"),
                LayerJson.optFlt(o, "h"),
                LayerJson.flt(o, "rotation", 0f));
        }
    }
}
