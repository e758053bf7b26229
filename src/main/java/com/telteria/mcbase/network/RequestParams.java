/*
 * A JSONObject used as a request parameter set whose put methods never throw JSONException. On an
 * error they print it and return the object itself.
 */
package com.telteria.mcbase.network;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParams extends JSONObject {

    public RequestParams() {
    }

    /**
     * Malformed JSON throws from this constructor, unlike the put overloads.
     */
    public RequestParams(String json) throws JSONException {
        super(json);
    }

    @Override
    public JSONObject put(String name, boolean value) {
        try {
            return super.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public JSONObject put(String name, double value) {
        // Doubles, ints and longs are stored as strings, so put("page", 1) serializes as
        // "page":"1". Booleans and objects keep their type.
        try {
            return super.put(name, String.valueOf(value));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public JSONObject put(String name, int value) {
        try {
            return super.put(name, String.valueOf(value));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public JSONObject put(String name, long value) {
        try {
            return super.put(name, String.valueOf(value));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public JSONObject put(String name, Object value) {
        try {
            return super.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public JSONObject putOpt(String name, Object value) {
        try {
            return super.putOpt(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
