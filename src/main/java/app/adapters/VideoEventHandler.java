/*
 * Forwards video playback and interaction events from FwSDK to two analytics trackers, tagging
 * each with the index of the feed item whose details were opened. HomeSectionAdapter creates one
 * for each details click in its video layout and hands it to FwSDK, passing itself so the handler
 * can reach the activity through getActivity.
 */
package app.adapters;

import com.velsalin.fireworklibrary.FwSDK;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.AnalyticsTracker2;
import app.analytics.AnalyticsTracker;

public final class VideoEventHandler implements FwSDK.VideoEventListener {
    /**
     * The position received in onItemDetailsClicked, sent unchanged with every tracked event.
     */
    public final int index;
    /**
     * Only getActivity is called on it, to pass the activity to AnalyticsTracker.
     */
    public final HomeSectionAdapter adapter;

    public VideoEventHandler(int index, HomeSectionAdapter adapter) {
        this.index = index;
        this.adapter = adapter;
    }

    @Override
    public void onVideoEvent(String eventName, JSONObject jsonObject) throws JSONException {
        // A switch on a null eventName throws NullPointerException. Eight event names are tracked
        // and each does the same thing: the video id, caption and has_cta flag are read from the
        // JSON and sent with the index to both trackers, always with "11" as the first argument.
        switch (eventName) {
            case "video-click-cta":
                // Each argument list is read before its call, so a missing video_id, caption or
                // has_cta key throws JSONException out of this method before AnalyticsTracker2 is
                // called, and neither tracker records that event. The keys are read a second time
                // for the AnalyticsTracker call.
                AnalyticsTracker2.INSTANCE.trackVideoEvent("11", eventName, jsonObject.getString("video_id"), jsonObject.getString("caption"), jsonObject.getBoolean("has_cta"), this.index);
                AnalyticsTracker.INSTANCE.trackSubscriptionDetails(this.adapter.getActivity(), "11", eventName, jsonObject.getString("video_id"), jsonObject.getString("caption"), jsonObject.getBoolean("has_cta"), this.index);
                return;
            case "video-midpoint":
                AnalyticsTracker2.INSTANCE.trackVideoEvent("11", eventName, jsonObject.getString("video_id"), jsonObject.getString("caption"), jsonObject.getBoolean("has_cta"), this.index);
                AnalyticsTracker.INSTANCE.trackSubscriptionDetails(this.adapter.getActivity(), "11", eventName, jsonObject.getString("video_id"), jsonObject.getString("caption"), jsonObject.getBoolean("has_cta"), this.index);
                return;
            case "video-first-quartile":
                AnalyticsTracker2.INSTANCE.trackVideoEvent("11", eventName, jsonObject.getString("video_id"), jsonObject.getString("caption"), jsonObject.getBoolean("has_cta"), this.index);
                AnalyticsTracker.INSTANCE.trackSubscriptionDetails(this.adapter.getActivity(), "11", eventName, jsonObject.getString("video_id"), jsonObject.getString("caption"), jsonObject.getBoolean("has_cta"), this.index);
                return;
            case "video-third-quartile":
                AnalyticsTracker2.INSTANCE.trackVideoEvent("11", eventName, jsonObject.getString("video_id"), jsonObject.getString("caption"), jsonObject.getBoolean("has_cta"), this.index);
                AnalyticsTracker.INSTANCE.trackSubscriptionDetails(this.adapter.getActivity(), "11", eventName, jsonObject.getString("video_id"), jsonObject.getString("caption"), jsonObject.getBoolean("has_cta"), this.index);
                return;
            case "video-start":
                AnalyticsTracker2.INSTANCE.trackVideoEvent("11", eventName, jsonObject.getString("video_id"), jsonObject.getString("caption"), jsonObject.getBoolean("has_cta"), this.index);
                AnalyticsTracker.INSTANCE.trackSubscriptionDetails(this.adapter.getActivity(), "11", eventName, jsonObject.getString("video_id"), jsonObject.getString("caption"), jsonObject.getBoolean("has_cta"), this.index);
                return;
            case "video-complete":
                AnalyticsTracker2.INSTANCE.trackVideoEvent("11", eventName, jsonObject.getString("video_id"), jsonObject.getString("caption"), jsonObject.getBoolean("has_cta"), this.index);
                AnalyticsTracker.INSTANCE.trackSubscriptionDetails(this.adapter.getActivity(), "11", eventName, jsonObject.getString("video_id"), jsonObject.getString("caption"), jsonObject.getBoolean("has_cta"), this.index);
                return;
            case "video-impression":
                AnalyticsTracker2.INSTANCE.trackVideoEvent("11", eventName, jsonObject.getString("video_id"), jsonObject.getString("caption"), jsonObject.getBoolean("has_cta"), this.index);
                AnalyticsTracker.INSTANCE.trackSubscriptionDetails(this.adapter.getActivity(), "11", eventName, jsonObject.getString("video_id"), jsonObject.getString("caption"), jsonObject.getBoolean("has_cta"), this.index);
                return;
            case "video-session-end":
                AnalyticsTracker2.INSTANCE.trackVideoEvent("11", eventName, jsonObject.getString("video_id"), jsonObject.getString("caption"), jsonObject.getBoolean("has_cta"), this.index);
                AnalyticsTracker.INSTANCE.trackSubscriptionDetails(this.adapter.getActivity(), "11", eventName, jsonObject.getString("video_id"), jsonObject.getString("caption"), jsonObject.getBoolean("has_cta"), this.index);
                return;
            // Any other event name returns without reading the JSON.
            default:
                return;
        }
    }
}
