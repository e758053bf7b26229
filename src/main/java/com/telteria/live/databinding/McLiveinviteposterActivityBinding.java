/*
 * Binds a poster page: three images, five text views and an inner poster layout, all under a
 * ConstraintLayout root. inflate builds the tree and calls bind, which takes container straight
 * from the root and then resolves the other nine children by id in a fixed order. The first absent
 * id stops bind with a NullPointerException naming it. Because container is the root itself, the
 * container field and getRoot() return the same object.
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
 * Live invitation poster page (mc_liveinviteposter_activity); the root is the dimmed container, view_poster the captured poster.
 */
public final class McLiveinviteposterActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same instance as rootView; bind does not look this up by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivIntroduction;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView tvButtonSave;

  @NonNull
  public final TextView tvButtonShare;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * A nested ConstraintLayout found by id, separate from the root and from container.
   */
  @NonNull
  public final ConstraintLayout viewPoster;

  private McLiveinviteposterActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull ImageView ivAvatar, @NonNull ImageView ivIntroduction, @NonNull ImageView ivQrcode, @NonNull TextView tvButtonSave, @NonNull TextView tvButtonShare, @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull ConstraintLayout viewPoster) {
    this.rootView = rootView;
    this.container = container;
    this.ivAvatar = ivAvatar;
    this.ivIntroduction = ivIntroduction;
    this.ivQrcode = ivQrcode;
    this.tvButtonSave = tvButtonSave;
    this.tvButtonShare = tvButtonShare;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewPoster = viewPoster;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McLiveinviteposterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McLiveinviteposterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mc_liveinviteposter_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McLiveinviteposterActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // before a missing child can be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run iv_avatar, iv_introduction, iv_qrcode, tv_button_save, tv_button_share,
      // tv_name, tv_time, tv_title, view_poster. id is rewritten each time, so a break reports the
      // earliest missing one: with tv_name and view_poster both absent, the message names tv_name.
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_introduction;
      ImageView ivIntroduction = rootView.findViewById(id);
      if (ivIntroduction == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tv_button_save;
      TextView tvButtonSave = rootView.findViewById(id);
      if (tvButtonSave == null) {
        break missingId;
      }

      id = R.id.tv_button_share;
      TextView tvButtonShare = rootView.findViewById(id);
      if (tvButtonShare == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_poster;
      // The generic lookup infers ConstraintLayout, so a view of another type under view_poster
      // fails at this assignment.
      ConstraintLayout viewPoster = rootView.findViewById(id);
      if (viewPoster == null) {
        break missingId;
      }

      // rootView is cast a second time here; this and the container local point to the same view.
      return new McLiveinviteposterActivityBinding((ConstraintLayout) rootView, container, ivAvatar, ivIntroduction, ivQrcode, tvButtonSave, tvButtonShare, tvName, tvTime, tvTitle, viewPoster);
    }
    // Runs only after a break and turns the failing numeric id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
