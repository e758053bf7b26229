package com.renvavan.patient.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.example.loginmodule.CenterActivity;
import com.galvirio.base.utils.DevicesUtils;
import com.galvirio.base.utils.SharedPreferencesUtils;
import com.renvavan.patient.MainApplication;
import com.renvavan.patient.rnmodule.RNNetworkModule;
import com.renvavan.patient.rnmodule.RNRouterModule;
import com.renvavan.patient.testing.AppTest;
import com.renvavan.patient.ui.activities.MainActivity;
import com.renvavan.patient.ui.activities.WelActivity;
import com.talsara.rn.kit.RNKitManager;
import com.talsara.rn.kit.bridge.impl.net.KitNetworkModule;
import com.talsara.rn.kit.bridge.impl.route.KitRouterModule;
import com.talsara.rn.rncommon.ui.RNActivity;

import org.junit.Test;

import java.io.File;
/** The app's start, the splash's routing and the login entry. */
public class StartTest extends AppTest {

    /** A first start records the installed version, creates the device id, registers the React bridges, no consent yet. */
    @Test
    public void firstStartRunsTheInitChain() {
        launch(WelActivity.class);
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance();
        assertEquals("20508", prefs.getUment_String("versionCode", ""));
        assertFalse(DevicesUtils.DEVICES_UUID.isEmpty());
        assertEquals(DevicesUtils.DEVICES_UUID, prefs.getUment_String("sp_uuid", ""));
        assertTrue(RNKitManager.INSTANCE.getBridgeList().get(KitRouterModule.RN_MODULE_NAME) instanceof RNRouterModule);
        assertTrue(RNKitManager.INSTANCE.getBridgeList().get(KitNetworkModule.RN_MODULE_NAME) instanceof RNNetworkModule);
        assertNotNull(MainApplication.iwxapi);
        assertFalse(MainApplication.getMainApplication().isUserAgreeChecked());
    }

    /** The splash routes when its fade-in ends: to the login entry, and once logged in to the main shell. */
    @Test
    public void splashRoutesByStoredLogin() {
        launch(WelActivity.class);
        idleFor(SPLASH);
        assertTrue(nextStartedActivity() instanceof CenterActivity);

        loginAsSeededPatient();
        launch(WelActivity.class);
        idleFor(SPLASH);
        assertTrue(nextStartedActivity() instanceof MainActivity);
    }

    /**
     * Not logged in, the login entry opens the React login page once its plugin is there (fetched at the
     * start, the progress screen shows while it is still coming); then at once.
     */
    @Test
    public void loginEntryOpensReactLoginPage() {
        launch(WelActivity.class);
        idleFor(SPLASH);
        assertTrue(nextStartedActivity() instanceof CenterActivity);
        RNActivity page = follow();
        assertEquals("RNLoginUsers", page.getIntent().getStringExtra("intent_key_plugin_id"));
        assertEquals("Index", page.getIntent().getStringExtra("intent_key_component_name"));
        assertEquals(2, backend.last("/api/app2").json().get("appid").getAsInt());
        assertNotNull(backend.last("/rn/RNLoginUsers/2.zip"));
        assertTrue(new File(app().getExternalFilesDir("plugin"), "RNLoginUsers/2/index.jsbundle").isFile());

        int requests = backend.requests().size();
        launch(new Intent(app(), CenterActivity.class));
        assertTrue(nextStartedActivity() instanceof RNActivity);
        assertEquals(requests, backend.requests().size());
    }
}
