/*
 * Exercises remote consultation meetings, video consultation calls and document reading against
 * the in-JVM backend. meeting() opens a meeting's page through the router, room() joins meeting 88
 * through its notice, and status() reads the meeting's state back from the store. The call tests
 * start a call through the message module. They then deliver the doctor's reply as a custom IM
 * message built by answer(), and check the call screens and the stored call status. Some tests
 * change the store while a page is open, so that only the server's answer decides what happens
 * next.
 */
package com.telteria.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmerel.mlib.interfaceapi.MessageCallApi;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.trtccalling.ui.videocall.TRTCVideoCallActivity;
import com.tencent.liteav.trtccalling.ui.videocall.VideoCallAssistActivity;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.trtc.TRTCCloud;
import com.telteria.live.meeting.activity.MeetingDetailActivity;
import com.telteria.live.meeting.activity.MeetingMainActivity;
import com.telteria.mcbase.base.web.file.X5OpenFileActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowStatFs;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Remote consultation meetings, their room and side panels, the video consultation call and documents. */
public class MeetingTest extends LiveAppTest {

    /** The meeting's page, opened as the app's meeting push (RN tag MeetingPush) opens it. */
    MeetingDetailActivity meeting(int id) {
        home();
        // The router starts the detail page with meetingId as an extra, and nextStartedActivity
        // returns that page.
        ARouter.getInstance().build("/meeting/MeetingDetailActivity").withInt("meetingId", id).navigation();
        return nextStartedActivity();
    }

    /** Joined meeting 88: the recording notice agreed to. */
    MeetingMainActivity room() {
        meeting(88);
        see("王小明 高血压远程会诊");
        // The first tap opens the meeting notice and the second agrees to it, which starts the
        // room.
        tap("加入会议");
        tap("加入会议");
        MeetingMainActivity room = nextStartedActivity();
        see("开始会议");
        return room;
    }

    int status(int meetingId) {
        // live_status is read fresh from the store on each call, so it reflects the requests the
        // room has just made.
        return backend.store().find("meetings", "id", String.valueOf(meetingId)).get("live_status").getAsInt();
    }

    @Test
    public void aMeetingIsJoinedStartedAndEnded() {
        meeting(88);
        see("待开始");
        assertTrue(shows("原发性高血压") && shows("病历摘要.txt") && shows("李建国") && shows("擅长：心律失常") && shows("60分钟"));
        tap("加入会议");
        assertTrue(shows("远程会议通知"));
        tap("加入会议");
        MeetingMainActivity room = nextStartedActivity();
        see("开始会议");
        assertTrue(shows("王小明") && shows("静音"));
        tap("开始会议");
        // Starting the meeting sets its status to 51 in the store.
        assertEquals(51, status(88));
        // The second tap confirms the end; the status becomes 60 and the room closes.
        tap("结束会议");
        tap("结束会议");
        assertEquals(60, status(88));
        assertTrue(room.isDestroyed() || room.isFinishing());
    }

    @Test
    public void theRoomOpensItsMembersDocumentsAndPatient() {
        MeetingMainActivity room = room();
        // A remote user entering room 88 adds a tile beside the local one, which makes 2 tiles.
        TRTCCloud.sharedInstance(app()).remoteUserEnterRoom(88, "doctor_6001");
        idle();
        RecyclerView tiles = room.findViewById(R.id.rv_list);
        assertEquals(2, tiles.getAdapter().getItemCount());
        // Muting changes the button's label and marks the local user's tile as muted.
        view(R.id.img_audio).performClick();
        idle();
        assertTrue(shows("解除静音") && shows("王小明 (静音)"));
        view(R.id.img_member).performClick();
        nextStartedActivity();
        see("成员(2)");
        assertTrue(shows("李建国") && shows("主持人") && shows("示例市第一人民医院 心内科"));
        // The panel is finished and idle returns to the room before the next entry is tapped.
        current().finish();
        idle();
        tap("会议文档");
        nextStartedActivity();
        assertTrue(shows("病历摘要.txt") && shows("心电图.png"));
        current().finish();
        idle();
        tap("患者信息");
        nextStartedActivity();
        see("王小明 45岁 男");
        assertTrue(shows("原发性高血压") && shows("血压控制不佳三个月"));
        // The remote user is taken out of room 88 again.
        TRTCCloud.sharedInstance(app()).remoteUserLeaveRoom(88, "doctor_6001");
    }

    @Test
    public void aDocumentOpensInTheReader() {
        meeting(88);
        see("病历摘要.txt");
        // no X5 core: the page asks for storage to try it again; granted at the prompt, the X5 start runs again
        QbSdk.getTbsSettings().clear();
        grantAtPrompt();
        assertTrue(QbSdk.getTbsSettings().containsKey("use_dexloader_service"));
        // as on a device: INTERNET granted at install, all-files access by the user, and free space in the app's storage
        shadowOf(app()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Registers the data dir with 1<<16 = 65536 blocks, of which 32768 are free and 32768
        // available.
        ShadowStatFs.registerStats(app().getDataDir(), 1 << 16, 1 << 15, 1 << 15);
        ((View) LiveAppTest.find(current().getWindow().getDecorView(), "病历摘要.txt").getParent()).findViewById(R.id.tv_right).performClick();
        idle();
        X5OpenFileActivity reader = nextStartedActivity();
        // The wait ends on either outcome, so a download failure stops it at once; see() then
        // requires the successful one.
        waitFor(() -> shows("主诉：头晕三个月") || shows("文件下载失败!"));
        see("主诉：头晕三个月");
        assertTrue(shows("病历摘要.txt"));
        assertEquals(reader, current());
    }

    /** What the doctor's app sends back when the doctor takes the call. */
    static byte[] answer(int room) {
        // For example, answer(818) gives inviteID "call-818", call_type 2 and room_id 818, sent by
        // doctor_6001 to patient_5001.
        return ("{\"syn\":\"ANSWER-SYN\",\"data\":{\"inviteID\":\"call-" + room + "\",\"inviter\":\"doctor_6001\","
                + "\"inviteeList\":[\"patient_5001\"],\"groupID\":\"\",\"data\":{\"call_type\":2,\"room_id\":" + room + "}}}")
                .getBytes(StandardCharsets.UTF_8);
    }

    VideoCallAssistActivity call() {
        home();
        ((MessageCallApi) ARouter.getInstance().build("/MessageModuleImpl/MessageModuleImpl").navigation()).videoCall("818");
        return nextStartedActivity();
    }

    @Test
    public void aVideoConsultationRingsWhenTheDoctorAnswers() {
        VideoCallAssistActivity assist = call();
        // Starting the call asks the backend for a live stream for resource 818.
        assertEquals("818", backend.last(API + "live/live-stream").json().get("third_resource_id").getAsString());
        // The doctor's answer, delivered as a custom IM message, replaces the assist screen with
        // the ringing call screen.
        V2TIMManager.getMessageManager().receiveMessage("doctor_6001", V2TIMManager.getMessageManager().createCustomMessage(answer(818)));
        TRTCVideoCallActivity ringing = nextStartedActivity();
        assertTrue(assist.isFinishing() || assist.isDestroyed());
        assertTrue(shows("doctor_6001") && shows("邀请你视频通话"));
        tap("接听");
        assertTrue(shows("挂断"));
        // Accepting marks call 818 as answered in the store.
        assertEquals("answered", backend.store().find("videoCalls", "id", "818").get("status").getAsString());
        tap("挂断");
        assertTrue(ringing.isFinishing());
    }

    @Test
    public void aRefusedCallIsRefundedAndCannotRingAgain() {
        call();
        V2TIMManager.getMessageManager().receiveMessage("doctor_6001", V2TIMManager.getMessageManager().createCustomMessage(answer(818)));
        nextStartedActivity();
        tap("拒绝");
        // Refusing sends a refund request with event_type "101" and marks the call as refused.
        assertEquals("101", backend.last(API + "live/video-call/refund/answer").json().get("event_type").getAsString());
        assertEquals("refused", backend.store().find("videoCalls", "id", "818").get("status").getAsString());
        ((MessageCallApi) ARouter.getInstance().build("/MessageModuleImpl/MessageModuleImpl").navigation()).videoCall("818");
        Activity again = nextStartedActivity();
        assertTrue(again.isFinishing());
        assertEquals("视频问诊已结束", toast());
    }

    @Test
    public void aDoctorWhoDoesNotAnswerIsReportedOffline() {
        VideoCallAssistActivity assist = call();
        // With no answer within five seconds, the assist screen closes and reports the doctor
        // offline.
        idleFor(Duration.ofSeconds(5));
        assertTrue(assist.isFinishing() || assist.isDestroyed());
        assertEquals("医生不在线", toast());
    }

    @Test
    public void aCancelledMeetingShowsWhyAndCannotBeJoined() {
        // Meeting 89 is cancelled in the store, so its page shows the reason and offers no join
        // button.
        meeting(89);
        see("已取消");
        assertTrue(shows("取消原因：专家临时出诊"));
        assertFalse(shows("加入会议"));
    }

    @Test
    public void aMeetingEndedInItsRoomIsNoLongerOfferedOnItsPage() {
        // storage granted before, so the page asks nothing and comes back when the room closes
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        room();
        tap("开始会议");
        tap("结束会议");
        tap("结束会议");
        // After the room closes, the page shows the meeting as ended.
        see("已结束");
        assertFalse("an ended meeting is still offered to join", shows("加入会议"));
    }

    @Test
    public void aMeetingEndedMeanwhileIsNotEntered() {
        meeting(88);
        see("加入会议");
        // The status is set to 60 after the page has offered the join, so only the join request's
        // answer can stop the entry.
        backend.store().find("meetings", "id", "88").addProperty("live_status", 60);
        tap("加入会议");
        tap("加入会议");
        // The room starts, but it finishes at once with the ended toast.
        Activity room = nextStartedActivity();
        assertTrue(room.isFinishing());
        assertEquals("会议已结束", toast());
    }
}
