/*
 * Groups string constants for a login flag key, a salt-fetch path, a broadcast action name, a
 * WebView user agent and an upload-policy path. Fields in an annotation type are implicitly public
 * static final, so the nested annotation types act only as namespaces for these constants.
 */
package com.galvirio.base.network.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface BaseConfig {
    @Retention(RetentionPolicy.SOURCE)
    @interface Constants
    {
        String IsLogin  = "islogin";
        String zuulGetSalt  = "/zuul/getSalt";
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface Receiver
    {
        /**
         * The two literals are joined at compile time into a single constant string.
         */
        String BroadcastReceiver = "com.nangch.broadcasereceiver" +
                ".MYRECEIVER";
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface Web{
        String WebView_UserAgent = "h1tx.a.d";
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface Url{
        String OssUrl = "/ihospital-doctor/ihospital/oss/policy";
    }
}
