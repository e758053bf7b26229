package com.telteria.live;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvavan.patient.testing.AppTest;
import com.tencent.imsdk.v2.V2TIMManager;
import com.telteria.live.common.utils.MediaCountyManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the live and meeting tests share: the logged-in start and looking at and tapping the screens as a user. */
abstract class LiveAppTest extends AppTest {
    static final String API = "/media-county/api/";

    /** Each test is a fresh process: the live module's once-per-process start goes with it. */
    @Before
    public void freshLiveModule() throws ReflectiveOperationException {
        Field inited = LiveApp.class.getDeclaredField("inited");
        inited.setAccessible(true);
        inited.setBoolean(LiveApp.getInstance(), false);
    }

    /** Visible texts of the front screen and its dialogs. */
    static List<String> texts(View v, List<String> into) {
        if (v.getVisibility() != View.VISIBLE) {
            return into;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            into.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), into);
            }
        }
        return into;
    }

    static TextView find(View v, String text) {
        return textView(v, text::equals);
    }

    /** Windows to look at, the newest dialog first. */
    List<View> windows() {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                roots.add(dialogs.get(i).getWindow().getDecorView());
            }
        }
        roots.add(current().getWindow().getDecorView());
        return roots;
    }

    boolean shows(String text) {
        for (View root : windows()) {
            for (String t : texts(root, new ArrayList<>())) {
                if (t.contains(text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits, letting time pass as on a device (animations, delayed loads), until the text shows. */
    void see(String text) {
        for (int i = 0; i < 40 && !shows(text); i++) {
            idleFor(Duration.ofMillis(250));
        }
        assertTrue("'" + text + "' not shown: " + screen(), shows(text));
    }

    String screen() {
        List<String> all = new ArrayList<>();
        for (View root : windows()) {
            texts(root, all);
        }
        return current().getClass().getSimpleName() + " " + all;
    }

    /** The text of the last toast (the app's toasts set their text on the toast's own view). */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        List<String> all = t.getView() == null ? new ArrayList<>() : texts(t.getView(), new ArrayList<>());
        return all.isEmpty() ? ShadowToast.getTextOfLatestToast() : all.get(0);
    }

    /** Taps the text as a user would: the view that takes the click is the text or the nearest clickable around it. */
    void tap(String text) {
        View v = null;
        for (View root : windows()) {
            v = v != null ? v : find(root, text);
        }
        assertNotNull("no '" + text + "' on screen: " + texts(current().getWindow().getDecorView(), new ArrayList<>()), v);
        while (!v.isClickable() && !v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /**
     * Logged in on the login page after agreeing to the privacy terms (as its JavaScript does on first run, which
     * starts the third-party SDKs and the live module); the home tab showing and Tencent IM logged in.
     */
    Activity home() {
        startToLoginPage();
        Map<String, Object> agree = new HashMap<>();
        agree.put("tag", "userAgreeChecked");
        js("KitRouterBridge", "toNativeGeneralAction", agree);
        Activity main = loginAsSeededPatient();
        waitFor(() -> V2TIMManager.getInstance().getLoginUser() != null);
        return main;
    }

    View view(int id) {
        for (View root : windows()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        throw new AssertionError("not on screen: " + app().getResources().getResourceName(id));
    }

    /** The app process ends with the test: its Tencent IM session with it. */
    @After
    public void endImSession() {
        MediaCountyManager.getInstance().appLogout();
        idle();
    }
}
