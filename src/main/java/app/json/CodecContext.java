package app.json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the org.json payloads of the payment screens into the strings their bundles carry, and back.
 */
public final class CodecContext {

    /** Returns {@code json} as the string that travels as a bundle extra. */
    public String encode(JSONObject json) {
        return json.toString();
    }

    /** Reads {@code json} back to {@code type}; null for a null or malformed string. */
    public <T> T decodeFromString(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        if (type == JSONObject.class) {
            try {
                return type.cast(new JSONObject(json));
            } catch (JSONException e) {
                return null;
            }
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
