package com.galvirio.base.network;

import org.json.JSONException;

/**
 * 请求参数: the same never-throwing JSONObject as com.telteria.mcbase.network.RequestParams.
 */
public class RequestParams extends com.telteria.mcbase.network.RequestParams {

    public RequestParams() {
    }

    public RequestParams(String json) throws JSONException {
        super(json);
    }
}
