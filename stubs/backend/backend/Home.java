package backend;

import static backend.Backend.fail;
import static backend.Backend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/**
 * The home tab's services (stubs/data/home.json, member "home"): home page data, commodity groups and their items,
 * live tabs, to-do list, repurchase and the doctors who can prescribe it, health articles and thumbs-up, the daily
 * quiz with its red envelopes (its rules document is served with the others by Mine). Repurchases refer to the shop's catalogue (cart.json), whose
 * order confirmation (Cart) they go on to. The patient's doctors are the list Mine's my-doctors page shows and
 * changes (myDoctors, less hiddenDoctors); home.doctors holds their card details. A visitor (no token) gets the home
 * page, to-do list and counts without the patient's own data.
 */
final class Home {
    private static final long DAY = 86_400_000L;

    private Home() {
    }

    static void register(Backend b) {
        b.api("GET", "/vbp-patient/patient/homePage/getHomePageData", Backend.VISITOR, Home::homePage);
        b.api("GET", "/vbp-patient/patient/homePage2/getHomePageCommodityGroupList", Backend.OPEN,
                (in, s) -> ok(home(s).get("commodityGroups")));
        b.api("GET", "/vbp-patient/commodity/search/searchV2", Backend.OPEN, Home::search);
        b.api("GET", "/media-county/api/cms/index-out", Backend.OPEN, Home::liveTabs);
        b.api("GET", "/media-county/api/live/live-home-out-list", Backend.OPEN, Home::liveList);
        b.api("GET", "/vbp-patient/patient/agencyMatter/getAgencyMatterStatisticsList", Backend.VISITOR, Home::agencyMatters);
        b.api("POST", "/passport/personal/getUserAction", Backend.LOGIN, (in, s) -> ok(me(in, s).get("userAction")));
        b.api("POST", "/vbp-patient/patient/homePage/queryRepurchaseListNew", Backend.LOGIN, (in, s) -> repurchases(in, s, 3));
        b.api("POST", "/vbp-patient/patient/homePage/queryRepurchaseList", Backend.LOGIN, (in, s) -> repurchases(in, s, Integer.MAX_VALUE));
        b.api("GET", "/ihospital-patient/ipatient/face/queryPatientPendingCount", Backend.VISITOR, Home::pendingCount);
        b.api("GET", "/ihospital-patient/ipatient/myDoctor/cmsDoctorList", Backend.LOGIN, Home::doctorsForCommodity);
        b.api("GET", "/ihospital-patient/ipatient/myDoctor/notifyOpenCharge", Backend.LOGIN, Home::notifyOpenCharge);
        b.api("GET", "/vbp-patient/patient/jumpUrl", Backend.LOGIN, Home::jumpUrl);
        b.api("GET", "/vbp-patient/patient/healthNumberActicle/thumbsUp", Backend.LOGIN, Home::thumbsUp);
        b.api("GET", "/vbp-patient/patient/healthNumberActicle/articleDetail", Backend.LOGIN, Home::articleDetail);
        b.api("GET", "/apivbp/api/patient/answerActivities/answerResultFilled", Backend.LOGIN, Home::answer);
        b.api("GET", "/apivbp/api/patient/answerActivities/claimedRedEnvelope", Backend.LOGIN, (in, s) -> claim(in, s, in.query("subjectId")));
        b.api("GET", "/apivbp/api/patient/answerActivities/claimedAllRedEnvelope", Backend.LOGIN, (in, s) -> claim(in, s, null));
        b.api("GET", "/apivbp/api/patient/answerActivities/getAnswerRecommendDoctor", Backend.LOGIN, Home::recommendDoctor);
        b.api("GET", "/vbp-patient/patient/answerActivities/getAnswerActivityDetails", Backend.LOGIN, Home::quizDetails);
        b.api("GET", "/apivbp/api/patient/answerActivities/getAnswerDetailsList", Backend.LOGIN, Home::quizList);
    }

    /** A business refusal of the /apivbp services, which answer with status and message (no code). */
    static MockResponse refuse(String status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.addProperty("message", message);
        body.add("data", JsonNull.INSTANCE);
        return Backend.json(200, body);
    }

    static JsonObject home(Store s) {
        return s.object("home");
    }

    /** The logged-in patient's home data. */
    static JsonObject me(Backend.Received in, Store s) {
        return home(s).getAsJsonObject("patients").getAsJsonObject(in.patient.getAsJsonObject("account").get("passportId").getAsString());
    }

    static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value != null && e.getAsJsonObject().has(key) && value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static JsonObject doctor(Store s, String id) {
        return find(home(s).getAsJsonArray("doctors"), "doctorId", id);
    }

    /** The patient's doctors in their order, the hidden ones left out. */
    static List<JsonObject> shownDoctors(Backend.Received in, Store s) {
        JsonObject hidden = s.object("hiddenDoctors");
        String id = passport(in).getAsString();
        List<JsonObject> shown = new ArrayList<>();
        for (JsonElement e : s.object("myDoctors").getAsJsonArray(id)) {
            if (!hidden.has(id) || !hidden.getAsJsonArray(id).contains(e)) {
                shown.add(doctor(s, e.getAsString()));
            }
        }
        return shown;
    }

    /** A commodity of the shop's catalogue (stubs/data/cart.json), which repurchases and order confirmations use. */
    static JsonObject commodity(Store s, String id) {
        return s.find("cartCommodities", "commodityId", id);
    }

    /**
     * The patient's shown doctors (lastOrderTime: of the newest repurchase with the doctor, else 0), articles,
     * banners, open consultations and today's question; a visitor gets the articles, banners and question alone.
     */
    static MockResponse homePage(Backend.Received in, Store s) {
        JsonObject me = in.patient == null ? null : me(in, s);
        JsonObject data = new JsonObject();
        data.addProperty("heartToward", me != null && me.get("heartToward").getAsBoolean());
        data.addProperty("chargeOrderCount", String.valueOf(me == null ? 0 : countStatus(me, "consultations")));
        JsonArray doctors = new JsonArray();
        for (JsonObject d : me == null ? new ArrayList<JsonObject>() : shownDoctors(in, s)) {
            JsonObject card = d.deepCopy();
            card.remove("commodities");
            long last = 0;
            for (JsonElement r : me.getAsJsonArray("repurchases")) {
                if (str(r.getAsJsonObject(), "doctorId").equals(str(d, "doctorId"))) {
                    last = Math.max(last, r.getAsJsonObject().get("orderTime").getAsLong());
                }
            }
            card.addProperty("lastOrderTime", last);
            card.addProperty("notifyOpenCharge", me.getAsJsonArray("openChargeAsked").contains(d.get("doctorId")));
            doctors.add(card);
        }
        data.add("doctorList", doctors);
        JsonArray articles = new JsonArray();
        for (JsonElement e : home(s).getAsJsonArray("articles")) {
            articles.add(article(in, s, e.getAsJsonObject()));
        }
        data.add("healthNumberArticleDTOS", articles);
        data.add("advertisementBannerList", home(s).get("banners"));
        JsonObject today = null;
        for (JsonElement e : subjects(s)) {
            if (e.getAsJsonObject().get("daysAgo").getAsInt() == 0) {
                today = subjectView(s, me, e.getAsJsonObject());
            }
        }
        data.add("homePageEverydayAnswerVO", today);
        return ok(data);
    }

    static int countStatus(JsonObject me, String list) {
        int n = 0;
        for (JsonElement e : me.getAsJsonArray(list)) {
            n += "unused".equals(e.getAsJsonObject().get("status").getAsString()) ? 1 : 0;
        }
        return n;
    }

    /** An article as the home carousel and the detail page read it; thumbsUp is 1 once this patient liked it. */
    static JsonObject article(Backend.Received in, Store s, JsonObject a) {
        JsonObject view = a.deepCopy();
        view.remove("thumbsUpBy");
        view.remove("doctorId");
        view.addProperty("thumbsUp", in.patient != null && a.getAsJsonArray("thumbsUpBy").contains(passport(in)) ? 1 : 0);
        JsonObject d = doctor(s, a.get("doctorId").getAsString());
        JsonObject info = new JsonObject();
        info.add("passportId", d.get("passportId"));
        info.add("avatar", d.get("avatar"));
        info.add("name", d.get("name"));
        info.add("titleName", d.getAsJsonObject("jobTitle").get("desc"));
        info.add("hospitalName", d.getAsJsonObject("hospital").get("name"));
        info.add("departmentName", d.getAsJsonObject("department").get("name"));
        info.add("description", d.get("description"));
        info.addProperty("cancellation", d.has("cancellation") && d.get("cancellation").getAsBoolean());
        view.add("healthNumberDoctorInfo", info);
        return view;
    }

    static JsonPrimitive passport(Backend.Received in) {
        return new JsonPrimitive(in.patient.getAsJsonObject("account").get("passportId").getAsString());
    }

    static int intQuery(Backend.Received in, String name, int otherwise) {
        return in.query(name) == null || in.query(name).isEmpty() ? otherwise : Integer.parseInt(in.query(name));
    }

    static JsonArray page(JsonArray all, int index, int size) {
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i >= 0 && i < all.size() && i < index * size; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** A commodity group's items, paged; nextPage while items remain after this page. */
    static MockResponse search(Backend.Received in, Store s) {
        JsonArray items = new JsonArray();
        for (JsonElement e : home(s).getAsJsonArray("commodities")) {
            JsonObject c = e.getAsJsonObject();
            if (c.getAsJsonArray("groups").contains(new JsonPrimitive(String.valueOf(in.query("groupId"))))) {
                JsonObject item = c.deepCopy();
                item.remove("groups");
                item.remove("spec");
                items.add(item);
            }
        }
        int index = intQuery(in, "pageIndex", 1);
        int size = intQuery(in, "pageSize", 10);
        JsonObject data = new JsonObject();
        data.add("dataList", page(items, index, size));
        data.addProperty("nextPage", index * size < items.size());
        data.addProperty("totalCount", items.size());
        data.addProperty("pageIndex", index);
        data.addProperty("pageSize", size);
        return ok(data);
    }

    /** The live categories of the home page. */
    static MockResponse liveTabs(Backend.Received in, Store s) {
        if (!"patient_home_app".equals(in.query("page_name"))) {
            return fail(404, "页面不存在");
        }
        JsonObject data = new JsonObject();
        data.add("live_category", home(s).get("liveCategories"));
        return ok(data);
    }

    /** The rooms of one live category. */
    static MockResponse liveList(Backend.Received in, Store s) {
        JsonArray list = new JsonArray();
        for (JsonElement e : home(s).getAsJsonArray("liveRooms")) {
            if (e.getAsJsonObject().get("categoryId").getAsString().equals(in.query("category_id"))) {
                list.add(e);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok(data);
    }

    /** One line per kind of open to-do, and their total; a visitor has none. */
    static MockResponse agencyMatters(Backend.Received in, Store s) {
        JsonArray list = new JsonArray();
        int total = 0;
        for (JsonElement e : in.patient == null ? new JsonArray() : me(in, s).getAsJsonArray("agencyMatters")) {
            JsonObject m = e.getAsJsonObject();
            int count = m.get("count").getAsInt();
            if (count > 0) {
                JsonObject line = new JsonObject();
                line.add("agencyMatterType", m.get("agencyMatterType"));
                line.addProperty("message", "您有" + count + "个" + m.get("label").getAsString() + "待完成");
                list.add(line);
                total += count;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalQuantity", total);
        data.add("agencyMatterStatisticsList", list);
        return ok(data);
    }

    /** What the patient bought before (the newest few, or all), newest first, with the commodity's details. */
    static MockResponse repurchases(Backend.Received in, Store s, int limit) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : me(in, s).getAsJsonArray("repurchases")) {
            rows.add(e.getAsJsonObject());
        }
        rows.sort(Comparator.comparingLong((JsonObject r) -> r.get("orderTime").getAsLong()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject r : rows.subList(0, Math.min(limit, rows.size()))) {
            JsonObject c = commodity(s, r.get("commodityId").getAsString());
            JsonObject item = r.deepCopy();
            item.remove("orderTime");
            item.add("commodityName", c.get("name"));
            item.add("commodityType", c.get("commodityType"));
            item.add("spec", c.get("spec"));
            item.add("price", c.get("price"));
            item.add("drugUrl", c.get("imageUrl"));
            JsonObject d = doctor(s, str(r, "doctorId"));
            item.add("doctorUrl", d == null ? JsonNull.INSTANCE : d.get("avatar"));
            list.add(item);
        }
        return ok(list);
    }

    /** Open consultations and prescriptions; a visitor has none. */
    static MockResponse pendingCount(Backend.Received in, Store s) {
        JsonObject data = new JsonObject();
        data.addProperty("chargesCount", in.patient == null ? 0 : countStatus(me(in, s), "consultations"));
        data.addProperty("prescriptionCount", in.patient == null ? 0 : countStatus(me(in, s), "prescriptions"));
        return ok(data);
    }

    /** The patient's shown doctors who can prescribe the drug (drugId) or packet (packetId), 10 a page. */
    static MockResponse doctorsForCommodity(Backend.Received in, Store s) {
        String id = in.query("drugId") != null ? in.query("drugId") : in.query("packetId");
        JsonArray all = new JsonArray();
        for (JsonObject d : shownDoctors(in, s)) {
            if (d.getAsJsonArray("commodities").contains(new JsonPrimitive(String.valueOf(id)))) {
                JsonObject vo = new JsonObject();
                vo.add("doctorId", d.get("doctorId"));
                vo.add("name", d.get("name"));
                vo.add("avatar", d.get("avatar"));
                vo.add("hospitalName", d.getAsJsonObject("hospital").get("name"));
                vo.addProperty("bzShow", false);
                all.add(vo);
            }
        }
        int index = intQuery(in, "pageIndex", 1);
        int size = intQuery(in, "pageSize", 10);
        JsonObject data = new JsonObject();
        data.add("myDoctorVOList", page(all, index, size));
        data.addProperty("hasNextPage", index * size < all.size());
        return ok(data);
    }

    /** Asks a doctor who does not take consultations yet to open them; the card then shows it was asked. */
    static MockResponse notifyOpenCharge(Backend.Received in, Store s) {
        for (JsonObject d : shownDoctors(in, s)) {
            if (str(d, "doctorId").equals(in.query("doctorId"))) {
                me(in, s).getAsJsonArray("openChargeAsked").add(d.get("doctorId"));
                return ok(null);
            }
        }
        return fail(400, "不是您的医生");
    }

    /** The 心心向荣 page of a patient in that programme, else empty. */
    static MockResponse jumpUrl(Backend.Received in, Store s) {
        boolean member = me(in, s).get("heartToward").getAsBoolean() && passport(in).getAsString().equals(in.query("passportId"));
        return ok(new JsonPrimitive(member ? "https://activity.clinicapp.example/xxxr/index.html?passportId=" + in.query("passportId") : ""));
    }

    static JsonObject articleById(Store s, String id) {
        return find(home(s).getAsJsonArray("articles"), "id", id);
    }

    /** Count more thumbs on the article; the patient counts as having liked it. */
    static MockResponse thumbsUp(Backend.Received in, Store s) {
        JsonObject a = articleById(s, in.query("healthNumberArticleId"));
        int count = intQuery(in, "count", 0);
        if (a == null || count < 0) {
            return fail(400, "参数错误");
        }
        a.addProperty("thumbs", a.get("thumbs").getAsInt() + count);
        if (count > 0 && !a.getAsJsonArray("thumbsUpBy").contains(passport(in))) {
            a.getAsJsonArray("thumbsUpBy").add(passport(in));
        }
        JsonObject data = new JsonObject();
        data.add("thumbs", a.get("thumbs"));
        data.addProperty("thumbsUp", a.getAsJsonArray("thumbsUpBy").contains(passport(in)) ? 1 : 0);
        return ok(data);
    }

    /** One article with its author. */
    static MockResponse articleDetail(Backend.Received in, Store s) {
        JsonObject a = articleById(s, in.query("healthNumberArticleId"));
        return a == null ? fail(404, "文章不存在") : ok(article(in, s, a));
    }

    static JsonArray subjects(Store s) {
        return home(s).getAsJsonObject("quiz").getAsJsonArray("subjects");
    }

    static JsonObject subject(Store s, String id) {
        return find(subjects(s), "platformActivitiesSubjectId", id);
    }

    /** A question as the home card, pop-up and quiz pages read it, with this patient's answer and everyone's rates. */
    static JsonObject subjectView(Store s, JsonObject me, JsonObject q) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"platformActivitiesSubjectId", "subjectTitle", "answerOption", "subjectCommentary", "subjectFrom"}) {
            v.add(k, q.get(k));
        }
        v.add("platformActivitiesId", home(s).getAsJsonObject("quiz").get("platformActivitiesId"));
        v.add("filledOption", me == null ? null : me.getAsJsonObject("answers").get(q.get("platformActivitiesSubjectId").getAsString()));
        int right = q.get("rightCount").getAsInt();
        int total = right + q.get("wrongCount").getAsInt();
        int correct = total == 0 ? 0 : Math.round(100f * right / total);
        v.addProperty("correctRate", correct);
        v.addProperty("errorRate", total == 0 ? 0 : 100 - correct);
        return v;
    }

    static boolean activityMatches(Backend.Received in, Store s) {
        return home(s).getAsJsonObject("quiz").get("platformActivitiesId").getAsString().equals(in.query("platformActivitiesId"));
    }

    /** One answer per question; a right one earns an unclaimed red envelope of the question's reward. */
    static MockResponse answer(Backend.Received in, Store s) {
        JsonObject q = subject(s, in.query("subjectId"));
        String option = in.query("filledOption");
        if (!activityMatches(in, s) || q == null || q.get("daysAgo").getAsInt() < 0 || !("true".equals(option) || "false".equals(option))) {
            return refuse("400", "题目不存在");
        }
        JsonObject me = me(in, s);
        String id = q.get("platformActivitiesSubjectId").getAsString();
        if (me.getAsJsonObject("answers").has(id)) {
            return refuse("10001", "您已经答过这道题了");
        }
        me.getAsJsonObject("answers").addProperty(id, option);
        boolean right = Boolean.parseBoolean(option) == q.get("answerOption").getAsBoolean();
        String counter = right ? "rightCount" : "wrongCount";
        q.addProperty(counter, q.get(counter).getAsInt() + 1);
        if (right) {
            JsonObject envelope = new JsonObject();
            envelope.addProperty("subjectId", id);
            envelope.add("amount", q.get("reward"));
            envelope.addProperty("claimed", false);
            me.getAsJsonArray("envelopes").add(envelope);
        }
        JsonObject data = new JsonObject();
        data.addProperty("filledResult", right);
        data.addProperty("platformActivitiesId", Long.parseLong(in.query("platformActivitiesId")));
        data.addProperty("subjectId", Long.parseLong(id));
        return ok(data);
    }

    /** One question's envelope, or all: claimed envelopes turn into coins once; nothing left gives 0. */
    static MockResponse claim(Backend.Received in, Store s, String subjectId) {
        if (!activityMatches(in, s)) {
            return refuse("400", "活动不存在");
        }
        JsonObject me = me(in, s);
        int amount = 0;
        for (JsonElement e : me.getAsJsonArray("envelopes")) {
            JsonObject envelope = e.getAsJsonObject();
            if (!envelope.get("claimed").getAsBoolean() && (subjectId == null || subjectId.equals(envelope.get("subjectId").getAsString()))) {
                envelope.addProperty("claimed", true);
                amount += envelope.get("amount").getAsInt();
            }
        }
        me.addProperty("coins", me.get("coins").getAsInt() + amount);
        JsonObject data = new JsonObject();
        data.addProperty("healthyCurrencyAmount", amount);
        return ok(data);
    }

    /** The first shown doctor with fast drug buying, where the coins can be spent; none gives no data. */
    static MockResponse recommendDoctor(Backend.Received in, Store s) {
        for (JsonObject d : shownDoctors(in, s)) {
            if (d.get("hasETP").getAsBoolean()) {
                JsonObject data = new JsonObject();
                data.add("doctorId", d.get("doctorId"));
                return ok(data);
            }
        }
        return ok(null);
    }

    /** The patient's coins and unclaimed envelopes. */
    static MockResponse quizDetails(Backend.Received in, Store s) {
        if (!activityMatches(in, s)) {
            return fail(400, "活动不存在");
        }
        JsonObject me = me(in, s);
        int open = 0;
        for (JsonElement e : me.getAsJsonArray("envelopes")) {
            open += e.getAsJsonObject().get("claimed").getAsBoolean() ? 0 : 1;
        }
        JsonObject data = new JsonObject();
        data.add("healthyCurrencyAmount", me.get("coins"));
        data.addProperty("notClaimedRedEnvelop", open);
        return ok(data);
    }

    /** The questions up to the asked day, oldest first, each dated daysAgo days before it. */
    static MockResponse quizList(Backend.Received in, Store s) {
        if (!activityMatches(in, s)) {
            return refuse("400", "活动不存在");
        }
        long day = Instant.ofEpochMilli(Long.parseLong(in.query("dateParam"))).atZone(ZoneId.systemDefault())
                .toLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : subjects(s)) {
            if (e.getAsJsonObject().get("daysAgo").getAsInt() >= 0) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparingInt((JsonObject q) -> q.get("daysAgo").getAsInt()).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject q : list) {
            JsonObject v = subjectView(s, me(in, s), q);
            v.addProperty("subjectTime", day - q.get("daysAgo").getAsLong() * DAY);
            data.add(v);
        }
        return ok(data);
    }
}
