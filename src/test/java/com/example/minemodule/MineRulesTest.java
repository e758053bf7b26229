/*
 * Drives the Mine tab end to end through the helpers of MineTest. Each test edits the fake
 * backend's store before the screens load, taps tiles and rows to follow the screens they start,
 * and then checks both what is shown and which requests reached the backend. backend.last(path)
 * gives the latest request to a path, or null when none was made, which is how a test proves that
 * a refused action sent nothing. Data for the logged-in patient sits under the key "5001", the
 * passport id the first test expects in its request.
 */
package com.example.minemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.minemodule.databinding.MineFragmentBinding;
import com.example.minemodule.ui.MineWebviewActivity;
import com.example.minemodule.ui.MyDoctorActivity;
import com.example.minemodule.ui.RecordWeightActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvavan.patient.ui.activities.webview.ContractWebviewActivity;
import com.zkk.view.rulerview.RulerView;

import org.junit.Test;

/** The rules the Mine tab's jobs rest on: server switches, the doctor list's limits, records, customer service, web pages. */
public class MineRulesTest extends MineTest {
    private static final String DOCTORS = "/ihospital-patient/ipatient/myDoctor/";

    /**
     * Appends each id, in the given order, to the doctor ids the store keeps under "5001"; its one
     * caller does so before the doctor page is opened.
     */
    private void bind(long... doctorIds) {
        JsonArray mine = backend.store().object("myDoctors").getAsJsonArray("5001");
        for (long id : doctorIds) {
            mine.add(id);
        }
    }

    @Test
    public void thePersonalCenterFollowsTheServersSwitches() {
        // Turns off health records and charging, drops the employee entry and sets the home data's
        // heartToward flag, so the tab must hide the health block and the employee icon yet show a
        // "心心向荣" tile.
        JsonObject me = backend.store().object("personCenter").getAsJsonObject("5001");
        me.addProperty("healthRecordsEnable", false);
        me.getAsJsonObject("preferences").addProperty("chargeEnable", "0");
        me.remove("employee");
        backend.store().object("home").getAsJsonObject("patients").getAsJsonObject("5001").addProperty("heartToward", true);
        View mine = mineTab();
        MineFragmentBinding b = DataBindingUtil.getBinding(mine);
        assertEquals(View.GONE, b.mineHealth.getRoot().getVisibility());
        // texts() ends every shown text with "|", so this string is the whole tile list in order,
        // trailing bar included.
        assertEquals("我的医生|我的处方|患教报告|就诊人|待完善|健康数据|服务权益|我的转医|", texts(b.mineInquiryDrug.inquirtRecyclerView));
        assertEquals(View.GONE, b.ivEmployeeAccount.getVisibility());
        MineWebviewActivity page = tap(item(mine, "心心向荣"));
        // Opening the tile first asks the backend for the page address with the patient's passport
        // id; the page must then carry the tile's title and load an address under the campaign
        // path.
        assertEquals("5001", backend.last("/vbp-patient/patient/jumpUrl").query("passportId"));
        assertEquals("心心向荣", ((TextView) page.findViewById(R.id.webviewtitle)).getText());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.mine_web_view)).getLastLoadedUrl().startsWith("https://activity.clinicapp.example/xxxr/"));
    }

    @Test
    public void theOnlyShownDoctorCannotBeHidden() {
        // With 3002 hidden, row 0 is the one doctor still shown, so its show/hide toggle must be
        // refused.
        backend.store().object("hiddenDoctors").add("5001", JsonParser.parseString("[3002]"));
        MyDoctorActivity page = tap(item(mineTab(), "我的医生"));
        RecyclerView list = page.findViewById(R.id.slide_rv);
        row(list, 0).findViewById(R.id.item_mydoctor_show_hidden).performClick();
        idle();
        assertEquals("已经最后一个了，请至少保留一位医生哦~|", toast());
        // Null here means no hide request was sent at all.
        assertNull(backend.last(DOCTORS + "hidden"));
    }

    @Test
    public void aDoctorOpensThePageOfItsChannel() {
        // The three bound doctors follow the two seeded rows, hence row i + 1 for i from 1 to 3
        // (rows 2, 3 and 4); the third opens its page with an id prop instead of doctorId.
        bind(3101, 3102, 3103);
        MyDoctorActivity page = tap(item(mineTab(), "我的医生"));
        RecyclerView list = page.findViewById(R.id.slide_rv);
        String[] expected = {"RNImUsers/DoctorStudio doctorId=3101", "RNCartUsers/Drug doctorId=3102", "RNCartUsers/Packs id=3103"};
        for (int i = 1; i <= 3; i++) {
            tap(row(list, i + 1).findViewById(R.id.item_mydoctor));
            String key = i == 3 ? "id" : "doctorId";
            assertEquals(expected[i - 1], rnPage() + " " + key + "=" + rnProps().getString(key));
            // Closing the React page and idling returns to the doctor list before the next row is
            // tapped.
            current().finish();
            idle();
        }
    }

    @Test
    public void aReorderTheServerRefusesIsUndone() {
        MyDoctorActivity page = tap(item(mineTab(), "我的医生"));
        RecyclerView list = page.findViewById(R.id.slide_rv);
        JsonArray mine = backend.store().object("myDoctors").getAsJsonArray("5001");
        // JsonArray.set returns the element it replaced, so this swaps the first two entries, [A,
        // B] becoming [B, A], in the store only, while the shown list keeps the old order.
        mine.set(0, mine.set(1, mine.get(0))); // meanwhile the list was reordered on another device
        drag(list, 0, 1);
        // Dragging row 0 onto row 1 must send oldSite 1 and newSite 2, one more than the list
        // positions; after the refusal the rows return to their first order and a toast asks for a
        // refresh.
        assertEquals("1 2", backend.last(DOCTORS + "modifySort").query("oldSite") + " " + backend.last(DOCTORS + "modifySort").query("newSite"));
        assertEquals("李明 张华", names(list));
        assertEquals("排序失败，请刷新后重试|", toast());
    }

    @Test
    public void aPlainHttpLinkLeavesTheAppBridgeBehind() {
        MineWebviewActivity page = tap(item(mineTab(), "健康测评"));
        WebView web = page.findViewById(R.id.mine_web_view);
        // Hands the page's client a plain http address as if the page navigated there; afterwards
        // the WebJavascriptInterface bridge must no longer be exposed.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://ads.example/offer");
        assertNull(shadowOf(web).getJavascriptInterface("WebJavascriptInterface"));
    }

    @Test
    public void bloodFatIsSavedOnlyWithAMeasuringTime() throws Exception {
        MineWebviewActivity page = tap(item(mineTab(), "健康测评"));
        // The page script asks for the blood record screen with type 1 and a blood source; the
        // screen's title bar must read 记录血脂.
        pageCalls(page.findViewById(R.id.mine_web_view), "WebJavascriptInterface", "toNativeGeneralAction", "openRecordBlood",
                "{\"inquiringPatientId\":\"8001\",\"type\":1,\"bloodSource\":2}");
        RecordWeightActivity blood = nextStartedActivity();
        assertTrue(texts(blood.findViewById(R.id.titleBar)).contains("记录血脂"));
        // Saving before a measuring time is chosen shows only a toast: no save request reaches the
        // backend and the screen stays open.
        blood.findViewById(R.id.save_weight).performClick();
        idle();
        assertEquals("选择测量时间|", toast());
        assertNull(backend.last("/ihospital-patient/ipatient/bloodFat/save"));
        assertFalse(blood.isFinishing());
    }

    @Test
    public void editingARecordStartsFromItsValuesAndKeepsItsId() {
        tap(item(mineTab(), "健康数据"));
        // Follows the screens the tile starts until the React page is current, so the action below
        // comes from it.
        rnPage();
        rnAction("tag", "RnToNativeEditHealthPage", "type", 0, "id", "9001", "inquiringPatientId", "8001", "weight", "68.5", "height", "172");
        RecordWeightActivity record = nextStartedActivity();
        // RulerView values are floats, so 172 reads as 172.0; both rulers must start at the
        // record's values.
        assertEquals("172.0 68.5", ((RulerView) record.findViewById(R.id.ruler_height)).getValue() + " "
                + ((RulerView) record.findViewById(R.id.ruler_weight)).getValue());
        record.findViewById(R.id.save_weight).performClick();
        idle();
        // Saving unchanged sends the record's own id with its values to the edit path, and the
        // store must still hold one health record.
        assertEquals("9001 172 68.5", backend.last("/ihospital-patient/ipatient/health/editHealth").query("id") + " "
                + backend.last("/ihospital-patient/ipatient/health/editHealth").query("height") + " "
                + backend.last("/ihospital-patient/ipatient/health/editHealth").query("weight"));
        assertEquals(1, backend.store().array("healthRecords").size());
    }

    @Test
    public void customerServiceFollowsTheAskedType() {
        tap(item(mineTab(), "我的处方"));
        rnPage();
        js("KitRouterBridge", "openCustomerService", obj("moorType", "order", "orderId", "DD202405150002"));
        ContractWebviewActivity chat = nextStartedActivity();
        // For a known order the chat page's address comes from the order request and carries the
        // order id.
        assertEquals("DD202405150002", backend.last("/vbp-patient/patient/moor/order").query("orderId"));
        assertTrue(shadowOf((WebView) chat.findViewById(com.renvavan.patient.R.id.download_boring)).getLastLoadedUrl().contains("DD202405150002"));
        chat.finish();
        idle();
        js("KitRouterBridge", "openCustomerService", obj("moorType", "order", "orderId", "DD000000000000"));
        chat = nextStartedActivity();
        // For an order the backend does not know, the chat opens but loads nothing and leaves no
        // spinner showing.
        assertNull(shadowOf((WebView) chat.findViewById(com.renvavan.patient.R.id.download_boring)).getLastLoadedUrl());
        assertFalse(loading(chat));
        chat.finish();
        idle();
        js("KitRouterBridge", "openCustomerService", obj("moorType", "drug"));
        nextStartedActivity();
        // Without an order the latest request goes to the common path.
        assertEquals("/vbp-patient/patient/moor/common", backend.requests().get(backend.requests().size() - 1).path);
    }

    @Test
    public void theWebPageFollowsItsExtras() throws Exception {
        // Logs in without opening the tab, since the banner page is reached through the router;
        // main is kept so that openMineTab can tap the tab later.
        main = login();
        // as the home banner opens a campaign page: the page names itself and is not reloaded when come back to
        ARouter.getInstance().build("/MineWebviewActivity/MineWebviewActivity").withString("title", "春季健康节").withBoolean("ishtml", false)
                .withBoolean("isNotReceivedTitle", false).withBoolean("isNotReloadOnRestart", true).withBoolean("isShowLoading", true)
                .withString("url", "https://activity.clinicapp.example/spring/index.html").navigation();
        MineWebviewActivity banner = nextStartedActivity();
        WebView web = banner.findViewById(R.id.mine_web_view);
        assertTrue(loading(banner));
        // Finishing the load must hide the spinner that isShowLoading put up, and with
        // isNotReceivedTitle false the page's own title replaces the given one.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl()); // the engine has loaded the page
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "春季健康节·义诊专场");
        assertFalse(loading(banner));
        assertEquals("春季健康节·义诊专场", ((TextView) banner.findViewById(R.id.webviewtitle)).getText());
        // Opening and closing another screen brings this page back; with isNotReloadOnRestart true
        // it must not reload.
        pageCalls(web, "WebJavascriptInterface", "toNativeGeneralAction", "openDoctorList", "");
        nextStartedActivity().finish();
        idle();
        assertEquals(0, shadowOf(web).getReloadInvocations());
        banner.finish();
        idle();
        // the health test page keeps the title it was given and is reloaded when come back to
        MineWebviewActivity test = tap(item(openMineTab(), "健康测评"));
        web = test.findViewById(R.id.mine_web_view);
        // This page keeps its given title despite the page's own, and coming back from another
        // screen reloads it once.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "评测首页");
        assertEquals("健康测评", ((TextView) test.findViewById(R.id.webviewtitle)).getText());
        pageCalls(web, "WebJavascriptInterface", "toNativeGeneralAction", "openDoctorList", "");
        nextStartedActivity().finish();
        idle();
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }
}
