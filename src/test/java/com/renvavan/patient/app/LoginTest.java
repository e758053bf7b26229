package com.renvavan.patient.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.PromiseImpl;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.bean.BaseBean;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.network.https.NetAttestationUtils;
import com.galvirio.base.utils.DevicesUtils;
import com.galvirio.base.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;
import com.renvavan.patient.MainApplication;
import com.renvavan.patient.testing.AppTest;
import com.renvavan.patient.ui.activities.MainActivity;
import com.renvavan.patient.utils.ThreeSDKInitUtils;
import com.umeng.message.PushAgent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Login and privacy consent, and the rules under them: request signing, the 511 retry, a failing business code. */
public class LoginTest extends AppTest {
    private static final String LOGIN = "/passport/loginApi/loginByMobileForApp";
    private static final String SALT = "/zuul/getSalt";

    /** The login page's loginsuccess stores the session and the account, then the main shell opens. */
    @Test
    public void loginStoresSessionAndOpensMainShell() {
        assertTrue(loginAsSeededPatient() instanceof MainActivity);
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance();
        assertTrue(backend.store().object("sessions").has(prefs.getString("token", null)));
        JsonObject account = backend.store().array("patients").get(0).getAsJsonObject().getAsJsonObject("account");
        for (String field : new String[]{"mobile", "passportId", "customerId", "nickName", "userNo"}) {
            assertEquals(account.get(field).getAsString(), prefs.getString("account_" + field, null));
        }
        assertEquals(account.get("imAccount").getAsString(), prefs.getString("imAccount", null));
        assertNotEquals(account.get("mobile").getAsString(), backend.last(LOGIN).json().get("mobile").getAsString());
    }

    /** A business code other than 200 in an HTTP 200 answer is a failure: a wrong password reaches onFailure. */
    @Test
    public void businessCodeOtherThan200IsAFailure() {
        startToLoginPage();
        RequestParams form = new RequestParams();
        form.put("mobile", encrypt("13800138000"));
        form.put("password", encrypt("not-the-password"));
        form.put("type", "2");
        List<String> outcome = new ArrayList<>();
        HttpUtils.post(LOGIN, form, new HttpCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data, int code) {
                outcome.add("success " + code);
            }

            @Override
            public void onFailure(String message, int code) {
                outcome.add(message + " " + code);
            }
        });
        waitFor(() -> !outcome.isEmpty());
        assertEquals(List.of("手机号或密码错误 10001"), outcome);
        assertEquals(0, backend.store().object("sessions").size());
    }

    /** The privacy dialog is asked for once only; consent starts push (its device token) and the other SDKs. */
    @Test
    public void privacyConsentStartsPushAndSdks() {
        startToLoginPage();
        assertEquals("{\"result\":true}", action("showPrivacyDialog").getValue());
        assertFalse(action("showPrivacyDialog").isSettled());
        assertFalse(MainApplication.getMainApplication().isUserAgreeChecked());
        PromiseImpl consent = action("userAgreeChecked");
        assertTrue(MainApplication.getMainApplication().isUserAgreeChecked());
        PushAgent.deliverToken("device-token-1");
        waitFor(consent::isSettled);
        assertEquals("{\"result\":\"success\"}", consent.getValue());
        assertEquals("device-token-1", SharedPreferencesUtils.getInstance().getUment_String("deviceToken", null));
        assertTrue(ThreeSDKInitUtils.getInstance().isIsInitialized());
    }

    /** Requests are signed with the salt fetched for the device (uuid sent RSA-encrypted): the backend accepts them. */
    @Test
    public void requestsAreSignedWithTheFetchedSalt() {
        startToLoginPage();
        String uuid = DevicesUtils.DEVICES_UUID;
        assertNotEquals(uuid, backend.last(SALT).header("uuid"));
        assertEquals(backend.store().object("salts").get(uuid).getAsString(), NetAttestationUtils.getInstance().getSALT());
        loginAsSeededPatient();
        assertEquals(uuid, backend.last(LOGIN).header("uuid"));
        assertEquals(List.of(LOGIN), paths(0, LOGIN));
    }

    /** A 511 answer (the server renewed the device's salt) makes the app fetch the salt again and retry. */
    @Test
    public void answer511RefetchesSaltAndRetries() {
        startToLoginPage();
        backend.store().object("salts").addProperty(DevicesUtils.DEVICES_UUID, "renewed-salt");
        int from = backend.requests().size();
        loginAsSeededPatient();
        assertEquals(List.of(LOGIN, SALT, LOGIN), paths(from, LOGIN, SALT));
        assertEquals("renewed-salt", NetAttestationUtils.getInstance().getSALT());
    }

    private PromiseImpl action(String tag) {
        Map<String, Object> action = new HashMap<>();
        action.put("tag", tag);
        return js("KitRouterBridge", "toNativeGeneralAction", action);
    }

    /** The paths among these the backend received, from the request numbered from on. */
    private List<String> paths(int from, String... among) {
        List<String> paths = new ArrayList<>();
        backend.requests().subList(from, backend.requests().size()).forEach(r -> {
            if (List.of(among).contains(r.path)) {
                paths.add(r.path);
            }
        });
        return paths;
    }
}
