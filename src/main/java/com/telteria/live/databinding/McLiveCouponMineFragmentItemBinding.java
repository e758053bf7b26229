/*
 * Binds layout mc_live_coupon_mine_fragment_item, whose root is a ConstraintLayout, to twelve
 * typed child fields. inflate turns the layout into a view tree and hands its root to bind; bind
 * can also be used on a view inflated elsewhere. bind walks the ids in a fixed order, stops at the
 * first one it cannot find and throws with that id's resource name, so a returned instance always
 * holds all twelve views. The binding owns no state beyond these final references.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

/**
 * container is held apart from rootView and found by its own id; the two refer to the same view
 * only if the root carries R.id.container.
 */
public final class McLiveCouponMineFragmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llDecrease;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDecrease;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View viewLineDash;

  @NonNull
  public final View viewSemicircleBottom;

  @NonNull
  public final View viewSemicircleTop;

  private McLiveCouponMineFragmentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout llDecrease, @NonNull TextView tvContent, @NonNull TextView tvDecrease,
      @NonNull TextView tvSymbol, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull TextView tvType, @NonNull View viewLineDash, @NonNull View viewSemicircleBottom,
      @NonNull View viewSemicircleTop) {
    this.rootView = rootView;
    this.container = container;
    this.ivAvatar = ivAvatar;
    this.llDecrease = llDecrease;
    this.tvContent = tvContent;
    this.tvDecrease = tvDecrease;
    this.tvSymbol = tvSymbol;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.viewLineDash = viewLineDash;
    this.viewSemicircleBottom = viewSemicircleBottom;
    this.viewSemicircleTop = viewSemicircleTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McLiveCouponMineFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root's layout_ attributes have no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McLiveCouponMineFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the return value is the inflated root, not the parent;
    // the parent, if given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.mc_live_coupon_mine_fragment_item, parent, false);
    // Calling with attachToParent true and a null parent fails at addView with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McLiveCouponMineFragmentItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so on break id names the failed view; moving an
    // assignment after its lookup would make the error report the previous id.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_decrease;
      // Assigning to a LinearLayout local casts the found view, so a different class under
      // ll_decrease throws ClassCastException here.
      LinearLayout llDecrease = rootView.findViewById(id);
      if (llDecrease == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_decrease;
      TextView tvDecrease = rootView.findViewById(id);
      if (tvDecrease == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = rootView.findViewById(id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.view_line_dash;
      View viewLineDash = rootView.findViewById(id);
      if (viewLineDash == null) {
        break missingId;
      }

      id = R.id.view_semicircle_bottom;
      View viewSemicircleBottom = rootView.findViewById(id);
      if (viewSemicircleBottom == null) {
        break missingId;
      }

      id = R.id.view_semicircle_top;
      View viewSemicircleTop = rootView.findViewById(id);
      if (viewSemicircleTop == null) {
        break missingId;
      }

      // All twelve lookups passed; the root cast adds one more requirement, that the layout's root
      // is a ConstraintLayout.
      return new McLiveCouponMineFragmentItemBinding((ConstraintLayout) rootView, container,
          ivAvatar, llDecrease, tvContent, tvDecrease, tvSymbol, tvTip, tvTitle, tvType,
          viewLineDash, viewSemicircleBottom, viewSemicircleTop);
    }
    // Example: with container, iv_avatar and ll_decrease present but tv_content absent, id equals
    // R.id.tv_content and the message ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
