package backend;

import static backend.Backend.envelope;
import static backend.Backend.fail;
import static backend.Backend.json;
import static backend.Backend.ok;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Consultations and their chat and health content. The chat history is imRecords. The IM
 * server's side is here too: a doctor's message is recorded (fromDoctor) and handed to the IM stand-in, which
 * delivers it to the patient; what the patient sends over IM is recorded as the IM server's callback would.
 * A consultation in progress (validHours) starts its clock when it is first served.
 */
public final class Messages {
    private static final String[] LABEL_LISTS = {"", "attentionList", "noticeList", "reactionsList", "forbiddenList", "carefulList"};
    private static int confirms;

    private Messages() {
    }

    static void register(Backend b) {
        String ip = "/ihospital-patient/ipatient/";
        b.api("GET", "/vbp-message/messagePushApi/notReadMessageCount", Backend.LOGIN, Messages::notRead);
        b.api("GET", ip + "im/queryPatientMsgListNew", Backend.LOGIN, Messages::conversations);
        b.api("GET", ip + "im/entryIm", Backend.LOGIN, Messages::entryIm);
        b.api("GET", ip + "vbpCharges/queryETPChargesImTeam", Backend.LOGIN, Messages::team);
        b.api("GET", ip + "im/HbasePatientImManager", Backend.LOGIN, Messages::history);
        b.api("GET", ip + "im/historyPatientMsg", Backend.LOGIN, Messages::older);
        b.api("GET", ip + "chargesList/queryResidueDegree", Backend.LOGIN, Messages::residue);
        b.api("GET", ip + "chargesList/residueDegreeAfterAnswer", Backend.LOGIN, Messages::residue);
        b.api("GET", ip + "im/openImChargeByChargeListId", Backend.LOGIN, Messages::open);
        b.api("GET", ip + "doctor/queryDoctorWorkTab", Backend.LOGIN, Messages::workTabs);
        b.api("POST", ip + "im/cancel", Backend.LOGIN, Messages::recall);
        b.api("POST", ip + "imteam/cancel", Backend.LOGIN, Messages::recall);
        b.api("POST", ip + "ocr/mp32text", Backend.LOGIN, Messages::speechToText);
        b.api("GET", ip + "chargesList/finishChargesList", Backend.LOGIN, Messages::finish);
        b.api("GET", ip + "prescription/queryShowButton", Backend.LOGIN, Messages::prescriptionButton);
        b.api("GET", ip + "prescription/checkPrescriptionEffective", Backend.LOGIN, Messages::prescriptionEffective);
        b.api("GET", "/apivbp/api/patient/ordonnance/get", Backend.LOGIN, Messages::ordonnance);
        b.api("POST", "/order-web/patient/confirm/createConfirm", Backend.LOGIN, Messages::createConfirm);
        b.api("GET", "/apivbp/api/gift/get", Backend.OPEN, Messages::gift);
        b.api("GET", ip + "chargesList/queryVideoStatus", Backend.LOGIN, Messages::videoStatus);
        b.api("GET", ip + "appointment/checkVideoStart", Backend.LOGIN, Messages::videoStart);
        b.api("POST", "/vbp-patient/patient/guidelines/get", Backend.LOGIN, Messages::guideline);
        b.api("POST", "/vbp-patient/patient/guidelines/label", Backend.LOGIN, Messages::label);
        b.api("GET", "/vbp-patient/patient/common/get", Backend.OPEN, (in, s) -> byKey(s, "guideCommons", "commonId", in.query("commonId")));
        b.api("GET", "/vbp-patient/patient/drug/getCommodityVideo", Backend.OPEN, Messages::videos);
        b.api("GET", "/vbp-patient/patient/healthResource/get", Backend.OPEN, (in, s) -> byKey(s, "healthResources", "rowKey", in.query("rowKey")));
        EMClient.getInstance().chatManager().addMessageListener(new ImCallback(b));
    }

    /** A business refusal the app reads from result/msg (HTTP 200, code 200, result false). */
    private static MockResponse refuse(String msg) {
        return json(200, envelope(200, false, msg, null));
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String name) {
        String v = str(o, name);
        return v == null ? 0 : Integer.parseInt(v);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static String passportId(Backend.Received in) {
        return in.patient.getAsJsonObject("account").get("passportId").getAsString();
    }

    private static JsonObject doctor(Store s, JsonObject charge) {
        return s.find("imDoctors", "doctorPassportId", str(charge, "doctorPassportId"));
    }

    /** The patient's own consultation, or null. */
    private static JsonObject charge(Backend.Received in, Store s, String id) {
        JsonObject c = id == null ? null : s.find("imCharges", "chargesListId", id);
        return c != null && passportId(in).equals(str(c, "passportId")) ? c : null;
    }

    /** The latest one-to-one consultation of a patient with a doctor (by passport id or IM account). */
    private static JsonObject latest(Store s, String passportId, String doctorId, String doctorIm) {
        JsonObject found = null;
        for (JsonElement e : s.array("imCharges")) {
            JsonObject c = e.getAsJsonObject();
            boolean withDoctor = doctorId != null ? doctorId.equals(str(c, "doctorPassportId")) : doctorIm.equals(str(doctor(s, c), "imAccount"));
            if (passportId.equals(str(c, "passportId")) && !c.has("imTeamId") && withDoctor
                    && (found == null || num(c, "chargesListId") > num(found, "chargesListId"))) {
                found = c;
            }
        }
        return found;
    }

    /** When the consultation ends (ms); one in progress starts its clock of validHours now. */
    private static long endMillis(JsonObject c) {
        if (!c.has("chargesEndTime")) {
            long now = System.currentTimeMillis();
            c.addProperty("chargesVisitTime", time(now));
            c.addProperty("chargesEndTime", time(now + num(c, "validHours") * 3600_000L));
        }
        return millis(str(c, "chargesEndTime"));
    }

    /** The consultation's chat, oldest first, recalled messages left out. */
    private static List<JsonObject> records(Store s, JsonObject charge) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.array("imRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "chargesListId").equals(str(charge, "chargesListId")) && !r.has("recalled")) {
                list.add(r);
            }
        }
        list.sort(Comparator.comparing(r -> str(r, "sendTime")));
        return list;
    }

    private static JsonArray copy(List<JsonObject> records) {
        JsonArray a = new JsonArray();
        records.forEach(r -> a.add(r.deepCopy()));
        return a;
    }

    /** Per asked type, the unread count and the newest message. */
    static MockResponse notRead(Backend.Received in, Store s) {
        JsonArray data = new JsonArray();
        for (String type : String.valueOf(in.query("types")).split(",")) {
            int count = 0;
            JsonObject newest = null;
            for (JsonElement e : s.array("healthConsultMessages")) {
                JsonObject m = e.getAsJsonObject();
                if (passportId(in).equals(str(m, "passportId")) && type.trim().equals(str(m, "type"))) {
                    count += m.get("read").getAsBoolean() ? 0 : 1;
                    newest = newest == null || m.get("pushTime").getAsLong() > newest.get("pushTime").getAsLong() ? m : newest;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("type", type.trim());
            row.addProperty("count", count);
            row.add("message", newest == null ? null : newest.deepCopy());
            data.add(row);
        }
        return ok(data);
    }

    /** One row per doctor (the latest consultation) and per group consultation, with its last message, newest first. */
    static MockResponse conversations(Backend.Received in, Store s) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.array("imCharges")) {
            JsonObject c = e.getAsJsonObject();
            if (!passportId(in).equals(str(c, "passportId")) || !c.has("imTeamId") && c != latest(s, passportId(in), str(c, "doctorPassportId"), null)) {
                continue;
            }
            JsonObject d = doctor(s, c);
            List<JsonObject> chat = records(s, c);
            JsonObject row = new JsonObject();
            for (String name : new String[]{"chargesListId", "doctorPassportId", "imTeamId", "workName", "haveRead"}) {
                row.add(name, c.get(name));
            }
            row.add("doctorName", d.get("name"));
            row.add("doctorImAccount", d.get("imAccount"));
            row.add("doctorImageUrl", d.get("imageUrl"));
            row.add("departmentName", d.get("departmentName"));
            row.addProperty("updateTime", chat.isEmpty() ? str(c, "chargesCreateTime") : str(chat.get(chat.size() - 1), "sendTime"));
            if (!chat.isEmpty()) {
                JsonObject last = chat.get(chat.size() - 1);
                JsonObject dto = new JsonObject();
                dto.addProperty("msgType", "custom".equals(str(last, "msgType")) ? 100
                        : List.of("txt", "img", "audio", "video", "", "", "file").indexOf(str(last, "msgType")));
                for (String name : new String[]{"content", "customEvent", "customExt"}) {
                    dto.add(name, last.get(name));
                }
                row.add("imRecordHbaseDTO", dto);
            }
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, "updateTime")).reversed());
        int size = Math.max(1, in.query("pageSize") == null ? 10 : Integer.parseInt(in.query("pageSize")));
        int page = Math.max(1, in.query("pageIndex") == null ? 1 : Integer.parseInt(in.query("pageIndex")));
        return ok(copy(rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size))));
    }

    /** The latest consultation with the doctor, for the one-to-one chat. */
    static MockResponse entryIm(Backend.Received in, Store s) {
        JsonObject c = latest(s, passportId(in), in.query("doctorPassportId"), null);
        if (c == null) {
            return refuse("您与该医生暂无问诊");
        }
        JsonObject d = doctor(s, c);
        JsonObject account = in.patient.getAsJsonObject("account");
        int status = num(c, "chargesListStatus");
        JsonObject list = c.deepCopy();
        list.addProperty("patientChargesEndTime", String.valueOf(endMillis(c)));
        list.add("chargesVisitTime", c.get("chargesVisitTime"));
        list.add("chargesEndTime", c.get("chargesEndTime"));
        list.add("doctorName", d.get("name"));
        list.add("doctorImageUrl", d.get("imageUrl"));
        JsonObject data = new JsonObject();
        data.addProperty("toPage", "chat");
        data.add("doctorImAccount", d.get("imAccount"));
        data.add("patientImAccount", account.get("imAccount"));
        data.add("doctorImageUrl", d.get("imageUrl"));
        data.add("patientImageUrl", account.get("imgUrl"));
        data.addProperty("hasKjhf", status == 2 && c.has("hasKjhf") && c.get("hasKjhf").getAsBoolean());
        data.addProperty("hasSf", num(c, "type") == 5);
        data.addProperty("canSendMsg", status == 2 || status == 5);
        data.add("imChargesList", list);
        return ok(data);
    }

    /** A group (prescription) consultation with its chat, drugs and quick buttons. */
    static MockResponse team(Backend.Received in, Store s) {
        JsonObject c = charge(in, s, in.query("chargesListId"));
        if (c == null || !c.has("imTeamId")) {
            return refuse("问诊不存在");
        }
        JsonObject account = in.patient.getAsJsonObject("account");
        JsonObject list = c.deepCopy();
        list.addProperty("chargesEndTime", endMillis(c));
        list.add("chargesVisitTime", c.get("chargesVisitTime"));
        list.add("doctorName", doctor(s, c).get("name"));
        list.add("patientImAccount", account.get("imAccount"));
        list.add("patientImage", account.get("imgUrl"));
        list.addProperty("canConsulting", num(c, "chargesListStatus") == 2 && c.get("canConsulting").getAsBoolean());
        JsonObject data = new JsonObject();
        for (String name : new String[]{"chargesListId", "imTeamId", "prescriptionId", "hasNoOrder", "imDrugVOS", "patientImTeamButtons"}) {
            data.add(name, c.get(name));
        }
        data.addProperty("toPage", "chat");
        data.addProperty("usedThirdWebHospital", false);
        data.addProperty("hasKjhf", true);
        data.addProperty("waitTime", 0);
        data.add("imTeamChargesList", list);
        data.add("imRecords", copy(records(s, c)));
        return ok(data);
    }

    /** The chat of one consultation. */
    static MockResponse history(Backend.Received in, Store s) {
        JsonObject c = charge(in, s, in.query("chargesListid"));
        return c == null ? refuse("问诊不存在") : ok(copy(records(s, c)));
    }

    /** The chat of the consultation with the same doctor just before this one (none: empty). */
    static MockResponse older(Backend.Received in, Store s) {
        JsonObject c = charge(in, s, in.query("chargesListid"));
        if (c == null) {
            return refuse("问诊不存在");
        }
        JsonObject before = null;
        for (JsonElement e : s.array("imCharges")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "passportId").equals(str(c, "passportId")) && str(o, "doctorPassportId").equals(str(c, "doctorPassportId"))
                    && !o.has("imTeamId") && num(o, "chargesListId") < num(c, "chargesListId")
                    && (before == null || num(o, "chargesListId") > num(before, "chargesListId"))) {
                before = o;
            }
        }
        return ok(before == null ? new JsonArray() : copy(records(s, before)));
    }

    /** Replies left in a limited consultation: its limit less the patient's messages so far. */
    static MockResponse residue(Backend.Received in, Store s) {
        JsonObject c = charge(in, s, in.query("chargesListId"));
        if (c == null || !c.has("replyLimit")) {
            return refuse("该问诊不限回复条数");
        }
        long sent = records(s, c).stream().filter(r -> !"custom".equals(str(r, "msgType"))
                && str(r, "fromAccount").equals(str(in.patient.getAsJsonObject("account"), "imAccount"))).count();
        return ok(new JsonPrimitive(Math.max(0, num(c, "replyLimit") - sent)));
    }

    /** The patient opened the chat: it is read. */
    static MockResponse open(Backend.Received in, Store s) {
        JsonObject c = charge(in, s, in.query("chargesListId"));
        if (c == null) {
            return refuse("问诊不存在");
        }
        c.addProperty("haveRead", true);
        return ok(new JsonPrimitive(true));
    }

    /** The doctor's services. */
    static MockResponse workTabs(Backend.Received in, Store s) {
        JsonObject d = s.find("imDoctors", "doctorPassportId", in.query("doctorPassportId"));
        return d == null ? refuse("医生不存在") : ok(d.get("workTabs").deepCopy());
    }

    /** The patient's own message of the consultation leaves its history, within 3 minutes. */
    static MockResponse recall(Backend.Received in, Store s) {
        JsonObject body = in.json();
        JsonObject r = s.find("imRecords", "msgId", str(body, "msgId"));
        if (r == null || charge(in, s, str(r, "chargesListId")) == null || !str(r, "chargesListId").equals(str(body, "chargesListId"))
                || !str(r, "fromAccount").equals(str(in.patient.getAsJsonObject("account"), "imAccount"))) {
            return fail(404, "消息不存在");
        }
        if (System.currentTimeMillis() - millis(str(r, "sendTime")) > 3 * 60_000) {
            return fail(4003, "超过3分钟的消息无法撤回");
        }
        r.addProperty("recalled", true);
        return ok(null);
    }

    /** No speech engine here; an empty recording has nothing to recognise, any other the service refuses. */
    static MockResponse speechToText(Backend.Received in, Store s) throws Exception {
        long size = 0;
        MediaType type = MediaType.parse(String.valueOf(in.header("Content-Type")));
        try (MultipartReader reader = new MultipartReader(new Buffer().write(in.bodyBytes), type.parameter("boundary"))) {
            for (MultipartReader.Part part = reader.nextPart(); part != null; part = reader.nextPart()) {
                size += part.body().readByteArray().length;
            }
        }
        return size == 0 ? fail(400, "未识别到语音内容") : fail(500, "语音识别服务不可用");
    }

    /** The patient ends a consultation in progress. */
    static MockResponse finish(Backend.Received in, Store s) {
        JsonObject c = charge(in, s, in.query("chargesListId"));
        if (c == null || num(c, "chargesListStatus") != 2) {
            return refuse("问诊已结束");
        }
        c.addProperty("chargesListStatus", 3);
        c.addProperty("chargesEndTime", time(System.currentTimeMillis()));
        return ok(new JsonPrimitive(true));
    }

    private static JsonObject prescription(Backend.Received in, Store s, String id) {
        JsonObject p = id == null ? null : s.find("prescriptions", "prescriptionId", id);
        return p != null && passportId(in).equals(str(p, "passportId")) ? p : null;
    }

    /** What the prescription card offers: 0 expired, 1 reserve, 2 pay, 3 view order, 4/5 being edited or audited, 6 recalled. */
    static MockResponse prescriptionButton(Backend.Received in, Store s) {
        JsonObject p = prescription(in, s, in.query("prescriptionId"));
        if (p == null) {
            return refuse("处方不存在");
        }
        String state = str(p, "state");
        int button = "recalled".equals(state) ? 6 : "editing".equals(state) ? 4 : "auditing".equals(state) ? 5
                : "expired".equals(state) ? 0 : p.has("paid") ? 3 : p.has("orderId") ? 2 : 1;
        JsonObject data = new JsonObject();
        data.addProperty("buttonShow", button);
        data.add("prescriptionId", p.get("prescriptionId"));
        data.add("externalOrderId", p.get("orderId"));
        data.add("externalOrderNo", p.get("externalOrderNo"));
        data.add("prescriptionType", p.get("prescriptionType"));
        data.addProperty("effective", "passed".equals(state) ? 1 : 0);
        return ok(data);
    }

    /** A prescription of a withdrawn consultation, or an expired one, can't be used. */
    static MockResponse prescriptionEffective(Backend.Received in, Store s) {
        JsonObject p = prescription(in, s, in.query("prescriptionId"));
        int status = p == null ? 0 : num(charge(in, s, str(p, "chargesListId")), "chargesListStatus");
        if (p == null || status == 7 || status == 10) {
            return fail(4001, "问诊已退诊，处方无法查看或预定");
        }
        return "expired".equals(str(p, "state")) ? fail(4002, "处方已过期") : ok(new JsonPrimitive(true));
    }

    /** The order made from a prescription. */
    static MockResponse ordonnance(Backend.Received in, Store s) {
        JsonObject p = prescription(in, s, in.query("ordonnanceId"));
        if (p == null) {
            return fail(404, "处方不存在");
        }
        JsonObject data = new JsonObject();
        data.add("ordonnanceId", p.get("prescriptionId"));
        data.add("orderId", p.get("orderId"));
        return ok(data);
    }

    /** An order confirmation for a passed prescription not ordered yet (errors: status ...Exception). */
    static MockResponse createConfirm(Backend.Received in, Store s) {
        JsonObject p = prescription(in, s, str(in.json(), "ordonnanceId"));
        String problem = p == null ? "处方不存在" : p.has("orderId") ? "该处方已下单" : !"passed".equals(str(p, "state")) ? "处方不可预定" : null;
        if (problem != null) {
            JsonObject body = envelope(200, false, problem, null);
            body.addProperty("status", "BusinessException");
            return json(200, body);
        }
        p.addProperty("confirmId", "PC" + str(p, "prescriptionId") + "-" + (++confirms));
        JsonObject data = new JsonObject();
        data.add("confirmId", p.get("confirmId"));
        data.addProperty("dispatch", 1);
        return ok(data);
    }

    static MockResponse gift(Backend.Received in, Store s) {
        JsonObject g = s.find("gifts", "giftId", String.valueOf(in.query("giftId")));
        return g == null ? fail(404, "礼物不存在") : ok(g.deepCopy());
    }

    /** The video call's state (1 waiting, 4 calling: callable). */
    static MockResponse videoStatus(Backend.Received in, Store s) {
        JsonObject v = s.find("chatVideos", "videoId", String.valueOf(in.query("videoId")));
        return v == null ? refuse("视频问诊不存在") : ok(v.get("status"));
    }

    /** The video call the doctor started in this consultation, if it can still be joined. */
    static MockResponse videoStart(Backend.Received in, Store s) {
        JsonObject c = charge(in, s, in.query("chargesListId"));
        for (JsonElement e : s.array("chatVideos")) {
            JsonObject v = e.getAsJsonObject();
            if (c != null && str(v, "chargesListId").equals(str(c, "chargesListId")) && (num(v, "status") == 1 || num(v, "status") == 4)) {
                JsonObject data = new JsonObject();
                data.add("videoNo", v.get("videoNo"));
                return ok(data);
            }
        }
        return refuse("医生尚未发起视频问诊");
    }

    private static JsonObject guide(Backend.Received in, Store s) {
        JsonObject g = s.find("guidelines", "orderId", String.valueOf(str(in.json(), "orderId")));
        return g != null && passportId(in).equals(str(g, "passportId")) ? g : null;
    }

    /** The medication guidance of an order. */
    static MockResponse guideline(Backend.Received in, Store s) {
        JsonObject g = guide(in, s);
        if (g == null) {
            return refuse("暂无用药指导");
        }
        JsonObject data = g.deepCopy();
        data.remove("labels");
        return ok(data);
    }

    /** The explanation of one label of the guidance, labelType 1-5 naming its list. */
    static MockResponse label(Backend.Received in, Store s) {
        JsonObject g = guide(in, s);
        JsonObject body = in.json();
        int type = num(body, "labelType");
        String name = str(body, "labelName");
        if (g == null || type < 1 || type > 5 || !g.getAsJsonArray(LABEL_LISTS[type]).contains(new JsonPrimitive(name))) {
            return refuse("标签不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("labelName", name);
        data.add("labelList", g.getAsJsonObject("labels").get(name).deepCopy());
        return ok(data);
    }

    private static MockResponse byKey(Store s, String array, String key, String value) {
        JsonObject o = value == null ? null : s.find(array, key, value);
        return o == null ? refuse("内容不存在") : ok(o.deepCopy());
    }

    /** The explanation videos of a commodity. */
    static MockResponse videos(Backend.Received in, Store s) {
        for (JsonElement e : s.array("commodityVideos")) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "commodityId").equals(in.query("commodityId")) && str(v, "commodityType").equals(in.query("commodityType"))) {
                return ok(v.get("videos").deepCopy());
            }
        }
        return ok(new JsonArray());
    }

    /**
     * The doctor's side: records the doctor's message (chargesListId, msgType txt|custom, content or customEvent and
     * customExt, ext) in its consultation and has the IM deliver it to the patient.
     */
    public static JsonObject fromDoctor(Store s, JsonObject record) throws Exception {
        EMMessage m;
        synchronized (s) {
            JsonObject c = s.find("imCharges", "chargesListId", str(record, "chargesListId"));
            JsonObject patient = s.find("patients", "account.passportId", str(c, "passportId"));
            String to = c.has("imTeamId") ? str(c, "imTeamId") : str(patient.getAsJsonObject("account"), "imAccount");
            if ("custom".equals(str(record, "msgType"))) {
                m = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
                EMCustomMessageBody body = new EMCustomMessageBody(str(record, "customEvent"));
                Map<String, String> params = new HashMap<>();
                for (JsonElement e : JsonParser.parseString(record.has("customExt") ? str(record, "customExt") : "[]").getAsJsonArray()) {
                    e.getAsJsonObject().entrySet().forEach(p -> params.put(p.getKey(), p.getValue().getAsString()));
                }
                body.setParams(params);
                m.setBody(body);
                m.setTo(to);
            } else {
                m = EMMessage.createTxtSendMessage(str(record, "content"), to);
            }
            m.setFrom(str(doctor(s, c), "imAccount"));
            m.setChatType(c.has("imTeamId") ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat);
            org.json.JSONObject ext = new org.json.JSONObject(record.has("ext") ? str(record, "ext") : "{}");
            for (String key : (Iterable<String>) ext::keys) {
                Object v = ext.get(key);
                if (v instanceof Integer) {
                    m.setAttribute(key, (int) v);
                } else if (v instanceof org.json.JSONObject) {
                    m.setAttribute(key, (org.json.JSONObject) v);
                } else {
                    m.setAttribute(key, String.valueOf(v));
                }
            }
            record.addProperty("msgId", m.getMsgId());
            record.addProperty("fromAccount", m.getFrom());
            record.addProperty("toAccount", to);
            record.add("imTeamId", c.get("imTeamId"));
            record.addProperty("sendTime", time(m.getMsgTime()));
            s.array("imRecords").add(record);
            c.addProperty("haveRead", false);
        }
        EMClient.getInstance().chatManager().receive(m);
        return record;
    }

    /** The IM server's callback: what a patient sent is recorded in the consultation it went to. */
    static void fromPatient(Store s, EMMessage m) {
        synchronized (s) {
            JsonObject patient = s.find("patients", "account.imAccount", m.getFrom());
            JsonObject c = patient == null ? null : m.getChatType() == EMMessage.ChatType.GroupChat ? s.find("imCharges", "imTeamId", m.getTo())
                    : latest(s, str(patient.getAsJsonObject("account"), "passportId"), null, m.getTo());
            if (c == null || s.find("imRecords", "msgId", m.getMsgId()) != null) {
                return;
            }
            JsonObject r = new JsonObject();
            r.addProperty("msgId", m.getMsgId());
            r.add("chargesListId", c.get("chargesListId"));
            r.add("imTeamId", c.get("imTeamId"));
            r.addProperty("fromAccount", m.getFrom());
            r.addProperty("toAccount", m.getTo());
            r.addProperty("sendTime", time(m.getMsgTime()));
            r.addProperty("ext", new Gson().toJson(m.ext()));
            if (m.getBody() instanceof EMTextMessageBody) {
                r.addProperty("msgType", "txt");
                r.addProperty("content", ((EMTextMessageBody) m.getBody()).getMessage());
            } else if (m.getBody() instanceof EMVoiceMessageBody) {
                r.addProperty("msgType", "audio");
                JsonObject attach = new JsonObject();
                attach.addProperty("url", ((EMVoiceMessageBody) m.getBody()).getRemoteUrl());
                attach.addProperty("length", ((EMVoiceMessageBody) m.getBody()).getLength());
                r.addProperty("attach", attach.toString());
            } else if (m.getBody() instanceof EMFileMessageBody) {
                r.addProperty("msgType", "img");
                r.addProperty("fileUrl", ((EMFileMessageBody) m.getBody()).getRemoteUrl());
            } else if (m.getBody() instanceof EMCustomMessageBody) {
                r.addProperty("msgType", "custom");
                r.addProperty("customEvent", ((EMCustomMessageBody) m.getBody()).event());
                JsonArray ext = new JsonArray();
                ((EMCustomMessageBody) m.getBody()).getParams().forEach((k, v) -> {
                    JsonObject o = new JsonObject();
                    o.addProperty(k, v);
                    ext.add(o);
                });
                r.addProperty("customExt", ext.toString());
            }
            s.array("imRecords").add(r);
        }
    }

    private static final class ImCallback implements EMMessageListener {
        private final Backend backend;

        ImCallback(Backend backend) {
            this.backend = backend;
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            if ("SUCCESS".equals(String.valueOf(change))) {
                fromPatient(backend.store(), message);
            }
        }

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }
    }
}
