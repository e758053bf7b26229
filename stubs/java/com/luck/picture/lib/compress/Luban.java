// Stand-in for PictureSelector's Luban (com.luck.picture.lib.compress.Luban): hands the work on to the served
// Luban compressor (top.zibin.luban, io.github.lucksiege:compress).
package com.luck.picture.lib.compress;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class Luban {
    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final top.zibin.luban.Luban.Builder luban;

        Builder(Context context) {
            luban = top.zibin.luban.Luban.with(context);
        }

        public Builder load(List<String> paths) {
            luban.load(paths);
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            luban.setTargetDir(targetDir);
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            luban.ignoreBy(sizeKb);
            return this;
        }

        public List<File> get() throws IOException {
            return luban.get();
        }
    }
}
