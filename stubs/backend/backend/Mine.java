package backend;

import static backend.Backend.fail;
import static backend.Backend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/**
 * The Mine tab: person center (account, staff email, switches, heartToward of the home data, "to complete" while
 * an inquiring patient lacks height or weight), order counts, my doctors (order in myDoctors,
 * hidden ones in hiddenDoctors, the list the home cards show too; details in mineDoctors / cartDoctors), height and
 * weight, blood fat (judged by bloodFatStandard), documents (documents, home.documents) and the
 * customer-service chat links.
 */
final class Mine {
    private static final String[] DOCTORS = {"mineDoctors", "cartDoctors"};
    private static final List<String> MOOR = Arrays.asList("common", "", "doctor", "doctorId", "drug", "drugId",
            "packet", "packetId", "order", "orderId", "chargeOrder", "orderId");
    private static final List<String> ORDER_STATES = Arrays.asList("unpaid", "undelivered", "receiving");

    private Mine() {
    }

    static void register(Backend b) {
        b.api("POST", "/vbp-patient/patient/person/center", Backend.LOGIN, Mine::personCenter);
        b.api("GET", "/apivbp/api/patient/order/stat", Backend.LOGIN, Mine::orderStat);
        b.api("GET", "/ihospital-patient/ipatient/myDoctor/list", Backend.LOGIN, Mine::doctors);
        b.api("GET", "/ihospital-patient/ipatient/myDoctor/hidden", Backend.LOGIN, (in, store) -> showDoctor(in, store, false));
        b.api("GET", "/ihospital-patient/ipatient/myDoctor/show", Backend.LOGIN, (in, store) -> showDoctor(in, store, true));
        b.api("GET", "/ihospital-patient/ipatient/myDoctor/modifySort", Backend.LOGIN, Mine::sortDoctor);
        b.api("GET", "/ihospital-patient/ipatient/health/editHealth", Backend.LOGIN, Mine::editHealth);
        b.api("POST", "/ihospital-patient/ipatient/bloodFat/save", Backend.LOGIN, Mine::saveBloodFat);
        b.api("GET", "/vbp-patient/document/getByDocumentNo", Backend.OPEN, Mine::document);
        b.api("GET", "/vbp-patient/patient/moor/{type}", Backend.LOGIN, Mine::moor);
    }

    private static String passportId(Backend.Received in) {
        return in.patient.getAsJsonObject("account").get("passportId").getAsString();
    }

    /** A top-level object of the store, made empty when no data file has it. */
    private static JsonObject member(Store store, String name) {
        if (!store.data.has(name)) {
            store.data.add(name, new JsonObject());
        }
        return store.object(name);
    }

    /** The array under key of a top-level object, made empty when absent. */
    private static JsonArray listOf(Store store, String member, String key) {
        JsonObject o = member(store, member);
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean flag(JsonObject o, String name) {
        return o != null && o.has(name) && o.get(name).getAsBoolean();
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static int nextId(JsonArray records, int first) {
        int id = first;
        for (JsonElement e : records) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
        return id;
    }

    private static List<JsonObject> inquiringPatients(Store store, String passportId) {
        List<JsonObject> mine = new ArrayList<>();
        if (store.data.has("inquiringPatients")) {
            for (JsonElement e : store.array("inquiringPatients")) {
                if (passportId.equals(str(e.getAsJsonObject(), "passportId"))) {
                    mine.add(e.getAsJsonObject());
                }
            }
        }
        return mine;
    }

    private static JsonObject inquiringPatient(Store store, String passportId, String id) {
        for (JsonObject p : inquiringPatients(store, passportId)) {
            if (p.get("id").getAsString().equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** What the personal center shows; preference is the patient's setting of the asked key ("0" if unset). */
    static MockResponse personCenter(Backend.Received in, Store store) {
        JsonObject account = in.patient.getAsJsonObject("account");
        JsonObject me = member(store, "personCenter").getAsJsonObject(passportId(in));
        JsonObject shown = new JsonObject();
        shown.add("avatar", account.get("imgUrl"));
        shown.add("mobile", account.get("mobile"));
        shown.add("nickname", account.get("nickName"));
        shown.add("userNo", account.get("userNo"));
        JsonObject data = new JsonObject();
        data.add("account", shown);
        data.add("employee", me != null && me.has("employee") ? me.get("employee").deepCopy() : JsonNull.INSTANCE);
        String key = str(in.json(), "key");
        JsonObject preference = new JsonObject();
        preference.addProperty("key", key);
        String value = me != null && me.has("preferences") ? str(me.getAsJsonObject("preferences"), String.valueOf(key)) : null;
        preference.addProperty("value", value == null ? "0" : value);
        data.add("preference", preference);
        for (String name : new String[]{"atbEnable", "healthRecordsEnable"}) {
            data.addProperty(name, flag(me, name));
        }
        JsonObject home = store.data.has("home") ? store.object("home").getAsJsonObject("patients") : null;
        data.addProperty("heartToward", home != null && flag(home.getAsJsonObject(passportId(in)), "heartToward"));
        boolean incomplete = false;
        for (JsonObject p : inquiringPatients(store, passportId(in))) {
            incomplete |= !p.has("height") || !p.has("weight");
        }
        data.addProperty("needComplete", incomplete);
        return ok(data);
    }

    /** The patient's orders waiting for payment, delivery and receipt. */
    static MockResponse orderStat(Backend.Received in, Store store) {
        int[] counts = new int[ORDER_STATES.size()];
        if (store.data.has("orders")) {
            for (JsonElement e : store.array("orders")) {
                int state = ORDER_STATES.indexOf(str(e.getAsJsonObject(), "status"));
                if (state >= 0 && passportId(in).equals(str(e.getAsJsonObject(), "passportId"))) {
                    counts[state]++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("unpaidCount", counts[0]);
        data.addProperty("undeliveredCount", counts[1]);
        data.addProperty("receivingCount", counts[2]);
        return ok(data);
    }

    private static JsonObject doctor(Store store, long doctorId) {
        for (String source : DOCTORS) {
            JsonObject d = store.data.has(source) ? store.find(source, "doctorId", String.valueOf(doctorId)) : null;
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    private static int indexOf(JsonArray ids, long doctorId) {
        for (int i = 0; i < ids.size(); i++) {
            if (ids.get(i).getAsLong() == doctorId) {
                return i;
            }
        }
        return -1;
    }

    private static int shownCount(JsonArray ids, JsonArray hidden) {
        int shown = 0;
        for (JsonElement id : ids) {
            shown += indexOf(hidden, id.getAsLong()) < 0 ? 1 : 0;
        }
        return shown;
    }

    private static int param(Backend.Received in, String name, String other, int absent) {
        String v = in.query(name) != null ? in.query(name) : in.query(other);
        return v == null ? absent : Integer.parseInt(v);
    }

    /**
     * The patient's doctors in their order, a page (pageIndex|pageId, pageSize|size) at a time. Shown doctors
     * can be dragged while there are two or more; the only one shown cannot be hidden (leftShiftToast).
     */
    static MockResponse doctors(Backend.Received in, Store store) {
        JsonArray ids = listOf(store, "myDoctors", passportId(in));
        JsonArray hidden = listOf(store, "hiddenDoctors", passportId(in));
        int page = Math.max(1, param(in, "pageIndex", "pageId", 1));
        int size = Math.max(1, param(in, "pageSize", "size", 10));
        int shown = shownCount(ids, hidden);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(ids.size(), page * size); i++) {
            JsonObject d = doctor(store, ids.get(i).getAsLong()).deepCopy();
            boolean show = indexOf(hidden, ids.get(i).getAsLong()) < 0;
            d.addProperty("show", show);
            d.addProperty("drag", show && shown > 1);
            d.addProperty("leftShift", true);
            d.addProperty("leftShiftToast", show && shown == 1);
            if (!d.has("channel")) {
                d.addProperty("channel", "general");
            }
            list.add(d);
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", ids.size());
        data.addProperty("totalPageCount", (ids.size() + size - 1) / size);
        data.addProperty("hasNextPage", page * size < ids.size());
        data.add("myDoctorVOList", list);
        return ok(data);
    }

    /** Hides or shows one of the patient's doctors; at least one stays shown. */
    static MockResponse showDoctor(Backend.Received in, Store store, boolean show) {
        JsonArray ids = listOf(store, "myDoctors", passportId(in));
        JsonArray hidden = listOf(store, "hiddenDoctors", passportId(in));
        long doctorId = Long.parseLong(in.query("doctorId"));
        int at = indexOf(hidden, doctorId);
        if (indexOf(ids, doctorId) < 0) {
            return fail(10004, "不是您的医生");
        }
        if (show && at >= 0) {
            hidden.remove(at);
        } else if (!show && at < 0) {
            if (shownCount(ids, hidden) == 1) {
                return fail(10005, "已经最后一个了，请至少保留一位医生哦~");
            }
            hidden.add(doctorId);
        }
        return ok(new JsonPrimitive(show ? "显示成功" : "隐藏成功"));
    }

    /** Moves the doctor at oldSite (1-based) to newSite, if that is where the patient's list has it. */
    static MockResponse sortDoctor(Backend.Received in, Store store) {
        JsonArray ids = listOf(store, "myDoctors", passportId(in));
        int from = Integer.parseInt(in.query("oldSite")) - 1;
        int to = Integer.parseInt(in.query("newSite")) - 1;
        if (from < 0 || to < 0 || from >= ids.size() || to >= ids.size()
                || ids.get(from).getAsLong() != Long.parseLong(in.query("doctorId"))) {
            return fail(10006, "排序失败，请刷新后重试");
        }
        List<JsonElement> order = new ArrayList<>();
        ids.forEach(order::add);
        order.add(to, order.remove(from));
        while (ids.size() > 0) {
            ids.remove(0);
        }
        order.forEach(ids::add);
        return ok(new JsonPrimitive("排序成功"));
    }

    private static BigDecimal number(String text) {
        try {
            return text == null ? null : new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Saves (id given: changes) an inquiring patient's height and weight record; the patient takes the values. */
    static MockResponse editHealth(Backend.Received in, Store store) {
        JsonObject patient = inquiringPatient(store, passportId(in), in.query("inquiringPatientId"));
        BigDecimal height = number(in.query("height"));
        BigDecimal weight = number(in.query("weight"));
        if (patient == null) {
            return fail(10007, "就诊人不存在");
        }
        if (height == null || weight == null || height.intValue() < 50 || height.intValue() > 250
                || weight.doubleValue() < 10 || weight.doubleValue() > 250) {
            return fail(10008, "请填写正确的身高和体重");
        }
        JsonArray records = store.array("healthRecords");
        JsonObject record = in.query("id") == null ? null : store.find("healthRecords", "id", in.query("id"));
        if (in.query("id") != null && (record == null || !record.get("inquiringPatientId").equals(patient.get("id")))) {
            return fail(10009, "记录不存在");
        }
        if (record == null) {
            record = new JsonObject();
            record.addProperty("id", nextId(records, 9001));
            record.add("inquiringPatientId", patient.get("id"));
            records.add(record);
        }
        for (JsonObject o : new JsonObject[]{record, patient}) {
            o.addProperty("height", height);
            o.addProperty("weight", weight);
        }
        record.addProperty("updateTime", now("yyyy-MM-dd HH:mm:ss"));
        JsonObject data = new JsonObject();
        data.add("id", record.get("id"));
        return ok(data);
    }

    /** Stores a total-cholesterol reading and returns it judged by the standard's levels, with advice. */
    static MockResponse saveBloodFat(Backend.Received in, Store store) {
        JsonObject body = in.json();
        JsonObject patient = inquiringPatient(store, passportId(in), str(body, "inquiringPatientId"));
        JsonObject standard = store.object("bloodFatStandard");
        BigDecimal value = number(str(body, "bloodFat"));
        String time = str(body, "bloodFatRecordTime");
        if (patient == null) {
            return fail(10007, "就诊人不存在");
        }
        if (value == null || value.doubleValue() < standard.get("min").getAsDouble() || value.doubleValue() > standard.get("max").getAsDouble()) {
            return fail(10008, "请填写正确的血脂数值");
        }
        if (time == null || time.isEmpty()) {
            return fail(10010, "请选择测量时间");
        }
        JsonObject level = null;
        JsonArray ranges = new JsonArray();
        for (JsonElement e : standard.getAsJsonArray("levels")) {
            JsonObject l = e.getAsJsonObject();
            ranges.add(l.get("range"));
            if (level == null && (!l.has("below") || value.doubleValue() < l.get("below").getAsDouble())) {
                level = l;
            }
        }
        JsonArray records = store.array("bloodFatRecords");
        JsonObject record = new JsonObject();
        record.addProperty("id", nextId(records, 7001));
        record.add("inquiringPatientId", patient.get("id"));
        record.addProperty("bloodFat", value);
        record.add("bloodFatName", standard.get("name"));
        record.add("bloodFatConclusion", level.get("conclusion"));
        record.add("bloodFatConclusionValue", level.get("value"));
        record.addProperty("bloodFatRecordTime", time.matches("\\d{1,2}:\\d{2}") ? now("yyyy-MM-dd") + " " + time : time);
        record.addProperty("bloodFatCreateTime", now("yyyy-MM-dd HH:mm:ss"));
        record.add("bloodFatReferenceBasis", standard.get("basis"));
        record.add("bloodFatRecordSource", body.get("bloodFatRecordSource"));
        record.add("bloodFatHealthAdviceList", level.get("advice").deepCopy());
        record.add("bloodFatReferenceRange", ranges);
        records.add(record);
        return ok(record.deepCopy());
    }

    /** A document (agreement, policy, quiz rules) by its number. */
    static MockResponse document(Backend.Received in, Store store) {
        for (JsonObject at : new JsonObject[]{store.data, store.data.has("home") ? store.object("home") : null}) {
            JsonArray docs = at != null && at.has("documents") ? at.getAsJsonArray("documents") : new JsonArray();
            for (JsonElement doc : docs) {
                if (doc.getAsJsonObject().get("documentNo").getAsString().equals(in.query("documentNo"))) {
                    return ok(doc.deepCopy());
                }
            }
        }
        return fail(10011, "文档不存在");
    }

    /**
     * The chat page of the customer-service provider for the patient, about a doctor, drug, packet or
     * order (the order must be the patient's).
     */
    static MockResponse moor(Backend.Received in, Store store) throws Exception {
        String type = in.var("type");
        int at = MOOR.indexOf(type);
        if (at < 0 || at % 2 == 1) {
            return fail(10000, "不支持的客服类型");
        }
        String idName = MOOR.get(at + 1);
        String id = idName.isEmpty() ? null : in.query(idName);
        if (!idName.isEmpty() && (id == null || id.isEmpty())) {
            return fail(10000, "缺少参数 " + idName);
        }
        if (type.equals("doctor") && (number(id) == null || doctor(store, number(id).longValue()) == null)) {
            return fail(10004, "医生不存在");
        }
        if (type.endsWith("rder")) {
            JsonObject order = store.data.has("orders") ? store.find("orders", "orderNo", id) : null;
            if (order == null || !passportId(in).equals(str(order, "passportId"))) {
                return fail(10012, "订单不存在");
            }
        }
        JsonObject moor = store.object("moor");
        JsonObject about = new JsonObject();
        about.addProperty("type", type);
        about.addProperty("id", id);
        about.add("userNo", in.patient.getAsJsonObject("account").get("userNo"));
        String url = moor.get("chatUrl").getAsString() + "?accessId=" + moor.get("accessId").getAsString()
                + "&clientId=" + passportId(in) + "&otherParams=" + URLEncoder.encode(about.toString(), StandardCharsets.UTF_8.name());
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        return ok(data);
    }
}
