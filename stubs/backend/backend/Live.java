package backend;

import static backend.Backend.fail;
import static backend.Backend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * The live module's server (media-county, on the gateway hosts): the lecture hall page and live lists (lives,
 * liveCategories, liveHall), a room's detail, ended notice, viewers, watch records, the WeChat mini-program code
 * (a PNG drawn from the request), subscriptions, quick texts, doctor binding, meetings with their start/finish and
 * documents (docs.example), video consultations (videoCalls), the Tencent IM signature and the lottery (lotteryActivities, lotteryAwards).
 * live_status: 50 to start, 51 on air, 60/61 ended, 70 cancelled.
 */
final class Live {
    private static final String API = "/media-county/api/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final int PAGE = 10;

    private Live() {
    }

    static void register(Backend b) {
        b.api("GET", API + "cms/page", Backend.OPEN, Live::hall);
        b.api("GET", API + "live/live-list", Backend.OPEN, Live::list);
        b.api("GET", API + "live/live-basics/{id}", Backend.OPEN, Live::basics);
        b.api("GET", API + "live/live-other/{id}", Backend.OPEN, Live::other);
        post(b, "live/live-subscribe-switch", Backend.OPEN, Live::subscribeSwitch);
        b.api("GET", API + "live/live-stream-detail", Backend.OPEN, Live::streamDetail);
        b.api("GET", API + "system/livevideo-ended-content", Backend.OPEN, (in, s) -> ok(s.object("liveEndedContent").deepCopy()));
        b.api("POST", API + "live/viewer-count", Backend.OPEN, Live::viewers);
        post(b, "live/live-watch-record", Backend.LOGIN, Live::watchRecord);
        post(b, "wechat/qrcode", Backend.LOGIN, Live::qrCode);
        post(b, "live/live-subscribes", Backend.LOGIN, Live::subscribe);
        b.api("GET", API + "live/live-my-subscribe", Backend.LOGIN, Live::mySubscribe);
        b.api("GET", API + "live/talk-demo-list", Backend.OPEN, (in, s) -> ok(s.array("liveQuickTexts").deepCopy()));
        b.api("POST", "/vbp-patient/live/isBinding", Backend.LOGIN, Live::isBinding);
        b.api("POST", "/vbp-patient/live/binding", Backend.LOGIN, Live::bind);
        b.api("GET", API + "live/meeting/meeting/{id}", Backend.LOGIN, Live::meeting);
        b.api("GET", API + "live/meeting/member", Backend.LOGIN, Live::members);
        post(b, "live/live-stream", Backend.LOGIN, Live::stream);
        post(b, "live/live-finish", Backend.LOGIN, Live::finish);
        post(b, "live/video-call/refund/answer", Backend.LOGIN, Live::refuse);
        post(b, "live/live-im-sign", Backend.LOGIN, Live::imSign);
        post(b, "marketing-activity/activity/lottery", Backend.LOGIN, Live::lottery);
        b.api("GET", API + "marketing-activity/activity/lottery_award", Backend.LOGIN, Live::awards);
        b.api("GET", API + "marketing-activity/activity/lottery-check", Backend.LOGIN, Live::lotteryCheck);
        b.api("GET", API + "marketing-activity/activity/under/{id}", Backend.LOGIN, Live::activityUnder);
        b.on("GET", "docs.example", "/meeting/{file*}", Live::document);
    }

    private static void post(Backend b, String path, int access, Backend.Handler handler) {
        b.api("POST", API + path, access, handler);
    }

    private static String text(JsonElement e) {
        return e.isJsonPrimitive() ? e.getAsString() : e.isJsonNull() ? "null" : e.toString();
    }

    private static String param(Backend.Received in, String name) {
        if ("GET".equals(in.method)) {
            return in.query(name);
        }
        JsonElement e = in.json().get(name);
        return e == null || e.isJsonNull() ? null : text(e);
    }

    private static int intParam(Backend.Received in, String name, int otherwise) {
        try {
            return Integer.parseInt(param(in, name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The logged-in patient's passportId, also on open endpoints when a live token comes along; else null. */
    private static String passportId(Backend.Received in, Store s) {
        JsonObject p = in.patient != null ? in.patient : s.patientByToken(in.header("token"));
        return p == null ? null : p.getAsJsonObject("account").get("passportId").getAsString();
    }

    private static int status(JsonObject o) {
        return o.get("live_status").getAsInt();
    }

    private static String statusText(int status, boolean meeting) {
        switch (status) {
            case 50: return meeting ? "待开始" : "预告";
            case 51: return meeting ? "进行中" : "直播中";
            case 60: return "已结束";
            case 61: return "回放";
            case 70: return "已取消";
            default: return "";
        }
    }

    private static LocalDateTime time(JsonObject o, String name) {
        return LocalDateTime.parse(o.get(name).getAsString(), TIME);
    }

    /** Seconds until the live starts, 0 once due. */
    private static long remaining(JsonObject live) {
        return Math.max(0, Duration.between(LocalDateTime.now(), time(live, "started_at")).getSeconds());
    }

    private static JsonObject live(Store s, String id) {
        return id == null ? null : s.find("lives", "id", id);
    }

    private static JsonObject subscription(Store s, String passportId, String liveId) {
        for (JsonElement e : s.array("liveSubscriptions")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("passportId").getAsString().equals(passportId) && o.get("live_id").getAsString().equals(liveId)) {
                return o;
            }
        }
        return null;
    }

    /** One live as the lists show it. */
    private static JsonObject item(Store s, JsonObject live, String passportId) {
        JsonObject o = new JsonObject();
        for (String name : new String[]{"id", "title", "cover_image", "live_client", "live_status", "started_at"}) {
            o.add(name, live.get(name));
        }
        o.addProperty("live_status_text", statusText(status(live), false));
        int viewers = live.get("viewer_count").getAsInt();
        o.addProperty("viewer_count", viewers > 0 ? viewers + "人观看" : "");
        o.addProperty("remaind_time", status(live) == 50 ? remaining(live) : 0);
        o.addProperty("is_subscribes", passportId != null && subscription(s, passportId, live.get("id").getAsString()) != null ? 1 : 0);
        return o;
    }

    /** The lecture hall: its title, the upcoming lives and the categories. */
    static MockResponse hall(Backend.Received in, Store s) {
        JsonObject hall = s.object("liveHall");
        if (!hall.get("page_name").getAsString().equals(in.query("page_name"))) {
            return fail(404, "页面不存在");
        }
        String passportId = passportId(in, s);
        JsonArray previews = new JsonArray();
        for (JsonElement e : s.array("lives")) {
            if (status(e.getAsJsonObject()) == 50) {
                previews.add(item(s, e.getAsJsonObject(), passportId));
            }
        }
        JsonArray categories = new JsonArray();
        for (JsonElement id : hall.getAsJsonArray("categoryIds")) {
            JsonObject c = s.find("liveCategories", "id", id.getAsString());
            if (c != null) {
                categories.add(c.deepCopy());
            }
        }
        JsonObject play = new JsonObject();
        play.add("title", hall.get("playTitle"));
        play.add("content", previews);
        JsonObject category = new JsonObject();
        category.add("content", categories);
        JsonObject components = new JsonObject();
        components.add("play", play);
        components.add("live_category", category);
        JsonObject data = new JsonObject();
        data.add("title", hall.get("title"));
        data.add("page_components", components);
        return ok(data);
    }

    /** A page of lives; visitor_list_type 2 the upcoming ones, 4 those of a category (cancelled ones left out). */
    static MockResponse list(Backend.Received in, Store s) {
        int type = intParam(in, "visitor_list_type", 4);
        String category = in.query("category_id");
        String passportId = passportId(in, s);
        JsonArray all = new JsonArray();
        for (JsonElement e : s.array("lives")) {
            JsonObject live = e.getAsJsonObject();
            boolean listed = type == 2 ? status(live) == 50 : status(live) != 70 && (category == null || live.get("category_id").getAsString().equals(category));
            if (listed) {
                all.add(item(s, live, passportId));
            }
        }
        return ok(page(all, Math.max(1, intParam(in, "page", 1))));
    }

    private static JsonObject page(JsonArray all, int page) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) {
            list.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", all.size());
        data.addProperty("pages", (all.size() + PAGE - 1) / PAGE);
        return data;
    }

    /** The room's basics. */
    static MockResponse basics(Backend.Received in, Store s) {
        JsonObject live = live(s, in.var("id"));
        if (live == null) {
            return fail(404, "直播不存在");
        }
        JsonObject o = new JsonObject();
        for (String name : new String[]{"id", "title", "started_at", "introduction", "anchor_introduction", "bg_image", "live_status"}) {
            o.add(name, live.get(name));
        }
        o.add("anchor", live.get("anchor").deepCopy());
        JsonObject style = new JsonObject();
        style.add("page_skin", live.get("page_skin"));
        o.add("style_config", style);
        o.addProperty("live_status_text", statusText(status(live), false));
        o.addProperty("remaind_time", status(live) == 50 ? remaining(live) : 0);
        return ok(o);
    }

    /** The room's changing state: status, time to start or time on air, viewers. */
    static MockResponse other(Backend.Received in, Store s) {
        JsonObject live = live(s, in.var("id"));
        if (live == null) {
            return fail(404, "直播不存在");
        }
        long onAir = status(live) == 51 ? Math.max(0, Duration.between(time(live, "started_at"), LocalDateTime.now()).getSeconds()) : 0;
        JsonObject o = new JsonObject();
        o.add("id", live.get("id"));
        o.add("live_id", live.get("id"));
        o.add("live_status", live.get("live_status"));
        o.addProperty("live_status_text", statusText(status(live), false));
        o.addProperty("remaind_time", status(live) == 50 ? remaining(live) : 0);
        o.addProperty("diff_time", String.valueOf(onAir));
        o.addProperty("minutes", onAir / 60);
        o.addProperty("viewer_count", live.get("viewer_count").getAsInt() + "人观看");
        o.addProperty("duration_time", String.format("%02d:%02d:%02d", onAir / 3600, onAir / 60 % 60, onAir % 60));
        return ok(o);
    }

    static MockResponse subscribeSwitch(Backend.Received in, Store s) {
        JsonObject live = live(s, param(in, "live_id"));
        if (live == null) {
            return fail(404, "直播不存在");
        }
        JsonObject o = new JsonObject();
        o.add("subscribe_bind_switch", live.get("subscribe_bind_switch"));
        return ok(o);
    }

    /** The live's stream at the live service (third_resource_type 1). */
    static MockResponse streamDetail(Backend.Received in, Store s) {
        JsonObject live = live(s, in.query("live_id"));
        if (live == null || !"1".equals(in.query("third_resource_type"))) {
            return fail(404, "直播流不存在");
        }
        return ok(live.get("third").deepCopy());
    }

    /** How many watch now (sent by the player). */
    static MockResponse viewers(Backend.Received in, Store s) {
        JsonObject live = live(s, param(in, "room_id"));
        if (live == null) {
            return fail(404, "直播不存在");
        }
        live.addProperty("online", intParam(in, "viewers", 0));
        return ok(JsonNull.INSTANCE);
    }

    /** The patient agreed to the watch notice of a live; a first watcher counts as a viewer. */
    static MockResponse watchRecord(Backend.Received in, Store s) {
        JsonObject live = live(s, param(in, "live_id"));
        if (live == null) {
            return fail(404, "直播不存在");
        }
        String passportId = passportId(in, s);
        String id = live.get("id").getAsString();
        boolean seen = false;
        for (JsonElement e : s.array("liveWatchRecords")) {
            seen |= e.getAsJsonObject().get("passportId").getAsString().equals(passportId) && e.getAsJsonObject().get("live_id").getAsString().equals(id);
        }
        JsonObject record = new JsonObject();
        record.addProperty("passportId", passportId);
        record.addProperty("live_id", id);
        record.addProperty("created_at", LocalDateTime.now().format(TIME));
        s.array("liveWatchRecords").add(record);
        if (!seen) {
            live.addProperty("viewer_count", live.get("viewer_count").getAsInt() + 1);
        }
        return ok(JsonNull.INSTANCE);
    }

    /** A 21×21 mini-program code for page_path and content, drawn from their MD5, as a PNG data URL. */
    static MockResponse qrCode(Backend.Received in, Store s) throws Exception {
        String path = param(in, "page_path");
        String content = param(in, "content");
        if (path == null || content == null) {
            return fail(10000, "参数错误");
        }
        byte[] bits = java.security.MessageDigest.getInstance("SHA-512").digest((path + "?" + content + "&" + param(in, "mina_type")).getBytes(StandardCharsets.UTF_8));
        int n = 21, cell = 8;
        BufferedImage image = new BufferedImage(n * cell, n * cell, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                int i = y * n + x;
                boolean finder = (x < 7 || x >= n - 7) && y < 7 || x < 7 && y >= n - 7;
                boolean dark = finder ? Math.max(Math.abs(x % (n - 7) - 3), Math.abs(y % (n - 7) - 3)) != 2
                        : (bits[(i / 8) % bits.length] >> (i % 8) & 1) == 1;
                for (int dy = 0; dy < cell; dy++) {
                    for (int dx = 0; dx < cell; dx++) {
                        image.setRGB(x * cell + dx, y * cell + dy, (dark ? Color.BLACK : Color.WHITE).getRGB());
                    }
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        JsonObject o = new JsonObject();
        o.addProperty("image", "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()));
        return ok(o);
    }

    /** Booking a live that has not started; booking twice keeps one. */
    static MockResponse subscribe(Backend.Received in, Store s) {
        JsonObject live = live(s, param(in, "live_id"));
        if (live == null) {
            return fail(404, "直播不存在");
        }
        if (status(live) != 50) {
            return fail(10002, "直播已开始或已结束，无需预约");
        }
        String passportId = passportId(in, s);
        String id = live.get("id").getAsString();
        if (subscription(s, passportId, id) == null) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s.array("liveSubscriptions").size() + 1);
            o.addProperty("live_id", live.get("id").getAsInt());
            o.addProperty("passportId", passportId);
            o.addProperty("created_at", LocalDateTime.now().format(TIME));
            s.array("liveSubscriptions").add(o);
        }
        return ok(JsonNull.INSTANCE);
    }

    /** The patient's booking of a live, or null data. */
    static MockResponse mySubscribe(Backend.Received in, Store s) {
        JsonObject o = subscription(s, passportId(in, s), in.query("live_id"));
        if (o == null) {
            return ok(JsonNull.INSTANCE);
        }
        JsonObject data = o.deepCopy();
        data.remove("passportId");
        return ok(data);
    }

    private static boolean bound(Store s, String doctorId, String patientId) {
        for (JsonElement e : s.array("doctorBindings")) {
            if (e.getAsJsonObject().get("doctorId").getAsString().equals(doctorId) && e.getAsJsonObject().get("patientId").getAsString().equals(patientId)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the patient follows the doctor (data). */
    static MockResponse isBinding(Backend.Received in, Store s) {
        String doctorId = param(in, "doctorId");
        if (doctorId == null) {
            return fail(10000, "参数错误");
        }
        return ok(new JsonPrimitive(bound(s, doctorId, passportId(in, s))));
    }

    /** The patient follows the doctor. */
    static MockResponse bind(Backend.Received in, Store s) {
        String doctorId = param(in, "doctorId");
        if (doctorId == null) {
            return fail(10000, "参数错误");
        }
        if (!bound(s, doctorId, passportId(in, s))) {
            JsonObject o = new JsonObject();
            o.addProperty("doctorId", doctorId);
            o.addProperty("patientId", passportId(in, s));
            s.array("doctorBindings").add(o);
        }
        return ok(new JsonPrimitive(true));
    }

    /** A meeting the patient takes part in, or null. */
    private static JsonObject meeting(Store s, String id, String passportId) {
        JsonObject m = id == null ? null : s.find("meetings", "id", id);
        return m != null && m.getAsJsonArray("passportIds").contains(new JsonPrimitive(Integer.parseInt(passportId))) ? m : null;
    }

    static MockResponse meeting(Backend.Received in, Store s) {
        JsonObject m = meeting(s, in.var("id"), passportId(in, s));
        if (m == null) {
            return fail(404, "会议不存在");
        }
        JsonObject o = new JsonObject();
        LocalDateTime start = time(m, "start_time");
        LocalDateTime end = time(m, "end_time");
        o.add("title", m.get("title"));
        o.addProperty("started_date", start.toLocalDate().toString());
        o.addProperty("started_at", start.toLocalTime().toString());
        o.addProperty("ended_date", end.toLocalDate().toString());
        o.addProperty("ended_at", end.toLocalTime().toString());
        o.addProperty("diff_time", Duration.between(start, end).toMinutes());
        o.add("live_status", m.get("live_status"));
        o.addProperty("live_status_text", statusText(status(m), true));
        o.add("cancel_reason", m.get("cancel_reason"));
        for (String name : new String[]{"file_data", "meeting_doctor_data", "meeting_patient_data", "patient_data"}) {
            o.add(name, m.get(name).deepCopy());
        }
        return ok(o);
    }

    /** Who takes part in the meeting. */
    static MockResponse members(Backend.Received in, Store s) {
        JsonObject m = meeting(s, in.query("live_id"), passportId(in, s));
        if (m == null) {
            return fail(404, "会议不存在");
        }
        JsonObject data = new JsonObject();
        data.add("list", m.get("members").deepCopy());
        return ok(data);
    }

    /** The meeting's documents (docs.example/meeting/...), from docFiles; a Range "bytes=from-[to]" gets its part (206), as file hosts do. */
    static MockResponse document(Backend.Received in, Store s) {
        JsonElement text = s.object("docFiles").get("meeting/" + in.var("file"));
        if (text == null) {
            return new MockResponse().setResponseCode(404);
        }
        byte[] file = text.getAsString().getBytes(StandardCharsets.UTF_8);
        MockResponse r = new MockResponse().setHeader("Content-Type", "text/plain;charset=UTF-8").setHeader("Accept-Ranges", "bytes");
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(in.header("Range")));
        if (!range.matches()) {
            return r.setBody(new Buffer().write(file));
        }
        int from = Integer.parseInt(range.group(1));
        int to = range.group(2).isEmpty() ? file.length - 1 : Math.min(Integer.parseInt(range.group(2)), file.length - 1);
        if (from > to) {
            return new MockResponse().setResponseCode(416).setHeader("Content-Range", "bytes */" + file.length);
        }
        return r.setResponseCode(206).setHeader("Content-Range", "bytes " + from + "-" + to + "/" + file.length)
                .setBody(new Buffer().write(file, from, to - from + 1));
    }

    private static JsonObject videoCall(Store s, String id, String passportId) {
        JsonObject c = id == null ? null : s.find("videoCalls", "id", id);
        return c != null && c.get("passportId").getAsString().equals(passportId) ? c : null;
    }

    /** Tencent IM user id of a patient. */
    private static String imUser(Store s, String passportId) {
        return s.object("txIm").get("userPrefix").getAsString() + passportId;
    }

    /**
     * Live_id of a meeting starts it (to start or on air); live_id 0 and third_resource_id start a video
     * consultation of the patient (the call's data) or, called again, mark it answered.
     */
    static MockResponse stream(Backend.Received in, Store s) {
        String passportId = passportId(in, s);
        int liveId = intParam(in, "live_id", 0);
        if (liveId != 0) {
            JsonObject m = meeting(s, String.valueOf(liveId), passportId);
            if (m == null) {
                return fail(404, "会议不存在");
            }
            if (status(m) != 50 && status(m) != 51) {
                return fail(10003, "会议" + statusText(status(m), true));
            }
            m.addProperty("live_status", 51);
            return ok(JsonNull.INSTANCE);
        }
        JsonObject call = videoCall(s, param(in, "third_resource_id"), passportId);
        if (call == null) {
            return fail(404, "视频问诊不存在");
        }
        if ("refused".equals(call.get("status").getAsString())) {
            return fail(10004, "视频问诊已结束");
        }
        call.addProperty("status", "created".equals(call.get("status").getAsString()) ? "calling" : "answered");
        JsonObject info = new JsonObject();
        info.add("third_resource_id", call.get("id"));
        info.addProperty("third_user_id", imUser(s, passportId));
        info.add("third_to_user", call.get("doctor").deepCopy());
        JsonObject data = new JsonObject();
        data.add("live_third_info", info);
        return ok(data);
    }

    /** The meeting ends. */
    static MockResponse finish(Backend.Received in, Store s) {
        JsonObject m = meeting(s, param(in, "live_id"), passportId(in, s));
        if (m == null) {
            return fail(404, "会议不存在");
        }
        if (status(m) != 51) {
            return fail(10003, "会议未开始");
        }
        m.addProperty("live_status", 60);
        return ok(JsonNull.INSTANCE);
    }

    /** The patient refused the doctor's call (event_type 101); the consultation is refunded. */
    static MockResponse refuse(Backend.Received in, Store s) {
        JsonObject call = videoCall(s, param(in, "third_resource_id"), passportId(in, s));
        if (call == null || !"101".equals(param(in, "event_type"))) {
            return fail(404, "视频问诊不存在");
        }
        call.addProperty("status", "refused");
        return ok(JsonNull.INSTANCE);
    }

    /** The patient's Tencent IM user and its signature. */
    static MockResponse imSign(Backend.Received in, Store s) throws Exception {
        String user = imUser(s, passportId(in, s));
        JsonObject o = new JsonObject();
        o.addProperty("user_id", user);
        o.addProperty("sign", Crypto.hmacSha1Base64(s.object("txIm").get("secret").getAsString(), user));
        return ok(o);
    }

    private static JsonObject activity(Store s, String id) {
        return id == null ? null : s.find("lotteryActivities", "activity_id", id);
    }

    private static JsonObject award(Store s, String passportId, String activityId) {
        for (JsonElement e : s.array("lotteryAwards")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("passportId").getAsString().equals(passportId) && o.get("activity_id").getAsString().equals(activityId)) {
                return o;
            }
        }
        return null;
    }

    /** The activity as the room sees it: able_lottery 1 while the patient has not drawn and prizes are left. */
    private static JsonObject activityBean(Store s, JsonObject a, String passportId) {
        JsonObject o = new JsonObject();
        o.add("activity_id", a.get("activity_id"));
        o.add("is_need_bind", a.get("is_need_bind"));
        o.add("config_data", a.get("config_data").deepCopy());
        boolean able = a.get("stock").getAsInt() > 0 && award(s, passportId, a.get("activity_id").getAsString()) == null;
        o.addProperty("able_lottery", able ? 1 : 0);
        return o;
    }

    /** The lottery running in a live room. */
    static MockResponse activityUnder(Backend.Received in, Store s) {
        for (JsonElement e : s.array("lotteryActivities")) {
            if (e.getAsJsonObject().get("live_id").getAsString().equals(in.var("id"))) {
                return ok(activityBean(s, e.getAsJsonObject(), passportId(in, s)));
            }
        }
        return ok(JsonNull.INSTANCE);
    }

    static MockResponse lotteryCheck(Backend.Received in, Store s) {
        JsonObject a = activity(s, in.query("activity_id"));
        return a == null ? fail(404, "活动不存在") : ok(activityBean(s, a, passportId(in, s)));
    }

    /** One draw per patient: 213005 drawn before, 213007 no prize left; a won coupon is valid from now. */
    static MockResponse lottery(Backend.Received in, Store s) {
        JsonObject a = activity(s, param(in, "activity_id"));
        String passportId = passportId(in, s);
        if (a == null || !a.get("live_id").getAsString().equals(param(in, "live_id"))) {
            return fail(404, "活动不存在");
        }
        if (award(s, passportId, a.get("activity_id").getAsString()) != null) {
            return fail(213005, "您已领取过奖励");
        }
        if (a.get("stock").getAsInt() <= 0) {
            return fail(213007, "奖品已抢光");
        }
        a.addProperty("stock", a.get("stock").getAsInt() - 1);
        JsonObject prize = a.getAsJsonObject("award").deepCopy();
        JsonObject coupon = prize.getAsJsonObject("coupon_data");
        LocalDateTime now = LocalDateTime.now();
        coupon.addProperty("coupon_effective_start_time", now.format(TIME));
        coupon.addProperty("coupon_effective_end_time", now.plusDays(coupon.get("coupon_effective_days").getAsInt()).format(TIME));
        JsonObject won = prize.deepCopy();
        won.add("activity_id", a.get("activity_id"));
        won.addProperty("passportId", passportId);
        s.array("lotteryAwards").add(won);
        JsonObject data = prize.deepCopy();
        data.addProperty("id", s.array("lotteryAwards").size());
        data.add("title", a.get("title"));
        data.add("config_data", a.get("config_data").deepCopy());
        return ok(data);
    }

    /** The patient's prizes, newest first. */
    static MockResponse awards(Backend.Received in, Store s) {
        String passportId = passportId(in, s);
        JsonArray mine = new JsonArray();
        for (JsonElement e : s.array("lotteryAwards")) {
            if (e.getAsJsonObject().get("passportId").getAsString().equals(passportId)) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.remove("passportId");
                mine.add(o);
            }
        }
        JsonArray newest = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            newest.add(mine.get(i));
        }
        return ok(page(newest, Math.max(1, intParam(in, "page", 1))));
    }
}
