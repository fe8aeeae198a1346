// Stand-in for the shop's backend (which can't be had here): its in-memory state - customers, OTPs and tokens, carts with totals/coupons/gifts, wishlists, addresses, orders, recently viewed, searches, referrals and reviews.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static backend.Catalogue.d;
import static backend.Catalogue.s;
import static backend.Catalogue.type;
import static backend.ShopBackend.obj;

/** Everything the stand-in remembers between requests. Callers hold its monitor. */
final class ShopState {
    final Catalogue cat;
    private final SecureRandom random = new SecureRandom();

    final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private long nextCustomer = 7000001;
    /** phone -> {otp, transactionId, verified "1"/"0"} */
    final Map<String, String[]> otps = new HashMap<>();
    private final Map<String, String> lastOtp = new HashMap<>();

    final Map<String, Cart> carts = new HashMap<>();
    final Map<String, LinkedHashSet<Long>> wishlists = new HashMap<>();
    final Map<String, List<JsonObject>> addresses = new HashMap<>();
    private long nextAddress = 880001;
    final List<JsonObject> orders = new ArrayList<>();
    final Map<String, JsonObject> drafts = new LinkedHashMap<>();
    private long nextOrder = 1001;
    final Map<String, LinkedList<String>> recent = new HashMap<>();
    final Map<String, LinkedList<String>> searches = new HashMap<>();

    final Map<String, JsonObject> referralByCustomer = new HashMap<>();
    final Map<String, String> referralByGuid = new HashMap<>();
    final Map<Long, List<JsonObject>> reviews = new HashMap<>();
    private long nextReview = 1;
    final List<JsonObject> notifyRequests = new ArrayList<>();
    final Map<String, List<String>> vpas = new HashMap<>();
    final Map<String, JsonObject> lastPayment = new HashMap<>();
    /** Cards the gateway saved (tokenized) per owner, as its token list answers them. */
    final Map<String, List<JsonObject>> cards = new HashMap<>();

    ShopState(Catalogue cat) {
        this.cat = cat;
    }

    static String now() {
        return OffsetDateTime.now(ZoneOffset.ofHoursMinutes(5, 30)).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    // ---------------------------------------------------------------- customers, OTP, tokens

    /** Issues a 6-digit OTP for the phone, logs it (the stand-in's "SMS") and returns the transaction id. */
    String issueOtp(String phone) {
        String otp = String.format("%06d", random.nextInt(1_000_000));
        String txn = UUID.randomUUID().toString();
        otps.put(phone, new String[]{otp, txn, "0"});
        lastOtp.put(phone, otp);
        ShopBackend.log("OTP for " + phone + " is " + otp + " (transaction " + txn + ")");
        return txn;
    }

    synchronized String lastOtp(String phone) {
        return lastOtp.get(normalPhone(phone));
    }

    /** Last ten digits, so "+91 98765 43210" and "9876543210" are the same phone. */
    static String normalPhone(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    /** Null when the OTP matches the last one sent to this phone (and the transaction, if given). */
    String checkOtp(String phone, String otp, String txn) {
        String[] issued = otps.get(phone);
        if (issued == null) { return "Please request an OTP first"; }
        if (txn != null && !txn.equals(issued[1])) { return "This OTP session has expired, please resend the OTP"; }
        if (otp == null || !otp.trim().equals(issued[0])) { return "Invalid OTP, please try again"; }
        issued[2] = "1";
        return null;
    }

    boolean verified(String phone, String txn) {
        String[] issued = otps.get(phone);
        return issued != null && "1".equals(issued[2]) && (txn == null || txn.equals(issued[1]));
    }

    List<JsonObject> usersByPhone(String phone) {
        List<JsonObject> out = new ArrayList<>();
        users.values().stream().filter(u -> !u.get("guest").getAsBoolean() && phone.equals(s(u, "phone"))).forEach(out::add);
        return out;
    }

    JsonObject userByEmail(String email) {
        return users.values().stream().filter(u -> !u.get("guest").getAsBoolean() && email != null && email.equalsIgnoreCase(s(u, "email")))
                .findFirst().orElse(null);
    }

    JsonObject createUser(String phone, String email, String first, String last, boolean guest) {
        long id = nextCustomer++;
        JsonObject u = obj("id", id, "customer_id", id, "phone", phone, "email", email, "emailId", email, "first_name", first,
                "last_name", last, "guest", guest, "created_at", now());
        users.put(id, u);
        newTokens(u);
        return u;
    }

    void newTokens(JsonObject u) {
        u.addProperty("token", "tok-" + UUID.randomUUID());
        u.addProperty("refresh_token", "ref-" + UUID.randomUUID());
    }

    /** The user as UserData / VerifyOTPResponsebody / LoginResponse read it. */
    JsonObject userJson(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("guest");
        o.remove("_password");
        o.addProperty("juspay_customer_id", "cst_" + s(u, "id"));
        return o;
    }

    JsonObject user(String owner) {
        return owner != null && owner.matches("c:\\d+") ? users.get(Long.parseLong(owner.substring(2))) : null;
    }

    // ---------------------------------------------------------------- wishlist and product views

    Set<Long> wishlist(String owner) {
        return wishlists.computeIfAbsent(owner, k -> new LinkedHashSet<>());
    }

    /** Product JSON for this owner: wishlist flag and a rating that includes posted reviews. */
    JsonObject product(JsonObject p, String owner) {
        JsonObject o = cat.productJson(p, owner == null ? null : wishlist(owner));
        List<JsonObject> rs = reviews.getOrDefault(p.get("id").getAsLong(), List.of());
        if (!rs.isEmpty()) {
            JsonObject rating = o.getAsJsonObject("rating");
            double count = rating.get("count").getAsDouble();
            double sum = rating.get("average").getAsDouble() * count + rs.stream().mapToDouble(r -> r.get("rating").getAsDouble()).sum();
            rating.addProperty("count", (int) count + rs.size());
            rating.addProperty("average", Math.round(sum / (count + rs.size()) * 10) / 10.0);
            // The product screen lists the posted reviews (CustomerReview) under rating.reviews.
            JsonArray posted = new JsonArray();
            rs.forEach(posted::add);
            rating.add("reviews", posted);
        }
        return o;
    }

    /** The flat product that the recently-viewed and similar-product lists carry. */
    JsonObject flatProduct(JsonObject p, String owner) {
        JsonObject f = product(p, owner);
        JsonObject v = f.getAsJsonArray("variants").get(0).getAsJsonObject();
        JsonArray imgs = new JsonArray();
        f.getAsJsonArray("images").forEach(i -> imgs.add(i.getAsJsonObject().get("src")));
        return obj("id", f.get("id"), "product_id", f.get("id"), "variant_id", v.get("id"), "title", f.get("title"),
                "variant_title", v.get("title"), "handle", f.get("handle"), "product_type", f.get("product_type"),
                "productCategory", f.get("product_type"), "tags", f.get("tags"), "sugar_type", f.get("sugar_type"),
                "price", v.get("price"), "product_price", money(v.get("price").getAsDouble()), "compare_at_price", v.get("compare_at_price"),
                "inventory_quantity", v.get("inventory_quantity"), "no_of_variants", f.getAsJsonArray("variants").size(),
                "rating", f.get("rating"), "image", f.getAsJsonObject("image").get("src"), "images", imgs, "isWishlisted", f.get("isWishlisted"));
    }

    void viewed(String owner, String handle) {
        LinkedList<String> list = recent.computeIfAbsent(owner, k -> new LinkedList<>());
        list.remove(handle);
        list.addFirst(handle);
        if (list.size() > 10) { list.removeLast(); }
    }

    // ---------------------------------------------------------------- cart

    static final class Line {
        long productId;
        long variantId;
        int qty;
        boolean gift;
        JsonElement kit = JsonNull.INSTANCE;
        JsonElement giftCard = JsonNull.INSTANCE;
    }

    static final class Cart {
        final List<Line> lines = new ArrayList<>();
        String coupon;
        String message;
    }

    /** The cart of this owner; a signed-in customer with an empty cart adopts the device's cart. */
    Cart cart(String owner, String deviceOwner) {
        Cart c = carts.computeIfAbsent(owner, k -> new Cart());
        if (c.lines.isEmpty() && deviceOwner != null && !deviceOwner.equals(owner) && owner.startsWith("c:")) {
            Cart guest = carts.get(deviceOwner);
            if (guest != null && !guest.lines.isEmpty()) {
                carts.remove(deviceOwner);
                carts.put(owner, guest);
                return guest;
            }
        }
        return c;
    }

    int perItemMax() {
        return cat.data.getAsJsonObject("shipping").get("per_item_max").getAsInt();
    }

    /** Adds to (add) or sets a line's quantity; 0 removes it. Returns an error message or null. */
    String putLine(Cart cart, long productId, long variantId, int qty, boolean add, JsonElement kit, JsonElement giftCard) {
        JsonObject p = cat.variantOwner.get(variantId);
        if (p == null) {
            p = cat.products.get(productId);
            if (p == null || !cat.visible(p)) { return "Product not found"; }
            variantId = p.getAsJsonArray("variants").get(0).getAsJsonObject().get("id").getAsLong();
        }
        Line line = null;
        for (Line l : cart.lines) {
            if (l.variantId == variantId && !l.gift && (kit == null || kit.isJsonNull() || kit.equals(l.kit))) { line = l; }
        }
        int newQty = (add && line != null ? line.qty : 0) + Math.max(qty, add ? 1 : 0);
        if (newQty <= 0) {
            if (line != null) { cart.lines.remove(line); }
            return null;
        }
        int inStock = cat.stock.getOrDefault(variantId, 0);
        boolean preOrder = cat.preOrder(variantId);
        if (!preOrder && inStock <= 0) {
            return s(p, "title") + " is out of stock";
        } else if (!preOrder && newQty > inStock) {
            return "Only " + inStock + " units of " + s(p, "title") + " are available";
        } else if (newQty > perItemMax()) {
            return "You can add at most " + perItemMax() + " units of an item";
        }
        if (line == null) {
            line = new Line();
            line.productId = p.get("id").getAsLong();
            line.variantId = variantId;
            cart.lines.add(line);
        }
        line.qty = newQty;
        line.kit = kit == null || kit.isJsonNull() ? line.kit : kit;
        line.giftCard = giftCard == null || giftCard.isJsonNull() ? line.giftCard : giftCard;
        return null;
    }

    boolean removeLine(Cart cart, long productId, long variantId, boolean gift) {
        return cart.lines.removeIf(l -> l.gift == gift && (l.variantId == variantId || (variantId <= 0 && l.productId == productId)));
    }

    int count(Cart cart) {
        return cart.lines.stream().mapToInt(l -> l.qty).sum();
    }

    double subtotal(Cart cart) {
        return cart.lines.stream().filter(l -> !l.gift).mapToDouble(l -> d(cat.variants.get(l.variantId), "price") * l.qty).sum();
    }

    /** Coupon check against this cart: null when it applies. */
    String couponProblem(Cart cart, String code) {
        JsonObject c = cat.coupon(code);
        double sub = subtotal(cart);
        if (c == null) { return "Invalid coupon code"; }
        return sub < d(c, "min") ? "Add items worth Rs. " + money(d(c, "min") - sub) + " more to use " + s(c, "code") : null;
    }

    double discount(Cart cart) {
        JsonObject c = cart.coupon == null ? null : cat.coupon(cart.coupon);
        if (c == null) { return 0; }
        double sub = subtotal(cart);
        return Math.min(sub, "percentage".equals(s(c, "kind")) ? Math.round(sub * d(c, "value")) / 100.0 : d(c, "value"));
    }

    double shipping(Cart cart) {
        JsonObject sh = cat.data.getAsJsonObject("shipping");
        boolean physical = cart.lines.stream().anyMatch(l -> type(cat.products.get(l.productId)) != 3);
        return !physical || subtotal(cart) - discount(cart) >= d(sh, "free_above") ? 0 : d(sh, "fee");
    }

    double total(Cart cart) {
        return subtotal(cart) - discount(cart) + shipping(cart);
    }

    JsonObject gwpRule() {
        return cat.arr("gwp").get(0).getAsJsonObject();
    }

    String gwpText(Cart cart) {
        JsonObject rule = gwpRule();
        double left = d(rule, "threshold") - subtotal(cart);
        return left <= 0 ? s(rule, "unlocked") : s(rule, "text").replace("{left}", money(left));
    }

    /** Drops coupons and gifts the cart no longer qualifies for, noting why. */
    void revalidate(Cart cart) {
        if (cart.coupon != null && couponProblem(cart, cart.coupon) != null) {
            cart.message = "Coupon " + cart.coupon + " was removed: " + couponProblem(cart, cart.coupon);
            cart.coupon = null;
        }
        if (subtotal(cart) < d(gwpRule(), "threshold") && cart.lines.removeIf(l -> l.gift)) {
            cart.message = "The free gift was removed because the bag is below Rs. " + money(d(gwpRule(), "threshold"));
        }
        if (cart.lines.stream().allMatch(l -> l.gift)) {
            cart.lines.clear();
            cart.coupon = null;
        }
    }

    /** A zero total is written "0.0", the text the payment screen's free-order checks (RazorPayActivityNew) look for. */
    JsonObject invoice(Cart cart) {
        return obj("subtotal", money(subtotal(cart)), "discount_code", cart.coupon, "discount_price", money(discount(cart)),
                "shipping", money(shipping(cart)), "taxes", money(0), "loyalty_discount", money(0), "total", total(cart) == 0 ? "0.0" : money(total(cart)));
    }

    /** The cart as the app's Cart entity reads it (resbody of getCart and of every cart change). */
    JsonObject cartJson(Cart cart, String owner) {
        revalidate(cart);
        JsonArray products = new JsonArray();
        for (Line l : cart.lines) {
            JsonObject p = cat.products.get(l.productId);
            JsonObject pj = product(p, owner);
            JsonArray only = new JsonArray();
            int pos = 0;
            for (JsonElement v : p.getAsJsonArray("variants")) {
                pos++;
                if (v.getAsJsonObject().get("id").getAsLong() == l.variantId) {
                    JsonObject vj = cat.variantJson(p, v.getAsJsonObject(), pos, wishlist(owner).contains(l.productId));
                    vj.addProperty("price", l.gift ? 0.0 : vj.get("price").getAsDouble());
                    only.add(vj);
                }
            }
            pj.add("variants", only);
            pj.addProperty("variant_id", l.variantId);
            pj.add("variant_title", only.get(0).getAsJsonObject().get("title"));
            pj.addProperty("quantity", l.qty);
            pj.addProperty("is_gwp", l.gift ? 1 : 0);
            pj.addProperty("sugar_product_type", type(p));
            pj.add("product_options_kit", l.kit);
            pj.add("product_options_giftcard", l.giftCard);
            products.add(pj);
        }
        JsonArray gifts = new JsonArray();
        if (subtotal(cart) >= d(gwpRule(), "threshold") && cart.lines.stream().noneMatch(l -> l.gift)) {
            gifts.add(product(cat.products.get(gwpRule().get("product").getAsLong()), owner));
        }
        JsonArray upsell = new JsonArray();
        for (JsonElement e : cat.arr("upsell")) {
            long pid = e.getAsJsonObject().get("product").getAsLong();
            if (!cart.lines.isEmpty() && cart.lines.stream().noneMatch(l -> l.productId == pid)) {
                upsell.add(obj("product_json", product(cat.products.get(pid), owner), "offer_text", s(e.getAsJsonObject(), "text")));
            }
        }
        JsonObject sh = cat.data.getAsJsonObject("shipping");
        boolean hasGiftCard = cart.lines.stream().anyMatch(l -> type(cat.products.get(l.productId)) == 3);
        int giftCardValue = (int) cart.lines.stream().filter(l -> type(cat.products.get(l.productId)) == 3)
                .mapToDouble(l -> d(cat.variants.get(l.variantId), "price") * l.qty).sum();
        JsonObject o = obj("products", products, "cartCount", count(cart), "cart_count", count(cart), "bag_quantity", count(cart),
                "invoice", invoice(cart), "gwp_products", gifts.size() == 0 ? null : gifts, "gwpProducts", gifts.size() == 0 ? null : gifts.deepCopy(),
                "offers", obj("text", gwpText(cart), "upsell", upsell),
                "cartMaxQty", obj("per_item", perItemMax(), "overall", perItemMax() * 10, "total", perItemMax() * 10),
                "cartAmountThreshold", obj("cod", sh.get("cod_max"), "free_shipping", sh.get("free_above")),
                "paymentOption", obj("cod", total(cart) >= d(sh, "cod_min") && !hasGiftCard),
                "payment_mode", obj("razorpay_offers", false, "removed_coupon_amt", money(0), "data", null),
                "cartMessageText", cart.message, "giftCardPrice", giftCardValue,
                "juspay_customer_id", owner.startsWith("c:") ? "cst_" + owner.substring(2) : null,
                "loyalty_details", obj("current_rewards", loyaltyLevel(spent(owner), 0), "terms", "Rewards are earned on delivered orders."));
        cart.message = null;
        return o;
    }

    double spent(String owner) {
        return orders.stream().filter(o -> owner.equals(s(o, "_owner")) && !"Cancelled".equals(s(o, "order_status")))
                .mapToDouble(o -> d(o, "total_price")).sum();
    }

    static final String[] LEVELS = {"Bronze", "Silver", "Gold"};
    static final int[] LEVEL_AT = {0, 2000, 5000};

    /** Loyalty level reached with `spent` (offset 0), or the next one (offset 1). */
    JsonObject loyaltyLevel(double spent, int offset) {
        int level = 0;
        for (int i = 0; i < LEVEL_AT.length; i++) { level = spent >= LEVEL_AT[i] ? i : level; }
        level = Math.min(level + offset, LEVELS.length - 1);
        return obj("title", LEVELS[level], "level", level + 1, "triggerVal", LEVEL_AT[level],
                "offerText", (5 * (level + 1)) + "% off on every order",
                "images", cat.img("loyalty-" + level, new String[]{"CD7F32", "C0C0C0", "FFD700"}[level]));
    }

    // ---------------------------------------------------------------- addresses

    List<JsonObject> addressesOf(String owner) {
        return addresses.computeIfAbsent(owner, k -> new ArrayList<>());
    }

    /** Creates (id null) or updates an address; city and state come from the pincode table. */
    JsonObject saveAddress(String owner, JsonObject in, Long id) {
        List<JsonObject> list = addressesOf(owner);
        JsonObject a = list.stream().filter(x -> id != null && x.get("id").getAsLong() == id).findFirst().orElse(null);
        if (a == null) {
            a = obj("id", nextAddress++, "country", "India", "country_code", "IN", "country_name", "India");
            list.add(a);
        }
        for (String k : new String[]{"first_name", "last_name", "address1", "address2", "city", "province", "province_code",
                "country", "country_code", "country_name", "zip", "phone", "company"}) {
            if (in.has(k) && !in.get(k).isJsonNull()) { a.add(k, in.get(k)); }
        }
        JsonObject pin = cat.pincode(s(a, "zip"));
        if (pin != null) {
            a.addProperty("city", s(pin, "city"));
            a.addProperty("province", s(pin, "state"));
            a.addProperty("province_code", s(pin, "state_code"));
        }
        a.addProperty("name", (s(a, "first_name") + " " + (s(a, "last_name") == null ? "" : s(a, "last_name"))).trim());
        if (list.size() == 1 || (in.has("default") && in.get("default").getAsBoolean())) {
            list.forEach(x -> x.addProperty("default", false));
            a.addProperty("default", true);
        }
        a.addProperty("default", a.has("default") && a.get("default").getAsBoolean());
        a.addProperty("selected", a.get("default").getAsBoolean());
        return a;
    }

    // ---------------------------------------------------------------- orders

    /** Makes a Shopify-style order from the cart, takes stock and empties the cart. */
    JsonObject placeOrder(String owner, Cart cart, JsonObject draft, String gateway, boolean paid) {
        long number = nextOrder++;
        long id = 5000000000L + number;
        double sub = subtotal(cart);
        double disc = discount(cart);
        double ship = shipping(cart);
        JsonArray lines = new JsonArray();
        for (Line l : cart.lines) {
            JsonObject p = cat.products.get(l.productId);
            JsonObject v = cat.variants.get(l.variantId);
            String image = cat.imageUrls(p).get(0);
            lines.add(obj("id", id * 10 + lines.size() + 1, "product_id", l.productId, "variant_id", l.variantId, "title", s(p, "title"),
                    "variant_title", s(v, "title"), "name", s(p, "title") + " - " + s(v, "title"), "sku", "SGR" + l.variantId,
                    "quantity", l.qty, "price", l.gift ? 0.0 : d(v, "price"), "handle", s(p, "handle"), "image_url", image,
                    "image", image, "vendor", "SUGAR", "rating", 0));
            cat.stock.merge(l.variantId, -l.qty, Integer::sum);
        }
        JsonArray parts = new JsonArray();
        parts.add(obj("order_items", lines.deepCopy(), "order_message", "Your order is confirmed", "order_status", "Confirmed"));
        JsonArray shippingLines = new JsonArray();
        shippingLines.add(obj("title", ship == 0 ? "Free Shipping" : "Standard", "price", money(ship)));
        JsonObject shopMoney = obj("amount", ship, "currency_code", "INR");
        JsonArray divided = new JsonArray();
        JsonArray codes = new JsonArray();
        if (cart.coupon != null) {
            divided.add(obj("name", cart.coupon, "value", money(disc)));
            codes.add(obj("code", cart.coupon, "amount", money(disc), "type", s(cat.coupon(cart.coupon), "kind")));
        } else {
            divided.add(obj("name", "", "value", money(0)));
        }
        JsonArray tx = new JsonArray();
        tx.add(obj("kind", "sale", "status", paid ? "success" : "pending", "amount", money(sub - disc + ship), "gateway", gateway.contains("COD") ? "cash_on_delivery" : gateway, "currency", "INR"));
        JsonObject buyer = user(owner);
        JsonElement ship2 = draft.has("shipping_address") ? draft.get("shipping_address") : JsonNull.INSTANCE;
        JsonElement bill = draft.has("billing_address") && !draft.get("billing_address").isJsonNull() ? draft.get("billing_address") : ship2;
        JsonObject o = obj("_owner", owner, "id", id, "order_number", number, "name", "#SGR" + number,
                "email", s(draft, "customer_email") != null ? s(draft, "customer_email") : buyer == null ? null : s(buyer, "email"),
                "created_at", now(), "updated_at", now(), "gateway", gateway.contains("COD") ? "cash_on_delivery" : gateway, "financial_status", paid ? "paid" : "pending",
                "fulfillment_status", null, "order_status", "Confirmed", "order_message", "Your order is confirmed",
                "isOrderCancellable", true, "orderCancelMessage", "You can cancel this order until it ships.",
                "subtotal_price", sub - disc, "total_line_items_price", money(sub), "total_discounts", disc, "total_tax", 0.0,
                "total_price", sub - disc + ship, "currency", "INR", "line_items", lines, "orders", parts,
                "shipping_address", ship2, "billing_address", bill, "shipping_lines", shippingLines,
                "total_shipping_price_set", obj("shop_money", shopMoney, "presentment_money", shopMoney.deepCopy()),
                "divided_discount", divided, "discount_codes", codes, "transactions", tx, "fulfillments", new JsonArray(),
                "note_attributes", new JsonArray(), "s_status", status("Confirmed"));
        orders.add(0, o);
        cart.lines.clear();
        cart.coupon = null;
        ShopBackend.log("order " + s(o, "name") + " placed for " + owner + ", total " + money(d(o, "total_price")));
        return o;
    }

    JsonObject status(String current) {
        JsonArray history = new JsonArray();
        history.add(obj("status", current, "date", now(), "created_at", now()));
        return obj("current_status", current, "history", history);
    }

    JsonObject order(long idOrNumber) {
        return orders.stream().filter(o -> o.get("id").getAsLong() == idOrNumber || o.get("order_number").getAsLong() == idOrNumber)
                .findFirst().orElse(null);
    }

    /** The order without its private fields. */
    static JsonObject orderJson(JsonObject o) {
        JsonObject copy = o.deepCopy();
        copy.remove("_owner");
        return copy;
    }

    /** Cancels an order that has not shipped and puts its stock back; returns an error or null. */
    String cancel(JsonObject o, String reason) {
        if (!o.get("isOrderCancellable").getAsBoolean()) { return "This order can no longer be cancelled"; }
        o.addProperty("order_status", "Cancelled");
        o.addProperty("order_message", "Your order has been cancelled" + (reason == null ? "" : ": " + reason));
        o.addProperty("financial_status", "paid".equals(s(o, "financial_status")) ? "refunded" : "voided");
        o.addProperty("isOrderCancellable", false);
        o.addProperty("cancelled_at", now());
        o.addProperty("cancel_reason", reason);
        o.add("s_status", status("Cancelled"));
        o.getAsJsonArray("orders").forEach(part -> { part.getAsJsonObject().addProperty("order_status", "Cancelled"); part.getAsJsonObject().add("order_message", o.get("order_message")); });
        for (JsonElement li : o.getAsJsonArray("line_items")) {
            cat.stock.merge(li.getAsJsonObject().get("variant_id").getAsLong(), li.getAsJsonObject().get("quantity").getAsInt(), Integer::sum);
        }
        return null;
    }

    // ---------------------------------------------------------------- referrals and reviews

    JsonObject referral(String customerId) {
        return referralByCustomer.computeIfAbsent(customerId, id -> {
            long cid = Long.parseLong(id.replaceAll("\\D", "0"));
            String code = "SUGAR" + Long.toString(cid, 36).toUpperCase(Locale.ROOT);
            JsonObject config = obj("Banner_Referral_Instruction", cat.img("referral-instruction", "B0303A"),
                    "Banner_Referral_Status", cat.img("referral-status", "7A4E8C"), "Banner_Referral_GetStarted", cat.img("referral-start", "1C1C1C"),
                    "termsAndConditions", "Both of you get Rs. 100 when your friend's first order is delivered.",
                    "message", "Shop SUGAR with my code " + code + " and get Rs. 100 off!");
            return obj("id", referralByCustomer.size() + 1, "customerId", cid, "referralCode", code,
                    "referralUrl", cat.domain + "/pages/refer?code=" + code, "status", 1, "totalReferrals", 0, "totalBenefits", "0",
                    "fraudFlag", "0", "upi", null, "config", config, "_referred", new JsonArray());
        });
    }

    JsonObject referralByCode(String code) {
        return referralByCustomer.values().stream().filter(r -> s(r, "referralCode").equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    JsonObject addReview(long productId, JsonObject in, JsonObject user) {
        long id = nextReview++;
        JsonArray images = new JsonArray();
        if (in.has("base64") && in.get("base64").isJsonArray()) {
            for (int i = 0; i < in.getAsJsonArray("base64").size(); i++) {
                images.add(cat.img("review-" + id + "-" + i, "9E9E9E"));
            }
        }
        double rating = in.get("rating").getAsDouble();
        // A review names the shade it is about; one sent without shades is about the product's first.
        JsonArray shades = in.has("variant_id") && in.get("variant_id").isJsonArray() ? in.getAsJsonArray("variant_id") : new JsonArray();
        if (shades.size() == 0) {
            JsonObject v = cat.products.get(productId).getAsJsonArray("variants").get(0).getAsJsonObject();
            shades.add(obj("variant_id", v.get("id"), "variant_title", s(v, "title")));
        }
        JsonObject r = obj("review_id", id, "customer_id", user == null ? 0 : user.get("id").getAsLong(),
                "first_name", text(in, "first_name", user == null ? "Guest" : s(user, "first_name")),
                "last_name", text(in, "last_name", user == null ? "" : s(user, "last_name")), "product_id", productId,
                "variant_id", shades,
                "rating", rating, "title", text(in, "title", ""), "description", text(in, "description", ""), "imageURL", images,
                "display_rating", String.valueOf(rating), "review_exists", true, "createdAt", now(), "updatedAt", now());
        reviews.computeIfAbsent(productId, k -> new ArrayList<>()).add(0, r);
        return r;
    }

    private static String text(JsonObject in, String key, String fallback) {
        return in.has(key) && !in.get(key).isJsonNull() ? s(in, key) : fallback;
    }
}
