/*
 * Holds limits and preferences for choosing video, audio and text tracks as one immutable value,
 * edited through a mutable Builder. A Builder starts from defaults, from a Context (system
 * captioning settings and display size), from an existing instance, or from a Bundle; build copies
 * its fields into a new instance and turns the override map and the disabled-type set into
 * immutable copies. toBundle writes each field under a numbered base-36 key, and Builder(Bundle),
 * used by fromBundle and CREATOR, reads the same keys back. equals and hashCode both cover all 26
 * fields, so two instances built from the same values compare and hash alike.
 */
package y6;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.view.accessibility.CaptioningManager;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.C;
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
 * Immutable set of parameters, built by {@link Builder} and restorable from a {@link Bundle}.
 */
public class TrackSelectionParameters implements Bundleable {

    /**
     * A builder for {@link TrackSelectionParameters}.
     */
    public static class Builder {

        /**
         * Builder fields are public and mutable, and build reads them as they stand, so a direct
         * assignment takes effect on the next build.
         */
        public int maxVideoWidth;
        public int maxVideoHeight;
        public int maxVideoFrameRate;
        public int maxVideoBitrate;
        /**
         * Set as a pair, together with viewportOrientationMayChange, by setViewportSize and by
         * setViewportSizeToPhysicalDisplaySize.
         */
        public int viewportWidth;
        public int viewportHeight;
        public boolean viewportOrientationMayChange;
        /**
         * The preferred string lists are immutable, so the builder replaces them whole; init and
         * the TrackSelectionParameters constructor share the list objects without copying, and no
         * holder can change them for another.
         */
        public ImmutableList<String> preferredVideoMimeTypes;
        /**
         * Role flag fields are bit sets combined with OR, as the captioning method does with two C
         * role flags; 0, the default, has no flag set.
         */
        public int preferredVideoRoleFlags;
        public ImmutableList<String> preferredAudioLanguages;
        public int preferredAudioRoleFlags;
        /**
         * Audio limits default to Integer.MAX_VALUE like the video ones, while the audio role
         * flags start at 0.
         */
        public int maxAudioChannelCount;
        public int maxAudioBitrate;
        public ImmutableList<String> preferredAudioMimeTypes;
        /**
         * Set by the captioning method from the system caption locale; otherwise empty unless
         * assigned.
         */
        public ImmutableList<String> preferredTextLanguages;
        public int preferredTextRoleFlags;
        public int ignoredTextSelectionFlags;
        /**
         * This field and the two below start false in the no-arg builder, and toBundle writes them
         * under keys 5, 21 and 22.
         */
        public boolean selectUndeterminedTextLanguage;
        public boolean forceLowestBitrate;
        public boolean forceHighestSupportedBitrate;
        /**
         * A mutable HashMap while building; the TrackSelectionParameters constructor takes an
         * ImmutableMap copy, so changes made after build never reach a built instance.
         */
        public HashMap<TrackGroup, TrackSelectionOverride> overrides;
        /**
         * Track type integers; build copies the set into an ImmutableSet, and toBundle writes it
         * as an int array under key 24.
         */
        public HashSet<Integer> disabledTrackTypes;
        /**
         * The no-arg constructor never sets the min video fields, so they start at 0, while the max
         * video fields and the viewport size start at Integer.MAX_VALUE.
         */
        public int minVideoWidth;
        public int minVideoHeight;
        public int minVideoFrameRate;
        public int minVideoBitrate;

        /**
         * Creates a builder with the default values.
         */
        public Builder() {
            maxVideoWidth = Integer.MAX_VALUE;
            maxVideoHeight = Integer.MAX_VALUE;
            maxVideoFrameRate = Integer.MAX_VALUE;
            maxVideoBitrate = Integer.MAX_VALUE;
            viewportWidth = Integer.MAX_VALUE;
            viewportHeight = Integer.MAX_VALUE;
            // Orientation may change by default, the same value Builder(Context) passes along with
            // the display size.
            viewportOrientationMayChange = true;
            // Empty immutable lists rather than null, so build, equals, hashCode and toBundle can
            // call methods on them without null checks.
            preferredVideoMimeTypes = ImmutableList.of();
            preferredVideoRoleFlags = 0;
            preferredAudioLanguages = ImmutableList.of();
            preferredAudioRoleFlags = 0;
            maxAudioChannelCount = Integer.MAX_VALUE;
            maxAudioBitrate = Integer.MAX_VALUE;
            preferredAudioMimeTypes = ImmutableList.of();
            preferredTextLanguages = ImmutableList.of();
            preferredTextRoleFlags = 0;
            // No text selection flags are ignored by default; 0 is an empty bit set.
            ignoredTextSelectionFlags = 0;
            selectUndeterminedTextLanguage = false;
            // Both start false, and nothing here prevents both being set true together.
            forceLowestBitrate = false;
            forceHighestSupportedBitrate = false;
            // A fresh map and set for each builder, so two builders never share mutable
            // containers.
            overrides = new HashMap<>();
            disabledTrackTypes = new HashSet<>();
        }

        /**
         * Assigns every field, so Builder(TrackSelectionParameters) needs no defaults first. The set and map are new
         * copies, so later builder edits never reach the parameters.
         */
        public final void init(TrackSelectionParameters parameters) {
            // Scalar fields are copied by value, so nothing links the builder to parameters
            // through them afterwards.
            maxVideoWidth = parameters.maxVideoWidth;
            maxVideoHeight = parameters.maxVideoHeight;
            maxVideoFrameRate = parameters.maxVideoFrameRate;
            maxVideoBitrate = parameters.maxVideoBitrate;
            minVideoWidth = parameters.minVideoWidth;
            minVideoHeight = parameters.minVideoHeight;
            minVideoFrameRate = parameters.minVideoFrameRate;
            minVideoBitrate = parameters.minVideoBitrate;
            viewportWidth = parameters.viewportWidth;
            viewportHeight = parameters.viewportHeight;
            viewportOrientationMayChange = parameters.viewportOrientationMayChange;
            // The lists are shared with parameters rather than copied; being immutable, they need
            // no copy.
            preferredVideoMimeTypes = parameters.preferredVideoMimeTypes;
            preferredVideoRoleFlags = parameters.preferredVideoRoleFlags;
            preferredAudioLanguages = parameters.preferredAudioLanguages;
            preferredAudioRoleFlags = parameters.preferredAudioRoleFlags;
            maxAudioChannelCount = parameters.maxAudioChannelCount;
            maxAudioBitrate = parameters.maxAudioBitrate;
            preferredAudioMimeTypes = parameters.preferredAudioMimeTypes;
            preferredTextLanguages = parameters.preferredTextLanguages;
            preferredTextRoleFlags = parameters.preferredTextRoleFlags;
            ignoredTextSelectionFlags = parameters.ignoredTextSelectionFlags;
            selectUndeterminedTextLanguage = parameters.selectUndeterminedTextLanguage;
            forceLowestBitrate = parameters.forceLowestBitrate;
            forceHighestSupportedBitrate = parameters.forceHighestSupportedBitrate;
            // The parameters hold an ImmutableSet and an ImmutableMap; these are copied into a
            // HashSet and a HashMap because the builder fields have those mutable types.
            disabledTrackTypes = new HashSet<>(parameters.disabledTrackTypes);
            overrides = new HashMap<>(parameters.overrides);
        }

        /**
         * Overrides the values of the builder with those of the given parameters.
         *
         * @return This builder.
         */
        public Builder set(TrackSelectionParameters parameters) {
            // Every field is replaced, so nothing set on this builder before the call survives it.
            init(parameters);
            return this;
        }

        /**
         * Applies the system captioning settings, if enabled.
         *
         * @return This builder.
         */
        public Builder setPreferredTextLanguageAndRoleFlagsToCaptioningManagerSettings(Context context) {
            // When Util.SDK_INT is below 19 the builder is left unchanged.
            if (Util.SDK_INT >= 19) {
                // Returns this in both cases, so the call can sit in a chain even when it changes
                // nothing.
                setPreferredTextLanguageAndRoleFlagsToCaptioningManagerSettingsV19(context);
            }
            return this;
        }

        public final void setPreferredTextLanguageAndRoleFlagsToCaptioningManagerSettingsV19(Context context) {
            // With Util.SDK_INT below 23, a thread without a Looper leaves the builder unchanged.
            if (Util.SDK_INT < 23 && Looper.myLooper() == null) {
                return;
            }
            // getSystemService can return null, which the next check handles by returning early.
            CaptioningManager captioningManager = (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
            if (captioningManager == null || !captioningManager.isEnabled()) {
                // Leaves both text fields as they were, such as values set by init or by an
                // earlier assignment.
                return;
            }
            // preferredTextRoleFlags is set only when captioning is enabled. preferredTextLanguages
            // becomes a one-entry list only when a locale is also reported, and otherwise keeps its
            // earlier value.
            preferredTextRoleFlags = C.ROLE_FLAG_CAPTION | C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND;
            Locale preferredLocale = captioningManager.getLocale();
             if (preferredLocale != null) {
                preferredTextLanguages = ImmutableList.of(Util.getLocaleLanguageTag(preferredLocale));
            }
        }

        /**
         * Equivalent to {@link #setViewportSize(int, int, boolean)}, except the viewport dimensions are
         * obtained from {@link Util#getCurrentDisplayModeSize(Context)}.
         *
         * @return This builder, for convenience.
         */
        public Builder setViewportSizeToPhysicalDisplaySize(
              Context context, boolean viewportOrientationMayChange) {
            // The display's current mode size as a Point; x is passed as the width and y as the
            // height.
            Point viewportSize = Util.getCurrentDisplayModeSize(context);
            return setViewportSize(viewportSize.x, viewportSize.y, viewportOrientationMayChange);
        }

        /** Sets the viewport width, height and orientation flag. */
        public Builder setViewportSize(
              int viewportWidth, int viewportHeight, boolean viewportOrientationMayChange) {
            // No range check; any width, height or flag is stored as given.
            this.viewportWidth = viewportWidth;
            this.viewportHeight = viewportHeight;
            this.viewportOrientationMayChange = viewportOrientationMayChange;
            // Returns this so calls chain; e.g. new Builder().setViewportSize(1280, 720,
            // false).build() differs from the defaults only in the three viewport fields.
            return this;
        }

        /**
         * Equivalent to calling {@link #setPreferredTextLanguageAndRoleFlagsToCaptioningManagerSettings(Context)} and
         * {@link #setViewportSizeToPhysicalDisplaySize(Context, boolean)}.
         *
         * @param context Any context.
         */
        public Builder(Context context) {
            // Defaults go in first. The first call then sets the preferred text role flags and languages
            // while the second sets the viewport size and orientation flag; these fields are disjoint, so the order of the two calls does not change the result.
            this();
            setPreferredTextLanguageAndRoleFlagsToCaptioningManagerSettings(context);
            setViewportSizeToPhysicalDisplaySize(context, true);
        }

        /**
         * An editable copy of parameters: new Builder(p).setViewportSize(w, h, true).build() gives
         * an instance that differs from p only in the viewport fields, and p itself is never
         * changed.
         */
        public Builder(TrackSelectionParameters parameters) {
            init(parameters);
        }

        /**
         * Each entry passes through Util.normalizeLanguageCode. The bundle constructor reads the preferred audio and text
         * languages through here, while the preferred video and audio MIME types are kept as stored.
         */
        public static ImmutableList<String> normalizeLanguageCodes(String[] languages) {
            ImmutableList.Builder<String> listBuilder = ImmutableList.builder();
            // checkNotNull throws on a null array or a null entry, so a stored array holding a
            // null string fails here instead of reaching the list.
            for (String language : Assertions.checkNotNull(languages)) {
                listBuilder.add(Util.normalizeLanguageCode(Assertions.checkNotNull(language)));
            }
            // Order and duplicates are kept; two entries that normalize to the same code both stay
            // in the list.
            return listBuilder.build();
        }

        // Initialization through restoring state.
        public Builder(Bundle bundle) {
            // Each key is a field number rendered by keyForField, and a missing key falls back to the value
            // in DEFAULT_WITHOUT_CONTEXT. The numbers are not in field order (preferredAudioLanguages is 1,
            // preferredTextLanguages is 3, preferredVideoRoleFlags is 25, ignoredTextSelectionFlags is 26) and must
            // stay fixed, or stored bundles read back as defaults.
            TrackSelectionParameters defaults = TrackSelectionParameters.DEFAULT_WITHOUT_CONTEXT;
            // getInt returns the fallback only when the key is missing; e.g. a bundle holding just
            // key "6" = 1280 gives maxVideoWidth 1280 and Integer.MAX_VALUE for the other three
            // max video limits.
            maxVideoWidth = bundle.getInt(TrackSelectionParameters.keyForField(6), defaults.maxVideoWidth);
            maxVideoHeight = bundle.getInt(TrackSelectionParameters.keyForField(7), defaults.maxVideoHeight);
            maxVideoFrameRate = bundle.getInt(TrackSelectionParameters.keyForField(8), defaults.maxVideoFrameRate);
            maxVideoBitrate = bundle.getInt(TrackSelectionParameters.keyForField(9), defaults.maxVideoBitrate);
            // Fields 10 to 15 use letter keys in base 36: 10 is "a", 11 is "b", 13 is "d" and 15
            // is "f".
            minVideoWidth = bundle.getInt(TrackSelectionParameters.keyForField(10), defaults.minVideoWidth);
            minVideoHeight = bundle.getInt(TrackSelectionParameters.keyForField(11), defaults.minVideoHeight);
            minVideoFrameRate = bundle.getInt(TrackSelectionParameters.keyForField(12), defaults.minVideoFrameRate);
            minVideoBitrate = bundle.getInt(TrackSelectionParameters.keyForField(13), defaults.minVideoBitrate);
            // The viewport falls back to Integer.MAX_VALUE in each dimension when keys 14 and 15
            // ("e" and "f") are absent.
            this.viewportWidth = bundle.getInt(TrackSelectionParameters.keyForField(14), defaults.viewportWidth);
            viewportHeight = bundle.getInt(TrackSelectionParameters.keyForField(15), defaults.viewportHeight);
            // getBoolean falls back the same way; a missing key "g" leaves
            // viewportOrientationMayChange true.
            viewportOrientationMayChange = bundle.getBoolean(TrackSelectionParameters.keyForField(16), defaults.viewportOrientationMayChange);
            // A missing array becomes an empty list rather than the default's value; the two agree
            // only because DEFAULT_WITHOUT_CONTEXT also holds empty lists.
            preferredVideoMimeTypes =
                  ImmutableList.copyOf(
                        MoreObjects.firstNonNull(
                              bundle.getStringArray(TrackSelectionParameters.keyForField(17)),
                              new String[0]));
            // Key 25 renders as "p", and key 26 below as "q".
            preferredVideoRoleFlags = bundle.getInt(TrackSelectionParameters.keyForField(25), defaults.preferredVideoRoleFlags);
            preferredAudioLanguages =
                  normalizeLanguageCodes(
                        MoreObjects.firstNonNull(
                              bundle.getStringArray(TrackSelectionParameters.keyForField(1)),
                              new String[0]));
            // Key 2 holds the audio role flags; single-digit keys are written as the digit itself.
            preferredAudioRoleFlags = bundle.getInt(TrackSelectionParameters.keyForField(2), defaults.preferredAudioRoleFlags);
            // Keys 18 and 19 ("i" and "j") hold the audio limits.
            maxAudioChannelCount = bundle.getInt(TrackSelectionParameters.keyForField(18), defaults.maxAudioChannelCount);
            maxAudioBitrate = bundle.getInt(TrackSelectionParameters.keyForField(19), defaults.maxAudioBitrate);
            preferredAudioMimeTypes =
                  ImmutableList.copyOf(
                        MoreObjects.firstNonNull(
                              bundle.getStringArray(TrackSelectionParameters.keyForField(20)),
                              new String[0]));
            preferredTextLanguages =
                  normalizeLanguageCodes(
                        MoreObjects.firstNonNull(
                              bundle.getStringArray(TrackSelectionParameters.keyForField(3)),
                              new String[0]));
            preferredTextRoleFlags = bundle.getInt(TrackSelectionParameters.keyForField(4), defaults.preferredTextRoleFlags);
            ignoredTextSelectionFlags = bundle.getInt(TrackSelectionParameters.keyForField(26), defaults.ignoredTextSelectionFlags);
            selectUndeterminedTextLanguage = bundle.getBoolean(TrackSelectionParameters.keyForField(5), defaults.selectUndeterminedTextLanguage);
            // Keys 21 and 22 render as "l" and "m".
            forceLowestBitrate = bundle.getBoolean(TrackSelectionParameters.keyForField(21), defaults.forceLowestBitrate);
            forceHighestSupportedBitrate = bundle.getBoolean(TrackSelectionParameters.keyForField(22), defaults.forceHighestSupportedBitrate);
            // Each stored Bundle is restored through TrackSelectionOverride.CREATOR, whose
            // constructor checks the indices against the group again, so an override whose indices
            // no longer fit throws IndexOutOfBoundsException here.
            ArrayList parcelableArrayList = bundle.getParcelableArrayList(TrackSelectionParameters.keyForField(23));
            // A missing override list yields no overrides.
            List overrideList =
                  parcelableArrayList == null
                        ? ImmutableList.of()
                        : BundleCollectionUtil.fromBundleList(TrackSelectionOverride.CREATOR, parcelableArrayList);
            // A new map even for an empty list, so the builder always ends with a mutable map of
            // its own.
            overrides = new HashMap<>();
            for (int index = 0; index < overrideList.size(); index++) {
                TrackSelectionOverride override = (TrackSelectionOverride) overrideList.get(index);
                // Overrides are keyed by their mediaTrackGroup; a later one with the same key replaces an
                // earlier one.
                overrides.put(override.mediaTrackGroup, override);
            }
            // Key 24 is "o"; a missing array gives no disabled track types.
            int[] values =
                  MoreObjects.firstNonNull(
                        bundle.getIntArray(TrackSelectionParameters.keyForField(24)),
                        new int[0]);
            disabledTrackTypes = new HashSet<>();
            for (int value : values) {
                // Duplicate values collapse in the set.
                disabledTrackTypes.add(value);
            }
        }

        /** Builds a {@link TrackSelectionParameters} out of this builder. */
        public TrackSelectionParameters build() {
            // Each call builds a new TrackSelectionParameters from the current values, and the builder stays usable.
            return new TrackSelectionParameters(this);
        }

        // Accessors used by the TrackSelectionParameters constructor.

        public static int getMaxVideoWidth(Builder builder) {
            // Each accessor returns the builder field as it stands, with no copy; where a copy is
            // needed, the TrackSelectionParameters constructor makes it.
            return builder.maxVideoWidth;
        }

        public static int getMaxVideoHeight(Builder builder) {
            return builder.maxVideoHeight;
        }

        public static boolean getViewportOrientationMayChange(Builder builder) {
            return builder.viewportOrientationMayChange;
        }

        /**
         * Returns the builder's list itself; no copy is needed since the list is immutable.
         */
        public static ImmutableList getPreferredVideoMimeTypes(Builder builder) {
            return builder.preferredVideoMimeTypes;
        }

        public static int getPreferredVideoRoleFlags(Builder builder) {
            return builder.preferredVideoRoleFlags;
        }

        public static ImmutableList getPreferredAudioLanguages(Builder builder) {
            return builder.preferredAudioLanguages;
        }

        public static int getPreferredAudioRoleFlags(Builder builder) {
            return builder.preferredAudioRoleFlags;
        }

        public static int getMaxAudioChannelCount(Builder builder) {
            return builder.maxAudioChannelCount;
        }

        public static int getMaxAudioBitrate(Builder builder) {
            return builder.maxAudioBitrate;
        }

        public static ImmutableList getPreferredAudioMimeTypes(Builder builder) {
            return builder.preferredAudioMimeTypes;
        }

        public static ImmutableList getPreferredTextLanguages(Builder builder) {
            return builder.preferredTextLanguages;
        }

        public static int getPreferredTextRoleFlags(Builder builder) {
            return builder.preferredTextRoleFlags;
        }

        public static int getMaxVideoFrameRate(Builder builder) {
            return builder.maxVideoFrameRate;
        }

        public static int getIgnoredTextSelectionFlags(Builder builder) {
            return builder.ignoredTextSelectionFlags;
        }

        public static boolean getSelectUndeterminedTextLanguage(Builder builder) {
            return builder.selectUndeterminedTextLanguage;
        }

        public static boolean getForceLowestBitrate(Builder builder) {
            return builder.forceLowestBitrate;
        }

        public static boolean getForceHighestSupportedBitrate(Builder builder) {
            return builder.forceHighestSupportedBitrate;
        }

        /**
         * Returns the builder's live HashMap; the TrackSelectionParameters constructor copies it,
         * so the built instance holds only the copy.
         */
        public static HashMap getOverrides(Builder builder) {
            return builder.overrides;
        }

        /**
         * The live HashSet as well, copied by the constructor into an ImmutableSet.
         */
        public static HashSet getDisabledTrackTypes(Builder builder) {
            return builder.disabledTrackTypes;
        }

        public static int getMaxVideoBitrate(Builder builder) {
            return builder.maxVideoBitrate;
        }

        public static int getMinVideoWidth(Builder builder) {
            return builder.minVideoWidth;
        }

        public static int getMinVideoHeight(Builder builder) {
            return builder.minVideoHeight;
        }

        public static int getMinVideoFrameRate(Builder builder) {
            return builder.minVideoFrameRate;
        }

        public static int getMinVideoBitrate(Builder builder) {
            return builder.minVideoBitrate;
        }

        /**
         * No accessor clamps or checks, so e.g. a viewportWidth of -1 set on the builder reaches
         * the built instance unchanged.
         */
        public static int getViewportWidth(Builder builder) {
            return builder.viewportWidth;
        }

        public static int getViewportHeight(Builder builder) {
            return builder.viewportHeight;
        }
    }

    /**
     * Built from the no-arg builder; Builder(Bundle) reads its fallbacks from it, and DEFAULT is the same
     * instance.
     */
    public static final TrackSelectionParameters DEFAULT_WITHOUT_CONTEXT = new TrackSelectionParameters.Builder().build();
    /**
     * Declared after DEFAULT_WITHOUT_CONTEXT, so static initialization has already set that field
     * when this line reads it; in the reverse order DEFAULT would be null.
     */
    public static final TrackSelectionParameters DEFAULT = TrackSelectionParameters.DEFAULT_WITHOUT_CONTEXT;
    public static final Bundleable.Creator<TrackSelectionParameters> CREATOR = TrackSelectionParameters::fromBundle;

    /**
     * Public final fields mirror the builder fields one for one; the list, map and set fields hold
     * immutable Guava collections, so a built instance cannot change.
     */
    public final int maxVideoWidth;
    public final int maxVideoHeight;
    public final int maxVideoFrameRate;
    public final int maxVideoBitrate;
    public final int minVideoWidth;
    public final int minVideoHeight;
    public final int minVideoFrameRate;
    public final int minVideoBitrate;
    /**
     * Set by the builder's setViewportSize family and written to the bundle under keys 14, 15 and
     * 16.
     */
    public final int viewportWidth;
    public final int viewportHeight;
    public final boolean viewportOrientationMayChange;
    public final ImmutableList<String> preferredVideoMimeTypes;
    public final int preferredVideoRoleFlags;
    public final ImmutableList<String> preferredAudioLanguages;
    public final int preferredAudioRoleFlags;
    public final int maxAudioChannelCount;
    public final int maxAudioBitrate;
    public final ImmutableList<String> preferredAudioMimeTypes;
    public final ImmutableList<String> preferredTextLanguages;
    public final int preferredTextRoleFlags;
    public final int ignoredTextSelectionFlags;
    public final boolean selectUndeterminedTextLanguage;
    public final boolean forceLowestBitrate;
    public final boolean forceHighestSupportedBitrate;
    /**
     * Keyed by track group, with each value the override for that group; toBundle writes only the
     * values.
     */
    public final ImmutableMap<TrackGroup, TrackSelectionOverride> overrides;
    public final ImmutableSet<Integer> disabledTrackTypes;

    /**
     * Creates a new instance from the builder's values.
     */
    public TrackSelectionParameters(Builder builder) {
        // Reads every value through the Builder's static accessors; only overrides and
        // disabledTrackTypes are copied, since the lists are already immutable and are shared with
        // the builder.
        maxVideoWidth = Builder.getMaxVideoWidth(builder);
        maxVideoHeight = Builder.getMaxVideoHeight(builder);
        maxVideoFrameRate = Builder.getMaxVideoFrameRate(builder);
        maxVideoBitrate = Builder.getMaxVideoBitrate(builder);
        minVideoWidth = Builder.getMinVideoWidth(builder);
        minVideoHeight = Builder.getMinVideoHeight(builder);
        minVideoFrameRate = Builder.getMinVideoFrameRate(builder);
        minVideoBitrate = Builder.getMinVideoBitrate(builder);
        viewportWidth = Builder.getViewportWidth(builder);
        viewportHeight = Builder.getViewportHeight(builder);
        viewportOrientationMayChange = Builder.getViewportOrientationMayChange(builder);
        preferredVideoMimeTypes = Builder.getPreferredVideoMimeTypes(builder);
        preferredVideoRoleFlags = Builder.getPreferredVideoRoleFlags(builder);
        preferredAudioLanguages = Builder.getPreferredAudioLanguages(builder);
        preferredAudioRoleFlags = Builder.getPreferredAudioRoleFlags(builder);
        maxAudioChannelCount = Builder.getMaxAudioChannelCount(builder);
        maxAudioBitrate = Builder.getMaxAudioBitrate(builder);
        preferredAudioMimeTypes = Builder.getPreferredAudioMimeTypes(builder);
        preferredTextLanguages = Builder.getPreferredTextLanguages(builder);
        preferredTextRoleFlags = Builder.getPreferredTextRoleFlags(builder);
        ignoredTextSelectionFlags = Builder.getIgnoredTextSelectionFlags(builder);
        selectUndeterminedTextLanguage = Builder.getSelectUndeterminedTextLanguage(builder);
        forceLowestBitrate = Builder.getForceLowestBitrate(builder);
        forceHighestSupportedBitrate = Builder.getForceHighestSupportedBitrate(builder);
        // ImmutableMap.copyOf throws on a null key or value, so a null put into the builder's
        // public map fails at build.
        overrides = ImmutableMap.copyOf(Builder.getOverrides(builder));
        // ImmutableSet.copyOf likewise throws on a null element.
        disabledTrackTypes = ImmutableSet.copyOf(Builder.getDisabledTrackTypes(builder));
    }

    /**
     * Restores an instance from a {@link Bundle}.
     */
    public static TrackSelectionParameters fromBundle(Bundle bundle) {
        // Missing keys take DEFAULT_WITHOUT_CONTEXT values, so an empty Bundle yields an instance
        // equal to DEFAULT_WITHOUT_CONTEXT.
        return new Builder(bundle).build();
    }

    /** Writes each field under the key Builder(Bundle) reads it from. */
    @Override
    public Bundle toBundle() {
        // Every field is written, including those still at their defaults, so Builder(Bundle) uses
        // no fallback for a bundle made here.
        Bundle bundle = new Bundle();
        bundle.putInt(keyForField(6), maxVideoWidth);
        bundle.putInt(keyForField(7), maxVideoHeight);
        bundle.putInt(keyForField(8), maxVideoFrameRate);
        bundle.putInt(keyForField(9), maxVideoBitrate);
        bundle.putInt(keyForField(10), minVideoWidth);
        bundle.putInt(keyForField(11), minVideoHeight);
        bundle.putInt(keyForField(12), minVideoFrameRate);
        bundle.putInt(keyForField(13), minVideoBitrate);
        bundle.putInt(keyForField(14), viewportWidth);
        bundle.putInt(keyForField(15), viewportHeight);
        // Booleans go through putBoolean so that getBoolean reads them back; Bundle's typed
        // getters return the fallback when the stored type differs.
        bundle.putBoolean(keyForField(16), viewportOrientationMayChange);
        // Lists are written as String arrays; toArray(new String[0]) allocates an array of the
        // list's size.
        bundle.putStringArray(keyForField(17), preferredVideoMimeTypes.toArray(new String[0]));
        bundle.putInt(keyForField(25), preferredVideoRoleFlags);
        // Written as stored; Builder(Bundle) normalizes these language codes again when reading
        // them back.
        bundle.putStringArray(keyForField(1), preferredAudioLanguages.toArray(new String[0]));
        bundle.putInt(keyForField(2), preferredAudioRoleFlags);
        bundle.putInt(keyForField(18), maxAudioChannelCount);
        bundle.putInt(keyForField(19), maxAudioBitrate);
        bundle.putStringArray(keyForField(20), preferredAudioMimeTypes.toArray(new String[0]));
        bundle.putStringArray(keyForField(3), preferredTextLanguages.toArray(new String[0]));
        bundle.putInt(keyForField(4), preferredTextRoleFlags);
        // Written under key 26, the same key Builder(Bundle) reads it from.
        bundle.putInt(keyForField(26), ignoredTextSelectionFlags);
        bundle.putBoolean(keyForField(5), selectUndeterminedTextLanguage);
        bundle.putBoolean(keyForField(21), forceLowestBitrate);
        bundle.putBoolean(keyForField(22), forceHighestSupportedBitrate);
        // Only override values are written, not their map keys, since Builder(Bundle) rebuilds
        // each key from the override's mediaTrackGroup.
        bundle.putParcelableArrayList(keyForField(23), BundleCollectionUtil.toBundleArrayList(ImmutableList.copyOf(overrides.values())));
        // Ints.toArray unboxes the set into an int array; Builder(Bundle) loads it back into a
        // HashSet, so the array's order has no effect.
        bundle.putIntArray(keyForField(24), com.google.common.primitives.Ints.toArray(disabledTrackTypes));
        return bundle;
    }

    /** Returns the bundle key for the given field number. */
    public static String keyForField(int field) {
        // Character.MAX_RADIX is 36, so keys match TrackSelectionOverride.keyForField; field 23 gives "n".
        return Integer.toString(field, Character.MAX_RADIX);
    }

    @Override public boolean equals(Object obj) {
        // The same reference is equal without comparing fields.
        if (this == obj) {
            return true;
        }
        // Exact class match, so a subclass instance never equals a plain TrackSelectionParameters and equals stays
        // symmetric.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // The cast holds because the classes matched above.
        TrackSelectionParameters other = (TrackSelectionParameters) obj;

        // Covers every instance field; hashCode must use the same set.
        return maxVideoWidth == other.maxVideoWidth
              && maxVideoHeight == other.maxVideoHeight
              && maxVideoFrameRate == other.maxVideoFrameRate
              && maxVideoBitrate == other.maxVideoBitrate
              && minVideoWidth == other.minVideoWidth
              && minVideoHeight == other.minVideoHeight
              && minVideoFrameRate == other.minVideoFrameRate
              && minVideoBitrate == other.minVideoBitrate
              && viewportOrientationMayChange == other.viewportOrientationMayChange
              && viewportWidth == other.viewportWidth
              && viewportHeight == other.viewportHeight
              && preferredVideoMimeTypes.equals(other.preferredVideoMimeTypes)
              && preferredVideoRoleFlags == other.preferredVideoRoleFlags
              && preferredAudioLanguages.equals(other.preferredAudioLanguages)
              && preferredAudioRoleFlags == other.preferredAudioRoleFlags
              && maxAudioChannelCount == other.maxAudioChannelCount
              && maxAudioBitrate == other.maxAudioBitrate
              && preferredAudioMimeTypes.equals(other.preferredAudioMimeTypes)
              && preferredTextLanguages.equals(other.preferredTextLanguages)
              && preferredTextRoleFlags == other.preferredTextRoleFlags
              && ignoredTextSelectionFlags == other.ignoredTextSelectionFlags
              && selectUndeterminedTextLanguage == other.selectUndeterminedTextLanguage
              && forceLowestBitrate == other.forceLowestBitrate
              && forceHighestSupportedBitrate == other.forceHighestSupportedBitrate
              && overrides.equals(other.overrides)
              && disabledTrackTypes.equals(other.disabledTrackTypes)
              ;
    }

    @Override public int hashCode() {
        // Same fields as equals, in the same order. Int overflow wraps, which does no harm to
        // hashing.
        int result = 1;
        // Starting at 1 and multiplying by 31 before each add makes the hash depend on field
        // order; e.g. with maxVideoWidth 5 the result so far is 31 * 1 + 5 = 36.
        result = 31 * result + maxVideoWidth;
        result = 31 * result + maxVideoHeight;
        result = 31 * result + maxVideoFrameRate;
        result = 31 * result + maxVideoBitrate;
        result = 31 * result + minVideoWidth;
        result = 31 * result + minVideoHeight;
        result = 31 * result + minVideoFrameRate;
        result = 31 * result + minVideoBitrate;
        // Booleans add 1 for true and 0 for false.
        result = 31 * result + (viewportOrientationMayChange ? 1 : 0);
        result = 31 * result + viewportWidth;
        result = 31 * result + viewportHeight;
        // List hash codes depend on their elements in order, so two equal lists always add the
        // same amount.
        result = 31 * result + preferredVideoMimeTypes.hashCode();
        result = 31 * result + preferredVideoRoleFlags;
        result = 31 * result + preferredAudioLanguages.hashCode();
        result = 31 * result + preferredAudioRoleFlags;
        result = 31 * result + maxAudioChannelCount;
        result = 31 * result + maxAudioBitrate;
        result = 31 * result + preferredAudioMimeTypes.hashCode();
        result = 31 * result + preferredTextLanguages.hashCode();
        result = 31 * result + preferredTextRoleFlags;
        result = 31 * result + ignoredTextSelectionFlags;
        result = 31 * result + (selectUndeterminedTextLanguage ? 1 : 0);
        result = 31 * result + (forceLowestBitrate ? 1 : 0);
        result = 31 * result + (forceHighestSupportedBitrate ? 1 : 0);
        // Map and set hash codes depend on contents only, matching the content-based equals calls
        // above.
        result = 31 * result + overrides.hashCode();
        result = 31 * result + disabledTrackTypes.hashCode();
         return result;
    }
}
