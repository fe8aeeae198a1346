// Stands in for the stories SDK's public classes (com.appsamurai.peltedor.*), which are not served.
package com.appsamurai.peltedor;

import java.util.List;

public class StoryGroup {
    public final String id;
    public final String title;
    public final String iconUrl;
    public final int index;
    public final boolean seen;
    public final List<Story> stories;
    public final StoryGroupType type;

    public StoryGroup(String id, String title, String iconUrl, int index, boolean seen, List<Story> stories, StoryGroupType type) {
        this.id = id;
        this.title = title;
        this.iconUrl = iconUrl;
        this.index = index;
        this.seen = seen;
        this.stories = stories;
        this.type = type;
    }

    public String getId() { return id; }
    public String getTitle() { return title; }
    public Integer getIndex() { return index; }
    public List<Story> getStories() { return stories; }
    public StoryGroupType getType() { return type; }
}
