/*
 * Exercises React Native pages and the native bridge modules their JavaScript calls. Each call
 * goes through js(module, method, args...) from the AppTest base, and its answer is read back from
 * the PromiseImpl it returns. Pages are reached two ways: logged out, through the splash to the
 * login page; or logged in, through the HomeBackApi provider found in ARouter. untilPage then
 * steps past intermediate screens. Checks look at a promise's value or settled state, the next
 * started intent, what the backend recorded, or events emitted on the page's ReactContext.
 */
package com.renvavan.patient.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.react.bridge.NativeModuleRegistry;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactContext;
import com.galvirio.base.utils.SharedPreferencesUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obmerel.mlib.interfaceapi.HomeBackApi;
import com.obmerel.mlib.view.SuspendedBallView;
import com.renvavan.patient.R;
import com.renvavan.patient.amap.AmapActivity;
import com.renvavan.patient.testing.AppTest;
import com.renvavan.patient.testing.ShadowAppServices;
import com.renvavan.patient.ui.activities.MainActivity;
import com.renvavan.patient.ui.activities.WelActivity;
import com.talsara.rn.common.plugin.PluginHelper;
import com.talsara.rn.rncommon.plugin.PluginInformation;
import com.talsara.rn.rncommon.ui.RNActivity;
import com.talsara.rn.rncommon.ui.RNPluginUpgradeActivity;
import com.talsara.rn.rncommon.ui.RNSingTaskActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** React Native pages and the bridge modules their JavaScript calls. */
public class BridgeTest extends AppTest {

    /**
     * Builds a map from alternating keys and values. Keys must be Strings, an odd count makes kv[i
     * + 1] throw, and a repeated key keeps its last value. map() with no arguments gives an empty
     * map for calls that take no parameters.
     */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /**
     * Parses the promise's value through its string form, so callers settle the promise first; a
     * value that is not JSON object text makes the parse throw.
     */
    static JsonObject json(PromiseImpl p) {
        return JsonParser.parseString(String.valueOf(p.getValue())).getAsJsonObject();
    }

    /** Follows the screens the app starts (at least one) until a React Native page is in front. */
    private Activity untilPage() {
        // Intermediate screens such as the plugin progress screen are stepped past until the front
        // activity is a React page.
        do {
            nextStartedActivity();
        } while (!(current() instanceof RNActivity));
        return current();
    }

    /** The page the user sees first when not logged in: the React login page. */
    private Activity loginPage() {
        // Not logged in, the splash routes to the login entry, which opens the React login page
        // once its plugin is installed.
        launch(WelActivity.class);
        idleFor(SPLASH);
        return untilPage();
    }

    /** A React Native page opened the way the modules open one (their HomeBackApi provider). */
    private Activity page(String plugin, String component) {
        ((HomeBackApi) ARouter.getInstance().build("/HomeModuleImpl/HomeModuleImpl").navigation())
                .Android2RnPush(current(), plugin, component);
        // Android2RnPush starts the page from the current activity, and untilPage waits past any
        // download screen in between.
        return untilPage();
    }

    /**
     * The tag is put after the pairs, so a "tag" key among kv is overwritten.
     */
    private PromiseImpl tag(String tag, Object... kv) {
        Map<String, Object> args = map(kv);
        args.put("tag", tag);
        return js("KitRouterBridge", "toNativeGeneralAction", args);
    }

    /**
     * Class name of the next intent started through the application, or null when there is none.
     * It reads the intent only, so native screens are checked by name without being created.
     */
    private String started() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void weChatLoginSaysWeChatIsMissing() {
        loginPage();
        // With WeChat reported as not installed, the bridge toasts the message and leaves the
        // promise pending. The broadcast below, carrying a wechatCode extra, is what settles it.
        PromiseImpl auth = js("KitRouterBridge", "threePartiesLogin", map("type", "weixin"));
        assertEquals("微信未安装，请先安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(auth.isSettled());
        app().sendBroadcast(new Intent("com.nangch.broadcasereceiver.MYRECEIVER").putExtra("wechatCode", "wx-code-1"));
        idle();
        // The answer carries the code from the broadcast and echoes the requested type.
        assertEquals("wx-code-1", json(auth).get("code").getAsString());
        assertEquals("weixin", json(auth).get("type").getAsString());
        // a request the user backs out of in WeChat gets no code; the one after it gets the next
        PromiseImpl abandoned = js("KitRouterBridge", "threePartiesLogin", map("type", "weixin"));
        PromiseImpl retried = js("KitRouterBridge", "threePartiesLogin", map("type", "weixin"));
        app().sendBroadcast(new Intent("com.nangch.broadcasereceiver.MYRECEIVER").putExtra("wechatCode", "wx-code-2"));
        idle();
        // Two requests are made and only one code arrives: it settles the later request and leaves
        // the earlier one pending for good.
        assertFalse(abandoned.isSettled());
        assertEquals("wx-code-2", json(retried).get("code").getAsString());
    }

    @Test
    public void pageOpensAfterItsPluginIsDownloadedAndUnpacked() {
        loginPage();
        assertNotNull(backend.last("/api/app2"));
        // The plugin list request names app id 2 in its JSON body.
        assertEquals(2, JsonParser.parseString(backend.last("/api/app2").body).getAsJsonObject().get("appid").getAsInt());
        assertNotNull(backend.last("/rn/RNLoginUsers/2.zip"));
        // Version 2 of the login plugin is recorded as installed and unpacked into its versioned
        // folder.
        assertEquals(2L, PluginHelper.INSTANCE.getPluginVersion("RNLoginUsers"));
        String bundle = PluginInformation.getPluginPath("RNLoginUsers", 2L);
        assertTrue(bundle.endsWith("/RNLoginUsers/2/index.jsbundle") && new File(bundle).isFile());
        Activity login = current();
        assertEquals("Index", login.getIntent().getStringExtra("intent_key_component_name"));
        assertNotNull(NativeModuleRegistry.of(login));
        // Back is dispatched as a down and an up event; the login page does not finish on it.
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(login.isFinishing());
        // The request count is taken before a second page of the same plugin is opened, so any
        // later zip download would show up.
        int zips = backend.requests().size();
        Activity again = page("RNLoginUsers", "Register");
        // A new activity instance opens even for the same plugin, and no zip is fetched because
        // version 2 is already installed.
        assertNotEquals(login, again);
        assertEquals(RNActivity.class, again.getClass());
        assertTrue(backend.requests().subList(zips, backend.requests().size()).stream().noneMatch(r -> r.path.endsWith(".zip")));
        // the list offers a newer version of an installed plugin: the next start fetches it before any page asks
        backend.store().array("rnPlugins").get(1).getAsJsonObject().addProperty("pluginVersion", 3);
        // Stops the app's services and reruns onCreate to act as a new start. That start compares
        // the plugin list with the installed versions and fetches the newer one without waiting
        // for a page to ask.
        ShadowAppServices.stopAll();
        app().onCreate();
        // Waits until version 3 is recorded, then checks its bundle file exists on disk.
        waitFor(() -> PluginHelper.INSTANCE.getPluginVersion("RNLoginUsers") == 3L);
        assertTrue(new File(PluginInformation.getPluginPath("RNLoginUsers", 3L)).isFile());
    }

    @Test
    public void rnSchemeOpensOnlyRnPages() {
        Activity login = loginPage();
        // A plain https scheme starts nothing.
        js("KitRouterBridge", "dispatchScheme", "https://activity.clinicapp.example/x", "p1");
        assertNull(started());
        // An rn_openpage scheme whose content JSON names plugin, module and component opens that
        // component as a new React page.
        js("KitRouterBridge", "dispatchScheme",
                "alsk://rn_openpage?content={\"pluginId\":\"RNLoginUsers\",\"moduleId\":\"index\",\"componentName\":\"Agreement\"}", "p1");
        Activity page = untilPage();
        assertNotEquals(login, page);
        assertEquals("Agreement", page.getIntent().getStringExtra("intent_key_component_name"));
    }

    @Test
    public void kitRouterBridgeMethods() {
        loginPage();
        // push takes plugin, component, the calling page's id and params; the params arrive in the
        // new page's intent params bundle.
        js("KitRouterBridge", "push", "RNLoginUsers", "Forget", "p1", map("mobile", "13800138000"));
        Activity forget = untilPage();
        assertEquals("13800138000", forget.getIntent().getBundleExtra("intent_key_params").getString("mobile"));
        JsonObject heights = json(js("KitRouterBridge", "getEnvironmentNavigationHeight", map()));
        // The navigation and tab bar heights come back as fixed numbers under this test's screen
        // configuration.
        assertEquals(40, heights.get("NavH").getAsInt());
        assertEquals(70, heights.get("TabH").getAsInt());
        js("KitRouterBridge", "setEnvironmentStatusType", map("isWhite", true));
        // isWhite true sets the light status bar flag on the page's decor view.
        assertTrue((forget.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        // showNativeScan answers with the string "true", not a boolean.
        assertEquals("true", js("KitRouterBridge", "showNativeScan", map()).getValue());
        js("KitRouterBridge", "openNativeWeb", map("title", "说明", "content", "https://activity.clinicapp.example/help", "type", "url"));
        // The web screen is started through the application, so it is read as an intent with the
        // url extra.
        Intent web = shadowOf(app()).getNextStartedActivity();
        assertEquals("https://activity.clinicapp.example/help", web.getStringExtra("url"));
        js("KitRouterBridge", "openCustomerService", map("moorType", "drug", "drugId", "D1"));
        // The drug id from openCustomerService arrives as the moorId extra.
        assertEquals("D1", shadowOf(app()).getNextStartedActivity().getStringExtra("moorId"));
        js("KitRouterBridge", "pop", "p1");
        // pop finishes the page that is in front.
        assertTrue(forget.isFinishing());
    }

    @Test
    public void navigationTags() {
        loginAsSeededPatient();
        Activity first = page("RNMyUsers", "MyOrder");
        // creatPage records the current page in the stack that finishMorePage later counts.
        tag("creatPage");
        // A push with data opens a single-task React page; the numeric id 7 arrives in params as
        // the string "7".
        tag("push", "pluginId", "RNMyUsers", "compontName", "OrderDetail", "data", map("id", 7));
        Activity detail = nextStartedActivity();
        assertEquals(RNSingTaskActivity.class, detail.getClass());
        assertEquals("7", detail.getIntent().getBundleExtra("intent_key_params").getString("id"));
        tag("creatPage");
        // pageNum "2" closes the two tracked pages, first and detail.
        tag("finishMorePage", "pageNum", "2");
        assertTrue(first.isFinishing() && detail.isFinishing());
        // a tracked page the user already left does not count
        Activity lower = page("RNMyUsers", "MyOrder");
        tag("creatPage");
        page("RNMyUsers", "OrderDetail");
        tag("creatPage");
        js("KitRouterBridge", "pop", "p1");
        // The popped detail page no longer counts, so pageNum 1 reaches the page below it, lower.
        tag("finishMorePage", "pageNum", "1");
        assertTrue(lower.isFinishing());
        Activity orders = page("RNMyUsers", "MyOrder");
        // toJumpShopCar closes the page and brings up the main shell on tab index 2.
        tag("toJumpShopCar");
        assertTrue(orders.isFinishing());
        MainActivity main = nextStartedActivity();
        assertEquals(2, main.commontab.getCurrentTab());
        Activity again = page("RNMyUsers", "MyOrder");
        // POP2 with pageNumber 1 closes one page.
        tag("POP2", "pageNumber", 1);
        assertTrue(again.isFinishing());
        again = page("RNMyUsers", "MyOrder");
        // backToRootVC closes the page and starts the main shell again.
        tag("backToRootVC");
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), started());
    }

    @Test
    public void storageTags() {
        loginAsSeededPatient();
        page("RNMyUsers", "Search");
        // The first save stores two words. The second save passes only a word that is already
        // stored, and the history stays ["感冒","头痛"]. So setData does not replace the stored list,
        // and the repeated word is not added again.
        tag("localStorage", "fileName", "hytx_SearchHistory", "type", "setData", "data", Arrays.asList("感冒", "头痛"));
        tag("localStorage", "fileName", "hytx_SearchHistory", "type", "setData", "data", Arrays.asList("感冒"));
        JsonObject history = json(tag("localStorage", "fileName", "hytx_SearchHistory", "type", "getData", "count", 5));
        assertEquals("[\"感冒\",\"头痛\"]", history.get("data").toString());
        // removData empties the history, so getData then returns an empty array.
        tag("localStorage", "fileName", "hytx_SearchHistory", "type", "removData");
        assertEquals("[]", json(tag("localStorage", "fileName", "hytx_SearchHistory", "type", "getData", "count", 5)).get("data").toString());
        // Entries are kept per fileName and nameKey. updateData replaces the stored string, and
        // after removeData, getData reports isSuccess false.
        assertTrue(json(tag("localDatabase", "fileName", "drafts", "type", "setData", "data", "{\"text\":\"a\"}", "nameKey", 3)).get("isSuccess").getAsBoolean());
        tag("localDatabase", "fileName", "drafts", "type", "updateData", "data", "{\"text\":\"b\"}", "nameKey", 3);
        assertEquals("{\"text\":\"b\"}", json(tag("localDatabase", "fileName", "drafts", "type", "getData", "nameKey", 3)).get("data").getAsString());
        tag("localDatabase", "fileName", "drafts", "type", "removeData", "nameKey", 3);
        assertFalse(json(tag("localDatabase", "fileName", "drafts", "type", "getData", "nameKey", 3)).get("isSuccess").getAsBoolean());
        // Temporary storage pairs a dataKey with a dataValue; the get answers with the bare value,
        // not JSON.
        tag("temporarySetDataStorage", "data", map("dataKey", "addressId", "dataValue", "A9"));
        assertEquals("A9", tag("temporaryGetDataStorage", "data", map("dataKey", "addressId")).getValue());
        // dataStorage writes each key straight into shared preferences under the same name.
        tag("dataStorage", "data", map("account_nickName", "小明"));
        assertEquals("小明", SharedPreferencesUtils.getInstance().getString("account_nickName", null));
        // getDataStorage returns the stored account, including passportId and imAccount saved at
        // login.
        JsonObject stored = json(tag("getDataStorage"));
        assertEquals("5001", stored.get("passportId").getAsString());
        assertEquals("patient_5001", stored.get("imAccount").getAsString());
    }

    @Test
    public void environmentAndAccountTags() {
        MainActivity main = loginAsSeededPatient();
        // the shell's location request answered: the position is saved for the pages
        main.onRequestPermissionsResult(2001, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        page("RNMyUsers", "MySetting");
        // getAllFunctionKey reports the API base as Environment, along with the group feature
        // flag.
        JsonObject keys = json(tag("getAllFunctionKey"));
        assertEquals("https://api.clinicapp.example", keys.get("Environment").getAsString());
        assertTrue(keys.get("isOpenGroup").getAsBoolean());
        assertEquals("https://activity.clinicapp.example/", json(tag("toJumpWebApi")).get("webApi").getAsString());
        // isHaveWeChat answers a Boolean false, not a string.
        assertEquals(false, tag("isHaveWeChat").getValue());
        // RSAEncryption returns ciphertext, which must differ from the input.
        String secret = json(tag("RSAEncryption", "encryption", "13800138000")).get("encryption").getAsString();
        assertNotEquals("13800138000", secret);
        assertEquals("登录成功", json(tag("imLoging")).get("message").getAsString());
        tag("Loading", "isLoading", true, "text", "加载中");
        // A LoadingDialog is showing while isLoading is true and none after isLoading false.
        assertTrue(ShellTest.shown(com.galvirio.base.view.LoadingDialog.class) != null);
        tag("Loading", "isLoading", false);
        assertNull(ShellTest.shown(com.galvirio.base.view.LoadingDialog.class));
        // GetLocation answers from the position saved after the permission result above.
        assertEquals("滨江区", json(tag("GetLocation")).get("district").getAsString());
        // The permission is granted first, so getLocationInformation can read the current place.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        JsonObject here = json(js("KitRouterBridge", "getLocationInformation", map("type", true)));
        assertEquals("杭州市 江南大道 浙江省杭州市江南大道618号", here.get("city").getAsString() + " " + here.get("street").getAsString() + " " + here.get("address").getAsString());
        assertEquals(30.2095, here.get("latitude").getAsDouble(), 0);
        // Five hospitals are returned for the query, starting with the two titles checked here.
        JsonArray hospitals = json(tag("baiduPOIsearch", "searchText", "医院", "city", "宁波市")).getAsJsonArray("data");
        assertEquals("宁波市第一医院 杭州市第一人民医院", hospitals.get(0).getAsJsonObject().get("title").getAsString() + " " + hospitals.get(1).getAsJsonObject().get("title").getAsString());
        assertEquals(5, hospitals.size());
        // An empty city still searches. A term with no matches answers an empty data array, not an
        // error.
        assertEquals("滨江区江南大道588号", json(tag("baiduPOIsearch", "searchText", "药房", "city", "")).getAsJsonArray("data").get(0).getAsJsonObject().get("address").getAsString());
        assertEquals("[]", json(tag("baiduPOIsearch", "searchText", "机场", "city", "杭州市")).get("data").toString());
        tag("wxShare", "type", "text", "openId", "o1", "text", "hi");
        assertEquals("微信未安装，请先安装微信", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tag("WXReplaceHead");
        assertEquals("微信未安装，请先安装微信", ShadowToast.getTextOfLatestToast());
        // Payment without WeChat shows its own toast text and leaves the promise pending.
        PromiseImpl pay = tag("wxPay", "data", map("prepayId", "wx201"));
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isSettled());
    }

    @Test
    public void tagsOpenTheNativeScreens() {
        loginAsSeededPatient();
        Activity rn = page("RNMyUsers", "MyConsultation");
        // Each tag starts a native screen through the application. started() takes the intent off
        // the queue, so each check sees the next one.
        tag("chating", "doctorPassportId", "6001");
        assertEquals("com.example.messagemodule.ui.ConversationActivity", started());
        tag("inquiryRecord", "chatTypeStatus", "1", "orderNo", "GO1");
        assertEquals("com.example.messagemodule.ui.ConversationActivity", started());
        tag("openDoctorList");
        assertEquals("com.example.minemodule.ui.MyDoctorActivity", started());
        tag("medicalGuidelines", "orderId", "O1");
        assertEquals("com.example.messagemodule.ui.DirectionUsingMedicineActivity", started());
        tag("ExplainAction", "commodityId", "C1");
        assertEquals("com.example.messagemodule.ui.GuideVideoActivity", started());
        tag("openHealthConsultDetail", "data", map("rowKey", "R1", "type", 2));
        assertEquals("com.example.messagemodule.ui.HealthConsultDetailActivity", started());
        tag("toDoctorHealthDetail", "data", map("id", 17));
        assertEquals("com.example.homemodule.view.ui.DoctorHealthActivity", started());
        tag("RnToNativePage", "type", "video", "data", map("id", 5));
        assertEquals("com.example.minemodule.ui.VideoInfoActivity", started());
        tag("RnToNativePage", "type", "audio", "data", map("id", 6));
        assertEquals("com.example.minemodule.ui.MediaPlayerActivity", started());
        tag("RnToNativePlayVideo", "url", "https://cdn.example/v.mp4");
        assertEquals("com.example.minemodule.ui.VideoInfoActivity", started());
        // The id is passed as the literal string "null".
        tag("RnToNativeEditHealthPage", "type", 1, "id", "null", "inquiringPatientId", "3");
        assertEquals("com.example.minemodule.ui.RecordWeightActivity", started());
        PromiseImpl meetingPush = tag("MeetingPush", "params", map("meetingId", 123));
        Intent meeting = shadowOf(app()).getNextStartedActivity();
        // MeetingPush passes meetingId as an int extra.
        assertEquals(123, meeting.getIntExtra("meetingId", 0));
        PromiseImpl address = tag("changeAddress");
        // changeAddress starts the map picker for a result from the React page, so the intent is
        // read from rn's shadow.
        Intent picker = shadowOf(rn).getNextStartedActivityForResult().intent;
        // The picker intent is launched as a real activity so its search box and list can be
        // driven.
        AmapActivity map = launch(picker);
        EditText search = map.findViewById(R.id.amap_search);
        ListView places = map.findViewById(R.id.amap_list);
        search.setText("机场");
        // The search action on the editor runs the place search; "机场" finds nothing, so the list
        // is empty.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(0, places.getCount());
        search.setText("江南大道");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        // Each list item's string is the place name, a newline, then its address.
        assertEquals("[滨江区中医医院\n江南大道300号, 仁和大药房（滨江店）\n江南大道588号, 星光广场\n江南大道618号]",
                Arrays.toString(new Object[]{places.getItemAtPosition(0), places.getItemAtPosition(1), places.getItemAtPosition(2)}));
        // Picks the second place. Robolectric does not hand a result back by itself, so the
        // picker's result code and intent are passed to rn by hand.
        places.performItemClick(null, 1, 1);
        shadowOf(rn).receiveResult(picker, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        idle();
        // The answer joins address and name into one string and adds the district and latitude of
        // the picked place.
        assertEquals("江南大道588号仁和大药房（滨江店） 滨江区 30.2084", json(address).get("address").getAsString() + " "
                + json(address).get("district").getAsString() + " " + json(address).get("location_lat").getAsString());
        // The address settles changeAddress's promise only; the MeetingPush promise, still
        // pending, is left untouched.
        assertFalse("an earlier action is not answered with the address", meetingPush.isSettled());
        // GroupVCPush opens the conversation and finishes the React page.
        tag("GroupVCPush", "orderNo", "GO1", "pageTag", "Inquiry1");
        assertEquals("com.example.messagemodule.ui.ConversationActivity", started());
        assertTrue(rn.isFinishing());
    }

    @Test
    public void mediaTagsSaveUploadedPictures() throws Exception {
        loginAsSeededPatient();
        page("RNMyUsers", "MyPrescription");
        // A small 8x8 PNG in the cache directory serves as the file to upload.
        File photo = new File(app().getCacheDir(), "rx_1.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The arguments are an empty first string, the path, the method, a boolean and the params.
        // UPLOAD with filePath sends the file, and data in the answer is the image's URL.
        PromiseImpl upload = js("NetworkBridge", "requestNet", "", "", "UPLOAD", false, map("filePath", photo.getAbsolutePath()));
        waitFor(upload::isSettled);
        String url = json(upload).get("data").getAsString();
        assertEquals("https://imageserver.example/cobra/android/patient/image/rx1.png", url);
        // Storage permission is granted before the save tags.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals("保存图片成功", json(tag("savepicture", "imgUrl", url)).get("msg").getAsString());
        // saveDrugPicture reads the key imagrUrl and saves under Pictures with the URL's file
        // name.
        assertTrue(json(tag("saveDrugPicture", "imagrUrl", url)).get("filePath").getAsString().endsWith("/Pictures/rx1.png"));
        // generateSharePicture draws a poster from the image URLs and texts and returns the path
        // of the saved file.
        String poster = json(tag("generateSharePicture", "data",
                map("shareBg", url, "goodsUrl", url, "xcxLogo", url, "desc", "每日一次", "shareTitle", "阿司匹林"))).get("filePath").getAsString();
        assertTrue(new File(poster).isFile());
    }

    @Test
    public void promotionBallOnAPageOpensThePromotion() {
        loginAsSeededPatient();
        Activity rn = page("RNMyUsers", "MyOrder");
        tag("getPromoteResource");
        // The promotion request for this page asks for location "2".
        assertEquals("2", backend.last("/apivbp/api/patient/promotion/getPromoteResource").query("location"));
        SuspendedBallView ball = rn.findViewById(R.id.suspended_ball_view);
        assertEquals(View.VISIBLE, ball.getVisibility());
        idleFor(java.time.Duration.ofSeconds(1));
        ball.performClick();
        Activity promotion = nextStartedActivity();
        // The ball opens the promotion page of the cart plugin with the promotion id in its
        // params.
        assertEquals("RNCartUsers", promotion.getIntent().getStringExtra("intent_key_plugin_id"));
        assertEquals("PM20240601", promotion.getIntent().getBundleExtra("intent_key_params").getString("promotionId"));
    }

    @Test
    public void networkBridgeSendsSignedRequestsForThePage() {
        loginAsSeededPatient();
        page("RNHomeUsers", "Qualification");
        // GET with the boolean true; the app adds the page's plugin and component as module and
        // modulePage query values and signs the request.
        PromiseImpl faq = js("NetworkBridge", "requestNet", "", "/vbp-patient/patient/faq/get", "GET", true,
                map("faqId", "b8203d6a15e14d859b6b76a09c6c883e"));
        waitFor(faq::isSettled);
        assertEquals("互联网医院资质", json(faq).getAsJsonObject("data").get("title").getAsString());
        assertEquals("RNHomeUsers", backend.last("/vbp-patient/patient/faq/get").query("module"));
        assertEquals("Qualification", backend.last("/vbp-patient/patient/faq/get").query("modulePage"));
        assertNotNull(backend.last("/vbp-patient/patient/faq/get").header("sign"));
        // An unknown faqId still resolves: the failure message arrives inside the value, and the
        // promise is not rejected.
        PromiseImpl missing = js("NetworkBridge", "requestNet", "", "/vbp-patient/patient/faq/get", "GET", true, map("faqId", "x"));
        waitFor(missing::isSettled);
        assertFalse(missing.isRejected());
        assertTrue(String.valueOf(missing.getValue()).contains("问题不存在"));
    }

    @Test
    public void imBridgeSendsAndListsMessages() throws Exception {
        loginAsSeededPatient();
        Activity rn = page("RNImUsers", "Chat");
        // msgType 0 sends text; ext carries the charges list id, and the answer echoes the sent
        // body.
        PromiseImpl sent = js("IMBridge", "sendMessage", map("to", "doctor_6001", "msgType", 0, "text", "您好", "ext", map("chargesListId", 11)));
        waitFor(sent::isSettled);
        assertEquals("您好", json(sent).getAsJsonObject("body").get("text").getAsString());
        File photo = new File(app().getCacheDir(), "ecg.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // msgType 1 sends the local image; the answer's body reports width 40, taken from the
        // 40x30 file.
        PromiseImpl picture = js("IMBridge", "sendMessage", map("to", "doctor_6001", "msgType", 1, "imgUrl", photo.getAbsolutePath(), "ext", map("chargesListId", 11)));
        waitFor(picture::isSettled);
        assertEquals(1, json(picture).get("msgType").getAsInt());
        assertEquals(40, json(picture).getAsJsonObject("body").get("width").getAsInt());
        // The page's ReactContext records emitted events by name; the test waits for a
        // received-message event.
        ReactContext context = NativeModuleRegistry.contextOf(rn);
        waitFor(() -> !context.getEmittedEvents("ReceiveOrdinaryChatMessage").isEmpty());
        // An empty messageId lists from the newest message, so the text just sent is in the
        // history.
        String history = String.valueOf(js("IMBridge", "getRoamingMessageList", map("to", "doctor_6001", "size", 10, "messageId", "")).getValue());
        assertTrue(history.contains("您好"));
        // msgType 7 sends a custom event message to the given account.
        PromiseImpl custom = js("IMBridge", "sendMessage", map("to", "doctor_6001", "msgType", 7, "event", "patient_update_charges", "ext", map("chargesListId", 11)));
        waitFor(custom::isSettled);
        assertEquals("doctor_6001 patient_update_charges", json(custom).get("to").getAsString() + " "
                + json(custom).getAsJsonObject("body").get("event").getAsString());
    }

    @Test
    public void voiceClipsPlayOneAtATime() {
        loginAsSeededPatient();
        page("RNImUsers", "Chat");
        // Every source is reported as 1000 ms long, starting at 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1_000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Records each MediaPlayer as it is created, in order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // A stop before any play must be harmless.
        js("KitRouterBridge", "sendMessageVoice", map("url", "https://imageserver.example/voice/1.amr", "voiceStatus", "stop"));
        js("KitRouterBridge", "sendMessageVoice", map("url", "https://imageserver.example/voice/1.amr", "voiceStatus", "play"));
        // Starting a second clip releases the first player, whose state becomes END.
        PromiseImpl second = js("KitRouterBridge", "sendMessageVoice", map("url", "https://imageserver.example/voice/2.amr", "voiceStatus", "play"));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        // 2 seconds is longer than the 1000 ms clip, so the second clip completes and its promise
        // resolves with result true.
        idleFor(Duration.ofSeconds(2));
        assertTrue(json(second).get("result").getAsBoolean());
        js("KitRouterBridge", "sendMessageVoice", map("url", "https://imageserver.example/voice/2.amr", "voiceStatus", "stop"));
    }

    @Test
    public void imBridgeListsTheOlderPageFromAMessageId() {
        loginAsSeededPatient();
        page("RNImUsers", "Chat");
        for (String text : new String[]{"一", "二", "三"}) {
            PromiseImpl sent = js("IMBridge", "sendMessage", map("to", "doctor_6001", "msgType", 0, "text", text, "ext", map("chargesListId", 11)));
            waitFor(sent::isSettled);
        }
        // Sends 一, 二, 三. Size 2 with an empty messageId returns the two newest messages, oldest
        // first, so item 0 is 二.
        JsonArray first = json(js("IMBridge", "getRoamingMessageList", map("to", "doctor_6001", "size", 2, "messageId", ""))).getAsJsonObject("result").getAsJsonArray("list");
        assertEquals("二", first.get(0).getAsJsonObject().getAsJsonObject("body").get("text").getAsString());
        String oldest = first.get(0).getAsJsonObject().get("messageId").getAsString();
        // Starting from 二's id returns the older messages, and the last of them is 一.
        JsonArray older = json(js("IMBridge", "getRoamingMessageList", map("to", "doctor_6001", "size", 2, "messageId", oldest))).getAsJsonObject("result").getAsJsonArray("list");
        assertEquals("一", older.get(older.size() - 1).getAsJsonObject().getAsJsonObject("body").get("text").getAsString());
    }

    @Test
    public void broadcastAndLifecycleReachThePage() {
        Activity login = loginPage();
        ReactContext context = NativeModuleRegistry.contextOf(login);
        // The page's tag comes from its params.
        String pageTag = login.getIntent().getBundleExtra("intent_key_params").getString("pageTag");
        // onResume carries the page tag and onPageResume the component name, so pages can tell
        // which one came to the front.
        assertTrue(String.valueOf(context.getEmittedEvents("onResume")).contains(pageTag));
        assertTrue(String.valueOf(context.getEmittedEvents("onPageResume")).contains("Index"));
        // A broadcast sent from JavaScript comes back to the page's context as an event with the
        // payload string unchanged.
        js("KitBroadcastEmitter", "sendBroadcast", "ReceiveRefreshKey", "{\"tag\":\"refresh\"}");
        assertTrue(context.getEmittedEvents("ReceiveRefreshKey").contains("{\"tag\":\"refresh\"}"));
    }

    @Test
    public void signBridgeHasNoImplementation() {
        loginPage();
        // The call leaves its promise unsettled.
        assertFalse(js("SignBridge", "checkIsHaveDoctorSignAction", map()).isSettled());
    }
}
