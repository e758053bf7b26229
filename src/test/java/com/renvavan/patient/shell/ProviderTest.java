/*
 * Robolectric tests that look up the app's route-registered providers through ARouter, call them
 * the way other modules would, and check what changes in the main activity, in the fake backend's
 * recorded requests and "statEvents" store, in the Baidu stat records and in the IM client. Most
 * tests log in the seeded patient first, then make a provider or JavaScript bridge call, follow
 * the activity it starts and assert on its intent or on the recorded data. The event helper finds
 * stored analytics entries by eventId so assertions can read their fields.
 */
package com.renvavan.patient.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.obmerel.mlib.interfaceapi.DrugListBackApi;
import com.obmerel.mlib.interfaceapi.HomeBackApi;
import com.obmerel.mlib.interfaceapi.MessageCallApi;
import com.obmerel.mlib.interfaceapi.MineBackApi;
import com.renvavan.patient.R;
import com.renvavan.patient.testing.AppTest;
import com.renvavan.patient.ui.activities.MainActivity;
import com.telteria.mcbase.provider.LiveService;
import com.telteria.mcbase.provider.SpService;
import com.umeng.message.PushAgent;

import org.junit.Test;

import backend.Backend;

/** The providers the modules call back into, page statistics, analytics, and the IM session's upkeep. */
public class ProviderTest extends AppTest {

    /**
     * ARouter navigation on a provider path returns the registered implementation as a plain
     * Object; the unchecked cast lets each caller assign it to the interface it expects, so a
     * wrong type only shows up as a ClassCastException where the result is used.
     */
    private static <T> T provider(String path) {
        @SuppressWarnings("unchecked")
        T api = (T) ARouter.getInstance().build(path).navigation();
        return api;
    }

    /**
     * Returns the first stored stat event whose nested log.eventId matches, or null when none
     * does, which lets callers poll for an event with waitFor; each entry is assumed to carry a
     * log object with an eventId string.
     */
    private JsonObject event(String eventId) {
        for (JsonElement e : backend.store().array("statEvents")) {
            if (eventId.equals(e.getAsJsonObject().getAsJsonObject("log").get("eventId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void environmentProviderSendsEverythingToProduction() {
        loginAsSeededPatient();
        // Only hosts starting with "api." are checked, so requests to other hosts, such as the
        // stat collector, don't fail this test.
        for (Backend.Received r : backend.requests()) {
            if (r.host.startsWith("api.")) {
                assertEquals("api.clinicapp.example", r.host);
            }
        }
        // The popups request serves as the sample for the shared headers; an isEnvironment of
        // "false" together with the base URL check below shows the production setting.
        Backend.Received popups = backend.last(ShellTest.POPUPS);
        assertEquals("7", popups.header("YLS"));
        assertEquals("apk64", popups.header("apkType"));
        assertEquals("false", popups.header("isEnvironment"));
        assertEquals("https://api.clinicapp.example", ((LiveService) provider("/config/LiveService")).getBaseUrl());
    }

    @Test
    public void pagesAreCountedOnceTheUserAgreed() {
        startToLoginPage();
        js("KitRouterBridge", "toNativeGeneralAction", BridgeTest.map("tag", "userAgreeChecked"));
        PushAgent.deliverToken("umeng-device-1");
        // Consent alone records no pages in the launch where it was given.
        assertTrue(StatService.getRecords().isEmpty());
        // counting starts with the app's next start after the consent
        startToLoginPage();
        loginAsSeededPatient();
        assertTrue(StatService.getRecords().contains("pageStart:" + MainActivity.class.getName()));
        ((HomeBackApi) provider("/HomeModuleImpl/HomeModuleImpl")).Android2RnPush(current(), "RNMyUsers", "MyOrder");
        // Following starts the React page, whose pageStart is recorded under its component name
        // rather than an activity class.
        follow();
        assertTrue(StatService.getRecords().contains("pageStart:MyOrder"));
    }

    @Test
    public void moduleProvidersActOnTheShell() {
        MainActivity main = loginAsSeededPatient();
        // The provider must hand back the very tab layout instance the activity holds, not a new
        // one.
        assertSame(main.getMainTabLayoutView(), ((HomeBackApi) provider("/HomeModuleImpl/HomeModuleImpl")).getMainTabLayoutView(main));
        // Moving to tab 3 first makes the switch back to tab 0 by changeHomeFragment observable.
        ShellTest.tab(main, 3);
        ((DrugListBackApi) provider("/DrugListModuleImpl/DrugListModuleImpl")).changeHomeFragment(main);
        idle();
        assertEquals(0, main.commontab.getCurrentTab());
        ((MineBackApi) provider("/MineModuleImpl/MineModuleImpl")).logoutIM();
        // Logging out of IM clears the session, so isLoggedInBefore turns false.
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        ((MessageCallApi) provider("/MessageModuleImpl/MessageModuleImpl")).videoCall("818");
        // The call only starts an activity; the id travels as its "videoId" extra.
        assertEquals("818", shadowOf(app()).getNextStartedActivity().getStringExtra("videoId"));
        ((HomeBackApi) provider("/HomeModuleImpl/HomeModuleImpl")).goHome(main);
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void liveProvidersServeTheLiveModule() {
        loginAsSeededPatient();
        LiveService live = provider("/config/LiveService");
        live.showMyCouponPage();
        Activity coupons = follow();
        assertEquals("MyCoupon", coupons.getIntent().getStringExtra("intent_key_component_name"));
        // Opening a studio by doctor id leads to the DoctorStudio component.
        live.enterDoctorStudio(6001);
        Activity studio = follow();
        assertEquals("DoctorStudio", studio.getIntent().getStringExtra("intent_key_component_name"));
        // Login stores the seeded patient's mobile under "account_mobile", which the preferences
        // provider reads back.
        assertEquals("13800138000", ((SpService) provider("/config/SpService")).getString("account_mobile", ""));
    }

    @Test
    public void imSessionIsKeptUpAndANewReplyIsAnnounced() {
        // An unread "im" popup is seeded before login so the home popup fetch returns it; its
        // content is the text the new-message window shows.
        JsonObject reply = new JsonObject();
        reply.addProperty("patientPopupId", "PI1");
        reply.addProperty("passportId", 5001);
        reply.addProperty("type", "im");
        reply.addProperty("read", false);
        reply.addProperty("content", "李医生回复了您的问诊");
        backend.store().array("homePopups").add(reply);
        MainActivity main = loginAsSeededPatient();
        // The IM user name is "patient_" followed by the passportId 5001.
        assertEquals("patient_5001", EMClient.getInstance().getCurrentUser());
        // After a forced disconnect the wait only passes once the session reconnects by itself.
        EMClient.getInstance().disconnect(206);
        waitFor(() -> EMClient.getInstance().isConnected());
        EMMessage message = EMMessage.createTxtSendMessage("请按时服药", "patient_5001");
        message.setFrom("doctor_6001");
        // An incoming doctor message is what brings up the popup window.
        EMClient.getInstance().chatManager().receive(message);
        waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing());
        View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        // The shown text comes from the seeded popup's content, not from the IM message body.
        assertEquals("李医生回复了您的问诊", ((android.widget.TextView) pop.findViewById(R.id.tv_message_content)).getText().toString());
        // The check button switches the home tabs to the message tab, index 1.
        pop.findViewById(R.id.new_message_pop_check).performClick();
        assertEquals(1, main.commontab.getCurrentTab());
    }

    @Test
    public void analyticsEventsReachTheCollectors() {
        MainActivity main = loginAsSeededPatient();
        ShellTest.tab(main, 1);
        idle();
        // Selecting tab 1 emits the msgtab event, tagged with appId 8 and the logged-in
        // passportId.
        JsonObject tab = event("android_app_mainactivity_msgtab");
        assertNotNull(tab);
        assertEquals(8, tab.get("appId").getAsInt());
        assertEquals("5001", tab.getAsJsonObject("log").get("passportId").getAsString());
        ((HomeBackApi) provider("/HomeModuleImpl/HomeModuleImpl")).Android2RnPush(main, "RNHomeUsers", "Index");
        follow();
        // The BuriedPoint action sends info as a JSON string; its fields end up inside the event's
        // log, so bannerId can be read there.
        js("KitRouterBridge", "toNativeGeneralAction", BridgeTest.map("tag", "BuriedPoint",
                "data", BridgeTest.map("actionID", "rn_home_banner_click", "info", "{\"bannerId\":\"B1\"}")));
        idle();
        assertEquals("B1", event("rn_home_banner_click").getAsJsonObject("log").get("bannerId").getAsString());
        ((HomeBackApi) provider("/HomeModuleImpl/HomeModuleImpl")).toJumeLiveList();
        nextStartedActivity();
        // The live-list load event arrives later, so it is polled for; it carries appId 7 and goes
        // to a separate stat host.
        waitFor(() -> event("sublive_healthlive_load") != null);
        JsonObject live = event("sublive_healthlive_load");
        assertEquals(7, live.get("appId").getAsInt());
        assertEquals("stat.medhost.example", live.get("host").getAsString());
    }
}
