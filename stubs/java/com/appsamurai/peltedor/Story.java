// Stands in for the stories SDK's public classes (com.appsamurai.peltedor.*), which are not served.
package com.appsamurai.peltedor;

public class Story {
    public final String id;
    public final String title;
    public final int index;
    public final boolean seen;
    public final StoryMedia media;

    public Story(String id, String title, int index, boolean seen, StoryMedia media) {
        this.id = id;
        this.title = title;
        this.index = index;
        this.seen = seen;
        this.media = media;
    }

    public String getId() { return id; }
    public String getTitle() { return title; }
    public int getIndex() { return index; }
    public StoryMedia getMedia() { return media; }
}
