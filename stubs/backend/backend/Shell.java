package backend;

import static backend.Backend.fail;
import static backend.Backend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import okhttp3.mockwebserver.MockResponse;

/**
 * The main shell's services: the home pop-ups (homePopups of a patient, popupLogs of those seen), the
 * agreement documents (agreementDocuments with their current version, agreements: passportId → documentNo → version
 * agreed), the FAQ, the promotion ball (promoteResources by location), the analytics collectors
 * (kept in statEvents) and the gateway root.
 */
final class Shell {
    private Shell() {
    }

    static void register(Backend b) {
        b.api("GET", "/vbp-patient/patient/homePage/getHomepagePatientPopup", Backend.OPEN, Shell::popups);
        b.api("GET", "/vbp-patient/patient/homePage/addPatientPopupLog", Backend.LOGIN, Shell::popupLog);
        b.api("GET", "/vbp-patient/document/preserveAgreement", Backend.LOGIN, Shell::agree);
        b.api("GET", "/vbp-patient/patient/faq/get", Backend.OPEN, Shell::faq);
        b.api("GET", "/apivbp/api/patient/promotion/getPromoteResource", Backend.OPEN, Shell::promote);
        b.api("POST", "/", Backend.OPEN, Shell::root);
        b.on("POST", "stat.clinicapp.example", "/nut/statPost", Shell::event);
        b.api("POST", "/cobra-collector/nut/statPost", Backend.OPEN, Shell::event);
        b.on("POST", "stat.medhost.example", "/nut/stat", Shell::event);
        b.api("POST", "/cobra-collector/nut/stat", Backend.OPEN, Shell::event);
    }

    /** The logged-in patient's passportId from the token header, or null (the endpoint is open to visitors). */
    private static String passportId(Backend.Received in, Store store) {
        JsonObject patient = in.patient != null ? in.patient : store.patientByToken(in.header("token"));
        return patient == null ? null : patient.getAsJsonObject("account").get("passportId").getAsString();
    }

    private static JsonArray documentNos(String list) {
        return list == null ? new JsonArray() : JsonParser.parseString(list).getAsJsonArray();
    }

    /** What the patient has not yet seen or agreed to; a visitor gets no pop-up. */
    static MockResponse popups(Backend.Received in, Store store) {
        String passportId = passportId(in, store);
        JsonObject data = new JsonObject();
        boolean agreement = false;
        JsonObject agreed = passportId == null ? null : store.object("agreements").getAsJsonObject(passportId);
        for (JsonElement no : documentNos(in.query("documentNoList"))) {
            JsonObject doc = store.find("agreementDocuments", "documentNo", no.getAsString());
            agreement |= passportId != null && doc != null && (agreed == null || !agreed.has(no.getAsString())
                    || agreed.get(no.getAsString()).getAsInt() < doc.get("version").getAsInt());
        }
        data.addProperty("agreementPopupSign", agreement);
        data.addProperty("remindPopupSign", false);
        data.addProperty("imPopupSign", false);
        data.addProperty("activityPopupSign", false);
        for (JsonElement element : passportId == null ? new JsonArray() : store.array("homePopups")) {
            JsonObject p = element.getAsJsonObject();
            if (!passportId.equals(p.get("passportId").getAsString())) {
                continue;
            }
            String type = p.get("type").getAsString();
            if ("remind".equals(type) && !data.get("remindPopupSign").getAsBoolean()) {
                data.addProperty("remindPopupSign", true);
                data.add("remindContent", p.get("content"));
                JsonObject vo = new JsonObject();
                vo.add("orderId", p.get("orderId"));
                vo.add("periodsIndex", p.get("periodsIndex"));
                vo.add("regularNo", p.get("regularNo"));
                data.add("homePagePopupRemindVO", vo);
            } else if ("im".equals(type) && "true".equals(in.query("imCheck")) && !p.get("read").getAsBoolean()) {
                data.addProperty("imPopupSign", true);
                data.add("content", p.get("content"));
            } else if ("activity".equals(type) && !data.get("activityPopupSign").getAsBoolean() && !seen(store, passportId, p)) {
                data.addProperty("activityPopupSign", true);
                data.add("patientPopupId", p.get("patientPopupId"));
                for (String field : new String[]{"activityPopupImage", "activityJumpType", "activityJumpUrl", "homePagePopupAnswerVO"}) {
                    if (p.has(field)) {
                        data.add(field, p.get(field));
                    }
                }
            }
        }
        return ok(data);
    }

    private static boolean seen(Store store, String passportId, JsonObject popup) {
        for (JsonElement log : store.array("popupLogs")) {
            if (log.getAsJsonObject().get("passportId").getAsString().equals(passportId)
                    && log.getAsJsonObject().get("patientPopupId").equals(popup.get("patientPopupId"))) {
                return true;
            }
        }
        return false;
    }

    /** The patient has seen this pop-up; it is not offered again. */
    static MockResponse popupLog(Backend.Received in, Store store) {
        String id = in.query("patientPopupId");
        JsonObject popup = store.find("homePopups", "patientPopupId", id == null ? "" : id);
        if (popup == null) {
            return fail(404, "弹窗不存在");
        }
        JsonObject log = new JsonObject();
        log.addProperty("passportId", passportId(in, store));
        log.add("patientPopupId", popup.get("patientPopupId"));
        log.addProperty("time", System.currentTimeMillis());
        store.array("popupLogs").add(log);
        return ok(new JsonPrimitive("success"));
    }

    /** The patient agrees to the current version of each listed document; data false if one is unknown. */
    static MockResponse agree(Backend.Received in, Store store) {
        String passportId = passportId(in, store);
        JsonObject agreements = store.object("agreements");
        if (!agreements.has(passportId)) {
            agreements.add(passportId, new JsonObject());
        }
        JsonArray nos = documentNos(in.query("documentNoList"));
        boolean all = nos.size() > 0;
        for (JsonElement no : nos) {
            JsonObject doc = store.find("agreementDocuments", "documentNo", no.getAsString());
            if (doc == null) {
                all = false;
            } else {
                agreements.getAsJsonObject(passportId).add(no.getAsString(), doc.get("version"));
            }
        }
        return ok(new JsonPrimitive(all));
    }

    /** A FAQ entry. */
    static MockResponse faq(Backend.Received in, Store store) {
        JsonObject faq = store.find("faqs", "id", in.query("faqId") == null ? "" : in.query("faqId"));
        if (faq == null) {
            return fail(404, "问题不存在");
        }
        JsonObject data = new JsonObject();
        data.add("title", faq.get("title"));
        data.add("content", faq.get("content"));
        return ok(data);
    }

    /** The floating promotion of a page location (1 home, 2 RN pages, 3 mine), if one is on. */
    static MockResponse promote(Backend.Received in, Store store) {
        JsonObject data = new JsonObject();
        data.addProperty("showFloatIcon", false);
        for (JsonElement element : store.array("promoteResources")) {
            JsonObject r = element.getAsJsonObject();
            if (r.get("location").getAsString().equals(in.query("location")) && r.get("enabled").getAsBoolean()) {
                data.addProperty("showFloatIcon", true);
                data.add("floatIcon", r.get("floatIcon"));
                data.add("iconUrl", r.get("iconUrl"));
            }
        }
        return ok(data);
    }

    /** An analytics event (appId 8 the app, 7 the live module) with its log JSON. */
    static MockResponse event(Backend.Received in, Store store) {
        JsonObject body = in.json();
        if (!body.has("appId") || !body.has("secretKey") || !body.has("log")) {
            return fail(400, "appId, secretKey and log are required");
        }
        JsonObject event = new JsonObject();
        event.add("appId", body.get("appId"));
        event.add("terminal", body.get("terminal"));
        event.addProperty("host", in.host);
        event.add("log", JsonParser.parseString(body.get("log").getAsString()));
        store.array("statEvents").add(event);
        return ok(null);
    }

    /** The gateway root answers who is calling and when. */
    static MockResponse root(Backend.Received in, Store store) {
        JsonObject data = new JsonObject();
        data.addProperty("passportId", passportId(in, store));
        data.addProperty("serverTime", System.currentTimeMillis());
        return ok(data);
    }
}
