package peltedor.data;

import android.graphics.Color;

/**
 * Holds a packed ARGB color int as returned by Color.parseColor.
 */
public final class ColorWrapper {

    public static final ColorWrapperSerializer serializer = new ColorWrapperSerializer();

    public static final ps.e_2 descriptor = ps.h_2.a("ColorWrapper", ps.d_2.i_2.a);

    public final int color;

    public ColorWrapper(int color) {
        this.color = color;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorWrapper)) {
            return false;
        }
        return this.color == ((ColorWrapper) obj).color;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.color);
    }

    @Override
    public final String toString() {
        return "ColorWrapper(color=" + this.color + ')';
    }

    public static final class ColorWrapperSerializer implements ns.c_2 {
        @Override
        public final ps.e_2 a() {
            return ColorWrapper.descriptor;
        }

        @Override
        public Object b(qs.c_2 decoder) {
            rp.r_2.g(decoder, "decoder");
            String value = decoder.s();
            // parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" and some color names;
            // "#FF0000" gives -65536. Any other string throws IllegalArgumentException, which
            // fails the decode.
            return new ColorWrapper(Color.parseColor(value));
        }
    }
}
