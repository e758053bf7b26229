/*
 * Runs the whole app as one JUnit test on a fixed 360x740dp xhdpi screen. It logs in as the seeded
 * patient, then clicks each view in the main shell's tab row in turn. Screens the base class
 * reports through shown, and each tab after its click, are drawn into a bitmap. Each bitmap is
 * written as a PNG under target/screens with a two-digit running number, so the files sort in the
 * order the screens appeared. First-run guide overlays are tapped away around each tab click so
 * the saved image shows the tab itself.
 */
package com.renvavan.patient;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvavan.patient.testing.AppTest;
import com.renvavan.patient.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The start command (README: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false): the app as its
 * launcher icon starts it, against the backend stand-in. Splash, login page (its JavaScript's part done through the
 * bridge), main shell and its four tabs; each screen is printed and saved as target/screens/NN-name.png.
 */
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp extends AppTest {
    /**
     * Running number for file names. It is incremented before use, so the first file is 01 and
     * each save gets the next number.
     */
    private int count;

    @Test
    public void start() throws IOException {
        MainActivity main = loginAsSeededPatient();
        // The first child of the tab layout is taken as the row holding one clickable view per
        // tab.
        ViewGroup tabs = (ViewGroup) main.commontab.getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Cleared before the click so the guide cannot sit over the tab, and again after it,
            // since the new tab can bring up a guide of its own.
            tapThroughGuide(main);
            tabs.getChildAt(i).performClick();
            idle();
            tapThroughGuide(main);
            save(current(), "MainActivity tab " + main.commontab.getTitleView(i).getText());
        }
    }

    /** Taps through a first-run guide shown over the screen ("下一步", "我知道了"), as a user does. */
    private void tapThroughGuide(Activity screen) {
        // At most five taps, so a guide whose button keeps showing cannot loop forever; the loop
        // ends early once no button is found.
        for (int step = 0; step < 5; step++) {
            View next = find(screen.getWindow().getDecorView());
            if (next == null) {
                return;
            }
            next.performClick();
            idle();
        }
    }

    /**
     * Depth-first search for the first TextView whose text is exactly one of the guide's two
     * button labels. isShown requires the view and every ancestor to be visible, so buttons of
     * hidden guides are passed over.
     */
    private static View find(View view) {
        if (view instanceof TextView && view.isShown() && ("下一步".contentEquals(((TextView) view).getText())
                || "我知道了".contentEquals(((TextView) view).getText()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    protected void shown(Activity screen) {
        // Only React Native pages carry a component name; for those, the plugin id and component
        // are added to the file name.
        String page = screen.getIntent().getStringExtra("intent_key_component_name");
        save(screen, screen.getClass().getSimpleName() + (page == null ? ""
                : " (React page " + screen.getIntent().getStringExtra("intent_key_plugin_id") + "/" + page + ")"));
    }

    private void save(Activity screen, String name) {
        View decor = screen.getWindow().getDecorView();
        // The base directory is the basedir system property, or the working directory when it is
        // unset. Each run of characters that are neither word characters nor common CJK becomes
        // one dash, and a trailing dash is dropped. For example, "MainActivity (React page
        // X/Index)" with count 2 becomes 02-MainActivity-React-page-X-Index.png.
        File file = new File(System.getProperty("basedir", "."), String.format("target/screens/%02d-%s.png", ++count,
                name.replaceAll("[^\\w\\u4e00-\\u9fff]+", "-").replaceAll("-$", "")));
        System.out.println("screen: " + name + " -> " + file);
        // Sized to the decor view's laid-out size; createBitmap throws if either side is zero, so
        // the screen must have been laid out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Creates target/screens on the first save.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Rethrown unchecked because save is also called from the shown override.
            throw new IllegalStateException(e);
        }
    }
}
