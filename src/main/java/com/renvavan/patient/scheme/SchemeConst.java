/*
 * Holds the prefixes that SchemeTools uses to match and split scheme strings.
 */
package com.renvavan.patient.scheme;

/**
 * 描述：方案常量
 */
public class SchemeConst {

    public static String RN_SCHEME_OPEN_PAGE ="alsk://rn_openpage?content=";
    public static String SCHEME_CONTENT_PREFIX ="?content=";
}
