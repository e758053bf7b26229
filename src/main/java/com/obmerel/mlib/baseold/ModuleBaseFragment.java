/*
 * Base fragment that inflates bondLayout into baseView, then, once the view exists, calls
 * initView, initData and initEvent in that order.
 */
package com.obmerel.mlib.baseold;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class ModuleBaseFragment extends Fragment implements IFragment {

    protected View baseView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseView = inflater.inflate(bondLayout(), container, false);
        return baseView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    public <T extends View> T findViewById(int id) {
        // Only usable after onCreateView has set baseView; before that, baseView is null and this
        // call throws.
        return baseView.findViewById(id);
    }
}
