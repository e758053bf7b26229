/*
 * ARouter provider contract for key-value storage, obtained by route. It reads strings with
 * defaults and saves objects under keys through several save methods. It removes chosen keys or
 * all data, reporting the result as a boolean. The methods that take a SharedPreferences work on
 * the store the caller passes.
 */
package com.telteria.mcbase.provider;

import android.content.SharedPreferences;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SpService extends IProvider {
    String getString(String key, String defValue);
    String getAllData(SharedPreferences preferences, String key, String defValue);
    void save(String key, Object object);
    void saveUment(String key, Object object);
    void savePop(String key, Object object);
    void saveurl(String key, Object object);
    void saveCommon(SharedPreferences preferences, String key, Object object);
    boolean removeData(String[] objects);
    boolean removeAll();
    String getUment_String(String key, String defValue);
}
