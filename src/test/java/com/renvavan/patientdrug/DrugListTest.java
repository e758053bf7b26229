/*
 * Drives the drug list tab of the main screen against the test backend, as a user would. Each test
 * may first edit the backend's stored data, then logs in and opens the tab, taps rows and buttons,
 * and checks both the requests the app sent and what the screen and the stored cart of patient
 * 5001 show afterwards. Small helpers reach rows inside the nested lists, read texts and toasts,
 * look up the last request to a path or a stored cart line, and follow started activities to the
 * React Native page the app opens. The router module's temporary storage is cleared after each
 * test, so an address chosen in one test does not reach the next.
 */
package com.renvavan.patientdrug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvavan.patient.rnmodule.RNRouterModule;
import com.renvavan.patient.testing.AppTest;
import com.renvavan.patient.ui.activities.MainActivity;
import com.renvavan.patientdrug.ui.fragment.DruglistFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;

/** The drug list tab of the seeded patient: doctor 3001 (D1001, D1002, P2001), doctor 3002 (T3001, D1003 sold out), store 8001 (D1005). */
public class DrugListTest extends AppTest {
    /**
     * Path prefix of the cart and commodity requests that the drug list sends.
     */
    private static final String API = "/vbp-patient/patient/";
    private MainActivity main;
    /**
     * Root view of the DruglistFragment found by openCart; every lookup below starts from it, so
     * openCart must run first.
     */
    private View cart;

    @After
    public void forgetChosenAddress() {
        RNRouterModule.getTemporaryDataStorage().clear();
    }

    /** Logs in, then taps the 药品清单 tab. */
    private void openCart() {
        // Granted before login so the app can take a location fix; viewTheList expects the saved
        // address nearest that fix.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main = (MainActivity) loginAsSeededPatient();
        ((ViewGroup) main.commontab.getChildAt(0)).getChildAt(2).performClick();
        idle();
        // Several fragments are attached to the main screen; the DruglistFragment supplies the
        // view, and cart stays unset if there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DruglistFragment) {
                cart = f.getView();
            }
        }
    }

    /** Scrolls the list to a group as the user would; its row. */
    private View group(int group) {
        RecyclerView groups = cart.findViewById(R.id.drug_list);
        // RecyclerView binds holders only for laid-out positions, so without the scroll and idle a
        // group below the screen would give a null holder here.
        groups.scrollToPosition(group);
        idle();
        return groups.findViewHolderForAdapterPosition(group).itemView;
    }

    private View row(int group, int item) {
        // Each group row holds its own list, so items count from 0 within the group: row(1, 1) is
        // the second item of doctor 3002, D1003.
        RecyclerView items = group(group).findViewById(R.id.drug_info_list);
        return items.findViewHolderForAdapterPosition(item).itemView;
    }

    private void tap(View view, int id) {
        view.findViewById(id).performClick();
        // Clicks start backend calls and posted UI updates; idling lets them finish before the
        // test reads anything.
        idle();
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the last toast (ToastUtils sets it on the toast's own view). */
    private static String toast() {
        Toast shown = ShadowToast.getLatestToast();
        // Null when no toast has been shown in this test.
        return shown == null ? null : ((TextView) shown.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private JsonObject sent(String path) {
        Backend.Received in = backend.last(path);
        // Body of the latest request to the path, or null if none was sent.
        return in == null ? null : in.json();
    }

    private JsonObject line(String commodityId) {
        // Walks patient 5001's stored cart; null means the line is gone, as after a delete.
        for (JsonElement e : backend.store().object("carts").getAsJsonArray("5001")) {
            if (e.getAsJsonObject().get("commodityId").getAsString().equals(commodityId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject commodity(String id) {
        // The backend's own record of a commodity; changing its stock or price changes what the
        // app is told on its next request.
        return backend.store().find("cartCommodities", "commodityId", id);
    }

    private long count(String path) {
        // Counts every request to the path, not just the last, so a step that sends nothing can be
        // told apart from one that sends again.
        return backend.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    private void checkOnly(String... ids) {
        for (JsonElement e : backend.store().object("carts").getAsJsonArray("5001")) {
            String id = e.getAsJsonObject().get("commodityId").getAsString();
            // Overwrites every line: listed ids become checked and all others unchecked, so
            // calling it with no ids unchecks the whole cart.
            e.getAsJsonObject().addProperty("checked", Arrays.asList(ids).contains(id));
        }
    }

    /** Follows the screens the app starts up to the React Native page; its props. */
    private Bundle rnPage(String plugin, String component) {
        Activity page = nextStartedActivity();
        // Screens started along the way carry no component name and are skipped; the first started
        // activity that has one is the page.
        while (page.getIntent().getStringExtra("intent_key_component_name") == null) {
            page = nextStartedActivity();
        }
        assertEquals(plugin, page.getIntent().getStringExtra("intent_key_plugin_id"));
        assertEquals(component, page.getIntent().getStringExtra("intent_key_component_name"));
        return page.getIntent().getBundleExtra("intent_key_params");
    }

    private static String prop(Bundle props, String key) {
        // String.valueOf turns any prop into text, so numbers and booleans compare as "1001" or
        // "true", and a missing key as "null".
        return String.valueOf(props.get(key));
    }

    @Test
    public void viewTheList() {
        openCart();
        JsonObject asked = sent(API + "cart/list");
        assertEquals(3, asked.get("scene").getAsInt());
        assertEquals("the saved address nearest the device's fix", "浙江省,杭州市", asked.get("whCity").getAsString());
        assertEquals("浙江省杭州市滨江区江南大道588号", text(cart, R.id.address_tv));
        // group(0) is doctor 3001's header; its rows are D1001 and then D1002.
        assertEquals("李明医生的问诊开方服务", text(group(0), R.id.item_drug_doctorname));
        assertEquals("阿托伐他汀钙片", text(row(0, 0), R.id.item_name));
        assertEquals("¥35.50", text(row(0, 0), R.id.item_price));
        assertEquals("库存告急", text(row(0, 1), R.id.tv_drug_status));
        assertEquals(View.VISIBLE, row(1, 1).findViewById(R.id.tv_sold_out).getVisibility());
        // Counts cart lines rather than pieces: the six lines D1001, D1002, P2001, T3001, D1003
        // and D1005, even though D1001 alone has quantity 2.
        assertEquals("共6件商品", text(cart, R.id.all_goods_num));
        assertEquals("¥132.70", text(cart, R.id.totalAmount));
        assertEquals("不含运费  已减¥10.00", text(cart, R.id.tv_totalReduceAmount));
    }

    @Test
    public void changeAQuantity() {
        openCart();
        // Adding one asks for the stock first and then saves the new quantity, so D1001 goes from
        // 2 to 3.
        tap(row(0, 0), R.id.num_add_iv);
        assertEquals("D1001", sent(API + "commodity/getInventoryQuantity").get("commodityId").getAsString());
        assertEquals(3, sent(API + "cart/save").get("quantity").getAsInt());
        assertEquals(3, line("D1001").get("quantity").getAsInt());
        assertEquals("3", text(row(0, 0), R.id.item_num_edt));
        // One more at ¥35.50: 132.70 + 35.50 = 168.20.
        assertEquals("¥168.20", text(cart, R.id.totalAmount));
    }

    @Test
    public void checkAndUncheck() {
        openCart();
        tap(row(0, 1), R.id.choice_iv);
        assertFalse(line("D1002").get("checked").getAsBoolean());
        // Unchecking D1002 takes its ¥12.00 off: 132.70 − 12.00 = 120.70.
        assertEquals("¥120.70", text(cart, R.id.totalAmount));
        tap(group(0), R.id.choice_iv);
        // The group's box saves all three of doctor 3001's lines in one batch.
        assertEquals(3, sent(API + "cart/batchSave").getAsJsonArray("list").size());
        assertTrue(line("D1002").get("checked").getAsBoolean() && line("P2001").get("checked").getAsBoolean());
        // 120.70 + 12.00 for D1002 + 99.00 for P2001, which started out unchecked.
        assertEquals("¥231.70", text(cart, R.id.totalAmount));
        tap(cart, R.id.drug_all_choice);
        // all checked and saved but the sold-out D1003, which stays unchecked
        assertEquals(5, sent(API + "cart/batchSave").getAsJsonArray("list").size());
        assertTrue(line("D1005").get("checked").getAsBoolean());
        assertFalse(line("D1003").get("checked").getAsBoolean());
        // The 37.00 added to 231.70 comes from lines in the other groups that were still
        // unchecked.
        assertEquals("¥268.70", text(cart, R.id.totalAmount));
    }

    @Test
    public void deleteAnItem() {
        openCart();
        tap(row(1, 0), R.id.tv_delete);
        // The delete body lists one entry per group; deleting T3001 sends doctor 3002's entry.
        JsonObject doctor = sent(API + "cart/delete").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("3002", doctor.get("doctorId").getAsString());
        assertNull(line("T3001"));
        assertEquals("共5件商品", text(cart, R.id.all_goods_num));
        assertEquals("删除成功", toast());
    }

    @Test
    public void reserveTheCheckedDrugs() {
        openCart();
        tap(cart, R.id.reserve);
        // The validate body carries one entry per checked line; the confirm that the backend then
        // stores holds two entries, and its id is passed to the next page.
        assertEquals(3, sent(API + "cart/validate").getAsJsonArray("list").size());
        JsonObject confirm = backend.store().array("cartConfirms").get(0).getAsJsonObject();
        assertEquals("3", confirm.get("dispatch").getAsString());
        assertEquals(2, confirm.getAsJsonArray("list").size());
        Bundle props = rnPage("RNMyUsers", "Inquiry1");
        assertEquals(confirm.get("confirmId").getAsString(), prop(props, "confirmId"));
    }

    @Test
    public void chooseTheDeliveryAddress() {
        openCart();
        tap(cart, R.id.address_layout);
        Bundle props = rnPage("RNMyUsers", "MyAddress");
        assertEquals("choose", prop(props, "tag"));
        assertEquals("fromNativeDrugList", prop(props, "pushTag"));
        assertEquals("true", prop(props, "isO2O"));
        // Patient 5001's first saved address, copied with a new street and latitude, so only those
        // change and the city stays 浙江省,杭州市.
        JsonObject address = backend.store().object("addresses").getAsJsonArray("5001").get(0).getAsJsonObject().deepCopy();
        address.addProperty("detailAddress", "浙江省杭州市西湖区文三路90号");
        address.addProperty("lat", 30.2787);
        Map<String, Object> data = new HashMap<>();
        data.put("dataKey", "addressInfo");
        data.put("dataValue", address.toString());
        Map<String, Object> action = new HashMap<>();
        action.put("tag", "temporarySetDataStorage");
        action.put("data", data);
        // Calls the router bridge as the JavaScript side does, storing the address JSON under the
        // addressInfo key.
        js("KitRouterBridge", "toNativeGeneralAction", action);
        // Leaving the page brings the list back; it reads the stored address and asks for the cart
        // list again with that latitude.
        current().onBackPressed();
        idle();
        assertEquals("浙江省杭州市西湖区文三路90号", text(cart, R.id.address_tv));
        JsonObject asked = sent(API + "cart/list");
        assertEquals("浙江省,杭州市", asked.get("whCity").getAsString());
        assertEquals(30.2787, asked.get("lat").getAsDouble(), 1e-6);
    }

    @Test
    public void openAnItemsDetail() {
        openCart();
        tap(row(0, 0), R.id.ll_drug_content);
        Bundle props = rnPage("RNCartUsers", "DrugDetail");
        assertEquals("1001", prop(props, "id"));
        assertEquals("3001", prop(props, "doctorId"));
        assertEquals("drug", prop(props, "commodityType"));
    }

    @Test
    public void emptyListAsksTheOnlyDoctor() {
        // Patient 5001's cart is replaced by an empty one, and the patient is given a single
        // doctor.
        backend.store().object("carts").add("5001", new JsonArray());
        backend.store().object("myDoctors").add("5001", JsonParser.parseString("[3001]"));
        openCart();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.nodata_layout).getVisibility());
        tap(cart, R.id.ask_home_tv);
        // The doctor list is asked for a page of size 2; with one doctor returned, the button
        // opens that doctor's studio, while with two the button returns to the home tab instead.
        assertEquals("2", backend.last("/ihospital-patient/ipatient/myDoctor/list").query("size"));
        assertEquals("3001", prop(rnPage("RNImUsers", "DoctorStudio"), "doctorId"));
    }

    @Test
    public void stockIsAskedBeforeAQuantityIsSaved() {
        openCart();
        // Stock is lowered after the list has loaded, so only the stock request made on the tap
        // sees it.
        commodity("D1001").addProperty("stock", 2);
        tap(row(0, 0), R.id.num_add_iv);
        assertEquals("该商品当前最多可购买2件", toast());
        // Capped at 2 instead of raised to 3, so D1001's quantity is saved unchanged.
        assertEquals(2, sent(API + "cart/save").get("quantity").getAsInt());
        commodity("D1002").addProperty("stock", 0);
        tap(row(0, 1), R.id.num_add_iv);
        assertEquals("该商品已无货", toast());
        // Still only the one save from D1001: with no stock, D1002's quantity is never saved.
        assertEquals(1, count(API + "cart/save"));
        assertEquals(View.VISIBLE, row(0, 1).findViewById(R.id.tv_sold_out).getVisibility());
        // D1002 now counts as sold out and drops from the total: 132.70 − 12.00 = 120.70.
        assertEquals("¥120.70", text(cart, R.id.totalAmount));
    }

    @Test
    public void onlyOrderableItemsAreCheckedAndTotalled() {
        // A third line for doctor 3002, which the list shows as delisted at row(1, 2).
        JsonObject unpublished = new JsonObject();
        unpublished.addProperty("doctorId", 3002);
        unpublished.addProperty("commodityId", "T3002");
        unpublished.addProperty("commodityType", "PT");
        unpublished.addProperty("quantity", 1);
        unpublished.addProperty("checked", false);
        backend.store().object("carts").getAsJsonArray("5001").add(unpublished);
        openCart();
        tap(row(1, 1), R.id.choice_iv);
        assertEquals("无货商品不支持勾选", toast());
        tap(row(1, 2), R.id.choice_iv);
        assertEquals("下架商品不支持勾选", toast());
        // Neither refused check sent a save.
        assertNull(backend.last(API + "cart/batchSave"));
        tap(row(0, 0), R.id.choice_iv);
        // 132.70 less D1001's 71.00 (two at 35.50) would be 61.70; the total is 10.00 higher
        // because the ¥10.00 reduction no longer applies.
        assertEquals("¥71.70", text(cart, R.id.totalAmount));
        assertEquals("不含运费", text(cart, R.id.tv_totalReduceAmount));
    }

    @Test
    public void manageModeDeletesWhatIsChecked() {
        openCart();
        tap(cart, R.id.manage_tv);
        // Manage mode starts with nothing selected for deletion, even though lines are checked for
        // buying.
        tap(cart, R.id.drug_delete);
        assertEquals("没有可删除的药品", toast());
        assertNull(backend.last(API + "cart/delete"));
        tap(cart, R.id.drug_all_choice);
        tap(cart, R.id.drug_delete);
        // One entry per group: doctors 3001 and 3002 and store 8001.
        assertEquals(3, sent(API + "cart/delete").getAsJsonArray("list").size());
        assertEquals(0, backend.store().object("carts").getAsJsonArray("5001").size());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.nodata_layout).getVisibility());
    }

    @Test
    public void reserveNeedsACheckedSelectionAtTodaysPrices() {
        // No line is checked before the list loads.
        checkOnly();
        openCart();
        tap(cart, R.id.reserve);
        assertEquals("请选择药品", toast());
        assertNull(backend.last(API + "cart/validate"));
        tap(row(0, 1), R.id.choice_iv);
        // The price is raised on the backend after the list showed 12.00, so validation sees a
        // price the screen did not show.
        commodity("D1002").addProperty("price", "13.00");
        tap(cart, R.id.reserve);
        assertEquals("部分商品价格已变更，请刷新后重试", toast());
        assertEquals(0, backend.store().array("cartConfirms").size());
        commodity("D1002").addProperty("price", "12.00");
        tap(cart, R.id.reserve);
        // Back at the price on screen, the reservation goes through.
        assertEquals("1", backend.store().array("cartConfirms").get(0).getAsJsonObject().get("dispatch").getAsString());
        assertEquals("CF100001", prop(rnPage("RNMyUsers", "PayChart"), "id"));
    }

    @Test
    public void reservingAStoresDrugsOpensTheStoresPayment() {
        checkOnly("D1005");
        openCart();
        tap(cart, R.id.reserve);
        Bundle props = rnPage("RNMyUsers", "PayChart");
        assertEquals("o2o", prop(props, "payChartFlag"));
        assertEquals("8001", prop(props, "storeId"));
        // The drug id drops the leading letter of the commodity id, as the detail page's id for
        // D1001 does.
        assertEquals("[{\"drugId\":\"1005\",\"quantity\":2}]", prop(props, "drugs"));
        // A store's drugs go straight to payment, so no cart confirm is stored.
        assertEquals(0, backend.store().array("cartConfirms").size());
    }

    @Test
    public void anEmptyListWithSeveralDoctorsGoesHome() {
        backend.store().object("carts").add("5001", new JsonArray());
        backend.store().object("myDoctors").add("5001", JsonParser.parseString("[3001, 3002]"));
        openCart();
        tap(cart, R.id.ask_home_tv);
        // With several doctors, the button switches to the first tab and starts no other screen.
        assertEquals(0, main.commontab.getCurrentTab());
        assertNull(shadowOf(app()).peekNextStartedActivity());
    }
}
