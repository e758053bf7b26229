package com.renvavan.patient.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.renvavan.patient.R;
import com.renvavan.patient.testing.AppTest;
import com.renvavan.patient.ui.activities.DebugRnActivity;
import com.talsara.rn.rncommon.ui.RNActivity;
import com.talsara.rn.rncommon.ui.RNDebugSettingActivity;
import com.talsara.rn.rncommon.ui.RNPluginUpgradeActivity;
import com.talsara.rn.rncommon.util.RNDebugUtils;
import com.telteria.live.ui.test.TestMainActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The developer tools: the app's RN debug screen, the kit's RN debug launcher, the live module's test harness. */
public class ToolsTest extends AppTest {

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    @Test
    public void debugScreenPointsABundleAtADevServer() {
        DebugRnActivity debug = launch(DebugRnActivity.class);
        type(debug, R.id.rndebug_ip, "10.0.2.2");
        type(debug, R.id.rndebug_no, "8081");
        debug.findViewById(R.id.rndebug_home).performClick();
        idle();
        assertTrue(debug.isFinishing());
        assertEquals("10.0.2.2:8081", RNDebugUtils.getDebugIp(app(), "RNHomeUsers"));
        debug = launch(DebugRnActivity.class);
        type(debug, R.id.rndebug_page, "Xinxin");
        debug.findViewById(R.id.rndebug_open2).performClick();
        Activity page = nextStartedActivity();
        assertEquals(RNActivity.class, page.getClass());
        assertEquals("Xinxin", page.getIntent().getStringExtra("intent_key_component_name"));
        debug = launch(DebugRnActivity.class);
        debug.findViewById(R.id.rndebug_close).performClick();
        assertEquals("", RNDebugUtils.getDebugIp(app(), "RNHomeUsers"));
        debug = launch(DebugRnActivity.class);
        debug.findViewById(R.id.debug_test).performClick();
        assertTrue(debug.isFinishing());
        loginAsSeededPatient();
        assertEquals("api.t1.clinicapp.example", backend.last("/passport/loginApi/loginByMobileForApp").host);
    }

    @Test
    public void debugLauncherOpensThePageOutsideTestEnvironments() {
        RNDebugSettingActivity launcher = launch(RNDebugSettingActivity.class);
        launcher.findViewById(R.id.rn_debug_setting_and_start).performClick();
        assertEquals("请输入插件名称", ShadowToast.getTextOfLatestToast());
        type(launcher, R.id.debug_plugin_name, "RNHomeUsers");
        type(launcher, R.id.debug_component_name, "Xinxin");
        type(launcher, R.id.debug_plugin_ip, "10.0.2.2:8081");
        launcher.findViewById(R.id.rn_debug_setting_and_start).performClick();
        Activity next = nextStartedActivity();
        assertEquals(RNPluginUpgradeActivity.class, next.getClass());
        assertEquals("RNHomeUsers", next.getIntent().getStringExtra("plugin_id"));
        assertEquals("", RNDebugUtils.getDebugIp(app(), "RNHomeUsers"));
    }

    @Test
    public void liveHarnessLogsIn() {
        // the live module starts with the SDKs: at a start with a saved login, or at the first-run consent (tag userAgreeChecked)
        startToLoginPage();
        Map<String, Object> agree = new HashMap<>();
        agree.put("tag", "userAgreeChecked");
        js("KitRouterBridge", "toNativeGeneralAction", agree);
        TestMainActivity harness = launch(TestMainActivity.class);
        TextView action = harness.findViewById(R.id.right_tv);
        assertEquals("登录", action.getText().toString());
        action.performClick();
        android.app.Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_password)).setText("Health2024");
        login.findViewById(R.id.mc_dialog_positive).performClick();
        idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("登录成功！！", toast.getText().toString());
        assertEquals("退出", action.getText().toString());
        assertTrue(backend.last("/passport/loginApi/loginByMobileForApp").body.contains("\"type\":\"2\""));
    }
}
