// Stands in for the stories SDK's public classes (com.appsamurai.peltedor.*), which are not served.
package com.appsamurai.peltedor.analytics;

/** Events reported to PeltedorListener.peltedorEvent, and the SDK's own tracking events. */
public enum PeltedorEvent {
    StoryGroupOpened, StoryGroupClosed, StoryGroupCompleted, StoryImpression, StoryCompleted, StoryCTAClicked,
    StoryNextClicked, StoryPreviousClicked, StoryShared, Liked, Unliked, LoadFailed, ApiLoadFailed, ParseFailed
}
