/*
 * End-to-end checks of the patient app's home tab. Each test starts with home(), inherited from
 * HomeTest along with the fake backend. It then taps views and calls idle or idleFor before
 * checking what the app does later. Assertions cover three things: what the screen shows, the
 * screen or React page that was started, and what the backend recorded or now holds. Some tests
 * first change the backend's stored JSON through store() and me(), so the server answers
 * differently on the next load or call. todaysCard finds the quiz card on the pager's current
 * page.
 */
package com.example.homemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.homemodule.view.qrcodeview.QrCodeActivity;
import com.example.homemodule.view.ui.AnswerCardFragment;
import com.example.homemodule.view.ui.DoctorHealthActivity;
import com.example.homemodule.view.ui.HealthAnswerActivity;
import com.galvirio.base.view.LoadingDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.obmerel.mlib.constants.AllStringConstants;
import com.renvavan.patient.ui.activities.MainActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/** The home tab's jobs, each from the program's start (login, then the home tab). */
public class HomeJobsTest extends HomeTest {

    @Test
    public void homeLoadsAndRefreshes() {
        home();
        // Every path must have been requested at least once while home loaded. The path is also
        // the assertion message, so a failure names the call that was not made.
        for (String path : new String[]{HOME_DATA, "/vbp-patient/commodity/search/secretWord", "/passport/personal/getUserAction",
                "/vbp-patient/patient/homePage2/getHomePageCommodityGroupList", "/media-county/api/cms/index-out",
                "/vbp-patient/patient/agencyMatter/getAgencyMatterStatisticsList", "/ihospital-patient/ipatient/face/queryPatientPendingCount",
                "/vbp-patient/patient/homePage/queryRepurchaseListNew", "/apivbp/api/patient/promotion/getPromoteResource"}) {
            assertNotNull(path, backend.last(path));
        }
        // Both seeded doctor cards are listed, the second with its hospital and department line.
        assertTrue(texts(find(R.id.home_doctoe_rv)).containsAll(Arrays.asList("李明", "张华", "杭州市第一人民医院 心血管内科")));
        assertEquals("2", ((TextView) find(R.id.home_chargeOrderCount_re)).getText().toString());
        // Doctor 3002 is stored as hidden under key 5001, and the refresh broadcast makes home
        // reload. After that only the first doctor's card may remain.
        backend.store().object("hiddenDoctors").add("5001", JsonParser.parseString("[3002]"));
        app().sendBroadcast(new Intent("com.nangch.broadcasereceiver.REFRESH_HOMEDATA"));
        idle();
        assertTrue(texts(find(R.id.home_doctoe_rv)).contains("李明"));
        assertTrue(!texts(find(R.id.home_doctoe_rv)).contains("张华"));
        // the carousel shows the second article when it is taken down; home reloads, the carousel turns on
        ViewPager carousel = find(R.id.doctor_health_vp);
        carousel.setCurrentItem(1, false);
        backend.store().object("home").getAsJsonArray("articles").remove(1);
        app().sendBroadcast(new Intent("com.nangch.broadcasereceiver.REFRESH_HOMEDATA"));
        idle();
        // Stepping on from wherever the reload left the pager must not throw. The indicator row
        // must then hold exactly one child, one for the single remaining article.
        carousel.setCurrentItem(carousel.getCurrentItem() + 1, false);
        assertEquals(1, ((android.view.ViewGroup) find(R.id.doctor_health_vp_sign)).getChildCount());
    }

    @Test
    public void searchOpensTheSearchPageWithTheShownWord() {
        home();
        tap(R.id.tv_search_btn);
        // The HomeSearch bundle must carry the word and id shown in the search bar, plus isSearch
        // true.
        Bundle params = reactPage("RNCartUsers", "HomeSearch");
        assertEquals("降压药", params.getString("searchKey"));
        assertEquals("SW01", params.getString("searchId"));
        assertTrue(params.getBoolean("isSearch"));
    }

    @Test
    public void bannerOpensItsPageWithTheUsersValues() {
        home();
        ViewPager banners = find(R.id.auto_scroll_vp);
        // Banner 0 is a campaign page: its URL gets the patient id, the login token and a trailing
        // t= value appended. Only the part up to t= is compared.
        banners.setCurrentItem(0, false);
        idle();
        tap(shownPage(banners).findViewById(R.id.banner_img));
        Intent web = startedScreen();
        assertEquals("春季健康节", web.getStringExtra("title"));
        // The token is read at run time rather than fixed in the test.
        String token = com.galvirio.base.utils.SharedPreferencesUtils.getInstance().getString("token", "");
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").startsWith(
                "https://activity.clinicapp.example/spring/index.html?pid=5001&tk=" + token + "&t="));
        banners.setCurrentItem(2, false);
        // 600 ms pass before the third banner is tapped. That banner's link opens exactly as
        // stored, with nothing appended.
        idleFor(Duration.ofMillis(600));
        tap(shownPage(banners).findViewById(R.id.banner_img));
        assertEquals("https://activity.clinicapp.example/notice/index.html", startedScreen().getStringExtra("url"));
    }

    @Test
    public void quickEntriesOpenOrdersAndTheQualification() {
        home();
        tap(R.id.home_order_layout_re);
        // The order entry opens the React order page with doctorId 11111.
        assertEquals("11111", reactPage("RNMyUsers", "MyOrder").getString("doctorId"));
        back();
        // The qualification entry first fetches one FAQ by its id. It then opens a web screen with
        // ishtml true, whose url extra carries the page text (it contains the title words).
        tap(R.id.qualify);
        Intent web = startedScreen();
        assertEquals("b8203d6a15e14d859b6b76a09c6c883e", backend.last("/vbp-patient/patient/faq/get").query("faqId"));
        assertEquals("互联网医院资质", web.getStringExtra("title"));
        assertTrue(web.getBooleanExtra("ishtml", false));
        assertTrue(web.getStringExtra("url").contains("互联网医院"));
    }

    @Test
    public void scanAsksForTheCameraThenOpensTheScanner() {
        MainActivity main = home();
        // The first tap only asks for the camera permission. After it is granted and 600 ms pass,
        // a second tap starts QrCodeActivity.
        tap(R.id.to_scan_qrcode);
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        idleFor(Duration.ofMillis(600));
        tap(R.id.to_scan_qrcode);
        Activity scanner = nextStartedActivity();
        assertTrue(scanner instanceof QrCodeActivity);
        idle();
        // no camera here: the scanner reads no code and hands back "cancelled"
        assertTrue(scanner.isFinishing() || scanner.isDestroyed());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        // a doctor's code read: its link opens the doctor's studio
        Intent read = new Intent().putExtra(CodeUtils.RESULT_STRING, "com.doctor.scheme://jumpToDoctorStudio?doctorId=3001");
        // receiveResult matches on the intent the scanner was started with, so MainActivity takes
        // this as the reply to its own scan request.
        shadowOf(main).receiveResult(scanner.getIntent(), Activity.RESULT_OK, read);
        assertEquals("3001", reactPage("RNImUsers", "DoctorStudio").getString("doctorId"));
    }

    @Test
    public void repurchaseWithItsDoctorStartsTheConsultation() {
        // A static flag set before home(), so the repurchase section is built when home loads.
        AllStringConstants.isShowReBuy = true;
        home();
        RecyclerView list = find(R.id.buydrug_list);
        assertEquals(View.VISIBLE, find(R.id.doctor_rebuy_list).getVisibility());
        // Three repurchase entries are seeded, and the first shows its diagnosis.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(texts(list.getChildAt(0)).contains("诊断：原发性高血压"));
        // Tapping an entry posts a CONFIRM request and opens Inquiry1 with a confirmId. The
        // request's first line names doctor 3001 and commodity D1001.
        tap(list.getChildAt(0));
        assertNotNull(reactPage("RNMyUsers", "Inquiry1").getString("confirmId"));
        JsonObject line = backend.last(CONFIRM).json().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("3001", line.get("doctorId").getAsString());
        assertEquals("D1001", line.getAsJsonArray("commodityList").get(0).getAsJsonObject().get("commodityId").getAsString());
    }

    @Test
    public void doctorCardsOpenTheStudioAndAskToOpenConsultations() {
        home();
        RecyclerView cards = find(R.id.home_doctoe_rv);
        tap(cards.getChildAt(0));
        Bundle studio = reactPage("RNImUsers", "DoctorStudio");
        // Compared through String.valueOf, so the test passes whether the bundle holds the id as a
        // number or as a string.
        assertEquals("3001", String.valueOf(studio.get("doctorId")));
        back();
        // Inviting doctor 3002 to open paid consultations calls notifyOpenCharge and shows the
        // confirmation toast. The patient's stored record then lists 3002 under openChargeAsked.
        tap(cards.getChildAt(1).findViewById(R.id.cusult_doctor));
        assertEquals("3002", backend.last("/ihospital-patient/ipatient/myDoctor/notifyOpenCharge").query("doctorId"));
        assertEquals("邀请成功，已为您提醒医生，敬请等待！", toast());
        assertTrue(me().getAsJsonArray("openChargeAsked").contains(new JsonPrimitive("3002")));
        // The fast-track button opens the React Drug page for doctor 3001.
        tap(cards.getChildAt(0).findViewById(R.id.fast_track));
        assertEquals("3001", reactPage("RNCartUsers", "Drug").getString("doctorId"));
        back();
        tap(cards.getChildAt(1).findViewById(R.id.card_more));
        // The more button opens a popup window, and its hide button calls hidden for doctor 3002.
        // The list then shrinks to the one remaining card.
        tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_hide_img));
        assertEquals("3002", backend.last("/ihospital-patient/ipatient/myDoctor/hidden").query("doctorId"));
        assertEquals(1, cards.getAdapter().getItemCount());
        assertTrue(texts(cards).contains("李明") && !texts(cards).contains("张华"));
    }

    @Test
    public void thumbsUpOnTheCarouselCountsOnTheServer() {
        home();
        ViewPager carousel = find(R.id.doctor_health_vp);
        carousel.setCurrentItem(0, false);
        idle();
        View card = shownPage(carousel);
        // The screen shows 13 straight after the tap, before any request. After 1100 ms the
        // request carries count 1, and the backend's stored total is also 13.
        tap(card.findViewById(R.id.doctor_health_card_do_good));
        assertEquals("13", ((TextView) card.findViewById(R.id.doctor_health_card_articel_goodtxt)).getText().toString());
        idleFor(Duration.ofMillis(1100));
        assertEquals("1", backend.last("/vbp-patient/patient/healthNumberActicle/thumbsUp").query("count"));
        JsonObject article = backend.store().object("home").getAsJsonArray("articles").get(0).getAsJsonObject();
        assertEquals(13, article.get("thumbs").getAsInt());
        tap(R.id.health_more);
        // The result is unused: reactPage's own check that DoctorHealth opened is the assertion.
        reactPage("RNHomeUsers", "DoctorHealth");
    }

    @Test
    public void likesOnTwoCardsCountEachForItsOwnArticle() {
        home();
        ViewPager carousel = find(R.id.doctor_health_vp);
        // One like on each of the first two cards. A like on card two must not be added to the
        // first article, so the stored totals end at 13 and 999.
        for (int i = 0; i < 2; i++) {
            carousel.setCurrentItem(i, false);
            idle();
            tap(shownPage(carousel).findViewById(R.id.doctor_health_card_do_good));
        }
        idleFor(Duration.ofMillis(1100));
        JsonArray articles = backend.store().object("home").getAsJsonArray("articles");
        assertEquals(13, articles.get(0).getAsJsonObject().get("thumbs").getAsInt());
        assertEquals(999, articles.get(1).getAsJsonObject().get("thumbs").getAsInt());
    }

    @Test
    public void liveSectionListsRoomsByCategoryAndOpensThem() {
        home();
        assertTrue(texts(find(R.id.rv_live)).containsAll(Arrays.asList("高血压的居家管理", "冠心病答疑")));
        TabLayout tabs = find(R.id.live_tab);
        // Tab index 2 asks for category_id 3 and, having no rooms, shows the empty view. Tab 1
        // shows rooms again.
        tabs.getTabAt(2).select();
        idle();
        assertEquals("3", backend.last("/media-county/api/live/live-home-out-list").query("category_id"));
        assertEquals(View.VISIBLE, find(R.id.rv_live_none).getVisibility());
        tabs.getTabAt(1).select();
        idle();
        RecyclerView rooms = find(R.id.rv_live);
        // A room opens LiveAssistActivity with its id as an int extra (9003). Class names are
        // compared by suffix only. liveMore opens HealthLiveActivity.
        tap(rooms.getChildAt(0).findViewById(R.id.cv_item));
        Intent room = startedScreen();
        assertTrue(room.getComponent().getClassName().endsWith("LiveAssistActivity"));
        assertEquals(9003, room.getIntExtra("roomId", 0));
        tap(R.id.liveMore);
        assertTrue(startedScreen().getComponent().getClassName().endsWith("HealthLiveActivity"));
    }

    @Test
    public void drugGroupPagesInMoreItemsAndOpensOne() {
        home();
        ViewPager pages = find(R.id.vp_drug);
        RecyclerView list = shownPage(pages).findViewById(R.id.xrv_drug_list);
        assertTrue(texts(list).contains("盐酸二甲双胍缓释片"));
        int first = list.getAdapter().getItemCount();
        // Scrolling to the end must request page 2 of group g1 from searchV2 and append two items
        // to the shown page's list.
        scrollToEnd(list);
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("/searchV2") && "g1".equals(r.query("groupId")) && "2".equals(r.query("pageIndex"))));
        assertEquals(first + 2, list.getAdapter().getItemCount());
        // Item 1 is scrolled into view and laid out first, because
        // findViewHolderForAdapterPosition returns null for a position with no laid-out view.
        list.scrollToPosition(1);
        idle();
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("7101", reactPage("RNCartUsers", "DrugDetail").getString("id"));
    }

    @Test
    public void todoBarOpensTheSchedule() {
        home();
        View bar = find(R.id.layout_schedule);
        // The bar shows the pending count of 3 and the flipper's current notice.
        assertEquals("3", ((TextView) bar.findViewById(R.id.schedule_notice_number)).getText().toString());
        TextView notice = (TextView) ((android.widget.ViewFlipper) bar.findViewById(R.id.schedule_noticeview)).getCurrentView();
        assertEquals("您有2个用药提醒待完成", notice.getText().toString());
        tap(notice);
        // Tapping the notice opens Schedule with agencyMatterType 1. The statistics list comes as
        // a JSON string holding two entries.
        Bundle params = reactPage("RNHomeUsers", "Schedule");
        assertEquals(1, params.getInt("agencyMatterType"));
        assertEquals(2, JsonParser.parseString(params.getString("agencyMatterStatiesticsListBeans")).getAsJsonArray().size());
    }

    @Test
    public void dailyQuizCardShowsTheRatesAndOpensTheQuiz() {
        home();
        assertEquals("糖尿病患者完全不能吃水果", ((TextView) find(R.id.tv_answer_title)).getText().toString().trim());
        // The daily card shows the question and the correct and wrong rates, 30% and 70%.
        assertEquals("30%", ((TextView) find(R.id.ttv_correct_rate)).getText().toString());
        assertEquals("70%", ((TextView) find(R.id.ttv_error_rate)).getText().toString());
        tap(R.id.answer_activity);
        Activity quiz = nextStartedActivity();
        assertTrue(quiz instanceof HealthAnswerActivity);
        // The quiz opens with the activity and subject ids as string extras.
        assertEquals("3001", quiz.getIntent().getStringExtra("platformActivitiesId"));
        assertEquals("30013", quiz.getIntent().getStringExtra("platformActivitiesSubjectId"));
    }

    @Test
    public void articlePageBatchesThumbsUp() {
        home();
        ViewPager carousel = find(R.id.doctor_health_vp);
        carousel.setCurrentItem(0, false);
        idle();
        // Tapping the card body, not its like button, opens DoctorHealthActivity, which loads
        // article 101.
        tap(shownPage(carousel).findViewById(R.id.doctor_health_card));
        Activity article = nextStartedActivity();
        assertTrue(article instanceof DoctorHealthActivity);
        assertEquals("101", backend.last("/vbp-patient/patient/healthNumberActicle/articleDetail").query("healthNumberArticleId"));
        assertTrue(texts(article.getWindow().getDecorView()).containsAll(Arrays.asList("高血压患者的冬季用药提醒", "原创", "李明")));
        // Three taps 300 ms apart, then 1100 ms more, must yield exactly one thumbsUp request,
        // carrying count 3. The taps are gathered into one call, and the label shows the new
        // total.
        for (int i = 0; i < 3; i++) {
            tap(R.id.doctor_health_do_good);
            idleFor(Duration.ofMillis(300));
        }
        idleFor(Duration.ofMillis(1100));
        long thumbsUps = backend.requests().stream().filter(r -> r.path.endsWith("/thumbsUp")).count();
        assertEquals(1, thumbsUps);
        assertEquals("3", backend.last("/vbp-patient/patient/healthNumberActicle/thumbsUp").query("count"));
        assertEquals("有帮助 15", ((TextView) find(R.id.doctor_health_goodtxt)).getText().toString());
    }

    @Test
    public void rightAnswerEarnsARedEnvelopeOfCoins() {
        home();
        tap(R.id.answer_activity);
        HealthAnswerActivity quiz = nextStartedActivity();
        // After 2 s the quiz page shows a coin balance of 20.
        idleFor(Duration.ofSeconds(2));
        assertEquals("20", ((TextView) find(R.id.tv_rmb_count)).getText().toString());
        // This question's correct answer is false, as the popup seed below also gives, so sending
        // filledOption false earns the envelope.
        tap(todaysCard(quiz).findViewById(R.id.iv_choose_right));
        assertEquals("false", backend.last("/apivbp/api/patient/answerActivities/answerResultFilled").query("filledOption"));
        tap(dialog().findViewById(R.id.iv_copper_open));
        idleFor(Duration.ofSeconds(1));
        // The opened envelope shows 8 coins, and the stored balance becomes 28 = 20 + 8.
        assertEquals("8个健康币", ((TextView) dialog().findViewById(R.id.tv_count)).getText().toString());
        assertEquals(28, me().get("coins").getAsInt());
    }

    @Test
    public void anAnswerTheServerRefusesLeavesNoLoadingShowing() {
        home();
        tap(R.id.answer_activity);
        HealthAnswerActivity quiz = nextStartedActivity();
        idleFor(Duration.ofSeconds(2));
        // meanwhile answered on the patient's other phone
        me().getAsJsonObject("answers").addProperty("30013", "true");
        // The server now refuses the answer as already given. The toast must appear, and no
        // LoadingDialog may still be showing after the failure.
        tap(todaysCard(quiz).findViewById(R.id.iv_choose_right));
        assertEquals("您已经答过这道题了", toast());
        assertTrue("the loading dialog is gone", ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
    }

    @Test
    public void homePopupQuizAnsweredRightGivesCoinsOnce() {
        // Seeds one home popup for patient 5001: a quiz with the daily card's activity and subject
        // ids, whose answer is false.
        backend.store().array("homePopups").add(JsonParser.parseString("{\"passportId\": 5001, \"type\": \"activity\", \"patientPopupId\": \"PP1\","
                + "\"homePagePopupAnswerVO\": {\"platformActivitiesId\": \"3001\", \"platformActivitiesSubjectId\": \"30013\","
                + "\"subjectTitle\": \"糖尿病患者完全不能吃水果\", \"answerOption\": false, \"currentTime\": 1717200000000}}"));
        home();
        Dialog popup = dialog();
        assertEquals("糖尿病患者完全不能吃水果", ((TextView) popup.findViewById(R.id.tv_title)).getText().toString());
        // iv_fake sends false here, so the answer is right and the envelope dialog follows.
        // Opening it raises the balance to 28.
        tap(popup.findViewById(R.id.iv_fake));
        tap(dialog().findViewById(R.id.iv_copper_open));
        idleFor(Duration.ofSeconds(1));
        assertEquals(28, me().get("coins").getAsInt());
        // Home then shows the check-answer row.
        assertEquals(View.VISIBLE, find(R.id.ll_check_answer).getVisibility());
        tap(R.id.answer_activity);
        nextStartedActivity();
        idleFor(Duration.ofSeconds(2));
        // Reopening the quiz must not offer the envelope again (iv_get is INVISIBLE) and shows the
        // same balance of 28.
        assertEquals(View.INVISIBLE, find(R.id.iv_get).getVisibility());
        assertEquals("28", ((TextView) find(R.id.tv_rmb_count)).getText().toString());
    }

    /** The card of today's question in the quiz pager. */
    static View todaysCard(HealthAnswerActivity quiz) {
        ViewPager pager = quiz.findViewById(R.id.view_pager);
        for (Fragment f : quiz.getSupportFragmentManager().getFragments()) {
            // Cards are matched by the position argument each AnswerCardFragment was given,
            // because the pager also keeps neighbouring cards attached.
            if (f instanceof AnswerCardFragment && f.getArguments().getInt("position") == pager.getCurrentItem()) {
                return f.getView();
            }
        }
        // Reached when no attached card fragment has the pager's current position.
        throw new AssertionError("no card for today");
    }
}
