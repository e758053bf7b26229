/*
 * Drives the 消息 tab and the screens it opens, one test per job, through MessagesTest helpers and
 * the backend the app talks to. Chat tests open a ConversationActivity by its title and act on its
 * views. They then check up to three places: the IM history read through EMClient, the last
 * request recorded for a path, and the records the server keeps for a consultation, read by
 * records(id). Health-content tests start from healthConsultPage(), fire a native action by RN
 * tag, and check the activity it starts. Ids, names and texts asserted come from the seeded data,
 * so changing the seed means changing these tests.
 */
package com.example.messagemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.messagemodule.ui.ConversationActivity;
import com.example.messagemodule.ui.DirectionUsingMedicineActivity;
import com.example.messagemodule.ui.DirectionUsingMedicineDetailActivity;
import com.example.messagemodule.ui.GuideVideoActivity;
import com.example.messagemodule.ui.HealthConsultDetailActivity;
import com.ixdavo.mediaplayer.media.MediaManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.liteav.trtccalling.ui.videocall.VideoCallAssistActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;

import com.hyphenate.exceptions.HyphenateException;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** One test per job of the 消息 tab, the chats and the health content. */
public class MessagesJobsTest extends MessagesTest {

    /** The newest message of the IM conversation with to. */
    private static EMMessage lastSent(String to) {
        // Asks the IM server's history with to for a page of one message, the newest. An empty
        // page gives null, so callers can test for no message at all.
        try {
            List<EMMessage> page = EMClient.getInstance().chatManager().fetchHistoryMessages(to, EMConversation.EMConversationType.Chat, 1, null).getData();
            return page.isEmpty() ? null : page.get(0);
        } catch (HyphenateException e) {
            // The checked HyphenateException becomes an AssertionError, so a failed fetch fails
            // the test where it happens.
            throw new AssertionError(e);
        }
    }

    /** The 消息 tab lists each doctor's latest consultation with its last message, and the health news. */
    @Test
    public void conversationList() throws Exception {
        RecyclerView list = messagesTab();
        // Six rows in the seeded list. Row 1 is the consultation with 李明, showing its last message
        // and an unread badge.
        assertEquals(6, list.getAdapter().getItemCount());
        View li = item(list, 1);
        assertEquals("李明", ((TextView) li.findViewById(R.id.conversationName)).getText().toString());
        assertEquals("心电图看过了，胸闷时有没有心慌、出汗？", ((TextView) li.findViewById(R.id.conversationContent)).getText().toString());
        assertTrue(li.findViewById(R.id.conversationUnread).isShown());
        assertEquals("高血压患者夏季用药提醒", ((TextView) main.findViewById(R.id.health_msg_content)).getText().toString());
        assertTrue(main.findViewById(R.id.health_msg_new).isShown());
        // A new doctor text on consultation 8101 must replace that row's last message while the
        // tab stays open.
        doctorSends(8101, "txt", "记得按时测血压", null);
        assertEquals("记得按时测血压", ((TextView) item(list, 1).findViewById(R.id.conversationContent)).getText().toString());
    }

    /** Pulling up for more keeps the rows listed; coming back to the tab lists each of them once. */
    @Test
    public void conversationListLoadMoreKeepsTheRows() {
        RecyclerView list = messagesTab();
        ((RefreshLayout) main.findViewById(R.id.message_smart)).autoLoadMore();
        // Two seconds let the load-more request for page 2 finish before the rows are counted.
        idleFor(Duration.ofSeconds(2));
        assertEquals("2", backend.last("/ihospital-patient/ipatient/im/queryPatientMsgListNew").query("pageIndex"));
        // Still six rows after loading more, so existing rows are neither dropped nor duplicated.
        assertEquals(6, list.getAdapter().getItemCount());
        item(list, 1).performClick();
        // Opening a chat and finishing it returns to the tab, whose reload must still give six
        // rows, each listed once.
        nextStartedActivity().finish();
        idle();
        assertEquals(6, list.getAdapter().getItemCount());
    }

    /** A one-to-one chat opens on its consultation and history, is marked read, and shows the doctor's reply. */
    @Test
    public void singleChat() throws Exception {
        ConversationActivity chat = openChat("李明");
        assertNotNull(shown(chat.findViewById(R.id.titleBar), "李明"));
        assertNotNull(shown(chat, "问诊中"));
        assertNotNull(chatItem(chat, "心电图看过了"));
        // Opening the chat sends its consultation id 8101 to the backend.
        assertEquals("8101", backend.last("/ihospital-patient/ipatient/im/openImChargeByChargeListId").query("chargesListId"));
        doctorSends(8101, "txt", "建议做个心脏彩超", null);
        // The doctor's message arrives asynchronously, so the test waits for its chat item instead
        // of checking at once.
        waitFor(() -> chatItem(chat, "建议做个心脏彩超") != null);
    }

    /** A prescription group chat shows the patient's form and drugs; leaving it while open asks first. */
    @Test
    public void groupChat() {
        ConversationActivity chat = openChat("复诊开方");
        assertNotNull(shown(chat.findViewById(R.id.titleBar), "复诊开方"));
        assertNotNull(chatItem(chat, "王小明 男 35岁"));
        assertNotNull(chatItem(chat, "苯磺酸氨氯地平片5mg*28片/盒x2"));
        assertEquals("8201", backend.last("/ihospital-patient/ipatient/vbpCharges/queryETPChargesImTeam").query("chargesListId"));
        // Back on an open prescription chat must not finish the activity; instead the newest
        // dialog asks whether to leave 复诊开方.
        click(chat.findViewById(R.id.bar_left_btn));
        assertFalse(chat.isFinishing());
        assertNotNull(shown(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否退出复诊开方？"));
    }

    /** A plain text from the doctor in the prescription group chat is listed, and the chat takes it without error. */
    @Test
    public void groupChatTakesAPlainText() throws Exception {
        ConversationActivity chat = openChat("复诊开方");
        // The test waits for the patient's form card first, so the doctor's text arrives on a chat
        // that has already loaded.
        waitFor(() -> chatItem(chat, "王小明 男 35岁") != null);
        doctorSends(8201, "txt", "请按时服药", null);
        waitFor(() -> chatItem(chat, "请按时服药") != null);
        // Every EventBus log entry must be below ERROR level, so taking the plain text raised no
        // error there.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("EventBus")) {
            assertTrue(log.msg, log.type < Log.ERROR);
        }
    }

    /** Typed text goes to the doctor over IM, shows on the right, and the server keeps it. */
    @Test
    public void sendText() throws Exception {
        ConversationActivity chat = openChat("李明");
        ((EditText) chat.findViewById(R.id.conversation_input_et)).setText("胸闷时会出汗");
        click(chat.findViewById(R.id.conversation_sendMessage));
        // The text must sit in the right-side content view, the side used for the patient's own
        // messages.
        assertEquals(R.id.message_text_right_content, shown(chatItem(chat, "胸闷时会出汗"), "胸闷时会出汗").getId());
        assertEquals("胸闷时会出汗", ((EMTextMessageBody) lastSent("doctor_3001").getBody()).getMessage());
        // The IM message's ext carries chargesListId 8101 as an int, which ties it to the
        // consultation.
        assertEquals(8101, lastSent("doctor_3001").ext().get("chargesListId"));
        assertTrue(records(8101).contains("\"content\":\"胸闷时会出汗\""));
        // The input is emptied after a send.
        assertEquals("", ((EditText) chat.findViewById(R.id.conversation_input_et)).getText().toString());
    }

    /** Hold-to-talk records a voice message that goes to the doctor (the recorder stand-in records silence). */
    @Test
    public void sendVoice() throws Exception {
        ConversationActivity chat = openChat("李明");
        // RECORD_AUDIO is granted before switching to voice input, since the talk button records
        // only with it.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(chat.findViewById(R.id.conversation_change_voice_input));
        View talk = chat.findViewById(R.id.conversation_voice_bt);
        assertTrue(talk.isShown());
        // Both touch events share one downTime. A real 1100 ms sleep passes between them, and the
        // stored length of 1 and the "1\"" bubble show that the length is counted in whole seconds
        // (1100 ms gives 1).
        long down = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle();
        Thread.sleep(1100);
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down + 1100, MotionEvent.ACTION_UP, -1, -1, 0));
        idle();
        EMMessage voice = lastSent("doctor_3001");
        assertEquals(EMMessage.Type.VOICE, voice.getType());
        assertEquals(1, ((EMVoiceMessageBody) voice.getBody()).getLength());
        assertNotNull(chatItem(chat, "1\""));
        assertTrue(records(8101).contains("\"msgType\":\"audio\""));
    }

    /** Pictures picked in the album (image picker stand-in over the device's gallery) go to the doctor. */
    @Test
    public void sendPictures() throws Exception {
        ConversationActivity chat = openChat("李明");
        // Puts ecg.png into the device gallery, so the picker has one photo to list.
        Gallery.add(app(), "ecg.png");
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(chat.findViewById(R.id.convetsation_show_more));
        // Entry 1 of the more panel opens the album picker.
        click(item(chat.findViewById(R.id.conversation_more), 1));
        Activity picker = nextStartedActivity();
        ListView photos = first(picker.getWindow().getDecorView(), ListView.class);
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        click(shown(picker, "确定"));
        // Robolectric does not pass an activity's result back by itself, so the picker's result
        // code and intent are handed to the chat with receiveResult.
        shadowOf(chat).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The upload is asynchronous, so the test waits until the newest IM message is an IMAGE.
        waitFor(() -> lastSent("doctor_3001") != null && lastSent("doctor_3001").getType() == EMMessage.Type.IMAGE);
        assertTrue(records(8101).contains("\"msgType\":\"img\",\"fileUrl\":\"file:"));
    }

    /** The doctor helper's multiple-choice question is answered with the ticked options. */
    @Test
    public void quickAnswers() throws Exception {
        ConversationActivity chat = openChat("陈静");
        View card = chat.findViewById(R.id.conversation_selecte);
        assertTrue(card.isShown());
        // While the question card shows, the normal input is hidden; after sending, the two swap
        // back.
        assertFalse(chat.findViewById(R.id.conversation_input).isShown());
        RecyclerView options = chat.findViewById(R.id.selecte_item_parent);
        click(item(options, 0));
        // 600 ms of clock pass between ticking the first and the second option.
        idleFor(Duration.ofMillis(600));
        click(item(options, 1));
        click(chat.findViewById(R.id.convetsation_select_option2));
        // The answer joins the ticked options, each preceded by a tab character: "\t腹痛\t腹泻".
        assertEquals("\t腹痛\t腹泻", ((EMTextMessageBody) lastSent("doctor_3005").getBody()).getMessage());
        assertFalse(card.isShown());
        assertTrue(chat.findViewById(R.id.conversation_input).isShown());
    }

    /** A message just sent is recalled by long-press: the IM drops it and the server is told. */
    @Test
    public void recallMessage() throws Exception {
        ConversationActivity chat = openChat("李明");
        ((EditText) chat.findViewById(R.id.conversation_input_et)).setText("发错了");
        click(chat.findViewById(R.id.conversation_sendMessage));
        // The id is kept before recall so that the IM history and the cancel request can be
        // checked against it.
        String msgId = lastSent("doctor_3001").getMsgId();
        chatItem(chat, "发错了").performLongClick();
        idle();
        click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.edit_popwindow_recall));
        assertNull(chatItem(chat, "发错了"));
        // After recall the newest IM message is either absent or has another id.
        assertNotEquals(msgId, lastSent("doctor_3001") == null ? null : lastSent("doctor_3001").getMsgId());
        JsonObject cancel = backend.last("/ihospital-patient/ipatient/im/cancel").json();
        assertEquals(8101, cancel.get("chargesListId").getAsInt());
        assertEquals(msgId, cancel.get("msgId").getAsString());
        // The server is sent the consultation and the message id, and its record for 8101 is
        // flagged as recalled.
        assertTrue(records(8101).contains("\"recalled\":true"));
    }

    /** The patient ends a limited consultation; the chat reloads as finished and input closes. */
    @Test
    public void finishConsultation() {
        ConversationActivity chat = openChat("张华");
        assertNotNull(shown(chat, "咨询中"));
        // A limited consultation shows its remaining replies in the input hint, here 3.
        assertEquals("剩余回复条数：3", ((EditText) chat.findViewById(R.id.conversation_input_et)).getHint().toString());
        click(chat.findViewById(R.id.inquiry_finish));
        // The chat reloads asynchronously after finishing, so the test waits for the completed
        // text before checking the request and the closed input.
        waitFor(() -> shown(chat, "咨询已完成，感谢使用") != null);
        assertEquals("8102", backend.last("/ihospital-patient/ipatient/chargesList/finishChargesList").query("chargesListId"));
        assertFalse(chat.findViewById(R.id.conversation_input).isShown());
        assertNotNull(shown(chat, "咨询已结束"));
    }

    /** A passed prescription offers 去预定; tapping the card creates the order confirmation and opens payment. */
    @Test
    public void prescriptionCard() {
        ConversationActivity chat = openChat("复诊开方");
        View card = chatItem(chat, "原发性高血压");
        // The card offers 去预定 only after its state loads, hence the wait, and the reserve bar must
        // show with it.
        waitFor(() -> shown(card, "去预定") != null);
        assertTrue(chat.findViewById(R.id.reserve_ll).isShown());
        click(card.findViewById(R.id.message_prescription_card));
        String page = nextRnPage();
        assertTrue(page, page.contains("PayChart") && page.contains("prescribeDrug"));
        assertEquals("6101", backend.last("/order-web/patient/confirm/createConfirm").json().get("ordonnanceId").getAsString());
        // The React page must carry the confirmId that the store keeps on prescription 6101 after
        // createConfirm.
        assertTrue(page, page.contains(backend.store().find("prescriptions", "prescriptionId", "6101").get("confirmId").getAsString()));
    }

    /** The doctor asks for a rating (去评价 opens ThanksDetail); an earlier rating shows its gift. */
    @Test
    public void rateDoctorAndGift() throws Exception {
        ConversationActivity chat = openChat("李明");
        // A custom to_evaluate message whose payload names consultation 8101 brings the rating
        // card.
        doctorSends(8101, "custom", "to_evaluate", "[{\"chargesListId\":\"8101\"}]");
        click(chatItem(chat, R.id.message_evaluate_left_bt).findViewById(R.id.message_evaluate_left_bt));
        String page = nextRnPage();
        assertTrue(page, page.contains("ThanksDetail") && page.contains("8101"));
        ((RefreshLayout) chat.findViewById(R.id.conversation_message_smart)).autoRefresh();
        idleFor(Duration.ofSeconds(2));
        waitFor(() -> chatItem(chat, R.id.message_patient_evaluate_finish_gift_ll) != null);
        assertEquals("G501", backend.last("/apivbp/api/gift/get").query("giftId"));
    }

    /** The doctor's video call card is callable; joining opens the call screen with the call's number. */
    @Test
    public void joinVideoCall() {
        ConversationActivity chat = openChat("李建国");
        TextView call = chatItem(chat, R.id.message_start_video_fast).findViewById(R.id.message_start_video_fast);
        // The button turns callable only once it reads 立即通话, so the tap waits for that text.
        waitFor(() -> "立即通话".contentEquals(call.getText()));
        click(call);
        Intent started = nextStarted();
        assertEquals(VideoCallAssistActivity.class.getName(), started.getComponent().getClassName());
        // The call screen receives the call's number 818 as the videoId extra.
        assertEquals("818", started.getStringExtra("videoId"));
    }

    /** An ended consultation offers the doctor's services (studio) and its form opens from the card. */
    @Test
    public void formAndStudio() {
        ConversationActivity chat = openChat("王芳");
        assertNotNull(shown(chat, "问诊已结束"));
        // Row 1 of the hint list opens the studio of doctor 3003, and the form card then opens
        // ChargeSingle for 8103.
        click(item(chat.findViewById(R.id.inquiry_hint_rv), 1));
        String studio = nextRnPage();
        assertTrue(studio, studio.contains("DoctorStudio") && studio.contains("3003") && studio.contains("jumpStudioType"));
        click(chatItem(chat, "咳嗽两周").findViewById(R.id.message_description_right_detail));
        String form = nextRnPage();
        assertTrue(form, form.contains("ChargeSingle") && form.contains("8103"));
    }

    /** After a missed phone appointment the patient calls support from the card. */
    @Test
    public void missedCallSupport() {
        ConversationActivity chat = openChat("王芳");
        View card = chatItem(chat, "医生在忙");
        // CALL_PHONE is granted before the tap, since the card starts an ACTION_CALL intent.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(card.findViewById(R.id.message_miss_phone_call_content));
        RecyclerView phones = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.phone_list);
        // The first number of the popup list is dialled.
        click(item(phones, 0));
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    /** The doctor's voice message plays; a chat picture opens in the previewer. */
    @Test
    public void playVoiceAndPreview() {
        ConversationActivity chat = openChat("李明");
        click(chatItem(chat, "6\"").findViewById(R.id.message_voice_left_content));
        // Playback starts asynchronously, so the test waits until MediaManager reports playing.
        waitFor(MediaManager::isPlaying);
        click(chatItem(chat, R.id.message_image_right_content).findViewById(R.id.message_image_right_content));
        Intent preview = nextStarted();
        // The previewer gets the picture's URL as a one-item list.
        assertEquals("[https://imageserver.example/cobra/android/patient/image/ecg8101.png]", String.valueOf(preview.getStringArrayListExtra("previewlibrary.urls")));
    }

    /** Medication guidance of an order (RN tag medicalGuidelines); a label opens its explanation. */
    @Test
    public void medicationGuidance() {
        healthConsultPage();
        // Arguments go as key and value pairs: the tag medicalGuidelines with orderId O7001 opens
        // the guidance screen.
        nativeAction("tag", "medicalGuidelines", "orderId", "O7001");
        DirectionUsingMedicineActivity guide = nextStartedActivity();
        // The patient line separates name, sex and age with two spaces each.
        assertEquals("王小明  男  35岁", ((TextView) guide.findViewById(R.id.directionUsingMedicineActivity_info)).getText().toString());
        assertNotNull(shown(guide, "口服，一次1片，一日1次"));
        click(item(guide.findViewById(R.id.activity_direction_using_medicine_recyclerview2), 0));
        View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertEquals("饭后服用", ((TextView) pop.findViewById(R.id.labelpop_title)).getText().toString());
        assertNotNull(shown(pop, "餐后30分钟内服用可减少胃肠刺激。"));
        // Opening a label asks for labelType 1.
        assertEquals("1", backend.last("/vbp-patient/patient/guidelines/label").json().get("labelType").getAsString());
    }

    /** A medication FAQ from the guidance opens its detail. */
    @Test
    public void medicationFaq() {
        healthConsultPage();
        nativeAction("tag", "medicalGuidelines", "orderId", "O7001");
        DirectionUsingMedicineActivity guide = nextStartedActivity();
        click(item(guide.findViewById(R.id.activity_direction_using_medicine_recyclerview6), 0));
        DirectionUsingMedicineDetailActivity faq = nextStartedActivity();
        assertEquals("漏服一次怎么办？", ((TextView) faq.findViewById(R.id.directionUsingMedicineDetailActivity_title)).getText().toString());
        assertEquals("来源： 示例医院药学部", ((TextView) faq.findViewById(R.id.directionUsingMedicineDetailActivity_from)).getText().toString());
        assertNotNull(shown(faq, "想起时尽快补服"));
        // The FAQ detail is loaded by commonId 7101.
        assertEquals("7101", backend.last("/vbp-patient/patient/common/get").query("commonId"));
    }

    /** A drug's explanation videos (RN tag ExplainAction); tapping one switches to it. */
    @Test
    public void drugVideos() {
        healthConsultPage();
        nativeAction("tag", "ExplainAction", "commodityId", "1003", "commodityType", "drug");
        GuideVideoActivity videos = nextStartedActivity();
        RecyclerView list = videos.findViewById(R.id.rv);
        assertEquals(2, list.getAdapter().getItemCount());
        click(item(list, 1));
        // After the tap the second item is looked up again, since the list may rebind it, and its
        // name must turn the new_theme colour.
        TextView second = item(list, 1).findViewById(R.id.guide_video_item_name);
        assertEquals("服药期间的注意事项", second.getText().toString());
        assertEquals(videos.getResources().getColor(R.color.new_theme), second.getCurrentTextColor());
    }

    /** A health-consult audio article (RN tag openHealthConsultDetail) shows its text and plays. */
    @Test
    public void healthConsultAudio() {
        healthConsultPage();
        // openHealthConsultDetail takes a map in data; rowKey picks the article, and type 1 is the
        // type sent for this audio article.
        Map<String, Object> row = new HashMap<>();
        row.put("rowKey", "HR002");
        row.put("type", 1);
        nativeAction("tag", "openHealthConsultDetail", "data", row);
        HealthConsultDetailActivity detail = nextStartedActivity();
        assertEquals("三分钟听懂血压测量", ((TextView) detail.findViewById(R.id.healthConsult_title)).getText().toString());
        assertNotNull(shown(detail, "测量前安静休息5分钟。"));
        click(detail.findViewById(R.id.health_detail_state));
        // After the state button is tapped, its background is drawn from the stop icon, which
        // shows that playback started.
        assertEquals(R.mipmap.icon_stop_theme, shadowOf(detail.findViewById(R.id.health_detail_state).getBackground()).getCreatedFromResId());
    }
}
