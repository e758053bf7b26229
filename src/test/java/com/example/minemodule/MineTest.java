package com.example.minemodule;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.os.HandlerCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.minemodule.ui.MineFragment;
import com.facebook.react.bridge.PromiseImpl;
import com.flyco.tablayout.CommonTabLayout;
import com.renvavan.patient.testing.AppTest;
import com.renvavan.patient.ui.activities.MainActivity;
import com.talsara.rn.rncommon.ui.RNActivity;
import com.umeng.message.PushAgent;
import com.zkk.view.rulerview.RulerView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Before;

/** What the Mine tab's tests share: reaching the tab, finding its tiles and rows, React pages and web pages. */
abstract class MineTest extends AppTest {
    protected MainActivity main;

    /** As in a device's one process, AndroidUtilCode (the app's toasts) works with the running app, not an earlier test's. */
    @Before
    public void utilCodeOnThisApp() {
        com.blankj.utilcode.util.Utils.init(app());
    }

    /** Starts the app, agrees to the privacy terms and logs in (see login()), then opens the 我的 tab; returns its view. */
    protected View mineTab() {
        main = login();
        return openMineTab();
    }

    /** Taps the 我的 tab of the main screen; returns its view. */
    protected View openMineTab() {
        CommonTabLayout tabs = main.findViewById(com.renvavan.patient.R.id.commontab);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(3).performClick();
        idle();
        return mineFragment().getView();
    }

    /** The first start: on the login page the patient agrees to the privacy dialog (tag userAgreeChecked), then logs in. */
    protected MainActivity login() {
        startToLoginPage();
        PromiseImpl agreed = js("KitRouterBridge", "toNativeGeneralAction", obj("tag", "userAgreeChecked"));
        PushAgent.deliverToken("umeng-token-5001"); // the push service registers the device
        waitFor(agreed::isSettled);
        return loginAsSeededPatient();
    }

    protected MineFragment mineFragment() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** The list item (tile or row) showing this text. */
    protected static View item(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("nothing shows " + text, found.isEmpty());
        View v = found.get(0);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The texts a view shows, joined by "|". */
    protected static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder s = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    /** Taps the view and follows to the screen it starts. */
    protected <T extends Activity> T tap(View v) {
        v.performClick();
        return nextStartedActivity();
    }

    /** From the front screen, follows the screens the app starts up to a React page; returns "plugin/component". */
    protected String rnPage() {
        Activity a = current();
        while (!(a instanceof RNActivity)) {
            a = nextStartedActivity();
        }
        return a.getIntent().getStringExtra("intent_key_plugin_id") + "/" + a.getIntent().getStringExtra("intent_key_component_name");
    }

    /** A JavaScript object: keys and values in turn. */
    protected static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** What the current React page's script does: KitRouterBridge.toNativeGeneralAction(action). */
    protected void rnAction(Object... keysAndValues) {
        js("KitRouterBridge", "toNativeGeneralAction", obj(keysAndValues));
    }

    /** The text of the latest toast (the app's toasts show their own view). */
    protected static String toast() {
        return texts(org.robolectric.shadows.ShadowToast.getLatestToast().getView());
    }

    /** Whether the app's loading spinner shows on this screen. */
    protected static boolean loading(Activity screen) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.content.Context c = d.getContext();
            while (c instanceof android.content.ContextWrapper && c != screen) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            if (d instanceof com.galvirio.base.view.LoadingDialog && d.isShowing() && c == screen) {
                return true;
            }
        }
        return false;
    }

    /** The props the current React page was opened with. */
    protected Bundle rnProps() {
        return current().getIntent().getBundleExtra("intent_key_params");
    }

    /**
     * Calls what a web page's script calls, window.name.method(args): the @JavascriptInterface method of the object the
     * WebView exposes under that name, on the bridge's own thread, as the WebView does.
     */
    protected void pageCalls(WebView web, String name, String method, String... args) throws Exception {
        Object exposed = shadowOf(web).getJavascriptInterface(name);
        Method called = null;
        for (Method m : exposed == null ? new Method[0] : exposed.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length && m.isAnnotationPresent(JavascriptInterface.class)) {
                called = m;
            }
        }
        if (called == null) {
            throw new AssertionError("the page cannot call " + name + "." + method);
        }
        HandlerThread bridge = new HandlerThread("JavaBridge");
        bridge.start();
        CompletableFuture<Object> done = new CompletableFuture<>();
        Method m = called;
        HandlerCompat.createAsync(bridge.getLooper()).post(() -> {
            try {
                done.complete(m.invoke(exposed, (Object[]) args));
            } catch (Exception e) {
                done.completeExceptionally(e);
            }
        });
        done.get(10, TimeUnit.SECONDS);
        bridge.quitSafely();
        idle();
    }

    protected static View row(RecyclerView list, int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    protected static String names(RecyclerView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            s.append(i == 0 ? "" : " ").append(((TextView) row(list, i).findViewById(R.id.item_mydoctor_name)).getText());
        }
        return s.toString();
    }

    /** Drags a ruler by this many ticks (to the left: up). */
    protected void slide(RulerView ruler, int ticks) {
        float x = ruler.getWidth() / 2f;
        float gap = 8 * ruler.getResources().getDisplayMetrics().density;
        long down = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x - ticks * gap, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x - ticks * gap, 10, 0));
        idle();
    }

    /** Long-presses a row and drags it over the rows below or above, as a finger would. */
    protected void drag(RecyclerView list, int from, int to) {
        View row = row(list, from);
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        idleFor(Duration.ofMillis(700));
        int steps = 4 * Math.abs(to - from) + 2;
        float step = Integer.signum(to - from) * row.getHeight() / 4f;
        for (int i = 1; i <= steps; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + step * i, 0));
            idleFor(Duration.ofMillis(20));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + step * steps, 0));
        idleFor(Duration.ofMillis(600));
    }
}
