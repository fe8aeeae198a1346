/*
 * Holds the styling options for story groups, most of them as Kotlin ObservableProperty delegates
 * whose afterChange hook walks the listeners list and calls each StylingListener. Each delegate is
 * read and written through a getter/setter pair that passes the KProperty at a fixed index of the
 * static properties array, so array positions and accessor indices must stay aligned. Most
 * properties call onStylingChanged on every set, but the progress bar colors use
 * onProgressBarColorChanged and, like the text styling, notify only on a real change. Changing the
 * group size notifies no one but rebuilds storyGroupListStyling. Plain public fields hold the
 * remaining options without notification.
 */
package peltedor.config;

import android.graphics.Typeface;

import com.appsamurai.peltedor.StoryGroupSize;
import com.appsamurai.peltedor.PeltedorLayoutDirection;
import com.appsamurai.peltedor.external.PeltedorLoadingView;
import com.appsamurai.peltedor.styling.StoryGroupIconStyling;
import com.appsamurai.peltedor.styling.StoryGroupListStyling;
import com.appsamurai.peltedor.styling.StoryGroupTextStyling;
import com.appsamurai.peltedor.styling.StoryGroupViewFactory;
import com.appsamurai.peltedor.styling.StoryHeaderStyling;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import util.ViewUtils;

public final class StoryGroupStyling {
    /**
     * Descriptors handed to the delegates' getValue and setValue: storyGroupSize is index 0 and
     * storyGroupIconImageThematicLabel index 11. A new delegated property must be appended here
     * and read with its own index, since reordering would pair accessors with the wrong
     * descriptor.
     */
    public static final KProperty<?>[] properties = {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(StoryGroupStyling.class, "storyGroupSize",
                    "getStoryGroupSize$peltedor_release()Lcom/appsamurai/peltedor/StoryGroupSize;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(StoryGroupStyling.class, "storyGroupIconBorderColorSeen",
                    "getStoryGroupIconBorderColorSeen$peltedor_release()[Ljava/lang/Integer;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(StoryGroupStyling.class, "storyGroupIconBorderColorNotSeen",
                    "getStoryGroupIconBorderColorNotSeen$peltedor_release()[Ljava/lang/Integer;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(StoryGroupStyling.class, "storyGroupIconBackgroundColor",
                    "getStoryGroupIconBackgroundColor$peltedor_release()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(StoryGroupStyling.class, "storyItemIconBorderColor",
                    "getStoryItemIconBorderColor$peltedor_release()[Ljava/lang/Integer;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(StoryGroupStyling.class, "storyItemTextColor",
                    "getStoryItemTextColor$peltedor_release()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(StoryGroupStyling.class, "storyGroupPinIconColor",
                    "getStoryGroupPinIconColor$peltedor_release()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(StoryGroupStyling.class, "storyGroupIVodIconColor",
                    "getStoryGroupIVodIconColor$peltedor_release()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(StoryGroupStyling.class, "peltedorItemProgressBarColor",
                    "getPeltedorItemProgressBarColor$peltedor_release()[Ljava/lang/Integer;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(StoryGroupStyling.class, "storyItemTextTypeface",
                    "getStoryItemTextTypeface$peltedor_release()Landroid/graphics/Typeface;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(StoryGroupStyling.class, "storyGroupTextStyling",
                    "getStoryGroupTextStyling$peltedor_release()Lcom/appsamurai/peltedor/styling/StoryGroupTextStyling;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(StoryGroupStyling.class, "storyGroupIconImageThematicLabel",
                    "getStoryGroupIconImageThematicLabel$peltedor_release()Ljava/lang/String;", 0))
    };
    /**
     * Starts at Large, and the initial storyGroupListStyling further down holds the same
     * dpToPx(4), dpToPx(4) spacing that Large produces, so size and list spacing agree before any
     * set.
     */
    public final ReadWriteProperty storyGroupSize =
            new ObservableProperty<StoryGroupSize>(StoryGroupSize.Large) {
                @Override
                public void afterChange(KProperty<?> property, StoryGroupSize oldValue, StoryGroupSize newValue) {
                    Intrinsics.checkNotNullParameter(property, "property");
                    // Each group size comes with its own list spacing
                    switch (newValue) {
                        // Small is the only size with a different second value: setting Small
                        // yields StoryGroupListStyling(dpToPx(4), dpToPx(8)), and switching back
                        // to Large or Custom restores dpToPx(4) for both.
                        case Small:
                            // Overwrites any list styling assigned through
                            // setStoryGroupListStyling, so a custom list styling must be applied
                            // after the size, not before.
                            StoryGroupStyling.this.storyGroupListStyling = new StoryGroupListStyling(
                                    ViewUtils.dpToPx(4),
                                    ViewUtils.dpToPx(8)
                            );
                            break;
                        case Custom:
                            StoryGroupStyling.this.storyGroupListStyling = new StoryGroupListStyling(
                                    ViewUtils.dpToPx(4),
                                    ViewUtils.dpToPx(4)
                            );
                            break;
                        case Large:
                            StoryGroupStyling.this.storyGroupListStyling = new StoryGroupListStyling(
                                    ViewUtils.dpToPx(4),
                                    ViewUtils.dpToPx(4)
                            );
                            break;
                        // Any other size keeps the current list styling; a null size is rejected
                        // by the setter before setValue reaches this switch.
                        default:
                            break;
                    }
                }
            };
    /**
     * Starts as an empty array rather than null, so readers can iterate it before any colors are
     * set.
     */
    public final ReadWriteProperty storyGroupIconBorderColorSeen =
            new ObservableProperty<Integer[]>(new Integer[0]) {
                @Override
                public void afterChange(KProperty<?> property, Integer[] oldValue, Integer[] newValue) {
                    Intrinsics.checkNotNullParameter(property, "property");
                    // Fires on every assignment, including one with identical contents, because
                    // ObservableProperty calls afterChange after each setValue without comparing
                    // values.
                    Iterator listeners = StoryGroupStyling.this.getListeners().iterator();

                    while(listeners.hasNext()) {
                        StylingListener listener = (StylingListener)listeners.next();
                        // A listener must not add to or remove from the listeners list inside this
                        // callback, since the ArrayList iterator would then throw
                        // ConcurrentModificationException.
                        listener.onStylingChanged();
                    }

                }
            };
    /**
     * Same every-set notification as the seen colors; the two arrays live in separate delegates,
     * so replacing one leaves the other untouched.
     */
    public final ReadWriteProperty storyGroupIconBorderColorNotSeen =
            new ObservableProperty<Integer[]>(new Integer[0]) {
                @Override
                public void afterChange(KProperty<?> property, Integer[] oldValue, Integer[] newValue) {
                    Intrinsics.checkNotNullParameter(property, "property");
                    Iterator listeners = StoryGroupStyling.this.getListeners().iterator();

                    while(listeners.hasNext()) {
                        StylingListener listener = (StylingListener)listeners.next();
                        listener.onStylingChanged();
                    }

                }
            };
    /**
     * Stores a boxed Integer starting at 0; the int setter autoboxes and the getter unboxes
     * through Number.intValue.
     */
    public final ReadWriteProperty storyGroupIconBackgroundColor = new ObservableProperty<Integer>(0) {
        @Override
        public void afterChange(KProperty<?> property, Integer oldValue, Integer newValue) {
            Intrinsics.checkNotNullParameter(property, "property");
            Iterator listeners = StoryGroupStyling.this.getListeners().iterator();

            while(listeners.hasNext()) {
                StylingListener listener = (StylingListener)listeners.next();
                listener.onStylingChanged();
            }

        }
    };
    /**
     * Item border colors notify through onStylingChanged like the group border colors, with no
     * equality check.
     */
    public final ReadWriteProperty storyItemIconBorderColor =
            new ObservableProperty<Integer[]>(new Integer[0]) {
                @Override
                public void afterChange(KProperty<?> property, Integer[] oldValue, Integer[] newValue) {
                    Intrinsics.checkNotNullParameter(property, "property");
                    Iterator listeners = StoryGroupStyling.this.getListeners().iterator();

                    while(listeners.hasNext()) {
                        StylingListener listener = (StylingListener)listeners.next();
                        listener.onStylingChanged();
                    }

                }
            };
    /**
     * Setting the same color twice still fires onStylingChanged both times.
     */
    public final ReadWriteProperty storyItemTextColor = new ObservableProperty<Integer>(0) {
        @Override
        public void afterChange(KProperty<?> property, Integer oldValue, Integer newValue) {
            Intrinsics.checkNotNullParameter(property, "property");
            Iterator listeners = StoryGroupStyling.this.getListeners().iterator();

            while(listeners.hasNext()) {
                StylingListener listener = (StylingListener)listeners.next();
                listener.onStylingChanged();
            }

        }
    };
    /**
     * Same every-set onStylingChanged notification as the other int colors, starting at 0.
     */
    public final ReadWriteProperty storyGroupPinIconColor = new ObservableProperty<Integer>(0) {
        @Override
        public void afterChange(KProperty<?> property, Integer oldValue, Integer newValue) {
            Intrinsics.checkNotNullParameter(property, "property");
            Iterator listeners = StoryGroupStyling.this.getListeners().iterator();

            while(listeners.hasNext()) {
                StylingListener listener = (StylingListener)listeners.next();
                listener.onStylingChanged();
            }

        }
    };
    /**
     * Starts at 0 and notifies onStylingChanged on each set, like the other int colors.
     */
    public final ReadWriteProperty storyGroupIVodIconColor = new ObservableProperty<Integer>(0) {
        @Override
        public void afterChange(KProperty<?> property, Integer oldValue, Integer newValue) {
            Intrinsics.checkNotNullParameter(property, "property");
            Iterator listeners = StoryGroupStyling.this.getListeners().iterator();

            while(listeners.hasNext()) {
                StylingListener listener = (StylingListener)listeners.next();
                listener.onStylingChanged();
            }

        }
    };
    /**
     * The only property that reports through onProgressBarColorChanged instead of
     * onStylingChanged, so a listener that redraws only on the general callback will not see these
     * changes.
     */
    public final ReadWriteProperty peltedorItemProgressBarColor =
            new ObservableProperty<Integer[]>(new Integer[0]) {
                @Override
                public void afterChange(KProperty<?> property, Integer[] oldValue, Integer[] newValue) {
                    Intrinsics.checkNotNullParameter(property, "property");
                    // Arrays.equals compares contents: replacing {a, b} with a new {a, b} sends
                    // nothing, {a, b} to {b, a} notifies once, and two empty arrays count as
                    // equal.
                    if (!Arrays.equals(newValue, oldValue)) {
                        Iterator listeners = StoryGroupStyling.this.getListeners().iterator();

                        while(listeners.hasNext()) {
                            StylingListener listener = (StylingListener)listeners.next();
                            listener.onProgressBarColorChanged();
                        }
                    }

                }
            };
    /**
     * Starts as Typeface.DEFAULT and calls onStylingChanged on each set.
     */
    public final ReadWriteProperty storyItemTextTypeface =
            new ObservableProperty<Typeface>(Typeface.DEFAULT) {
                @Override
                public void afterChange(KProperty<?> property, Typeface oldValue, Typeface newValue) {
                    Intrinsics.checkNotNullParameter(property, "property");
                    Iterator listeners = StoryGroupStyling.this.getListeners().iterator();

                    while(listeners.hasNext()) {
                        StylingListener listener = (StylingListener)listeners.next();
                        listener.onStylingChanged();
                    }

                }
            };
    /**
     * Separate from storyItemTextTypeface; writing this plain field notifies no listener.
     */
    public Typeface typeface = Typeface.DEFAULT;
    /**
     * Plain field: replacing it through setStoryGroupIconStyling notifies no listener, unlike the
     * delegated properties.
     */
    public StoryGroupIconStyling storyGroupIconStyling = new StoryGroupIconStyling();
    /**
     * The initializer runs per instance, so each StoryGroupStyling starts with its own
     * StoryGroupTextStyling object.
     */
    public final ReadWriteProperty storyGroupTextStyling =
            new ObservableProperty<StoryGroupTextStyling>(new StoryGroupTextStyling()) {
                @Override
                public void afterChange(KProperty<?> property, StoryGroupTextStyling oldValue, StoryGroupTextStyling newValue) {
                    Intrinsics.checkNotNullParameter(property, "property");
                    // Intrinsics.areEqual is null-safe and delegates to
                    // StoryGroupTextStyling.equals, so whether an equal-looking replacement
                    // notifies depends on how that class defines equals.
                    if (!Intrinsics.areEqual(oldValue, newValue)) {
                        Iterator listeners = StoryGroupStyling.this.getListeners().iterator();

                        while(listeners.hasNext()) {
                            StylingListener listener = (StylingListener)listeners.next();
                            listener.onStylingChanged();
                        }
                    }

                }
            };
    /**
     * Starts as null, so its getter returns null until a label is set, and afterChange accepts
     * null as old or new value.
     */
    public final ReadWriteProperty storyGroupIconImageThematicLabel =
            new ObservableProperty<String>(null) {
                @Override
                public void afterChange(KProperty<?> property, String oldValue, String newValue) {
                    Intrinsics.checkNotNullParameter(property, "property");
                    Iterator listeners = StoryGroupStyling.this.getListeners().iterator();

                    while(listeners.hasNext()) {
                        StylingListener listener = (StylingListener)listeners.next();
                        listener.onStylingChanged();
                    }
                }
            };
    /**
     * Plain field with no notification; its getter hands out this same instance rather than a
     * copy.
     */
    public StoryHeaderStyling storyHeaderStyling = new StoryHeaderStyling();
    /**
     * Rebuilt on each storyGroupSize set; its getter and setter read and write this field
     * directly.
     */
    public StoryGroupListStyling storyGroupListStyling =
            new StoryGroupListStyling(
                    ViewUtils.dpToPx(4),
                    ViewUtils.dpToPx(4)
            );
    /**
     * Created once per instance and final; every afterChange walks it front to back, so listeners
     * are called in list order.
     */
    public final List<StylingListener> listeners = new ArrayList<>();
    /**
     * Defaults to LTR; its setter refuses null and a change notifies no listener.
     */
    public PeltedorLayoutDirection layoutDirection = PeltedorLayoutDirection.LTR;

    /**
     * No initializer, so it is null until assigned, and getStoryGroupViewFactory throws until
     * then.
     */
    public StoryGroupViewFactory storyGroupViewFactory;

    /**
     * May stay null; getLoadingView returns it as is, so callers must handle null.
     */
    public PeltedorLoadingView loadingView;

    /**
     * Returns the factory once assigned; before that
     * Intrinsics.throwUninitializedPropertyAccessException throws
     * UninitializedPropertyAccessException, so the return null after it is never reached.
     */
    public StoryGroupViewFactory getStoryGroupViewFactory() {
        StoryGroupViewFactory factory = this.storyGroupViewFactory;
        if (factory != null) {
            return factory;
        }

        Intrinsics.throwUninitializedPropertyAccessException("storyGroupViewFactory");
        return null;
    }

    public StoryGroupSize getStoryGroupSize$peltedor_release() {
        return (StoryGroupSize) this.storyGroupSize.getValue(this, properties[0]);
    }

    /**
     * Even setting the current size again rebuilds storyGroupListStyling, since afterChange makes
     * no comparison; for example Large to Large discards a custom list styling.
     */
    public void setStoryGroupSize$peltedor_release(StoryGroupSize value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.storyGroupSize.setValue(this, properties[0], value);
    }

    public Integer[] getStoryGroupIconBorderColorSeen$peltedor_release() {
        return (Integer[]) this.storyGroupIconBorderColorSeen.getValue(this, properties[1]);
    }

    /**
     * Rejects null, then stores the caller's array itself; later edits to that array change the
     * stored colors without notifying anyone.
     */
    public void setStoryGroupIconBorderColorSeen$peltedor_release(Integer[] value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.storyGroupIconBorderColorSeen.setValue(this, properties[1], value);
    }

    public Integer[] getStoryGroupIconBorderColorNotSeen$peltedor_release() {
        return (Integer[]) this.storyGroupIconBorderColorNotSeen.getValue(this, properties[2]);
    }

    public void setStoryGroupIconBorderColorNotSeen$peltedor_release(Integer[] value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.storyGroupIconBorderColorNotSeen.setValue(this, properties[2], value);
    }

    /**
     * Unboxes the stored Integer through Number.intValue.
     */
    public int getStoryGroupIconBackgroundColor$peltedor_release() {
        return ((Number) this.storyGroupIconBackgroundColor.getValue(this, properties[3])).intValue();
    }

    /**
     * Autoboxed into the delegate; notifies on every call, even with the current value.
     */
    public void setStoryGroupIconBackgroundColor$peltedor_release(int value) {
        this.storyGroupIconBackgroundColor.setValue(this, properties[3], value);
    }

    public Integer[] getStoryItemIconBorderColor$peltedor_release() {
        return (Integer[]) this.storyItemIconBorderColor.getValue(this, properties[4]);
    }

    /**
     * Rejects null; the stored array is the caller's own, as with the group border colors.
     */
    public void setStoryItemIconBorderColor$peltedor_release(Integer[] value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.storyItemIconBorderColor.setValue(this, properties[4], value);
    }

    public int getStoryItemTextColor$peltedor_release() {
        return ((Number) this.storyItemTextColor.getValue(this, properties[5])).intValue();
    }

    /**
     * Notifies onStylingChanged on every call, whatever the previous color.
     */
    public void setStoryItemTextColor$peltedor_release(int value) {
        this.storyItemTextColor.setValue(this, properties[5], value);
    }

    public int getStoryGroupPinIconColor$peltedor_release() {
        return ((Number) this.storyGroupPinIconColor.getValue(this, properties[6])).intValue();
    }

    /**
     * Autoboxed into the delegate and notifies on every call.
     */
    public void setStoryGroupPinIconColor$peltedor_release(int value) {
        this.storyGroupPinIconColor.setValue(this, properties[6], value);
    }

    public int getStoryGroupIVodIconColor$peltedor_release() {
        return ((Number) this.storyGroupIVodIconColor.getValue(this, properties[7])).intValue();
    }

    /**
     * Autoboxed into the delegate and notifies on every call.
     */
    public void setStoryGroupIVodIconColor$peltedor_release(int value) {
        this.storyGroupIVodIconColor.setValue(this, properties[7], value);
    }

    public Integer[] getPeltedorItemProgressBarColor$peltedor_release() {
        return (Integer[]) this.peltedorItemProgressBarColor.getValue(this, properties[8]);
    }

    /**
     * Rejects null; listeners hear onProgressBarColorChanged only when the contents differ from
     * the current array.
     */
    public void setPeltedorItemProgressBarColor$peltedor_release(Integer[] value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.peltedorItemProgressBarColor.setValue(this, properties[8], value);
    }

    /**
     * Returns Typeface.DEFAULT until the delegate is set.
     */
    public Typeface getStoryItemTextTypeface$peltedor_release() {
        return (Typeface) this.storyItemTextTypeface.getValue(this, properties[9]);
    }

    public StoryGroupTextStyling getStoryGroupTextStyling$peltedor_release() {
        return (StoryGroupTextStyling) this.storyGroupTextStyling.getValue(this, properties[10]);
    }

    /**
     * Rejects null; notification then depends on the areEqual check in afterChange.
     */
    public void setStoryGroupTextStyling$peltedor_release(StoryGroupTextStyling value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.storyGroupTextStyling.setValue(this, properties[10], value);
    }

    /**
     * Returns null until a label has been set.
     */
    public String getStoryGroupIconImageThematicLabel$peltedor_release() {
        return (String) this.storyGroupIconImageThematicLabel.getValue(this, properties[11]);
    }

    /**
     * Replaces the icon styling with no null check and no notification.
     */
    public void setStoryGroupIconStyling$peltedor_release(StoryGroupIconStyling value) {
        this.storyGroupIconStyling = value;
    }

    public StoryGroupListStyling getStoryGroupListStyling$peltedor_release() {
        return this.storyGroupListStyling;
    }

    /**
     * A later storyGroupSize set overwrites whatever is stored here.
     */
    public void setStoryGroupListStyling$peltedor_release(StoryGroupListStyling value) {
        this.storyGroupListStyling = value;
    }

    public StoryHeaderStyling getStoryHeaderStyling$peltedor_release() {
        return this.storyHeaderStyling;
    }

    /**
     * Plain assignment with no null check and no notification.
     */
    public void setStoryHeaderStyling$peltedor_release(StoryHeaderStyling value) {
        this.storyHeaderStyling = value;
    }

    public PeltedorLayoutDirection getLayoutDirection$peltedor_release() {
        return this.layoutDirection;
    }

    public void setLayoutDirection$peltedor_release(PeltedorLayoutDirection value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.layoutDirection = value;
    }

    /**
     * Returns null when no loading view was assigned.
     */
    public PeltedorLoadingView getLoadingView$peltedor_release() {
        return this.loadingView;
    }

    /**
     * Returns the live list, so adding or removing here changes who is notified; edits must not
     * happen from inside a listener callback.
     */
    public List<StylingListener> getListeners() {
        return this.listeners;
    }
}
