/*
 * Holds one immutable subtitle cue, made of either text or a bitmap plus its layout settings, and
 * converts it to and from an Android Bundle. CueBuilder collects settings, starting from unset
 * markers, and build() passes them to the constructor, which requires exactly one of text and
 * bitmap. toBundle writes each field under a base-36 key from keyForField, and fromBundle reads
 * the same keys back into a builder, so the two must keep matching field numbers. toBuilder and
 * the builder's copy constructor let a cue be changed by copying it and building again.
 */
package app.cue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;

import org.jetbrains.annotations.Nullable;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.util.Assertions;
import com.google.common.base.Objects;

public final class Cue2 implements Bundleable {

    /**
     * Renders the field number in base 36, so 0 becomes "0", 10 becomes "a" and 16 becomes "g",
     * giving short keys that are distinct for each number.
     */
    public static String keyForField(int field) {
        return Integer.toString(field, 36);
    }

    /**
     * A String or SpannedString copy made by the constructor, or null for a bitmap cue.
     */
    public final CharSequence text;

    public final Bitmap bitmap;

    public final float line;

    public final int lineType;

    public final int lineAnchor;

    public final float position;

    public final int positionAnchor;

    public final int textSizeType;

    public final float textSize;

    public final float size;
    public final float bitmapHeight;

    /**
     * Tells whether windowColor applies; windowColor still holds a value when this is false.
     */
    public final boolean windowColorSet;

    public final int windowColor;

    public final Layout.Alignment textAlignment;

    public final Layout.Alignment multiRowAlignment;

    public final int verticalType;

    public final float shear;

    /**
     * Uses empty text rather than null so it passes the constructor's text-or-bitmap check; every
     * other field keeps the builder's unset default.
     */
    public static final Cue2 NO_CUE = new CueBuilder()
            .setText("")
            .build();

    /**
     * Lets Bundleable consumers rebuild a cue through fromBundle.
     */
    public static final Bundleable.Creator<Cue2> BUNDLE_CREATOR = Cue2::fromBundle;

    public Cue2(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment, Bitmap bitmap, float line, int lineType, int lineAnchor, float position, int positionAnchor,
                int textSizeType, float textSize, float size, float bitmapHeight, boolean windowColorSet, int windowColor, int verticalType, float shear) {
        // Exactly one of text and bitmap must be present: a cue with neither fails ExoPlayer's
        // null check, and a cue with both fails its argument check.
        if (text == null) {
            Assertions.checkNotNull(bitmap);
        } else {
            Assertions.checkArgument(bitmap == null);
        }
        // Spanned text is copied into a SpannedString and other text into a String, so later edits
        // to a mutable source such as a SpannableStringBuilder do not reach the cue, while styling
        // spans are kept.
        if (text instanceof Spanned) {
            this.text = SpannedString.valueOf((Spanned) text);
        } else if (text != null) {
            this.text = text.toString();
        } else {
            this.text = null;
        }
        this.textAlignment = textAlignment;
        this.multiRowAlignment = multiRowAlignment;
        this.bitmap = bitmap;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.size = size;
        this.bitmapHeight = bitmapHeight;
        this.windowColorSet = windowColorSet;
        this.windowColor = windowColor;
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        this.verticalType = verticalType;
        this.shear = shear;
    }

    /**
     * Returns a builder preloaded with this cue's values; the cue itself is left as it is.
     */
    public CueBuilder toBuilder() {
        return new CueBuilder(this);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        boolean equal = true;
        if (this == obj) {
            return equal;
        }
        if (obj != null) {
            if (Cue2.class == obj.getClass()) {
                Cue2 other = (Cue2) obj;
                // Text is compared by content through TextUtils.equals, and the alignments by
                // identity, which matches enum constants.
                if (!TextUtils.equals(this.text, other.text) || this.textAlignment != other.textAlignment || this.multiRowAlignment != other.multiRowAlignment) {
                    return false;
                }
                // Bitmaps match when both are null, or when sameAs finds equal dimensions, config
                // and pixels.
                if (this.bitmap == null) {
                    if (other.bitmap != null) {
                        return false;
                    }
                } else if (other.bitmap == null || !this.bitmap.sameAs(other.bitmap)) {
                    return false;
                }
                // Every remaining field must match exactly, unset markers included.
                if (this.line != other.line || this.lineType != other.lineType || this.lineAnchor != other.lineAnchor || this.position != other.position || this.positionAnchor != other.positionAnchor ||
                        this.size != other.size || this.bitmapHeight != other.bitmapHeight || this.windowColorSet != other.windowColorSet || this.windowColor != other.windowColor ||
                        this.textSizeType != other.textSizeType || this.textSize != other.textSize || this.verticalType != other.verticalType || this.shear != other.shear) {
                    return false;
                }
                return equal;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same seventeen fields that equals compares.
        return Objects.hashCode(this.text, this.textAlignment, this.multiRowAlignment, this.bitmap, this.line, this.lineType, this.lineAnchor, this.position, this.positionAnchor,
                this.size, this.bitmapHeight, this.windowColorSet, this.windowColor, this.textSizeType, this.textSize, this.verticalType, this.shear);
    }

    /** Writes every field under the key fromBundle reads it from. */
    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(Cue2.keyForField(0), text);
        bundle.putSerializable(Cue2.keyForField(1), textAlignment);
        bundle.putSerializable(Cue2.keyForField(2), multiRowAlignment);
        bundle.putParcelable(Cue2.keyForField(3), bitmap);
        bundle.putFloat(Cue2.keyForField(4), line);
        bundle.putInt(Cue2.keyForField(5), lineType);
        bundle.putInt(Cue2.keyForField(6), lineAnchor);
        bundle.putFloat(Cue2.keyForField(7), position);
        bundle.putInt(Cue2.keyForField(8), positionAnchor);
        bundle.putInt(Cue2.keyForField(9), textSizeType);
        bundle.putFloat(Cue2.keyForField(10), textSize);
        bundle.putFloat(Cue2.keyForField(11), size);
        bundle.putFloat(Cue2.keyForField(12), bitmapHeight);
        // The color is written even when it does not apply; key 14 records whether it does.
        bundle.putInt(Cue2.keyForField(13), windowColor);
        bundle.putBoolean(Cue2.keyForField(14), windowColorSet);
        bundle.putInt(Cue2.keyForField(15), verticalType);
        bundle.putFloat(Cue2.keyForField(16), shear);
        return bundle;
    }

    /**
     * Starts from a default builder and overrides only what the bundle holds, so any missing key
     * leaves that field at its unset default. A bundle with neither text nor bitmap makes build()
     * fail the constructor's check.
     */
    public static Cue2 fromBundle(Bundle bundle) {
        CueBuilder builder = new CueBuilder();
        CharSequence text = bundle.getCharSequence(Cue2.keyForField(0));
        if (text != null) {
            builder.setText(text);
        }

        // Alignments come back as the Serializable enum constants that toBundle stored and are
        // cast directly.
        Layout.Alignment textAlignment = (Layout.Alignment) bundle.getSerializable(Cue2.keyForField(1));
        if (textAlignment != null) {
            builder.setTextAlignment(textAlignment);
        }

        Layout.Alignment multiRowAlignment = (Layout.Alignment) bundle.getSerializable(Cue2.keyForField(2));
        if (multiRowAlignment != null) {
            builder.setMultiRowAlignment(multiRowAlignment);
        }

        Bitmap bitmap = bundle.getParcelable(Cue2.keyForField(3));
        if (bitmap != null) {
            builder.setBitmap(bitmap);
        }

        // The line value and its type are set together, and only when both keys exist; if either
        // is missing, both stay unset.
        if (bundle.containsKey(Cue2.keyForField(4)) && bundle.containsKey(Cue2.keyForField(5))) {
            builder.setLine(bundle.getFloat(Cue2.keyForField(4)), bundle.getInt(Cue2.keyForField(5)));
        }

        if (bundle.containsKey(Cue2.keyForField(6))) {
            builder.setLineAnchor(bundle.getInt(Cue2.keyForField(6)));
        }

        if (bundle.containsKey(Cue2.keyForField(7))) {
            builder.setPosition(bundle.getFloat(Cue2.keyForField(7)));
        }

        if (bundle.containsKey(Cue2.keyForField(8))) {
            builder.setPositionAnchor(bundle.getInt(Cue2.keyForField(8)));
        }

        // Text size (key 10) and its type (key 9) are paired the same way.
        if (bundle.containsKey(Cue2.keyForField(10)) && bundle.containsKey(Cue2.keyForField(9))) {
            builder.setTextSize(bundle.getFloat(Cue2.keyForField(10)), bundle.getInt(Cue2.keyForField(9)));
        }

        if (bundle.containsKey(Cue2.keyForField(11))) {
            builder.setSize(bundle.getFloat(Cue2.keyForField(11)));
        }

        if (bundle.containsKey(Cue2.keyForField(12))) {
            builder.setBitmapHeight(bundle.getFloat(Cue2.keyForField(12)));
        }

        if (bundle.containsKey(Cue2.keyForField(13))) {
            builder.setWindowColor(bundle.getInt(Cue2.keyForField(13)));
        }

        // Must run after setWindowColor, which marks the color as set. For example, a bundle with
        // a color under key 13 and key 14 false or absent keeps that color value but ends with
        // windowColorSet false.
        if (!(bundle.getBoolean(Cue2.keyForField(14), false))) {
            builder.clearWindowColor();
        }

        if (bundle.containsKey(Cue2.keyForField(15))) {
            builder.setVerticalType(bundle.getInt(Cue2.keyForField(15)));
        }

        if (bundle.containsKey(Cue2.keyForField(16))) {
            builder.setShear(bundle.getFloat(Cue2.keyForField(16)));
        }

        return builder.build();
    }

    /**
     * Mutable collector of cue settings whose setters return this for chaining; nothing is checked
     * until build(), and the builder can build several cues.
     */
    public static final class CueBuilder {
        public Bitmap bitmap;
        public float bitmapHeight;
        public float line;
        public int lineAnchor;
        public int lineType;
        public Layout.Alignment multiRowAlignment;
        public float position;
        public int positionAnchor;
        public float size;
        public float textSize;
        public int textSizeType;
        public Layout.Alignment textAlignment;
        public CharSequence text;
        public int verticalType;
        public boolean windowColorSet;
        public float shear;

        public int windowColor;

        /**
         * Unset markers are ExoPlayer's Cue.DIMEN_UNSET (-Float.MAX_VALUE) and Cue.TYPE_UNSET
         * (Integer.MIN_VALUE); windowColor starts black. Shear is not assigned here, so it starts at 0.
         */
        public CueBuilder() {
            super();
            this.text = null;
            this.bitmap = null;
            this.textAlignment = null;
            this.multiRowAlignment = null;
            this.line = Cue.DIMEN_UNSET;
            this.lineType = Cue.TYPE_UNSET;
            this.lineAnchor = Cue.TYPE_UNSET;
            this.position = Cue.DIMEN_UNSET;
            this.positionAnchor = Cue.TYPE_UNSET;
            this.textSizeType = Cue.TYPE_UNSET;
            this.textSize = Cue.DIMEN_UNSET;
            this.size = Cue.DIMEN_UNSET;
            this.bitmapHeight = Cue.DIMEN_UNSET;
            this.windowColorSet = false;
            this.windowColor = Color.BLACK;
            this.verticalType = Cue.TYPE_UNSET;
        }

        /**
         * Copies every field of an existing cue, shear included, so building straight away gives a
         * cue equal to the source.
         */
        public CueBuilder(Cue2 cue2) {
            super();
            this.text = cue2.text;
            this.bitmap = cue2.bitmap;
            this.textAlignment = cue2.textAlignment;
            this.multiRowAlignment = cue2.multiRowAlignment;
            this.line = cue2.line;
            this.lineType = cue2.lineType;
            this.lineAnchor = cue2.lineAnchor;
            this.position = cue2.position;
            this.positionAnchor = cue2.positionAnchor;
            this.textSizeType = cue2.textSizeType;
            this.textSize = cue2.textSize;
            this.size = cue2.size;
            this.bitmapHeight = cue2.bitmapHeight;
            this.windowColorSet = cue2.windowColorSet;
            this.windowColor = cue2.windowColor;
            this.verticalType = cue2.verticalType;
            this.shear = cue2.shear;
        }

        /**
         * Passes the values in the constructor's parameter order, which differs from the field
         * order here; the builder keeps its values afterwards.
         */
        public Cue2 build() {
            return new Cue2(this.text, this.textAlignment, this.multiRowAlignment, this.bitmap, this.line, this.lineType, this.lineAnchor, this.position, this.positionAnchor, this.textSizeType,
                    this.textSize, this.size, this.bitmapHeight, this.windowColorSet, this.windowColor, this.verticalType, this.shear);
        }

        /**
         * Marks the color as not applying but leaves the stored windowColor value as it is.
         */
        public CueBuilder clearWindowColor() {
            this.windowColorSet = false;
            return this;
        }

        public int getLineAnchor() {
            return this.lineAnchor;
        }

        public int getPositionAnchor() {
            return this.positionAnchor;
        }

        public CharSequence getText() {
            return this.text;
        }

        /**
         * Setting a bitmap while text is also set makes build() fail; text has to be set back to
         * null first.
         */
        public CueBuilder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public CueBuilder setBitmapHeight(float bitmapHeight) {
            this.bitmapHeight = bitmapHeight;
            return this;
        }

        /**
         * The line value and its type always change together, as do textSize and textSizeType in
         * setTextSize.
         */
        public CueBuilder setLine(float line, int lineType) {
            this.line = line;
            this.lineType = lineType;
            return this;
        }

        public CueBuilder setLineAnchor(int lineAnchor) {
            this.lineAnchor = lineAnchor;
            return this;
        }

        public CueBuilder setMultiRowAlignment(Layout.Alignment multiRowAlignment) {
            this.multiRowAlignment = multiRowAlignment;
            return this;
        }

        public CueBuilder setPosition(float position) {
            this.position = position;
            return this;
        }

        public CueBuilder setPositionAnchor(int positionAnchor) {
            this.positionAnchor = positionAnchor;
            return this;
        }

        public CueBuilder setShear(float shear) {
            this.shear = shear;
            return this;
        }

        public CueBuilder setSize(float size) {
            this.size = size;
            return this;
        }

        public CueBuilder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public CueBuilder setTextAlignment(Layout.Alignment textAlignment) {
            this.textAlignment = textAlignment;
            return this;
        }

        public CueBuilder setTextSize(float textSize, int textSizeType) {
            this.textSize = textSize;
            this.textSizeType = textSizeType;
            return this;
        }

        public CueBuilder setVerticalType(int verticalType) {
            this.verticalType = verticalType;
            return this;
        }

        /**
         * Storing a color also flags it as set, which is the flag toBundle writes under key 14.
         */
        public CueBuilder setWindowColor(int windowColor) {
            this.windowColor = windowColor;
            this.windowColorSet = true;
            return this;
        }
    }
}
