/*
 * Binds a popup layout with two image views, iv_click and iv_close, under a ConstraintLayout root.
 * inflate creates the tree and calls bind; bind resolves iv_click before iv_close and throws
 * naming the first that is missing. The holder exists only when both images were found.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

/**
 * The lottery popup: the red envelope to open and its close button (mc_live_coupon_click_fragment).
 */
public final class McLiveCouponClickFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClick;

  @NonNull
  public final ImageView ivClose;

  private McLiveCouponClickFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClick, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivClick = ivClick;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McLiveCouponClickFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McLiveCouponClickFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root keeps the parent's layout params; it is added to parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.mc_live_coupon_click_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McLiveCouponClickFragmentBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so the exception after the block names the absent image; if
    // both are missing, iv_click is the one reported.
    int id;
    missingId: {
      id = R.id.iv_click;
      ImageView ivClick = rootView.findViewById(id);
      if (ivClick == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout, or it throws
      // ClassCastException.
      return new McLiveCouponClickFragmentBinding((ConstraintLayout) rootView, ivClick, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
