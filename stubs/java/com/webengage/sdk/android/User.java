// Stand-in for the WebEngage SDK's User (com.webengage:android-sdk, not served): keeps what it is given.
package com.webengage.sdk.android;

import java.util.HashMap;
import java.util.Map;

public class User {
    private String cuid, firstName, lastName, email, phoneNumber;
    private final Map<String, Object> attributes = new HashMap<>();

    /**
     * The stub only records the id, whereas the SDK's login also identifies the user for later
     * events.
     */
    public void login(String cuid) { this.cuid = cuid; }
    public void logout() { cuid = null; }
    public String getCuid() { return cuid; }
    public void setFirstName(String value) { firstName = value; }
    public String getFirstName() { return firstName; }
    public void setLastName(String value) { lastName = value; }
    public String getLastName() { return lastName; }
    public void setEmail(String value) { email = value; }
    public String getEmail() { return email; }
    public void setPhoneNumber(String value) { phoneNumber = value; }
    public String getPhoneNumber() { return phoneNumber; }
    public void setAttribute(String key, Object value) { attributes.put(key, value); }
    public Map<String, Object> getAttributes() { return attributes; }
}
