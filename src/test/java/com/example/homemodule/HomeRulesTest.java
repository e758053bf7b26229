package com.example.homemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.homemodule.view.ui.HealthAnswerActivity;
import com.galvirio.base.utils.SharedPreferencesUtils;
import com.google.gson.JsonParser;
import com.obmerel.mlib.constants.AllStringConstants;
import com.obmerel.mlib.utils.LoginThenRouterUtils;

import org.junit.Test;

import java.time.Duration;

/** The rules the home jobs rest on: repurchase doctor choice, feature switches, quiz answers, login gates, paging. */
public class HomeRulesTest extends HomeTest {
    /**
     * Path of the request that lists the doctors able to prescribe a commodity; its query shows
     * whether a drugId or a packetId was asked for.
     */
    private static final String DOCTORS_FOR = "/ihospital-patient/ipatient/myDoctor/cmsDoctorList";

    /** Opens "更多" of the repurchase block and taps "快速购药" on the row of this commodity. */
    private void rebuyFromTheFullList(String name) {
        // The repurchase block needs this static switch on before home() builds the tab, and
        // HomeTest's @After sets it back to false after every test, so each caller sets it again.
        AllStringConstants.isShowReBuy = true;
        home();
        tap(R.id.buydrug_more);
        RecyclerView rows = dialog().findViewById(R.id.pop_drug_list);
        // The full list must hold four rows; any other count fails here, before any row is
        // searched.
        assertEquals(4, rows.getAdapter().getItemCount());
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // RecyclerView binds only rows near the visible area, so each position is scrolled to
            // and idled first; otherwise findViewHolderForAdapterPosition can return null for an
            // off-screen row.
            rows.scrollToPosition(i);
            idle();
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            // texts() gathers only visible text, so the match is on what the row shows, and the
            // first row containing the name is the one tapped.
            if (texts(row).contains(name)) {
                tap(row.findViewById(R.id.rebuy_alert_fast));
                return;
            }
        }
        // Reached only when no row of the four shows the name.
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void severalDoctorsForADrugArePickedFrom() {
        // This commodity goes out as drugId D1002, and the picker that follows must list both 李明
        // and 张华.
        rebuyFromTheFullList("维生素C片");
        assertEquals("D1002", backend.last(DOCTORS_FOR).query("drugId"));
        Dialog picker = dialog();
        RecyclerView doctors = picker.findViewById(R.id.private_doctor_list);
        assertTrue(texts(doctors).containsAll(java.util.Arrays.asList("李明", "张华")));
        // Asking through the second row (child 1) must close the picker and confirm with that
        // row's doctor, 3002, which is the first entry of the confirmation's list.
        tap(doctors.getChildAt(1).findViewById(R.id.private_doctor_ask));
        assertFalse(picker.isShowing());
        assertEquals("3002", backend.last(CONFIRM).json().getAsJsonArray("list").get(0).getAsJsonObject().get("doctorId").getAsString());
        // reactPage skips started screens until the React page, checks that it is
        // RNMyUsers/PayChart and returns its params; dispatch must be "1".
        assertEquals("1", reactPage("RNMyUsers", "PayChart").getString("dispatch"));
    }

    @Test
    public void aDrugNoDoctorPrescribesOffersTheServicePhone() {
        // A packet is looked up by packetId. The dialog must then show the phone from
        // R.string.prompt_phone, and with no CONFIRM request recorded, backend.last gives null.
        rebuyFromTheFullList("控压三个月组合");
        assertEquals("P2001", backend.last(DOCTORS_FOR).query("packetId"));
        assertTrue(texts(dialog().getWindow().getDecorView()).stream().anyMatch(t -> t.contains(getPhone())));
        assertNull(backend.last(CONFIRM));
    }

    private String getPhone() {
        return app().getString(R.string.prompt_phone);
    }

    @Test
    public void aDrugOneDoctorPrescribesIsConfirmedWithHim() {
        // Here the confirmation goes out with doctor 3001 without any picker row being tapped.
        rebuyFromTheFullList("布洛芬缓释胶囊");
        assertEquals("3001", backend.last(CONFIRM).json().getAsJsonArray("list").get(0).getAsJsonObject().get("doctorId").getAsString());
        // Called only for its check that the next React page is RNMyUsers/PayChart.
        reactPage("RNMyUsers", "PayChart");
    }

    @Test
    public void repurchaseShowsOnlyWithTheServiceOpenAndTheBuildSwitchOn() {
        // First half: with the build switch off (its value after @After), the repurchase list is
        // GONE.
        home();
        assertEquals(View.GONE, find(R.id.doctor_rebuy_list).getVisibility());
        // back() finishes screens until MainActivity is current, and the next home() launches a
        // fresh main screen that reads the changed store.
        back();
        AllStringConstants.isShowReBuy = true;
        // Second half: the switch is on, but the patient's userAction is "0" in the store, and the
        // block must still be GONE.
        me().addProperty("userAction", "0");
        home();
        assertEquals(View.GONE, find(R.id.doctor_rebuy_list).getVisibility());
    }

    @Test
    public void aWrongAnswerEarnsNothingAndAQuestionIsAnsweredOnce() {
        home();
        tap(R.id.answer_activity);
        HealthAnswerActivity quiz = nextStartedActivity();
        // One second of clock lets the quiz load and bind the day's card before an option is
        // tapped.
        idleFor(Duration.ofSeconds(1));
        // Tapping the left choice must bring the wrong-answer dialog, per the checks below.
        tap(HomeJobsTest.todaysCard(quiz).findViewById(R.id.iv_choose_left));
        assertTrue(dialog().findViewById(R.id.iv_wrong_answer) != null);
        // After the wrong answer the patient's envelope list in the store holds exactly one entry.
        assertEquals(1, me().getAsJsonArray("envelopes").size());
        // The store counts wrong answers per subject; the third subject (index 2) must read 71
        // after this answer.
        assertEquals(71, backend.store().object("home").getAsJsonObject("quiz").getAsJsonArray("subjects").get(2).getAsJsonObject().get("wrongCount").getAsInt());
        tap(dialog().findViewById(R.id.view_known));
        assertEquals("您答错啦", ((TextView) HomeJobsTest.todaysCard(quiz).findViewById(R.id.tv_your_answer)).getText().toString());
    }

    @Test
    public void aSecondAnswerFromThePopupIsRefused() {
        // Subject 30013 is marked answered before the tab loads, and then an activity popup for
        // the same subject is seeded, so answering from the popup meets the earlier answer.
        me().getAsJsonObject("answers").addProperty("30013", "true");
        backend.store().array("homePopups").add(JsonParser.parseString("{\"passportId\": 5001, \"type\": \"activity\", \"patientPopupId\": \"PP1\","
                + "\"homePagePopupAnswerVO\": {\"platformActivitiesId\": \"3001\", \"platformActivitiesSubjectId\": \"30013\","
                + "\"subjectTitle\": \"糖尿病患者完全不能吃水果\", \"answerOption\": false, \"currentTime\": 1717200000000}}"));
        home();
        Dialog popup = dialog();
        // The refusal shows as a toast, the popup stays open, and the stored answer keeps "true".
        tap(popup.findViewById(R.id.iv_fake));
        assertEquals("您已经答过这道题了", toast());
        assertTrue(popup.isShowing());
        assertEquals("true", me().getAsJsonObject("answers").get("30013").getAsString());
    }

    @Test
    public void anUnopenedEnvelopeIsClaimedWithTheOthersOnce() {
        home();
        tap(R.id.answer_activity);
        HealthAnswerActivity quiz = nextStartedActivity();
        idleFor(Duration.ofSeconds(1));
        // The right choice this time; the 600 ms that follow pass before the result dialog is
        // closed.
        tap(HomeJobsTest.todaysCard(quiz).findViewById(R.id.iv_choose_right));
        idleFor(Duration.ofMillis(600));
        tap(dialog().findViewById(R.id.iv_close));
        // The badge counts one unopened envelope.
        assertEquals("1", ((TextView) find(R.id.tv_red_count)).getText().toString());
        tap(R.id.iv_get);
        tap(dialog().findViewById(R.id.iv_copper_open));
        idleFor(Duration.ofSeconds(1));
        // Opening claims every envelope of activity 3001 in one request. Coins then read 28, and
        // the get button turns INVISIBLE.
        assertEquals("3001", backend.last("/apivbp/api/patient/answerActivities/claimedAllRedEnvelope").query("platformActivitiesId"));
        assertEquals(28, me().get("coins").getAsInt());
        tap(dialog().findViewById(R.id.iv_close));
        assertEquals(View.INVISIBLE, find(R.id.iv_get).getVisibility());
    }

    @Test
    public void entriesAskALoggedOutUserToLogInAndRememberTheTarget() {
        home();
        // Clearing the preferences drops the token that home() saved, so the open tab now acts for
        // a logged-out user.
        SharedPreferencesUtils.getInstance().removeAll();
        tap(R.id.home_order_layout_re);
        reactPage("RNLoginUsers", "Index");
        // LoginThenRouterUtils holds the target to open after login: the MyOrder component for the
        // orders entry, and the banner type for a banner tap.
        assertEquals("MyOrder", LoginThenRouterUtils.getInstance().getBean().getComponentName());
        back();
        ViewPager banners = find(R.id.auto_scroll_vp);
        // Jumping to banner 0 without animation and idling leaves a page whose left edge equals
        // the pager's scroll, which is how shownPage picks it.
        banners.setCurrentItem(0, false);
        idle();
        tap(shownPage(banners).findViewById(R.id.banner_img));
        assertEquals(LoginThenRouterUtils.RouterBean.TYPE_BANNER, LoginThenRouterUtils.getInstance().getBean().getType());
        reactPage("RNLoginUsers", "Index");
    }

    @Test
    public void aClosedTodoBarStaysClosed() {
        home();
        tap(find(R.id.layout_schedule).findViewById(R.id.schedule_close));
        assertEquals(View.GONE, find(R.id.layout_schedule).getVisibility());
        // The request count is taken here, so only requests made after closing are inspected.
        int asked = backend.requests().size();
        tap(R.id.home_order_layout_re);
        reactPage("RNMyUsers", "MyOrder");
        back();
        assertTrue(backend.requests().subList(asked, backend.requests().size()).stream().anyMatch(r -> r.path.equals(HOME_DATA)));
        assertTrue(backend.requests().subList(asked, backend.requests().size()).stream()
                .noneMatch(r -> r.path.endsWith("getAgencyMatterStatisticsList")));
        assertEquals(View.GONE, find(R.id.layout_schedule).getVisibility());
    }

    @Test
    public void theLastDrugPageEndsTheList() {
        home();
        RecyclerView list = shownPage(find(R.id.vp_drug)).findViewById(R.id.xrv_drug_list);
        scrollToEnd(list);
        scrollToEnd(list);
        // Two scrolls to the end must leave exactly two distinct pageIndex values asked of
        // /searchV2 for group g1, so the second scroll requests no third page.
        assertEquals(2, backend.requests().stream().filter(r -> r.path.endsWith("/searchV2") && "g1".equals(r.query("groupId"))).map(r -> r.query("pageIndex")).distinct().count());
        // The last adapter position is the footer, and once it is scrolled into view its tv_end
        // must be VISIBLE.
        int footer = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(footer);
        idle();
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(footer).itemView.findViewById(R.id.tv_end).getVisibility());
    }
}
