/*
 * Binds the head bar layout, which is inflated straight into a required parent. Its views become
 * children of that parent, and bind then searches the parent itself for the camera-switch and
 * headset images and the countdown, exit and title texts. Because the parent is the root, getRoot
 * returns that ViewGroup, and no inflate overload works without a parent.
 */
package com.telteria.live.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.meeting.R;

import java.util.Objects;

public final class TrtcmeetingHeadBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgCameraSwitch;

  @NonNull
  public final ImageView imgHeadset;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvTitle;

  private TrtcmeetingHeadBarBinding(@NonNull View rootView, @NonNull ImageView imgCameraSwitch,
      @NonNull ImageView imgHeadset, @NonNull TextView tvCountdown, @NonNull TextView tvExit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgCameraSwitch = imgCameraSwitch;
    this.imgHeadset = imgHeadset;
    this.tvCountdown = tvCountdown;
    this.tvExit = tvExit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrtcmeetingHeadBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is parent, before any inflation
    // happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent. Its return value, the
    // parent, is ignored, and parent is bound directly.
    inflater.inflate(R.layout.trtcmeeting_head_bar, parent);
    return bind(parent);
  }

  /**
   * rootView is not cast, so any View can serve as root. Lookups cover everything under it, so if
   * the parent holds other children with the same IDs, the first match found is used.
   */
  @NonNull
  public static TrtcmeetingHeadBarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.img_camera_switch;
      ImageView imgCameraSwitch = rootView.findViewById(id);
      if (imgCameraSwitch == null) {
        break missingId;
      }

      id = R.id.img_headset;
      ImageView imgHeadset = rootView.findViewById(id);
      if (imgHeadset == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is stored as given, so getRoot returns the parent handed to inflate when called
      // from there.
      return new TrtcmeetingHeadBarBinding(rootView, imgCameraSwitch, imgHeadset, tvCountdown,
          tvExit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
