// Stand-in for the shop's backend (which can't be had here): the other servers the app calls, each under its own path - search service (searchtap/), link service (branch/), video SDK API (video/, events/), stories (stories/), payment-methods list (media/) and placeholder images (img/).
package backend;

import backend.ShopBackend.Req;
import backend.ShopBackend.Res;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import static backend.Catalogue.d;
import static backend.Catalogue.s;
import static backend.ShopBackend.obj;

/** Everything that is not the shop API proper. Returns null for paths it does not own. */
final class OtherServices {
    private final Catalogue cat;
    private final ShopState st;
    /** Paths of the video SDK's visitor events and pixels received (events/...), in order. */
    final List<String> videoEvents = new java.util.concurrent.CopyOnWriteArrayList<>();

    OtherServices(Catalogue cat, ShopState st) {
        this.cat = cat;
        this.st = st;
    }

    Res handle(Req r) {
        String p = r.path;
        if (p.startsWith("img/")) {
            return new Res(200, "image/png", cat.png(r.query.getOrDefault("c", "CCCCCC"), (int) Math.max(8, Math.min(1200, r.lng(300, "s")))));
        } else if (p.endsWith("payment_methods.json")) {
            JsonObject banks = new JsonObject();
            for (JsonElement e : cat.arr("banks")) {
                String key = e.getAsJsonArray().get(0).getAsString();
                String icon = cat.img("bank-" + key, e.getAsJsonArray().get(2).getAsString());
                banks.addProperty("NB_" + key, icon);
                banks.addProperty(key, icon);
            }
            return Res.json(banks);
        } else if (p.startsWith("searchtap/")) {
            return "POST".equals(r.method) && p.endsWith("/v2") ? Res.json(search(r)) : notFound(r);
        } else if (p.startsWith("branch/")) {
            return p.matches("branch/(v1/)?url/?") ? Res.json(ShopApi.branchData(r.str("url"), r.str("utm_source", "~channel"),
                    r.str("utm_medium", "~feature"), r.str("utm_campaign", "~campaign"))) : notFound(r);
        } else if (p.startsWith("video/") || p.startsWith("events/")) {
            if (p.startsWith("events/")) { videoEvents.add(p); }
            return video(r, p.substring(p.indexOf('/') + 1));
        } else if (p.startsWith("stories/")) {
            return stories(r, p);
        } else if (p.startsWith("firebase/")) {
            return firebase(r, p);
        }
        return null;
    }

    /**
     * Firebase's servers that the SDKs call (reached through AndroidHost's route): an installation and its auth
     * token, and remote config's fetch, which answers the console's values (remote_config.json).
     */
    private static Res firebase(Req r, String p) {
        // Every token here is a fresh random string rather than a token issued and signed by
        // Firebase's installations service, and firebase() never checks one that the SDK sends
        // back, so any token or none passes.
        String token = "t-" + UUID.randomUUID();
        if (p.endsWith("/installations")) {
            String fid = "f" + UUID.randomUUID().toString().replace("-", "").substring(0, 21);
            return Res.json(obj("name", "installations/" + fid, "fid", fid, "refreshToken", "r-" + fid,
                    "authToken", obj("token", token, "expiresIn", "604800s")));
        } else if (p.endsWith("/authTokens:generate")) {
            return Res.json(obj("token", token, "expiresIn", "604800s"));
        } else if (p.endsWith(":fetch")) {
            // The fetch ignores the request and always answers state UPDATE with every console
            // value. Remote Config's own fetch evaluates the template's conditions for the calling
            // app instance and can answer NO_CHANGE when nothing has changed.
            JsonObject entries = new JsonObject();
            consoleValues().forEach(entries::addProperty);
            return Res.json(obj("entries", entries, "state", "UPDATE", "templateVersion", "1"));
        }
        return notFound(r);
    }

    /** Remote config's console values, as the SDK hands them to the app (objects and lists as their JSON text). */
    static java.util.Map<String, String> consoleValues() {
        java.util.Map<String, String> values = new java.util.LinkedHashMap<>();
        try (java.io.Reader in = new java.io.InputStreamReader(OtherServices.class.getResourceAsStream("/backend/remote_config.json"), StandardCharsets.UTF_8)) {
            for (java.util.Map.Entry<String, JsonElement> e : com.google.gson.JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                values.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static Res notFound(Req r) {
        return Res.json(404, ShopBackend.error("No such endpoint: " + r.method + " " + r.path));
    }

    /** The search service (SearchTap-style POST v2): text match, facet filters, sort, skip/count, facet counts. */
    private JsonObject search(Req r) {
        long started = System.nanoTime();
        String text = r.str("query");
        JsonObject facetFilters = r.json.has("textFacetFilters") && r.json.get("textFacetFilters").isJsonObject()
                ? r.json.getAsJsonObject("textFacetFilters") : null;
        List<JsonObject> hits = cat.select(null, facetFilters, text);
        JsonArray sort = r.json.has("sort") && r.json.get("sort").isJsonArray() ? r.json.getAsJsonArray("sort") : new JsonArray();
        cat.sort(hits, sort.size() > 0 ? sort.get(0).getAsString() : null);
        int skip = (int) Math.max(0, r.lng(0, "skip"));
        JsonArray results = new JsonArray();
        for (JsonObject p : hits.subList(Math.min(skip, hits.size()), (int) Math.min(hits.size(), skip + Math.max(1, r.lng(20, "count"))))) {
            JsonObject pj = st.product(p, r.owner());
            for (String k : new String[]{"feature", "finish", "color"}) { pj.addProperty(k, s(p, k)); }
            pj.addProperty("isActive", 1);
            pj.addProperty("isSearchable", 1);
            results.add(pj);
        }
        return obj("results", results, "textFacets", cat.facets(cat.select(null, null, text), true), "numericFacets", new JsonObject(),
                "totalHits", hits.size(), "responseTime", (int) ((System.nanoTime() - started) / 1_000_000),
                "uniqueId", UUID.randomUUID().toString(), "stats", new JsonObject(), "statusId", 1);
    }

    // ---------------------------------------------------------------- video SDK API

    private Res video(Req r, String p) {
        if (p.endsWith("oauth/token")) {
            // The id_token below is a JWT with alg none and the literal "sig" as its signature
            // part, so unlike a token from an OpenID Connect server it proves nothing. The user id
            // is the hex hash code of guest_uid (or of code when that is missing), so the same
            // guest always gets the same id.
            String claims = "{\"user_id\":\"fw-" + Integer.toHexString((r.str("guest_uid", "code") + "").hashCode()) + "\",\"oaid\":\""
                    + r.str("client_id") + "\"}";
            return Res.json(obj("access_token", "fwa-" + UUID.randomUUID(), "refresh_token", "fwr-" + UUID.randomUUID(),
                    "token_expires_in", 3600, "refresh_token_expires_in", 5184000,
                    "id_token", b64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + b64(claims) + ".sig"));
        } else if (p.endsWith("graphiql")) {
            return Res.json(feed(r.body == null ? "" : r.body));
        } else if (p.startsWith("embed/") || p.matches("api/tag_category/.*/videos")) {
            JsonArray videos = new JsonArray();
            cat.arr("videos").forEach(e -> { if (!e.getAsJsonObject().has("live_stream")) { videos.add(videoNode(e.getAsJsonObject(), true)); } });
            return Res.json(obj("paging", null, "videos", videos));
        } else if (p.startsWith("api/products")) {
            return Res.json(new JsonArray());
        } else if (p.matches("api/live_streams/[^/]+/(actions|messages)")) {
            return Res.json(obj("entries", new JsonArray(), "next_page", null));
        } else if (p.matches("api/live_streams/[^/]+/detail")) {
            for (JsonElement e : cat.arr("videos")) {
                if (p.equals("api/live_streams/" + s(e.getAsJsonObject(), "live_stream") + "/detail")) { return Res.json(liveStreamDetail(e.getAsJsonObject())); }
            }
            return Res.json(404, ShopBackend.error("No live stream is running"));
        } else if (p.matches("api/videos/[^/]+") && "GET".equals(r.method)) {
            for (JsonElement e : cat.arr("videos")) {
                if (p.endsWith("/" + s(e.getAsJsonObject(), "id"))) { return Res.json(videoNode(e.getAsJsonObject(), true)); }
            }
            return Res.json(404, ShopBackend.error("No such video"));
        } else if (p.startsWith("api/ad_setting") || p.matches("api/publishers/.*/ad_units")) {
            return Res.json(obj("ad_setting", null, "ad_units", new JsonArray()));
        } else if ("POST".equals(r.method) || p.contains("pixels") || r.path.startsWith("events/")) {
            return Res.json(new JsonObject());
        }
        return notFound(r);
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /** GraphQL feed: a create-feed mutation gets every video; paging on that feed id gets an empty last page. */
    private JsonObject feed(String query) {
        JsonObject pageInfo = obj("startCursor", null, "endCursor", null, "hasPreviousPage", false, "hasNextPage", false);
        if (query.contains("playlistGroup")) {
            return obj("data", obj("playlistGroup", obj("creator", obj("id", "sugar-channel"),
                    "playlistsConnection", obj("edges", new JsonArray(), "pageInfo", pageInfo))));
        }
        String key = "feed";
        for (String k : new String[]{"createDiscoverFeed", "createChannelPersonalizedFeed", "createChannelPlaylistFeed"}) {
            key = query.contains(k) ? k : key;
        }
        JsonArray edges = new JsonArray();
        if (!"feed".equals(key)) {
            cat.arr("videos").forEach(e -> edges.add(obj("variant", "default", "node", e.getAsJsonObject().has("live_stream")
                    ? liveStreamNode(e.getAsJsonObject()) : videoNode(e.getAsJsonObject(), false))));
        }
        return obj("data", obj(key, obj("id", "feed-sugar-1", "itemsConnection", obj("pageInfo", pageInfo, "edges", edges))));
    }

    /** One video, in the GraphQL node shape (or with the REST feed's video_files). */
    private JsonObject videoNode(JsonObject v, boolean rest) {
        String id = s(v, "id");
        String thumb = cat.img("video-" + id, s(v, "color"));
        String file = cat.base + "video/media/" + id + ".mp4";
        JsonObject p = cat.products.get(v.get("product").getAsLong());
        JsonArray posters = new JsonArray();
        posters.add(obj("id", id + "-poster", "format", "jpg", "url", thumb));
        JsonArray files = new JsonArray();
        files.add(obj("fileUrl", file, "file_url", file, "format", "hevc", "width", 720, "height", 1280, "hasWatermark", false));
        JsonArray products = new JsonArray();
        products.add(videoProduct(p));
        String share = cat.domain + "/pages/videos?v=" + id;
        String type = v.has("live_stream") ? "live_stream" : "video";
        return obj("id", id, "videoType", type, "video_type", type, "caption", s(v, "caption"), "badge", "",
                "duration", d(v, "duration"), "viewsCount", 1200, "engagementUrl", cat.base + "video/api/videos/" + id + "/engagements",
                "webShareUrl", share, "web_share_url", share, "width", 720, "height", 1280, "thumbnailUrl", thumb, "thumbnail_url", thumb,
                "revealType", "instant", "videoPosters", posters, rest ? "video_files" : "videoFiles", files, "products", products,
                "creator", obj("id", "sugar-channel", "name", s(v, "creator"), "username", "sugarcosmetics",
                        "avatarUrl", cat.img("avatar-sugar", "000000")),
                "callToAction", obj("type", "shop_now", "typeTranslation", "Shop Now", "url", cat.productUrl(p),
                        "trackUrl", cat.base + "video/api/cta_impressions"));
    }

    /** A live stream that has not started (idle): its trailer video loops and its chat is open. */
    private JsonObject liveStreamNode(JsonObject v) {
        return obj("id", s(v, "live_stream"), "status", "idle", "playbackUrl", cat.base + "video/live/" + s(v, "live_stream") + ".m3u8",
                "replayUrl", "", "actionUrl", cat.base + "video/socket/websocket", "trailer", videoNode(v, false));
    }

    /** api/live_streams/{id}/detail as the SDK's LivestreamDto reads it. */
    private JsonObject liveStreamDetail(JsonObject v) {
        String ls = s(v, "live_stream");
        return obj("chat_enabled", true, "disabled_entities", new JsonArray(), "event_name", s(v, "caption"), "highlighted_entity", null,
                "host_username", "sugarcosmetics", "pinned_message", null, "playback_url", cat.base + "video/live/" + ls + ".m3u8",
                "products", new JsonArray(), "provider", "ivs", "replay_enabled", false, "replay_url", null, "status", "idle",
                "video_id", s(v, "id"), "viewers_count_enabled", true, "web_share_url", cat.domain + "/pages/videos?v=" + s(v, "id"),
                "insights", obj("add_to_cart_count", 0, "current_viewer_count", 1, "duration_minutes", 0.0, "duration_seconds", 0.0,
                        "hearts_count", 0, "live_stream_id", 1, "messages_count", 0, "peak_concurrent_viewers_count", 1,
                        "shares_count", 0, "video_id", s(v, "id"), "viewers_count", 1),
                "replay", obj("id", ls + "-replay", "inserted_at", "2024-01-01T00:00:00Z", "is_primary", true, "live_stream_id", ls,
                        "name", null, "skips_to", null, "started_at", "2024-01-01T00:00:00Z", "updated_at", "2024-01-01T00:00:00Z", "url", null));
    }

    /** A shop product as the video SDK's product card reads it; unit externalId is the variant id. */
    private JsonObject videoProduct(JsonObject p) {
        String option = Catalogue.type(p) == 1 ? "Shade" : "Title";
        JsonArray options = new JsonArray();
        options.add(option);
        JsonArray images = new JsonArray();
        for (String url : cat.imageUrls(p)) {
            int n = images.size() + 1;
            images.add(obj("id", "fwi-" + s(p, "id") + "-" + n, "externalId", s(p, "id") + "0" + n, "position", n, "url", url));
        }
        JsonArray units = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("variants")) {
            JsonObject v = e.getAsJsonObject();
            JsonArray unitOptions = new JsonArray();
            unitOptions.add(obj("name", option, "value", s(v, "title")));
            units.add(obj("id", "fwu-" + s(v, "id"), "externalId", s(v, "id"), "name", s(v, "title"), "position", units.size() + 1,
                    "url", cat.productUrl(p) + "?variant=" + s(v, "id"), "price", obj("amount", d(v, "price"), "currencyCode", "INR"),
                    "image", obj("id", "fwv-" + s(v, "id"), "externalId", s(v, "id"),
                            "url", cat.img(s(p, "handle") + "-" + s(v, "id"), v.has("hex") ? s(v, "hex") : s(p, "color"))),
                    "options", unitOptions));
        }
        return obj("id", "fwp-" + s(p, "id"), "externalId", s(p, "id"), "name", s(p, "title"), "description", s(p, "body"),
                "options", options, "images", images, "units", units);
    }

    /** Stories: stories/{token}/story_groups (and moments/story_groups, moments/story_group_ids). */
    private Res stories(Req r, String p) {
        if (p.endsWith("story_group_ids")) {
            return Res.json(obj("story_group_ids", new JsonArray()));
        } else if (!p.endsWith("story_groups")) {
            return "POST".equals(r.method) ? Res.json(new JsonObject()) : notFound(r);
        }
        JsonArray groups = new JsonArray();
        for (JsonElement e : p.contains("moments") ? new JsonArray() : cat.arr("story_groups")) {
            JsonObject g = e.getAsJsonObject();
            String gid = s(g, "id");
            JsonArray stories = new JsonArray();
            for (JsonElement se : g.getAsJsonArray("stories")) {
                String sid = gid + "-" + (stories.size() + 1);
                String url = cat.img("story-" + sid, s(g, "color"));
                String link = cat.domain + "/" + se.getAsJsonArray().get(1).getAsString();
                JsonArray layers = new JsonArray();
                layers.add(obj("type", "image", "image_url", url, "x", 0, "y", 0, "w", 100, "h", 100));
                layers.add(obj("type", "swipe", "button_text", "Shop Now", "outlink", link, "text_color", "#FFFFFF"));
                stories.add(obj("story_id", sid, "id", sid, "title", se.getAsJsonArray().get(0).getAsString(), "index", stories.size(),
                        "seen", false, "duration", 5, "media", obj("type", "image", "url", url, "thumbnail_url", url, "action_url", link,
                                "button_text", "Shop Now", "layer_data", layers)));
            }
            String icon = cat.img("story-" + gid, s(g, "color"));
            groups.add(obj("group_id", gid, "id", gid, "title", s(g, "title"), "type", "default", "group_order", groups.size() + 1,
                    "icon_image_url", icon, "iconUrl", icon, "pinned", null, "expires_at", null, "stories", stories));
        }
        return Res.json(obj("story_groups", groups, "meta", obj("values", new JsonObject()), "ab_sets", new JsonObject(), "moments_token", null));
    }
}
