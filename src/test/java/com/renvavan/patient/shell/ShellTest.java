package com.renvavan.patient.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obmerel.mlib.utils.LoginThenRouterUtils;
import com.renvavan.patient.R;
import com.renvavan.patient.dialog.AlertDialog;
import com.renvavan.patient.testing.AppTest;
import com.renvavan.patient.ui.activities.MainActivity;
import com.talsara.rn.rncommon.ui.RNActivity;

import com.example.loginmodule.CenterActivity;
import com.galvirio.base.utils.SharedPreferencesUtils;
import com.obmerel.mlib.dialog.dialog.InquiryDialog;
import com.obmerel.mlib.view.ProtocalDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipFile;

/** The main shell: tabs, update check, home pop-up chain, agreement re-consent, service bubble, resumed target. */
public class ShellTest extends AppTest {
    static final String POPUPS = "/vbp-patient/patient/homePage/getHomepagePatientPopup";

    static <T extends Dialog> T shown(Class<T> type) {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        return null;
    }

    static void tab(MainActivity main, int index) {
        ((ViewGroup) main.commontab.getChildAt(0)).getChildAt(index).performClick();
    }

    private JsonObject newVersion(boolean forced) {
        JsonObject v = backend.store().object("appVersion");
        v.addProperty("version", 20600);
        v.addProperty("guanwang_isstrong", "true");
        v.addProperty("isstrong", String.valueOf(forced));
        return v;
    }

    @Test
    public void loggedOutTabOpensLoginAndRemembersIt() {
        MainActivity main = launch(MainActivity.class);
        tab(main, 1);
        assertEquals(0, main.commontab.getCurrentTab());
        assertEquals(7, LoginThenRouterUtils.getInstance().getBean().getType());
        Activity login = follow();
        assertEquals("RNLoginUsers", login.getIntent().getStringExtra("intent_key_plugin_id"));
    }

    @Test
    public void newerVersionAsksAndForcedOneCannotBeCancelled() throws IOException {
        JsonObject v = newVersion(true);
        loginAsSeededPatient();
        AlertDialog ask = shown(AlertDialog.class);
        assertEquals(v.get("content").getAsString(), ((TextView) ask.findViewById(R.id.dialog_content)).getText().toString());
        assertEquals("退出", ((TextView) ask.findViewById(R.id.negative_button)).getText().toString());
        ask.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ask.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(ask.isShowing());
        assertFalse(shadowOf(ask).isCancelable());
        assertNull(backend.last(POPUPS));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ask.findViewById(R.id.positive_button).performClick();
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.renvavan.patient.fileprovider/external_files/mounted/patient-2.5.8.apk", install.getDataString());
        try (ZipFile apk = new ZipFile(new File(app().getExternalFilesDir("mounted"), "patient-2.5.8.apk"))) {
            assertTrue(new String(apk.getInputStream(apk.getEntry("version")).readAllBytes(), StandardCharsets.UTF_8).startsWith("20600\n"));
        }
    }

    @Test
    public void optionalUpdateCancelledGoesOnToThePopups() {
        newVersion(false);
        loginAsSeededPatient();
        AlertDialog ask = shown(AlertDialog.class);
        assertEquals("取消", ((TextView) ask.findViewById(R.id.negative_button)).getText().toString());
        ask.findViewById(R.id.negative_button).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertNotNull(backend.last(POPUPS));
    }

    @Test
    public void failedUpdateDownloadSaysSoOnce() {
        newVersion(false).addProperty("url", "https://unreachable.example/patient.apk"); // a host no name service knows
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        loginAsSeededPatient();
        int toasts = ShadowToast.shownToastCount();
        shown(AlertDialog.class).findViewById(R.id.positive_button).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("下载失败！"));
    }

    @Test
    public void sameVersionAsksNothing() {
        loginAsSeededPatient();
        assertNull(shown(AlertDialog.class));
        assertNotNull(backend.last(POPUPS));
    }

    @Test
    public void serviceBubbleCallsTheHotline() {
        MainActivity main = loginAsSeededPatient();
        main.findViewById(R.id.im_layout_ll).performClick();
        idle();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tophone_layout).performClick();
        idle();
        PopupWindow phones = shadowOf(app()).getLatestPopupWindow();
        RecyclerView list = phones.getContentView().findViewById(R.id.phone_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 800);
        TextView number = (TextView) list.getChildAt(0);
        assertTrue(number.getText().toString().endsWith("4000123456"));
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        number.performClick();
        idle();
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000123456", call.getDataString());
    }

    @Test
    public void visitorBrowsesHomeThenLoginResumesTheTabChosen() {
        startToLoginPage();
        Map<String, Object> visit = new HashMap<>();
        visit.put("tag", "backToRootVC");
        js("KitRouterBridge", "toNativeGeneralAction", visit);
        MainActivity main = nextStartedActivity();
        // the visitor's home shows what is open to all, and nothing the shell asks signs the visitor out
        assertNotNull(textView(main.getWindow().getDecorView(), "高血压患者的冬季用药提醒"::equals));
        assertNull(shadowOf(app()).peekNextStartedActivity());
        tab(main, 3);
        assertEquals(0, main.commontab.getCurrentTab());
        while (!(current() instanceof RNActivity)) {
            nextStartedActivity();
        }
        assertSame(main, loginAsSeededPatient());
        assertEquals(3, main.commontab.getCurrentTab());
        assertNull(LoginThenRouterUtils.getInstance().getBean());
        tab(main, 1);
        assertEquals(1, main.commontab.getCurrentTab());
    }

    @Test
    public void newPolicyVersionAsksConsentAgain() {
        JsonObject policy = backend.store().find("agreementDocuments", "documentNo", "flsmjyszccs");
        policy.addProperty("version", 6);
        loginAsSeededPatient();
        ProtocalDialog consent = shown(ProtocalDialog.class);
        consent.findViewById(R.id.protocal_positive).performClick();
        idle();
        assertFalse(consent.isShowing());
        assertEquals(6, backend.store().object("agreements").getAsJsonObject("5001").get("flsmjyszccs").getAsInt());
    }

    @Test
    public void refusingThePolicyLogsOut() {
        backend.store().find("agreementDocuments", "documentNo", "yhzcjfwxy").addProperty("version", 4);
        MainActivity main = loginAsSeededPatient();
        shown(ProtocalDialog.class).findViewById(R.id.protocal_negative).performClick();
        assertTrue(main.isFinishing());
        assertNull(SharedPreferencesUtils.getInstance().getString("token", null));
        assertEquals(CenterActivity.class, nextStartedActivity().getClass());
    }

    private static JsonObject popup(String id, String type) {
        JsonObject p = new JsonObject();
        p.addProperty("patientPopupId", id);
        p.addProperty("passportId", 5001);
        p.addProperty("type", type);
        backend.store().array("homePopups").add(p);
        return p;
    }

    @Test
    public void homePopupChainRemindsThenShowsTheCampaign() {
        JsonObject remind = popup("PR1", "remind");
        remind.addProperty("content", "您的长期处方第2期已可购买");
        remind.addProperty("orderId", "A1");
        remind.addProperty("periodsIndex", 2);
        remind.addProperty("regularNo", "R88");
        JsonObject campaign = popup("PA1", "activity");
        campaign.addProperty("activityPopupImage", "https://imageserver.example/cobra/popup/summer.png");
        campaign.addProperty("activityJumpType", "2");
        campaign.addProperty("activityJumpUrl", "PM20240601");
        loginAsSeededPatient();
        InquiryDialog reminder = shown(InquiryDialog.class);
        assertEquals("您的长期处方第2期已可购买", ((TextView) reminder.findViewById(R.id.message_sign_content)).getText().toString());
        reminder.findViewById(R.id.message_sign_close).performClick();
        idle();
        Dialog image = ShadowDialog.getLatestDialog();
        image.findViewById(R.id.iv_activity).performClick();
        while (!(current() instanceof RNActivity)) {
            nextStartedActivity();
        }
        assertEquals("RNCartUsers", current().getIntent().getStringExtra("intent_key_plugin_id"));
        assertEquals("PM20240601", current().getIntent().getBundleExtra("intent_key_params").getString("promotionId"));
        assertEquals("PA1", backend.store().array("popupLogs").get(0).getAsJsonObject().get("patientPopupId").getAsString());
    }

    /** Taps the home campaign whose jump (type 1) is the app address url; what the app starts then, or null. */
    private Intent tapCampaign(String url) {
        JsonObject campaign = popup("PA1", "activity");
        campaign.addProperty("activityPopupImage", "https://imageserver.example/cobra/popup/summer.png");
        campaign.addProperty("activityJumpType", "1");
        campaign.addProperty("activityJumpUrl", url);
        loginAsSeededPatient();
        shown(Dialog.class).findViewById(R.id.iv_activity).performClick();
        idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void campaignAddressWithoutO2oLeavesTheDrugListAlone() {
        assertNull(tapCampaign("com.patient.scheme://jumpToDrug?doctorId=3001"));
    }

    @Test
    public void campaignAddressWithO2oOpensTheO2oDrugList() {
        Intent drug = tapCampaign("com.patient.scheme://jumpToDrug?tabType=o2o");
        assertEquals("RNCartUsers", drug.getStringExtra("intent_key_plugin_id"));
        assertEquals("o2o", drug.getBundleExtra("intent_key_params").getString("tabType"));
    }
}
