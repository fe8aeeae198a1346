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
public final class TrackSelectionOverride implements Bundleable {

    public static final Bundleable.Creator<TrackSelectionOverride> CREATOR =
          bundle -> fromBundle(bundle);
    public final TrackGroup mediaTrackGroup;
    public final ImmutableList<Integer> trackIndices;

    /**
     * @param trackGroup   The {@link TrackGroup}.
     * @param trackIndices Indices into {@code trackGroup}; each must be at least 0 and below its {@code length}.
     */
    public TrackSelectionOverride(TrackGroup trackGroup, List<Integer> trackIndices) {
        // An empty list passes without looking at trackGroup. Otherwise every index must lie from
        // 0 to length minus 1, e.g. with length 3 only 0, 1 and 2 pass.
        if (!trackIndices.isEmpty()
              && (Collections.min(trackIndices) < 0
              || Collections.max(trackIndices) >= trackGroup.length)) {
            throw new IndexOutOfBoundsException();
        }
        this.mediaTrackGroup = trackGroup;
        this.trackIndices = ImmutableList.copyOf(trackIndices);
    }

    /** Returns the bundle key for the given field number. */
    public static String keyForField(int field) {
        // Base-36 keys: field 0 gives "0" and field 10 would give "a".
        return Integer.toString(field, 36);
    }

    /**
     * Restores an instance from a {@link Bundle}.
     */
    public static TrackSelectionOverride fromBundle(Bundle bundle) {
        TrackGroup trackGroup =
              Assertions.checkNotNull(bundle.<TrackGroup>getParcelable(keyForField(0)));
        int[] trackIndices = Assertions.checkNotNull(bundle.getIntArray(keyForField(1)));
        // Goes through the constructor, so restored indices are range-checked again.
        return new TrackSelectionOverride(trackGroup, Ints.asList(trackIndices));
    }

    /** Writes the track group under key 0 and the indices under key 1, as fromBundle reads them. */
    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(keyForField(0), mediaTrackGroup);
        bundle.putIntArray(keyForField(1), Ints.toArray(trackIndices));
        return bundle;
    }

    /** The track type of the group, from its first format's MIME type. */
    public int getType() {
        return MimeTypes.getTrackType(mediaTrackGroup.getFormat(0).sampleMimeType);
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackSelectionOverride.class != obj.getClass()) {
            return false;
        }
        TrackSelectionOverride other = (TrackSelectionOverride) obj;
        return this.mediaTrackGroup.equals(other.mediaTrackGroup) && this.trackIndices.equals(other.trackIndices)
              ;
    }

    @Override public int hashCode() {
        // Combines the same two fields that equals compares, so equal instances hash alike.
        return this.mediaTrackGroup.hashCode() + (31 * this.trackIndices.hashCode());
    }
}
