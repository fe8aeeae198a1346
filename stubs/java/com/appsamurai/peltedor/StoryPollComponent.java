// Stands in for the stories SDK's public classes (com.appsamurai.peltedor.*), which are not served.
package com.appsamurai.peltedor;

public class StoryPollComponent extends StoryComponent {
    public StoryPollComponent(String id) { super(id, StoryComponentType.Poll); }
}
