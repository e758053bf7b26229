/*
 * Implements SpService for ARouter lookup under /config/SpService by handing every call to the
 * SharedPreferencesUtils singleton. Nothing is stored in this class, and init does nothing. Each
 * save and get variant maps to the helper method of the same name with the same arguments, and the
 * results are passed back unchanged.
 */
package com.renvavan.patient.moduleimpl.live;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.SharedPreferences;

import com.galvirio.base.utils.SharedPreferencesUtils;
import com.telteria.mcbase.provider.SpService;

@Route(path = "/config/SpService")
public class SpPatientServiceImpl implements SpService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void saveurl(String key, Object value) {
        SharedPreferencesUtils.getInstance().saveurl(key, value);
    }

    @Override
    public void save(String key, Object value) {
        SharedPreferencesUtils.getInstance().save(key, value);

    }

    @Override
    public void saveUment(String key, Object value) {
        SharedPreferencesUtils.getInstance().saveUment(key, value);

    }

    @Override
    public void savePop(String key, Object value) {
        SharedPreferencesUtils.getInstance().savePop(key, value);

    }

    /**
     * Unlike the other save methods, the target SharedPreferences is chosen by the caller and
     * passed through.
     */
    @Override
    public void saveCommon(SharedPreferences sp, String key, Object value) {
        SharedPreferencesUtils.getInstance().saveCommon(sp, key, value);

    }

    @Override
    public String getUment_String(String key, String defaultData) {
        return SharedPreferencesUtils.getInstance().getUment_String(key, defaultData);
    }

    @Override
    public String getString(String key, String defaultData) {
        return SharedPreferencesUtils.getInstance().getString(key, defaultData);
    }

    @Override
    public String getAllData(SharedPreferences sp, String key, String defaultData) {
        return SharedPreferencesUtils.getInstance().getAllData(sp, key, defaultData);

    }

    @Override
    public boolean removeData(String[] removeKeys) {
        return SharedPreferencesUtils.getInstance().removeData(removeKeys);
    }

    /**
     * The helper's boolean is returned as is. LivePatientServiceImpl.onCancelLogout uses the same
     * removeAll result to decide whether to log out.
     */
    @Override
    public boolean removeAll() {
        return SharedPreferencesUtils.getInstance().removeAll();
    }
}
