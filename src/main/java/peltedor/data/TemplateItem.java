/*
 * Wraps one required integer, max_story_count, and converts it to and from a one-element structure
 * through the nested Serializer. deserialize reads the value and a presence mask and passes both
 * to the mask constructor. That constructor throws through PluginExceptionsKt when the key was
 * never seen, while the plain constructor takes the value directly. equals, hashCode and toString
 * depend only on maxStoryCount.
 */
package peltedor.data;

import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.UnknownFieldException;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class TemplateItem {

    /**
     * No range check is made, so any int, including zero or a negative value, is stored as given.
     */
    public final int maxStoryCount;

    /**
     * @param maxStoryCount - Required
     */
    public TemplateItem(int maxStoryCount) {
        this.maxStoryCount = maxStoryCount;
    }

    /**
     * Deserializing constructor. A clear bit 0 means max_story_count was absent, and is passed to
     * PluginExceptionsKt.throwMissingFieldException. No default value is substituted.
     */
    public TemplateItem(int seen, int maxStoryCount) {
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, Serializer.INSTANCE.getDescriptor());
        }
        this.maxStoryCount = maxStoryCount;
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE = new Serializer();

        public static final SerialDescriptor descriptor;

        static {
            // The element count is 1, with one required element, and index 0 is the only index
            // deserialize accepts.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.appsamurai.peltedor.data.PeltedorTemplateItem", INSTANCE, 1);
            serialDescriptor.addElement("max_story_count", false);
            descriptor = serialDescriptor;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            int maxStoryCountValue;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            // Starts at 0, so keyed input without max_story_count leaves bit 0 clear and the
            // constructor throws.
            int seenMask = 0;
            // Sequential mode reads element 0 directly and marks it as present.
            if (input.decodeSequentially()) {
                maxStoryCountValue = input.decodeIntElement(desc, 0);
                seenMask = 1;
            } else {
                boolean reading = true;
                // This placeholder 0 reaches the constructor only when the key was absent, and in
                // that case the missing-field check throws before the value is assigned.
                maxStoryCountValue = 0;
                while (reading) {
                    int index = input.decodeElementIndex(desc);
                    if (index != CompositeDecoder.DECODE_DONE) {
                        if (index != 0) {
                            throw new UnknownFieldException(index);
                        }
                        // A repeated key overwrites the earlier value, so the last value read is
                        // the one kept.
                        maxStoryCountValue = input.decodeIntElement(desc, 0);
                        seenMask |= 1;
                    } else {
                        reading = false;
                    }
                }
            }
            input.endStructure(desc);
            return new TemplateItem(seenMask, maxStoryCountValue);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            TemplateItem item = (TemplateItem) value;
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // Written as an int element at index 0 with no check of the value.
            output.encodeIntElement(desc, 0, item.maxStoryCount);
            output.endStructure(desc);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Single int serializer for element 0, matching the one addElement call.
            return new KSerializer[]{IntSerializer.INSTANCE};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TemplateItem)) {
            return false;
        }
        TemplateItem item = (TemplateItem) other;
        return maxStoryCount == item.maxStoryCount;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so equal counts hash the same, which matches
        // equals.
        return Integer.hashCode(maxStoryCount);
    }

    @Override
    public String toString() {
        return "PeltedorTemplateItem(maxStoryCount=" + maxStoryCount + ")";
    }
}
