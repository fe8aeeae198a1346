// Stand-in for the Freshchat SDK (com.freshchat.sdk:freshchat-android), which is not served: the members the app calls.
package com.freshchat.consumer.sdk;

import android.content.Context;

public class Freshchat {
    private static Freshchat instance;
    private FreshchatUser user = new FreshchatUser();

    public static void resetUser(Context context) {
    }

    public static Freshchat getInstance(Context context) {
        if (instance == null) instance = new Freshchat();
        return instance;
    }

    public static void showConversations(Context context) {
    }

    public FreshchatUser getUser() {
        return user;
    }

    public Freshchat setUser(FreshchatUser user) {
        this.user = user;
        return this;
    }

    public void identifyUser(String externalId, String restoreId) {
    }
}
