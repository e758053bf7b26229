// Stand-in for com.tencent.smtt.sdk.TbsReaderView (Tencent TBS file reader, not served): a FrameLayout that shows
// plain-text files in a scrolling TextView, images in an ImageView and PDF pages through android.graphics.pdf;
// preOpen answers false for other types so the caller hands the file to another app.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TbsReaderView extends FrameLayout {
    private static final List<String> TEXT = Arrays.asList("txt", "log", "json", "xml", "csv", "md", "html", "htm");
    private static final List<String> IMAGE = Arrays.asList("png", "jpg", "jpeg", "gif", "bmp", "webp");
    /** Error code the reader reports when the file cannot be read. */
    public static final int ERROR_OPEN_FAILED = -102;

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private final ReaderCallback callback;
    private String fileType = "";

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        this.callback = callback;
    }

    /** @return whether this reader can show files of the given extension */
    public boolean preOpen(String type, boolean isTemp) {
        fileType = type == null ? "" : type.toLowerCase(Locale.ROOT);
        return TEXT.contains(fileType) || IMAGE.contains(fileType) || "pdf".equals(fileType);
    }

    /** Reads the bundle's "filePath" and shows the file; a read failure is reported with {@link #ERROR_OPEN_FAILED}. */
    public void openFile(Bundle bundle) {
        File file = new File(bundle.getString("filePath", ""));
        removeAllViews();
        try {
            if (IMAGE.contains(fileType)) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap == null) throw new IOException("cannot decode " + file);
                ImageView iv = new ImageView(getContext());
                iv.setImageBitmap(bitmap);
                addView(iv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            } else if ("pdf".equals(fileType)) {
                addView(scroll(pdfPages(file)));
            } else {
                TextView tv = new TextView(getContext());
                tv.setTextColor(Color.BLACK);
                tv.setText(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                addView(scroll(tv));
            }
        } catch (Exception e) {
            if (callback != null) callback.onCallBackAction(0, ERROR_OPEN_FAILED, e.getMessage());
        }
    }

    private LinearLayout pdfPages(File file) throws IOException {
        LinearLayout pages = new LinearLayout(getContext());
        pages.setOrientation(LinearLayout.VERTICAL);
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView iv = new ImageView(getContext());
                    iv.setAdjustViewBounds(true);
                    iv.setImageBitmap(bitmap);
                    pages.addView(iv);
                }
            }
        }
        return pages;
    }

    private ScrollView scroll(android.view.View content) {
        ScrollView sv = new ScrollView(getContext());
        sv.addView(content);
        return sv;
    }

    /** Releases the shown file. */
    public void onStop() {
        removeAllViews();
    }
}
