package com.telteria.mcbase.base.fragment.lazy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.mcbase.base.fragment.BaseFragment;

/**
 * Stands in a pager for the fragment routed at a path and creates that fragment only when the page
 * is first shown, so pages the user never opens cost nothing.
 */
public class ProxyLazyFragment extends BaseFragment {
    private static final String KEY_PATH = "proxy_path";
    private FrameLayout mContainer;
    private int mContainerId = View.NO_ID;

    /**
     * @param path ARouter path of the fragment to show, e.g. "/live/LiveCouponMineFragment"
     */
    public static ProxyLazyFragment newInstance(String path) {
        ProxyLazyFragment fragment = new ProxyLazyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PATH, path);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContainer = new FrameLayout(inflater.getContext());
        if (mContainerId == View.NO_ID) {
            mContainerId = View.generateViewId();
        }
        mContainer.setId(mContainerId);
        return mContainer;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        if (getChildFragmentManager().findFragmentById(mContainer.getId()) != null) {
            return;
        }
        String path = getArguments() == null ? null : getArguments().getString(KEY_PATH);
        Object target = path == null ? null : ARouter.getInstance().build(path).navigation();
        if (target instanceof Fragment) {
            getChildFragmentManager().beginTransaction().replace(mContainer.getId(), (Fragment) target).commitNow();
        } else {
            showDefaultEmptyView("页面不存在：" + path);
        }
    }
}
