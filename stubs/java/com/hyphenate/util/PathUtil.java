// Stand-in for the Easemob IM SDK (com.hyphenate) PathUtil: the folders the SDK keeps attachments in, under the
// app's files folder (set up by EMClient.init).
package com.hyphenate.util;

import android.content.Context;

import java.io.File;

public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();
    private File voicePath;

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public void initDirs(Context context, String appKey) {
        String key = appKey == null ? "default" : appKey.replaceAll("[^A-Za-z0-9_-]", "_");
        voicePath = new File(context.getFilesDir(), "easemob/" + key + "/voice");
        voicePath.mkdirs();
    }

    public File getVoicePath() {
        return voicePath;
    }
}
