// Stand-in for the Freshchat SDK's user (com.freshchat.sdk:freshchat-android), which is not served: the members the app calls.
package com.freshchat.consumer.sdk;

public class FreshchatUser {
    private String firstName;
    private String lastName;
    private String email;

    public FreshchatUser setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public FreshchatUser setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public FreshchatUser setEmail(String email) {
        this.email = email;
        return this;
    }
}
