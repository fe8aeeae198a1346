package peltedor.data;

import kotlinx.serialization.UnknownFieldException;

/**
 * Holds max_story_count, the one required element.
 */
public final class TemplateItem {

    public final int maxStoryCount;

    /**
     * @param maxStoryCount - Required
     */
    public TemplateItem(int maxStoryCount) {
        this.maxStoryCount = maxStoryCount;
    }

    /**
     * Deserializing constructor. A clear bit 0 means max_story_count was absent, and is passed to
     * rs.n0_2.a. No default value is substituted.
     */
    public TemplateItem(int seen, int maxStoryCount) {
        if (1 != (seen & 1)) {
            rs.n0_2.a(seen, 1, Serializer.INSTANCE.a());
        }
        this.maxStoryCount = maxStoryCount;
    }

    public static final class Serializer implements rs.v_2 {
        public static final Serializer INSTANCE = new Serializer();

        public static final ps.e_2 descriptor;

        static {
            rs.o0_2 serialDescriptor = new rs.o0_2("com.appsamurai.peltedor.data.PeltedorTemplateItem", INSTANCE, 1);
            serialDescriptor.l("max_story_count", false);
            descriptor = serialDescriptor;
        }

        @Override
        public Object b(qs.c_2 decoder) {
            int maxStoryCountValue;
            rp.r_2.g(decoder, "decoder");
            ps.e_2 desc = descriptor;
            qs.b_2 input = decoder.d(desc);
            // Stays 0 when the key never appears, so the constructor sees the field as missing.
            // maxStoryCountValue is then 0 as well.
            int seenMask = 0;
            if (input.i()) {
                maxStoryCountValue = input.a(desc, 0);
                seenMask = 1;
            } else {
                boolean reading = true;
                maxStoryCountValue = 0;
                while (reading) {
                    int index = input.w(desc);
                    if (index != -1) {
                        // Only index 0 exists. Other indexes throw UnknownFieldException.
                        if (index != 0) {
                            throw new UnknownFieldException(index);
                        }
                        maxStoryCountValue = input.a(desc, 0);
                        seenMask |= 1;
                    } else {
                        reading = false;
                    }
                }
            }
            input.v(desc);
            return new TemplateItem(seenMask, maxStoryCountValue);
        }

        @Override
        public ns.c_2<?>[] c() {
            return rs.v_2.a_2.a(this);
        }

        @Override
        public ns.c_2<?>[] d() {
            // Single int serializer for element 0, matching the one l call.
            return new ns.c_2[]{rs.y_2.a};
        }

        @Override
        public ps.e_2 a() {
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
        return Integer.hashCode(maxStoryCount);
    }

    @Override
    public String toString() {
        return "PeltedorTemplateItem(maxStoryCount=" + maxStoryCount + ")";
    }
}
