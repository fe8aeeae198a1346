/*
 * Base for API request types, where each hook returns null until a subclass overrides it. The
 * hooks cover the resource path, the base URL, reactive requests with or without a body, and their
 * non-reactive variants.
 */
package app.network2;

import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.session2.UserSession;

public abstract class ApiRequest<Request, Response> {

    @Nullable
    public String resourcePath() {
        return null;
    }

    @Nullable
    public String getBaseUrl() {
        return null;
    }

    @Nullable
    public String getHeaders() {
        String header = null;
        // The header is the device id and is sent only while a session token exists; with no token
        // it is null, and a null device id under a token becomes the text "null".
        if (UserSession.INSTANCE.getSessionToken() != null) {
            header = String.valueOf(UserSession.INSTANCE.getDeviceId());
        }
        return header;
    }

    @Nullable
    public LiveData<Response> request(@NotNull Request request) {
        return null;
    }

    @Nullable
    public LiveData<Response> request() {
        return null;
    }

    @Nullable
    public Response requestWithOutReactive(@NotNull Request request) {
        return null;
    }

    @Nullable
    public Response requestWithOutReactive() {
        return null;
    }
}
