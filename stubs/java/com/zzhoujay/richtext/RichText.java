// Stand-in for RichText (com.zzhoujay.richtext:richtext): renders HTML text into a TextView; images are not loaded.
package com.zzhoujay.richtext;

import android.content.Context;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class RichText {
    private static final Map<Object, List<RichText>> BOUND = new WeakHashMap<>();
    private static File cacheDir;

    private final TextView textView;

    RichText(TextView textView) {
        this.textView = textView;
    }

    public static RichTextConfig from(String source) {
        return new RichTextConfig(source);
    }

    public static RichTextConfig fromHtml(String source) {
        return new RichTextConfig(source);
    }

    /** Keeps the cache folder (cache/richText) under the app's cache dir. */
    public static void initCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "richText");
        if (dir.exists() || dir.mkdirs()) {
            cacheDir = dir;
        }
    }

    /** Drops every tag binding made through bind(Object). */
    public static void recycle() {
        synchronized (BOUND) {
            BOUND.clear();
        }
    }

    /** Drops the bindings made through bind(tag). */
    public static void clear(Object tag) {
        synchronized (BOUND) {
            BOUND.remove(tag);
        }
    }

    static void bind(Object tag, RichText richText) {
        synchronized (BOUND) {
            List<RichText> list = BOUND.get(tag);
            if (list == null) {
                list = new ArrayList<>();
                BOUND.put(tag, list);
            }
            list.add(richText);
        }
    }
}
