/*
 * Binds a detail page whose LinearLayout root holds an avatar, four text views and an inner
 * LinearLayout that receives rows. inflate builds the tree and hands it to bind. bind resolves six
 * children by id in a fixed order and returns the holder only when all are present; otherwise it
 * throws, naming the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

/**
 * Live room detail page (mc_livewatchdetail_activity): the anchor card, the countdown and the info rows added to container.
 */
public final class McLivewatchdetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the poster binding, this container is looked up by the id container, so it is a child
   * of the root, not the root itself.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCountdowntips;

  @NonNull
  public final TextView tvHospital;

  @NonNull
  public final TextView tvName;

  private McLivewatchdetailActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ImageView ivAvatar, @NonNull TextView tvCountdown, @NonNull TextView tvCountdowntips, @NonNull TextView tvHospital, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.container = container;
    this.ivAvatar = ivAvatar;
    this.tvCountdown = tvCountdown;
    this.tvCountdowntips = tvCountdowntips;
    this.tvHospital = tvHospital;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McLivewatchdetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McLivewatchdetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added to parent only when attachToParent is true, and
    // a null parent then throws at addView.
    View root = inflater.inflate(R.layout.mc_livewatchdetail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McLivewatchdetailActivityBinding bind(@NonNull View rootView) {
    // Order is container, iv_avatar, tv_countdown, tv_countdowntips, tv_hospital, tv_name. Only
    // the first absent id is reported: if tv_countdown and tv_name are both missing, the message
    // names tv_countdown.
    int id;
    missingId: {
      id = R.id.container;
      // A view under the id container that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_countdowntips;
      TextView tvCountdowntips = rootView.findViewById(id);
      if (tvCountdowntips == null) {
        break missingId;
      }

      id = R.id.tv_hospital;
      TextView tvHospital = rootView.findViewById(id);
      if (tvHospital == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new McLivewatchdetailActivityBinding((LinearLayout) rootView, container, ivAvatar, tvCountdown, tvCountdowntips, tvHospital, tvName);
    }
    // Reached only via a break; builds the message from the resource name of the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
