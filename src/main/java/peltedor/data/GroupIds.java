/*
 * Holds a list of story group id strings and maps it to and from a structure with one key,
 * story_group_ids, through the nested Serializer. deserialize reads the key into a local list and
 * a presence mask, then hands both to the mask constructor, which rejects input where the key
 * never appeared. serialize writes the field back under the same index 0. equals and hashCode look
 * only at the list, so two instances with equal lists, or two with null lists, are equal.
 */
package peltedor.data;

import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import java.util.List;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.StringSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class GroupIds {

    /**
     * The decoded list, which may be null, because element 0 is read with
     * decodeNullableSerializableElement and the constructor stores whatever it receives.
     */
    public final List<String> storyGroupIdList;

    /**
     * A clear bit 0 means story_group_ids was absent, and is passed to PluginExceptionsKt.throwMissingFieldException. No default is
     * substituted, so the list is kept as passed.
     */
    public GroupIds(int seen, List storyGroupIdList) {
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, Serializer.INSTANCE.getDescriptor());
        }
        this.storyGroupIdList = storyGroupIdList;
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE = new Serializer();

        public static final SerialDescriptor descriptor;

        static {
            // One element at index 0 with the optional flag false, so story_group_ids is required.
            // The count 1 must match the single addElement call.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.appsamurai.peltedor.data.PeltedorGroupIds", INSTANCE, 1);
            serialDescriptor.addElement("story_group_ids", false);
            descriptor = serialDescriptor;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Object decodedList;
            int seenMask;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            // Sequential mode reads element 0 directly without asking for indexes, so the mask is
            // set to 1 without any check.
            if (input.decodeSequentially()) {
                // Read with decodeNullableSerializableElement against a wrapped list serializer, so the list may be null even when
                // the key was present.
                decodedList = input.decodeNullableSerializableElement(desc, 0, new ArrayListSerializer(StringSerializer.INSTANCE), null);
                seenMask = 1;
            } else {
                boolean reading = true;
                int readMask = 0;
                Object readList = null;
                // Keyed mode loops until DECODE_DONE, and any index other than 0 raises
                // UnknownFieldException. A repeated key passes the earlier list back as the
                // previous value. If the key never arrives, readMask stays 0 and the constructor
                // throws.
                while (reading) {
                    int index = input.decodeElementIndex(desc);
                    if (index == CompositeDecoder.DECODE_DONE) {
                        reading = false;
                    } else {
                        if (index != 0) {
                            throw new UnknownFieldException(index);
                        }
                        readList = input.decodeNullableSerializableElement(desc, 0, new ArrayListSerializer(StringSerializer.INSTANCE), readList);
                        readMask |= 1;
                    }
                }
                decodedList = readList;
                seenMask = readMask;
            }
            // endStructure runs before construction, so a missing key is reported only after the
            // whole structure has been consumed.
            input.endStructure(desc);
            return new GroupIds(seenMask, (List) decodedList);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            GroupIds groupIds = (GroupIds) value;
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // The element is written even when the list is null, through the same nullable list
            // serializer that decoding uses.
            output.encodeNullableSerializableElement(desc, 0, new ArrayListSerializer(StringSerializer.INSTANCE), groupIds.storyGroupIdList);
            output.endStructure(desc);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // The getNullable wrapper matches the null-tolerant decode of element 0 in
            // deserialize.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(new ArrayListSerializer(StringSerializer.INSTANCE))};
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
        if (!(other instanceof GroupIds)) {
            return false;
        }
        GroupIds groupIds = (GroupIds) other;
        if (!Intrinsics.areEqual(storyGroupIdList, groupIds.storyGroupIdList)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<String> list = storyGroupIdList;
        // A null list hashes to 0, which stays consistent with equals treating two null lists as
        // equal.
        return list == null ? 0 : list.hashCode();
    }

    @Override
    public String toString() {
        return "PeltedorGroupIds(storyGroupIdList=" + storyGroupIdList + ")";
    }
}
