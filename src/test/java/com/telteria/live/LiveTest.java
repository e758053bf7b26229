/*
 * Drives the live module screen by screen against the in-JVM backend, reaching each screen the way
 * a user does: from the home page, by taps, or by a push link. Each test then checks what the
 * screens show and what the backend's store and request log recorded. room() and previews() hold
 * the shared navigation, and each waits with see() for a title before going on, so later taps land
 * on loaded screens. Several tests change the backend store after a screen is drawn, so the screen
 * and the server disagree and only the server's answer can decide the outcome.
 */
package com.telteria.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easefun.polyv.livecloudclass.scenes.PLVLCCloudClassActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.login.TXUserModelManager;
import com.telteria.live.common.utils.MediaCountyManager;
import com.telteria.live.watch.activity.HealthLiveActivity;
import com.telteria.live.watch.activity.LiveInvitePosterActivity;
import com.telteria.live.watch.activity.LiveNoticeListActivity;
import com.telteria.live.watch.activity.LiveWatchDetailActivity;
import com.telteria.mcbase.utils.McPushUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.time.Duration;

import backend.Backend;

/** Live module: start and IM login, lecture hall, previews, the live room and what opens from it. */
public class LiveTest extends LiveAppTest {

    /** The live room of the home page's live section, as a tap on it opens it. */
    PLVLCCloudClassActivity room(String title) {
        Activity main = home();
        // The card is looked up first, so a live missing from the home page fails with a clear
        // message instead of a failed tap.
        View card = find(main.getWindow().getDecorView(), title);
        assertNotNull("home shows no live " + title, card);
        tap(title);
        // The tap starts two activities in turn; the first is passed over and the second is
        // returned as the room.
        nextStartedActivity();
        PLVLCCloudClassActivity room = nextStartedActivity();
        see(title);
        return room;
    }

    /**
     * Looks up a live record in the backend store by its numeric id, which is compared as a
     * string.
     */
    static JsonObject live(Backend backend, int id) {
        return backend.store().find("lives", "id", String.valueOf(id));
    }

    @Test
    public void startLogsTheLiveModuleIntoTencentIm() throws Exception {
        home();
        assertEquals("patient_5001", V2TIMManager.getInstance().getLoginUser());
        // The expected userSig is the Base64 of an HMAC-SHA1 over the user id under this key, so
        // the check holds only if the app derives it the same way from the same key.
        javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
        mac.init(new javax.crypto.spec.SecretKeySpec("stand-in-tx-secret".getBytes("UTF-8"), "HmacSHA1"));
        String sig = java.util.Base64.getEncoder().encodeToString(mac.doFinal("patient_5001".getBytes("UTF-8")));
        assertEquals(sig, TXUserModelManager.getInstance().getUserModel().userSig);
        assertEquals("王小明", TXUserModelManager.getInstance().getUserModel().userName);
        // Logging out of the app must also log out of the IM SDK; idle lets that logout run before
        // the check.
        MediaCountyManager.getInstance().appLogout();
        idle();
        assertNull(V2TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void lectureHallShowsPreviewsAndTheLivesOfEachCategory() {
        home();
        tap("更多直播");
        HealthLiveActivity hall = nextStartedActivity();
        see("高血压的居家管理");
        assertTrue(shows("名医讲堂") && shows("精彩预告") && shows("控糖饮食直播课") && shows("心血管"));
        tap("糖尿病");
        // The second of idle time lets the category switch send its list request and draw the
        // answer.
        idleFor(Duration.ofSeconds(1));
        see("胰岛素怎么打");
        // The list request must carry category_id 2, the id of the tab that was tapped.
        assertEquals("2", backend.last(API + "live/live-list").query("category_id"));
        assertFalse("a cancelled live is not listed", shows("老年人补钙"));
        // Picking a category changes the list in place, so the hall stays the current activity.
        assertEquals(hall, current());
    }

    @Test
    public void aHallWithPreviewsOnlyLeavesNoLoadingDialog() {
        // Gson's add replaces an existing member, so the hall gets an empty category list and has
        // only previews to show.
        backend.store().object("liveHall").add("categoryIds", new JsonArray());
        home();
        tap("更多直播");
        nextStartedActivity();
        see("控糖饮食直播课");
        assertFalse("the loading dialog is left over the hall", shows("加载中..."));
    }

    /** The previews list, opened from the lecture hall of the home page's live section. */
    private LiveNoticeListActivity previews() {
        home();
        tap("更多直播");
        nextStartedActivity();
        // The test waits for a preview title so that the hall has loaded before "更多预告" is tapped.
        see("控糖饮食直播课");
        tap("更多预告");
        return nextStartedActivity();
    }

    @Test
    public void bookingAPreviewIsKeptAndShownOnBothLists() {
        LiveNoticeListActivity previews = previews();
        see("冠心病答疑");
        // The title's view sits inside a row, and its parent holds that row's booking button.
        View row = find(previews.getWindow().getDecorView(), "控糖饮食直播课");
        ((View) row.getParent()).findViewById(R.id.tv_subscribe).performClick();
        idle();
        // The first stored subscription must be for live 9004, the preview that was tapped.
        JsonElement booked = backend.store().array("liveSubscriptions").get(0);
        assertEquals(9004, booked.getAsJsonObject().get("live_id").getAsInt());
        assertTrue(shows("已预约"));
        // Closing the list and idling brings the hall back, and the hall must show the booking
        // without being reopened.
        previews.finish();
        idle();
        assertTrue("the hall heard of the booking", shows("已预约"));
    }

    @Test
    public void twoPreviewsBookedQuicklyAreBothMarked() {
        LiveNoticeListActivity previews = previews();
        see("冠心病答疑");
        // the second row is tapped before the first booking is answered
        String[] titles = {"控糖饮食直播课", "冠心病答疑"};
        // Both clicks happen before idle, so both booking requests are pending at the same time.
        for (String title : titles) {
            ((View) find(previews.getWindow().getDecorView(), title).getParent()).findViewById(R.id.tv_subscribe).performClick();
        }
        idle();
        for (String title : titles) {
            // Each row's button is looked up afresh after idle, and the title is the assertion
            // message, so a failure names its row.
            TextView button = ((View) find(previews.getWindow().getDecorView(), title).getParent()).findViewById(R.id.tv_subscribe);
            assertEquals(title, "已预约", button.getText().toString());
        }
    }

    @Test
    public void watchingALiveRecordsTheNoticeAndPlaysItsStream() {
        room("高血压的居家管理");
        // The room shows a viewer count of 12034 before the notice is agreed to.
        assertTrue(shows("直播中  12034人观看") && shows("血压多少算正常？"));
        tap("同意并观看");
        assertTrue(shows("正在播放：https://cdn.example/live/2893001.m3u8"));
        // Agreeing records a watch of live 9001, which raises the stored viewer count by one, from
        // 12034 to 12035.
        assertEquals("9001", backend.last(API + "live/live-watch-record").json().get("live_id").getAsString());
        assertEquals(12035, live(backend, 9001).get("viewer_count").getAsInt());
        assertEquals("1", backend.last(API + "live/viewer-count").json().get("viewers").getAsString());
        tap("关注医生");
        assertTrue(shows("已关注"));
        // Following the doctor must write a binding for doctor 6001 into the store.
        assertNotNull(backend.store().find("doctorBindings", "doctorId", "6001"));
    }

    @Test
    public void liveDetailShowsTheAnchorAndTheTimeLeft() {
        room("冠心病答疑");
        assertTrue(shows("预约"));
        tap("直播详情");
        LiveWatchDetailActivity detail = nextStartedActivity();
        assertTrue(shows("王芳  副主任医师") && shows("示例市第一人民医院  心内科") && shows("2030-06-08 19:00"));
        // After a second the countdown has ticked, so it shows units down to seconds.
        idleFor(Duration.ofSeconds(1));
        assertTrue(shows("天") && shows("秒"));
        assertEquals(detail, current());
    }

    @Test
    public void theInvitationPosterIsSavedAndShared() throws Exception {
        room("高血压的居家管理");
        tap("同意并观看");
        tap("邀请海报");
        LiveInvitePosterActivity poster = nextStartedActivity();
        ImageView code = poster.findViewById(R.id.iv_qrcode);
        // The code image is set some time after the screen opens, so the test polls until it is
        // there; it must be 168 pixels wide.
        waitFor(() -> code.getDrawable() != null);
        assertEquals(168, ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth());
        assertTrue(shows("Live时间：2024-06-01 19:00") && shows("王小明"));
        tap("保存图片");
        // storage is not granted yet: the prompt asks, the user grants
        grantAtPrompt();
        waitFor(() -> String.valueOf(toast()).startsWith("已保存到相册:"));
        File png = new File(toast().substring("已保存到相册:".length()));
        // A PNG file starts with the bytes 0x89 'P' 'N' 'G'. ISO-8859-1 maps each byte to the char
        // of the same value, so the string compare checks those four bytes exactly.
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(png)) {
            assertEquals(4, in.read(head));
        }
        assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
        // the picture goes to the WeChat SDK, which answers that WeChat is not installed
        tap("分享微信");
        waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.contains("signature check failed")));
    }

    @Test
    public void aCouponWonInTheRoomShowsInMyPrizes() {
        room("高血压的居家管理");
        tap("同意并观看");
        // This click starts the draw, and idle lets the draw's request be answered before the
        // prize dialog is checked.
        view(R.id.iv_click).performClick();
        idle();
        assertTrue(shows("恭喜您获得") && shows("李建国医生问诊券") && shows("无门槛使用"));
        // The prize dialog is closed first so that the prizes entry under it can be tapped.
        view(R.id.iv_close).performClick();
        tap("我的奖品");
        see("有效期至");
        assertTrue(shows("李建国医生问诊券"));
        // Lottery activity 11 must have a stock of 19 after this single win.
        assertEquals(19, backend.store().find("lotteryActivities", "activity_id", "11").get("stock").getAsInt());
    }

    @Test
    public void prizesGoneBeforeTheDrawShowTheTips() {
        room("高血压的居家管理");
        tap("同意并观看");
        // The stock is emptied after the room has loaded and before the draw, so only the draw's
        // answer can report that nothing is left.
        backend.store().find("lotteryActivities", "activity_id", "11").addProperty("stock", 0);
        view(R.id.iv_click).performClick();
        idle();
        assertTrue(shows("奖品已被抢光"));
        // An empty stock must not create any award row.
        assertEquals(0, backend.store().array("lotteryAwards").size());
    }

    @Test
    public void aLiveThatHasStartedCannotBeBooked() {
        LiveNoticeListActivity previews = previews();
        see("控糖饮食直播课");
        // The status is changed after the list is drawn, so the row still offers booking and only
        // the server can refuse it.
        live(backend, 9004).addProperty("live_status", 51);
        ((View) find(previews.getWindow().getDecorView(), "控糖饮食直播课").getParent()).findViewById(R.id.tv_subscribe).performClick();
        idle();
        assertEquals("直播已开始或已结束，无需预约", toast());
        // A refused booking leaves no subscription in the store.
        assertEquals(0, backend.store().array("liveSubscriptions").size());
    }

    @Test
    public void aReplayShowsTheEndedNoticeAndPlaysTheRecording() {
        home();
        // The push link opens the watch page for live 9003. As in room(), two activities start and
        // the second is the room.
        McPushUtils.click("com.patient.scheme:jumpToLivePage?page=liveWatch&liveId=9003&liveClient=1");
        nextStartedActivity();
        nextStartedActivity();
        see("直播已结束");
        tap("同意并观看");
        // The replay URL plays, and the doctor already shows as followed.
        assertTrue(shows("正在播放回放：https://cdn.example/vod/2893003.mp4") && shows("已关注"));
    }

    @Test
    public void anUnknownLiveClosesItsRoom() {
        home();
        // No live in the store has id 1.
        McPushUtils.click("com.patient.scheme:jumpToLivePage?page=liveWatch&liveId=1&liveClient=0");
        nextStartedActivity();
        Activity room = nextStartedActivity();
        // The room is expected to finish itself, and the test polls until it does.
        waitFor(room::isFinishing);
        assertEquals("直播不存在", toast());
        // last() returns null here, so no request for live-other/1 was received: the room stops
        // before making that call.
        assertNull(backend.last(API + "live/live-other/1"));
    }
}
