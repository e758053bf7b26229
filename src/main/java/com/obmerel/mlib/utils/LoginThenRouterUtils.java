/*
 * Holds one pending navigation target, a RouterBean, in a lazily created singleton so one caller
 * can store it and another read it later. setBean replaces any earlier target and nothing here
 * clears it, so getBean keeps returning the last bean set until setBean(null) is called.
 */
package com.obmerel.mlib.utils;

/**
 * 登录完毕后页面跳转
 */

public class LoginThenRouterUtils {
    private LoginThenRouterUtils() {
    }

    public static LoginThenRouterUtils utils;

    /**
     * Double-checked creation: the second null test inside the lock stops two threads that both
     * saw null from each building an instance.
     */
    public static LoginThenRouterUtils getInstance() {
        if (utils == null) {
            synchronized (LoginThenRouterUtils.class) {
                if (utils == null) {
                    utils = new LoginThenRouterUtils();
                }
            }
        }
        return utils;
    }

    private RouterBean bean;

    public RouterBean getBean() {
        return bean;
    }

    public void setBean(RouterBean bean) {
        this.bean = bean;
    }

    /**
     * Plain data for one target; type is meant to hold one of the TYPE_ constants, while pluginId,
     * componentName and params are stored without any checks.
     */
    public static class RouterBean {
        //资质
        public static final int TYPE_QUALIFY = 1;
        //订单
        public static final int TYPE_ORDER = 2;
        //提问
        public static final int TYPE_ASK = 3;
        //医生
        public static final int TYPE_DOCTOR = 4;
        //电子处方
        public static final int TYPE_PRESCRIPTION = 5;
        //banner
        public static final int TYPE_BANNER = 6;
        //im
        public static final int TYPE_IM = 7;
        //购物车
        public static final int TYPE_CART = 8;
        //我的
        public static final int TYPE_MINE = 9;
        //关注
        public static final int TYPE_FOLLOW = 10;
        /**
         * Defaults mark an unset bean: -1 matches none of the TYPE_ constants, the strings start
         * empty rather than null, and params starts null.
         */
        private int type = -1;
        private String pluginId = "";
        private String componentName = "";
        private Object params = null;

        public RouterBean() {
        }

        /**
         * Stores the arguments as given, so passing null strings replaces the empty defaults with
         * null.
         */
        public RouterBean(int type, String pluginId, String componentName, Object params) {
            this.type = type;
            this.pluginId = pluginId;
            this.componentName = componentName;
            this.params = params;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPluginId() {
            return pluginId;
        }

        public void setPluginId(String pluginId) {
            this.pluginId = pluginId;
        }

        public String getComponentName() {
            return componentName;
        }

        public void setComponentName(String componentName) {
            this.componentName = componentName;
        }

        public Object getParams() {
            return params;
        }

        public void setParams(Object params) {
            this.params = params;
        }
    }
}
