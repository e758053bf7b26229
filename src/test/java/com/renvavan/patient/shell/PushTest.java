/*
 * Robolectric tests of the push and deep-link path: accepting the privacy policy on the React
 * login page starts the SDKs, vendor shadows deliver tokens and messages, and a tapped Umeng
 * notification or a scheme sent from a page opens the matching screen. consent walks from the
 * splash to the React login page and sends userAgreeChecked; click wraps a scheme in a
 * notification and follows the activity it starts. Targets are checked through intent extras such
 * as the plugin id and the params bundle.
 */
package com.renvavan.patient.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.galvirio.base.utils.SharedPreferencesUtils;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;
import com.huawei.hms.aaid.HmsInstanceId;
import com.hyphenate.chat.EMClient;
import com.renvavan.patient.service.OPPOService;
import com.renvavan.patient.testing.AppTest;
import com.renvavan.patient.ui.activities.MainActivity;
import com.renvavan.patient.ui.activities.WelActivity;
import com.talsara.rn.rncommon.ui.RNActivity;
import com.telteria.mcbase.MCBase;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import org.android.agoo.VendorChannels;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Consent starts the SDKs; vendor push tokens and messages arrive; a tapped push or a scheme opens its page. */
public class PushTest extends AppTest {

    /** First run: on the React login page the user accepts the privacy policy (JavaScript sends userAgreeChecked). */
    private void consent() {
        launch(WelActivity.class);
        idleFor(SPLASH);
        // Started activities are followed one by one, so this relies on the chain reaching an
        // RNActivity.
        while (!(current() instanceof RNActivity)) {
            nextStartedActivity();
        }
        js("KitRouterBridge", "toNativeGeneralAction", BridgeTest.map("tag", "userAgreeChecked"));
        PushAgent.deliverToken("umeng-device-1");
        idle();
    }

    private Activity click(String scheme) {
        UMessage message = new UMessage();
        // The scheme rides in the notification extras under "scheme", the key the click handling
        // reads.
        message.extra.put("scheme", scheme);
        PushAgent.deliverNotificationClick(app(), message);
        return follow();
    }

    @Test
    public void consentStartsTheSdksAndTheHuaweiTokenArrives() {
        // Manufacturer and token are set before consent so the Huawei channel is picked when the
        // SDKs start; the token reaches preferences under "HMSToken" later, hence the wait.
        ShadowBuild.setManufacturer("HUAWEI");
        HmsInstanceId.deliverToken("hms-token-1");
        consent();
        assertTrue(VendorChannels.isRegistered("huawei"));
        waitFor(() -> "hms-token-1".equals(SharedPreferencesUtils.getInstance().getUment_String("HMSToken", null)));
        assertTrue(EMClient.getInstance().getOptions() != null);
        assertTrue(MCBase.getApplication() != null);
    }

    @Test
    public void oppoAndVivoChannelsDeliverTheirMessages() {
        ShadowBuild.setManufacturer("OPPO");
        // Installing the com.heytap.mcs package makes the OPPO push client look present on the
        // device.
        PackageInfo client = new PackageInfo();
        client.packageName = "com.heytap.mcs";
        shadowOf(app().getPackageManager()).installPackage(client);
        consent();
        HeytapPushManager.deliverRegister(0, "oppo-register-1");
        assertEquals("oppo-register-1", HeytapPushManager.getRegisterID());
        DataMessage message = new DataMessage("m1", "复诊提醒", "com.patient.scheme:jumpToMyConsultation");
        Robolectric.buildService(OPPOService.class).create().get().processMessage(app(), message);
        assertEquals(message, DataMessageCallbackService.getLastMessage());
        // The vivo registration id comes in by broadcast rather than a direct call.
        app().sendBroadcast(new Intent(OpenClientPushMessageReceiver.ACTION_RECEIVE).putExtra("regId", "vivo-reg-1"));
        idle();
        assertEquals("vivo-reg-1", OpenClientPushMessageReceiver.getRegId());
    }

    @Test
    public void tappedPushOpensItsPage() {
        consent();
        loginAsSeededPatient();
        // A "cms" link opens the cart plugin with its load value passed as promotionId.
        Activity promotion = click("com.patient.scheme://cms?load=PM20240601");
        assertEquals("RNCartUsers", promotion.getIntent().getStringExtra("intent_key_plugin_id"));
        assertEquals("PM20240601", promotion.getIntent().getBundleExtra("intent_key_params").getString("promotionId"));
        Activity orders = click("com.patient.scheme:jumpToMyOrder");
        // Opening orders from a push preselects the "unpaid" filter.
        assertEquals("unpaid", orders.getIntent().getBundleExtra("intent_key_params").getString("flag"));
        MainActivity main = (MainActivity) click("com.patient.scheme:jumpToHomePage?shareId=S7");
        assertEquals(0, main.commontab.getCurrentTab());
        // The shareId query is kept as a JSON string under "shareIdKey" for the React side to pick
        // up.
        assertEquals("{\"shareId\":\"S7\"}", com.renvavan.patient.rnmodule.RNRouterModule.getTemporaryDataStorage().get("shareIdKey"));
        String pdf = "https://files.example.test/notice.pdf";
        // The PDF URL is Base64-encoded from its UTF-8 bytes into the file parameter of the
        // bundled pdf.js viewer.
        Activity viewer = click("com.patient.scheme://general?module=native&page=browsepdf&url=" + pdf);
        assertEquals("file:///android_asset/pdfjs/web/viewer.html?file=" + Base64.getEncoder().encodeToString(pdf.getBytes(StandardCharsets.UTF_8)),
                shadowOf((WebView) viewer.findViewById(ralrevo.webviewpdf.R.id.view_web)).getLastLoadedUrl());
        // The cart link returns to the existing main activity and selects tab 2 instead of opening
        // a new screen.
        assertEquals(main, click("com.patient.scheme:jumpToShoppingCart"));
        assertEquals(2, main.commontab.getCurrentTab());
    }

    @Test
    public void pushIsIgnoredUntilLoggedIn() {
        consent();
        UMessage message = new UMessage();
        message.extra.put("scheme", "com.patient.scheme:jumpToHomePage");
        PushAgent.deliverNotificationClick(app(), message);
        idle();
        // Without a login the tap starts no activity at all.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void liveDeepLinksOpenTheLiveScreens() {
        consent();
        loginAsSeededPatient();
        // Both the "://" and ":" forms of jumpToLivePage are accepted.
        assertEquals("com.telteria.live.watch.activity.HealthLiveActivity", click("com.patient.scheme://jumpToLivePage?page=liveList").getClass().getName());
        Activity watch = click("com.patient.scheme:jumpToLivePage?page=liveWatch&liveId=1023&liveClient=0");
        // Defaults of 0 and 1 differ from the expected values, so the asserts prove liveId and
        // liveClient were carried as int extras.
        assertEquals(1023, watch.getIntent().getIntExtra("roomId", 0));
        assertEquals(0, watch.getIntent().getIntExtra("liveClient", 1));
    }

    @Test
    public void schemeFromAPageOpensTheGeneralTarget() {
        // No consent step here; the test starts straight from a logged-in patient.
        loginAsSeededPatient();
        ((com.obmerel.mlib.interfaceapi.HomeBackApi) com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/HomeModuleImpl/HomeModuleImpl").navigation()).Android2RnPush(current(), "RNHomeUsers", "Message");
        while (!(current() instanceof RNActivity)) {
            nextStartedActivity();
        }
        // A scheme sent from a React page goes through the same general handling as a tapped push:
        // module "my" maps to the RNMyUsers plugin and extra query values such as couponId land in
        // the params bundle.
        js("KitRouterBridge", "toNativeGeneralAction", BridgeTest.map("tag", "clickPushMessage",
                "info", BridgeTest.map("scheme", "com.patient.scheme://general?module=my&page=MyCoupon&couponId=9")));
        Activity coupon = follow();
        assertEquals("RNMyUsers", coupon.getIntent().getStringExtra("intent_key_plugin_id"));
        assertEquals("9", coupon.getIntent().getBundleExtra("intent_key_params").getString("couponId"));
    }
}
