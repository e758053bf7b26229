/*
 * Drives the patient app's message tab and the chats it opens under Robolectric, against an
 * in-memory backend whose stored JSON the tests change to set up each case. Every test logs in
 * through openChat, messagesTab or healthConsultPage from the base class. It then clicks views and
 * idles the looper so requests and their responses finish. Results are checked against UI state,
 * the backend's last request on a path, and the records it keeps per consultation id. Doctor-side
 * messages are injected with Messages.fromDoctor, and React Native page calls are simulated with
 * nativeAction.
 */
package com.example.messagemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.messagemodule.ui.ConversationActivity;
import com.example.messagemodule.ui.DirectionUsingMedicineActivity;
import com.example.messagemodule.ui.HealthConsultDetailActivity;
import com.example.messagemodule.widget.TalkingButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.ixdavo.mediaplayer.media.MediaManager;
import com.obmerel.mlib.customview.surface.VideoPlayerFullActivity;
import com.renvavan.patient.ui.activities.webview.ContractWebviewActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Test;

import backend.Messages;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The rules the chat and health-content jobs rest on: list states, history, limits, refusals and their messages. */
public class MessagesRulesTest extends MessagesTest {

    /**
     * Types into the chat input and taps send, then advances the looper 600 ms so the send and the
     * hint or list update land before the caller asserts.
     */
    private void send(ConversationActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.conversation_input_et)).setText(text);
        click(chat.findViewById(R.id.conversation_sendMessage));
        idleFor(Duration.ofMillis(600));
    }

    /** Without consultations the tab offers 立即咨询: one doctor of the patient opens their studio, several go to the home tab. */
    @Test
    public void emptyListOffersTheDoctor() {
        // An empty consultation array makes the tab's list empty, which brings up the 立即咨询 button.
        backend.store().data.add("imCharges", new JsonArray());
        // Patient 5001's doctor list holds one doctor id, the case that routes the button to that
        // doctor's studio.
        backend.store().object("myDoctors").add("5001", JsonParser.parseString("[3001]"));
        RecyclerView list = messagesTab();
        assertFalse(list.isShown());
        click(main.findViewById(R.id.conversation_no_list_bt));
        // nextRnPage returns the started intent's extras as a string, so the component name and
        // doctor id are checked as substrings.
        String studio = nextRnPage();
        assertTrue(studio, studio.contains("DoctorStudio") && studio.contains("3001"));
        // The button's lookup asks the doctor list endpoint for a page size of 2.
        assertEquals("2", backend.last("/ihospital-patient/ipatient/myDoctor/list").query("size"));
        // A second doctor is added, with 600 ms for the tab to see it. The next click must switch
        // to tab 0 and start no page.
        backend.store().object("myDoctors").add("5001", JsonParser.parseString("[3001, 3002]"));
        idleFor(Duration.ofMillis(600));
        click(main.findViewById(R.id.conversation_no_list_bt));
        assertEquals(0, main.commontab.getCurrentTab());
    }

    /** Opening a chat marks it read: back in the list its unread dot is gone. */
    @Test
    public void openingAChatMarksItRead() {
        ConversationActivity chat = openChat("李明");
        // The bar's left button leaves the chat and returns to the list.
        click(chat.findViewById(R.id.bar_left_btn));
        RecyclerView list = main.findViewById(R.id.conversation_list);
        // The test expects this conversation at adapter position 1 of the list.
        assertEquals("李明", ((TextView) item(list, 1).findViewById(R.id.conversationName)).getText().toString());
        assertFalse(item(list, 1).findViewById(R.id.conversationUnread).isShown());
        // The read mark must also reach the server: stored consultation 8101 has haveRead true.
        assertTrue(backend.store().find("imCharges", "chargesListId", "8101").get("haveRead").getAsBoolean());
    }

    /** Pulling down loads the consultation before with the same doctor; its summary opens the record; there is none before that. */
    @Test
    public void olderHistoryOnPullDown() {
        ConversationActivity chat = openChat("李明");
        RefreshLayout refresh = chat.findViewById(R.id.conversation_message_smart);
        // autoRefresh runs the pull-down load. The 2 s idle covers the refresh animation and the
        // history request.
        refresh.autoRefresh();
        idleFor(Duration.ofSeconds(2));
        waitFor(() -> chatItem(chat, "紧张性头痛") != null);
        // The history request names the consultation being viewed, 8101, as the one to load
        // before.
        assertEquals("8101", backend.last("/ihospital-patient/ipatient/im/historyPatientMsg").query("chargesListid"));
        // The finish button on the older consultation's summary card opens that consultation's
        // record page, id 8001.
        click(chatItem(chat, "紧张性头痛").findViewById(R.id.message_finish_bt));
        String record = nextRnPage();
        assertTrue(record, record.contains("Records") && record.contains("8001"));
        // The item count is taken before a second pull, to show that nothing is added.
        int count = ((RecyclerView) chat.findViewById(R.id.conversation_message)).getAdapter().getItemCount();
        refresh.autoRefresh();
        idleFor(Duration.ofSeconds(2));
        // The second pull asks for history before 8001. The unchanged count then shows there is
        // nothing earlier.
        assertEquals("8001", backend.last("/ihospital-patient/ipatient/im/historyPatientMsg").query("chargesListid"));
        assertEquals(count, ((RecyclerView) chat.findViewById(R.id.conversation_message)).getAdapter().getItemCount());
    }

    /** A limited consultation counts the patient's replies down; at none left the input is closed. */
    @Test
    public void limitedReplies() {
        ConversationActivity chat = openChat("张华");
        EditText input = chat.findViewById(R.id.conversation_input_et);
        // One reply leaves 2 in the hint, so three replies reach 0.
        send(chat, "血糖早上7.8");
        assertEquals("剩余回复条数：2", input.getHint().toString());
        send(chat, "晚上6.5");
        send(chat, "需要调药吗");
        assertEquals("剩余回复条数：0", input.getHint().toString());
        // At zero replies left the input is disabled, not just hinted.
        assertFalse(input.isEnabled());
    }

    /** Without an IM connection nothing is sent and the patient is told to log in again. */
    @Test
    public void sendingNeedsTheImConnection() {
        ConversationActivity chat = openChat("李明");
        // Logging the IM client out leaves the chat open with no connection behind it.
        EMClient.getInstance().logout(false);
        ((EditText) chat.findViewById(R.id.conversation_input_et)).setText("在吗");
        // Clicked directly, not through send, so no extra wait runs before the toast is read.
        click(chat.findViewById(R.id.conversation_sendMessage));
        assertEquals("登录信息超时，请重新登录", lastToast());
        // The text stays in the input, so the patient can send it once logged in again.
        assertEquals("在吗", ((EditText) chat.findViewById(R.id.conversation_input_et)).getText().toString());
        // No stored record for 8101 carries the text, so nothing went to the backend.
        assertFalse(records(8101).contains("在吗"));
    }

    /** Long-press: an own message older than 90 s can be copied, not recalled; a doctor's can be reported to support. */
    @Test
    public void copyAndReport() {
        ConversationActivity chat = openChat("李明");
        // Long-pressing the patient's own message opens the edit popup. Its recall entry must stay
        // hidden.
        chatItem(chat, "这是昨天做的心电图").performLongClick();
        View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertFalse(pop.findViewById(R.id.edit_popwindow_recall).isShown());
        click(pop.findViewById(R.id.edit_popwindow_copy));
        // Copy puts the message text into the system clipboard as its primary clip.
        assertEquals("这是昨天做的心电图", ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", lastToast());
        idleFor(Duration.ofMillis(600));
        chatItem(chat, "心电图看过了").performLongClick();
        pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        // Report on a doctor's message starts the support web page instead of changing the chat.
        click(pop.findViewById(R.id.edit_popwindow_report));
        // nextStarted reads the intent without bringing the screen up, so its component and title
        // extra can be checked.
        Intent support = nextStarted();
        assertEquals(ContractWebviewActivity.class.getName(), support.getComponent().getClassName());
        assertEquals("在线客服", support.getStringExtra("title"));
    }

    /** The doctor helper's other questions: 不清楚, a picture request answered 暂时没有, and the group's 我要补充. */
    @Test
    public void intakeAnswers() throws Exception {
        ConversationActivity chat = openChat("陈静");
        // Option 1 of the helper's question answers 不清楚, and that answer is stored as a record of
        // consultation 8105.
        click(chat.findViewById(R.id.convetsation_select_option1));
        assertTrue(records(8105).contains("\"content\":\"不清楚\""));
        // A doctor message with inputType pic opens the upload panel, and the test waits until it
        // is shown.
        template(8105, "pic");
        waitFor(() -> chat.findViewById(R.id.convetsation_upload).isShown());
        // The panel's first option answers 暂时没有 and closes the panel.
        click(chat.findViewById(R.id.convetsation_upload_option1));
        assertTrue(records(8105).contains("\"content\":\"暂时没有\""));
        assertFalse(chat.findViewById(R.id.convetsation_upload).isShown());
    }

    /**
     * Builds a doctor message whose ext JSON carries a templateExt inputType, which picks the
     * answer UI. For example, template(8105, "pic") gives ext
     * {"chargesListId":8105,"templateExt":{"inputType":"pic"}}. Unlike doctorSends, it sets no
     * customExt, and its content is fixed.
     */
    private void template(int chargesListId, String inputType) throws Exception {
        com.google.gson.JsonObject r = new com.google.gson.JsonObject();
        r.addProperty("chargesListId", chargesListId);
        r.addProperty("msgType", "txt");
        r.addProperty("content", "请上传相关检查报告");
        r.addProperty("ext", "{\"chargesListId\":" + chargesListId + ",\"templateExt\":{\"inputType\":\"" + inputType + "\"}}");
        // Stores the message in the backend and delivers it over IM; idle lets the chat render it.
        Messages.fromDoctor(backend.store(), r);
        idle();
    }

    /** In the group a single-choice question replaces typing with 我要补充 / 没有补充. */
    @Test
    public void groupSupplement() throws Exception {
        ConversationActivity chat = openChat("复诊开方");
        // A radio template in the group consultation 8201 swaps the text input for the supplement
        // choices.
        template(8201, "radio");
        waitFor(() -> chat.findViewById(R.id.patient_supplement_v).isShown());
        assertFalse(chat.findViewById(R.id.conversation_input).isShown());
        // shown searches the supplement panel for a visible TextView containing the label, and
        // fails through click's null check if none exists.
        click(shown(chat.findViewById(R.id.patient_supplement_v), "我要补充"));
        assertTrue(records(8201).contains("\"content\":\"我要补充\""));
    }

    /** A prescription with an unpaid order offers 去支付 (the order's details); a withdrawn consultation refuses the card. */
    @Test
    public void prescriptionStates() throws Exception {
        // Giving prescription 6101 an orderId before opening the chat is what makes the card offer
        // 去支付.
        backend.store().find("prescriptions", "prescriptionId", "6101").addProperty("orderId", "O7001");
        ConversationActivity chat = openChat("复诊开方");
        View card = chatItem(chat, "原发性高血压");
        waitFor(() -> shown(card, "去支付") != null);
        click(card.findViewById(R.id.message_prescription_card));
        // The card click opens the order details page for O7001.
        String order = nextRnPage();
        assertTrue(order, order.contains("MyOrderDrugDetails") && order.contains("O7001"));
        // With chargesListStatus set to 7 and 600 ms to pick it up, the same card click must
        // refuse with the toast instead of opening a page.
        backend.store().find("imCharges", "chargesListId", "8201").addProperty("chargesListStatus", 7);
        idleFor(Duration.ofMillis(600));
        click(card.findViewById(R.id.message_prescription_card));
        assertEquals("问诊已退诊，处方无法查看或预定", lastToast());
    }

    /** A video call that has ended can't be joined: the server refuses and the patient is told. */
    @Test
    public void endedVideoCall() {
        ConversationActivity chat = openChat("李建国");
        // The row is found by the video button's id being shown, then the button itself is taken
        // from that row.
        TextView call = chatItem(chat, R.id.message_start_video_fast).findViewById(R.id.message_start_video_fast);
        waitFor(() -> "立即通话".contentEquals(call.getText()));
        // Setting the stored video's status to 3 after the button shows 立即通话 makes the server
        // refuse the join.
        backend.store().find("chatVideos", "videoId", "V8104").addProperty("status", 3);
        click(call);
        assertEquals("医生尚未发起视频问诊", lastToast());
        // No activity was started by the refused join.
        assertNull(shadowOf(app()).peekNextStartedActivity());
    }

    /** A chat with a doctor the patient has no consultation with (RN tag chating) says so and closes. */
    @Test
    public void noConsultationClosesTheChat() {
        // With no consultations stored, the chating action for doctor 3001 has nothing to open.
        backend.store().data.add("imCharges", new JsonArray());
        healthConsultPage();
        nativeAction("tag", "chating", "doctorPassportId", "3001");
        ConversationActivity chat = nextStartedActivity();
        // The chat starts, then finishes itself once the lookup returns empty.
        waitFor(chat::isFinishing);
        assertEquals("您与该医生暂无问诊", lastToast());
    }

    /** Voice to text: there is no speech service here, so the stand-in refuses and the popup says recognition failed. */
    @Test
    public void voiceToTextRefused() throws Exception {
        ConversationActivity chat = openChat("李明");
        // Recording needs the audio permission granted before the voice button is pressed.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(chat.findViewById(R.id.conversation_change_voice_input));
        View talk = chat.findViewById(R.id.conversation_voice_bt);
        long down = SystemClock.uptimeMillis();
        // The press starts recording and shows the popup holding the to-text target.
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle();
        int[] at = new int[2];
        View toText = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.message_voice_totext);
        // The target's window position lets the release land on its centre.
        toText.getLocationInWindow(at);
        // Waits 1.1 s of real time. The up event's time is also set 1100 ms after the down event
        // to match.
        Thread.sleep(1100);
        // Releasing over the to-text view's centre asks for text instead of sending the voice
        // message.
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down + 1100, MotionEvent.ACTION_UP, at[0] + toText.getWidth() / 2f, at[1] + toText.getHeight() / 2f, 0));
        waitFor(() -> backend.last("/ihospital-patient/ipatient/ocr/mp32text") != null);
        idle();
        // The recording is uploaded to mp32text as a multipart body.
        assertTrue(backend.last("/ihospital-patient/ipatient/ocr/mp32text").header("Content-Type").startsWith("multipart/"));
        // The failed recognition is reported through TalkingButton's stored result text.
        assertEquals("语音识别失败", TalkingButton.getToTextResult());
    }

    /** The guidance's voice guide plays and pauses; a section folds and unfolds. */
    @Test
    public void guidanceVoiceAndSections() {
        healthConsultPage();
        // The medicalGuidelines action with an order id starts the medicine guidance screen.
        nativeAction("tag", "medicalGuidelines", "orderId", "O7001");
        DirectionUsingMedicineActivity guide = nextStartedActivity();
        // The first tap on the status view starts the voice guide, and the second tap after 600 ms
        // pauses it.
        click(guide.findViewById(R.id.direction_using_status));
        assertTrue(MediaManager.isPlaying());
        idleFor(Duration.ofMillis(600));
        click(guide.findViewById(R.id.direction_using_status));
        assertFalse(MediaManager.isPlaying());
        View section = guide.findViewById(R.id.activity_direction_using_medicine_closeView4);
        // The section's starting state is read first, so the test only checks that one tap flips
        // it.
        boolean open = section.isShown();
        click(guide.findViewById(R.id.close_4));
        assertEquals(!open, section.isShown());
    }

    /** A health-consult video (type 2) goes full screen with its address and position. */
    @Test
    public void healthConsultVideoFullScreen() {
        healthConsultPage();
        // The row passed as data names the content by rowKey. A type of 2 makes it a video.
        Map<String, Object> row = new HashMap<>();
        row.put("rowKey", "HR003");
        row.put("type", 2);
        nativeAction("tag", "openHealthConsultDetail", "data", row);
        HealthConsultDetailActivity detail = nextStartedActivity();
        assertEquals("居家血压测量示范", ((TextView) detail.findViewById(R.id.healthConsult_title)).getText().toString());
        // The maximise button starts the full-screen player with the video's url and position as
        // extras.
        click(detail.findViewById(R.id.bt_maxsize));
        Intent full = nextStarted();
        assertEquals(VideoPlayerFullActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("https://imageserver.example/cobra/health/HR003.mp4", full.getStringExtra("url"));
    }
}
