// Stands in for the stories SDK's public classes (com.appsamurai.peltedor.*), which are not served.
package com.appsamurai.peltedor.styling;

/** Spacing around and between the group icons of the list. */
public class StoryGroupListStyling {
    public final int edgePadding;
    public final int paddingBetweenItems;

    public StoryGroupListStyling(int edgePadding, int paddingBetweenItems) {
        this.edgePadding = edgePadding;
        this.paddingBetweenItems = paddingBetweenItems;
    }
}
