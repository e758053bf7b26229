package com.telteria.mcbase.utils.utilcode.util;

/**
 * The project's copy of AndroidUtilCode's ProcessUtils: hands on to com.blankj.utilcode.util.ProcessUtils.
 */
public final class ProcessUtils {
    private ProcessUtils() {
    }

    public static boolean isMainProcess() {
        return com.blankj.utilcode.util.ProcessUtils.isMainProcess();
    }
}
