/*
 * Checks, under Robolectric, two behaviours of the loading dialog. Shown over a live activity, it
 * carries the given message and closes itself once its timeout passes. Shown over an activity that
 * is already finishing, no dialog ends up showing.
 */
package com.galvirio.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvirio.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoadingUtilsTest {

    @Test
    public void showsMessageOverActivityAndDismissesAfterTimeout() {
        // setup() takes the activity through create, start and resume, so it has a window the
        // dialog can attach to.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        LoadingUtils.getLoadingUtils(activity).showLoading("提交中");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("提交中", ((TextView) dialog.findViewById(R.id.msg_tv)).getText().toString());

        // Robolectric's main looper is paused, so the delayed dismissal runs only as the test
        // advances the clock. After 9 seconds the dialog is still up. After 2 more (11 in all) it
        // is gone, so the timeout lies after 9 and at most 11 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void finishingActivityGetsNoDialog() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // finish() only marks the activity as finishing, so showLoading itself has to notice that
        // and show nothing.
        activity.finish();

        LoadingUtils.getLoadingUtils(activity).showLoading();

        Dialog latest = ShadowDialog.getLatestDialog();
        // Null when no dialog was created at all; otherwise the latest one must not be showing.
        assertTrue(latest == null || !latest.isShowing());
    }
}
