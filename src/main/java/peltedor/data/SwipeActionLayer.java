/*
 * Models a swipe action layer and maps it to and from a keyed structure through the nested
 * Serializer. The layer has a button label, an optional theme, text, icon and border colours, an
 * outlink URL, and bold and italic flags. deserialize collects each element together with a
 * bitmask of which ones appeared, and the mask constructor then fills in defaults for the absent
 * ones. serialize writes all eight elements in descriptor order. toStoryComponent turns the layer
 * into a StoryComponent of type SwipeAction, and the two border getters supply a colour when
 * border_color was not decoded.
 */
package peltedor.data;

import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import com.appsamurai.peltedor.StoryComponent;
import com.appsamurai.peltedor.StoryComponentType;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import util.ColorUtil;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Swipe action layer decoded under the serial name
 * "com.appsamurai.peltedor.data.PeltedorSwipeActionLayer". Only button_text is required. The other
 * seven keys fall back to the values set in the mask constructor.
 */
public final class SwipeActionLayer extends PeltedorLayer {

    /**
     * Required label, and mutable, unlike most of the other fields. serialize writes it as element
     * 0 with encodeStringElement.
     */
    public String buttonText;
    /**
     * Free-form theme string, null when swipe_theme is absent or decoded as null.
     */
    public final String swipeTheme;

    /**
     * Defaults to new ColorWrapper(-1) when text_color is absent, and the direct constructor
     * rejects null. getBorderColor reads its color.
     */
    public final ColorWrapper textColor;

    /**
     * Uses the same default as textColor, and serves as the fallback source in both border colour
     * getters.
     */
    public final ColorWrapper iconColor;

    /**
     * Null when border_color is absent or null. The border getters substitute a colour in that
     * case, but code that reads this field directly sees the null.
     */
    public final ColorWrapper borderColor;

    /**
     * Serialized under the key outlink, not actionUrl, and null when that key is absent.
     */
    public String actionUrl;
    /**
     * Set to false when is_bold is absent. isItalic follows the same rule for is_italic.
     */
    public final boolean isBold;
    public final boolean isItalic;

    /**
     * Deserializing constructor. Bit n of seen is set when element n was present, in the order of
     * the addElement calls: 1 button_text, 2 swipe_theme, 4 text_color, 8 icon_color, 16 border_color, 32
     * outlink, 64 is_bold, 128 is_italic. For seen = 5, button_text and text_color come from the
     * arguments, swipeTheme is null and iconColor is new ColorWrapper(-1). marker is never read.
     */
    public SwipeActionLayer(int seen, String buttonText, String swipeTheme, ColorWrapper textColor, ColorWrapper iconColor, ColorWrapper borderColor, String actionUrl, boolean isBold, boolean isItalic, SerializationConstructorMarker marker) {
        // The mask goes to PeltedorLayer first, and this class then reads only bits 0 to 7 of it.
        super(seen);
        // button_text is required, so a clear bit 0 goes to PluginExceptionsKt.throwMissingFieldException with the descriptor before
        // any field assignment runs.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, Serializer.INSTANCE.getDescriptor());
        }
        this.buttonText = buttonText;
        if ((seen & 2) == 0) {
            this.swipeTheme = null;
        } else {
            this.swipeTheme = swipeTheme;
        }
        if ((seen & 4) == 0) {
            // A new default wrapper is built for each instance, so layers never share a default
            // colour object.
            this.textColor = new ColorWrapper(-1);
        } else {
            this.textColor = textColor;
        }
        if ((seen & 8) == 0) {
            this.iconColor = new ColorWrapper(-1);
        } else {
            this.iconColor = iconColor;
        }
        if ((seen & 16) == 0) {
            this.borderColor = null;
        } else {
            this.borderColor = borderColor;
        }
        if ((seen & 32) == 0) {
            this.actionUrl = null;
        } else {
            this.actionUrl = actionUrl;
        }
        if ((seen & 64) == 0) {
            this.isBold = false;
        } else {
            this.isBold = isBold;
        }
        if ((seen & 128) == 0) {
            this.isItalic = false;
        } else {
            this.isItalic = isItalic;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE = new Serializer();

        public static final SerialDescriptor descriptor;

        static {
            // The count of 8 and the order of the addElement calls fix the indexes and mask bits used by deserialize
            // and childSerializers. The false flag on button_text is the one required key, matching bit 0 in the
            // constructor.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.appsamurai.peltedor.data.PeltedorSwipeActionLayer", INSTANCE, 8);
            serialDescriptor.addElement("button_text", false);
            serialDescriptor.addElement("swipe_theme", true);
            serialDescriptor.addElement("text_color", true);
            serialDescriptor.addElement("icon_color", true);
            serialDescriptor.addElement("border_color", true);
            serialDescriptor.addElement("outlink", true);
            serialDescriptor.addElement("is_bold", true);
            serialDescriptor.addElement("is_italic", true);
            descriptor = serialDescriptor;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Object iconColorValue;
            boolean isItalicValue;
            boolean isBoldValue;
            String buttonTextValue;
            int seenMask;
            Object swipeThemeValue;
            Object textColorValue;
            Object borderColorValue;
            Object actionUrlValue;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            // Declared outside both branches but filled only in keyed mode. Sequential mode
            // assigns borderColorValue directly.
            Object readBorderColor = null;
            // Sequential mode reads all eight elements in index order with no previous values and
            // sets seenMask to 255 (bits 0 to 7). The constructor then takes every argument and
            // applies no defaults.
            if (input.decodeSequentially()) {
                String decodedText = input.decodeStringElement(desc, 0);
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                swipeThemeValue = input.decodeNullableSerializableElement(desc, 1, stringSerializer, null);
                ColorWrapper.ColorWrapperSerializer colorWrapperSerializer = ColorWrapper.serializer;
                // Text and icon colours go through the plain ColorWrapper serializer. Theme,
                // border colour and outlink use decodeNullableSerializableElement.
                textColorValue = input.decodeSerializableElement(desc, 2, colorWrapperSerializer, null);
                iconColorValue = input.decodeSerializableElement(desc, 3, colorWrapperSerializer, null);
                borderColorValue = input.decodeNullableSerializableElement(desc, 4, colorWrapperSerializer, null);
                actionUrlValue = input.decodeNullableSerializableElement(desc, 5, stringSerializer, null);
                isBoldValue = input.decodeBooleanElement(desc, 6);
                isItalicValue = input.decodeBooleanElement(desc, 7);
                buttonTextValue = decodedText;
                seenMask = 255;
            } else {
                // Keyed mode starts every value at null or false and the mask at 0. Values for
                // keys that never appear stay at these starting values, and the constructor
                // replaces them according to the mask.
                String readButtonText = null;
                Object readIconColor = null;
                actionUrlValue = null;
                Object readTextColor = null;
                Object readSwipeTheme = null;
                boolean readIsBold = false;
                boolean readIsItalic = false;
                int readMask = 0;
                boolean reading = true;
                // Keyed mode: decodeElementIndex gives the next element index, or -1 at the end. Each hit sets its
                // bit so the constructor can tell a missing key from a decoded false or null. A
                // repeated key is read with the value already held passed back in.
                while (reading) {
                    int index = input.decodeElementIndex(desc);
                    switch (index) {
                        case CompositeDecoder.DECODE_DONE:
                            reading = false;
                            break;
                        case 0:
                            readButtonText = input.decodeStringElement(desc, 0);
                            readMask |= 1;
                            break;
                        case 1:
                            readSwipeTheme = input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, readSwipeTheme);
                            readMask |= 2;
                            break;
                        case 2:
                            readTextColor = input.decodeSerializableElement(desc, 2, ColorWrapper.serializer, readTextColor);
                            readMask |= 4;
                            break;
                        case 3:
                            readIconColor = input.decodeSerializableElement(desc, 3, ColorWrapper.serializer, readIconColor);
                            readMask |= 8;
                            break;
                        case 4:
                            readBorderColor = input.decodeNullableSerializableElement(desc, 4, ColorWrapper.serializer, readBorderColor);
                            readMask |= 16;
                            break;
                        case 5:
                            actionUrlValue = input.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, actionUrlValue);
                            readMask |= 32;
                            break;
                        case 6:
                            readIsBold = input.decodeBooleanElement(desc, 6);
                            readMask |= 64;
                            break;
                        case 7:
                            readIsItalic = input.decodeBooleanElement(desc, 7);
                            readMask |= 128;
                            break;
                        // Indexes past 7 have no matching field and abort decoding with
                        // UnknownFieldException.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
                // The keyed-mode locals are copied into the shared result variables so that both
                // branches feed one constructor call.
                iconColorValue = readIconColor;
                seenMask = readMask;
                isItalicValue = readIsItalic;
                isBoldValue = readIsBold;
                buttonTextValue = readButtonText;
                Object decodedSwipeTheme = readSwipeTheme;
                swipeThemeValue = decodedSwipeTheme;
                textColorValue = readTextColor;
                Object decodedBorderColor = readBorderColor;
                borderColorValue = decodedBorderColor;
            }
            // endStructure is called before the constructor, so the button_text check runs only
            // after the whole structure has been read.
            input.endStructure(desc);
            // Example: input with only button_text and is_bold gives seenMask 1 + 64 = 65.
            // textColor and iconColor get new ColorWrapper(-1) wrappers, swipeTheme, borderColor
            // and actionUrl are null, and isBold keeps the decoded value.
            return new SwipeActionLayer(seenMask, buttonTextValue, (String) swipeThemeValue, (ColorWrapper) textColorValue, (ColorWrapper) iconColorValue, (ColorWrapper) borderColorValue, (String) actionUrlValue, isBoldValue, isItalicValue, null);
        }

        /**
         * Writes every element, in descriptor order; absent optional values go out as null.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            SwipeActionLayer layer = (SwipeActionLayer) value;
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // No shouldEncodeElementDefault check is made, so default values such as the -1 colour
            // wrappers and false flags are written out like any other value.
            output.encodeStringElement(desc, 0, layer.buttonText);
            output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, layer.swipeTheme);
            output.encodeSerializableElement(desc, 2, ColorWrapper.serializer, layer.textColor);
            output.encodeSerializableElement(desc, 3, ColorWrapper.serializer, layer.iconColor);
            output.encodeNullableSerializableElement(desc, 4, ColorWrapper.serializer, layer.borderColor);
            output.encodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, layer.actionUrl);
            output.encodeBooleanElement(desc, 6, layer.isBold);
            output.encodeBooleanElement(desc, 7, layer.isItalic);
            output.endStructure(desc);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // One serializer per element, in descriptor index order. Reordering this array or the
            // addElement calls without the other misaligns fields. The BuiltinSerializersKt.getNullable-wrapped entries are the
            // elements decoded with decodeNullableSerializableElement, which may yield null.
            return new KSerializer[]{StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), ColorWrapper.serializer, ColorWrapper.serializer, BuiltinSerializersKt.getNullable(ColorWrapper.serializer), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    @Override
    public StoryComponent toStoryComponent(PeltedorLayerItem peltedorLayerItem) {
        // A null item fails here, before layerId is read.
        Intrinsics.checkNotNullParameter(peltedorLayerItem, "peltedorLayerItem");
        // Only the layer id from peltedorLayerItem is carried into the component. None of this
        // layer's own fields are.
        return new StoryComponent(peltedorLayerItem.layerId, StoryComponentType.SwipeAction);
    }

    /**
     * Without border_color, a colour is derived on each call in a new wrapper. textColor goes
     * through ColorUtil.withAlpha with 0.25 and is combined with iconColor by ColorUtils.blendARGB with 0.5.
     */
    public final ColorWrapper getBorderColor() {
        ColorWrapper colorWrapper = this.borderColor;
        // With borderColor null, textColor's colour is first given alpha through withAlpha with
        // 0.25f. blendARGB at ratio 0.5 then takes the channel-wise midpoint of that result and
        // iconColor's colour. A fresh wrapper is returned, so the result is not cached in the
        // field.
        return colorWrapper == null ? new ColorWrapper(androidx.core.graphics.ColorUtils.blendARGB(ColorUtil.withAlpha(this.textColor.color, 0.25f), this.iconColor.color, 0.5f)) : colorWrapper;
    }

    /**
     * A simpler fallback than getBorderColor. Without border_color it copies iconColor's colour
     * into a new wrapper, so the iconColor instance itself is not returned. With border_color it
     * returns the stored wrapper.
     */
    public final ColorWrapper getBorderColorOrIcon() {
        ColorWrapper colorWrapper = this.borderColor;
        return colorWrapper == null ? new ColorWrapper(this.iconColor.color) : colorWrapper;
    }

    /**
     * Direct constructor: fields are taken as given, with no defaults. buttonText, textColor and
     * iconColor go through Intrinsics.checkNotNullParameter. swipeTheme, borderColor and actionUrl may be null.
     */
    public SwipeActionLayer(String buttonText, String swipeTheme, ColorWrapper textColor, ColorWrapper iconColor, ColorWrapper borderColor, String actionUrl, boolean isBold, boolean isItalic) {
        // This constructor passes no mask to the superclass, unlike the deserializing path.
        super();
        Intrinsics.checkNotNullParameter(buttonText, "buttonText");
        Intrinsics.checkNotNullParameter(textColor, "textColor");
        Intrinsics.checkNotNullParameter(iconColor, "iconColor");
        this.buttonText = buttonText;
        this.swipeTheme = swipeTheme;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.borderColor = borderColor;
        this.actionUrl = actionUrl;
        this.isBold = isBold;
        this.isItalic = isItalic;
    }

    @Override
    public int hashCode() {
        // A multiplier-31 chain over all eight fields in declaration order. Colours hash by their
        // int color, nullable fields contribute 0 when null, and booleans contribute 1 or 0.
        int result = buttonText.hashCode() * 31;
        result = (result + (swipeTheme == null ? 0 : swipeTheme.hashCode())) * 31;
        result = (result + Integer.hashCode(textColor.color)) * 31;
        result = (result + Integer.hashCode(iconColor.color)) * 31;
        result = (result + (borderColor == null ? 0 : Integer.hashCode(borderColor.color))) * 31;
        result = (result + (actionUrl == null ? 0 : actionUrl.hashCode())) * 31;
        result = (result + (isBold ? 1 : 0)) * 31;
        return result + (isItalic ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        // Compares each field that hashCode uses, in the same order, and returns false at the
        // first difference. The class is final, so the instanceof test admits only this class.
        if (this == other) {
            return true;
        }
        if (!(other instanceof SwipeActionLayer)) {
            return false;
        }
        SwipeActionLayer layer = (SwipeActionLayer) other;
        if (!Intrinsics.areEqual(buttonText, layer.buttonText)) {
            return false;
        }
        if (!Intrinsics.areEqual(swipeTheme, layer.swipeTheme)) {
            return false;
        }
        if (!Intrinsics.areEqual(textColor, layer.textColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(iconColor, layer.iconColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(borderColor, layer.borderColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(actionUrl, layer.actionUrl)) {
            return false;
        }
        if (isBold != layer.isBold) {
            return false;
        }
        return isItalic == layer.isItalic;
    }

    @Override
    public String toString() {
        // The name prefix in this string differs from the Java class name.
        return "PeltedorSwipeActionLayer(buttonText=" + buttonText + ", swipeTheme=" + swipeTheme + ", textColor=" + textColor + ", iconColor=" + iconColor
                + ", borderColor=" + borderColor + ", actionUrl=" + actionUrl + ", isBold=" + isBold + ", isItalic=" + isItalic + ")";
    }
}
