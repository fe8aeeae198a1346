// Stand-in for the Freshchat SDK (com.freshchat.sdk:freshchat-android), which is not served: the members the app calls.
package com.freshchat.consumer.sdk;

import android.content.Context;

public class Freshchat {
    public static void resetUser(Context context) {
    }
}
