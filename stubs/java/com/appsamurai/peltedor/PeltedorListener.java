// Stands in for the stories SDK's public classes (com.appsamurai.peltedor.*), which are not served.
package com.appsamurai.peltedor;

import com.appsamurai.peltedor.analytics.PeltedorEvent;
import java.util.List;

/** Callbacks of a PeltedorView; every one has an empty default. */
public interface PeltedorListener {
    default void peltedorEvent(PeltedorView peltedorView, PeltedorEvent event, StoryGroup storyGroup, Story story, StoryComponent storyComponent) {}
    default void peltedorActionClicked(PeltedorView peltedorView, Story story) {}
    default void peltedorLoaded(PeltedorView peltedorView, List<StoryGroup> storyGroupList, PeltedorDataSource dataSource) {}
    default void peltedorLoadFailed(PeltedorView peltedorView, String errorMessage) {}
    default void peltedorStoryShown(PeltedorView peltedorView) {}
    default void peltedorStoryShowFailed(PeltedorView peltedorView, String errorMessage) {}
    default void peltedorStoryDismissed(PeltedorView peltedorView) {}
    default void peltedorUserInteracted(PeltedorView peltedorView, StoryGroup storyGroup, Story story, StoryComponent storyComponent) {}
}
