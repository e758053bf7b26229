/*
 * Hosts the zxing CaptureFragment and turns its analyze callback into an activity result, then
 * finishes at once. The back button finishes without setting a result, which the caller receives
 * as RESULT_CANCELED with a null data Intent, unlike a failed scan.
 */
package com.example.homemodule.view.qrcodeview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.homemodule.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * Scan screen (扫一扫). It ends with the scan result for the caller's onActivityResult: RESULT_OK
 * with the decoded text under CodeUtils.RESULT_STRING, or RESULT_CANCELED when no code was read.
 */
public class QrCodeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        findViewById(R.id.qr_code_back).setOnClickListener(v -> finish());
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                Intent data = new Intent();
                // RESULT_TYPE mirrors the result code: RESULT_SUCCESS here and RESULT_FAILED
                // below. A caller can check either the code or this extra.
                data.putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
                data.putExtra(CodeUtils.RESULT_STRING, result);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onAnalyzeFailed() {
                Intent data = new Intent();
                data.putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
                // An empty string is put instead of leaving the extra out, so reading
                // RESULT_STRING after a failed scan gives empty text, not null.
                data.putExtra(CodeUtils.RESULT_STRING, "");
                setResult(RESULT_CANCELED, data);
                finish();
            }
        });
        // On recreation onCreate runs again, and replace swaps any restored fragment in the
        // container for a fresh one with this callback.
        getSupportFragmentManager().beginTransaction().replace(R.id.qr_code_container, captureFragment).commit();
    }
}
