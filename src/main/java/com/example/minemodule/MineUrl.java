/*
 * Keeps relative server paths for patient order requests, both under the /apivbp/api/patient
 * prefix.
 */
package com.example.minemodule;

public class MineUrl {
    public static final String getOrder="/apivbp/api/patient/order/stat";
    public static final String getStandardOrder="/apivbp/api/patient/standardOrder/list";
}
