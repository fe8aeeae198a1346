package y6;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.view.accessibility.CaptioningManager;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import util.BundleCollectionUtil;

/**
 * Immutable set of parameters, built by {@link a_2} and restorable from a {@link Bundle}.
 */
public class d_2 implements Bundleable {

    /**
     * A builder for {@link d_2}.
     */
    public static class a_2 {

        /**
         * From b on, each builder letter fills the d_2 field one letter later: builder b fills c,
         * c fills d, up to builder z filling A.
         */
        public int a;
        public int b;
        public int c;
        public int d;
        public int i;
        public int j;
        public boolean k;
        public ImmutableList<String> l;
        public int m;
        public ImmutableList<String> n;
        public int o;
        public int p;
        public int q;
        public ImmutableList<String> r;
        public ImmutableList<String> s;
        public int t;
        public int u;
        public boolean v;
        public boolean w;
        public boolean x;
        public HashMap<TrackGroup, b_2> y;
        public HashSet<Integer> z;
        /**
         * The no-arg constructor never sets e to h, so they start at 0, while a to d, i and j
         * start at Integer.MAX_VALUE.
         */
        public int e;
        public int f;
        public int g;
        public int h;

        /**
         * Creates a builder with the default values.
         */
        public a_2() {
            a = Integer.MAX_VALUE;
            b = Integer.MAX_VALUE;
            c = Integer.MAX_VALUE;
            d = Integer.MAX_VALUE;
            i = Integer.MAX_VALUE;
            j = Integer.MAX_VALUE;
            k = true;
            l = ImmutableList.of();
            m = 0;
            n = ImmutableList.of();
            o = 0;
            p = Integer.MAX_VALUE;
            q = Integer.MAX_VALUE;
            r = ImmutableList.of();
            s = ImmutableList.of();
            t = 0;
            u = 0;
            v = false;
            w = false;
            x = false;
            y = new HashMap<>();
            z = new HashSet<>();
        }

        /**
         * Assigns every field, so a_2(d_2) needs no defaults first. The set and map are new
         * copies, so later builder edits never reach the parameters.
         */
        public final void B(d_2 parameters) {
            a = parameters.a;
            b = parameters.c;
            c = parameters.d;
            d = parameters.e;
            e = parameters.f;
            f = parameters.g;
            g = parameters.h;
            h = parameters.i;
            i = parameters.j;
            j = parameters.k;
            k = parameters.l;
            l = parameters.m;
            m = parameters.n;
            n = parameters.o;
            o = parameters.p;
            p = parameters.q;
            q = parameters.r;
            r = parameters.s;
            s = parameters.t;
            t = parameters.u;
            u = parameters.v;
            v = parameters.w;
            w = parameters.x;
            x = parameters.y;
            z = new HashSet<>(parameters.A);
            y = new HashMap<>(parameters.z);
        }

        /**
         * Overrides the values of the builder with those of the given parameters.
         *
         * @return This builder.
         */
        public a_2 D(d_2 parameters) {
            B(parameters);
            return this;
        }

        /**
         * Applies the system captioning settings, if enabled.
         *
         * @return This builder.
         */
        public a_2 E(Context context) {
            // When Util.SDK_INT is below 19 the builder is left unchanged.
            if (Util.SDK_INT >= 19) {
                F(context);
            }
            return this;
        }

        public final void F(Context context) {
            // With Util.SDK_INT below 23, a thread without a Looper leaves the builder unchanged.
            if (Util.SDK_INT < 23 && Looper.myLooper() == null) {
                return;
            }
            CaptioningManager captioningManager = (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
            if (captioningManager == null || !captioningManager.isEnabled()) {
                return;
            }
            // t is set only when captioning is enabled. s becomes a one-entry list only when a
            // locale is also reported, and otherwise keeps its earlier value.
            t = 1088;
            Locale preferredLocale = captioningManager.getLocale();
             if (preferredLocale != null) {
                s = ImmutableList.of(Util.getLocaleLanguageTag(preferredLocale));
            }
        }

        /**
         * Equivalent to {@link #G(int, int, boolean)}, except the viewport dimensions are
         * obtained from {@link Util#getCurrentDisplayModeSize(Context)}.
         *
         * @return This builder, for convenience.
         */
        public a_2 H(
              Context context, boolean viewportOrientationMayChange) {
            Point viewportSize = Util.getCurrentDisplayModeSize(context);
            return G(viewportSize.x, viewportSize.y, viewportOrientationMayChange);
        }

        /** Sets the viewport width, height and orientation flag. */
        public a_2 G(
              int viewportWidth, int viewportHeight, boolean viewportOrientationMayChange) {
            // No range check; any width, height or flag is stored as given.
            this.i = viewportWidth;
            this.j = viewportHeight;
            this.k = viewportOrientationMayChange;
            return this;
        }

        /**
         * Equivalent to calling {@link #E(Context)} and {@link #H(Context, boolean)}.
         *
         * @param context Any context.
         */
        public a_2(Context context) {
            // Defaults go in first. E then sets t and s while H sets i, j and k; these fields are
            // disjoint, so the order of the two calls does not change the result.
            this();
            E(context);
            H(context, true);
        }

        public a_2(d_2 parameters) {
            B(parameters);
        }

        /**
         * Each entry passes through Util.normalizeLanguageCode. The bundle constructor reads n and s through here,
         * while l and r are kept as stored.
         */
        public static ImmutableList<String> C(String[] languages) {
            ImmutableList.Builder<String> listBuilder = ImmutableList.builder();
            for (String language : Assertions.checkNotNull(languages)) {
                listBuilder.add(Util.normalizeLanguageCode(Assertions.checkNotNull(language)));
            }
            return listBuilder.build();
        }

        // Initialization through restoring state.
        public a_2(Bundle bundle) {
            // Each key is a field number rendered by b, and a missing key falls back to the value
            // in B. The numbers are not in field order (n is 1, s is 3, m is 25, u is 26) and must
            // stay fixed, or stored bundles read back as defaults.
            d_2 defaults = d_2.B;
            a = bundle.getInt(d_2.b(6), defaults.a);
            b = bundle.getInt(d_2.b(7), defaults.c);
            c = bundle.getInt(d_2.b(8), defaults.d);
            d = bundle.getInt(d_2.b(9), defaults.e);
            e = bundle.getInt(d_2.b(10), defaults.f);
            f = bundle.getInt(d_2.b(11), defaults.g);
            g = bundle.getInt(d_2.b(12), defaults.h);
            h = bundle.getInt(d_2.b(13), defaults.i);
            this.i = bundle.getInt(d_2.b(14), defaults.j);
            j = bundle.getInt(d_2.b(15), defaults.k);
            k = bundle.getBoolean(d_2.b(16), defaults.l);
            l =
                  ImmutableList.copyOf(
                        MoreObjects.firstNonNull(
                              bundle.getStringArray(d_2.b(17)),
                              new String[0]));
            m = bundle.getInt(d_2.b(25), defaults.n);
            n =
                  C(
                        MoreObjects.firstNonNull(
                              bundle.getStringArray(d_2.b(1)),
                              new String[0]));
            o = bundle.getInt(d_2.b(2), defaults.p);
            p = bundle.getInt(d_2.b(18), defaults.q);
            q = bundle.getInt(d_2.b(19), defaults.r);
            r =
                  ImmutableList.copyOf(
                        MoreObjects.firstNonNull(
                              bundle.getStringArray(d_2.b(20)),
                              new String[0]));
            s =
                  C(
                        MoreObjects.firstNonNull(
                              bundle.getStringArray(d_2.b(3)),
                              new String[0]));
            t = bundle.getInt(d_2.b(4), defaults.u);
            u = bundle.getInt(d_2.b(26), defaults.v);
            v = bundle.getBoolean(d_2.b(5), defaults.w);
            w = bundle.getBoolean(d_2.b(21), defaults.x);
            x = bundle.getBoolean(d_2.b(22), defaults.y);
            ArrayList parcelableArrayList = bundle.getParcelableArrayList(d_2.b(23));
            // A missing override list yields no overrides.
            List overrideList =
                  parcelableArrayList == null
                        ? ImmutableList.of()
                        : BundleCollectionUtil.fromBundleList(b_2.d, parcelableArrayList);
            y = new HashMap<>();
            for (int index = 0; index < overrideList.size(); index++) {
                b_2 override = (b_2) overrideList.get(index);
                // Overrides are keyed by their a; a later one with the same key replaces an
                // earlier one.
                y.put(override.a, override);
            }
            int[] values =
                  MoreObjects.firstNonNull(
                        bundle.getIntArray(d_2.b(24)),
                        new int[0]);
            z = new HashSet<>();
            for (int value : values) {
                // Duplicate values collapse in the set.
                z.add(value);
            }
        }

        /** Builds a {@link d_2} out of this builder. */
        public d_2 A() {
            // Each call builds a new d_2 from the current values, and the builder stays usable.
            return new d_2(this);
        }

        // Accessors used by the d_2 constructor.

        public static int a(a_2 builder) {
            return builder.a;
        }

        public static int b(a_2 builder) {
            return builder.b;
        }

        public static boolean c(a_2 builder) {
            return builder.k;
        }

        public static ImmutableList d(a_2 builder) {
            return builder.l;
        }

        public static int e(a_2 builder) {
            return builder.m;
        }

        public static ImmutableList f(a_2 builder) {
            return builder.n;
        }

        public static int g(a_2 builder) {
            return builder.o;
        }

        public static int h(a_2 builder) {
            return builder.p;
        }

        public static int i(a_2 builder) {
            return builder.q;
        }

        public static ImmutableList j(a_2 builder) {
            return builder.r;
        }

        public static ImmutableList k(a_2 builder) {
            return builder.s;
        }

        public static int l(a_2 builder) {
            return builder.t;
        }

        public static int m(a_2 builder) {
            return builder.c;
        }

        public static int n(a_2 builder) {
            return builder.u;
        }

        public static boolean o(a_2 builder) {
            return builder.v;
        }

        public static boolean p(a_2 builder) {
            return builder.w;
        }

        public static boolean q(a_2 builder) {
            return builder.x;
        }

        public static HashMap r(a_2 builder) {
            return builder.y;
        }

        public static HashSet s(a_2 builder) {
            return builder.z;
        }

        public static int t(a_2 builder) {
            return builder.d;
        }

        public static int u(a_2 builder) {
            return builder.e;
        }

        public static int v(a_2 builder) {
            return builder.f;
        }

        public static int w(a_2 builder) {
            return builder.g;
        }

        public static int x(a_2 builder) {
            return builder.h;
        }

        public static int y(a_2 builder) {
            return builder.i;
        }

        public static int z(a_2 builder) {
            return builder.j;
        }
    }

    /**
     * Built from the no-arg builder; a_2(Bundle) reads its fallbacks from it, and C is the same
     * instance.
     */
    public static final d_2 B = new d_2.a_2().A();
    public static final d_2 C = d_2.B;
    public static final Bundleable.Creator<d_2> D = d_2::a;

    public final int a;
    public final int c;
    public final int d;
    public final int e;
    public final int f;
    public final int g;
    public final int h;
    public final int i;
    public final int j;
    public final int k;
    public final boolean l;
    public final ImmutableList<String> m;
    public final int n;
    public final ImmutableList<String> o;
    public final int p;
    public final int q;
    public final int r;
    public final ImmutableList<String> s;
    public final ImmutableList<String> t;
    public final int u;
    public final int v;
    public final boolean w;
    public final boolean x;
    public final boolean y;
    public final ImmutableMap<TrackGroup, b_2> z;
    public final ImmutableSet<Integer> A;

    /**
     * Creates a new instance from the builder's values.
     */
    public d_2(a_2 builder) {
        a = a_2.a(builder);
        c = a_2.b(builder);
        d = a_2.m(builder);
        e = a_2.t(builder);
        f = a_2.u(builder);
        g = a_2.v(builder);
        h = a_2.w(builder);
        i = a_2.x(builder);
        j = a_2.y(builder);
        k = a_2.z(builder);
        l = a_2.c(builder);
        m = a_2.d(builder);
        n = a_2.e(builder);
        o = a_2.f(builder);
        p = a_2.g(builder);
        q = a_2.h(builder);
        r = a_2.i(builder);
        s = a_2.j(builder);
        t = a_2.k(builder);
        u = a_2.l(builder);
        v = a_2.n(builder);
        w = a_2.o(builder);
        x = a_2.p(builder);
        y = a_2.q(builder);
        z = ImmutableMap.copyOf(a_2.r(builder));
        A = ImmutableSet.copyOf(a_2.s(builder));
    }

    /**
     * Restores an instance from a {@link Bundle}.
     */
    public static d_2 a(Bundle bundle) {
        return new a_2(bundle).A();
    }

    /** Writes each field under the key a_2(Bundle) reads it from. */
    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(b(6), a);
        bundle.putInt(b(7), c);
        bundle.putInt(b(8), d);
        bundle.putInt(b(9), e);
        bundle.putInt(b(10), f);
        bundle.putInt(b(11), g);
        bundle.putInt(b(12), h);
        bundle.putInt(b(13), i);
        bundle.putInt(b(14), j);
        bundle.putInt(b(15), k);
        bundle.putBoolean(b(16), l);
        bundle.putStringArray(b(17), m.toArray(new String[0]));
        bundle.putInt(b(25), n);
        bundle.putStringArray(b(1), o.toArray(new String[0]));
        bundle.putInt(b(2), p);
        bundle.putInt(b(18), q);
        bundle.putInt(b(19), r);
        bundle.putStringArray(b(20), s.toArray(new String[0]));
        bundle.putStringArray(b(3), t.toArray(new String[0]));
        bundle.putInt(b(4), u);
        bundle.putInt(b(26), v);
        bundle.putBoolean(b(5), w);
        bundle.putBoolean(b(21), x);
        bundle.putBoolean(b(22), y);
        bundle.putParcelableArrayList(b(23), BundleCollectionUtil.toBundleArrayList(ImmutableList.copyOf(z.values())));
        bundle.putIntArray(b(24), com.google.common.primitives.Ints.toArray(A));
        return bundle;
    }

    /** Returns the bundle key for the given field number. */
    public static String b(int field) {
        // Character.MAX_RADIX is 36, so keys match b_2.c; field 23 gives "n".
        return Integer.toString(field, Character.MAX_RADIX);
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class match, so a subclass instance never equals a plain d_2 and equals stays
        // symmetric.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        d_2 other = (d_2) obj;

        // Covers every instance field; hashCode must use the same set.
        return a == other.a
              && c == other.c
              && d == other.d
              && e == other.e
              && f == other.f
              && g == other.g
              && h == other.h
              && i == other.i
              && l == other.l
              && j == other.j
              && k == other.k
              && m.equals(other.m)
              && n == other.n
              && o.equals(other.o)
              && p == other.p
              && q == other.q
              && r == other.r
              && s.equals(other.s)
              && t.equals(other.t)
              && u == other.u
              && v == other.v
              && w == other.w
              && x == other.x
              && y == other.y
              && z.equals(other.z)
              && A.equals(other.A)
              ;
    }

    @Override public int hashCode() {
        // Same fields as equals, in the same order. Int overflow wraps, which does no harm to
        // hashing.
        int result = 1;
        result = 31 * result + a;
        result = 31 * result + c;
        result = 31 * result + d;
        result = 31 * result + e;
        result = 31 * result + f;
        result = 31 * result + g;
        result = 31 * result + h;
        result = 31 * result + i;
        result = 31 * result + (l ? 1 : 0);
        result = 31 * result + j;
        result = 31 * result + k;
        result = 31 * result + m.hashCode();
        result = 31 * result + n;
        result = 31 * result + o.hashCode();
        result = 31 * result + p;
        result = 31 * result + q;
        result = 31 * result + r;
        result = 31 * result + s.hashCode();
        result = 31 * result + t.hashCode();
        result = 31 * result + u;
        result = 31 * result + v;
        result = 31 * result + (w ? 1 : 0);
        result = 31 * result + (x ? 1 : 0);
        result = 31 * result + (y ? 1 : 0);
        result = 31 * result + z.hashCode();
        result = 31 * result + A.hashCode();
         return result;
    }
}
