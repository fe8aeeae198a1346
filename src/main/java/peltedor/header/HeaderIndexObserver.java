/*
 * Applies a new story index to the current header. The index goes to the header's own index
 * property, and the story at that position in the group becomes the header's item. The header is
 * built by a group change, so the group must be set before any non-null index, or the
 * uninitialized-property check throws.
 */
package peltedor.header;

import java.util.List;

import peltedor.data.PeltedorGroupItem;
import peltedor.data.StoryItem;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import kotlin.properties.ObservableProperty;

public final class HeaderIndexObserver extends ObservableProperty<Integer> {
    public final HeaderView owner;

    /**
     * Both value arguments are ignored, so the index starts as null.
     */
    public HeaderIndexObserver(Object initialValue, Object unusedValue, HeaderView owner) {
        super(null);
        this.owner = owner;
    }

    @Override
    public void afterChange(KProperty<?> property, Integer oldValue, Integer newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        // A null index is ignored and the header keeps its current item.
        if (newValue != null) {
            newValue.intValue();
            HeaderView.AbstractHeader header = this.owner.headerView;
            StoryItem item = null;
            if (header == null) {
                Intrinsics.throwUninitializedPropertyAccessException("headerView");
                header = null;
            }

            HeaderView headerView = this.owner;
            // DefaultHeader and MomentsHeader pass this index to their pager; the base
            // implementation does nothing, so VodHeader keeps no index.
            header.setCurrentIndex((Integer) headerView.peltedorCurrentIndex.getValue(headerView, HeaderView.delegatedProperties[1]));
            HeaderView.AbstractHeader currentHeader = this.owner.headerView;
            if (currentHeader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("headerView");
                currentHeader = null;
            }

            PeltedorGroupItem groupItem = this.owner.getPeltedorGroupItem();
            // A null group or a null story list leaves the item null, which clears the title.
            if (groupItem != null) {
                List<StoryItem> stories = groupItem.stories;
                if (stories != null) {
                    // No bounds check is made: an index outside the list throws
                    // IndexOutOfBoundsException.
                    item = stories.get(newValue);
                }
            }

            // Runs the header's item observer, which sets the title and the variant's buttons.
            currentHeader.setItem(item);
        }
    }
}
