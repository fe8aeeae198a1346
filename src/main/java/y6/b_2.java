package y6;

import android.os.Bundle;

import com.google.common.collect.v_2;

import java.util.Collections;
import java.util.List;

import u6.c_2;

/**
 * A {@link c_2} paired with a list of indices into it.
 */
public final class b_2 implements com.appsamurai.peltedor.exoplayer2.common.b_2 {

    public static final com.appsamurai.peltedor.exoplayer2.common.b_2.a_2<b_2> d =
          bundle -> d(bundle);
    public final c_2 a;
    public final v_2<Integer> c;

    /**
     * @param trackGroup   The {@link c_2}.
     * @param trackIndices Indices into {@code trackGroup}; each must be at least 0 and below its {@code a}.
     */
    public b_2(c_2 trackGroup, List<Integer> trackIndices) {
        // An empty list passes without looking at trackGroup. Otherwise every index must lie from
        // 0 to a minus 1, e.g. with a of 3 only 0, 1 and 2 pass.
        if (!trackIndices.isEmpty()
              && (Collections.min(trackIndices) < 0
              || Collections.max(trackIndices) >= trackGroup.a)) {
            throw new IndexOutOfBoundsException();
        }
        this.a = trackGroup;
        this.c = v_2.B(trackIndices);
    }

    /** Returns the bundle key for the given field number. */
    public static String c(int field) {
        // Base-36 keys: field 0 gives "0" and field 10 would give "a".
        return Integer.toString(field, 36);
    }

    /**
     * Restores an instance from a {@link Bundle}.
     */
    public static b_2 d(Bundle bundle) {
        c_2 trackGroup =
              c_2.g.a(a7.a_2.e(bundle.getBundle(c(0))));
        int[] trackIndices = a7.a_2.e(bundle.getIntArray(c(1)));
        // Goes through the constructor, so restored indices are range-checked again.
        return new b_2(trackGroup, sj.c_2.c(trackIndices));
    }

    public int b() {
        return a.d;
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || b_2.class != obj.getClass()) {
            return false;
        }
        b_2 other = (b_2) obj;
        return this.a.equals(other.a) && this.c.equals(other.c)
              ;
    }

    @Override public int hashCode() {
        // Combines the same two fields that equals compares, so equal instances hash alike.
        int result =
              this.a.hashCode() + (31 * this.c.hashCode());
        return result;
    }
}
