/*
 * Forwards each preference read, write and removal to an SpService implementation found through
 * ARouter at the "/config/SpService" route, and implements SpService itself so callers can use it
 * through that interface. The only state it keeps is the lazily created shared instance; each call
 * resolves the route anew and passes its arguments on unchanged. When the route yields nothing,
 * writes are dropped silently, string reads return an empty string and removals return false.
 */
package com.telteria.mcbase.utils.yili;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.mcbase.provider.SpService;

public class SpUtils2 implements SpService {
    /**
     * Set once by getInstance. The constructor stays public, so separate instances can also exist;
     * they behave identically because none holds state.
     */
    private static SpUtils2 instance;

    public SpUtils2() {
    }

    /**
     * The outer check skips the lock once the instance exists, and the inner check stops two
     * threads that both saw null from creating two instances.
     */
    public static SpUtils2 getInstance() {
        //双重锁定
        if (instance == null) {
            synchronized (SpUtils2.class) {
                if (instance == null) {
                    instance = new SpUtils2();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing, because the delegate is looked up on every call rather than stored here.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void saveurl(String key, Object object) {
        SpService service = (SpService) ARouter.getInstance().build("/config/SpService").navigation();
        if (service != null) {
            service.saveurl(key, object);
        }
    }

    /**
     * 往SharedPreferences文件存入数据
     *
     * @param key
     * @param object
     */
    @Override
    public void save(String key, Object object) {
        SpService service = (SpService) ARouter.getInstance().build("/config/SpService").navigation();
        if (service != null) {
            service.save(key, object);
        }
    }

    @Override
    public void saveUment(String key, Object object) {
        SpService service = (SpService) ARouter.getInstance().build("/config/SpService").navigation();
        if (service != null) {
            service.saveUment(key, object);
        }
    }

    @Override
    public void savePop(String key, Object object) {
        SpService service = (SpService) ARouter.getInstance().build("/config/SpService").navigation();
        if (service != null) {
            service.savePop(key, object);
        }
    }

    @Override
    public void saveCommon(SharedPreferences sp, String key, Object object) {
        SpService service = (SpService) ARouter.getInstance().build("/config/SpService").navigation();
        if (service != null) {
            service.saveCommon(sp, key, object);
        }
    }

    @Override
    public String getUment_String(String key, String defaultObject) {
        // Without a service this returns an empty string, not defaultObject, so a caller passing
        // null as the default gets "" here.
        SpService service = (SpService) ARouter.getInstance().build("/config/SpService").navigation();
        if (service != null) {
            return service.getUment_String(key, defaultObject);
        }
        return "";
    }

    @Override
    public String getString(String key, String defaultObject) {
        SpService service = (SpService) ARouter.getInstance().build("/config/SpService").navigation();
        if (service != null) {
            return service.getString(key, defaultObject);
        }
        return "";
    }

    /**
     * 获取SharedPreferences文件所有数据
     */
    @Override
    public String getAllData(SharedPreferences sp, String host, String defaultObject) {
        SpService service = (SpService) ARouter.getInstance().build("/config/SpService").navigation();
        if (service != null) {
            // sp and host are forwarded unchanged. Without a service the result is an empty
            // string, whatever defaultObject is.
            return service.getAllData(sp, host, defaultObject);
        }
        return "";
    }

    /**
     * 删除SharedPreferences文件中指定key的数据
     *
     * @param key
     */
    @Override
    public boolean removeData(String[] key) {
        SpService service = (SpService) ARouter.getInstance().build("/config/SpService").navigation();
        if (service != null) {
            // A false result can mean either that no service resolved or that the delegate
            // reported failure, and callers cannot tell the two apart.
            return service.removeData(key);
        }
        return false;
    }

    //清空SharedPreferences中的所有信息
    @Override
    public boolean removeAll() {
        SpService service = (SpService) ARouter.getInstance().build("/config/SpService").navigation();
        if (service != null) {
            return service.removeAll();
        }
        return false;
    }
}
