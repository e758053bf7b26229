/*
 * Typed view binding for the video-call main screen layout. It holds one final reference per view
 * with an id in that layout, plus the root ConstraintLayout. Both inflate overloads inflate the
 * layout and pass the resulting view to bind. bind looks up each id in field order and builds the
 * binding only when every lookup succeeds. Otherwise it throws a NullPointerException naming the
 * first id it could not find. Callers keep the returned object and read views from its public
 * fields instead of calling findViewById themselves.
 */
package com.tencent.liteav.trtccalling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.tencent.liteav.trtccalling.R;
import com.tencent.liteav.trtccalling.ui.common.RoundCornerImageView;
import com.tencent.liteav.trtccalling.ui.videocall.videolayout.TRTCVideoLayoutManager;

/**
 * Instances exist only through bind, so every field is non-null for the whole life of a binding.
 */
public final class TrtccallingVideocallActivityCallMainBinding implements ViewBinding {
  /**
   * Holds the same view object that was passed to bind, after the cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glHorizontalBottom;

  @NonNull
  public final Guideline glHorizontalTop;

  /**
   * A ConstraintLayout Group, which changes visibility for all the views it references at once.
   */
  @NonNull
  public final Group groupInviting;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final ImageView ivDialing;

  @NonNull
  public final ImageView ivHandsfree;

  @NonNull
  public final ImageView ivHangup;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final RoundCornerImageView ivSponsorAvatar;

  @NonNull
  public final ImageView ivTipsClose;

  @NonNull
  public final ImageView ivWaitingBg;

  @NonNull
  public final LinearLayout llDialing;

  @NonNull
  public final LinearLayout llHandsfree;

  @NonNull
  public final LinearLayout llHangup;

  @NonNull
  public final LinearLayout llImgContainer;

  @NonNull
  public final LinearLayout llMute;

  @NonNull
  public final LinearLayout llOpenCamera;

  @NonNull
  public final LinearLayout llSwitchAudioCall;

  /**
   * Typed as a plain View, so any widget with this id is accepted.
   */
  @NonNull
  public final View shadeSponsor;

  @NonNull
  public final ImageView switchCamera;

  @NonNull
  public final ImageView switchMini;

  /**
   * A custom view from this module. A widget of another type with this id makes bind fail with a
   * ClassCastException.
   */
  @NonNull
  public final TRTCVideoLayoutManager trtcLayoutManager;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvHandsfree;

  @NonNull
  public final TextView tvHangup;

  @NonNull
  public final TextView tvInvitingTag;

  @NonNull
  public final TextView tvMute;

  @NonNull
  public final TextView tvSponsorUserName;

  @NonNull
  public final TextView tvSponsorVideoTag;

  @NonNull
  public final TextView tvSwitchCameraTips;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so bind is the only caller. It passes views only after each one has been found.
   */
  private TrtccallingVideocallActivityCallMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glHorizontalBottom, @NonNull Guideline glHorizontalTop,
      @NonNull Group groupInviting, @NonNull ImageView imgCamera, @NonNull ImageView ivDialing,
      @NonNull ImageView ivHandsfree, @NonNull ImageView ivHangup, @NonNull ImageView ivMute,
      @NonNull RoundCornerImageView ivSponsorAvatar, @NonNull ImageView ivTipsClose,
      @NonNull ImageView ivWaitingBg, @NonNull LinearLayout llDialing,
      @NonNull LinearLayout llHandsfree, @NonNull LinearLayout llHangup,
      @NonNull LinearLayout llImgContainer, @NonNull LinearLayout llMute,
      @NonNull LinearLayout llOpenCamera, @NonNull LinearLayout llSwitchAudioCall,
      @NonNull View shadeSponsor, @NonNull ImageView switchCamera, @NonNull ImageView switchMini,
      @NonNull TRTCVideoLayoutManager trtcLayoutManager, @NonNull TextView tvCamera,
      @NonNull TextView tvHandsfree, @NonNull TextView tvHangup, @NonNull TextView tvInvitingTag,
      @NonNull TextView tvMute, @NonNull TextView tvSponsorUserName,
      @NonNull TextView tvSponsorVideoTag, @NonNull TextView tvSwitchCameraTips,
      @NonNull TextView tvTime, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.glHorizontalBottom = glHorizontalBottom;
    this.glHorizontalTop = glHorizontalTop;
    this.groupInviting = groupInviting;
    this.imgCamera = imgCamera;
    this.ivDialing = ivDialing;
    this.ivHandsfree = ivHandsfree;
    this.ivHangup = ivHangup;
    this.ivMute = ivMute;
    this.ivSponsorAvatar = ivSponsorAvatar;
    this.ivTipsClose = ivTipsClose;
    this.ivWaitingBg = ivWaitingBg;
    this.llDialing = llDialing;
    this.llHandsfree = llHandsfree;
    this.llHangup = llHangup;
    this.llImgContainer = llImgContainer;
    this.llMute = llMute;
    this.llOpenCamera = llOpenCamera;
    this.llSwitchAudioCall = llSwitchAudioCall;
    this.shadeSponsor = shadeSponsor;
    this.switchCamera = switchCamera;
    this.switchMini = switchMini;
    this.trtcLayoutManager = trtcLayoutManager;
    this.tvCamera = tvCamera;
    this.tvHandsfree = tvHandsfree;
    this.tvHangup = tvHangup;
    this.tvInvitingTag = tvInvitingTag;
    this.tvMute = tvMute;
    this.tvSponsorUserName = tvSponsorUserName;
    this.tvSponsorVideoTag = tvSponsorVideoTag;
    this.tvSwitchCameraTips = tvSwitchCameraTips;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root of the inflated layout, which is the view that contains every field's view.
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attachment. The root's own layout_* attributes
   * are then not resolved against any parent.
   */
  @NonNull
  public static TrtccallingVideocallActivityCallMainBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrtccallingVideocallActivityCallMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself, which is what bind
    // needs. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.trtccalling_videocall_activity_call_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrtccallingVideocallActivityCallMainBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so that after a break the error message can name the
    // view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the throw at the end.
    missingId: {
      // Lookups run in field order, so only the first missing id is reported. If both tv_mute and
      // tv_tips are missing, the message names tv_mute.
      id = R.id.gl_horizontal_bottom;
      // findViewById searches the whole subtree under rootView, so a view may sit at any depth in
      // the layout.
      Guideline glHorizontalBottom = rootView.findViewById(id);
      if (glHorizontalBottom == null) {
        break missingId;
      }

      id = R.id.gl_horizontal_top;
      Guideline glHorizontalTop = rootView.findViewById(id);
      if (glHorizontalTop == null) {
        break missingId;
      }

      id = R.id.group_inviting;
      Group groupInviting = rootView.findViewById(id);
      if (groupInviting == null) {
        break missingId;
      }

      id = R.id.img_camera;
      ImageView imgCamera = rootView.findViewById(id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.iv_dialing;
      ImageView ivDialing = rootView.findViewById(id);
      if (ivDialing == null) {
        break missingId;
      }

      id = R.id.iv_handsfree;
      ImageView ivHandsfree = rootView.findViewById(id);
      if (ivHandsfree == null) {
        break missingId;
      }

      id = R.id.iv_hangup;
      ImageView ivHangup = rootView.findViewById(id);
      if (ivHangup == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = rootView.findViewById(id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_sponsor_avatar;
      // The generic findViewById result is checked against the declared local type. A view of the
      // wrong class causes a ClassCastException here, not the missing-id error.
      RoundCornerImageView ivSponsorAvatar = rootView.findViewById(id);
      if (ivSponsorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_tips_close;
      ImageView ivTipsClose = rootView.findViewById(id);
      if (ivTipsClose == null) {
        break missingId;
      }

      id = R.id.iv_waiting_bg;
      ImageView ivWaitingBg = rootView.findViewById(id);
      if (ivWaitingBg == null) {
        break missingId;
      }

      id = R.id.ll_dialing;
      LinearLayout llDialing = rootView.findViewById(id);
      if (llDialing == null) {
        break missingId;
      }

      id = R.id.ll_handsfree;
      LinearLayout llHandsfree = rootView.findViewById(id);
      if (llHandsfree == null) {
        break missingId;
      }

      id = R.id.ll_hangup;
      LinearLayout llHangup = rootView.findViewById(id);
      if (llHangup == null) {
        break missingId;
      }

      id = R.id.ll_img_container;
      LinearLayout llImgContainer = rootView.findViewById(id);
      if (llImgContainer == null) {
        break missingId;
      }

      id = R.id.ll_mute;
      LinearLayout llMute = rootView.findViewById(id);
      if (llMute == null) {
        break missingId;
      }

      id = R.id.ll_open_camera;
      LinearLayout llOpenCamera = rootView.findViewById(id);
      if (llOpenCamera == null) {
        break missingId;
      }

      id = R.id.ll_switch_audio_call;
      LinearLayout llSwitchAudioCall = rootView.findViewById(id);
      if (llSwitchAudioCall == null) {
        break missingId;
      }

      id = R.id.shade_sponsor;
      View shadeSponsor = rootView.findViewById(id);
      if (shadeSponsor == null) {
        break missingId;
      }

      id = R.id.switch_camera;
      ImageView switchCamera = rootView.findViewById(id);
      if (switchCamera == null) {
        break missingId;
      }

      id = R.id.switch_mini;
      ImageView switchMini = rootView.findViewById(id);
      if (switchMini == null) {
        break missingId;
      }

      id = R.id.trtc_layout_manager;
      // As with the other typed lookups, this requires the view with this id to be a
      // TRTCVideoLayoutManager or a subclass of it.
      TRTCVideoLayoutManager trtcLayoutManager = rootView.findViewById(id);
      if (trtcLayoutManager == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = rootView.findViewById(id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_handsfree;
      TextView tvHandsfree = rootView.findViewById(id);
      if (tvHandsfree == null) {
        break missingId;
      }

      id = R.id.tv_hangup;
      TextView tvHangup = rootView.findViewById(id);
      if (tvHangup == null) {
        break missingId;
      }

      id = R.id.tv_inviting_tag;
      TextView tvInvitingTag = rootView.findViewById(id);
      if (tvInvitingTag == null) {
        break missingId;
      }

      id = R.id.tv_mute;
      TextView tvMute = rootView.findViewById(id);
      if (tvMute == null) {
        break missingId;
      }

      id = R.id.tv_sponsor_user_name;
      TextView tvSponsorUserName = rootView.findViewById(id);
      if (tvSponsorUserName == null) {
        break missingId;
      }

      id = R.id.tv_sponsor_video_tag;
      TextView tvSponsorVideoTag = rootView.findViewById(id);
      if (tvSponsorVideoTag == null) {
        break missingId;
      }

      id = R.id.tv_switch_camera_tips;
      TextView tvSwitchCameraTips = rootView.findViewById(id);
      if (tvSwitchCameraTips == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. Casting rootView throws a ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new TrtccallingVideocallActivityCallMainBinding((ConstraintLayout) rootView,
          glHorizontalBottom, glHorizontalTop, groupInviting, imgCamera, ivDialing, ivHandsfree,
          ivHangup, ivMute, ivSponsorAvatar, ivTipsClose, ivWaitingBg, llDialing, llHandsfree,
          llHangup, llImgContainer, llMute, llOpenCamera, llSwitchAudioCall, shadeSponsor,
          switchCamera, switchMini, trtcLayoutManager, tvCamera, tvHandsfree, tvHangup,
          tvInvitingTag, tvMute, tvSponsorUserName, tvSponsorVideoTag, tvSwitchCameraTips, tvTime,
          tvTips);
    }
    // getResourceName gives the full name in package:type/entry form. With the id from the first
    // block, the message ends with ":id/gl_horizontal_bottom".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
