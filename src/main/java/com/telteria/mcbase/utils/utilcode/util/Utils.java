package com.telteria.mcbase.utils.utilcode.util;

import android.app.Application;

/**
 * The project's copy of AndroidUtilCode's Utils: hands on to com.blankj.utilcode.util.Utils.
 */
public final class Utils {
    private Utils() {
    }

    public static void init(Application app) {
        com.blankj.utilcode.util.Utils.init(app);
    }
}
