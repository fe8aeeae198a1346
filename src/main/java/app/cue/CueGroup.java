/*
 * Holds an immutable, ordered list of cues and converts it to and from a Bundle under the single
 * key "0". The cues pass through BundleCollectionUtil, and on reading each one is rebuilt by
 * Cue2's bundle creator.
 */
package app.cue;

import util.BundleCollectionUtil;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class CueGroup implements Bundleable {
    public final ImmutableList<Cue2> cues;
    public static final CueGroup EMPTY = new CueGroup(ImmutableList.of());

    public static final Bundleable.Creator<CueGroup> BUNDLE_CREATOR = bundle -> fromBundle(bundle);

    public CueGroup(List<Cue2> cues) {
        super();
        // copyOf gives the group its own immutable list, so later changes to the caller's list do
        // not reach it; Guava rejects null elements here.
        this.cues = ImmutableList.copyOf(cues);
    }

    public static String keyForField(int field) {
        return Integer.toString(field, 36);
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(CueGroup.keyForField(0), BundleCollectionUtil.toBundleArrayList(cues));
        return bundle;
    }

    public static CueGroup fromBundle(Bundle bundle) {
        ImmutableList<Cue2> cues = null;
        List<Bundle> list = bundle.getParcelableArrayList(CueGroup.keyForField(0));
        // A bundle without the list key gives an empty group rather than failing.
        if (list == null) {
            cues = ImmutableList.of();
        } else {
            cues = BundleCollectionUtil.fromBundleList(Cue2.BUNDLE_CREATOR, list);
        }

        return new CueGroup(cues);
    }
}
