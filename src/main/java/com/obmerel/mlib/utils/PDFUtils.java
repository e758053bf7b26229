/*
 * Downloads a PDF into the external Download folder once storage permissions are granted, and
 * separately renders the first page of a PDF file into a bitmap stored in the system image
 * gallery. pdf2img requests the permissions, then downloadPdf hands the work to downloadFile,
 * which streams the body to disk on a shared executor and passes the saved path to the
 * HttpCallBack. PDF2BitMap is public and takes a path; pdf2img does not call it itself. PDF2BitMap
 * keeps its descriptor, renderer and page in instance fields that clearPDFRes closes, so
 * conversions on the shared instance use the same fields.
 */
package com.obmerel.mlib.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Environment;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.blankj.utilcode.util.CloseUtils;
import com.obmerel.mlib.manager.PermissionManager;
import com.galvirio.base.AppBase;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class PDFUtils {


    /**
     * Created lazily under the class lock in getPDFUtils, so every caller shares one instance.
     */
    private static PDFUtils pdfUtils;

    /**
     * Computed when the instance is created: the external storage root plus /Download/, ending in
     * a slash because downloadFile joins it to the file name by plain concatenation.
     */
    private String savePDFfilePath = Environment.getExternalStorageDirectory().getPath() + "/Download/";
    /**
     * Base name only; downloadPdf appends the current millisecond time and .pdf, so a download at
     * time 1234 is saved as ticket1234.pdf.
     */
    private String savePDFfileName = "ticket";

    public synchronized static PDFUtils getPDFUtils() {
        if (pdfUtils == null) {
            pdfUtils = new PDFUtils();
        }
        return pdfUtils;
    }


    /**
     * 下载pdf并且保存成图片到相册
     *
     * @param mActivity
     * @param url
     * @param netWorkCallBack
     */
    public void pdf2img(final Activity mActivity, final String url, final HttpCallBack netWorkCallBack) {
        // Asks for write and read external storage under request code 161, with one explanation
        // string per permission; only granted starts the download, so denied or noM ends silently
        // without calling netWorkCallBack.
        PermissionManager.getInstance().get
                (mActivity).requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"},
                new String[]{"允许应用使用文件存储权限", "允许应用使用文件读取权限"}).requestCodes(161).
                setmRequestPermissionCallBack(new PermissionManager.RequestPermissionCallBack() {
                    @Override
                    public void granted() {
                        downloadPdf(mActivity, url, netWorkCallBack);
                    }

                    @Override
                    public void denied() {

                    }

                    @Override
                    public void noM() {

                    }
                }).request();
    }

    /**
     * Package-private fields shared by PDF2BitMap and clearPDFRes; they hold open native resources
     * only while a conversion is running.
     */
    ParcelFileDescriptor parcelFileDescriptor;
    PdfRenderer pdfRenderer;
    PdfRenderer.Page page;

    /**
     * 转换为图片并插入到系统相册
     *
     * @param path
     * @throws IOException
     */
    public void PDF2BitMap(String path) throws IOException {
        File file = new File(path);
        parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        try {
            // PdfRenderer throws IOException for a file that is not a readable PDF; the finally
            // block still closes whatever was opened.
            pdfRenderer = new PdfRenderer(parcelFileDescriptor);
            page = pdfRenderer.openPage(0);
            // Only page 0 is rendered, at one pixel per point; an A4 page of 595 by 842 points
            // gives a bitmap of 595 x 842 x 4 = 2,003,960 bytes.
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
            // With no clip and no transform, the whole page is drawn scaled to fill the bitmap.
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
            //保存到相册
            MediaStore.Images.Media.insertImage(AppBase.getApplication().getContentResolver(), bitmap, "发票" + System.currentTimeMillis(), "暂无");
        } finally {
            // Runs on success and on failure, so the descriptor, page and renderer are closed even
            // when rendering or the gallery insert throws.
            clearPDFRes();//释放资源
        }
        // The PDF is deleted only after a successful conversion; if anything above throws, the
        // exception leaves before this line and the file stays.
        file.delete();//删除文件
    }

    /**
     * 避免空指针异常
     *
     * @throws IOException
     */
    void clearPDFRes() throws IOException {
        // Each field is nulled after closing, so a second call does nothing; the page is closed
        // before the renderer, as PdfRenderer requires the open page to be closed first.
        if (parcelFileDescriptor != null) {
            parcelFileDescriptor.close();
            parcelFileDescriptor = null;
        }
        if (page != null) {
            page.close();
            page = null;
        }
        if (pdfRenderer != null) {
            pdfRenderer.close();
            pdfRenderer = null;
        }

    }


    /**
     * The time-stamped name keeps repeated downloads from overwriting each other unless two start
     * in the same millisecond.
     */
    void downloadPdf(Activity mActivity, String url, HttpCallBack netWorkCallBack) {
        downloadFile(url, savePDFfilePath, savePDFfileName + System.currentTimeMillis() + ".pdf", netWorkCallBack);
    }

    /**
     * 下载文件
     *
     * @param downUrl  下载地址
     * @param savaPath 要存放文件的目录 /sdcard/DCIM/Camera/
     * @param fileName
     */
    public static <T> void downloadFile(final String downUrl,
                                        final String savaPath, String fileName, HttpCallBack<T> httpListener) {
        // Runs on the executor from CommonUtils, so httpListener.onSuccess and onFailure are
        // called on that worker thread, not the caller's thread.
        CommonUtils.getModuleCommonUtils().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                InputStream is = null;
                FileOutputStream fos = null;
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(downUrl);// 创建连接
                    conn = (HttpURLConnection) url.openConnection();
                    // getContentLength is -1 when the server sends no length; here it is only
                    // logged, and the copy loop reads until end of stream either way.
                    final int length = conn.getContentLength();
                    ALog.e("oakkk", "content length: " + length);
                    // 已经下载的总长度
                    int count = 0;
                    // 临时变量保存已经下载的长度
                    int tempLen = 0;
                    is = conn.getInputStream();// 获取输入流
                    // 文件存储的目录，判断目录是否存在，不存在就创建
                    File dir = new File(savaPath);
                    // mkdir creates only the last folder and its result is ignored; if the folder
                    // still does not exist, opening the output stream throws and failure is
                    // reported with code 4046.
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    // 实际下载文件
                    String path = savaPath + fileName;
                    File newFile = new File(path);
                    fos = new FileOutputStream(newFile);// 创建文件输出流
                    // Copies in chunks of up to 512 bytes; if each read fills the buffer, a
                    // 1300-byte file arrives as 512, 512 and 276 bytes, with count ending at 1300.
                    byte[] bs = new byte[512];
                    // 循环读取
                    while ((tempLen = is.read(bs)) != -1) {
                        count += tempLen;// 设置已经下载的长度
                        fos.write(bs, 0, tempLen);// 写入文件
                        final Message message = new Message();
                        message.arg1 = count;
                        message.arg2 = length;
                        message.what = 2;
                        fos.flush();
                    }
                    // Success is reported before the streams are closed, and the path is cast
                    // unchecked to T, so it is only usable when the callback's T is String.
                    httpListener.onSuccess((T) path, 200);
                    fos.close();
                    is.close();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // A malformed URL reports code 4045 and any other I/O error 4046, each with
                    // the exception message.
                    httpListener.onFailure("error: " + e.getMessage(), 4045);
                } catch (IOException e) {
                    e.printStackTrace();
                    httpListener.onFailure("error: " + e.getMessage(), 4046);
                } finally {
                    // Closes both streams quietly even after the explicit closes above, and
                    // disconnects the connection on every path.
                    CloseUtils.closeIOQuietly(fos, is);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });


    }
}
