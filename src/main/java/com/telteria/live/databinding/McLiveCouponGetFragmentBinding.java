/*
 * Binds the views of layout mc_live_coupon_get_fragment to public final fields, so callers reach
 * them without repeated findViewById calls. Both inflate overloads end in bind. bind looks up
 * thirteen child ids in a fixed order and either builds one instance from them or throws. Each
 * field is assigned once in the private constructor and never changes, and getRoot hands back the
 * view that bind was given. Callers may inflate here or pass an already inflated view straight to
 * bind.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

/**
 * An instance exists only after bind has found every one of the thirteen views, so none of its
 * fields is null.
 */
public final class McLiveCouponGetFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCoupon;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTip;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewNow;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewLineDash;

  @NonNull
  public final View viewTop;

  private McLiveCouponGetFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCoupon, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull ImageView ivCoupon, @NonNull TextView tvPrice, @NonNull TextView tvPriceTip,
      @NonNull TextView tvStatus, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull TextView tvViewNow, @NonNull View viewBottom, @NonNull View viewLineDash,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.clCoupon = clCoupon;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivCoupon = ivCoupon;
    this.tvPrice = tvPrice;
    this.tvPriceTip = tvPriceTip;
    this.tvStatus = tvStatus;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvViewNow = tvViewNow;
    this.viewBottom = viewBottom;
    this.viewLineDash = viewLineDash;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McLiveCouponGetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater nothing to build LayoutParams from, so the root's layout_
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McLiveCouponGetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root instead of the parent,
    // while a non-null parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.mc_live_coupon_get_fragment, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McLiveCouponGetFragmentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break leaves id holding the one that failed; the labeled
    // block sends every failed check to the single error path below.
    int id;
    missingId: {
      id = R.id.cl_coupon;
      // findViewById also matches rootView itself; a view of another class under this id fails
      // here with ClassCastException, not as a missing view.
      ConstraintLayout clCoupon = rootView.findViewById(id);
      if (clCoupon == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_coupon;
      ImageView ivCoupon = rootView.findViewById(id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_tip;
      TextView tvPriceTip = rootView.findViewById(id);
      if (tvPriceTip == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_now;
      TextView tvViewNow = rootView.findViewById(id);
      if (tvViewNow == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_line_dash;
      View viewLineDash = rootView.findViewById(id);
      if (viewLineDash == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout, or a ClassCastException is thrown even
      // though all lookups passed.
      return new McLiveCouponGetFragmentBinding((ConstraintLayout) rootView, clCoupon, ivBg,
          ivClose, ivCoupon, tvPrice, tvPriceTip, tvStatus, tvTips, tvTitle, tvViewNow, viewBottom,
          viewLineDash, viewTop);
    }
    // Example: cl_coupon is found but iv_bg is not, so id is R.id.iv_bg and the message ends with
    // its package:type/entry name; ids after iv_bg are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
