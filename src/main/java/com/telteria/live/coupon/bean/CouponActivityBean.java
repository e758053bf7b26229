/*
 * Holds one coupon activity: two int flags, an activity id and a ConfigData of limits. ConfigData
 * groups a GetLimit, two PopupLimit entries and a CountDownLimit, and each PopupLimit wraps a
 * LimitConfig value and unit. Every nested class implements Serializable, which Java serialization
 * needs across the whole graph, since any unserializable field value makes writing the outer
 * object fail. LiveCouponRespBean carries it as data, CouponActivitySpeckBean as message, and
 * LotteryRespBean reuses ConfigData.
 */
package com.telteria.live.coupon.bean;

import java.io.Serializable;

public class CouponActivityBean implements Serializable {
    /**
     * Plain ints with no range checks here; an unset value reads as 0.
     */
    private int able_lottery;
    private int is_need_bind;
    private int activity_id;
    /**
     * Null until set, so callers must check it before reaching any limit.
     */
    private ConfigData config_data;
    public int getAble_lottery() {
        return able_lottery;
    }

    public void setAble_lottery(int able_lottery) {
        this.able_lottery = able_lottery;
    }

    public int getIs_need_bind() {
        return is_need_bind;
    }

    public void setIs_need_bind(int is_need_bind) {
        this.is_need_bind = is_need_bind;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public ConfigData getConfig_data() {
        return config_data;
    }

    public void setConfig_data(ConfigData config_data) {
        this.config_data = config_data;
    }

    public static class ConfigData implements Serializable {
        private GetLimit get_limit;
        private PopupLimit popup_limit;
        /**
         * entrance_limit reuses PopupLimit, so it has the same limit_type plus LimitConfig shape
         * as popup_limit.
         */
        private PopupLimit entrance_limit;
        private CountDownLimit count_down_limit;

        public GetLimit getGet_limit() {
            return get_limit;
        }

        public void setGet_limit(GetLimit get_limit) {
            this.get_limit = get_limit;
        }

        public CountDownLimit getCount_down_limit() {
            return count_down_limit;
        }

        public void setCount_down_limit(CountDownLimit count_down_limit) {
            this.count_down_limit = count_down_limit;
        }

        public PopupLimit getPopup_limit() {
            return popup_limit;
        }

        public void setPopup_limit(PopupLimit popup_limit) {
            this.popup_limit = popup_limit;
        }

        public PopupLimit getEntrance_limit() {
            return entrance_limit;
        }

        public void setEntrance_limit(PopupLimit entrance_limit) {
            this.entrance_limit = entrance_limit;
        }
    }

    /**
     * Unlike PopupLimit, keeps its values flat: an int type and two strings, value and app_value.
     */
    public static class GetLimit implements Serializable {
        private int limit_type;
        private String app_value;

        public String getApp_value() {
            return app_value;
        }

        public void setApp_value(String app_value) {
            this.app_value = app_value;
        }

        private String value;

        public int getLimit_type() {
            return limit_type;
        }

        public void setLimit_type(int limit_type) {
            this.limit_type = limit_type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * A single int value with no unit, unlike LimitConfig.
     */
    public static class CountDownLimit implements Serializable {
        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    public static class PopupLimit implements Serializable {
        private int limit_type;
        private LimitConfig limit_config;

        public int getLimit_type() {
            return limit_type;
        }

        public void setLimit_type(int limit_type) {
            this.limit_type = limit_type;
        }

        public LimitConfig getLimit_config() {
            return limit_config;
        }

        public void setLimit_config(LimitConfig limit_config) {
            this.limit_config = limit_config;
        }
    }

    /**
     * value and unit are both strings, so any numeric use must parse value and read unit itself.
     */
    public static class LimitConfig implements Serializable {
        private String value;
        private String unit;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
