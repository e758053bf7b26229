/*
 * Holds one relative employee-account path and several absolute URLs as constants of a source-only
 * annotation type. The URLs are React Native package download addresses for test, t2 and default
 * setups, plus four statistics post endpoints.
 */
package com.obmerel.mlib.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PatientUrl {

    // 员工账号
    String getEmployeeAccount = "/apivbp/api/patient/employee/account";

    /**
     * react环境
     */
    String ReactNativeZipUrl_test = "https://operations.d1.app.example/api/app2";
    String ReactNativeZipUrl_t2 = "https://operations.t2.app.example/api/app2";
    String ReactNativeZipUrl = "https://operations.app.example/api/app2";

    String point_d1 = "https://api.d1.app.example/cobra-collector/nut/statPost";
    String point_t1 = "https://api.t1.app.example/cobra-collector/nut/statPost";
    String point_t2 = "https://api.t2.app.example/cobra-collector/nut/statPost";
    String point_api = "https://stat.app.example/nut/statPost";


}
