// Stand-in for the shop's backend (which can't be had here): the shop API endpoints of SugarCosmeticService (users, cart, orders, payments, appconfig, wishlist, referrals, products, pincode, search, gwp, reviews, notify-product, collections).
package backend;

import backend.ShopBackend.Req;
import backend.ShopBackend.Res;
import backend.ShopState.Cart;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static backend.Catalogue.d;
import static backend.Catalogue.s;
import static backend.ShopBackend.fail;
import static backend.ShopBackend.obj;
import static backend.ShopBackend.ok;
import static backend.ShopState.money;

/** Routes "METHOD endpoint" (the path after the resource and environment segments) to handlers. */
final class ShopApi {
    interface Handler {
        Object handle(Req r);
    }

    static final Set<String> RESOURCES = Set.of("users", "cart", "orders", "payments", "appconfig", "wishlist", "referrals",
            "products", "pincode", "search", "gwp", "reviews", "notify-product", "collections");
    static final Set<String> ENVS = Set.of("prod", "dev", "qa");
    static final String UPI = "[\\w.\\-]+@\\w+";

    private final Catalogue cat;
    private final ShopState st;
    private final Map<String, Handler> routes = new HashMap<>();

    ShopApi(Catalogue cat, ShopState st) {
        this.cat = cat;
        this.st = st;
        users();
        pages();
        cart();
        orders();
        misc();
    }

    private void on(String methods, String endpoints, Handler h) {
        for (String m : methods.split(",")) {
            for (String e : endpoints.split(",")) { routes.put(m + " " + e, h); }
        }
    }

    /** "users/prod/sendOtp" -> "sendOtp", "cart/prod/v2/getCart" -> "v2/getCart". */
    static String endpoint(String path) {
        List<String> segs = new ArrayList<>(Arrays.asList(path.split("/")));
        segs.removeIf(String::isEmpty);
        if (segs.size() > 1 && RESOURCES.contains(segs.get(0))) { segs.remove(0); }
        if (segs.size() > 1 && ENVS.contains(segs.get(0))) { segs.remove(0); }
        return String.join("/", segs);
    }

    Res handle(Req r) {
        Handler h = routes.get(r.method + " " + endpoint(r.path));
        if (h == null) { return null; }
        Object out;
        synchronized (st) {
            out = h.handle(r);
        }
        return out instanceof Res ? (Res) out : Res.json((JsonElement) out);
    }

    /** A JSON array of one element, as RemoveWishListResponse reads the removed product. */
    private static JsonArray arrayOf(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    /** The request's owner key; a token sent where a customer id belongs is resolved to its customer. */
    String owner(Req r) {
        String o = r.owner();
        if (o.startsWith("c:") && !o.substring(2).matches("\\d+")) {
            for (JsonObject u : st.users.values()) {
                if (o.substring(2).equals(s(u, "token"))) { return "c:" + s(u, "id"); }
            }
            return r.deviceOwner() != null ? r.deviceOwner() : "d:anonymous";
        }
        return o;
    }

    Cart cart(Req r) {
        return st.cart(owner(r), r.deviceOwner());
    }

    private static JsonObject okMessage(String message, JsonElement resbody) {
        JsonObject o = ok(resbody);
        o.addProperty("message", message);
        return o;
    }

    private JsonObject failWithCart(String message, Cart c, Req r) {
        JsonObject o = fail(message);
        o.add("resbody", st.cartJson(c, owner(r)));
        return o;
    }

    private JsonObject product(Req r, String idKey) {
        JsonObject p = cat.find(r.lng(-1, idKey, "productId"), r.str("handle"));
        return p != null && cat.visible(p) ? p : null;
    }

    // ------------------------------------------------------------------ users and sign-in

    private void users() {
        on("POST", "sendOtp,resendOtp", r -> {
            String phone = ShopState.normalPhone(r.str("phone_no", "phone", "mobile_no"));
            return phone.length() != 10 ? fail("Please enter a valid 10 digit mobile number")
                    : okMessage("OTP sent to " + phone, obj("transactionId", st.issueOtp(phone), "phone_no", phone));
        });
        on("POST", "verifyOtp", r -> {
            String phone = ShopState.normalPhone(r.str("phone_no", "phone"));
            String problem = st.checkOtp(phone, r.str("otp"), r.str("transactionId"));
            return problem != null ? fail(problem) : signedInByPhone(phone, st.otps.get(phone)[1]);
        });
        on("POST", "verifyTruecaller", r -> {
            String phone = ShopState.normalPhone(r.str("phone_no", "phone", "phoneNumber", "mobile_no"));
            if (phone.length() != 10) { return fail("Truecaller verification failed"); }
            String txn = st.issueOtp(phone);
            st.otps.get(phone)[2] = "1";
            return signedInByPhone(phone, txn);
        });
        on("POST", "mapUserWithPhoneNo,mapUserWithPhoneNoV2", r -> {
            String phone = ShopState.normalPhone(r.str("phone_no", "phone"));
            String problem = phoneProblem(r, phone);
            if (problem != null) { return fail(problem); }
            String id = r.str("customerId", "customer_id");
            JsonObject chosen = st.usersByPhone(phone).stream().filter(u -> id == null || id.equals(s(u, "id"))).findFirst()
                    .orElse(id == null ? null : st.user("c:" + id));
            if (chosen == null) { return fail("No account found for this number"); }
            chosen.addProperty("phone", phone);
            st.newTokens(chosen);
            return okMessage("Signed in", st.userJson(chosen));
        });
        on("POST", "otpUserRegister,otpUserRegisterV2", r -> {
            String phone = ShopState.normalPhone(r.str("phone_no", "phone", "mobile_no", "phoneNo"));
            String problem = phoneProblem(r, phone);
            String email = r.str("email", "emailId");
            if (problem == null && (email == null || !email.contains("@"))) {
                problem = "Please enter a valid email";
            } else if (problem == null && st.userByEmail(email) != null) {
                problem = "An account with this email already exists";
            }
            if (problem != null) { return fail(problem); }
            JsonObject u = st.createUser(phone, email, r.str("first_name", "firstName"), r.str("last_name", "lastName"), false);
            mapReferral(r.str("guid", "GUID", "gUID"), s(u, "id"));
            return okMessage("Account created", st.userJson(u));
        });
        on("POST", "signup", r -> {
            String email = r.str("email");
            JsonObject u = st.userByEmail(email);
            if (email == null || !email.contains("@")) {
                return fail("Please enter a valid email");
            } else if (u != null && !social(r)) {
                return fail("An account with this email already exists");
            } else if (u == null) {
                u = st.createUser(ShopState.normalPhone(r.str("phone", "phone_no")), email, r.str("first_name"), r.str("last_name"), false);
                u.addProperty("_password", r.str("password") == null ? "" : r.str("password"));
            }
            st.newTokens(u);
            return okMessage("Account created", st.userJson(u));
        });
        on("POST", "signin", r -> {
            JsonObject u = st.userByEmail(r.str("email"));
            String pw = u == null ? null : s(u, "_password");
            if (u == null) {
                return fail("No account found with this email");
            } else if (!social(r) && pw != null && !pw.isEmpty() && !pw.equals(r.str("password"))) {
                return fail("Incorrect password");
            }
            st.newTokens(u);
            return okMessage("Signed in", st.userJson(u));
        });
        on("POST", "forgotpassword", r -> st.userByEmail(r.str("email")) == null ? fail("No account found with this email")
                : okMessage("A reset link has been sent to " + r.str("email"), new JsonPrimitive("sent")));
        on("POST", "logout", r -> {
            st.users.values().stream().filter(u -> r.str("token") != null && r.str("token").equals(s(u, "token"))).forEach(u -> {
                u.addProperty("token", "");
                u.addProperty("refresh_token", "");
            });
            return okMessage("Logged out", new JsonPrimitive("Logged out"));
        });
        on("POST", "generateRefreshToken", r -> {
            JsonObject u = st.user("c:" + r.str("customer_id"));
            // SugarRefreshTokenHandler sends the (expired) access token in refresh_token; either token renews the pair.
            if (u == null || r.str("refresh_token") == null
                    || !(r.str("refresh_token").equals(s(u, "refresh_token")) || r.str("refresh_token").equals(s(u, "token")))) {
                return fail("Session expired, please sign in again");
            }
            st.newTokens(u);
            return ok(obj("customer_id", s(u, "id"), "token", s(u, "token"), "refresh_token", s(u, "refresh_token")));
        });
        on("POST", "createGuestUser", r -> {
            JsonObject u = st.createUser(ShopState.normalPhone(r.str("phone", "phone_no", "mobile_no")), r.str("email", "emailId"),
                    r.str("first_name", "firstName"), r.str("last_name", "lastName"), true);
            JsonObject address = r.json.has("address") && r.json.get("address").isJsonObject() ? r.json.getAsJsonObject("address") : r.json;
            if (address.has("zip")) { u.add("address", st.saveAddress("c:" + s(u, "id"), address, null)); }
            // the guest's bag stays the device's: the app keeps no session for a guest, its cart calls and free order name the device
            JsonObject guest = st.userJson(u);
            // GuestCheckoutActivity.fillGuestDetails reads the guest's address at the top of resbody
            if (u.has("address")) { u.getAsJsonObject("address").entrySet().forEach(e -> { if (!guest.has(e.getKey())) guest.add(e.getKey(), e.getValue()); }); }
            return okMessage("Guest created", guest);
        });
        on("POST", "getGuestUserDetails", r -> st.user(owner(r)) == null ? fail("No guest details") : ok(st.userJson(st.user(owner(r)))));
        on("POST", "createaddress", r -> {
            String problem = pincodeProblem(r.str("zip"), false);
            return problem != null ? fail(problem) : okMessage("Address saved", st.saveAddress(owner(r), r.json, null));
        });
        on("PUT,POST", "updateaddress", r -> {
            String problem = pincodeProblem(r.str("zip"), false);
            return problem != null ? fail(problem) : okMessage("Address updated", st.saveAddress(owner(r), r.json, r.lng(-1, "id")));
        });
        on("DELETE,POST", "deleteaddress", r -> {
            List<JsonObject> list = st.addressesOf(owner(r));
            JsonObject gone = list.stream().filter(a -> a.get("id").getAsLong() == r.lng(-1, "id")).findFirst().orElse(null);
            if (gone == null) { return fail("Address not found"); }
            list.remove(gone);
            if (gone.get("default").getAsBoolean() && !list.isEmpty()) { list.get(0).addProperty("default", true); }
            return okMessage("Address deleted", gone);
        });
        on("GET", "getcustomersaddress", r -> {
            JsonArray a = new JsonArray();
            st.addressesOf(owner(r)).forEach(a::add);
            return ok(a);
        });
        on("POST", "updatePNToken,registerPNToken,registerRestoreId", r -> ok(new JsonPrimitive("saved")));
        on("POST", "getRestoreId", r -> ok(obj("restore_id", null, "restoreId", null)));
    }

    private static boolean social(Req r) {
        String t = r.str("login_type", "loginType");
        return !(t == null || t.equals("0") || t.equalsIgnoreCase("normal"));
    }

    /** The phone must have passed an OTP check in this transaction (or pass one with the OTP sent here). */
    private String phoneProblem(Req r, String phone) {
        String txn = r.str("transactionId");
        if (r.str("otp") != null && !st.verified(phone, txn)) {
            String problem = st.checkOtp(phone, r.str("otp"), txn);
            if (problem != null) { return problem; }
        }
        return st.verified(phone, txn) ? null : "Please verify your mobile number first";
    }

    /** verifyOtp's answer: type 1 one account (signed in), 2 several accounts, 3 new number. */
    private JsonObject signedInByPhone(String phone, String txn) {
        List<JsonObject> found = st.usersByPhone(phone);
        JsonObject body;
        if (found.size() == 1) {
            st.newTokens(found.get(0));
            body = st.userJson(found.get(0));
        } else {
            JsonArray customers = new JsonArray();
            found.forEach(u -> customers.add(obj("id", s(u, "id"), "email", s(u, "email"))));
            body = obj("phone", phone, "customerData", customers);
        }
        body.addProperty("transactionId", txn);
        body.addProperty("secret", txn);
        JsonObject o = okMessage("OTP verified", body);
        o.addProperty("type", found.size() == 1 ? 1 : found.isEmpty() ? 3 : 2);
        return o;
    }

    private String pincodeProblem(String pin, boolean cod) {
        JsonObject p = cat.pincode(pin);
        if (pin == null || !pin.matches("\\d{6}")) {
            return "Please enter a valid 6 digit pincode";
        } else if (p == null || p.get("prepaid").getAsInt() == 0) {
            return "Sorry, we do not deliver to " + pin + " yet";
        }
        return cod && p.get("cod").getAsInt() == 0 ? "Cash on delivery is not available for " + pin : null;
    }

    private JsonObject pincodeBody(String pin) {
        JsonObject p = cat.pincode(pin);
        if (p == null) { return null; }
        int days = p.get("days").getAsInt();
        return obj("pincode", pin, "city", s(p, "city"), "state", s(p, "state"), "state_code", s(p, "state_code"), "country", "India",
                "pincode_cod", p.get("cod"), "pincode_prepaid", p.get("prepaid"), "cod", p.get("cod").getAsInt() == 1,
                "prepaid", p.get("prepaid").getAsInt() == 1, "deliveryDays", days,
                "delivery_date", LocalDate.now().plusDays(Math.max(days, 1)).toString(),
                "message", days == 0 ? "Not serviceable" : "Delivery in " + days + " days");
    }

    // ------------------------------------------------------------------ catalogue pages, reviews, notify-me

    private void pages() {
        on("POST", "homepageV2,homepageV3", r -> {
            JsonArray all = homeSections(owner(r));
            int offset = (int) Math.max(0, r.lng(0, "offset"));
            int limit = (int) Math.max(1, r.lng(all.size(), "limit"));
            JsonArray page = new JsonArray();
            for (int i = offset; i < Math.min(all.size(), offset + limit); i++) { page.add(all.get(i)); }
            return ok(obj("sections", page, "totalSectionCount", all.size()));
        });
        on("POST", "homepage", r -> {
            JsonArray banners = new JsonArray();
            for (JsonElement e : homeSections(owner(r)).get(0).getAsJsonObject().getAsJsonArray("contentData")) {
                JsonObject c = e.getAsJsonObject();
                banners.add(obj("src", c.get("mediaUrl"), "image", c.get("mediaUrl"), "url", c.get("redirectUrl"),
                        "handle", s(c, "redirectUrl").replaceAll(".*/", ""), "title", c.get("mediaText")));
            }
            JsonArray promoted = new JsonArray();
            cat.select("bestsellers", null, null).forEach(p -> promoted.add(st.product(p, owner(r))));
            return ok(obj("banner", banners, "showcase", obj("banners", banners, "title", "Top Offers"),
                    "promote", obj("products", promoted, "title", "Bestsellers"), "categories", categories(), "cart", st.cartJson(cart(r), owner(r))));
        });
        on("GET", "getcategories", r -> ok(categories()));
        on("GET", "getcategoriesV2", r -> {
            JsonObject o = ok(obj("category", categories()));
            o.add("Resbody", o.get("resbody"));
            return o;
        });
        on("GET", "getProductsv2", r -> {
            JsonObject p = product(r, "id");
            if (p == null) { return fail("Product not found"); }
            st.viewed(owner(r), s(p, "handle"));
            JsonObject body = st.product(p, owner(r));
            body.addProperty("cartCount", st.count(cart(r)));
            // The screen shows the variant marked selected: the first in stock (else the first).
            JsonArray vs = body.getAsJsonArray("variants");
            JsonObject pick = vs.get(0).getAsJsonObject();
            for (JsonElement v : vs) {
                if (v.getAsJsonObject().get("inventory_quantity").getAsInt() > 0) { pick = v.getAsJsonObject(); break; }
            }
            pick.addProperty("isSelected", true);
            return ok(body);
        });
        on("POST", "getCollectionv2", this::collectionPage);
        on("POST", "postRecentlyViewedProduct", r -> {
            JsonObject p = cat.find(-1, r.str("handle"));
            if (p != null) { st.viewed(owner(r), s(p, "handle")); }
            return p == null ? fail("Product not found") : okMessage("Saved", null);
        });
        on("GET", "getRecentlyViewedProducts", r -> {
            JsonArray out = new JsonArray();
            st.recent.getOrDefault(owner(r), new LinkedList<>()).forEach(h -> out.add(st.flatProduct(cat.byHandle.get(h), owner(r))));
            return ok(out);
        });
        on("GET", "getRecommendedProducts", r -> {
            JsonObject p = product(r, "product_id");
            if (p == null) { return fail("Product not found"); }
            JsonArray out = new JsonArray();
            cat.select(null, null, null).stream().filter(q -> q != p && (s(q, "type").equals(s(p, "type")) || sharesCollection(p, q)))
                    .forEach(q -> out.add(st.flatProduct(q, owner(r))));
            return ok(out);
        });
        on("GET", "getBestsellersProducts", r -> ok(sectionsOfLayout(owner(r), 3)));
        on("POST", "getUrlDetails", r -> {
            String handle = (r.str("url") + "").replaceAll("[?#].*", "").replaceAll("/+$", "").replaceAll(".*/", "");
            return cat.collections.containsKey(handle) ? ok(obj("handle", handle, "type", 1))
                    : cat.byHandle.containsKey(handle) ? ok(obj("handle", handle, "type", 2)) : fail("Page not found");
        });
        on("POST", "notifyProduct", r -> {
            JsonObject p = product(r, "product_id");
            JsonObject u = st.user(owner(r));
            String email = r.str("email") != null ? r.str("email") : u == null ? null : s(u, "email");
            if (p == null) {
                return fail("Product not found");
            } else if (email == null || !email.contains("@")) {
                return fail("Please enter a valid email");
            }
            for (JsonObject n : st.notifyRequests) {
                if (email.equalsIgnoreCase(s(n, "email")) && s(n, "handle").equals(s(p, "handle"))) {
                    return okMessage("You are already on the list for " + s(p, "title"), n);
                }
            }
            JsonObject n = obj("id", st.notifyRequests.size() + 1, "email", email, "handle", s(p, "handle"), "product_id", p.get("id"),
                    "product_title", s(p, "title"), "variant_title", r.str("variant_title"));
            st.notifyRequests.add(n);
            return okMessage("We will email " + email + " when " + s(p, "title") + " is back", n);
        });
        on("POST", "getDeliveryCheck", r -> {
            JsonObject p = product(r, "product_id");
            if (p == null) { return fail("Product not found"); }
            boolean bought = st.orders.stream().anyMatch(o -> owner(r).equals(s(o, "_owner")) && o.getAsJsonArray("line_items").toString()
                    .contains("\"product_id\":" + s(p, "id") + ","));
            return ok(obj("isReviewEnabled", bought, "variants", p.getAsJsonArray("variants").size() > 1));
        });
        on("GET", "getApproveRating", this::reviewsPage);
        on("POST", "postRating", r -> {
            JsonObject p = product(r, "product_id");
            long rating = r.lng(0, "rating");
            return p == null ? fail("Product not found") : rating < 1 || rating > 5 ? fail("Please give a rating from 1 to 5")
                    : okMessage("Thanks for your review", st.addReview(p.get("id").getAsLong(), r.json, st.user(owner(r))));
        });
        on("PUT,POST", "updateCustRating", r -> {
            for (List<JsonObject> list : st.reviews.values()) {
                for (JsonObject rv : list) {
                    if (rv.get("review_id").getAsLong() == r.lng(-1, "review_id")) {
                        for (String k : new String[]{"rating", "title", "description"}) {
                            if (r.json.has(k) && !r.json.get(k).isJsonNull()) { rv.add(k, r.json.get(k)); }
                        }
                        rv.addProperty("display_rating", String.valueOf(rv.get("rating").getAsDouble()));
                        rv.addProperty("updatedAt", ShopState.now());
                        return okMessage("Review updated", rv);
                    }
                }
            }
            return fail("Review not found");
        });
        on("PUT,POST", "deleteReviewByCust", r -> {
            long pid = r.lng(-1, "product_id");
            long id = r.lng(-1, "review_id");
            boolean removed = st.reviews.getOrDefault(pid, new ArrayList<>())
                    .removeIf(rv -> ("c:" + s(rv, "customer_id")).equals(owner(r)) && (id < 0 || rv.get("review_id").getAsLong() == id));
            JsonObject summary = removed ? reviewsPage(r).getAsJsonObject("resbody") : null;
            return !removed ? fail("Review not found") : okMessage("Review deleted", obj("count", summary.get("count"), "avgRating", summary.get("avgRating")));
        });
        on("POST", "getCustRating", r -> {
            JsonArray out = new JsonArray();
            st.reviews.values().forEach(list -> list.stream().filter(rv -> owner(r).equals("c:" + s(rv, "customer_id")))
                    .forEach(rv -> out.add(obj("productID", rv.get("product_id"), "rating", rv.get("rating"), "review_id", rv.get("review_id")))));
            return ok(out);
        });
    }

    private boolean sharesCollection(JsonObject a, JsonObject b) {
        for (JsonElement c : a.getAsJsonArray("collections")) {
            if (!"all".equals(c.getAsString()) && cat.inCollection(b, c.getAsString())) { return true; }
        }
        return false;
    }

    /** Categories with their subcategories (each one links a collection). */
    JsonArray categories() {
        JsonArray out = new JsonArray();
        for (JsonElement e : cat.arr("categories")) {
            JsonObject c = e.getAsJsonObject();
            JsonArray subs = new JsonArray();
            for (JsonElement se : c.getAsJsonArray("sub")) {
                String title = se.getAsJsonArray().get(0).getAsString();
                String handle = se.getAsJsonArray().get(1).getAsString();
                subs.add(obj("title", title, "text", title, "url", cat.collectionUrl(handle), "handle", handle,
                        "image", cat.img("category-" + handle, s(c, "color"))));
            }
            out.add(obj("id", out.size() + 1, "text", s(c, "text"), "title", s(c, "text"), "handle", s(c, "collection"),
                    "image", cat.img("category-" + s(c, "collection"), s(c, "color")), "url", cat.collectionUrl(s(c, "collection")),
                    "subCategory", subs));
        }
        return out;
    }

    private JsonArray sectionsOfLayout(String owner, int layout) {
        JsonArray out = new JsonArray();
        homeSections(owner).forEach(e -> {
            if (e.getAsJsonObject().get("layoutType").getAsInt() == layout) { out.add(e); }
        });
        return out;
    }

    /** Homepage sections (homeV2 Section / ContentData) built from the catalogue's layout. */
    JsonArray homeSections(String owner) {
        JsonArray out = new JsonArray();
        for (JsonElement e : cat.arr("homepage")) {
            JsonObject spec = e.getAsJsonObject();
            int id = spec.get("id").getAsInt();
            JsonArray content = new JsonArray();
            for (JsonElement b : spec.has("banners") ? spec.getAsJsonArray("banners") : new JsonArray()) {
                JsonObject bo = b.getAsJsonObject();
                JsonObject c = content(id, content.size() + 1, 1, cat.img("banner-" + id + "-" + (content.size() + 1), s(bo, "color")),
                        s(bo, "text"), s(bo, "link").startsWith("https://") ? s(bo, "link") : cat.domain + "/" + s(bo, "link"));
                c.addProperty("webViewTitle", s(bo, "text"));
                if (bo.has("timer")) {
                    c.addProperty("isTimerEnable", 1);
                    c.addProperty("offerText", "Offer ends in");
                    // the timer banner parses both as yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
                    DateTimeFormatter timer = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    c.addProperty("startTime", OffsetDateTime.now(ZoneOffset.UTC).format(timer));
                    c.addProperty("endTime", OffsetDateTime.now(ZoneOffset.UTC).plusDays(2).format(timer));
                }
                content.add(c);
            }
            List<String> handles = new ArrayList<>();
            (spec.has("products") ? spec.getAsJsonArray("products") : new JsonArray())
                    .forEach(pid -> handles.add(s(cat.products.get(pid.getAsLong()), "handle")));
            if (spec.get("layoutType").getAsInt() == 15) { handles.addAll(st.recent.getOrDefault(owner, new LinkedList<>())); }
            for (String h : handles) {
                JsonObject p = cat.byHandle.get(h);
                JsonObject c = content(id, content.size() + 1, 2, cat.imageUrls(p).get(0), s(p, "title"), cat.productUrl(p));
                c.add("product_json", st.product(p, owner));
                content.add(c);
            }
            for (JsonElement h : spec.has("collections") ? spec.getAsJsonArray("collections") : new JsonArray()) {
                content.add(content(id, content.size() + 1, 3, cat.img("collection-" + h.getAsString(), "8D6E63"),
                        s(cat.collections.get(h.getAsString()), "title"), cat.collectionUrl(h.getAsString())));
            }
            if (spec.get("layoutType").getAsInt() != 15 || content.size() > 0) {
                out.add(obj("id", id, "layoutType", spec.get("layoutType"), "sequence", out.size() + 1, "title", s(spec, "title"),
                        "isTitleEnabled", spec.get("titleEnabled"), "contentType", spec.get("contentType"), "backgroundColor", "#FFFFFF",
                        "backgroundImg", null, "text", s(spec, "title"), "contentData", content));
            }
        }
        return out;
    }

    private static JsonObject content(int sectionId, int n, int type, String media, String text, String link) {
        return obj("id", sectionId * 100 + n, "sectionId", sectionId, "sequence", n, "contentType", type, "isEnabled", 1,
                "isTimerEnable", 0, "createdAt", "2024-01-01T00:00:00+05:30", "startDate", "2024-01-01T00:00:00+05:30",
                "mediaUrl", media, "mediaText", text, "redirectUrl", link);
    }

    /** getCollectionv2: products of the collection, facet-filtered, sorted and paged by skip/count. */
    private JsonObject collectionPage(Req r) {
        String handle = r.str("collection_handle", "handle");
        JsonObject col = handle == null ? null : cat.collections.get(handle);
        if (col == null) { return fail("Collection not found"); }
        JsonObject filter = r.json.has("filter") && r.json.get("filter").isJsonObject() ? r.json.getAsJsonObject("filter") : null;
        List<JsonObject> list = cat.select(handle, filter, null);
        cat.sort(list, r.str("sort"));
        int skip = (int) Math.max(0, r.lng(0, "skip"));
        int count = (int) Math.max(1, r.lng(20, "count"));
        JsonArray result = new JsonArray();
        for (JsonObject p : list.subList(Math.min(skip, list.size()), Math.min(list.size(), skip + count))) {
            JsonObject pj = st.product(p, owner(r));
            result.add(obj("id", p.get("id"), "handle", s(p, "handle"), "collection_handle", handle, "product_json", pj,
                    "product_type", s(p, "type"), "product_feature", s(p, "feature"), "product_finish", s(p, "finish"),
                    "product_price", (int) pj.get("product_price").getAsDouble(), "product_created_at", s(p, "created"),
                    "isWishlisted", pj.get("isWishlisted"), "rating", pj.get("rating"), "youtube_id", null, "isSelected", false));
        }
        JsonArray banners = new JsonArray();
        if (col.has("banner")) {
            banners.add(obj("src", cat.img("collection-banner-" + handle, "B0303A"), "handle", handle, "isTimerEnable", 0,
                    "offerText", s(col, "banner"), "startTime", null, "endTime", null));
        }
        return ok(obj("result", result, "textFacets", cat.facets(cat.select(handle, null, null), false),
                "collection", obj("title", s(col, "title"), "body_html", "<p>" + s(col, "body") + "</p>", "collection_id", col.get("id")),
                "stickyText", s(col, "sticky"), "bannerImages", banners, "selectedtextFacets", filter, "bulk_buy", col.has("bulk_buy") ? "YES" : null,
                "totalCount", list.size()));
    }

    /** getApproveRating: a page of approved reviews with average, star counts, photos and the caller's own review. */
    private JsonObject reviewsPage(Req r) {
        JsonObject p = cat.find(r.lng(-1, "product_id"), r.str("handle"));
        if (p == null) { return fail("Product not found"); }
        List<JsonObject> list = st.reviews.getOrDefault(p.get("id").getAsLong(), new ArrayList<>());
        int limit = (int) r.lng(20, "limit");
        int offset = r.str("page") != null ? (int) ((r.lng(1, "page") - 1) * limit) : (int) r.lng(0, "offset", "skip");
        JsonArray rows = new JsonArray();
        JsonArray images = new JsonArray();
        JsonObject mine = null;
        int[] stars = new int[6];
        double sum = 0;
        for (int i = 0; i < list.size(); i++) {
            JsonObject rv = list.get(i);
            if (i >= offset && i < offset + limit) { rows.add(rv); }
            rv.getAsJsonArray("imageURL").forEach(images::add);
            double rating = rv.get("rating").getAsDouble();
            sum += rating;
            stars[(int) Math.max(1, Math.min(5, Math.round(rating)))]++;
            mine = owner(r).equals("c:" + s(rv, "customer_id")) ? rv : mine;
        }
        JsonArray stats = new JsonArray();
        for (int n = 5; n >= 1; n--) { stats.add(obj("rating", n, "count", stars[n])); }
        return ok(obj("count", list.size(), "rows", rows, "customerReview", mine,
                "avgRating", list.isEmpty() ? 0 : Math.round(sum / list.size() * 10) / 10.0, "allImageData", images, "reviewStats", stats));
    }

    // ------------------------------------------------------------------ cart, wishlist, offers

    private void cart() {
        on("POST", "v2/getCart", r -> ok(st.cartJson(cart(r), owner(r))));
        on("POST", "v2/cartCount", r -> ok(obj("cart_count", st.count(cart(r)))));
        on("POST", "v2/addItemToCart", r -> {
            Cart c = cart(r);
            String problem = st.putLine(c, r.lng(-1, "product_id"), r.lng(-1, "variant_id"), (int) r.lng(1, "quantity"), true,
                    r.json.get("product_options_kit"), r.json.get("product_options_giftcard"));
            if (problem != null) { return fail(problem); }
            JsonObject o = okMessage("Added to bag", null);
            o.addProperty("bag_quantity", st.count(c));
            o.addProperty("offerText", st.gwpText(c));
            o.addProperty("isOfferApplied", st.subtotal(c) >= d(st.gwpRule(), "threshold"));
            return o;
        });
        on("POST", "v2/updateItemInCart", r -> {
            Cart c = cart(r);
            String problem = st.putLine(c, r.lng(-1, "product_id"), r.lng(-1, "variant_id"), (int) r.lng(0, "quantity"), false,
                    r.json.get("product_options_kit"), r.json.get("product_options_giftcard"));
            return problem != null ? failWithCart(problem, c, r) : ok(st.cartJson(c, owner(r)));
        });
        on("POST", "v2/removeItemFromCart,removeItemFromCartV2", r -> {
            Cart c = cart(r);
            return st.removeLine(c, r.lng(-1, "product_id"), r.lng(-1, "variant_id"), r.lng(0, "is_gwp") == 1)
                    ? ok(st.cartJson(c, owner(r))) : failWithCart("This item is not in your bag", c, r);
        });
        on("POST", "v2/removeMultipleProductsFromCart", r -> {
            Cart c = cart(r);
            for (JsonObject x : items(r, "productsArray")) {
                st.removeLine(c, lng(x, "product_id"), lng(x, "variant_id"), lng(x, "is_gwp") == 1);
            }
            return ok(st.cartJson(c, owner(r)));
        });
        on("POST", "v2/applyPromotionCode", r -> {
            Cart c = cart(r);
            String code = r.str("code", "discount_code", "coupon", "promo_code");
            String problem = st.couponProblem(c, code);
            if (problem != null) { return failWithCart(problem, c, r); }
            c.coupon = s(cat.coupon(code), "code");
            c.message = "Coupon " + c.coupon + " applied: you save Rs. " + money(st.discount(c));
            return okMessage(c.message, st.cartJson(c, owner(r)));
        });
        on("POST", "v2/removedPromotionCode", r -> {
            Cart c = cart(r);
            c.coupon = null;
            return okMessage("Coupon removed", st.cartJson(c, owner(r)));
        });
        on("POST", "applygwpoffer", r -> {
            Cart c = cart(r);
            JsonObject rule = st.gwpRule();
            long giftProduct = rule.get("product").getAsLong();
            if (st.subtotal(c) < d(rule, "threshold")) {
                return failWithCart(st.gwpText(c), c, r);
            } else if (r.lng(giftProduct, "product_id", "id") != giftProduct) {
                return failWithCart("This product is not a free gift", c, r);
            }
            c.lines.removeIf(l -> l.gift);
            ShopState.Line gift = new ShopState.Line();
            gift.productId = giftProduct;
            gift.variantId = cat.products.get(giftProduct).getAsJsonArray("variants").get(0).getAsJsonObject().get("id").getAsLong();
            gift.qty = 1;
            gift.gift = true;
            c.lines.add(gift);
            return okMessage(s(rule, "unlocked"), st.cartJson(c, owner(r)));
        });
        on("POST", "addBulkItemTocart2", r -> {
            String customer = r.header("customer_id");
            String device = r.header("device_id") == null ? null : "d:" + r.header("device_id");
            Cart c = st.cart(customer != null && customer.matches("\\d+") ? "c:" + customer : device == null ? "d:anonymous" : device, device);
            for (JsonElement e : r.jsonRaw != null && r.jsonRaw.isJsonArray() ? r.jsonRaw.getAsJsonArray() : new JsonArray()) {
                JsonObject x = e.getAsJsonObject();
                String problem = st.putLine(c, lng(x, "product_id"), lng(x, "variant_id"), (int) Math.max(1, lng(x, "quantity")), true, null, null);
                if (problem != null) { return fail(problem); }
            }
            return okMessage("Added " + st.count(c) + " items to bag", null);
        });
        on("POST", "addWishlist", r -> {
            JsonObject p = product(r, "product_id");
            if (p == null) { return fail("Product not found"); }
            String owner = owner(r);
            st.wishlist(owner).add(p.get("id").getAsLong());
            if (r.json.has("variant_id") && (r.json.has("quantity") || r.json.has("cart"))) {
                st.removeLine(cart(r), p.get("id").getAsLong(), r.lng(-1, "variant_id"), false);
            }
            return okMessage("Added to wishlist", obj("id", p.get("id"), "customer_id", owner.startsWith("c:") ? owner.substring(2) : null,
                    "product_id", p.get("id"), "handle", s(p, "handle")));
        });
        on("POST", "removeWishlist", r -> {
            JsonObject p = product(r, "product_id");
            return p == null || !st.wishlist(owner(r)).remove(p.get("id").getAsLong()) ? fail("This product is not in your wishlist")
                    : okMessage("Removed from wishlist", arrayOf(st.product(p, owner(r))));
        });
        on("POST", "getWishlist", r -> ok(wishlistJson(owner(r))));
        on("POST", "addMultipleItemsToWishlist", r -> {
            Cart c = cart(r);
            for (JsonObject x : items(r, "productsArray")) {
                String problem = st.putLine(c, lng(x, "product_id"), lng(x, "variant_id"), 1, true, null, null);
                if (problem != null) { return failWithCart(problem, c, r); }
                st.wishlist(owner(r)).remove(lng(x, "product_id"));
            }
            return ok(st.cartJson(c, owner(r)));
        });
        on("GET", "getoffers", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : cat.arr("offers")) {
                JsonObject o = e.getAsJsonObject();
                out.add(obj("image", cat.img("offer-" + s(o, "color"), s(o, "color")), "url", cat.collectionUrl("all"), "title", s(o, "title"), "code", s(o, "code")));
            }
            return ok(out);
        });
        // the coupons screen (PromotionActivity) reads a plain list of coupons: code, title, description, tnc, gwpProducts
        on("POST", "getPromotionOffers", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : cat.arr("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (c.has("hidden")) { continue; }
                out.add(obj("code", s(c, "code"), "title", s(c, "description"), "description", "<p>" + s(c, "description") + "</p>",
                        "tnc", "Valid on the app."));
            }
            return ok(out);
        });
        on("POST", "promotionOfferPage", r -> {
            JsonArray general = new JsonArray();
            JsonArray forYou = new JsonArray();
            for (JsonElement e : cat.arr("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (c.has("hidden")) { continue; }
                boolean g = c.get("general").getAsBoolean();
                (g ? general : forYou).add(obj("code", s(c, "code"), "title", s(c, "description"), "description", s(c, "description"),
                        "offers_img_url", cat.img("coupon-" + s(c, "code"), g ? "B0303A" : "7A4E8C"), "min_amount", c.get("min"), "tnc", "Valid on the app."));
            }
            boolean newCustomer = st.user(owner(r)) != null && st.orders.stream().noneMatch(o -> owner(r).equals(s(o, "_owner")));
            return ok(obj("general_offers", general, "for_you", newCustomer ? forYou : new JsonArray(), "products", new JsonArray(), "title", "Offers"));
        });
    }

    private static List<JsonObject> items(Req r, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (r.json.has(key) && r.json.get(key).isJsonArray()) {
            r.json.getAsJsonArray(key).forEach(e -> out.add(e.getAsJsonObject()));
        }
        return out;
    }

    private static long lng(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : -1;
    }

    JsonArray wishlistJson(String owner) {
        JsonArray out = new JsonArray();
        st.wishlist(owner).forEach(pid -> out.add(st.product(cat.products.get(pid), owner)));
        return out;
    }

    // ------------------------------------------------------------------ orders and payments

    private void orders() {
        on("POST", "v2/draftOrder,draftGuestOrder", this::draft);
        on("POST", "verifyJuspayOrder,v2/verifyChecksumPaytm,completeGuestOrder", r -> {
            String receipt = r.str("receipt", "order_id", "orderId", "ORDERID", "juspay_order_id", "razorpay_order_id");
            JsonObject draft = receipt == null ? null : st.drafts.get(receipt);
            String status = (r.str("status", "STATUS", "payment_status", "order_status") + "").toUpperCase(Locale.ROOT);
            if (draft == null) {
                return fail("Order not found");
            } else if (!Set.of("CHARGED", "SUCCESS", "TXN_SUCCESS", "PAID", "CAPTURED").contains(status) && !draft.has("_charged")) {
                draft.addProperty("_status", "failed");
                return fail("Payment was not completed. Your bag is saved, please try again.");
            }
            return placedDraft(draft, "juspay", true);
        });
        on("POST", "verifyGuestOrderOtp", r -> {
            String phone = ShopState.normalPhone(r.str("phone", "phone_no", "mobile_no"));
            String problem = st.checkOtp(phone, r.str("otp"), r.str("transactionId"));
            JsonObject draft = st.drafts.get(r.str("receipt", "order_id", "orderId") + "");
            for (JsonObject d : st.drafts.values()) {
                draft = draft == null && phone.equals(ShopState.normalPhone(s(d, "mobile_no"))) && "pending".equals(s(d, "_status")) ? d : draft;
            }
            return problem != null ? fail(problem) : draft == null ? fail("No pending order for this number")
                    : placedDraft(draft, "Cash on Delivery (COD)", false);
        });
        on("GET", "getOrders,getCustomerOrders", r -> {
            int offset = (int) Math.max(0, r.lng(0, "offset"));
            JsonArray out = new JsonArray();
            st.orders.stream().filter(o -> owner(r).equals(s(o, "_owner"))).skip(offset).limit(r.lng(100, "limit"))
                    .forEach(o -> out.add(ShopState.orderJson(o)));
            return ok(out);
        });
        on("GET", "getOrdersbyID", r -> {
            JsonObject o = st.order(r.lng(-1, "id", "order_id"));
            return o == null ? fail("Order not found") : ok(ShopState.orderJson(o));
        });
        on("POST", "cancelOrder", r -> {
            JsonObject o = st.order(r.lng(-1, "order_id", "id", "orderId", "order_number"));
            if (o == null || (st.user(owner(r)) != null && !s(o, "_owner").equals(owner(r)))) { return fail("Order not found"); }
            String problem = st.cancel(o, r.str("reason", "cancel_reason", "cancelReason"));
            return problem != null ? fail(problem) : okMessage("Your order " + s(o, "name") + " has been cancelled", ShopState.orderJson(o));
        });
        on("GET", "getOrderCancelReasons", r -> {
            JsonArray out = new JsonArray();
            cat.arr("cancel_reasons").forEach(e -> out.add(obj("id", out.size() + 1, "reason_id", out.size() + 1, "reason", e, "cancellationReason", e, "title", e, "value", e)));
            return ok(out);
        });
        on("POST", "checkOrderStatus", r -> {
            JsonObject o = st.order(r.lng(-1, "order_id", "orderId", "id"));
            return o == null ? fail("Order not found") : ok(obj("orderId", o.get("id"), "customerId", s(o, "_owner").replaceAll("\\D", ""),
                    "orderStatus", o.get("isOrderCancellable").getAsBoolean() ? "PROCESSING" : "Cancelled".equals(s(o, "order_status")) ? "CANCELLED" : "COMPLETE", "shippingPackagesStatus", s(o, "order_status"), "cod", "cash_on_delivery".equals(s(o, "gateway")),
                    "giftCard", false, "orderCreatedDate", s(o, "created_at"), "orderTotalPrice", o.get("total_price"),
                    "message", s(o, "order_message"), "successful", true));
        });
        on("POST", "addJuspayVpa", r -> {
            String vpa = r.str("vpa", "vpa_id", "upi", "vpaId");
            if (vpa == null || !vpa.matches(UPI)) { return fail("Please enter a valid UPI id"); }
            // the web view saves a paid UPI id as JustPayVpa(sessionId, custId, paymentMode, vpaId)
            List<String> list = st.vpas.computeIfAbsent(r.str("custId") != null ? "c:" + r.str("custId") : owner(r), k -> new ArrayList<>());
            if (!list.contains(vpa)) { list.add(vpa); }
            return okMessage("UPI id saved", null);
        });
        on("DELETE,POST", "deleteJuspayVpa", r -> st.vpas.getOrDefault(owner(r), new ArrayList<>()).remove(r.str("vpa", "vpa_id", "upi"))
                ? ok(vpaList(owner(r))) : fail("UPI id not found"));
        on("GET", "getJuspayVpa", r -> ok(vpaList(owner(r))));
        // This stub only checks the id against the UPI pattern and always answers with the fixed
        // name "SUGAR Customer". Juspay's VPA verification asks the UPI network whether the id
        // exists and returns the holder's real name.
        on("GET", "verifyJuspayVpa", r -> (r.str("vpa_id") + "").matches(UPI)
                ? okMessage("Valid UPI id", obj("vpa", r.str("vpa_id"), "customer_name", "SUGAR Customer")) : fail("Invalid UPI id"));
        on("POST", "addLastJuspayPGData", r -> {
            JsonObject copy = r.json.deepCopy();
            st.lastPayment.put(owner(r), copy);
            return ok(copy);
        });
        on("GET", "getLastJuspayPGData", r -> st.lastPayment.containsKey(owner(r)) ? ok(st.lastPayment.get(owner(r))) : fail("No saved payment method"));
        on("POST", "fetchCustomerPaymentTokens,deleteCustomerPaymentTokens", r -> {
            List<JsonObject> saved = st.cards.getOrDefault(owner(r), new ArrayList<>());
            if (r.path.endsWith("deleteCustomerPaymentTokens")) { saved.removeIf(c -> s(c, "id").equals(r.str("token_id"))); }
            JsonArray items = new JsonArray();
            saved.forEach(items::add);
            return ok(obj("entity", "collection", "count", items.size(), "items", items));
        });
        on("GET", "pincode_check,getPincodeDetails", r -> {
            JsonObject body = pincodeBody(r.str("pincode"));
            JsonObject no = fail("Sorry, we do not deliver to " + r.str("pincode") + " yet");
            // a pincode the shop knows but serves neither way: the failure carries the body (cod and prepaid 0), as the cart reads it
            if (body != null && body.get("pincode_prepaid").getAsInt() == 0 && body.get("pincode_cod").getAsInt() == 0) { no.add("resbody", body); return no; }
            return body == null ? no : ok(body);
        });
        on("POST", "pincodeDateOfDelivery", r -> {
            JsonObject body = pincodeBody(r.str("pincode"));
            return body == null || body.get("pincode_prepaid").getAsInt() == 0 ? fail("Sorry, we do not deliver to " + r.str("pincode") + " yet")
                    : okMessage("Delivery by " + s(body, "delivery_date"), body);
        });
    }

    private JsonArray vpaList(String owner) {
        JsonArray out = new JsonArray();
        st.vpas.getOrDefault(owner, new ArrayList<>()).forEach(v -> out.add(obj("vpa", v, "vpa_id", v, "id", out.size() + 1)));
        return out;
    }

    /**
     * v2/draftOrder and draftGuestOrder. Cash on delivery (signed in) and zero-amount orders are placed at once;
     * everything else waits for payment (verifyJuspayOrder, verifyChecksumPaytm, completeGuestOrder) or, for a
     * guest's cash on delivery, for verifyGuestOrderOtp. One resbody fits all three reply types the app reads.
     */
    private JsonObject draft(Req r) {
        String guest = r.str("guest_customer_id");
        String owner = guest != null && st.user("c:" + guest) != null ? "c:" + guest : owner(r);
        Cart c = st.cart(owner, r.deviceOwner());
        if (c.lines.isEmpty() && r.deviceOwner() != null) {
            owner = r.deviceOwner();
            c = st.cart(owner, null);
        }
        if (c.lines.isEmpty()) { return fail("Your bag is empty"); }
        for (ShopState.Line l : c.lines) {
            if (!cat.preOrder(l.variantId) && cat.stock.getOrDefault(l.variantId, 0) < l.qty) {
                return failWithCart(s(cat.products.get(l.productId), "title") + " is out of stock", c, r);
            }
        }
        String type = r.str("payment_type", "payment_gateway");
        // the app sends Constants.PaymentType.COD, "1"
        boolean cod = type != null && (type.equals("1") || type.toUpperCase(Locale.ROOT).contains("COD"));
        JsonElement ship = r.json.get("shipping_address");
        String problem = pincodeProblem(ship != null && ship.isJsonObject() ? s(ship.getAsJsonObject(), "zip") : null, cod);
        double total = st.total(c);
        double codMin = d(cat.data.getAsJsonObject("shipping"), "cod_min");
        if (problem != null) {
            return fail(problem);
        } else if (r.str("txn_amount") != null && Math.abs(Double.parseDouble(r.str("txn_amount")) - total) > 0.5) {
            return failWithCart("Your bag has changed, the amount to pay is now Rs. " + money(total), c, r);
        } else if (cod && total < codMin) {
            return fail("Cash on delivery is available for orders above Rs. " + money(codMin));
        }
        String receipt = "SGR" + (100000 + st.drafts.size()) + UUID.randomUUID().toString().substring(0, 4).toUpperCase(Locale.ROOT);
        JsonObject draft = r.json.deepCopy();
        draft.addProperty("_owner", owner);
        draft.addProperty("_status", "pending");
        st.drafts.put(receipt, draft);
        if (total == 0 || (cod && !r.path.contains("draftGuestOrder"))) {
            return placedDraft(draft, cod ? "Cash on Delivery (COD)" : "Free", total == 0);
        }
        // The checksum here is the hex hash code of the receipt joined with the total, and MID is
        // a fixed string. A real Paytm CHECKSUMHASH is generated by Paytm's checksum utility using
        // the merchant's key.
        String checksum = Integer.toHexString((receipt + total).hashCode());
        return okMessage("Order created, awaiting payment", obj("receipt", receipt, "order_id", receipt, "juspay_order_id", receipt,
                "amount", money(total), "currency", "INR", "status", "created",
                "juspay_customer_id", owner.startsWith("c:") ? "cst_" + owner.substring(2) : null,
                "juspay", obj("client_auth_token", "tkn_" + receipt, "client_auth_token_expiry", ShopState.now(), "id", "ordeh_" + receipt,
                        "order_id", receipt, "status", "NEW", "payment_links", obj("web", cat.base + "pay/" + receipt)),
                "checksum", checksum, "CHECKSUMHASH", checksum, "MID", "SUGAR00000000000", "ORDER_ID", receipt, "TXN_AMOUNT", money(total),
                "CUST_ID", owner, "payment_gateway", r.str("payment_gateway"), "payment_type", type, "invoice", st.invoice(c)));
    }

    private JsonObject placedDraft(JsonObject draft, String gateway, boolean paid) {
        JsonObject o;
        if ("placed".equals(s(draft, "_status"))) {
            o = st.order(draft.get("_order").getAsLong());
        } else {
            Cart c = st.cart(s(draft, "_owner"), null);
            if (c.lines.isEmpty()) { return fail("Your bag is empty"); }
            o = st.placeOrder(s(draft, "_owner"), c, draft, gateway, paid);
            draft.addProperty("_status", "placed");
            draft.addProperty("_order", o.get("id").getAsLong());
        }
        JsonObject status = obj("customer_id", s(o, "_owner").replaceAll("\\D", ""), "status", paid && "juspay".equals(gateway) ? "CHARGED" : s(o, "order_status"),
                "payment_method", s(o, "gateway"), "payment_method_type", "cash_on_delivery".equals(s(o, "gateway")) ? "COD" : "PREPAID");
        return okMessage("Order placed", obj("cartData", ShopState.orderJson(o), "order_status", status, "receipt", s(o, "name"),
                "order_id", o.get("id"), "order_number", o.get("order_number")));
    }

    // ------------------------------------------------------------------ search history, referrals, loyalty, misc

    private void misc() {
        on("POST", "search", r -> {
            JsonArray trending = new JsonArray();
            cat.arr("trending").forEach(e -> trending.add(obj("product_text", e, "link", cat.domain + "/search?q=" + e.getAsString())));
            JsonArray hot = new JsonArray();
            cat.select("bestsellers", null, null).forEach(p -> hot.add(obj("product_text", s(p, "title"), "imageURL", cat.imageUrls(p).get(0),
                    "link", cat.productUrl(p))));
            return ok(obj("userSearch", userSearch(owner(r)), "trendingSearches", trending, "hotPicks", hot,
                    "wishlist", obj("statusId", 1, "message", "Success", "resbody", wishlistJson(owner(r)), "error", new JsonArray()),
                    "banners", sectionsOfLayout(owner(r), 2)));
        });
        on("POST", "postSearch", r -> {
            String text = r.str("search_text");
            LinkedList<String> list = st.searches.computeIfAbsent(owner(r), k -> new LinkedList<>());
            if (text == null) { return fail("Nothing to save"); }
            list.remove(text);
            list.addFirst(text);
            if (list.size() > 10) { list.removeLast(); }
            return ok(obj("userSearch", userSearch(owner(r))));
        });
        on("POST", "deleteUserSearch", r -> ok(obj("search", st.searches.remove(owner(r)) == null ? 0 : 1)));
        on("POST", "getReferralCode", r -> {
            String id = r.str("customerId", "customer_id");
            if (st.user("c:" + id) == null) { return fail("Please sign in to get your referral code"); }
            JsonObject copy = st.referral(id).deepCopy();
            copy.remove("_referred");
            return ok(copy);
        });
        on("POST", "fetchReferrals", r -> {
            String id = r.str("customerId", "customer_id");
            JsonObject ref = st.user("c:" + id) == null ? null : st.referral(id);
            return ref == null ? fail("Please sign in to see your referrals")
                    : ok(obj("totalAmount", s(ref, "totalBenefits"), "referredCustomers", ref.get("_referred")));
        });
        on("POST", "referralMapping", r -> {
            String guid = r.str("GUID", "gUID", "guid");
            String code = r.str("referralCode");
            if (guid != null) {
                return mapReferral(guid, r.str("customerId", "customer_id")) ? okMessage("Referral linked", obj("GUID", guid)) : fail("Invalid referral");
            } else if (code == null || st.referralByCode(code) == null) {
                return fail("Invalid referral code");
            }
            String newGuid = UUID.randomUUID().toString();
            st.referralByGuid.put(newGuid, code.toUpperCase(Locale.ROOT));
            return okMessage("Referral code accepted", obj("GUID", newGuid));
        });
        on("POST", "updateUPI", r -> {
            String id = r.str("customerId", "customer_id");
            String upi = r.str("upi");
            if (st.user("c:" + id) == null || upi == null || !upi.matches(UPI)) { return fail("Please enter a valid UPI id"); }
            st.referral(id).addProperty("upi", upi);
            return okMessage("UPI id saved", obj("upi", upi));
        });
        on("GET", "customercare", r -> ok(cat.data.getAsJsonObject("customer_care").deepCopy()));
        on("GET", "virtualTryOn", r -> {
            JsonArray looks = new JsonArray();
            JsonArray products = new JsonArray();
            // In entity/Vto's shape: products {product_name, image, redirect_url}, looks {label, image, redirectUrl}.
            for (JsonObject p : cat.select("lips", null, null)) {
                String tryOn = "https://vto.store.example/?productId=" + p.get("id") + "&variantId=" + p.getAsJsonArray("variants").get(0).getAsJsonObject().get("id");
                products.add(obj("product_name", s(p, "title"), "image", cat.imageUrls(p).get(0), "redirect_url", tryOn));
                looks.add(obj("label", s(p, "title"), "image", cat.imageUrls(p).get(1), "redirectUrl", "https://vto.store.example/?presetid=" + p.get("id")));
            }
            JsonArray collections = new JsonArray();
            collections.add(obj("title", "Lips", "products", products));
            return ok(obj("vtoCollections", collections, "looks", looks));
        });
        on("POST", "utmSource", r -> branchData(r.str("url"), r.str("utm_source"), r.str("utm_medium"), r.str("utm_campaign")));
        on("POST,GET", "getLoyaltyDetails,getLoyaltyDetailsForNonCustomer.json", r -> ok(loyalty(owner(r))));
        on("POST", "getLoyaltyDetailsForBanner", r -> ok(obj("loyalty", obj("banner", cat.img("loyalty-banner", "FFD700")))));
    }

    /** The link service's answer (BranchResponse): the link's UTM data. */
    static JsonObject branchData(String url, String source, String medium, String campaign) {
        JsonObject utm = obj("id", 1, "url", url, "utm_source", source, "utm_medium", medium, "utm_campaign", campaign,
                "utm_content", null, "utm_term", null, "created_at", ShopState.now(), "updated_at", ShopState.now());
        return obj("data", obj("$og_title", "SUGAR Cosmetics", "UTMSource", utm, "$canonical_url", url, "~campaign", campaign),
                "error", new JsonArray(), "statusId", 1);
    }

    private JsonObject userSearch(String owner) {
        JsonArray texts = new JsonArray();
        st.searches.getOrDefault(owner, new LinkedList<>()).forEach(texts::add);
        return obj("customer_id", owner.matches("c:\\d+") ? Long.parseLong(owner.substring(2)) : null, "search_text", texts,
                "createdAt", ShopState.now(), "updatedAt", ShopState.now());
    }

    /** For tests: the customer friendId signed up through referrerId's referral code. */
    boolean refer(String referrerId, String friendId) {
        String guid = UUID.randomUUID().toString();
        st.referralByGuid.put(guid, s(st.referral(referrerId), "referralCode"));
        return mapReferral(guid, friendId);
    }

    /** Links a sign-up to the referral code it came through; the referrer earns Rs. 100. */
    private boolean mapReferral(String guid, String customerId) {
        String code = guid == null ? null : st.referralByGuid.remove(guid);
        JsonObject ref = code == null ? null : st.referralByCode(code);
        JsonObject u = st.user("c:" + customerId);
        if (ref == null || u == null || ref.get("customerId").getAsString().equals(customerId)) { return false; }
        JsonArray referred = ref.getAsJsonArray("_referred");
        referred.add(obj("referredTo", u.get("id"), "referredToName", s(u, "first_name"), "razorpay_status", "pending",
                "message", "Reward after the first order is delivered", "amount", "100", "statusImageURL", cat.img("pending", "FFB300")));
        ref.addProperty("totalReferrals", referred.size());
        ref.addProperty("totalBenefits", String.valueOf(100 * referred.size()));
        return true;
    }

    /** Loyalty level, history and next level from the customer's orders. */
    private JsonObject loyalty(String owner) {
        double spent = st.spent(owner);
        JsonArray dates = new JsonArray();
        for (int i = 0; i < ShopState.LEVELS.length; i++) {
            dates.add(obj("level", ShopState.LEVELS[i], "level_date", spent >= ShopState.LEVEL_AT[i] ? LocalDate.now().toString() : null));
        }
        JsonObject current = st.loyaltyLevel(spent, 0);
        JsonArray upcoming = new JsonArray();
        upcoming.add(st.loyaltyLevel(spent, 1));
        double target = upcoming.get(0).getAsJsonObject().get("triggerVal").getAsDouble();
        JsonArray history = new JsonArray();
        history.add(obj("days", "365", "amount_shopped", spent, "total_discount_earned", 0.0,
                "orders", st.orders.stream().filter(o -> owner.equals(s(o, "_owner"))).count()));
        return obj("status", obj("level", current.get("title"), "level_dates", dates, "target_amt", target, "total_shopping", spent,
                        "message", spent >= target ? "You are at the top level" : "Shop for Rs. " + money(target - spent) + " more to reach "
                                + s(upcoming.get(0).getAsJsonObject(), "title")), "current_rewards", current,
                "upcoming_rewards", upcoming, "level", current.get("level"), "total_amt", spent,
                "order_history", history,
                "terms", "Levels are based on what you shopped in the last 365 days.");
    }
}
