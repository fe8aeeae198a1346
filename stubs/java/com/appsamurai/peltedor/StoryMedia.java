// Stands in for the stories SDK's public classes (com.appsamurai.peltedor.*), which are not served.
package com.appsamurai.peltedor;

/** What a story shows and where its call to action leads. */
public class StoryMedia {
    public final String url;
    public final String actionUrl;

    public StoryMedia(String url, String actionUrl) {
        this.url = url;
        this.actionUrl = actionUrl;
    }

    public String getUrl() { return url; }
    public String getActionUrl() { return actionUrl; }
}
