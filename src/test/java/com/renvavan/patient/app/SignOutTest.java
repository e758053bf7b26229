/*
 * Tests four ways a session ends, each against the test backend. A logout from the settings page
 * and a logout tried with no active network are checked. So are a 401 after the server's sessions
 * are wiped and a 406 after the same account logs in from a second device. Sign-out checks look
 * for the login entry started with isLogout, the token removed from preferences, and the toast or
 * dialog text. reopenApp replays a start from the launcher so the main shell sends a request that
 * draws the server's answer.
 */
package com.renvavan.patient.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.example.loginmodule.CenterActivity;
import com.galvirio.base.base.BaseDialog;
import com.galvirio.base.network.https.NetAttestationUtils;
import com.galvirio.base.utils.MD5Utils;
import com.galvirio.base.utils.RSAUtils;
import com.galvirio.base.utils.SharedPreferencesUtils;
import com.galvirio.base.view.LoadingDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvavan.patient.R;
import com.renvavan.patient.testing.AppTest;
import com.renvavan.patient.ui.activities.MainActivity;
import com.renvavan.patient.ui.activities.WelActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The server-confirmed logout and the forced sign-outs (401, 406). */
public class SignOutTest extends AppTest {
    /**
     * Base URL for the second device's requests, which are built and signed by hand in
     * loginOnAnotherDevice.
     */
    private static final String API = "https://api.clinicapp.example";

    /** Logout on the settings page: the server ends the session, the app forgets the login and shows login entry. */
    @Test
    public void logoutEndsSessionAndReturnsToLoginEntry() {
        MainActivity main = loginAsSeededPatient();
        // Read before logout so it can be matched afterwards against the logout request's header
        // and the server's sessions.
        String token = SharedPreferencesUtils.getInstance().getString("token", null);
        ((ViewGroup) main.commontab.getChildAt(0)).getChildAt(3).performClick();
        // Child 3 of the tab row is the fourth tab; idle lets its fragment appear so the settings
        // entry can be found.
        idle();
        main.findViewById(R.id.mine_fragment_setting).performClick();
        // The settings entry opens the React MySetting page; the logout tag below is then sent as
        // that page's JavaScript would send it.
        assertEquals("MySetting", nextStartedActivity().getIntent().getStringExtra("intent_key_component_name"));
        Map<String, Object> action = new HashMap<>();
        action.put("tag", "logout");
        // The promise is not awaited; the login entry being the next started activity shows that
        // the server's answer was handled.
        js("KitRouterBridge", "toNativeGeneralAction", action);
        assertTrue(nextStartedActivity() instanceof CenterActivity);
        assertEquals(token, backend.last("/passport/loginApi/logoutForApp").header("token"));
        assertFalse(backend.store().object("sessions").has(token));
        assertNull(SharedPreferencesUtils.getInstance().getString("token", null));
        // Logout also clears the stored request-signing salt.
        assertEquals("", NetAttestationUtils.getInstance().getSALT());
    }

    /** A logout the app cannot send (no network) leaves the user on the page, the spinner gone, still logged in. */
    @Test
    public void logoutWithoutNetworkLeavesNoSpinner() {
        loginAsSeededPatient();
        // A null active network makes the app see no connection, so the logout request is not
        // sent.
        Shadows.shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Map<String, Object> action = new HashMap<>();
        action.put("tag", "logout");
        js("KitRouterBridge", "toNativeGeneralAction", action);
        idle();
        // Every dialog shown during the test is checked. A loading dialog that opened and was
        // closed passes, but one left showing fails.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
        // Still logged in: the token survives a logout that never reached the server.
        assertNotNull(SharedPreferencesUtils.getInstance().getString("token", null));
    }

    /** A 401 (the session ended on the server) signs the user out: a toast, the login wiped, the login entry. */
    @Test
    public void answer401SignsOut() {
        loginAsSeededPatient();
        // Only the server forgets the session; the app keeps its token, which the server then
        // answers with 401.
        backend.store().object("sessions").entrySet().clear();
        reopenApp();
        CenterActivity center = nextStartedActivity();
        assertTrue(center.getIntent().getBooleanExtra("isLogout", false));
        // The toast's view is searched for this exact text.
        assertTrue(shows(ShadowToast.getLatestToast().getView(), "系统异常，请重新登录"));
        assertNull(SharedPreferencesUtils.getInstance().getString("token", null));
    }

    /** A 406 (the account logged in on another device) asks the user to confirm, then signs out. */
    @Test
    public void answer406AsksThenSignsOut() throws Exception {
        loginAsSeededPatient();
        // The account's second login makes the server answer this device's token with 406.
        loginOnAnotherDevice();
        reopenApp();
        // The first BaseDialog shown is taken as the 406 prompt. The cast relies on BaseDialog
        // being an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof BaseDialog).findFirst().get();
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), "您的账号已在其他设备登录，请注意账号安全。"));
        // Until the user confirms, the stored login is kept.
        assertNotNull(SharedPreferencesUtils.getInstance().getString("token", null));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        CenterActivity center = nextStartedActivity();
        assertTrue(center.getIntent().getBooleanExtra("isLogout", false));
        assertNull(SharedPreferencesUtils.getInstance().getString("token", null));
    }

    /**
     * True when textView finds a view under view whose text equals text exactly.
     */
    private static boolean shows(View view, String text) {
        return textView(view, text::equals) != null;
    }

    /** The user opens the app again from its icon: the splash brings back the main shell, which asks the server. */
    private void reopenApp() {
        // Launches the splash as the launcher would.
        launch(WelActivity.class);
        // Advancing by SPLASH lets the splash's timed routing run.
        idleFor(SPLASH);
        // Takes the activity the splash starts, so a caller's next nextStartedActivity sees
        // whatever the main shell opens after the server's answer.
        nextStartedActivity();
    }

    /** The seeded patient logs in on another device, which signs its requests as the app does. */
    private void loginOnAnotherDevice() throws Exception {
        // A separate client built with defaults, so every header the server checks is set by hand
        // below.
        OkHttpClient client = new OkHttpClient();
        String uuid = "another-device";
        // The device id is sent RSA-encrypted with the public key. The salt comes back encrypted
        // and is decrypted with the public key.
        Request saltRequest = new Request.Builder().url(API + "/zuul/getSalt").header("uuid", RSAUtils.encryptPublicSaltKey(uuid)).build();
        String salt;
        try (Response answer = client.newCall(saltRequest).execute()) {
            JsonObject data = JsonParser.parseString(answer.body().string()).getAsJsonObject().getAsJsonObject("data");
            salt = RSAUtils.publicKeyDecrypt(data.get("salt").getAsString());
        }
        // The first seeded patient, whose mobile and password are sent RSA-encrypted like the
        // app's login form.
        JsonObject patient = backend.store().array("patients").get(0).getAsJsonObject();
        JsonObject form = new JsonObject();
        form.addProperty("mobile", RSAUtils.encryptPublicKey(patient.getAsJsonObject("account").get("mobile").getAsString()));
        form.addProperty("password", RSAUtils.encryptPublicKey(patient.get("password").getAsString()));
        form.addProperty("type", "2");
        String body = form.toString();
        // Milliseconds since the epoch, sent as a header and included in the signed text.
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The sign header is the MD5 of labels and values joined in the order requestBody, salt,
        // timestamp. For example, body {"type":"2"}, salt s and timestamp 1 give the MD5 of
        // requestBody{"type":"2"}saltstimestamp1. The uuid header is plain here, unlike in the
        // salt request.
        Request login = new Request.Builder().url(API + "/passport/loginApi/loginByMobileForApp")
                .header("uuid", uuid).header("timestamp", timestamp)
                .header("sign", MD5Utils.md5("requestBody" + body + "salt" + salt + "timestamp" + timestamp))
                .post(RequestBody.create(body, MediaType.parse("application/json"))).build();
        try (Response answer = client.newCall(login).execute()) {
            // A business code of 200 confirms the second login succeeded, so the server now holds
            // a newer session for the account.
            assertEquals(200, JsonParser.parseString(answer.body().string()).getAsJsonObject().get("code").getAsInt());
        }
    }
}
