/*
 * Stores and reads search-history values in a private SharedPreferences file named
 * "hytx_SearchHistory". getInstance opens the file on first use through the application context,
 * and every accessor then works on that one static preferences object. save chooses the typed put
 * from the value's runtime class and commits synchronously.
 */
package com.renvavan.patient.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvavan.patient.MainApplication;

public class SearchSpUtils {
    private Context mContext;
    private static SharedPreferences mSp;
    /**
     * The instance is built eagerly, but mSp stays null until initSpUtils runs, which getInstance
     * does on every call.
     */
    private static SearchSpUtils instance = new SearchSpUtils();

    private SearchSpUtils() {

    }

    public static SearchSpUtils getInstance() {
        SearchSpUtils.initSpUtils(MainApplication.getContext());
        return instance;
    }

    /**
     * Only the first context passed in is used. Later calls do nothing because mSp is already set.
     */
    public static void initSpUtils(Context context) {
        if (mSp == null) {
            mSp = context.getSharedPreferences("hytx_SearchHistory", Context.MODE_PRIVATE);
        }
    }

    /**
     * A null value, or a type outside these four such as Float, matches no branch and nothing is
     * written.
     */
    public void save(String key, Object value) {
        if (value instanceof String) {
            mSp.edit().putString(key, (String) value).commit();
        } else if (value instanceof Integer) {
            mSp.edit().putInt(key, (Integer) value).commit();
        } else if (value instanceof Boolean) {
            mSp.edit().putBoolean(key, (Boolean) value).commit();
        } else if (value instanceof Long) {
            mSp.edit().putLong(key, (Long) value).commit();
        }
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public int getInteger(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return mSp.getLong(key, defValue);
    }

    /**
     * All removals are batched into one editor. apply writes in the background, so the returned
     * true does not mean the data has reached disk.
     */
    public boolean removeData(String[] strings) {
        SharedPreferences.Editor editor = mSp.edit();
        for (int i = 0; i < strings.length; i++) {
            editor.remove(strings[i]);
        }
        editor.apply();
        return true;
    }

    public boolean removeAll(Context context) {
        // Clears every key in this preferences file; other preference files are not affected.
        SharedPreferences.Editor editor = mSp.edit();
        editor.clear();
        editor.commit();
        return true;
    }

    public boolean removekey(String key) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.remove(key);
        editor.commit();
        return true;
    }

}
