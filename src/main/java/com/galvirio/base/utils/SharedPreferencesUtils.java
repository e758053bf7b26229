/*
 * Stores app settings as strings in five private SharedPreferences files, reached through one
 * static set of handles. initSpUtils must run once with a Context before any other call; it opens
 * all five files, and later calls reuse them. Every save method goes through saveCommon, which
 * turns the value into text and passes it through Base64Utils.encode. Every getter goes through
 * getAllData, which reverses that and falls back to the caller's default. Typed getters parse the
 * returned text, and the remove methods clear a list of keys or whole files.
 */
package com.galvirio.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * 共享参数
 */
public class SharedPreferencesUtils {
    /**
     * Handle for the general file; while it is null, initSpUtils has not yet run.
     */
    private static SharedPreferences mSp;
    private static SharedPreferences pop_mSp;//关于弹窗的共享首选项
    private static SharedPreferences Ument_mSp;
    private static SharedPreferences NetWork_mSp;
    private static SharedPreferences loginTag_mSp;
    private Context mContext;
    /**
     * Built eagerly; the handles are static, so this instance carries no per-instance settings
     * state.
     */
    private static SharedPreferencesUtils instance = new SharedPreferencesUtils();

    public static SharedPreferencesUtils getInstance() {
        return instance;
    }

    private SharedPreferencesUtils() {
    }

    /**
     * Opens the files only on the first call, so later calls, even with another Context, keep the
     * first handles. Until it runs, every other method hits a null handle and throws
     * NullPointerException.
     */
    public static void initSpUtils(Context mContext) {
        if (mSp == null) {
            mSp = mContext.getSharedPreferences("hytx_appInfo", Context.MODE_PRIVATE);
            pop_mSp = mContext.getSharedPreferences("hytx_appPop", Context.MODE_PRIVATE);
            Ument_mSp = mContext.getSharedPreferences("hytx_Ument", Context.MODE_PRIVATE);
            NetWork_mSp = mContext.getSharedPreferences("hytx_url", Context.MODE_PRIVATE);
            loginTag_mSp = mContext.getSharedPreferences("hytx_login_tag", Context.MODE_PRIVATE);

        }
    }

    public void saveString(String key, String value) {
        save(key, value);
    }

    public void saveurl(String key, Object value) {
        saveCommon(NetWork_mSp, key, value);
    }

    public void save(String key, Object value) {
        saveCommon(mSp, key, value);
    }

    public void saveUment(String key, Object value) {
        saveCommon(Ument_mSp, key, value);
    }

    public void savePop(String key, Object value) {
        saveCommon(pop_mSp, key, value);
    }

    public void saveLoginTag(String key, Object value) {
        saveCommon(loginTag_mSp, key, value);
    }

    /**
     * A null value is ignored, so the key keeps its earlier content. Otherwise the bytes of
     * value.toString() are encoded and written with commit, which blocks until the write finishes;
     * for example, Boolean true is stored as the encoded form of the text "true".
     */
    public void saveCommon(SharedPreferences sp, String key, Object value) {
        if (value == null) {
            return;
        }
        sp.edit().putString(key, Base64Utils.encode(value.toString().getBytes()))
                .commit();
    }

    public String getPop_String(String key, String defValue) {
        return getAllData(pop_mSp, key, defValue);
    }

    public boolean getPop_Boolean(String key, boolean defValue) {
        String value = getAllData(pop_mSp, key, defValue + "");
        // Boolean.valueOf gives false for any text other than a case-insensitive "true".
        return value.length() > 0 ? Boolean.valueOf(value) : defValue;
    }

    public int getPop_Integer(String key, int defValue) {
        Log.e("getPop_Integer", "getPop_Integer: " + key);
        String value = getAllData(pop_mSp, key, defValue + "");
        // Integer.valueOf throws NumberFormatException if the stored text is not a whole number.
        return value.length() > 0 ? Integer.valueOf(value) : defValue;
    }

    public String geturl_String(String key, String defValue) {
        return getAllData(NetWork_mSp, key, defValue);
    }

    public String getUment_String(String key, String defValue) {
        return getAllData(Ument_mSp, key, defValue);
    }
    public boolean getLoginTagBoolean(String key, boolean defValue) {
        String value = getAllData(loginTag_mSp, key, defValue + "");
        // An empty value yields false here rather than defValue; a missing key still yields
        // defValue through getAllData.
        return value != null && value.length() > 0 ? Boolean.valueOf(value) : false;
    }
    public String getString(String key, String defValue) {
        return getAllData(mSp, key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        String value = getAllData(mSp, key, defValue + "");
        return value.length() > 0 ? Boolean.valueOf(value) : defValue;
    }

    public long getLong(String key, long defValue) {
        String value = getAllData(mSp, key, defValue + "");
        return value.length() > 0 ? Long.valueOf(value) : defValue;
    }

    public String getAllData(SharedPreferences sp, String key,
                             String defaultValue) {
        Log.e("getPop_Integer", "getPop_Integer: " + key);
        // When the key is missing, getString returns the very defaultValue object, so the identity
        // test below skips decoding. For example, getBoolean("k", true) on an absent key returns
        // "true" unchanged. Any stored string is a separate object and is decoded.
        String value = sp.getString(key, defaultValue);
        if (value != defaultValue)
            try {
                value = new String(Base64Utils.decode(value));
                // Decoded text "null" maps back to the default.
                if ("null".equals(value))
                    value = defaultValue;
            } catch (Throwable e) {
                // not Base64: keep the stored value as it is
            }
        return value;
    }

    /**
     * 批量删除下层KEY
     */
    public boolean removeData(String[] keys) {
        // Removes keys from the general file only. apply writes in the background, unlike the
        // commit used by the other removers, and the method always returns true.
        SharedPreferences.Editor editor = mSp.edit();
        for (int i = 0; i < keys.length; i++) {
            editor.remove(keys[i]);
        }
        editor.apply();
        return true;
    }

    /**
     * Both removeAll overloads clear the whole general file synchronously; removePopAll and
     * removePop do the same for the popup file.
     */
    public boolean removeAll(Context context) {
        SharedPreferences.Editor editor;
        editor = mSp.edit();
        editor.clear();
        editor.commit();
        return true;
    }
    public boolean removePopAll(Context context) {
        SharedPreferences.Editor editor;
        editor = pop_mSp.edit();
        editor.clear();
        editor.commit();
        return true;
    }

    public boolean removeAll() {
        SharedPreferences.Editor editor;
        editor = mSp.edit();
        editor.clear();
        editor.commit();
        return true;
    }

    /**
     * Clears every key in the Ument file with a synchronous commit.
     */
    public boolean removeUmeng() {
        SharedPreferences.Editor editor;
        editor = Ument_mSp.edit();
        editor.clear();
        editor.commit();
        return true;
    }

    public boolean removePop() {
        SharedPreferences.Editor editor;
        editor = pop_mSp.edit();
        editor.clear();
        editor.commit();
        return true;
    }
}
