package com.example.homemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvirio.base.view.LoadingDialog;
import com.google.gson.JsonObject;
import com.obmerel.mlib.constants.AllStringConstants;
import com.renvavan.patient.testing.AppTest;
import com.renvavan.patient.ui.activities.MainActivity;
import com.talsara.rn.rncommon.ui.RNActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The home tab as the logged-in seeded patient sees it, and what its taps open. */
public abstract class HomeTest extends AppTest {
    static final String HOME_DATA = "/vbp-patient/patient/homePage/getHomePageData";
    static final String CONFIRM = "/order-web/patient/confirm/addNew";

    /** Frames come with the clock, as on a device: a view animation that restarts itself (the quiz's envelope swing) runs on. */
    @Before
    public void framesWithTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void buildSwitches() {
        AllStringConstants.isShowReBuy = false;
    }

    /** The seeded patient's session is planted as a past login leaves it; the main screen opens on its home tab. */
    protected MainActivity home() {
        app();
        JsonObject session = new JsonObject();
        session.addProperty("passportId", 5001);
        backend.store().object("sessions").add("tok5001", session);
        com.galvirio.base.utils.SharedPreferencesUtils sp = com.galvirio.base.utils.SharedPreferencesUtils.getInstance();
        sp.saveString("token", "tok5001");
        sp.saveString("account_mobile", "13800138000");
        sp.saveString("account_id", "1001");
        sp.saveString("account_passportId", "5001");
        MainActivity main = launch(MainActivity.class);
        idleFor(Duration.ofSeconds(1));
        return main;
    }

    protected JsonObject me() {
        return backend.store().object("home").getAsJsonObject("patients").getAsJsonObject("5001");
    }

    protected <V extends View> V find(int id) {
        return current().findViewById(id);
    }

    protected void tap(View view) {
        view.performClick();
        idle();
    }

    protected void tap(int id) {
        tap(find(id));
    }

    /** Every text shown under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Scrolls the list to its end (its last item, the footer where there is one) and lets it come to rest, frame by frame. */
    protected void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
    }

    /** The page a pager shows now. */
    protected static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Follows what the app started (fetching the plugin first if it has to) to the React page, and checks it. */
    protected Bundle reactPage(String plugin, String component) {
        Activity page = nextStartedActivity();
        while (!(page instanceof RNActivity)) {
            page = nextStartedActivity();
        }
        Intent intent = page.getIntent();
        assertEquals(plugin + "/" + component, intent.getStringExtra("intent_key_plugin_id") + "/"
                + intent.getStringExtra("intent_key_component_name"));
        return intent.getBundleExtra("intent_key_params");
    }

    /** Goes back to the main screen with Back. */
    protected void back() {
        while (!(current() instanceof MainActivity)) {
            current().finish();
            idle();
        }
    }

    /** The newest dialog showing (the loading indicator aside), once laid out (with frames, a new window's first layout comes with the next). */
    protected Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && !(d instanceof LoadingDialog)) {
                waitFor(() -> d.getWindow().getDecorView().isLaidOut());
                return d;
            }
        }
        throw new AssertionError("no dialog showing");
    }

    /** The text of the newest toast. */
    protected static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : String.join("", texts(toast.getView()));
    }

    /** A started screen of the app that is not followed (its own job), checked by its intent. */
    protected Intent startedScreen() {
        idle();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertTrue("a screen was started", intent != null);
        return intent;
    }
}
