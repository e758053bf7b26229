/*
 * Hosts the mall fragment in a bare activity and takes it through add, hide and show so it loads
 * its home page from the test backend. It then checks what was requested, which sections and
 * labels are visible, and where search leads. The search button must open a React Native page of
 * the cart plugin with the right props. Picking a card tab must request and show that tab's own
 * block. Every check reads the view tree captured once in @Before.
 */
package com.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.mall.ui.MallFragment;
import com.renvavan.patient.testing.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The mall home. Nothing in the app mounts MallFragment, so it is hosted in a plain activity and shown the way
 * the main screen shows its tab fragments (hide, then show), which is when it loads its page.
 */
public class MallTest extends AppTest {
    private ActivityController<AppCompatActivity> host;
    private View mall;

    @Before
    public void showTheMall() {
        // Called for its setup effect before the host activity is built.
        app();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        MallFragment fragment = new MallFragment();
        FragmentManager fm = host.get().getSupportFragmentManager();
        // commitNow runs each transaction at once, so each step has finished before the next
        // begins and the fragment's view exists before it is hidden.
        fm.beginTransaction().add(android.R.id.content, fragment).commitNow();
        fm.beginTransaction().hide(fragment).commitNow();
        fm.beginTransaction().show(fragment).commitNow();
        // Lets the queued backend answers and posted UI work run so the page is filled before its
        // view is read.
        idle();
        mall = fragment.getView();
    }

    @After
    public void closeHost() {
        host.pause().stop().destroy();
    }

    /**
     * Collects, depth first in child order, the text of each visible TextView with non-empty text
     * under view. A view that is not VISIBLE is skipped together with all its children, so texts
     * inside hidden sections never count as shown.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                into.add(((TextView) view).getText().toString());
            }
            // The instanceof test sits in the loop condition, so a leaf view ends the loop before
            // any cast.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /**
     * Skips started activities whose intent has no component name (native screens opened on the
     * way) until a React Native page appears. It checks that the page belongs to the cart plugin
     * and shows the given component, then returns the page's params bundle.
     */
    private Bundle rnPage(String component) {
        Activity page = nextStartedActivity();
        while (page.getIntent().getStringExtra("intent_key_component_name") == null) {
            page = nextStartedActivity();
        }
        assertEquals("RNCartUsers", page.getIntent().getStringExtra("intent_key_plugin_id"));
        assertEquals(component, page.getIntent().getStringExtra("intent_key_component_name"));
        return page.getIntent().getBundleExtra("intent_key_params");
    }

    @Test
    public void mallHome() {
        // The home-page request must have been sent. The search hint request asks for the first
        // page, so pageIndex is the string "1".
        assertTrue(backend.last("/vbp-patient/patient/promotion/getMallHomePage") != null);
        assertEquals("1", backend.last("/vbp-patient/commodity/search/secretWord").query("pageIndex"));
        assertEquals(View.VISIBLE, mall.findViewById(R.id.cart_view_banner).getVisibility());
        assertEquals(View.VISIBLE, mall.findViewById(R.id.view_qualify).getVisibility());
        List<String> shown = texts(mall, new ArrayList<>());
        // Category and product labels from the seeded home page must each appear somewhere in the
        // visible texts; the message lists everything shown.
        for (String text : new String[]{"降压药", "慢病用药", "医疗器械", "家庭常备", "常用药", "维生素C片", "医用外科口罩"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // The search button opens the retailer search with the first hint word as key, its id and
        // the doctor id. Each value goes through String.valueOf because the bundle may hold
        // non-string types.
        mall.findViewById(R.id.tv_search_btn).performClick();
        Bundle props = rnPage("Retailers");
        assertEquals("降压药", String.valueOf(props.get("searchKey")));
        assertEquals("SW01", String.valueOf(props.get("searchId")));
        assertEquals("3001", String.valueOf(props.get("doctorId")));
    }

    @Test
    public void aCardTabShowsItsOwnBlock() {
        TabLayout tabs = mall.findViewById(R.id.tablayout);
        // Index 1 is the second tab. Selecting it makes the fragment search for that tab's block,
        // whose code B02 appears in the blockList query.
        tabs.getTabAt(1).select();
        idle();
        assertEquals("B02", backend.last("/vbp-patient/commodity/shoppingMallSearch").query("blockList"));
        List<String> shown = texts(mall.findViewById(R.id.ll_special), new ArrayList<>());
        // The special area must show the tab's own product and not a product from the home list.
        assertTrue(shown.toString(), shown.contains("苯磺酸氨氯地平片") && !shown.contains("维生素C片"));
    }
}
