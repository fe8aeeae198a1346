// Stands in for the stories SDK's public classes (com.appsamurai.peltedor.*), which are not served.
package com.appsamurai.peltedor;

/** A layer of a story as the listener sees it: its id and kind. */
public class StoryComponent {
    public final String id;
    public final StoryComponentType type;

    public StoryComponent(String id, StoryComponentType type) {
        this.id = id;
        this.type = type;
    }

    public StoryComponentType getType() { return type; }

    @Override
    public String toString() { return getClass().getSimpleName() + "(id=" + id + ", type=" + type + ")"; }
}
