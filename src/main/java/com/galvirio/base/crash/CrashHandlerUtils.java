/*
 * Installs one shared handler for uncaught exceptions. init must run first: it stores the
 * application and folder and puts this handler in place, keeping the previous default. isEnable
 * only switches file writing on or off. On a crash, the previous handler is always called, whether
 * or not a file was written.
 */
package com.galvirio.base.crash;

import android.app.Application;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Catches uncaught exceptions: while enabled, writes each one to a file in the crash folder, then
 * hands it on to the handler that was there before.
 */
public class CrashHandlerUtils implements Thread.UncaughtExceptionHandler {
    private static final CrashHandlerUtils instance = new CrashHandlerUtils();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Application application;
    private String folderName;
    private boolean enable;

    public static CrashHandlerUtils getInstance() {
        return instance;
    }

    private CrashHandlerUtils() {
    }

    public void init(Application application, String folderName) {
        this.application = application;
        this.folderName = folderName;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Keeps a second init from storing this object as its own previous handler, which would
        // make uncaughtException call itself without end.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    public void isEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Without init, application is null and nothing is written, even when enabled.
        if (enable && application != null) {
            // Any failure while writing is swallowed, so the crash still reaches the previous
            // handler.
            try {
                // The folder name is folderName with "crash" appended directly, with no separator,
                // under the external storage root.
                File dir = new File(Environment.getExternalStorageDirectory(), folderName + "crash");
                dir.mkdirs();
                // Times are to the second, so two crashes within one second share a file name and
                // the later one overwrites the file.
                String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA).format(new Date());
                try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash_" + time + ".txt")))) {
                    writer.println(Build.BRAND + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE);
                    throwable.printStackTrace(writer);
                }
            } catch (Exception ignored) {
            }
        }
        // If there was no handler before init, the exception ends here after logging.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
