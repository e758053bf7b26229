/*
 * RNActivity variant that forces ADJUST_RESIZE after the parent's onCreate has picked a keyboard
 * mode.
 */
package com.talsara.rn.rncommon.ui;

import android.os.Bundle;
import android.view.WindowManager;

public class RNSingTaskActivity extends RNActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
