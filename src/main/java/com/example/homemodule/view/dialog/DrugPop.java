/*
 * Shows a list in a bottom dialog that has a close button. The caller supplies the adapter, so the
 * rows, their data and their clicks are all decided outside this class.
 */
package com.example.homemodule.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.homemodule.R;
import com.example.homemodule.adapter.DrugPopListAdapter;

/**
 * Bottom sheet with all drugs the patient can buy again ("复诊购药 更多").
 */
public class DrugPop extends Dialog {

    public DrugPop(Context context, DrugPopListAdapter adapter) {
        super(context, R.style.BottomDialogStyle);
        setContentView(R.layout.pop_drug);
        RecyclerView list = findViewById(R.id.pop_drug_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        findViewById(R.id.pop_drug_close).setOnClickListener(v -> dismiss());
        // getWindow can return null, hence the check before the sheet is pinned to the bottom at
        // full width and content height.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A tap outside the sheet also dismisses it, in addition to the close button.
        setCanceledOnTouchOutside(true);
    }
}
