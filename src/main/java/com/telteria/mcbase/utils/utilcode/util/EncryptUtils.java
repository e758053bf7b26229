package com.telteria.mcbase.utils.utilcode.util;

/**
 * The project's copy of AndroidUtilCode's EncryptUtils: hands on to com.blankj.utilcode.util.EncryptUtils.
 */
public final class EncryptUtils {
    private EncryptUtils() {
    }

    public static String encryptMD5ToString(String data) {
        return com.blankj.utilcode.util.EncryptUtils.encryptMD5ToString(data);
    }
}
