// Stand-in for the WebEngage SDK (com.webengage:android-sdk, not served): keeps what it is given.
package com.webengage.sdk.android;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WebEngage {
    private static final WebEngage INSTANCE = new WebEngage();
    private final User user = new User();
    private final Analytics analytics = new Analytics();
    private final List<Map<String, String>> received = new ArrayList<>();
    private String registrationId;

    public static WebEngage get() { return INSTANCE; }

    public User user() { return user; }

    public Analytics analytics() { return analytics; }

    /**
     * The stub only appends each payload to a list, whereas the SDK handles it as a push message.
     */
    public void receive(Map<String, String> data) { received.add(data); }

    public List<Map<String, String>> getReceived() { return received; }

    public void setRegistrationID(String id) { registrationId = id; }

    public String getRegistrationID() { return registrationId; }
}
