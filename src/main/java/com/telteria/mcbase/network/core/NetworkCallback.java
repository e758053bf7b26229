/*
 * Adapts a Retrofit result to the caller's HttpCallback. A transport failure becomes onFailure
 * with code -1 unless it signals a cancellation. An HTTP 200 body is read once, its JSON "code"
 * field decides success or failure, and the body is converted to the callback's declared type. Any
 * other HTTP status becomes a failure carrying that status. Exceptions thrown by the HttpCallback
 * are caught and printed so they never reach Retrofit, and onComplete follows the outcome.
 */
package com.telteria.mcbase.network.core;

import com.google.gson.Gson;
import com.telteria.mcbase.bean.BaseBean;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.error.HttpErrorUtils;
import com.telteria.mcbase.utils.utilcode.util.LogUtils;
import com.telteria.mcbase.utils.utilcode.util.StringUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Arrays;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkCallback<T> implements Callback<ResponseBody> {
    private final HttpCallback<T> httpCallback;

    public NetworkCallback(HttpCallback<T> httpCallback) {
        this.httpCallback = httpCallback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            setResponse(response);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        LogUtils.i(t);
        String msg = t.getMessage();
        if (msg != null) {
            LogUtils.i(msg);
            // A message in this set, or one mentioning an aborted SSL handshake, counts as a
            // cancellation. Only onComplete is called, with no onFailure.
            if (Arrays.asList("Canceled", "Socket closed", "stream was reset: CANCEL").contains(msg)
                    || msg.contains("SSL handshake aborted")) {
                try {
                    httpCallback.onComplete();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
        }
        try {
            // Any other failure, including one with a null message, reaches onFailure with code -1
            // and then onComplete.
            httpCallback.onFailure(t.getMessage(), -1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            httpCallback.onComplete();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * With a null httpCallback nothing is called at all, not even onComplete.
     */
    private void setResponse(Response<ResponseBody> response) {
        if (httpCallback != null) {
            int httpsCode = response.code();
            if (httpsCode == 200) {
                Type type = httpCallback.getSuperclassTypeParameter();
                if (response.body() != null) {
                    T object;
                    String msg = "";
                    String result;
                    try {
                        // string() consumes the body, so it can be read only once. A read error is
                        // reported as a failure and the call completes.
                        result = response.body().string();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        onFailure(e1.getMessage(), -1);
                        try {
                            httpCallback.onComplete();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return;
                    }
                    JSONObject jsonObject = null;
                    // Stays 200 when the body is not a JSON object or has no "code" field, so such
                    // a body counts as success. A body of {"code":500} gives 500 and a failure
                    // below.
                    int code = 200;
                    try {
                        jsonObject = new JSONObject(result);
                        if (jsonObject.has("code"))
                            code = jsonObject.optInt("code");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A String callback gets the raw text. Otherwise Gson converts the text, and a
                    // parse error leaves object null.
                    if (type != String.class) {
                        try {
                            object = new Gson().fromJson(result, type);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            object = null;
                        }
                    } else {
                        object = (T) result;
                    }
                    // The fallback instance comes from the no-arg constructor. A parameterized
                    // type is not a Class, so the cast fails and object stays null. A BaseBean
                    // fallback gets code and msg copied from the JSON.
                    if (object == null) {
                        try {
                            object = ((Class<T>) type).newInstance();
                        } catch (IllegalAccessException | InstantiationException | ClassCastException ex) {
                            ex.printStackTrace();
                        }
                        if (object instanceof BaseBean) {
                            if (jsonObject != null) {
                                try {
                                    int _code = jsonObject.optInt("code");
                                    String _msg = jsonObject.optString("msg");
                                    ((BaseBean) object).setCode(_code);
                                    ((BaseBean) object).setMsg(_msg);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }

                    // If onSuccess throws, the error goes to onFailure with the HTTP status, so
                    // the callback can receive both calls.
                    if (code == 200) {
                        try {
                            httpCallback.onSuccess(object, code);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            onFailure(ex.getMessage(), httpsCode);
                        }
                    } else {
                        // The message comes only from a BaseBean result and otherwise stays empty.
                        // For example, HTTP 200 with {"code":401} calls onFailure with the bean's
                        // getMsg text and code 401.
                        try {
                            if (object instanceof BaseBean) {
                                msg = ((BaseBean) object).getMsg();
                            }
                            httpCallback.onFailure(msg, code);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            onFailure(ex.getMessage(), httpsCode);
                        }
                    }
                } else {
                    // An HTTP 200 with no body yields a new instance of the type, passed to
                    // onSuccess with code 200.
                    try {
                        T obj = ((Class<T>) type).newInstance();
                        httpCallback.onSuccess(obj, httpsCode);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        onFailure(ex.getMessage(), httpsCode);
                    }
                }
            } else {
                // The status text, or a fixed fallback when it is blank, is followed by the status
                // code in parentheses. A 404 with message "Not Found" gives "Not Found（ 错误代码: 404
                // ）". switchCode runs after the callback has been told.
                String errorMsg = "网络错误";
                String msg = response.message();
                if (!StringUtils.isTrimEmpty(msg)) {
                    errorMsg = msg;
                }
                onFailure(errorMsg + "（ 错误代码: " + httpsCode + " ）", httpsCode);
                HttpErrorUtils.switchCode(httpsCode);
            }
            // Shared end of the 200 and non-200 paths. The body-read error path returns earlier,
            // after its own onComplete.
            try {
                httpCallback.onComplete();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Calls httpCallback.onFailure and only prints any exception it throws.
     */
    private void onFailure(String msg, int code) {
        try {
            httpCallback.onFailure(msg, code);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
