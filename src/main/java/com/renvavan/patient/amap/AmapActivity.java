/*
 * onCreate wires the search box, the list and its empty view. A search action runs an asynchronous
 * POI query, whose callback refills the POI list and the adapter's text rows in the same order. A
 * row tap turns the POI at that position into the result and finishes the activity.
 */
package com.renvavan.patient.amap;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.renvavan.patient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Address picker (started for result by RNRouterModule's changeAddress): the user searches a place by
 * name and picks one of the POIs found; it goes back as a PoiInfo under "address". Back returns nothing.
 */
@Route(path = "/amap/AmapActivity")
public class AmapActivity extends AppCompatActivity {
    /**
     * Parallel to the adapter rows: index i in pois is the POI behind row i, which the item click
     * relies on.
     */
    private final List<PoiItem> pois = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amap);
        findViewById(R.id.web_back).setOnClickListener(v -> finish());
        ListView list = findViewById(R.id.amap_list);
        empty = findViewById(R.id.amap_empty);
        // The empty view shows while the list has no rows, and carries the searching or no-result
        // text.
        list.setEmptyView(empty);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> pick(pois.get(position)));
        EditText search = findViewById(R.id.amap_search);
        search.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search key runs a query, but the listener returns true for every action, so
            // it consumes all of them.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search(v.getText().toString().trim());
            return true;
        });
    }

    private void search(String keyword) {
        // A box that is blank after trimming starts no query and leaves the current list as it is.
        if (keyword.isEmpty()) return;
        empty.setText(R.string.amap_searching);
        // Only the keyword narrows the query; type and city are passed as empty strings.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", "");
        // At most 20 results come back, from the single page requested; no further pages are
        // fetched.
        query.setPageSize(20);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int code) {
                // Both lists are cleared together and refilled in the same loop, so positions stay
                // aligned; a null result leaves both empty, and the empty view then reads no
                // result.
                pois.clear();
                adapter.clear();
                if (result != null && result.getPois() != null) {
                    for (PoiItem item : result.getPois()) {
                        pois.add(item);
                        // Each row shows the title and the snippet on two lines.
                        adapter.add(item.getTitle() + "\n" + item.getSnippet());
                    }
                }
                empty.setText(R.string.amap_no_result);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int code) {
            }
        });
        poiSearch.searchPOIAsyn();
    }

    private void pick(PoiItem item) {
        PoiInfo info = new PoiInfo();
        info.name = item.getTitle();
        info.address = item.getSnippet();
        info.province = item.getProvinceName();
        info.city = item.getCityName();
        info.district = item.getAdName();
        // Without a point, the coordinates stay 0.0 in the result.
        if (item.getLatLonPoint() != null) {
            info.location_lat = item.getLatLonPoint().getLatitude();
            info.location_lng = item.getLatLonPoint().getLongitude();
        }
        // PoiInfo is Serializable, so it travels in the Intent as a whole object.
        setResult(RESULT_OK, new Intent().putExtra("address", info));
        finish();
    }
}
