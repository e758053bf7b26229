// Stand-in for ImageSelector (com.donkingliang.imageselector) picker screen: lists the device's images
// (MediaStore), lets the user tick up to the maximum (one when single) or take a photo with the camera app, and
// returns the paths under "select_result" (cropped to the ratio when asked). Back returns RESULT_CANCELED, no data.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImageSelectorActivity extends Activity {
    public static final String EXTRA_CAMERA = "imageselector.camera";
    public static final String EXTRA_SINGLE = "imageselector.single";
    public static final String EXTRA_PREVIEW = "imageselector.preview";
    public static final String EXTRA_MAX = "imageselector.max";
    public static final String EXTRA_CROP = "imageselector.crop";
    public static final String EXTRA_CROP_RATIO = "imageselector.cropRatio";
    private static final int CAMERA = 1;

    private final ArrayList<String> paths = new ArrayList<>();
    private ListView list;
    private int max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean single = getIntent().getBooleanExtra(EXTRA_SINGLE, false);
        max = single ? 1 : getIntent().getIntExtra(EXTRA_MAX, 0);
        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (c != null) {
            while (c.moveToNext()) if (c.getString(0) != null) paths.add(c.getString(0));
            c.close();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(paths.isEmpty() ? "没有图片" : max > 0 ? "选择图片（最多" + max + "张）" : "选择图片");
        root.addView(title);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false) && capture.resolveActivity(getPackageManager()) != null) {
            Button camera = new Button(this);
            camera.setText("拍照");
            camera.setOnClickListener(v -> startActivityForResult(capture, CAMERA));
            root.addView(camera);
        }
        list = new ListView(this);
        list.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, paths));
        list.setOnItemClickListener((p, v, pos, id) -> {
            if (max > 0 && list.getCheckedItemCount() > max) {
                list.setItemChecked(pos, false);
                Toast.makeText(this, "最多选择" + max + "张图片", Toast.LENGTH_SHORT).show();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(v -> {
            ArrayList<String> chosen = new ArrayList<>();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; checked != null && i < checked.size(); i++) {
                if (checked.valueAt(i)) chosen.add(paths.get(checked.keyAt(i)));
            }
            finishWith(chosen);
        });
        root.addView(done);
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera intent carries no EXTRA_OUTPUT, so only the small thumbnail bitmap in the
        // "data" extra comes back, and that is what gets saved. The library instead has the camera
        // write the full-size photo to a file.
        Bitmap photo = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
        if (requestCode != CAMERA || resultCode != RESULT_OK || photo == null) return;
        File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        ArrayList<String> chosen = new ArrayList<>();
        if (save(photo, file)) chosen.add(file.getAbsolutePath());
        finishWith(chosen);
    }

    private void finishWith(ArrayList<String> chosen) {
        if (chosen.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            // Every chosen image is cropped automatically around its centre with no crop screen,
            // unlike the library, which opens a screen where the user clips the image.
            if (getIntent().getBooleanExtra(EXTRA_CROP, false)) {
                float ratio = getIntent().getFloatExtra(EXTRA_CROP_RATIO, 1f);
                for (int i = 0; i < chosen.size(); i++) chosen.set(i, crop(chosen.get(i), ratio));
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        }
        finish();
    }

    /** Cuts the middle of the image to width/height = ratio; keeps the original when it can't be read. */
    private String crop(String path, float ratio) {
        Bitmap src = BitmapFactory.decodeFile(path);
        if (src == null || ratio <= 0) return path;
        int w = src.getWidth(), h = src.getHeight();
        int cw = Math.min(w, Math.round(h * ratio)), ch = Math.min(h, Math.round(cw / ratio));
        Bitmap out = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + "_" + new File(path).getName());
        return save(out, file) ? file.getAbsolutePath() : path;
    }

    private static boolean save(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
