package y6;

import a7.f0_2;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.view.accessibility.CaptioningManager;

import com.google.common.collect.v_2;
import com.google.common.collect.x_2;
import com.google.common.collect.z_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import qj.h_2;

import u6.c_2;

/**
 * Immutable set of parameters, built by {@link a_2} and restorable from a {@link Bundle}.
 */
public class d_2 implements com.appsamurai.peltedor.exoplayer2.common.b_2 {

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
        public v_2<String> l;
        public int m;
        public v_2<String> n;
        public int o;
        public int p;
        public int q;
        public v_2<String> r;
        public v_2<String> s;
        public int t;
        public int u;
        public boolean v;
        public boolean w;
        public boolean x;
        public HashMap<c_2, b_2> y;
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
            l = v_2.H();
            m = 0;
            n = v_2.H();
            o = 0;
            p = Integer.MAX_VALUE;
            q = Integer.MAX_VALUE;
            r = v_2.H();
            s = v_2.H();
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
            // When f0_2.a is below 19 the builder is left unchanged.
            if (f0_2.a >= 19) {
                F(context);
            }
            return this;
        }

        public final void F(Context context) {
            // With f0_2.a below 23, a thread without a Looper leaves the builder unchanged.
            if (f0_2.a < 23 && Looper.myLooper() == null) {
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
                s = v_2.I(f0_2.U(preferredLocale));
            }
        }

        /**
         * Equivalent to {@link #G(int, int, boolean)}, except the viewport dimensions are
         * obtained from {@link f0_2#L(Context)}.
         *
         * @return This builder, for convenience.
         */
        public a_2 H(
              Context context, boolean viewportOrientationMayChange) {
            Point viewportSize = f0_2.L(context);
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
         * Each entry passes through f0_2.y0. The bundle constructor reads n and s through here,
         * while l and r are kept as stored.
         */
        public static v_2<String> C(String[] languages) {
            v_2.a_2 listBuilder = v_2.z();
            for (String language : a7.a_2.e(languages)) {
                listBuilder.a(f0_2.y0(a7.a_2.e(language)));
            }
            return listBuilder.h();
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
                  v_2.C(
                        h_2.a(
                              bundle.getStringArray(d_2.b(17)),
                              new String[0]));
            m = bundle.getInt(d_2.b(25), defaults.n);
            n =
                  C(
                        h_2.a(
                              bundle.getStringArray(d_2.b(1)),
                              new String[0]));
            o = bundle.getInt(d_2.b(2), defaults.p);
            p = bundle.getInt(d_2.b(18), defaults.q);
            q = bundle.getInt(d_2.b(19), defaults.r);
            r =
                  v_2.C(
                        h_2.a(
                              bundle.getStringArray(d_2.b(20)),
                              new String[0]));
            s =
                  C(
                        h_2.a(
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
                        ? v_2.H()
                        : a7.c_2.b(b_2.d, parcelableArrayList);
            y = new HashMap<>();
            for (int index = 0; index < overrideList.size(); index++) {
                b_2 override = (b_2) overrideList.get(index);
                // Overrides are keyed by their a; a later one with the same key replaces an
                // earlier one.
                y.put(override.a, override);
            }
            int[] values =
                  h_2.a(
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

        public static v_2 d(a_2 builder) {
            return builder.l;
        }

        public static int e(a_2 builder) {
            return builder.m;
        }

        public static v_2 f(a_2 builder) {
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

        public static v_2 j(a_2 builder) {
            return builder.r;
        }

        public static v_2 k(a_2 builder) {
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
    public static final com.appsamurai.peltedor.exoplayer2.common.b_2.a_2<d_2> D = d_2::a;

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
    public final v_2<String> m;
    public final int n;
    public final v_2<String> o;
    public final int p;
    public final int q;
    public final int r;
    public final v_2<String> s;
    public final v_2<String> t;
    public final int u;
    public final int v;
    public final boolean w;
    public final boolean x;
    public final boolean y;
    public final x_2<c_2, b_2> z;
    public final z_2<Integer> A;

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
        z = x_2.f(a_2.r(builder));
        A = z_2.z(a_2.s(builder));
    }

    /**
     * Restores an instance from a {@link Bundle}.
     */
    public static d_2 a(Bundle bundle) {
        return new a_2(bundle).A();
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
