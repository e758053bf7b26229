package backend;

import static backend.Backend.fail;
import static backend.Backend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalTime;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * The drug list (cart) and the mall: the patient's cart lines (carts: passportId → lines of doctorId, commodityId,
 * commodityType, quantity, checked, storeId for O2O stores) priced and stocked from cartCommodities / cartStores,
 * the order confirm, the nearest saved address, and the mall's page, search hints and block
 * search. The main shell loads the drug list for a visitor too: no cart, no saved address.
 */
final class Cart {
    private Cart() {
    }

    static void register(Backend b) {
        b.api("POST", "/vbp-patient/patient/cart/list", Backend.VISITOR, Cart::list);
        b.api("POST", "/vbp-patient/patient/store/getNearestAddress", Backend.VISITOR, Cart::nearestAddress);
        b.api("POST", "/vbp-patient/patient/commodity/getInventoryQuantity", Backend.LOGIN, Cart::inventory);
        b.api("POST", "/vbp-patient/patient/cart/save", Backend.LOGIN, Cart::save);
        b.api("POST", "/vbp-patient/patient/cart/batchSave", Backend.LOGIN, Cart::batchSave);
        b.api("POST", "/vbp-patient/patient/cart/delete", Backend.LOGIN, Cart::delete);
        b.api("POST", "/vbp-patient/patient/cart/validate", Backend.LOGIN, Cart::validate);
        b.api("POST", "/order-web/patient/confirm/addNew", Backend.LOGIN, Cart::confirm);
        b.api("POST", "/vbp-patient/patient/promotion/getMallHomePage", Backend.OPEN, (in, store) -> ok(store.object("mallHome").deepCopy()));
        b.api("GET", "/vbp-patient/commodity/search/secretWord", Backend.OPEN, Cart::secretWords);
        b.api("GET", "/vbp-patient/commodity/shoppingMallSearch", Backend.OPEN, Cart::mallSearch);
    }

    private static String passportId(Backend.Received in) {
        return in.patient.getAsJsonObject("account").get("passportId").getAsString();
    }

    private static JsonArray lines(Backend.Received in, Store store) {
        JsonObject carts = store.object("carts");
        if (!carts.has(passportId(in))) {
            carts.add(passportId(in), new JsonArray());
        }
        return carts.getAsJsonArray(passportId(in));
    }

    private static JsonObject commodity(Store store, String id, String type) {
        JsonObject c = store.find("cartCommodities", "commodityId", id);
        return c != null && (type == null || c.get("commodityType").getAsString().equals(type)) ? c : null;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The stock of a commodity: the store's own for an O2O line, else the central one. */
    private static int stock(Store store, JsonObject commodity, String storeId) {
        if (storeId == null) {
            return commodity.get("stock").getAsInt();
        }
        JsonObject s = store.find("cartStores", "storeId", storeId);
        JsonElement n = s == null ? null : s.getAsJsonObject("stock").get(commodity.get("commodityId").getAsString());
        return n == null ? 0 : n.getAsInt();
    }

    /** The cart line of this doctor, commodity and store (null: an internet line), or null. */
    private static JsonObject line(JsonArray lines, String doctorId, String id, String type, String storeId) {
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("doctorId").getAsString().equals(doctorId) && l.get("commodityId").getAsString().equals(id)
                    && l.get("commodityType").getAsString().equals(type) && String.valueOf(storeId).equals(String.valueOf(str(l, "storeId")))) {
                return l;
            }
        }
        return null;
    }

    private static boolean orderable(Store store, JsonObject l) {
        JsonObject c = commodity(store, str(l, "commodityId"), null);
        return c.get("published").getAsBoolean() && !"1".equals(str(c, "isRegular")) && stock(store, c, str(l, "storeId")) >= l.get("quantity").getAsInt();
    }

    /** Checked lines that can be ordered: price × quantity summed; the full-reduce promotion applies to that sum. */
    static JsonObject totals(Store store, JsonArray lines) {
        BigDecimal sum = BigDecimal.ZERO;
        int quantity = 0;
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("checked").getAsBoolean() && orderable(store, l)) {
                sum = sum.add(new BigDecimal(str(commodity(store, str(l, "commodityId"), null), "price")).multiply(BigDecimal.valueOf(l.get("quantity").getAsInt())));
                quantity += l.get("quantity").getAsInt();
            }
        }
        JsonObject promotion = store.object("cartPromotion");
        BigDecimal reduce = sum.compareTo(new BigDecimal(str(promotion, "fullAmount"))) >= 0 ? new BigDecimal(str(promotion, "reduceAmount")) : BigDecimal.ZERO;
        JsonObject t = new JsonObject();
        t.addProperty("totalQuantity", String.valueOf(quantity));
        t.addProperty("checkedTotalAmount", money(sum));
        t.addProperty("totalReduceAmount", money(reduce));
        t.addProperty("totalAmount", money(sum.subtract(reduce)));
        t.addProperty("totalAmountStr", money(sum.subtract(reduce)));
        return t;
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Internet lines grouped by doctor (list), O2O lines grouped by store (o2oCartVOS), with the totals. */
    static MockResponse list(Backend.Received in, Store store) {
        JsonObject body = in.json();
        JsonArray lines = in.patient == null ? new JsonArray() : lines(in, store);
        Map<String, JsonObject> doctors = new LinkedHashMap<>();
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            String storeId = str(l, "storeId");
            Map<String, JsonObject> groups = storeId == null ? doctors : stores;
            String key = storeId == null ? str(l, "doctorId") : storeId;
            if (!groups.containsKey(key)) {
                JsonObject g = new JsonObject();
                if (storeId == null) {
                    JsonObject doctor = store.find("cartDoctors", "doctorId", key);
                    g.addProperty("doctorId", l.get("doctorId").getAsLong());
                    g.add("name", doctor == null ? null : doctor.get("name"));
                } else {
                    JsonObject s = store.find("cartStores", "storeId", storeId);
                    g.addProperty("storeId", s.get("storeId").getAsLong());
                    g.add("storeName", s.get("storeName"));
                    g.add("openTime", s.get("openTime"));
                    g.addProperty("businessScope", open(str(s, "openTime")) ? 1 : 2);
                    g.addProperty("deliveryScope", !body.has("lat") || !body.has("lng")
                            || km(body, s) <= s.get("deliveryKm").getAsDouble() ? 1 : 2);
                }
                g.add("commodityList", new JsonArray());
                groups.put(key, g);
            }
            groups.get(key).getAsJsonArray("commodityList").add(item(store, l));
        }
        JsonObject data = totals(store, lines);
        JsonArray list = new JsonArray();
        doctors.values().forEach(list::add);
        JsonArray o2o = new JsonArray();
        stores.values().forEach(o2o::add);
        data.add("list", list);
        data.add("o2oCartVOS", o2o);
        return ok(data);
    }

    private static JsonObject item(Store store, JsonObject l) {
        JsonObject c = commodity(store, str(l, "commodityId"), null);
        JsonObject item = c.deepCopy();
        for (String name : new String[]{"stock", "blocks", "genericName"}) {
            item.remove(name);
        }
        int stock = stock(store, c, str(l, "storeId"));
        item.add("doctorId", l.get("doctorId"));
        item.addProperty("addedQuantity", l.get("quantity").getAsString());
        item.addProperty("inventoryQuantity", String.valueOf(stock));
        item.addProperty("soldOut", stock <= 0);
        item.add("checked", l.get("checked"));
        return item;
    }

    private static boolean open(String openTime) {
        String[] hours = openTime.split("-");
        String now = LocalTime.now().toString();
        return now.compareTo(hours[0]) >= 0 && now.compareTo(hours[1]) < 0;
    }

    /** Distance in km between the request's lat/lng and a place's. */
    private static double km(JsonObject at, JsonObject place) {
        double lat1 = Math.toRadians(at.get("lat").getAsDouble());
        double lat2 = Math.toRadians(place.get("lat").getAsDouble());
        double dLng = Math.toRadians(place.get("lng").getAsDouble() - at.get("lng").getAsDouble());
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** The patient's saved address nearest to lat/lng within 3 km, or no data. */
    static MockResponse nearestAddress(Backend.Received in, Store store) {
        JsonObject body = in.json();
        JsonElement saved = in.patient == null ? null : store.object("addresses").get(passportId(in));
        JsonObject nearest = null;
        for (JsonElement e : saved == null ? new JsonArray() : saved.getAsJsonArray()) {
            if (km(body, e.getAsJsonObject()) <= 3 && (nearest == null || km(body, e.getAsJsonObject()) < km(body, nearest))) {
                nearest = e.getAsJsonObject();
            }
        }
        return ok(nearest == null ? null : nearest.deepCopy());
    }

    /** The stock of a commodity, of the store when storeId is given. */
    static MockResponse inventory(Backend.Received in, Store store) {
        JsonObject body = in.json();
        JsonObject c = commodity(store, str(body, "commodityId"), str(body, "commodityType"));
        return c == null ? fail(404, "商品不存在") : ok(new JsonPrimitive(stock(store, c, str(body, "storeId"))));
    }

    /** Sets a line's quantity and check (adds the line when new); the quantity must be in stock. */
    static MockResponse save(Backend.Received in, Store store) {
        JsonObject body = in.json();
        JsonObject c = commodity(store, str(body, "commodityId"), str(body, "commodityType"));
        if (c == null || !c.get("published").getAsBoolean()) {
            return fail(404, "商品已下架");
        }
        int quantity = body.get("quantity").getAsInt();
        if (quantity < 1 || quantity > stock(store, c, str(body, "storeId"))) {
            return fail(500, "该商品库存不足");
        }
        JsonArray lines = lines(in, store);
        JsonObject l = line(lines, str(body, "doctorId"), str(c, "commodityId"), str(c, "commodityType"), str(body, "storeId"));
        if (l == null) {
            l = new JsonObject();
            l.addProperty("doctorId", body.get("doctorId").getAsLong());
            l.add("commodityId", c.get("commodityId"));
            l.add("commodityType", c.get("commodityType"));
            if (body.has("storeId")) {
                l.addProperty("storeId", body.get("storeId").getAsLong());
            }
            lines.add(l);
        }
        l.addProperty("quantity", quantity);
        l.addProperty("checked", !body.has("checked") || body.get("checked").getAsBoolean());
        return ok(null);
    }

    /** Check states (and quantities) of several lines; a line that cannot be ordered is not checked. */
    static MockResponse batchSave(Backend.Received in, Store store) {
        JsonArray lines = lines(in, store);
        int refused = 0;
        for (JsonElement e : in.json().getAsJsonArray("list")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject l = line(lines, str(item, "doctorId"), str(item, "commodityId"), str(item, "commodityType"), str(item, "storeId"));
            if (l == null) {
                continue;
            }
            JsonObject next = l.deepCopy();
            if (item.has("quantity") && item.get("quantity").getAsInt() > 0) {
                next.addProperty("quantity", item.get("quantity").getAsInt());
            }
            next.addProperty("checked", item.get("checked").getAsBoolean());
            if (next.get("checked").getAsBoolean() && !orderable(store, next)) {
                refused++;
                continue;
            }
            l.add("quantity", next.get("quantity"));
            l.add("checked", next.get("checked"));
        }
        return Backend.json(200, Backend.envelope(200, true, refused == 0 ? null : refused + "件商品无货或不可售，未能勾选", null));
    }

    /** Removes the listed commodities of each doctor. */
    static MockResponse delete(Backend.Received in, Store store) {
        JsonArray lines = lines(in, store);
        for (JsonElement e : in.json().getAsJsonArray("list")) {
            String doctorId = str(e.getAsJsonObject(), "doctorId");
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("commodityList")) {
                for (int i = lines.size() - 1; i >= 0; i--) {
                    JsonObject l = lines.get(i).getAsJsonObject();
                    if (str(l, "doctorId").equals(doctorId) && str(l, "commodityId").equals(str(c.getAsJsonObject(), "commodityId"))
                            && str(l, "commodityType").equals(str(c.getAsJsonObject(), "commodityType"))) {
                        lines.remove(i);
                    }
                }
            }
        }
        return ok(null);
    }

    /** The first problem of ordering these commodities (in the cart, on sale, price, stock), or null. */
    private static String problem(Backend.Received in, Store store, Iterable<JsonElement> items) {
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject c = commodity(store, str(item, "commodityId"), str(item, "commodityType"));
            JsonObject l = null;
            for (JsonElement x : lines(in, store)) {
                if (c != null && str(x.getAsJsonObject(), "commodityId").equals(str(c, "commodityId"))) {
                    l = x.getAsJsonObject();
                }
            }
            if (l == null || !c.get("published").getAsBoolean() || "1".equals(str(c, "isRegular"))) {
                return "部分商品已下架或不支持零售";
            }
            if (new BigDecimal(str(item, "price")).compareTo(new BigDecimal(str(c, "price"))) != 0) {
                return "部分商品价格已变更，请刷新后重试";
            }
            if (item.get("addedQuantity").getAsInt() > stock(store, c, str(l, "storeId"))) {
                return "您购买的部分商品暂时无货或库存不足";
            }
        }
        return null;
    }

    /** Data true when every listed commodity can be ordered as sent. */
    static MockResponse validate(Backend.Received in, Store store) {
        String problem = problem(in, store, in.json().getAsJsonArray("list"));
        return Backend.json(200, Backend.envelope(200, true, problem, new JsonPrimitive(problem == null)));
    }

    /** Records an order confirm of the doctors' commodities; dispatch 3 (consultation first) when one is Rx. */
    static MockResponse confirm(Backend.Received in, Store store) {
        JsonObject body = in.json();
        JsonArray all = new JsonArray();
        body.getAsJsonArray("list").forEach(g -> all.addAll(g.getAsJsonObject().getAsJsonArray("commodityList")));
        String problem = all.size() == 0 ? "请选择药品" : problem(in, store, all);
        if (problem != null) {
            JsonObject error = Backend.envelope(200, false, problem, null);
            error.addProperty("code", problem.contains("库存") ? "InventoryShortageException" : "ValidateException");
            return Backend.json(200, error);
        }
        boolean rx = false;
        for (JsonElement e : all) {
            JsonObject c = commodity(store, str(e.getAsJsonObject(), "commodityId"), null);
            rx |= c.get("rx").getAsBoolean() || c.has("drugList") && c.get("drugList").toString().contains("\"rx\":true");
        }
        JsonArray confirms = store.array("cartConfirms");
        JsonObject confirm = new JsonObject();
        confirm.addProperty("confirmId", "CF" + (100001 + confirms.size()));
        confirm.addProperty("dispatch", rx ? "3" : "1");
        confirm.addProperty("passportId", passportId(in));
        for (String name : new String[]{"list", "totalQuantity", "totalAmount", "whCity", "lat", "lng"}) {
            confirm.add(name, body.get(name));
        }
        confirms.add(confirm);
        JsonObject data = new JsonObject();
        data.add("confirmId", confirm.get("confirmId"));
        data.add("dispatch", confirm.get("dispatch"));
        return ok(data);
    }

    private static int param(Backend.Received in, String name, String other, int absent) {
        String v = in.query(name) != null ? in.query(name) : in.query(other);
        return v == null ? absent : Integer.parseInt(v);
    }

    /** The search hints, ten a page. */
    static MockResponse secretWords(Backend.Received in, Store store) {
        JsonArray all = store.array("secretWords");
        int page = Math.max(1, param(in, "pageIndex", "pageId", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) {
            list.add(all.get(i).deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("dataList", list);
        return ok(data);
    }

    /** The published commodities of a mall block, paged, keyed by the block id. */
    static MockResponse mallSearch(Backend.Received in, Store store) {
        String block = in.query("blockList");
        int page = Math.max(1, param(in, "pageIndex", "pageId", 1));
        int size = Math.max(1, param(in, "pageSize", "size", 10));
        JsonArray found = new JsonArray();
        for (JsonElement e : store.array("cartCommodities")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("published").getAsBoolean() && c.getAsJsonArray("blocks").contains(new JsonPrimitive(block))) {
                JsonObject item = c.deepCopy();
                item.remove("blocks");
                item.remove("stock");
                found.add(item);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            list.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.add(block == null ? "" : block, list);
        return ok(data);
    }
}
