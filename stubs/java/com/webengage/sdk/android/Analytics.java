// Stand-in for the WebEngage SDK's Analytics (com.webengage:android-sdk, not served): keeps the screens and events it is given.
package com.webengage.sdk.android;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Analytics {
    /** One tracked event: its name and attributes. */
    public static final class Event {
        public final String name;
        public final Map<String, Object> attributes;
        Event(String name, Map<String, Object> attributes) { this.name = name; this.attributes = attributes; }
    }

    private final List<String> screens = new ArrayList<>();
    private final List<Event> events = new ArrayList<>();

    public void screenNavigated(String screenName) { screens.add(screenName); }

    public void track(String eventName) { track(eventName, new LinkedHashMap<>()); }

    public void track(String eventName, Map<String, ? extends Object> attributes) {
        events.add(new Event(eventName, new LinkedHashMap<>(attributes)));
    }

    public List<String> getScreens() { return screens; }

    public List<Event> getEvents() { return events; }
}
