// Stand-in for the MP3 recorder (com.lebanban.mp3library.MP3Recorder, LAME over the microphone). There is no
// microphone here: start() creates the target file, the recording stays silent (volume 0) and stop() leaves an
// empty recording in the file.
package com.lebanban.mp3library;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {
    private final File file;
    private FileOutputStream out;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        if (out != null) return;
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        out = new FileOutputStream(file);
    }

    /** The level of what the microphone hears: silence here. */
    public int getVolume() {
        return 0;
    }

    public void stop() {
        if (out == null) return;
        try {
            out.close();
        } catch (IOException ignored) {
        }
        out = null;
    }
}
