/*
 * Writes a response body stream to a file in 2 KB chunks, creating the directory first if needed,
 * and posts percent progress to a LiveData as bytes arrive. The first overload replaces the file.
 * The second appends to it and counts bytes already on disk, so a partial download can resume.
 * Both close their streams in finally, print any close errors, and return the file. Read or write
 * errors propagate as IOException.
 */
package com.galvirio.base.network.downloadutils;

import androidx.lifecycle.MutableLiveData;

import com.galvirio.base.network.bean.Resource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class DownFileUtils {
    public static File saveFile(ResponseBody response, String destFileDir, String destFileName, MutableLiveData data) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = response.byteStream();
            // contentLength is -1 when the size is unknown. Progress posting is then skipped, but
            // the file is still written.
            long total = response.contentLength();
            File file = new File(destFileDir);
            if (!file.exists()) {
                // The mkdirs result is ignored. If the directory is still missing, the
                // FileOutputStream constructor throws FileNotFoundException.
                file.mkdirs();
            }
            file = new File(file, destFileName);
            long sum = 0;
            // Existing content at this path is overwritten.
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                if (total > 0) {
                    // The product is computed in long before dividing: 1,024 of 4,096 bytes gives
                    // 25. postValue runs on every chunk, and an observer may see only the latest
                    // of several quick posts.
                    int progress = (int) (sum * 100 / total);
                    data.postValue(Resource.progress(progress, total));
                }
            }
            fos.flush();
            return file;
        } finally {
            try {
                if (null != is) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (null != fos) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * existSize must equal the bytes already in the file, or both the progress and the total will
     * be off.
     */
    public static File saveFile(ResponseBody response, String destFileDir, String destFileName, long existSize, MutableLiveData data) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = response.byteStream();
            long length = response.contentLength();
            // Total is the remaining length plus existing bytes. With 3,000 bytes on disk and a
            // 7,000-byte body it is 10,000, so a first 2,048-byte chunk reports 50.
            long total = length < 0 ? -1 : length + existSize;
            File file = new File(destFileDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(file, destFileName);
            long sum = existSize;
            // Append mode adds the new bytes after the existing ones instead of truncating the
            // file.
            fos = new FileOutputStream(file, true);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                if (total > 0) {
                    int progress = (int) (sum * 100 / total);
                    data.postValue(Resource.progress(progress, total));
                }
            }
            fos.flush();
            return file;
        } finally {
            try {
                if (null != is) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (null != fos) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
