package com.telteria.mcbase.utils.utilcode.util;

/**
 * The project's copy of AndroidUtilCode's FileUtils: hands on to com.blankj.utilcode.util.FileUtils.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static String getFileExtension(String filePath) {
        return com.blankj.utilcode.util.FileUtils.getFileExtension(filePath);
    }
}
