/*
 * Static helpers for producing and storing images. They render a view to a bitmap, compose
 * backgrounds with code images, logos and text, scale images, round corners, convert to grey and
 * compress to a byte budget. They also load images from a URL, a file or a base64 string, and save
 * them to files or the device gallery. The methods hold no state and do not call one another. The
 * composite methods place items at fixed pixel offsets or fixed fractions of the background size,
 * so layout depends on the background's dimensions. The prescription watermark reads the user name
 * from SharedPreferencesUtils.
 */
package com.galvirio.base.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import com.blankj.utilcode.util.CloseUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtils {

    public static Bitmap loadBitmapFromView(View v) {
        // Uses the view's current size; an unmeasured view reports 0, and Bitmap.createBitmap
        // rejects a zero width or height.
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // A white fill first makes transparent parts of the view come out white.
        c.drawColor(Color.WHITE);
        // Positioning the view at the origin with its own size makes draw render it from the
        // bitmap's top-left corner.
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    /**
     * 根据规范合成处方
     *
     * @param drugsCodeBitmap 处方id
     * @param docCodeBitmap   医生id
     * @return
     */
    public static Bitmap mergeBitmapDrug(Bitmap backgroudBitmap, Bitmap drugsCodeBitmap, Bitmap docCodeBitmap, String diagnformationName, String diagnformationRemark) {
        // Nulls become empty strings so the later measureText and drawText calls receive a string.
        if (null == diagnformationName) {
            diagnformationName = "";
        }
        if (null == diagnformationRemark) {
            diagnformationRemark = "";
        }
        Bitmap bmp;
        // Drawing goes onto a new bitmap of the background's size and config, so the input bitmaps
        // are not drawn on.
        bmp = Bitmap.createBitmap(backgroudBitmap.getWidth(), backgroudBitmap.getHeight(), backgroudBitmap.getConfig());
        Canvas canvas = new Canvas(bmp);
        Matrix matrix = new Matrix();
        canvas.drawBitmap(backgroudBitmap, matrix, null);

        if (null != drugsCodeBitmap) {
            // Absolute pixel positions from the background's top-left corner; missing code images
            // are simply not drawn.
            canvas.drawBitmap(drugsCodeBitmap, 178, 128, null);

        }
        if (null != docCodeBitmap) {
            canvas.drawBitmap(docCodeBitmap, 48, 578, null);
        }

//处方诊断
        Paint paintR = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintR.setTextSize(32);
        paintR.setStrokeWidth(2);
        paintR.setColor(Color.BLACK);
        String newdiagnformationName = diagnformationName;

        if (diagnformationName != null && diagnformationName.length() > 0) {

            float sDenseWidth = paintR.measureText(diagnformationName);
            ALog.i("mergeBitmap2", "mergeBitmap2: " + sDenseWidth);
            // Shortening only happens when the text measures wider than half the background; at
            // 800 px wide, a 450 px text is shortened.
            if (sDenseWidth > backgroudBitmap.getWidth() / 2) {
                int index;
                if (null == drugsCodeBitmap) {
                    // breakText counts the characters that fit: within 400 px when there is no
                    // drugs code image, otherwise within 1.4 times its width (300 px wide gives
                    // 420 px).
                    index = paintR.breakText(diagnformationName, 0, diagnformationName.length(), true, 400, null);
                } else {
                    index = paintR.breakText(diagnformationName, 0, diagnformationName.length(), true, drugsCodeBitmap.getWidth() * 14 / 10, null);
                }
                // Three more characters are dropped to make room for the "..." suffix.
                newdiagnformationName = diagnformationName.substring(0, index - 3) + "...";
            }
        }

        // The x position is a quarter of the background width without a code image, otherwise half
        // the code image's width; the baseline is at y 500.
        if (null == drugsCodeBitmap) {
            canvas.drawText(newdiagnformationName, backgroudBitmap.getWidth() / 4, 500, paintR);
        } else {
            canvas.drawText(newdiagnformationName, drugsCodeBitmap.getWidth() / 2, 500, paintR);
        }
//处方备注
        Paint paintY = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintY.setTextSize(40);
        paintY.setStrokeWidth(10);
        paintY.setColor(Color.BLACK);
        // The remark is drawn as given, without measuring or shortening.
        canvas.drawText(diagnformationRemark, 254, 680, paintY);


//水印
        paintY.setTextSize(24);
        String un = SharedPreferencesUtils.getInstance().getString("UserName", "");
        // Both coordinates come from the width: a 1000 px wide background puts the name at (820,
        // 110).
        canvas.drawText(un == null ? "" : un, (float) (backgroudBitmap.getWidth() * 0.82), (float) (backgroudBitmap.getWidth() * 0.11), paintY);


        return bmp;
    }

    public static Bitmap zoomImg(Bitmap bitmap, int maxWidth, int maxHeight) {
        // 获取这个图片的宽和高
        int width;
        int height;
        try {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        } catch (Exception e) {
            // Any failure reading the size, such as a null bitmap, returns the argument unchanged.
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // Width and height scale independently, so the aspect ratio changes: 200×100 into 100×100
        // uses factors 0.5 and 1.0.
        float scaleWidht = ((float) maxWidth / width);
        float scaleHeight = ((float) maxHeight / height);
        // 缩放图片动作
        matrix.postScale(scaleWidht, scaleHeight);
        // Filtering smooths the resampled pixels.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
                true);
        return bitmap;
    }

    /**
     * 给方形图片添加圆角
     *
     * @param bitmap
     * @param pixels
     * @return
     */
    public static Bitmap makeRoundCorner(Bitmap bitmap, int pixels) {
        int width;
        int height;
        try {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        } catch (Exception e) {
            return bitmap;
        }
        // ARGB_8888 keeps an alpha channel, which the transparent corners need.
        Bitmap output = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, width, height);
        final RectF rectF = new RectF(rect);
        // The same radius is used on both axes, so corners are circular arcs.
        final float roundPx = pixels;

        paint.setAntiAlias(true);//设置画笔无锯齿

        canvas.drawARGB(0, 0, 0, 0); //填充整个Canvas 使周围都变成透明

        paint.setColor(color);

        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);// 画圆角
        // With SRC_IN the next bitmap only shows where the rounded rectangle was painted, leaving
        // the corners transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));//设置两张图片相交时的模式
        // Canvas.drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint);关于这个方法，
        // 第一个参数是要画的Bitmap对象，
        // src是要画的图片区域，如果是null，就是整个图片，
        // dst是画布上的区域，功能的关键在这里
        //它是先确定要画的图片，再通过src确定图片被截取的区域，之后通过dst确定要画的图片在dst区域上的哪个位置上
        //也就是相当于把要画的区域截取后放在dst区域上，dst大于或小于src区域，图片都会被拉伸或缩小
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;//这个就是加好圆角的区域
    }

    /**
     * 获取网络图片资源
     *
     * @param url
     * @return
     */
    public static Bitmap GetImageInputStream(String url) {
        // Blocking network I/O, so it cannot run on Android's main thread. Any failure (bad URL,
        // connection error, data that does not decode) yields null.
        URL imageurl = null;
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            imageurl = new URL(url);
            conn = (HttpURLConnection) imageurl.openConnection();
            conn.setConnectTimeout(6000);//设置超时
            conn.setDoInput(true);
            conn.setUseCaches(false);//不缓存
            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Stream and connection are released in finally on both success and failure.
            CloseUtils.closeIO(is);
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }



    /**
     * HUB合成二维码
     */
    public static Bitmap mergeBitmap(Bitmap backgroudBitmap, Bitmap codeBitmap, Bitmap logoBitmap) {
        Bitmap bmp = Bitmap.createBitmap(backgroudBitmap.getWidth(), backgroudBitmap
                .getHeight(), backgroudBitmap.getConfig());
        Canvas canvas = new Canvas(bmp);
        Matrix matrix = new Matrix();
        canvas.drawBitmap(backgroudBitmap, matrix, null);

        int backgroudWidth = backgroudBitmap.getWidth();
        int backgroudHeight = backgroudBitmap.getHeight();
        int codeWidth = codeBitmap.getWidth();
        int codeHeight = codeBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();

        // Both images are centred horizontally, and each sits as far above the bottom as its left
        // offset. Background 600×900 with a 400×400 code gives left 100 and top 900 − 100 − 400 =
        // 400. The logo is drawn last, on top.
        int codeLeft = (backgroudWidth - codeWidth) / 2;
        int logoLeft = (backgroudWidth - logoWidth) / 2;
        canvas.drawBitmap(codeBitmap, codeLeft, backgroudHeight - codeLeft
                - codeHeight, null);
        canvas.drawBitmap(logoBitmap, logoLeft, backgroudHeight - logoLeft
                - logoHeight, null);

        return bmp;
    }

    /***
     * 合成二维码新
     * @param backgroudBitmap 背景图
     * @param codeBitmap 二维码
     * @param logoBitmap logo图片
     * @param text 内容列表 第0是体检编号 1是项目编号 2是项目名称
     * @return
     */
    public static Bitmap mergeBitmap(Bitmap backgroudBitmap, Bitmap codeBitmap, Bitmap logoBitmap, String... text) {
        //背景
        Bitmap bmp = Bitmap.createBitmap(backgroudBitmap.getWidth(), backgroudBitmap
                .getHeight(), backgroudBitmap.getConfig());
        Canvas canvas = new Canvas(bmp);
        Matrix matrix = new Matrix();
        canvas.drawBitmap(backgroudBitmap, matrix, null);

        int backgroudWidth = backgroudBitmap.getWidth();
        int backgroudHeight = backgroudBitmap.getHeight();

        int codeWidth = codeBitmap.getWidth();

        int codeLeft = (backgroudWidth - codeWidth) / 2;
        // The code image is centred horizontally with its top at 44.5% of the background height.
        canvas.drawBitmap(codeBitmap, codeLeft, (float) (0.445 * backgroudHeight), null);
        //项目名称文字
        Paint project_name = new Paint(Paint.ANTI_ALIAS_FLAG);
        project_name.setTextSize(56);
        project_name.setTypeface(Typeface.create("黑体", Typeface.BOLD));
        project_name.setColor(Color.WHITE);
        // text must hold at least three entries. text[2] is centred, with its baseline at 40% of
        // the height.
        float project_name_dense_width = project_name.measureText(text[2]);
        canvas.drawText(text[2], bmp.getWidth() / 2 - project_name_dense_width / 2, (float) (0.4 * backgroudHeight), project_name);

        //体检编号 与 项目编号
        Paint project_number = new Paint(Paint.ANTI_ALIAS_FLAG);
        project_number.setTextSize(32);
        project_number.setTypeface(Typeface.create("黑体", Typeface.NORMAL));
        project_number.setColor(Color.WHITE);
        // Both widths are measured up front because text[0], a divider and text[1] share one row
        // whose start depends on their combined width.
        float project_number_one_dense_width = project_number.measureText(text[1]);
        float project_number_zero_dense_width = project_number.measureText(text[0]);

        //体检编号
        canvas.drawText(text[0], (bmp.getWidth() - project_number_one_dense_width - project_number_zero_dense_width - 20) / 2, (float) (0.425 * backgroudHeight), project_number);
        //项目编号
        project_number.setStrokeWidth(3);
        // Example: width 1000, text[0] 200 px and text[1] 100 px wide. The row starts at (1000 −
        // 300 − 20) / 2 = 340, the divider sits at 340 + 12.5 + 100 = 452.5 and spans 41.2% to
        // 42.8% of the height.
        canvas.drawLine((bmp.getWidth() - project_number_one_dense_width - project_number_zero_dense_width + 5) / 2 + project_number_one_dense_width, (float) (0.412 * backgroudHeight), (bmp.getWidth() - project_number_one_dense_width - project_number_zero_dense_width + 5) / 2 + project_number_one_dense_width, (float) (0.428 * backgroudHeight), project_number);
        // With the same numbers text[1] starts at 340 + 100 + 25 = 465.
        canvas.drawText(text[1], (bmp.getWidth() - project_number_one_dense_width - project_number_zero_dense_width - 20) / 2 + project_number_one_dense_width + 25, (float) (0.425 * backgroudHeight), project_number);

        return bmp;
    }

    /**
     * An existing file is deleted first and the bitmap written as PNG, a lossless format, so the
     * quality value has no effect. Errors are printed, not thrown, and the parent directory must
     * already exist.
     */
    public static void saveBitmap(final Bitmap bitmap, final String filepath) {
        File file = new File(filepath);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns null when the file is missing or cannot be decoded.
     */
    public static Bitmap openImage(String filePath) {
        Bitmap bitmap = null;
        try {
            BufferedInputStream bis = new BufferedInputStream(
                    new FileInputStream(filePath));
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Inserts a media store row describing f, then asks the media scanner to scan filePath. The
     * row's MIME type is image/jpeg whatever the file's real format.
     */
    public static void addMediaStore(Context context, File f, String filePath) {

        ContentResolver localContentResolver = context.getContentResolver();

        ContentValues localContentValues = new ContentValues(5);

        localContentValues.put(MediaStore.Images.Media.DISPLAY_NAME, f.getName());

        localContentValues.put(MediaStore.Images.Media.DATA, f.getPath());

        // The media store keeps this date in seconds, hence the division of the millisecond clock.
        localContentValues.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);

        localContentValues.put(MediaStore.Images.Media.SIZE, f.length());

        localContentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        localContentResolver.insert(

                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues);


        MediaScannerConnection.scanFile(context,

                new String[]{filePath}, null, null);
    }


    public static Bitmap base64ToBitmap(String base64Data) {
        // A malformed base64 string makes Base64.decode throw. Bytes that are not an image make
        // decodeByteArray return null.
        byte[] bytes = Base64.decode(base64Data, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }


    /**
     * 保存图片到相册
     *
     * @param context
     * @param bitmap
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        // 判断SD卡是否可写
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The public DCIM directory is used; mkdir creates only that last directory level.
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();
            if (!file.exists()) {
                file.mkdir();
            }
            // The millisecond timestamp gives each save its own file name.
            String fileName = "h1tx" + System.currentTimeMillis() + ".png";
            File file1 = new File(file, fileName);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file1);
                // A write failure returns early, so the gallery steps below only run for a file
                // that was written.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            try {
                // Registers the saved file in the media store as well. A failure here is printed,
                // and the scan broadcast is still sent.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file1.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // 最后通知图库更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file1));
            context.sendBroadcast(intent);
        } else {
            // Nothing is saved when external storage is not mounted.
            return;
        }
    }

    /**
     * 设置Drawable颜色
     * @param drawable
     * @param colorStateList
     * @return
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList) {
        // mutate keeps the tint from spreading to other drawables that share the same state; wrap
        // lets DrawableCompat apply the tint list.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrappedDrawable, colorStateList);
        return wrappedDrawable;
    }


    public static Bitmap convertToBlackWhite(Bitmap bmp) {
        int width = bmp.getWidth(); // 获取位图的宽
        int height = bmp.getHeight(); // 获取位图的高
        int[] pixels = new int[width * height]; // 通过位图的大小创建像素点数组

        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        // Every output pixel is fully opaque; the input alpha is not used.
        int alpha = 0xFF << 24;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int grey = pixels[width * i + j];

                int red = ((grey & 0x00FF0000) >> 16);
                int green = ((grey & 0x0000FF00) >> 8);
                int blue = (grey & 0x000000FF);

                // Weighted sum of the channels: a pixel of red 200, green 100 and blue 50 gives 60
                // + 59 + 5.5 = 124.5, truncated to 124.
                grey = (int) ((float) red * 0.3 + (float) green * 0.59 + (float) blue * 0.11);
                grey = alpha | (grey << 16) | (grey << 8) | grey;
                pixels[width * i + j] = grey;
            }
        }
        // RGB_565 has no alpha and fewer bits per channel than the grey value computed above.
        Bitmap newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        newBmp.setPixels(pixels, 0, width, 0, 0, width, height);
        // extractThumbnail scales and centre-crops to exactly 380×460, so the result has that size
        // whatever the input size.
        newBmp = ThumbnailUtils.extractThumbnail(newBmp, 380, 460);
        return newBmp;
    }


    //压缩bitmap 到指定的大小
    public static byte[] bmpToByteArray(final Bitmap bitmap, final long maxLength, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        int quality;
        // A maxLength of 0 means no limit and a single pass at quality 100.
        if (maxLength != 0) {
            quality = 91;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
            while (output.toByteArray().length > maxLength) {
                // Quality tries 91, 81, … down to 1. After that it would go below 0, so the loop
                // stops and the result can still exceed maxLength.
                quality -= 10;

                if (quality > 0) {
                    ALog.e("xkx", "max length: " + maxLength + " quality: " + quality + " output array size: " + output.toByteArray().length);
                    // A fresh stream each pass keeps earlier attempts' bytes out of the result.
                    output = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
                } else {
                    break;
                }
            }
        } else {
            quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }


        if (needRecycle) {
            // The bitmap is recycled only after the last compression pass; with needRecycle set,
            // callers cannot use it afterwards.
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        ALog.e("bmpToByteArray bytes.length: " + result.length);
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
