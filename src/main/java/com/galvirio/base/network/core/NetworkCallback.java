/*
 * Turns Retrofit's raw-body callback into the app's typed HttpCallBack. It reads the body as text,
 * takes a business code from the JSON, converts the text to the listener's declared type, and then
 * calls onSuccess or onFailure followed by onComplete. Transport failures whose messages look like
 * cancellation only complete, with no error. Every call into the listener is wrapped in a
 * try/catch, so a listener exception is printed and not thrown back into Retrofit's callback
 * thread.
 */
package com.galvirio.base.network.core;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galvirio.base.network.bean.BaseBean;
import com.galvirio.base.network.error.HttpErrorUtils;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.StringUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkCallback<T> implements Callback<ResponseBody> {

    private final HttpCallBack<T> httpCallback;

    public NetworkCallback(HttpCallBack<T> httpCallback) {
        this.httpCallback = httpCallback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            setResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The Throwable's message may be null; in that case the cancellation check is skipped.
        ALog.i(t.getMessage());
        String message = t.getMessage();
        if (null != message) {
            ALog.i(message);
            // The first three strings must match exactly ("Canceled" matches, "Canceled by user"
            // does not). The SSL text only has to appear somewhere in the message.
            List<String> errorList = Arrays.asList("Canceled", "Socket closed", "stream was reset: CANCEL");
            if (errorList.contains(message) || message.contains("SSL handshake aborted")) {
                try {
                    httpCallback.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }

        // Any other failure, including one with a null message, reaches onFailure with code -1 and
        // then onComplete.
        try {
            httpCallback.onFailure(t.getMessage(), -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            httpCallback.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the listener is null. Otherwise it ends every path with one onComplete:
     * the body-read error path calls it itself and returns early, and all other paths reach the
     * shared call at the end.
     */
    private void setResponse(Response<ResponseBody> response) {
        if (null != httpCallback) {
            int httpCode = response.code();
            // Only status 200 is parsed. Other success codes, such as 204, take the error branch
            // below.
            if (httpCode == 200) {
                Type type = httpCallback.getSuperclassTypeParameter();

                if (null != response.body()) {

                    String responseStr = "";
                    try {
                        // If reading fails, the read error is reported as a failure and the call
                        // completes.
                        responseStr = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        onFailure(e.getMessage(), -1);
                        try {
                            httpCallback.onComplete();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return;
                    }

                    // The code defaults to 200, so text that is not a JSON object, or JSON with no
                    // code field, counts as success. For example, {"code":401,"msg":"x"} gives 401
                    // and takes the failure branch.
                    int code = 200;
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(responseStr);
                        if (jsonObject.has("code")) {
                            code = jsonObject.optInt("code");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Object object = null;
                    if (type == String.class) {
                        object = responseStr;
                    } else {
                        try {
                            // If parsing throws, object stays null, and the fallback below may
                            // replace it.
                            object = new Gson().fromJson(responseStr, type);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Fallback: an empty instance built with the no-arg constructor. Only a plain
                    // Class is instantiated, and for a BaseBean the JSON code and msg are copied
                    // in.
                    if (null == object && type instanceof Class) {
                        Class cls = (Class) type;
                        try {
                            // This fails for types without an accessible no-arg constructor.
                            // object then stays null, and onSuccess receives null because code is
                            // still 200.
                            object = cls.newInstance();
                        } catch (IllegalAccessException | InstantiationException e) {
                            e.printStackTrace();
                        }

                        if (object instanceof BaseBean && null != jsonObject) {
                            try {
                                // org.json gives 0 for a missing code and an empty string for a
                                // missing msg.
                                int optInt = jsonObject.optInt("code");
                                String optString = jsonObject.optString("msg");

                                BaseBean baseBean = (BaseBean) object;
                                baseBean.setCode(optInt);
                                baseBean.setMsg(optString);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (code == 200) {
                        try {
                            httpCallback.onSuccess((T) object, code);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // This is reported with the HTTP status (200), not the business code.
                            onFailure(e.getMessage(), httpCode);
                        }
                    } else {
                        try {
                            String errorMessage = "";
                            // The message prefers the msg of a BaseBean. Otherwise the whole
                            // response text is sent: {"code":500} with no msg sends that raw JSON
                            // with code 500.
                            if (object instanceof BaseBean) {
                                errorMessage = ((BaseBean) object).getMsg();
                            }

                            if (TextUtils.isEmpty(errorMessage)) {
                                httpCallback.onFailure(responseStr, code);
                            } else {
                                httpCallback.onFailure(errorMessage, code);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onFailure(e.getMessage(), httpCode);
                        }
                    }
                } else {
                    // A 200 response with a null body gets a fresh instance of the declared type.
                    // A type that is not a plain Class fails the cast and is reported through
                    // onFailure.
                    try {
                        Class cls = (Class) type;
                        Object object = cls.newInstance();
                        httpCallback.onSuccess((T) object, httpCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(e.getMessage(), httpCode);
                    }
                }
            } else {
                // The status text, or the fallback when blank, gets the status code appended. For
                // example, 404 "Not Found" becomes "Not Found（ 错误代码: 404 ）". The listener is told
                // before switchCode runs.
                String msg = response.message();
                msg = StringUtils.isTrimEmpty(msg) ? "网络错误" : msg;
                msg = msg + "（" + " 错误代码: " + httpCode + " ）";
                onFailure(msg, httpCode);
                HttpErrorUtils.switchCode(httpCode);
            }

            try {
                httpCallback.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps a listener exception from escaping; the exception is printed instead.
     */
    private void onFailure(String message, int code) {
        try {
            httpCallback.onFailure(message, code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
