// Stands in for the stories SDK's public classes (com.appsamurai.peltedor.*), which are not served.
package com.appsamurai.peltedor;

public class StoryEmojiComponent extends StoryComponent {
    public StoryEmojiComponent(String id) { super(id, StoryComponentType.Emoji); }
}
