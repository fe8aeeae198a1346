// Stand-in for the shop's backend (which can't be had here): the catalogue it serves - products in the JSON the app's entity classes read, collections with sort/filter/paging, search, and placeholder PNG images.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static backend.ShopBackend.obj;

/** The seed data from catalogue.json plus the JSON builders that present it to the app. */
final class Catalogue {
    final String base;
    final JsonObject data;
    final String domain;
    final Map<Long, JsonObject> products = new LinkedHashMap<>();
    final Map<String, JsonObject> byHandle = new LinkedHashMap<>();
    final Map<Long, JsonObject> variantOwner = new LinkedHashMap<>();
    final Map<Long, JsonObject> variants = new LinkedHashMap<>();
    final Map<String, JsonObject> collections = new LinkedHashMap<>();
    /** Stock per variant id; orders take from it, cancellations give back. */
    final Map<Long, Integer> stock = new ConcurrentHashMap<>();
    private final Map<String, byte[]> pngCache = new ConcurrentHashMap<>();

    private Catalogue(String base, JsonObject data) {
        this.base = base;
        this.data = data;
        this.domain = data.get("shopDomain").getAsString();
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            products.put(p.get("id").getAsLong(), p);
            byHandle.put(s(p, "handle"), p);
            for (JsonElement v : p.getAsJsonArray("variants")) {
                long vid = v.getAsJsonObject().get("id").getAsLong();
                variantOwner.put(vid, p);
                variants.put(vid, v.getAsJsonObject());
                stock.put(vid, v.getAsJsonObject().get("qty").getAsInt());
            }
        }
        for (JsonElement e : data.getAsJsonArray("collections")) {
            collections.put(s(e.getAsJsonObject(), "handle"), e.getAsJsonObject());
        }
    }

    static Catalogue load(String base) throws IOException {
        try (InputStream in = Catalogue.class.getResourceAsStream("/backend/catalogue.json")) {
            if (in == null) { throw new IOException("backend/catalogue.json is not on the classpath"); }
            return new Catalogue(base, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    JsonArray arr(String key) {
        return data.getAsJsonArray(key);
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double d(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static int type(JsonObject p) {
        return p.get("sugar_type").getAsInt();
    }

    // ---- images: solid-colour PNGs drawn on request ----

    String img(String name, String color) {
        return base + "img/" + name + ".png?c=" + color;
    }

    byte[] png(String color, int size) {
        return pngCache.computeIfAbsent(color + "/" + size, k -> drawPng(color, size));
    }

    private static byte[] drawPng(String color, int size) {
        int rgb;
        try {
            rgb = Integer.parseInt(color.replace("#", ""), 16);
        } catch (NumberFormatException e) {
            rgb = 0xCCCCCC;
        }
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++, i += 3) {
                raw[i] = (byte) (rgb >> 16);
                raw[i + 1] = (byte) (rgb >> 8);
                raw[i + 2] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, (byte) (size >> 8), (byte) size, 0, 0, (byte) (size >> 8), (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(int32(data.length));
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(int32((int) crc.getValue()));
    }

    private static byte[] int32(int n) {
        return new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n};
    }

    // ---- products ----

    JsonObject find(long productId, String handle) {
        JsonObject p = products.get(productId);
        return p != null ? p : handle == null ? null : byHandle.get(handle);
    }

    String productUrl(JsonObject p) {
        return domain + "/products/" + s(p, "handle");
    }

    String collectionUrl(String handle) {
        return domain + "/collections/" + handle;
    }

    List<String> imageUrls(JsonObject p) {
        return List.of(img(s(p, "handle") + "-1", s(p, "color")), img(s(p, "handle") + "-2", s(p, "color")));
    }

    private static String date(JsonObject p) {
        return s(p, "created") + "T10:00:00+05:30";
    }

    JsonObject variantJson(JsonObject p, JsonObject v, int position, boolean wishlisted) {
        long pid = p.get("id").getAsLong();
        long vid = v.get("id").getAsLong();
        String hex = v.has("hex") ? s(v, "hex") : s(p, "color");
        int qty = stock.getOrDefault(vid, 0);
        JsonArray imgs = new JsonArray();
        imgs.add(img(s(p, "handle") + "-" + vid, hex));
        imgs.add(img(s(p, "handle") + "-1", s(p, "color")));
        JsonObject o = obj("id", vid, "variant_id", vid, "product_id", pid, "title", s(v, "title"), "variant_title", s(v, "title"),
                "parent_title", s(p, "title"), "handle", s(p, "handle"), "price", d(v, "price"),
                "compare_at_price", v.has("compare") ? d(v, "compare") : null, "sku", "SGR" + vid, "position", position,
                "inventory_policy", "deny", "inventory_management", "shopify", "fulfillment_service", "manual",
                "inventory_quantity", qty, "old_inventory_quantity", qty, "inventory_item_id", vid * 10,
                "option1", s(v, "title"), "option2", "", "option3", "", "taxable", true, "requires_shipping", type(p) != 3,
                "barcode", "", "grams", 20, "weight", 20.0, "weight_unit", "g", "image_id", pid * 100 + 1,
                "created_at", date(p), "updated_at", date(p), "images", imgs, "image_url", imgs.get(0).getAsString(),
                "hexCode", "#" + hex, "swatch_type", v.has("hex") ? 1 : 0, "swatch_url", img("swatch-" + hex, hex),
                "isWishlisted", wishlisted, "wishlisted", wishlisted, "offers", offers());
        if (v.has("dispatch")) {
            o.addProperty("dispatch_date", s(v, "dispatch"));
            o.addProperty("dispatch_label", "Dispatches by " + s(v, "dispatch").substring(0, 10));
        }
        return o;
    }

    /** The general coupons, as the product screen's offer list reads them. */
    private JsonArray offers() {
        JsonArray offers = new JsonArray();
        for (JsonElement e : arr("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("general").getAsBoolean()) {
                offers.add(obj("promotionType", "coupon", "priority", offers.size() + 1, "promotionId", 701 + offers.size(),
                        "tnc", "Use code " + s(c, "code") + " at checkout.", "productOfferText", s(c, "description") + " - code " + s(c, "code"),
                        "variants_id", new JsonArray(), "prerequisite_variant_id", new JsonArray()));
            }
        }
        return offers;
    }

    /** The product in the shape the app's Product entities read; wishlist marks isWishlisted. */
    JsonObject productJson(JsonObject p, Set<Long> wishlist) {
        long pid = p.get("id").getAsLong();
        boolean wished = wishlist != null && wishlist.contains(pid);
        JsonArray vs = new JsonArray();
        JsonArray vids = new JsonArray();
        JsonArray values = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("variants")) {
            vs.add(variantJson(p, e.getAsJsonObject(), vs.size() + 1, wished));
            vids.add(e.getAsJsonObject().get("id"));
            values.add(s(e.getAsJsonObject(), "title"));
        }
        JsonArray images = new JsonArray();
        for (String url : imageUrls(p)) {
            int n = images.size() + 1;
            images.add(obj("id", pid * 100 + n, "product_id", pid, "position", n, "created_at", date(p), "updated_at", date(p),
                    "alt", s(p, "title"), "width", 600, "height", 600, "src", url, "variant_ids", n == 1 ? vids : new JsonArray(),
                    "admin_graphql_api_id", "gid://shopify/ProductImage/" + (pid * 100 + n)));
        }
        JsonArray options = new JsonArray();
        options.add(obj("id", pid * 10 + 1, "product_id", pid, "name", type(p) == 1 ? "Shade" : "Title", "position", 1, "values", values));
        JsonArray html = new JsonArray();
        html.add(obj("title", "Description", "msg", s(p, "body")));
        html.add(obj("title", "Features", "msg", s(p, "feature") + ", " + s(p, "finish") + " finish, " + s(p, "formulation")));
        html.add(obj("title", "How To Use", "msg", "Apply as needed."));
        JsonArray rating = p.getAsJsonArray("rating");
        JsonObject o = obj("id", pid, "product_id", pid, "title", s(p, "title"), "body_html", "<p>" + s(p, "body") + "</p>",
                "vendor", "SUGAR", "product_type", s(p, "type"), "handle", s(p, "handle"), "tags", s(p, "tags") + ", sugar_type_" + type(p),
                "created_at", date(p), "updated_at", date(p), "published_at", date(p), "published_scope", "web", "template_suffix", "",
                "admin_graphql_api_id", "gid://shopify/Product/" + pid, "sugar_type", type(p), "isWishlisted", wished,
                "isReviewEnabled", true, "productCategory", s(p, "type"), "product_feature", s(p, "feature"),
                "product_finish", s(p, "finish"), "share_url", productUrl(p), "variants", vs,
                "product_price", vs.get(0).getAsJsonObject().get("price").getAsDouble(), "images", images, "image", images.get(0),
                "options", options, "rating", obj("average", rating.get(0).getAsDouble(), "count", rating.get(1).getAsInt()),
                "html_body_v2", html);
        if (p.has("kit")) {
            JsonArray sugarOptions = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("kit")) {
                JsonObject member = products.get(e.getAsJsonObject().get("product").getAsLong());
                JsonArray memberVariants = new JsonArray();
                for (JsonElement mv : member.getAsJsonArray("variants")) {
                    memberVariants.add(variantJson(member, mv.getAsJsonObject(), memberVariants.size() + 1, false));
                }
                sugarOptions.add(obj("id", pid * 10 + sugarOptions.size() + 1, "title", s(e.getAsJsonObject(), "title"),
                        "product_id", member.get("id"), "products", memberVariants, "product_options_kit", null));
            }
            o.add("sugar_options", sugarOptions);
        }
        return o;
    }

    boolean visible(JsonObject p) {
        return !p.has("gift_only");
    }

    // ---- collections and search ----

    /** Visible products of a collection (or all) that pass the facet filter and match the text. */
    List<JsonObject> select(String collection, JsonObject filter, String text) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products.values()) {
            if (visible(p) && (collection == null || inCollection(p, collection)) && (filter == null || passes(p, filter))
                    && (text == null || text.isBlank() || matches(p, text))) {
                out.add(p);
            }
        }
        return out;
    }

    boolean inCollection(JsonObject p, String handle) {
        for (JsonElement c : p.getAsJsonArray("collections")) {
            if (c.getAsString().equals(handle)) { return true; }
        }
        return false;
    }

    private static final String[][] FACETS = {
        {"product_type", "type"}, {"feature", "feature"}, {"finish", "finish"},
        {"product_formulation", "formulation"}, {"product_concern", "concern"}};

    private static JsonArray list(JsonObject filter, String key) {
        JsonElement e = filter.get(key);
        return e != null && e.isJsonArray() && e.getAsJsonArray().size() > 0 ? e.getAsJsonArray() : null;
    }

    private boolean passes(JsonObject p, JsonObject filter) {
        for (String[] f : FACETS) {
            if (list(filter, f[0]) != null && !containsText(list(filter, f[0]), s(p, f[1]))) { return false; }
        }
        JsonArray shades = list(filter, "product_shade");
        if (shades != null && variantStream(p).noneMatch(v -> containsText(shades, s(v, "title")))) { return false; }
        JsonArray availability = list(filter, "availability");
        return availability == null || !containsText(availability, "In Stock") || inStock(p);
    }

    private static boolean containsText(JsonArray list, String value) {
        for (JsonElement e : list) {
            String w = e.isJsonPrimitive() ? e.getAsString() : e.isJsonObject() ? s(e.getAsJsonObject(), "label") : null;
            if (w != null && w.equalsIgnoreCase(value)) { return true; }
        }
        return false;
    }

    boolean inStock(JsonObject p) {
        return variantStream(p).anyMatch(v -> stock.getOrDefault(v.get("id").getAsLong(), 0) > 0);
    }

    /** A variant with a dispatch date is sold before it is stocked (a pre-order). */
    boolean preOrder(long variantId) {
        JsonObject v = variants.get(variantId);
        return v != null && v.has("dispatch");
    }

    static java.util.stream.Stream<JsonObject> variantStream(JsonObject p) {
        return java.util.stream.StreamSupport.stream(p.getAsJsonArray("variants").spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    /** Every word (singular or plural) must appear in the title, type, tags, facets or shade names. */
    boolean matches(JsonObject p, String text) {
        StringBuilder hay = new StringBuilder();
        for (String k : new String[]{"title", "type", "tags", "feature", "finish", "formulation"}) {
            hay.append(' ').append(s(p, k));
        }
        p.getAsJsonArray("variants").forEach(v -> hay.append(' ').append(s(v.getAsJsonObject(), "title")));
        String h = hay.toString().toLowerCase(Locale.ROOT);
        for (String word : text.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!h.contains(word.endsWith("s") && word.length() > 3 ? word.substring(0, word.length() - 1) : word)) {
                return false;
            }
        }
        return true;
    }

    /** Sorts by the app's sort keys: price low/high (or "-price", descending), newest, rating/popularity/bestseller, title; else relevance. */
    void sort(List<JsonObject> list, String key) {
        String k = key == null ? "" : key.toLowerCase(Locale.ROOT);
        Comparator<JsonObject> price = Comparator.comparingDouble(p -> d(p.getAsJsonArray("variants").get(0).getAsJsonObject(), "price"));
        if (k.contains("price")) {
            list.sort(k.startsWith("-") || k.contains("desc") || k.contains("high") ? price.reversed() : price);
        } else if (k.contains("new") || k.contains("created") || k.contains("latest")) {
            list.sort(Comparator.comparing((JsonObject p) -> s(p, "created")).reversed());
        } else if (k.contains("rat") || k.contains("popular") || k.contains("best")) {
            list.sort(Comparator.comparingDouble((JsonObject p) -> p.getAsJsonArray("rating").get(0).getAsDouble()).reversed());
        } else if (k.contains("title") || k.contains("alpha") || k.contains("name")) {
            list.sort(Comparator.comparing((JsonObject p) -> s(p, "title")));
        }
    }

    /** Facet values over a product list: plain strings (collections) or {label,value} counts (search). */
    JsonObject facets(Collection<JsonObject> list, boolean counted) {
        JsonObject out = new JsonObject();
        for (String[] f : FACETS) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            list.forEach(p -> counts.merge(s(p, f[1]), 1, Integer::sum));
            out.add(f[0], values(counts, counted));
        }
        Map<String, Integer> shades = new LinkedHashMap<>();
        Map<String, Integer> availability = new LinkedHashMap<>();
        for (JsonObject p : list) {
            if (type(p) == 1) {
                p.getAsJsonArray("variants").forEach(v -> shades.merge(s(v.getAsJsonObject(), "title"), 1, Integer::sum));
            }
            availability.merge(inStock(p) ? "In Stock" : "Out Of Stock", 1, Integer::sum);
        }
        out.add("product_shade", values(shades, counted));
        out.add("availability", values(availability, counted));
        return out;
    }

    private static JsonArray values(Map<String, Integer> counts, boolean counted) {
        JsonArray a = new JsonArray();
        counts.forEach((k, n) -> a.add(counted ? obj("label", k, "value", n) : new com.google.gson.JsonPrimitive(k)));
        return a;
    }

    JsonObject pincode(String pin) {
        for (JsonElement e : arr("pincodes")) {
            if (pin != null && s(e.getAsJsonObject(), "pincode").equals(pin.trim())) { return e.getAsJsonObject(); }
        }
        return null;
    }

    JsonObject coupon(String code) {
        for (JsonElement e : arr("coupons")) {
            if (code != null && s(e.getAsJsonObject(), "code").equalsIgnoreCase(code.trim())) { return e.getAsJsonObject(); }
        }
        return null;
    }
}
