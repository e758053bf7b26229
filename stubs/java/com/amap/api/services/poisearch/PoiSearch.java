// Stand-in for the AMap search SDK (com.amap.api:search) PoiSearch. The real search asks AMap's servers; this one
// opens no network connection and searches the places of stubs/data/amap/places.json (found as the location
// stand-in finds its data) instead: those whose name or address holds the keyword, the query's city first (only
// it with the city limit), a page of them at a time (pageNum counts from 0, the first page as the app asks it).
// It reports them with code 1000 (the SDK's success code) to the listener on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;

public class PoiSearch {
    public static final int CODE_SUCCESS = 1000;
    private static final Path PLACES = Paths.get(System.getProperty("basedir", System.getProperty("user.dir")),
            "stubs", "data", "amap", "places.json");
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener l = listener;
        if (l != null) handler.post(() -> l.onPoiSearched(new PoiResult(query, search()), CODE_SUCCESS));
    }

    private ArrayList<PoiItem> search() {
        String city = query.city == null ? "" : query.city;
        ArrayList<PoiItem> found = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(new String(Files.readAllBytes(PLACES), StandardCharsets.UTF_8)).getAsJsonArray()) {
                JsonObject place = e.getAsJsonObject();
                String name = place.get("name").getAsString();
                String address = place.get("address").getAsString();
                boolean inCity = place.get("city").getAsString().startsWith(city);
                if ((name.contains(query.queryString) || address.contains(query.queryString)) && (inCity || !query.cityLimit)) {
                    PoiItem item = new PoiItem(place.get("id").getAsString(),
                            new LatLonPoint(place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble()), name, address);
                    item.setProvinceName(place.get("province").getAsString());
                    item.setCityName(place.get("city").getAsString());
                    item.setAdName(place.get("district").getAsString());
                    found.add(item);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        found.sort(Comparator.comparing(item -> !item.getCityName().startsWith(city)));
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = query.pageNum * query.pageSize; i >= 0 && i < found.size() && i < (query.pageNum + 1) * query.pageSize; i++) {
            page.add(found.get(i));
        }
        return page;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private boolean cityLimit;
        private int pageSize = 20;
        private int pageNum;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCity() {
            return city;
        }

        public void setCityLimit(boolean limit) {
            cityLimit = limit;
        }

        public void setPageSize(int size) {
            pageSize = size;
        }

        public void setPageNum(int num) {
            pageNum = num;
        }
    }
}
