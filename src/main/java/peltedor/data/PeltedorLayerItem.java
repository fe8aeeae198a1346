/*
 * Ties one decoded layer to its JSON type string, an id, optional start and end times in
 * milliseconds, and a template flag. resetLayer checks the layer's concrete type and builds a new
 * layer of that type from the old one's field values; it returns null for any type it does not
 * list. LayerItemSerializer reads a JSON object, picks the layer serializer from the "type" value,
 * takes the id from "uid" or generates one, and turns second-based times into milliseconds.
 * serialize writes the layer's own keys and then the item keys back into one object. equals and
 * hashCode cover all six fields.
 */
package peltedor.data;

import java.util.Map;
import java.util.LinkedHashMap;
import kotlinx.serialization.json.JsonEncoder;
import kotlinx.serialization.encoding.Encoder;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class PeltedorLayerItem {

    /**
     * Shared serializer instance, holding no state of its own.
     */
    public static final LayerItemSerializer serializer = new LayerItemSerializer();

    /**
     * The raw "type" string from JSON. "image" and "image_cta" both decode to ImageLayer, so this
     * field is the only place that tells them apart, and serialize writes it back unchanged.
     */
    public final String type;

    /**
     * Taken from the "uid" value, or an uppercase random UUID when "uid" is missing.
     */
    public final String layerId;

    public final PeltedorLayer layer;

    /**
     * Milliseconds, derived from a "start_time" value in seconds. It is null when the key is
     * missing or does not parse as a number.
     */
    public final Long startTime;

    /**
     * Milliseconds, derived from "end_time" in the same way. It is separate from a countdown
     * layer's own endTime field, although both use the same JSON key.
     */
    public final Long endTime;

    /**
     * True when the JSON object has a "placeholder" key with any value, including false.
     */
    public final boolean isTemplateLayer;

    /**
     * type, layerId and peltedorLayer must be non-null; the checks throw at once. The two times
     * may be null.
     */
    public PeltedorLayerItem(String type, String layerId, PeltedorLayer peltedorLayer, Long startTime, Long endTime, boolean isTemplateLayer) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(layerId, "layerId");
        Intrinsics.checkNotNullParameter(peltedorLayer, "peltedorLayer");
        this.type = type;
        this.layerId = layerId;
        this.layer = peltedorLayer;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isTemplateLayer = isTemplateLayer;
    }

    // Builds a new item holding a fresh copy of the layer; returns null for an unknown layer type.
    public final PeltedorLayerItem resetLayer() {
        PeltedorLayer peltedorLayer;
        // The instanceof chain below takes the first matching branch. Each listed branch reads the
        // source's values into locals and passes them, in order, to that type's constructor.
        PeltedorLayer sourceLayer = this.layer;
        if (sourceLayer instanceof SwipeActionLayer) {
            SwipeActionLayer swipeActionLayer = (SwipeActionLayer) sourceLayer;
            String buttonText = swipeActionLayer.buttonText;
            String swipeTheme = swipeActionLayer.swipeTheme;
            ColorWrapper textColor = swipeActionLayer.textColor;
            ColorWrapper iconColor = swipeActionLayer.iconColor;
            ColorWrapper borderColor = swipeActionLayer.borderColor;
            String actionUrl = swipeActionLayer.actionUrl;
            boolean isBold = swipeActionLayer.isBold;
            boolean isItalic = swipeActionLayer.isItalic;
            // These checks throw if the source holds null in one of these fields, so resetLayer
            // fails rather than returning a new layer. Later branches do the same for their own
            // fields.
            Intrinsics.checkNotNullParameter(buttonText, "buttonText");
            Intrinsics.checkNotNullParameter(textColor, "textColor");
            Intrinsics.checkNotNullParameter(iconColor, "iconColor");
            peltedorLayer = new SwipeActionLayer(buttonText, swipeTheme, textColor, iconColor, borderColor, actionUrl, isBold, isItalic);
        } else if (sourceLayer instanceof ButtonLayer) {
            ButtonLayer buttonLayer = (ButtonLayer) sourceLayer;
            float x = buttonLayer.x;
            float y = buttonLayer.y;
            String buttonText = buttonLayer.buttonText;
            Float width = buttonLayer.width;
            Float height = buttonLayer.height;
            int textSize = buttonLayer.textSize;
            ColorWrapper textColor = buttonLayer.textColor;
            int textAlignment = buttonLayer.textAlignment;
            ColorWrapper backgroundColor = buttonLayer.backgroundColor;
            ColorWrapper borderColor = buttonLayer.borderColor;
            int borderThickness = buttonLayer.borderThickness;
            int cornerRadius = buttonLayer.cornerRadius;
            float rotation = buttonLayer.rotation;
            String actionUrl = buttonLayer.actionUrl;
            boolean isBold = buttonLayer.isBold;
            boolean isItalic = buttonLayer.isItalic;
            Intrinsics.checkNotNullParameter(buttonText, "buttonText");
            Intrinsics.checkNotNullParameter(textColor, "textColor");
            Intrinsics.checkNotNullParameter(backgroundColor, "backgroundColor");
            Intrinsics.checkNotNullParameter(borderColor, "borderColor");
            // Locals are passed in the same order they were read, and that order must match the
            // constructor's parameter order. A swapped pair of same-typed values, such as x and y
            // or the width and height Floats, still compiles.
            peltedorLayer = new ButtonLayer(x, y, buttonText, width, height, textSize, textColor, textAlignment, backgroundColor, borderColor, borderThickness, cornerRadius, rotation, actionUrl, isBold, isItalic);
        } else if (sourceLayer instanceof TextLayer) {
            TextLayer textLayer = (TextLayer) sourceLayer;
            float x = textLayer.x;
            float y = textLayer.y;
            float width = textLayer.width;
            String text = textLayer.text;
            Float height = textLayer.height;
            Float lineHeight = textLayer.lineHeight;
            Float letterSpacing = textLayer.letterSpacing;
            Integer maxLines = textLayer.maxLines;
            ColorWrapper textColor = textLayer.textColor;
            int textSize = textLayer.textSize;
            int textAlignment = textLayer.textAlignment;
            int verticalAlignment = textLayer.verticalAlignment;
            ColorWrapper textSpanColor = textLayer.textSpanColor;
            float rotation = textLayer.rotation;
            boolean isBold = textLayer.isBold;
            boolean isItalic = textLayer.isItalic;
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(textColor, "textColor");
            Intrinsics.checkNotNullParameter(textSpanColor, "textSpanColor");
            peltedorLayer = new TextLayer(x, y, width, text, height, lineHeight, letterSpacing, maxLines, textColor, textSize, textAlignment, verticalAlignment, textSpanColor, rotation, isBold, isItalic);
        } else if (sourceLayer instanceof EmojiLayer) {
            EmojiLayer emojiLayer = (EmojiLayer) sourceLayer;
            List<String> emojiCodes = emojiLayer.emojiCodes;
            ColorWrapper backgroundColor = emojiLayer.backgroundColor;
            String actionUrl = emojiLayer.actionUrl;
            Float width = emojiLayer.width;
            Float height = emojiLayer.height;
            float rotation = emojiLayer.rotation;
            Intrinsics.checkNotNullParameter(emojiCodes, "emojiCodes");
            Intrinsics.checkNotNullParameter(backgroundColor, "backgroundColor");
            peltedorLayer = new EmojiLayer(emojiCodes, backgroundColor, actionUrl, width, height, rotation);
        } else if (sourceLayer instanceof ImageLayer) {
            ImageLayer imageLayer = (ImageLayer) sourceLayer;
            float x = imageLayer.x;
            float y = imageLayer.y;
            float width = imageLayer.width;
            float height = imageLayer.height;
            int cornerRadius = imageLayer.cornerRadius;
            String imageUrl = imageLayer.imageUrl;
            String actionUrl = imageLayer.actionUrl;
            ColorWrapper borderColor = imageLayer.borderColor;
            List<ColorWrapper> backgroundColors = imageLayer.backgroundColors;
            float rotation = imageLayer.rotation;
            int borderThickness = imageLayer.borderThickness;
            String customPayload = imageLayer.customPayload;
            boolean isClickable = imageLayer.isClickable;
            peltedorLayer = new ImageLayer(x, y, width, height, cornerRadius, imageUrl, actionUrl, borderColor, backgroundColors, rotation, borderThickness, customPayload, isClickable);
        } else if (sourceLayer instanceof PollLayer) {
            PollLayer pollLayer = (PollLayer) sourceLayer;
            int leftVoteCount = pollLayer.leftVoteCount;
            int rightVoteCount = pollLayer.rightVoteCount;
            String theme = pollLayer.theme;
            float x = pollLayer.x;
            float y = pollLayer.y;
            float width = pollLayer.width;
            float height = pollLayer.height;
            String leftOptionText = pollLayer.leftOptionText;
            String rightOptionText = pollLayer.rightOptionText;
            String pollText = pollLayer.pollText;
            float rotation = pollLayer.rotation;
            int textSize = pollLayer.textSize;
            float textScale = pollLayer.textScale;
            boolean isResultShown = pollLayer.isResultShown;
            ColorWrapper pollTextColor = pollLayer.pollTextColor;
            ColorWrapper pollBackgroundColor = pollLayer.pollBackgroundColor;
            ColorWrapper optionTextColor = pollLayer.optionTextColor;
            ColorWrapper optionBackgroundColor = pollLayer.optionBackgroundColor;
            ColorWrapper borderColor = pollLayer.borderColor;
            ColorWrapper leftResultColor = pollLayer.leftResultColor;
            ColorWrapper rightResultColor = pollLayer.rightResultColor;
            boolean isTitleBold = pollLayer.isTitleBold;
            boolean isTitleItalic = pollLayer.isTitleItalic;
            boolean isOptionBold = pollLayer.isOptionBold;
            boolean isOptionItalic = pollLayer.isOptionItalic;
            String customPayload = pollLayer.customPayload;
            Intrinsics.checkNotNullParameter(theme, "theme");
            Intrinsics.checkNotNullParameter(leftOptionText, "leftOptionText");
            Intrinsics.checkNotNullParameter(rightOptionText, "rightOptionText");
            Intrinsics.checkNotNullParameter(pollText, "pollText");
            peltedorLayer = new PollLayer(leftVoteCount, rightVoteCount, theme, x, y, width, height, leftOptionText, rightOptionText, pollText, rotation, textSize, textScale, isResultShown, pollTextColor, pollBackgroundColor, optionTextColor, optionBackgroundColor, borderColor, leftResultColor, rightResultColor, isTitleBold, isTitleItalic, isOptionBold, isOptionItalic, customPayload);
        } else if (sourceLayer instanceof CountdownLayer) {
            CountdownLayer countdownLayer = (CountdownLayer) sourceLayer;
            String title = countdownLayer.title;
            String theme = countdownLayer.theme;
            float x = countdownLayer.x;
            float y = countdownLayer.y;
            // This is the countdown layer's own end time, held as a primitive long. It is distinct
            // from this item's nullable endTime.
            long countdownEnd = countdownLayer.endTime;
            Long notificationTime = countdownLayer.notificationTime;
            String completionText = countdownLayer.completionText;
            String notificationText = countdownLayer.notificationText;
            float width = countdownLayer.width;
            float rotation = countdownLayer.rotation;
            boolean hasNotification = countdownLayer.hasNotification;
            ColorWrapper backgroundColor = countdownLayer.backgroundColor;
            ColorWrapper titleColor = countdownLayer.titleColor;
            ColorWrapper timerColor = countdownLayer.timerColor;
            ColorWrapper timerBackgroundColor = countdownLayer.timerBackgroundColor;
            ColorWrapper borderColor = countdownLayer.borderColor;
            boolean isBold = countdownLayer.isBold;
            boolean isItalic = countdownLayer.isItalic;
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(theme, "theme");
            peltedorLayer = new CountdownLayer(title, theme, x, y, countdownEnd, notificationTime, completionText, notificationText, width, rotation, hasNotification, backgroundColor, titleColor, timerColor, timerBackgroundColor, borderColor, isBold, isItalic);
        } else if (sourceLayer instanceof QuizLayer) {
            QuizLayer quizLayer = (QuizLayer) sourceLayer;
            String theme = quizLayer.theme;
            float x = quizLayer.x;
            float y = quizLayer.y;
            float width = quizLayer.width;
            float height = quizLayer.height;
            float rotation = quizLayer.rotation;
            String quizText = quizLayer.quizText;
            List<String> quizOptionTexts = quizLayer.quizOptionTexts;
            List<Integer> quizOptionVoteCounts = quizLayer.quizOptionVoteCounts;
            Integer rightAnswerIndex = quizLayer.rightAnswerIndex;
            int textSize = quizLayer.textSize;
            float textScale = quizLayer.textScale;
            boolean isResultShown = quizLayer.isResultShown;
            ColorWrapper quizTextColor = quizLayer.quizTextColor;
            ColorWrapper quizBackgroundColor = quizLayer.quizBackgroundColor;
            ColorWrapper optionTextColor = quizLayer.optionTextColor;
            ColorWrapper optionBackgroundColor = quizLayer.optionBackgroundColor;
            ColorWrapper borderColor = quizLayer.borderColor;
            ColorWrapper rightAnswerColor = quizLayer.rightAnswerColor;
            ColorWrapper wrongAnswerColor = quizLayer.wrongAnswerColor;
            ColorWrapper percentageBarColor = quizLayer.percentageBarColor;
            ColorWrapper percentageTextColor = quizLayer.percentageTextColor;
            ColorWrapper selectedOptionColor = quizLayer.selectedOptionColor;
            ColorWrapper iconColor = quizLayer.iconColor;
            boolean isTitleBold = quizLayer.isTitleBold;
            boolean isTitleItalic = quizLayer.isTitleItalic;
            boolean isOptionBold = quizLayer.isOptionBold;
            boolean isOptionItalic = quizLayer.isOptionItalic;
            String customPayload = quizLayer.customPayload;
            Intrinsics.checkNotNullParameter(theme, "theme");
            Intrinsics.checkNotNullParameter(quizText, "quizText");
            Intrinsics.checkNotNullParameter(quizOptionTexts, "quizOptionTexts");
            peltedorLayer = new QuizLayer(theme, x, y, width, height, rotation, quizText, quizOptionTexts, quizOptionVoteCounts, rightAnswerIndex, textSize, textScale, isResultShown, quizTextColor, quizBackgroundColor, optionTextColor, optionBackgroundColor, borderColor, rightAnswerColor, wrongAnswerColor, percentageBarColor, percentageTextColor, selectedOptionColor, iconColor, isTitleBold, isTitleItalic, isOptionBold, isOptionItalic, customPayload);
        } else if (sourceLayer instanceof RatingLayer) {
            RatingLayer ratingLayer = (RatingLayer) sourceLayer;
            String title = ratingLayer.title;
            String theme = ratingLayer.theme;
            float x = ratingLayer.x;
            float y = ratingLayer.y;
            String emojiCode = ratingLayer.emojiCode;
            int ratingCount = ratingLayer.ratingCount;
            int averageRating = ratingLayer.averageRating;
            float width = ratingLayer.width;
            float rotation = ratingLayer.rotation;
            boolean isResultShown = ratingLayer.isResultShown;
            ColorWrapper backgroundColor = ratingLayer.backgroundColor;
            ColorWrapper titleColor = ratingLayer.titleColor;
            ColorWrapper sliderColor = ratingLayer.sliderColor;
            ColorWrapper sliderBackgroundColor = ratingLayer.sliderBackgroundColor;
            ColorWrapper borderColor = ratingLayer.borderColor;
            String customPayload = ratingLayer.customPayload;
            boolean isBold = ratingLayer.isBold;
            boolean isItalic = ratingLayer.isItalic;
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(theme, "theme");
            Intrinsics.checkNotNullParameter(emojiCode, "emojiCode");
            peltedorLayer = new RatingLayer(title, theme, x, y, emojiCode, ratingCount, averageRating, width, rotation, isResultShown, backgroundColor, titleColor, sliderColor, sliderBackgroundColor, borderColor, customPayload, isBold, isItalic);
        } else if (sourceLayer instanceof ProductTagLayer) {
            // ProductTagLayer, CommentLayer, StoryVodLayer and AdLayer are copied through their
            // own copy$default helpers instead of field by field. Each call passes placeholder
            // arguments and a final int value.
            peltedorLayer = ProductTagLayer.copy$default((ProductTagLayer) sourceLayer, null, null, 0.0f, 0.0f, false, null, null, null, null, null, null, null, null, null, false, false, false, false, false, false, null, null, null, null, null, null, null, null, 268435455);
        } else if (sourceLayer instanceof PromoCodeLayer) {
            PromoCodeLayer promoCodeLayer = (PromoCodeLayer) sourceLayer;
            String promoCode = promoCodeLayer.promoCode;
            String theme = promoCodeLayer.theme;
            float x = promoCodeLayer.x;
            float y = promoCodeLayer.y;
            float width = promoCodeLayer.width;
            float height = promoCodeLayer.height;
            float rotation = promoCodeLayer.rotation;
            Float cornerRadius = promoCodeLayer.cornerRadius;
            ColorWrapper textColor = promoCodeLayer.textColor;
            ColorWrapper backgroundColor = promoCodeLayer.backgroundColor;
            ColorWrapper borderColor = promoCodeLayer.borderColor;
            boolean isBold = promoCodeLayer.isBold;
            boolean isItalic = promoCodeLayer.isItalic;
            Intrinsics.checkNotNullParameter(promoCode, "promoCode");
            Intrinsics.checkNotNullParameter(theme, "theme");
            peltedorLayer = new PromoCodeLayer(promoCode, theme, x, y, width, height, rotation, cornerRadius, textColor, backgroundColor, borderColor, isBold, isItalic);
        } else if (sourceLayer instanceof CommentLayer) {
            peltedorLayer = CommentLayer.copy$default((CommentLayer) sourceLayer, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, 0, null, false, null, false, false, null, null, null, null, null, null, null, null, null, 8388607);
        } else if (sourceLayer instanceof VideoLayer) {
            VideoLayer videoLayer = (VideoLayer) sourceLayer;
            float x = videoLayer.x;
            float y = videoLayer.y;
            float width = videoLayer.width;
            float height = videoLayer.height;
            String videoUrl = videoLayer.videoUrl;
            String thumbnailUrl = videoLayer.thumbnailUrl;
            String actionUrl = videoLayer.actionUrl;
            String customPayload = videoLayer.customPayload;
            float rotation = videoLayer.rotation;
            peltedorLayer = new VideoLayer(x, y, width, height, videoUrl, thumbnailUrl, actionUrl, customPayload, rotation);
        } else if (sourceLayer instanceof StoryVodLayer) {
            peltedorLayer = StoryVodLayer.copy$default((StoryVodLayer) sourceLayer, 0.0f, 0.0f, 0.0f, 0.0f, null, null, null, null, 0.0f, 511);
        } else if (sourceLayer instanceof AdLayer) {
            peltedorLayer = AdLayer.copy$default((AdLayer) sourceLayer, 0.0f, 0.0f, 0.0f, 0.0f, 15);
        } else {
            // Any layer class not listed above ends here, and the check below turns this into a
            // null result.
            peltedorLayer = null;
        }
        if (peltedorLayer == null) {
            return null;
        }
        // Only the layer is rebuilt; type, id, times and the template flag are carried over as
        // they are.
        return new PeltedorLayerItem(this.type, this.layerId, peltedorLayer, this.startTime, this.endTime, this.isTemplateLayer);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PeltedorLayerItem)) {
            return false;
        }
        PeltedorLayerItem peltedorLayerItem = (PeltedorLayerItem) obj;
        if (!Intrinsics.areEqual(this.type, peltedorLayerItem.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.layerId, peltedorLayerItem.layerId)) {
            return false;
        }
        // Layers are compared with their own equals, so item equality depends on how each layer
        // class defines it.
        if (!Intrinsics.areEqual(this.layer, peltedorLayerItem.layer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startTime, peltedorLayerItem.startTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endTime, peltedorLayerItem.endTime)) {
            return false;
        }
        return this.isTemplateLayer == peltedorLayerItem.isTemplateLayer;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 chain over the fields in declaration order. Null times add
        // 0, and the template flag adds 1 or 0 last. For example, with both times null and the
        // flag true, the result is ((h * 31 + 0) * 31 + 0) * 31 + 1, where h is the hash after the
        // layer.
        int hash = ((((this.type.hashCode() * 31) + this.layerId.hashCode()) * 31) + this.layer.hashCode()) * 31;
        Long start = this.startTime;
        int hash2 = (hash + (start == null ? 0 : start.hashCode())) * 31;
        Long end = this.endTime;
        int hash3 = (hash2 + (end != null ? end.hashCode() : 0)) * 31;
        boolean templateLayer = this.isTemplateLayer;
        int templateHash = templateLayer ? 1 : 0;
        return hash3 + templateHash;
    }

    @Override
    public final String toString() {
        return "PeltedorLayerItem(type=" + this.type + ", layerId=" + this.layerId + ", peltedorLayer=" + this.layer + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", isTemplateLayer=" + this.isTemplateLayer + ')';
    }

    /**
     * Works only with kotlinx JSON encoders and decoders: deserialize returns null for any other
     * decoder, and serialize casts the encoder to JsonEncoder.
     */
    public static final class LayerItemSerializer implements KSerializer {
        @Override
        public final SerialDescriptor getDescriptor() {
            // The descriptor declares no elements. deserialize reads the whole JSON object itself instead of
            // going element by element.
            return SerialDescriptorsKt.buildClassSerialDescriptor("PeltedorLayerItem", new SerialDescriptor[0], DescriptorInit.INSTANCE);
        }

        // Chooses the layer deserializer from the "type" field; start_time and end_time are turned into milliseconds.
        @Override
        public final Object deserialize(Decoder decoder) {
            Long startTime;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            Long endTime = null;
            // A non-JSON decoder yields null rather than an exception, so callers must handle a
            // null item.
            JsonDecoder jsonDecoder = decoder instanceof JsonDecoder ? (JsonDecoder) decoder : null;
            if (jsonDecoder == null) {
                return null;
            }
            // getJsonObject throws IllegalArgumentException when the element is an array or a
            // primitive, so a non-object fails here with an exception rather than returning null.
            JsonObject jsonObject = JsonElementKt.getJsonObject(jsonDecoder.decodeJsonElement());
            if (!(jsonObject instanceof JsonObject)) {
                jsonObject = null;
            }
            if (jsonObject == null) {
                return null;
            }
            JsonElement typeElement = (JsonElement) jsonObject.get("type");
            String type = null;
            if (typeElement != null) {
                // getJsonPrimitive throws if "type" holds an object or an array. getContent
                // returns the text of a string or number primitive.
                JsonPrimitive typePrimitive = JsonElementKt.getJsonPrimitive(typeElement);
                if (typePrimitive != null) {
                    type = typePrimitive.getContent();
                }
            }
            // With no "type" key, the whole item is dropped as null before any layer decoding is
            // tried.
            if (type == null) {
                return null;
            }
            // Only the key's presence is checked, so "placeholder": false still marks the item as
            // a template.
            boolean isTemplateLayer = jsonObject.get("placeholder") != null;
            JsonElement uidElement = (JsonElement) jsonObject.get("uid");
            String layerId = null;
            if (uidElement != null) {
                JsonPrimitive uidPrimitive = JsonElementKt.getJsonPrimitive(uidElement);
                if (uidPrimitive != null) {
                    layerId = uidPrimitive.getContent();
                }
            }
            if (layerId == null) {
                String string = UUID.randomUUID().toString();
                Intrinsics.checkNotNullExpressionValue(string, "randomUUID().toString()");
                Locale locale = Locale.ENGLISH;
                Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
                // Uses a fixed locale so the case mapping does not depend on the device locale. A
                // generated id such as "3f2a…" becomes "3F2A…". A fresh id is made on every
                // decode, so the same uid-less JSON decoded twice gives two different layerIds.
                layerId = string.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(layerId, "(this as java.lang.String).toUpperCase(locale)");
            }
            Object endTimeValue = null;
            Object decodedLayer = null;
            // Each layer serializer receives the whole object, including type, uid and the time
            // keys. A type string not listed here leaves decodedLayer null, and the item is
            // dropped below.
            if (Intrinsics.areEqual(type, "swipe")) {
                decodedLayer = jsonDecoder.getJson().decodeFromJsonElement(SwipeActionLayer.Serializer.INSTANCE, jsonObject);
            } else if (Intrinsics.areEqual(type, "button")) {
                decodedLayer = jsonDecoder.getJson().decodeFromJsonElement(ButtonLayer.Serializer.INSTANCE, jsonObject);
            } else if (Intrinsics.areEqual(type, "text")) {
                decodedLayer = jsonDecoder.getJson().decodeFromJsonElement(TextLayer.Serializer.INSTANCE, jsonObject);
            } else if (Intrinsics.areEqual(type, "emoji")) {
                decodedLayer = jsonDecoder.getJson().decodeFromJsonElement(EmojiLayer.Serializer.INSTANCE, jsonObject);
            } else if (Intrinsics.areEqual(type, "image")) {
                decodedLayer = jsonDecoder.getJson().decodeFromJsonElement(ImageLayer.Serializer.INSTANCE, jsonObject);
            } else if (Intrinsics.areEqual(type, "image_cta")) {
                decodedLayer = jsonDecoder.getJson().decodeFromJsonElement(ImageLayer.Serializer.INSTANCE, jsonObject);
            } else if (Intrinsics.areEqual(type, "poll")) {
                decodedLayer = jsonDecoder.getJson().decodeFromJsonElement(PollLayer.Serializer.INSTANCE, jsonObject);
            } else if (Intrinsics.areEqual(type, "countdown")) {
                decodedLayer = jsonDecoder.getJson().decodeFromJsonElement(CountdownLayer.Serializer.INSTANCE, jsonObject);
            } else if (Intrinsics.areEqual(type, "quiz")) {
                decodedLayer = jsonDecoder.getJson().decodeFromJsonElement(QuizLayer.Serializer.INSTANCE, jsonObject);
            } else if (Intrinsics.areEqual(type, "rating")) {
                decodedLayer = jsonDecoder.getJson().decodeFromJsonElement(RatingLayer.Serializer.INSTANCE, jsonObject);
            } else if (Intrinsics.areEqual(type, "product_tag")) {
                decodedLayer = jsonDecoder.getJson().decodeFromJsonElement(ProductTagLayer.Serializer.INSTANCE, jsonObject);
            } else if (Intrinsics.areEqual(type, "promo_code")) {
                decodedLayer = jsonDecoder.getJson().decodeFromJsonElement(PromoCodeLayer.Serializer.INSTANCE, jsonObject);
            } else if (Intrinsics.areEqual(type, "comment")) {
                decodedLayer = jsonDecoder.getJson().decodeFromJsonElement(CommentLayer.Serializer.INSTANCE, jsonObject);
            } else if (Intrinsics.areEqual(type, "video")) {
                decodedLayer = jsonDecoder.getJson().decodeFromJsonElement(VideoLayer.Serializer.INSTANCE, jsonObject);
            } else if (Intrinsics.areEqual(type, "ivod")) {
                decodedLayer = jsonDecoder.getJson().decodeFromJsonElement(StoryVodLayer.StoryVodLayerSerializer.INSTANCE, jsonObject);
            } else if (Intrinsics.areEqual(type, "ad")) {
                decodedLayer = jsonDecoder.getJson().decodeFromJsonElement(AdLayer.Serializer.INSTANCE, jsonObject);
            }
            // The decoded result is cast to PeltedorLayer, so each listed serializer must produce
            // a PeltedorLayer subtype, or a ClassCastException is thrown here.
            PeltedorLayer peltedorLayer = (PeltedorLayer) decodedLayer;
            if (peltedorLayer == null) {
                return null;
            }
            Long parsedEndTime = null;
            try {
                JsonElement startTimeElement = (JsonElement) jsonObject.get("start_time");
                // Seconds are read as a double, multiplied by 1000, and cut toward zero into a
                // long. For example, 12.5 gives 12500 and 0.0019 gives 1. A non-numeric primitive
                // or a non-primitive throws, and the catch turns that into a null start time.
                startTime = startTimeElement != null ? Long.valueOf((long) (JsonElementKt.getDouble(JsonElementKt.getJsonPrimitive(startTimeElement)) * 1000)) : null;
            } catch (Exception e) {
                startTime = null;
            }
            try {
                JsonElement endTimeElement = (JsonElement) jsonObject.get("end_time");
                if (endTimeElement != null) {
                    // Same conversion for end_time. For example, 1700000000 gives 1700000000000
                    // ms. When the key is missing, endTimeValue stays null.
                    endTimeValue = Long.valueOf((long) (JsonElementKt.getDouble(JsonElementKt.getJsonPrimitive(endTimeElement)) * 1000));
                }
                parsedEndTime = (Long) endTimeValue;
            } catch (Exception e) {
            }
            endTime = parsedEndTime;
            return new PeltedorLayerItem(type, layerId, peltedorLayer, startTime, endTime, isTemplateLayer);
        }

        /**
         * Writes the item as one JSON object, the way deserialize reads it: the layer's own fields
         * under the keys its reader takes them from, plus type, uid, placeholder and the times in
         * seconds.
         */
        @Override
        public final void serialize(Encoder encoder, Object value) {
            PeltedorLayerItem item = (PeltedorLayerItem) value;
            JsonEncoder jsonEncoder = (JsonEncoder) encoder;
            // A LinkedHashMap keeps insertion order, so the layer's keys come first. The item keys
            // put afterwards replace any layer key with the same name.
            Map<String, JsonElement> fields = new LinkedHashMap<>();
            if (item.layer instanceof SwipeActionLayer) {
                // Swipe and StoryVod layers go through their own serializers, and their encoded
                // object is flattened into this map. The other types are written key by key
                // through LayerJson.entries, using the keys their readers take.
                fields.putAll(JsonElementKt.getJsonObject(jsonEncoder.getJson().encodeToJsonElement(SwipeActionLayer.Serializer.INSTANCE, item.layer)));
            } else if (item.layer instanceof StoryVodLayer) {
                fields.putAll(JsonElementKt.getJsonObject(jsonEncoder.getJson().encodeToJsonElement(StoryVodLayer.StoryVodLayerSerializer.INSTANCE, item.layer)));
            } else if (item.layer instanceof ButtonLayer) {
                ButtonLayer l = (ButtonLayer) item.layer;
                // Keys and values alternate in pairs. Short keys such as "w", "h" and "outlink"
                // stand for width, height and actionUrl, so a renamed key here must match the
                // layer's reader.
                fields.putAll(LayerJson.entries("x", l.x, "y", l.y, "button_text", l.buttonText, "w", l.width, "h", l.height, "text_size", l.textSize, "text_color", l.textColor, "text_alignment", l.textAlignment, "background_color", l.backgroundColor, "border_color", l.borderColor, "border_thickness", l.borderThickness, "corner_radius", l.cornerRadius, "rotation", l.rotation, "outlink", l.actionUrl, "is_bold", l.isBold, "is_italic", l.isItalic));
            } else if (item.layer instanceof TextLayer) {
                TextLayer l = (TextLayer) item.layer;
                fields.putAll(LayerJson.entries("x", l.x, "y", l.y, "w", l.width, "text", l.text, "h", l.height, "line_height", l.lineHeight, "letter_spacing", l.letterSpacing, "max_lines", l.maxLines, "text_color", l.textColor, "text_size", l.textSize, "text_alignment", l.textAlignment, "vertical_alignment", l.verticalAlignment, "text_span_color", l.textSpanColor, "rotation", l.rotation, "is_bold", l.isBold, "is_italic", l.isItalic));
            } else if (item.layer instanceof EmojiLayer) {
                EmojiLayer l = (EmojiLayer) item.layer;
                fields.putAll(LayerJson.entries("emoji_codes", l.emojiCodes, "background_color", l.backgroundColor, "outlink", l.actionUrl, "w", l.width, "h", l.height, "rotation", l.rotation));
            } else if (item.layer instanceof ImageLayer) {
                ImageLayer l = (ImageLayer) item.layer;
                fields.putAll(LayerJson.entries("x", l.x, "y", l.y, "w", l.width, "h", l.height, "corner_radius", l.cornerRadius, "image_url", l.imageUrl, "outlink", l.actionUrl, "border_color", l.borderColor, "background_colors", l.backgroundColors, "rotation", l.rotation, "border_thickness", l.borderThickness, "custom_payload", l.customPayload, "is_clickable", l.isClickable));
            } else if (item.layer instanceof PollLayer) {
                PollLayer l = (PollLayer) item.layer;
                fields.putAll(LayerJson.entries("left_vote_count", l.leftVoteCount, "right_vote_count", l.rightVoteCount, "theme", l.theme, "x", l.x, "y", l.y, "w", l.width, "h", l.height, "left_option_text", l.leftOptionText, "right_option_text", l.rightOptionText, "poll_text", l.pollText, "rotation", l.rotation, "text_size", l.textSize, "text_scale", l.textScale, "is_result_shown", l.isResultShown, "poll_text_color", l.pollTextColor, "poll_background_color", l.pollBackgroundColor, "option_text_color", l.optionTextColor, "option_background_color", l.optionBackgroundColor, "border_color", l.borderColor, "left_result_color", l.leftResultColor, "right_result_color", l.rightResultColor, "is_title_bold", l.isTitleBold, "is_title_italic", l.isTitleItalic, "is_option_bold", l.isOptionBold, "is_option_italic", l.isOptionItalic, "custom_payload", l.customPayload));
            } else if (item.layer instanceof CountdownLayer) {
                CountdownLayer l = (CountdownLayer) item.layer;
                // The countdown's own end is written under "end_time". When the item has an
                // endTime, the put further down replaces it, so on reading both values come from
                // that one number.
                fields.putAll(LayerJson.entries("title", l.title, "theme", l.theme, "x", l.x, "y", l.y, "end_time", l.endTime, "notification_time", l.notificationTime, "completion_text", l.completionText, "notification_text", l.notificationText, "w", l.width, "rotation", l.rotation, "has_notification", l.hasNotification, "background_color", l.backgroundColor, "title_color", l.titleColor, "timer_color", l.timerColor, "timer_background_color", l.timerBackgroundColor, "border_color", l.borderColor, "is_bold", l.isBold, "is_italic", l.isItalic));
            } else if (item.layer instanceof QuizLayer) {
                QuizLayer l = (QuizLayer) item.layer;
                fields.putAll(LayerJson.entries("theme", l.theme, "x", l.x, "y", l.y, "w", l.width, "h", l.height, "rotation", l.rotation, "quiz_text", l.quizText, "quiz_option_texts", l.quizOptionTexts, "quiz_option_vote_counts", l.quizOptionVoteCounts, "right_answer_index", l.rightAnswerIndex, "text_size", l.textSize, "text_scale", l.textScale, "is_result_shown", l.isResultShown, "quiz_text_color", l.quizTextColor, "quiz_background_color", l.quizBackgroundColor, "option_text_color", l.optionTextColor, "option_background_color", l.optionBackgroundColor, "border_color", l.borderColor, "right_answer_color", l.rightAnswerColor, "wrong_answer_color", l.wrongAnswerColor, "percentage_bar_color", l.percentageBarColor, "percentage_text_color", l.percentageTextColor, "selected_option_color", l.selectedOptionColor, "icon_color", l.iconColor, "is_title_bold", l.isTitleBold, "is_title_italic", l.isTitleItalic, "is_option_bold", l.isOptionBold, "is_option_italic", l.isOptionItalic, "custom_payload", l.customPayload));
            } else if (item.layer instanceof RatingLayer) {
                RatingLayer l = (RatingLayer) item.layer;
                fields.putAll(LayerJson.entries("title", l.title, "theme", l.theme, "x", l.x, "y", l.y, "emoji_code", l.emojiCode, "rating_count", l.ratingCount, "average_rating", l.averageRating, "w", l.width, "rotation", l.rotation, "is_result_shown", l.isResultShown, "background_color", l.backgroundColor, "title_color", l.titleColor, "slider_color", l.sliderColor, "slider_background_color", l.sliderBackgroundColor, "border_color", l.borderColor, "custom_payload", l.customPayload, "is_bold", l.isBold, "is_italic", l.isItalic));
            } else if (item.layer instanceof ProductTagLayer) {
                ProductTagLayer l = (ProductTagLayer) item.layer;
                // For a product tag, only position, product id and outlink are written.
                fields.putAll(LayerJson.entries("x", l.x, "y", l.y, "product_id", l.productId, "outlink", l.actionUrl));
            } else if (item.layer instanceof PromoCodeLayer) {
                PromoCodeLayer l = (PromoCodeLayer) item.layer;
                fields.putAll(LayerJson.entries("promo_code", l.promoCode, "theme", l.theme, "x", l.x, "y", l.y, "w", l.width, "h", l.height, "rotation", l.rotation, "corner_radius", l.cornerRadius, "text_color", l.textColor, "background_color", l.backgroundColor, "border_color", l.borderColor, "is_bold", l.isBold, "is_italic", l.isItalic));
            } else if (item.layer instanceof CommentLayer) {
                CommentLayer l = (CommentLayer) item.layer;
                fields.putAll(LayerJson.entries("x", l.x, "y", l.y, "w", l.width, "h", l.height, "rotation", l.rotation, "text", l.text));
            } else if (item.layer instanceof VideoLayer) {
                VideoLayer l = (VideoLayer) item.layer;
                fields.putAll(LayerJson.entries("x", l.x, "y", l.y, "w", l.width, "h", l.height, "video_url", l.videoUrl, "thumbnail_url", l.thumbnailUrl, "outlink", l.actionUrl, "custom_payload", l.customPayload, "rotation", l.rotation));
            } else if (item.layer instanceof AdLayer) {
                AdLayer l = (AdLayer) item.layer;
                // An unlisted layer class adds no layer keys, so only the item keys below are
                // written.
                fields.putAll(LayerJson.entries("x", l.x, "y", l.y, "w", l.width, "h", l.height));
            }
            // Written after the layer keys so the item's own type, for example "image_cta" rather
            // than "image", is what ends up in the object.
            fields.put("type", JsonElementKt.JsonPrimitive(item.type));
            fields.put("uid", JsonElementKt.JsonPrimitive(item.layerId));
            if (item.isTemplateLayer) {
                // The key is written only when the flag is set, which matches deserialize checking
                // only whether the key is present.
                fields.put("placeholder", JsonElementKt.JsonPrimitive(true));
            }
            if (item.startTime != null) {
                // Milliseconds go out as fractional seconds: 12500 becomes 12.5, which deserialize
                // multiplies back to 12500.
                fields.put("start_time", JsonElementKt.JsonPrimitive(item.startTime / 1000.0));
            }
            // A whole number of seconds goes out as a whole number: a countdown reads its own end
            // from this key as a long, and 1700000000.0 would read back as 0.
            if (item.endTime != null) {
                // A value with a remainder keeps its fraction: 2500 ms goes out as 2.5 and reads
                // back as 2500. A negative value such as -1500 has remainder -500, so it also
                // takes the fractional form, -1.5.
                fields.put("end_time", item.endTime % 1000 == 0 ? JsonElementKt.JsonPrimitive(item.endTime / 1000) : JsonElementKt.JsonPrimitive(item.endTime / 1000.0));
            }
            // The finished map is emitted as one JSON object in a single call, so nothing else is
            // written through this encoder.
            jsonEncoder.encodeJsonElement(new JsonObject(fields));
        }

        // Descriptor builder block; adds no elements.
        public static final class DescriptorInit extends Lambda implements Function1 {
            public static final DescriptorInit INSTANCE = new DescriptorInit();

            public DescriptorInit() {
                // Arity 1, because the block receives the descriptor builder as its single
                // argument.
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                // The argument is cast to the builder and checked for null; the block then returns
                // Unit and declares nothing.
                Intrinsics.checkNotNullParameter((ClassSerialDescriptorBuilder) o, "$this$buildClassSerialDescriptor");
                return Unit.INSTANCE;
            }
        }
    }
}
