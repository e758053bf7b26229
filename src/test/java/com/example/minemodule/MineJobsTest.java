/*
 * Runs the Mine tab's journeys under Robolectric from login: personal centre, doctor list
 * management, health data entry, settings and logout, audio, video and PDF viewers, and the app's
 * web pages. React Native and web pages are not run. Their calls into the app are made directly
 * through rnAction, js and pageCalls. Each step is checked against the in-memory backend's last
 * request on a path, the React Native page started with its props, or shadow state of toasts,
 * dialogs, WebViews and media players. The private back helper closes the front screen after
 * reading from it, so later calls in the same test start from the screen underneath.
 */
package com.example.minemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.MyJzvdStd;

import com.example.loginmodule.CenterActivity;
import com.example.minemodule.databinding.MineFragmentBinding;
import com.example.minemodule.ui.MediaPlayerActivity;
import com.example.minemodule.ui.MineWebviewActivity;
import com.example.minemodule.ui.MyDoctorActivity;
import com.example.minemodule.ui.RecordWeightActivity;
import com.example.minemodule.ui.SettingActivity;
import com.example.minemodule.ui.VideoInfoActivity;
import com.galvirio.base.utils.SharedPreferencesUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvavan.patient.ui.activities.MainActivity;
import com.renvavan.patient.ui.activities.webview.ContractWebviewActivity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import ralrevo.webviewpdf.PDFActivity;

/** The Mine tab, its pages, the media and document viewers and the web pages, each from the program's start. */
public class MineJobsTest extends MineTest {
    /**
     * Shared path of the doctor list endpoints; hidden, show and modifySort are appended to it.
     */
    private static final String LIST = "/ihospital-patient/ipatient/myDoctor/";
    /**
     * Registered with ShadowMediaPlayer in anAudioItemPlays so the player can prepare this source.
     */
    private static final String AUDIO = "https://imageserver.example/cobra/audio/2001.mp3";
    private static final String VIDEO = "https://imageserver.example/cobra/video/2002.mp4";
    /**
     * The document the viewer gets. Its url travels Base64-encoded in the viewer page's file
     * parameter.
     */
    private static final String PDF = "https://docs.clinicapp.example/rx/1001.pdf";

    /**
     * The expected strings list each shown text followed by a bar, so counts read in order after
     * their labels, as in 待付款|1.
     */
    @Test
    public void personalCenterShowsTheAccountAndOpensItsPages() {
        View mine = mineTab();
        MineFragmentBinding b = DataBindingUtil.getBinding(mine);
        // The centre request sends chargeEnable as its key.
        assertEquals("chargeEnable", backend.last("/vbp-patient/patient/person/center").json().get("key").getAsString());
        assertEquals("王小明|", texts(b.mineHeader.getRoot()));
        assertEquals("待付款|1|待发货|2|待收货|1|", texts(b.mineOrder.orderRecyclerView));
        assertEquals("就诊人|待完善|", texts(item(mine, "就诊人")));
        assertEquals("我的问诊|", texts(b.mineInquiryDrug.inquirtRecyclerView.getChildAt(0)));
        // The employee account badge is shown for this seeded patient.
        assertEquals(View.VISIBLE, b.ivEmployeeAccount.getVisibility());
        tap(item(mine, "待发货"));
        // Tapping 待发货 opens the React Native order page with the undelivered flag.
        assertEquals("RNMyUsers/MyOrder", rnPage());
        assertEquals("undelivered", rnProps().getString("flag"));
    }

    @Test
    public void myDoctorsHideShowAndReorder() {
        JsonArray mine = backend.store().object("myDoctors").getAsJsonArray("5001");
        // Patient 5001's stored list gains doctor 3101 before the page loads it.
        mine.add(3101); // as binding flows would
        MyDoctorActivity page = tap(item(mineTab(), "我的医生"));
        RecyclerView list = page.findViewById(R.id.slide_rv);
        assertEquals("李明 张华 陈静", names(list));
        // Row 1 is doctor 3002, as the hidden request's doctorId shows.
        TextView showHide = row(list, 1).findViewById(R.id.item_mydoctor_show_hidden);
        showHide.performClick();
        idle();
        assertEquals("3002", backend.last(LIST + "hidden").query("doctorId"));
        // The row is looked up again after the request, because the adapter rebinds it and the old
        // view may no longer show its state.
        showHide = row(list, 1).findViewById(R.id.item_mydoctor_show_hidden);
        assertEquals("显示", showHide.getText());
        // A hidden doctor keeps its row but shows the hidden marker, and its button turns to 显示.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.item_mydoctor_hidden).getVisibility());
        showHide.performClick();
        idle();
        assertEquals("3002", backend.last(LIST + "show").query("doctorId"));
        assertEquals("隐藏", ((TextView) row(list, 1).findViewById(R.id.item_mydoctor_show_hidden)).getText());
        // Dragging from position 0 to 2 sends positions counted from 1. Doctor 3001 moves from
        // oldSite 1 to newSite 3.
        drag(list, 0, 2);
        assertEquals("1 3 3001", backend.last(LIST + "modifySort").query("oldSite") + " " + backend.last(LIST + "modifySort").query("newSite")
                + " " + backend.last(LIST + "modifySort").query("doctorId"));
        // After the move row 0 holds 3002, whose studio opens.
        tap(row(list, 0).findViewById(R.id.item_mydoctor));
        assertEquals("RNImUsers/DoctorStudio", rnPage());
        assertEquals("3002", rnProps().getString("doctorId"));
        // The studio and the doctor page are closed, and the page is opened again so the order
        // comes from the server, not the adapter.
        current().finish();
        page.finish();
        idle();
        page = tap(item(mineFragment().getView(), "我的医生"));
        assertEquals("张华 陈静 李明", names(page.findViewById(R.id.slide_rv)));
    }

    @Test
    public void recordHeightWeightAndBloodFat() {
        View mine = mineTab();
        tap(item(mine, "健康数据"));
        assertEquals("RNMyUsers/NewHealthData", rnPage());
        // Type 0 with id, weight and height given as the string null opens an empty height and
        // weight entry for patient 8002.
        rnAction("tag", "RnToNativeEditHealthPage", "type", 0, "id", "null", "inquiringPatientId", "8002", "weight", "null", "height", "null");
        RecordWeightActivity record = nextStartedActivity();
        // Sliding the rulers 12 and 35 steps from where they start leaves them at height 172 and
        // weight 58.5.
        slide(record.findViewById(R.id.ruler_height), 12);
        slide(record.findViewById(R.id.ruler_weight), 35);
        record.findViewById(R.id.save_weight).performClick();
        idle();
        Backend.Received saved = backend.last("/ihospital-patient/ipatient/health/editHealth");
        // The save sends these as query values, with id still null, so a new record is made.
        assertEquals("8002 172 58.5 null", saved.query("inquiringPatientId") + " " + saved.query("height") + " " + saved.query("weight") + " " + saved.query("id"));
        assertEquals("保存成功|", toast());
        // A successful save toasts and closes the entry screen.
        assertTrue(record.isDestroyed());
        // Type 1 opens the blood fat entry for the same patient.
        rnAction("tag", "RnToNativeEditHealthPage", "type", 1, "inquiringPatientId", "8002");
        RecordWeightActivity blood = nextStartedActivity();
        // Sliding 16 steps sets the blood fat to 5.6.
        slide(blood.findViewById(R.id.ruler_blood), 16);
        blood.findViewById(R.id.select_time_cv).performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The time picker's custom view holds two NumberPickers. Setting 8 and 30 and confirming
        // gives 08:30.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        ((NumberPicker) wheels.getChildAt(0)).setValue(8);
        ((NumberPicker) wheels.getChildAt(1)).setValue(30);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        blood.findViewById(R.id.save_weight).performClick();
        idle();
        // Blood fat is saved as a JSON body, with record source 1, unlike the query-string height
        // and weight save.
        JsonObject sent = backend.last("/ihospital-patient/ipatient/bloodFat/save").json();
        assertEquals("8002 5.6 08:30 1", sent.get("inquiringPatientId").getAsString() + " " + sent.get("bloodFat").getAsString() + " "
                + sent.get("bloodFatRecordTime").getAsString() + " " + sent.get("bloodFatRecordSource").getAsString());
        assertTrue(blood.isDestroyed());
        // The health data page is closed, and the 就诊人 row no longer shows 待完善 after these saves.
        current().finish();
        idle();
        assertEquals("就诊人|", texts(item(mineFragment().getView(), "就诊人")));
    }

    @Test
    public void settingsShowTheAgreementsAndLogOut() {
        mineTab();
        // nothing in the tree starts SettingActivity: it is started the way MineFragment's result handling expects
        mineFragment().startActivityForResult(new Intent(main, SettingActivity.class), MineConstants.SETTING_REQUEST_ID);
        SettingActivity settings = nextStartedActivity();
        MineWebviewActivity agreement = tap(settings.findViewById(R.id.ll_agreement));
        // The agreement page fetches its text by document number and loads it as data into its
        // WebView.
        assertEquals("yhzcjfwxy", backend.last("/vbp-patient/document/getByDocumentNo").query("documentNo"));
        assertEquals("安康在线用户注册及服务协议", ((TextView) agreement.findViewById(R.id.webviewtitle)).getText());
        assertTrue(shadowOf((WebView) agreement.findViewById(R.id.mine_web_view)).getLastLoadDataWithBaseURL().data.contains("注册即表示您同意"));
        agreement.findViewById(R.id.web_back).performClick();
        idle();
        settings.findViewById(R.id.tv_logout).performClick();
        // Cancelling the logout popup must send no logout request.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.cancel_logout).performClick();
        idle();
        assertEquals(null, backend.last("/passport/loginApi/logoutForApp"));
        // The token is read before logging out, since the logout clears it.
        String token = SharedPreferencesUtils.getInstance().getString("token", null);
        settings.findViewById(R.id.tv_logout).performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.logout).performClick();
        idle();
        // The logout request carries the token as a header.
        assertEquals(token, backend.last("/passport/loginApi/logoutForApp").header("token"));
        assertEquals(5, shadowOf(settings).getResultCode());
        // Robolectric does not route the settings result to its caller, so it is handed to main by
        // hand. Result code 5 makes main open CenterActivity and clear the token.
        shadowOf(main).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertTrue(nextStartedActivity() instanceof CenterActivity);
        assertEquals(null, SharedPreferencesUtils.getInstance().getString("token", null));
    }

    @Test
    public void anAudioItemPlays() {
        // ShadowMediaPlayer only prepares sources it knows, so this url gets a 95 s clip.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(95_000, 0));
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(item(mineTab(), "患教报告"));
        // rnPage takes the started React Native page, so the next started activity is the one the
        // action opens.
        rnPage();
        rnAction("tag", "RnToNativePage", "type", "audio",
                "data", obj("title", "高血压患者的饮食", "doctorName", "李明", "dueTime", "2024-05-20", "frequencyUrl", AUDIO));
        MediaPlayerActivity player = nextStartedActivity();
        assertEquals("高血压患者的饮食|李明 2024-05-20|", texts(player.findViewById(R.id.media_title)) + texts(player.findViewById(R.id.media_time)));
        View state = player.findViewById(R.id.media_state);
        // The player starts with icon_stop_theme, and a tap swaps it to icon_player_theme.
        assertEquals(R.mipmap.icon_stop_theme, shadowOf(state.getBackground()).getCreatedFromResId());
        state.performClick();
        assertEquals(R.mipmap.icon_player_theme, shadowOf(state.getBackground()).getCreatedFromResId());
        player.findViewById(R.id.back_iv).performClick();
        idle();
        assertTrue(player.isDestroyed());
    }

    @Test
    public void aVideoItemPlays() {
        tap(item(mineTab(), "患教报告"));
        rnPage();
        // A video action with doctor and hospital fields opens VideoInfoActivity showing them,
        // with the url as the player's source.
        rnAction("tag", "RnToNativePage", "type", "video", "data", obj("title", "降压药的正确服用", "doctorName", "李明", "doctorJobTitle", "主任医师",
                "doctorDepartmentName", "心血管内科", "hospitalName", "杭州市第一人民医院", "frequencyUrl", VIDEO));
        VideoInfoActivity video = nextStartedActivity();
        // The department line joins job title and department with two spaces.
        assertEquals("杭州市第一人民医院|李明|主任医师  心血管内科|降压药的正确服用|", texts(video.findViewById(R.id.hospitalname))
                + texts(video.findViewById(R.id.doctorname)) + texts(video.findViewById(R.id.departmentname)) + texts(video.findViewById(R.id.videotitle)));
        MyJzvdStd player = video.findViewById(R.id.video_player);
        assertEquals(VIDEO, player.jzDataSource.getCurrentUrl().toString());
        video.findViewById(R.id.back_iv).performClick();
        idle();
        // The bare play action gives only a url, so the hospital block is hidden while the same
        // url plays.
        rnAction("tag", "RnToNativePlayVideo", "url", VIDEO);
        video = nextStartedActivity();
        assertEquals(View.GONE, video.findViewById(R.id.hospital_layout).getVisibility());
        assertEquals(VIDEO, ((MyJzvdStd) video.findViewById(R.id.video_player)).jzDataSource.getCurrentUrl().toString());
    }

    @Test
    public void aGuideVideoGoesFullScreenAndBack() {
        String url = "https://imageserver.example/cobra/video/1003a.mp4";
        // The guide's video url is registered as a 120 s clip so the surface player can prepare
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(120_000, 0));
        tap(item(mineTab(), "我的处方"));
        rnPage();
        // ExplainAction for drug 1003 opens the guide screen whose video is the url above.
        rnAction("tag", "ExplainAction", "commodityType", "drug", "commodityId", "1003");
        Activity guide = nextStartedActivity();
        SurfaceView surface = guide.findViewById(R.id.guide_vd_sv);
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(surface.getHolder()); // the window shows the surface
        }
        // Five seconds of playback move the position forward before going full screen.
        idleFor(Duration.ofSeconds(5));
        guide.findViewById(R.id.guide_vd_progress_max).performClick();
        Activity full = nextStartedActivity();
        assertEquals(url, full.getIntent().getStringExtra("url"));
        // The full-screen player gets the current position; -1 would mean the extra is missing.
        int at = full.getIntent().getIntExtra("currentPosition", -1);
        full.findViewById(R.id.h_image_clickplay_moren).performClick();
        // Playing three more seconds must return a later position in the result intent, with
        // result code 2001.
        idleFor(Duration.ofSeconds(3));
        full.findViewById(R.id.h_video_back).performClick();
        assertEquals(2001, shadowOf(full).getResultCode());
        assertTrue(shadowOf(full).getResultIntent().getIntExtra("currentPosition", -1) > at);
    }

    @Test
    public void aPdfOpensInTheViewer() throws Exception {
        // The viewer needs storage read and write permissions granted first.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(item(mineTab(), "我的处方"));
        rnPage();
        // openNativeWeb given a PDF url as content starts PDFActivity, not a plain web page.
        js("KitRouterBridge", "openNativeWeb", obj("title", "用药说明书", "content", PDF));
        PDFActivity pdf = nextStartedActivity();
        assertEquals("用药说明书", ((TextView) pdf.findViewById(R.id.webviewtitle)).getText());
        // The viewer page is loaded from assets, with the PDF url Base64-encoded as its file
        // parameter.
        assertEquals("file:///android_asset/pdfjs/web/viewer.html?file=" + Base64.getEncoder().encodeToString(PDF.getBytes(StandardCharsets.UTF_8)),
                shadowOf((WebView) pdf.findViewById(R.id.view_web)).getLastLoadedUrl());
        // the host's WebView runs no JavaScript: the page is among the app's assets, and so is the PDF.js it runs
        try (InputStream page = pdf.getAssets().open("pdfjs/web/viewer.html")) {
            // The first script tag's src is relative to pdfjs/web, so the captured path after ../
            // is opened under pdfjs. The open throws if that script is not among the assets.
            Matcher script = Pattern.compile("<script src=\"\\.\\./([^\"]+)\"").matcher(new String(page.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(script.find());
            pdf.getAssets().open("pdfjs/" + script.group(1)).close();
        }
    }

    @Test
    public void onlineCustomerServiceLoadsTheChatOfThePatient() throws Exception {
        // Logs in without opening the Mine tab, since the contact entry sits on the main screen's
        // IM layout.
        main = login();
        main.findViewById(com.renvavan.patient.R.id.im_layout_ll).performClick();
        idle();
        ContractWebviewActivity chat = tap(shadowOf(app()).getLatestPopupWindow().getContentView()
                .findViewById(com.renvavan.patient.R.id.tocontact_layout));
        // Opening the support chat first requests moor/common, and the chat url is built from its
        // reply.
        assertNotNull(backend.last("/vbp-patient/patient/moor/common"));
        assertEquals("在线客服", ((TextView) chat.findViewById(com.renvavan.patient.R.id.webviewtitle)).getText());
        WebView web = chat.findViewById(com.renvavan.patient.R.id.download_boring);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://kefu.clinicapp.example/wapchat.html?accessId="));
        // The chat url carries patient id 5001 as clientId.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("&clientId=5001&"));
        // The chat page gets the app's JavaScript interface under WebJavascriptInterface.
        assertNotNull(shadowOf(web).getJavascriptInterface("WebJavascriptInterface"));
    }

    @Test
    public void helpCentreOpensInTheWebPage() {
        MineWebviewActivity page = tap(item(mineTab(), "帮助中心"));
        assertEquals("帮助中心", ((TextView) page.findViewById(R.id.webviewtitle)).getText());
        String url = shadowOf((WebView) page.findViewById(R.id.mine_web_view)).getLastLoadedUrl();
        // The help centre url carries the stored token as tk, followed by a t parameter.
        assertTrue(url, url.startsWith("https://activity.clinicapp.example/#/customer-service?tk="
                + SharedPreferencesUtils.getInstance().getString("token", "") + "&t="));
        page.findViewById(R.id.web_back).performClick();
        idle();
        // The web back button returns to the main screen.
        assertTrue(current() instanceof MainActivity);
    }

    @Test
    public void theWebPageCallsTheApp() throws Exception {
        MineWebviewActivity page = tap(item(mineTab(), "健康测评"));
        WebView web = page.findViewById(R.id.mine_web_view);
        String js = "WebJavascriptInterface";
        // pageCalls calls the named method on the page's JavaScript interface with the given
        // arguments, as the web page would.
        pageCalls(web, js, "openRnPage", "RNMyUsers", "MyOrder");
        assertEquals("RNMyUsers/MyOrder", back(rnPage()));
        pageCalls(web, js, "openRnPage", "RNHomeUsers", "DrugDetail", "{\"drugId\":1001}");
        // A drug detail request is expected to open RNCartUsers/DrugDetail, with drugId taken from
        // the JSON argument.
        assertEquals("RNCartUsers/DrugDetail 1001", rnPage() + " " + back(rnProps().getString("drugId")));
        pageCalls(web, js, "openInquiryPage");
        assertEquals("RNMyUsers/seeDoctorDetails", back(rnPage()));
        pageCalls(web, js, "imageLongClick", "RNImUsers", "DoctorStudio", "{\"doctorId\":3101,\"packetId\":2001}");
        // The studio props carry both doctorId and packetId from the JSON argument.
        assertEquals("RNImUsers/DoctorStudio 3101 2001", rnPage() + " " + rnProps().getString("doctorId") + " " + back(rnProps().get("packetId")));
        pageCalls(web, js, "toNativeGeneralAction", "openHealthBaseData", "{\"inquiringPatientId\":\"8001\",\"bloodPage\":true,\"level\":\"2\","
                + "\"bloodValue\":\"5.6\",\"updateTime\":\"2024-05-20 08:30\",\"bloodFatHealthAdviceList\":[\"少吃油炸食品\"]}");
        // inquiringPatientId and level arrive as numbers, while the blood value and advice list
        // are passed through as given.
        assertEquals("RNMyUsers/HealthBaseData 8001 2 5.6 [\"少吃油炸食品\"]", rnPage() + " " + rnProps().getInt("inquiringPatientId") + " "
                + rnProps().getInt("level") + " " + rnProps().getString("booldValue") + " " + back(rnProps().get("healthAdviceList")));
        pageCalls(web, js, "toNativeGeneralAction", "openCustomer", "{\"moorType\":\"doctor\",\"doctorId\":\"3101\"}");
        // openCustomer with moorType doctor starts the support screen after requesting moor/doctor
        // for doctor 3101.
        back(nextStartedActivity());
        assertEquals("3101", backend.last("/vbp-patient/patient/moor/doctor").query("doctorId"));
        pageCalls(web, js, "toNativeGeneralAction", "openDoctorList", "");
        assertTrue(back(nextStartedActivity()) instanceof MyDoctorActivity);
        pageCalls(web, js, "toNativeGeneralAction", "openRecordBlood", "{\"inquiringPatientId\":\"8001\",\"type\":1,\"bloodSource\":2}");
        RecordWeightActivity blood = nextStartedActivity();
        // openRecordBlood sets page type, patient and record source on RecordWeightActivity from
        // the JSON argument.
        assertEquals("1 8001 2", blood.pageType + " " + blood.inquiringPatientId + " " + back(blood.bloodFatRecordSource));
        pageCalls(web, js, "imageClick", "https://imageserver.example/cobra/article/1.png");
        assertEquals("图片点击", ShadowToast.getTextOfLatestToast());
        pageCalls(web, js, "imageLongClick");
        pageCalls(web, js, "imageLongClick", "save");
        assertEquals("图片长按", ShadowToast.getTextOfLatestToast());
        // Three toasts have been shown in all by this point in the test.
        assertEquals(3, ShadowToast.shownToastCount());
        pageCalls(web, js, "saveImage", "iVBORw0KGgo=");
        // saveImage starts no screen.
        assertEquals(null, shadowOf(app()).peekNextStartedActivity());
        // backHome brings up the main screen, and back closes the web page itself.
        pageCalls(web, js, "toNativeBackHomeAction", "backHome", "", "0");
        assertTrue(back(nextStartedActivity()) instanceof MainActivity);
        pageCalls(web, js, "toNativeBackAction", "back", "", "");
        assertTrue(page.isDestroyed());
    }

    /** Leaves the front screen (as its back key would) and hands on what was read from it. */
    private <T> T back(T read) {
        current().finish();
        idle();
        return read;
    }
}
