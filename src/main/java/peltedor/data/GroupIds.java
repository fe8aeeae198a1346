package peltedor.data;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

import rs.b1_2;

/**
 * Holds the story_group_ids list, the single required element.
 */
public final class GroupIds {

    public final List<String> storyGroupIdList;

    /**
     * A clear bit 0 means story_group_ids was absent, and is passed to rs.n0_2.a. No default is
     * substituted, so the list is kept as passed.
     */
    public GroupIds(int seen, List storyGroupIdList) {
        if (1 != (seen & 1)) {
            rs.n0_2.a(seen, 1, Serializer.INSTANCE.a());
        }
        this.storyGroupIdList = storyGroupIdList;
    }

    public static final class Serializer implements rs.v_2 {
        public static final Serializer INSTANCE = new Serializer();

        public static final ps.e_2 descriptor;

        static {
            rs.o0_2 serialDescriptor = new rs.o0_2("com.appsamurai.peltedor.data.PeltedorGroupIds", INSTANCE, 1);
            serialDescriptor.l("story_group_ids", false);
            descriptor = serialDescriptor;
        }

        @Override
        public Object b(qs.c_2 decoder) {
            Object decodedList;
            int seenMask;
            rp.r_2.g(decoder, "decoder");
            ps.e_2 desc = descriptor;
            qs.b_2 input = decoder.d(desc);
            if (input.i()) {
                // Read with z against a wrapped list serializer, so the list may be null even when
                // the key was present.
                decodedList = input.z(desc, 0, new rs.c_2(b1_2.a), null);
                seenMask = 1;
            } else {
                boolean reading = true;
                int readMask = 0;
                Object readList = null;
                while (reading) {
                    int index = input.w(desc);
                    if (index == -1) {
                        reading = false;
                    } else {
                        // Only index 0 exists. Any other index throws UnknownFieldException.
                        if (index != 0) {
                            throw new UnknownFieldException(index);
                        }
                        readList = input.z(desc, 0, new rs.c_2(b1_2.a), readList);
                        readMask |= 1;
                    }
                }
                decodedList = readList;
                seenMask = readMask;
            }
            input.v(desc);
            return new GroupIds(seenMask, (List) decodedList);
        }

        @Override
        public ns.c_2<?>[] c() {
            return rs.v_2.a_2.a(this);
        }

        @Override
        public ns.c_2<?>[] d() {
            return new ns.c_2[]{os.a_2.i(new rs.c_2(b1_2.a))};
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
        if (!(other instanceof GroupIds)) {
            return false;
        }
        GroupIds groupIds = (GroupIds) other;
        if (!rp.r_2.b(storyGroupIdList, groupIds.storyGroupIdList)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null list hashes to 0, since decoding can leave the field null.
        List<String> list = storyGroupIdList;
        return list == null ? 0 : list.hashCode();
    }

    @Override
    public String toString() {
        return "PeltedorGroupIds(storyGroupIdList=" + storyGroupIdList + ")";
    }
}
