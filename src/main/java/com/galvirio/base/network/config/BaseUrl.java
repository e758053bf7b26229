/*
 * Lists the base addresses for each server environment, grouped by purpose: API hosts, two sets of
 * H5 page hosts, and statistics endpoints. Every value is a compile-time constant.
 */
package com.galvirio.base.network.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BaseUrl {
    /**
     * 域名
     */
    interface DOMIN {
        /**
         * Each group reuses the field names pre, api, d1 and t1, so one environment choice selects
         * the matching name in every group. These API hosts have no trailing slash, while the H5
         * and WEB ones do.
         */
        String pre = "https://api.pre.medclinic.example";
        String api = "https://api.medclinic.example";
        String d1  = "https://api.d1.medclinic.example";
        String t1  = "https://api.t1.medclinic.example";
    }

    /**
     * h5域名
     */
    interface H5 {
        String pre = "https://doctor-h5.pre.medclinic.example/";
        String api = "https://doctor-h5.medclinic.example/";
        String d1  = "https://doctor-h5.d1.medclinic.example/";
        String t1  = "https://doctor-h5.t1.medclinic.example/";
    }

    /**
     * h5域名
     */
    interface WEB {
        String pre = "https://activity.pre.medclinic.example/";
        String api = "https://activity.medclinic.example/";
        String d1  = "https://activity.d1.medclinic.example/";
        String t1  = "https://activity.t1.medclinic.example/";
    }

    /**
     * 埋点域名
     */
    interface POINT {
        /**
         * This group has only api and t1 entries, and each is a full endpoint path rather than a
         * bare host.
         */
        String api = "https://stat.medclinic.example/nut/stat";
        String t1  = "https://api.t1.medclinic.example/cobra-collector/nut/stat";
    }


}
