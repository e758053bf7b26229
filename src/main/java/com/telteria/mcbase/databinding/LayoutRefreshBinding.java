/*
 * Binds the views of layout_refresh: a LinearLayout root holding two FrameLayouts, a
 * SmartRefreshLayout, a RecyclerView and a ViewStub. inflate creates the view tree and hands it to
 * bind, which finds the five children in a fixed order and throws on the first one not found. A
 * binding that is returned therefore has every field non-null.
 */
package com.telteria.mcbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.telteria.mcbase.R;

public final class LayoutRefreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flFootDev;

  @NonNull
  public final FrameLayout flHeadDev;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ViewStub vsToolbar;

  private LayoutRefreshBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flFootDev, @NonNull FrameLayout flHeadDev, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvList, @NonNull ViewStub vsToolbar) {
    this.rootView = rootView;
    this.flFootDev = flFootDev;
    this.flHeadDev = flHeadDev;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.vsToolbar = vsToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the container resolve the root's layout params
    // without adding it, and the addView below does the attaching only when asked.
    View root = inflater.inflate(R.layout.layout_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The checks run fl_foot_dev, fl_head_dev, refresh_layout, rv_list, vs_toolbar, and id holds
    // the one being looked up. If rv_list is missing, the block breaks with id set to it, and the
    // three views already found are discarded.
    missingId: {
      id = R.id.fl_foot_dev;
      FrameLayout flFootDev = rootView.findViewById(id);
      if (flFootDev == null) {
        break missingId;
      }

      id = R.id.fl_head_dev;
      FrameLayout flHeadDev = rootView.findViewById(id);
      if (flHeadDev == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.vs_toolbar;
      ViewStub vsToolbar = rootView.findViewById(id);
      if (vsToolbar == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; the unchecked cast throws ClassCastException for
      // any other root type.
      return new LayoutRefreshBinding((LinearLayout) rootView, flFootDev, flHeadDev, refreshLayout, rvList, vsToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
