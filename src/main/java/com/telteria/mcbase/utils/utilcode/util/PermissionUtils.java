package com.telteria.mcbase.utils.utilcode.util;

/**
 * The project's copy of AndroidUtilCode's PermissionUtils: hands on to com.blankj.utilcode.util.PermissionUtils.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static com.blankj.utilcode.util.PermissionUtils permissionGroup(String... permissions) {
        return com.blankj.utilcode.util.PermissionUtils.permissionGroup(permissions);
    }

    public interface SimpleCallback extends com.blankj.utilcode.util.PermissionUtils.SimpleCallback {
    }
}
