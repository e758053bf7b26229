/*
 * Builds a one-shot dialog whose content depends on the requested type. A Selection lambda reads
 * the chosen value from the views built for that request, and the dialog's buttons settle the
 * React Native promise. Each request gets its own views and state; nothing is shared between calls
 * except the fallback activity.
 */
package com.renvavan.patient.pickview;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.facebook.react.bridge.Promise;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The native picker RN pages and the mine module open with {mark, type, title, data:{data:[...]}}.
 * A "time…" type picks hour and minute ("HH:mm"), a "date…" type a day ("yyyy-MM-dd"); otherwise the
 * user picks one of data.data. The promise gets {"mark","type","selInfo":{"title","index"}} on OK and
 * is rejected on cancel.
 */
public class PickerView {
    private final Activity activity;

    /**
     * Private so instances come from getInstance, which makes a new one each time; the stored
     * activity is only the fallback host.
     */
    private PickerView(Activity activity) {
        this.activity = activity;
    }

    public static PickerView getInstance(Activity activity) {
        return new PickerView(activity);
    }

    public void getPicker(HashMap<String, Object> map, Activity current, Promise promise) {
        // The activity passed at call time wins; a missing or finishing host rejects at once
        // because a dialog cannot be shown on it.
        Activity host = current != null ? current : activity;
        if (host == null || host.isFinishing()) {
            promise.reject("picker", "no activity to show the picker on");
            return;
        }
        // A null type becomes "", which matches neither prefix and so needs a list.
        String type = map.get("type") == null ? "" : String.valueOf(map.get("type"));
        Object mark = map.get("mark");
        List<?> items = null;
        Object data = map.get("data");
        // Items count only when "data" is a map whose own "data" is a List; any other shape leaves
        // items null.
        if (data instanceof Map && ((Map<?, ?>) data).get("data") instanceof List) {
            items = (List<?>) ((Map<?, ?>) data).get("data");
        }
        LinearLayout content = new LinearLayout(host);
        content.setGravity(Gravity.CENTER);
        final Selection selection;
        // Prefix order decides: a "time" type ignores any items, and e.g. "dateTime" counts as a
        // date.
        if (type.startsWith("time")) {
            NumberPicker hour = numbers(host, 0, 23, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
            NumberPicker minute = numbers(host, 0, 59, Calendar.getInstance().get(Calendar.MINUTE));
            content.addView(hour);
            content.addView(minute);
            // Time and date answers carry index -1; hour 9 and minute 5 yield "09:05".
            selection = () -> new Object[]{String.format(Locale.ROOT, "%02d:%02d", hour.getValue(), minute.getValue()), -1};
        } else if (type.startsWith("date")) {
            DatePicker date = new DatePicker(host);
            content.addView(date);
            // DatePicker months are zero-based, so March (2) is written as 03.
            selection = () -> new Object[]{String.format(Locale.ROOT, "%04d-%02d-%02d", date.getYear(), date.getMonth() + 1, date.getDayOfMonth()), -1};
        } else if (items != null && !items.isEmpty()) {
            String[] labels = new String[items.size()];
            for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
            // The wheel values run 0 to size-1, so the chosen value maps straight to labels and to
            // the index returned.
            NumberPicker list = numbers(host, 0, labels.length - 1, 0);
            list.setDisplayedValues(labels);
            content.addView(list);
            selection = () -> new Object[]{labels[list.getValue()], list.getValue()};
        } else {
            promise.reject("picker", "nothing to pick for type " + type);
            return;
        }
        // The dialog cannot be dismissed by back or outside taps, leaving OK and cancel as the
        // ways to settle the promise.
        new AlertDialog.Builder(host)
                .setTitle(map.get("title") == null ? "" : String.valueOf(map.get("title")))
                .setView(content)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Read only on OK, so the views' state at that moment is what is returned.
                    Object[] picked = selection.get();
                    try {
                        JSONObject selInfo = new JSONObject().put("title", picked[0]).put("index", picked[1]);
                        promise.resolve(new JSONObject().put("mark", mark).put("type", type).put("selInfo", selInfo).toString());
                    } catch (JSONException e) {
                        promise.reject(e);
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> promise.reject("cancel", "picker cancelled"))
                .setCancelable(false)
                .show();
    }

    private static NumberPicker numbers(Activity host, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(host);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }

    private interface Selection {
        Object[] get();
    }
}
