package util;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts lists of Bundleable objects to and from lists of Bundles, in order.
 */
public final class BundleCollectionUtil {

    private BundleCollectionUtil() {
    }

    /** Restores each bundle with the creator; the result keeps the list's order. */
    public static <T extends Bundleable> ImmutableList<T> fromBundleList(Bundleable.Creator<T> creator, List<Bundle> bundleList) {
        ImmutableList.Builder<T> builder = ImmutableList.builder();
        for (int i = 0; i < bundleList.size(); i++) {
            builder.add(creator.fromBundle(bundleList.get(i)));
        }
        return builder.build();
    }

    /** The bundle of each element, as Bundle.putParcelableArrayList takes them. */
    public static <T extends Bundleable> ArrayList<Bundle> toBundleArrayList(List<T> bundleableList) {
        ArrayList<Bundle> arrayList = new ArrayList<>(bundleableList.size());
        for (int i = 0; i < bundleableList.size(); i++) {
            arrayList.add(bundleableList.get(i).toBundle());
        }
        return arrayList;
    }
}
