package y6;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Ints;

import java.util.Collections;
import java.util.List;

/**
 * A {@link TrackGroup} paired with a list of indices into it.
 */
public final class b_2 implements Bundleable {

    public static final Bundleable.Creator<b_2> d =
          bundle -> d(bundle);
    public final TrackGroup a;
    public final ImmutableList<Integer> c;

    /**
     * @param trackGroup   The {@link TrackGroup}.
     * @param trackIndices Indices into {@code trackGroup}; each must be at least 0 and below its {@code length}.
     */
    public b_2(TrackGroup trackGroup, List<Integer> trackIndices) {
        // An empty list passes without looking at trackGroup. Otherwise every index must lie from
        // 0 to length minus 1, e.g. with length 3 only 0, 1 and 2 pass.
        if (!trackIndices.isEmpty()
              && (Collections.min(trackIndices) < 0
              || Collections.max(trackIndices) >= trackGroup.length)) {
            throw new IndexOutOfBoundsException();
        }
        this.a = trackGroup;
        this.c = ImmutableList.copyOf(trackIndices);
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
        TrackGroup trackGroup =
              Assertions.checkNotNull(bundle.<TrackGroup>getParcelable(c(0)));
        int[] trackIndices = Assertions.checkNotNull(bundle.getIntArray(c(1)));
        // Goes through the constructor, so restored indices are range-checked again.
        return new b_2(trackGroup, Ints.asList(trackIndices));
    }

    /** Writes the track group under key 0 and the indices under key 1, as d reads them. */
    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(c(0), a);
        bundle.putIntArray(c(1), Ints.toArray(c));
        return bundle;
    }

    /** The track type of the group, from its first format's MIME type. */
    public int b() {
        return MimeTypes.getTrackType(a.getFormat(0).sampleMimeType);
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
