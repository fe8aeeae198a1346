/*
 * A serializable video layer holds four required geometry floats, optional video and thumbnail
 * locations given as URL or path strings, an optional rotation, and two enums that record which
 * kind of location is in use. The public constructor derives both enums from the strings. The
 * nested serializer decodes fields by descriptor index, builds a presence bitmask and passes it to
 * the marker constructor, which fills absent fields with null, 0.0 or the same derivation. The
 * static descriptor fixes the index-to-name mapping that deserialize, serialize, childSerializers
 * and the presence bits all share. copy$default rebuilds through the public constructor, so a copy
 * always rederives its enums.
 */
package peltedor.data;

import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import com.appsamurai.peltedor.StoryComponent;
import com.appsamurai.peltedor.StoryComponentType;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * equals, hashCode and toString cover only the nine constructor fields. videoSource and
 * thumbnailSource are left out of all three.
 */
public final class StoryVodLayer extends PeltedorLayer {
    /**
     * Position and size are serialized as x, y, w and h at indexes 0 to 3. Their presence bits 1,
     * 2, 4 and 8 add up to the required mask 15.
     */
    public final float x;
    public final float y;
    public final float width;
    public final float height;

    /**
     * The four location strings are mutable, but the source enums below are computed once at
     * construction. Assigning a string later does not change videoSource or thumbnailSource.
     */
    public String videoUrl;
    public String videoPath;
    public String thumbnailUrl;
    public String thumbnailPath;
    /**
     * When the serialized form has no rotation key (presence bit 0x100), this is 0.0.
     */
    public final float rotation;

    /**
     * This is VideoUrl whenever videoUrl is non-null, VideoPath only when videoUrl is null and
     * videoPath is not, and VideoUrl again when both are null.
     */
    public final StoryVodLayer.VideoSourceType videoSource;

    /**
     * Chosen by the same rule, applied to thumbnailUrl and thumbnailPath.
     */
    public final StoryVodLayer.ThumbnailSourceType thumbnailSource;

    /**
     * The component is built only from the item's layerId and the Vod type. None of this layer's
     * geometry or media fields are passed on.
     */
    @Override
    public StoryComponent toStoryComponent(PeltedorLayerItem layerItem) {
        Intrinsics.checkNotNullParameter(layerItem, "peltedorLayerItem");
        return new StoryComponent(layerItem.layerId, StoryComponentType.Vod);
    }

    /**
     * EnumSerializer reads and writes these constants by name, so renaming one changes the
     * serialized form.
     */
    public static enum ThumbnailSourceType {
        ThumbnailUrl,
        ThumbnailPath;

        private ThumbnailSourceType() {
        }
    }

    /**
     * The same naming rule applies as for ThumbnailSourceType.
     */
    public static enum VideoSourceType {
        VideoUrl,
        VideoPath;

        private VideoSourceType() {
        }
    }

    /**
     * Every location string may be null. When both strings of a pair are null, that pair's source
     * enum falls back to its URL constant.
     */
    public StoryVodLayer(float x, float y, float width, float height, String videoUrl,
        String videoPath, String thumbnailUrl, String thumbnailPath, float rotation) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.videoUrl = videoUrl;
        this.videoPath = videoPath;
        this.thumbnailUrl = thumbnailUrl;
        this.thumbnailPath = thumbnailPath;
        this.rotation = rotation;
        // For example, videoUrl null with videoPath "a.mp4" gives VideoPath, and both null gives
        // VideoUrl even though no URL exists.
        this.videoSource = this.videoUrl != null ? StoryVodLayer.VideoSourceType.VideoUrl :
            (this.videoPath != null ? StoryVodLayer.VideoSourceType.VideoPath :
                StoryVodLayer.VideoSourceType.VideoUrl);
        this.thumbnailSource = this.thumbnailUrl != null ?
            StoryVodLayer.ThumbnailSourceType.ThumbnailUrl :
            (this.thumbnailPath != null ? StoryVodLayer.ThumbnailSourceType.ThumbnailPath :
                StoryVodLayer.ThumbnailSourceType.ThumbnailUrl);
    }

    // Used by the deserializer; bits of 'seen' mark which fields were present.
    public StoryVodLayer(int seen, float x, float y, float width, float height, String videoUrl,
        String videoPath, String thumbnailUrl, String thumbnailPath, float rotation,
        StoryVodLayer.VideoSourceType videoSource, StoryVodLayer.ThumbnailSourceType thumbnailSource,
        SerializationConstructorMarker serializationMarker) {
        // The required-field check runs inside the super call, so a missing x, y, w or h throws
        // before any field of this object is assigned. The check returns the mask unchanged, and
        // that value goes to the parent constructor.
        super(checkRequiredFields(seen));
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        // Each optional field tests its own presence bit, where index n maps to bit 1 << n, so
        // 0x10 is index 4, video_url. An absent key gives null, not whatever value the decoder
        // left in the argument.
        if ((seen & 0x10) == 0) {
            this.videoUrl = null;
        } else {
            this.videoUrl = videoUrl;
        }
        if ((seen & 0x20) == 0) {
            this.videoPath = null;
        } else {
            this.videoPath = videoPath;
        }
        if ((seen & 0x40) == 0) {
            this.thumbnailUrl = null;
        } else {
            this.thumbnailUrl = thumbnailUrl;
        }
        if ((seen & 0x80) == 0) {
            this.thumbnailPath = null;
        } else {
            this.thumbnailPath = thumbnailPath;
        }
        // 0x100 is index 8, rotation. When that bit is clear, rotation is 0.0.
        if ((seen & 0x100) == 0) {
            this.rotation = 0.0F;
        } else {
            this.rotation = rotation;
        }
        // An absent source enum is derived from the string fields assigned above, so these blocks
        // must stay after the four string assignments. A decoded enum is kept as it is, even if it
        // does not match the strings.
        if ((seen & 0x200) == 0) {
            this.videoSource = this.videoUrl != null ? StoryVodLayer.VideoSourceType.VideoUrl :
                (this.videoPath != null ? StoryVodLayer.VideoSourceType.VideoPath :
                    StoryVodLayer.VideoSourceType.VideoUrl);
        } else {
            this.videoSource = videoSource;
        }
        if ((seen & 0x400) == 0) {
            this.thumbnailSource = this.thumbnailUrl != null ?
                StoryVodLayer.ThumbnailSourceType.ThumbnailUrl :
                (this.thumbnailPath != null ? StoryVodLayer.ThumbnailSourceType.ThumbnailPath :
                    StoryVodLayer.ThumbnailSourceType.ThumbnailUrl);
        } else {
            this.thumbnailSource = thumbnailSource;
        }
    }

    // x, y, w and h (the first four bits) are required.
    private static int checkRequiredFields(int seen) {
        // For example, seen = 0x2B has x, y and h but no w, and masks to 11 rather than 15. That
        // throws a missing-field exception, which reports the absent names using the serializer's
        // descriptor.
        if (15 != (seen & 0xf)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 15, StoryVodLayerSerializer.INSTANCE.getDescriptor());
        }
        return seen;
    }

    /**
     * This backs Kotlin's copy with default arguments. Each set mask bit replaces the matching
     * argument with the value from layer, using the same bit per field as the presence mask (1 to
     * 256 for the nine parameters). For example, mask 0x1EF keeps everything except videoUrl (bit
     * 16), so only the passed videoUrl is new.
     */
    public static StoryVodLayer copy$default(StoryVodLayer layer, float x, float y,
        float width, float height, String videoUrl, String videoPath, String thumbnailUrl,
        String thumbnailPath, float rotation, int mask) {
        if ((mask & 1) != 0) {
            x = layer.x;
        }

        if ((mask & 2) != 0) {
            y = layer.y;
        }

        if ((mask & 4) != 0) {
            width = layer.width;
        }

        if ((mask & 8) != 0) {
            height = layer.height;
        }

        if ((mask & 16) != 0) {
            videoUrl = layer.videoUrl;
        }

        if ((mask & 32) != 0) {
            videoPath = layer.videoPath;
        }

        if ((mask & 64) != 0) {
            thumbnailUrl = layer.thumbnailUrl;
        }

        if ((mask & 128) != 0) {
            thumbnailPath = layer.thumbnailPath;
        }

        if ((mask & 256) != 0) {
            rotation = layer.rotation;
        }

        // The enums are not parameters, so the copy rederives them. Setting videoUrl to null while
        // videoPath is set switches videoSource to VideoPath.
        return new StoryVodLayer(x, y, width, height, videoUrl, videoPath, thumbnailUrl, thumbnailPath, rotation);
    }

    @Override
    public String toString() {
        // width and height are labelled w and h, the same as their serial names.
        StringBuilder sb = (new StringBuilder()).append("StoryVodLayer(x=").append(this.x).append(", y=").append(this.y).append(", w=").append(this.width).append(", h=").append(this.height).append(", videoUrl=").append(this.videoUrl).append(", videoPath=").append(this.videoPath).append(", thumbnailUrl=").append(this.thumbnailUrl).append(", thumbnailPath=").append(this.thumbnailPath).append(", rotation=");
        return sb.append(this.rotation).append(")").toString();
    }

    @Override
    public int hashCode() {
        // The nine fields are folded in declaration order with multiplier 31, and null strings add
        // 0. Int overflow wraps silently. Float.hashCode works from the float's bits, which keeps
        // it consistent with the boxed comparisons in equals.
        int result = Float.hashCode(this.x);
        result = result * 31 + Float.hashCode(this.y);
        result = result * 31 + Float.hashCode(this.width);
        result = result * 31 + Float.hashCode(this.height);
        result = result * 31 + (this.videoUrl == null ? 0 : this.videoUrl.hashCode());
        result = result * 31 + (this.videoPath == null ? 0 : this.videoPath.hashCode());
        result = result * 31 + (this.thumbnailUrl == null ? 0 : this.thumbnailUrl.hashCode());
        result = result * 31 + (this.thumbnailPath == null ? 0 : this.thumbnailPath.hashCode());
        result = result * 31 + Float.hashCode(this.rotation);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StoryVodLayer)) {
            return false;
        } else {
            StoryVodLayer that = (StoryVodLayer)other;
            // The floats are boxed, so comparison follows Float.equals rather than ==. NaN equals
            // NaN and 0.0 differs from -0.0, which matches hashCode.
            if (!Intrinsics.areEqual((Object) this.x, (Object) that.x)) {
                return false;
            } else if (!Intrinsics.areEqual((Object) this.y, (Object) that.y)) {
                return false;
            } else if (!Intrinsics.areEqual((Object) this.width, (Object) that.width)) {
                return false;
            } else if (!Intrinsics.areEqual((Object) this.height, (Object) that.height)) {
                return false;
            } else if (!Intrinsics.areEqual(this.videoUrl, that.videoUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.videoPath, that.videoPath)) {
                return false;
            } else if (!Intrinsics.areEqual(this.thumbnailUrl, that.thumbnailUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.thumbnailPath, that.thumbnailPath)) {
                return false;
            } else {
                return Intrinsics.areEqual((Object) this.rotation, (Object) that.rotation);
            }
        }
    }

    /**
     * Every call shares one INSTANCE and one static descriptor.
     */
    public static final class StoryVodLayerSerializer implements GeneratedSerializer {
        public static final StoryVodLayerSerializer INSTANCE;
        public static final SerialDescriptor descriptor;

        /**
         * Both decoder modes end in the marker constructor, which applies the defaults and the
         * required-field check according to the presence mask.
         */
        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String videoUrl;
            String videoPath;
            String thumbnailUrl;
            String thumbnailPath;
            float x;
            float y;
            float width;
            float height;
            float rotation;
            StoryVodLayer.VideoSourceType videoSource;
            StoryVodLayer.ThumbnailSourceType thumbnailSource;
            int seen;
            // A format returns true here when it supplies every element in index order, so no
            // index loop is needed.
            if (input.decodeSequentially()) {
                // All fields come in declaration order.
                x = input.decodeFloatElement(descriptor, 0);
                y = input.decodeFloatElement(descriptor, 1);
                width = input.decodeFloatElement(descriptor, 2);
                height = input.decodeFloatElement(descriptor, 3);
                // Passing null as the previous value means each string is decoded fresh, and a
                // decoded null stays null.
                videoUrl = (String)input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, null);
                videoPath = (String)input.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, null);
                thumbnailUrl = (String)input.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, null);
                thumbnailPath = (String)input.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, null);
                rotation = input.decodeFloatElement(descriptor, 8);
                videoSource = (StoryVodLayer.VideoSourceType)input.decodeSerializableElement(descriptor, 9, new EnumSerializer<>("com.appsamurai.peltedor.data.StoryVodLayer.VideoSourceType", StoryVodLayer.VideoSourceType.values()), null);
                thumbnailSource = (StoryVodLayer.ThumbnailSourceType)input.decodeSerializableElement(descriptor, 10, new EnumSerializer<>("com.appsamurai.peltedor.data.StoryVodLayer.ThumbnailSourceType", StoryVodLayer.ThumbnailSourceType.values()), null);
                // 2047 is 0x7FF, with bits 0 to 10 all set. The constructor therefore treats every
                // field as present and applies no defaults.
                seen = 2047;
            } else {
                // These starting values only satisfy definite assignment. The constructor replaces
                // any field whose bit stays clear, or throws for a required one, so they never
                // reach the object.
                videoUrl = null;
                videoPath = null;
                thumbnailUrl = null;
                thumbnailPath = null;
                x = 0.0F;
                y = 0.0F;
                width = 0.0F;
                height = 0.0F;
                rotation = 0.0F;
                videoSource = null;
                thumbnailSource = null;
                seen = 0;
                boolean reading = true;

                while(reading) {
                    // Each index returned is a descriptor position: its element is decoded and bit
                    // 1 << index is ORed into seen. For example, keys x, y, w, h and video_path
                    // give 1|2|4|8|32 = 47, so videoPath is set, rotation becomes 0.0 and
                    // videoSource is derived as VideoPath.
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        // DECODE_DONE is the negative sentinel meaning no elements remain.
                        case CompositeDecoder.DECODE_DONE:
                            reading = false;
                            break;
                        case 0:
                            x = input.decodeFloatElement(descriptor, 0);
                            seen |= 1;
                            break;
                        case 1:
                            y = input.decodeFloatElement(descriptor, 1);
                            seen |= 2;
                            break;
                        case 2:
                            width = input.decodeFloatElement(descriptor, 2);
                            seen |= 4;
                            break;
                        case 3:
                            height = input.decodeFloatElement(descriptor, 3);
                            seen |= 8;
                            break;
                        case 4:
                            // A repeated key is simply decoded again. Its bit is set a second
                            // time, which leaves seen unchanged.
                            videoUrl = (String)input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, videoUrl);
                            seen |= 16;
                            break;
                        case 5:
                            videoPath = (String)input.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, videoPath);
                            seen |= 32;
                            break;
                        case 6:
                            thumbnailUrl = (String)input.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, thumbnailUrl);
                            seen |= 64;
                            break;
                        case 7:
                            thumbnailPath = (String)input.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, thumbnailPath);
                            seen |= 128;
                            break;
                        case 8:
                            rotation = input.decodeFloatElement(descriptor, 8);
                            seen |= 256;
                            break;
                        case 9:
                            videoSource = (StoryVodLayer.VideoSourceType)input.decodeSerializableElement(descriptor, 9, new EnumSerializer<>("com.appsamurai.peltedor.data.StoryVodLayer.VideoSourceType", StoryVodLayer.VideoSourceType.values()), videoSource);
                            seen |= 512;
                            break;
                        case 10:
                            thumbnailSource = (StoryVodLayer.ThumbnailSourceType)input.decodeSerializableElement(descriptor, 10, new EnumSerializer<>("com.appsamurai.peltedor.data.StoryVodLayer.ThumbnailSourceType", StoryVodLayer.ThumbnailSourceType.values()), thumbnailSource);
                            seen |= 1024;
                            break;
                        // Any other index, including an unknown-name code that reaches this
                        // switch, aborts decoding with UnknownFieldException.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            // The structure is closed before construction, so a missing required field is reported
            // by the constructor only after the whole input object has been read.
            input.endStructure(descriptor);
            return new StoryVodLayer(seen, x, y, width, height, videoUrl, videoPath, thumbnailUrl, thumbnailPath, rotation, videoSource, thumbnailSource, (SerializationConstructorMarker)null);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // The cast is unchecked, so any value that is not a StoryVodLayer fails with
            // ClassCastException.
            StoryVodLayer layer = (StoryVodLayer) value;
            SerialDescriptor desc = getDescriptor();
            // A fresh array is built on every call, and only entries 9 and 10 are used here, so
            // the enum serializers are the same ones deserialize builds.
            KSerializer<?>[] children = childSerializers();
            CompositeEncoder output = encoder.beginStructure(desc);
            output.encodeFloatElement(desc, 0, layer.x);
            output.encodeFloatElement(desc, 1, layer.y);
            output.encodeFloatElement(desc, 2, layer.width);
            output.encodeFloatElement(desc, 3, layer.height);
            // Every element goes to the encoder in index order, including null strings and the two
            // derived enums.
            output.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, layer.videoUrl);
            output.encodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, layer.videoPath);
            output.encodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, layer.thumbnailUrl);
            output.encodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, layer.thumbnailPath);
            output.encodeFloatElement(desc, 8, layer.rotation);
            output.encodeSerializableElement(desc, 9, (KSerializer) children[9], layer.videoSource);
            output.encodeSerializableElement(desc, 10, (KSerializer) children[10], layer.thumbnailSource);
            output.endStructure(desc);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // StoryVodLayer has no type parameters, so the interface's default is returned.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // There is one entry per descriptor index, in the order the names are registered in
            // the static block. The enum serial names must match those used in deserialize().
            return new KSerializer[]{FloatSerializer.INSTANCE, FloatSerializer.INSTANCE, FloatSerializer.INSTANCE, FloatSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), FloatSerializer.INSTANCE, new EnumSerializer<>("com.appsamurai.peltedor.data.StoryVodLayer.VideoSourceType", StoryVodLayer.VideoSourceType.values()), new EnumSerializer<>("com.appsamurai.peltedor.data.StoryVodLayer.ThumbnailSourceType", StoryVodLayer.ThumbnailSourceType.values())};
        }

        static {
            // The descriptor takes this same instance. checkRequiredFields later reaches the
            // descriptor through INSTANCE.getDescriptor().
            StoryVodLayerSerializer serializer = new StoryVodLayerSerializer();
            INSTANCE = serializer;
            // 11 is the field count. The order of the addElement calls fixes indexes 0 to 10 and therefore
            // the presence bits. The false flags on x, y, w and h line up with required mask 15.
            PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("com.appsamurai.peltedor.data.StoryVodLayer", serializer, 11);
            builder.addElement("x", false);
            builder.addElement("y", false);
            builder.addElement("w", false);
            builder.addElement("h", false);
            // true marks an element as optional, which matches the null, 0.0 or derived default
            // that the marker constructor applies when its bit is clear.
            builder.addElement("video_url", true);
            builder.addElement("video_path", true);
            builder.addElement("thumbnail_url", true);
            builder.addElement("thumbnail_path", true);
            builder.addElement("rotation", true);
            builder.addElement("videoSource", true);
            builder.addElement("thumbnailSource", true);
            // The descriptor is published only after all 11 elements have been added.
            descriptor = builder;
        }
    }
}
