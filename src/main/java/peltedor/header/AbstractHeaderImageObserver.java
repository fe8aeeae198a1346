/*
 * Loads the header's round icon each time the thematic icon label changes, as the Kotlin
 * observable delegate behind AbstractHeader's label. The URL comes from the owning HeaderView's
 * current group item, so the label and the group together pick the image. Glide then draws it into
 * the header's story view.
 */
package peltedor.header;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import peltedor.data.PeltedorGroupItem;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import kotlin.properties.ObservableProperty;

public final class AbstractHeaderImageObserver extends ObservableProperty<String> {
    public final HeaderView.AbstractHeader owner;

    /**
     * Both value arguments are ignored, so the stored label always starts as null.
     */
    public AbstractHeaderImageObserver(Object initialValue, Object unusedValue, HeaderView.AbstractHeader owner) {
        super(null);
        this.owner = owner;
    }

    @Override
    public void afterChange(KProperty<?> property, String oldValue, String newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        // Glide is bound to the application context, so the request is not tied to an activity's
        // lifecycle.
        RequestManager requestManager = Glide.with(this.owner.parentBinding.innerBinding.getRoot().getContext().getApplicationContext());
        HeaderView.AbstractHeader header = this.owner;
        PeltedorGroupItem groupItem = header.getOwner().getPeltedorGroupItem();
        String iconUrl = null;
        if (groupItem != null) {
            String joinedUrl = groupItem.mediaHost + groupItem.iconPath;
            // A path that already begins with "http" (case-sensitive) is used as it is; otherwise
            // it is appended to mediaHost, so mediaHost "H/" and iconPath "a.png" give "H/a.png".
            iconUrl = StringsKt.startsWith(groupItem.iconPath, "http", false) ? groupItem.iconPath : joinedUrl;

            // A thematic icon for the current label replaces the default one
            if (groupItem.thematicIcons != null && header.getThematicIconLabel() != null && groupItem.thematicIcons.get(header.getThematicIconLabel()) != null) {
                // A thematic icon value is always prefixed with mediaHost, with no "http" check.
                iconUrl = groupItem.mediaHost + groupItem.thematicIcons.get(header.getThematicIconLabel());
            }
        }

        // With no group item the URL is still null here, and null is what Glide is asked to load.
        requestManager.load(iconUrl).into(this.owner.getStoryView());
    }
}
