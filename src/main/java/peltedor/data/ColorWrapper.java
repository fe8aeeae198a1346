/*
 * Wraps an int ARGB colour with value equality and a kotlinx.serialization serializer that stores
 * it as one string primitive. serialize formats the int as "#" plus eight uppercase hex digits.
 * deserialize passes the string to Android's Color.parseColor, so a written value reads back to
 * the same int.
 */
package peltedor.data;

import kotlinx.serialization.encoding.Encoder;
import android.graphics.Color;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;

public final class ColorWrapper {

    public static final ColorWrapperSerializer serializer = new ColorWrapperSerializer();

    /**
     * Declared as a STRING primitive to match the encodeString and decodeString calls in the
     * serializer below.
     */
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("ColorWrapper", PrimitiveKind.STRING.INSTANCE);

    public final int color;

    public ColorWrapper(int color) {
        this.color = color;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorWrapper)) {
            return false;
        }
        // Only the int is compared, so two wrappers of 0xFF112233 are equal and hash alike.
        return this.color == ((ColorWrapper) obj).color;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.color);
    }

    @Override
    public final String toString() {
        return "ColorWrapper(color=" + this.color + ')';
    }

    public static final class ColorWrapperSerializer implements KSerializer {
        @Override
        public final SerialDescriptor getDescriptor() {
            return ColorWrapper.descriptor;
        }

        /**
         * Writes the colour as "#AARRGGBB", which deserialize reads back.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            // %08X prints the int as unsigned hex padded to eight digits. For example, 0x0000FF00
            // becomes "#0000FF00", and -1 becomes "#FFFFFFFF".
            encoder.encodeString(String.format("#%08X", ((ColorWrapper) value).color));
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            String value = decoder.decodeString();
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse. It
            // also accepts six-digit "#RRGGBB", which it reads as fully opaque.
            return new ColorWrapper(Color.parseColor(value));
        }
    }
}
