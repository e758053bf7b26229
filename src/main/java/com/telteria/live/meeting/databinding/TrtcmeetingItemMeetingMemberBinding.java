/*
 * Binds one meeting-member item layout. inflate builds trtcmeeting_item_meeting_member, and bind
 * looks up a container, signal and speak images, a circular avatar, a volume progress bar and a
 * user-name text under a RelativeLayout root. rlContent is taken from the root itself instead of a
 * lookup, so the binding holds the root twice. A binding is returned only when all six lookups
 * succeed.
 */
package com.telteria.live.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.meeting.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TrtcmeetingItemMeetingMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView imgSignal;

  @NonNull
  public final ImageView imgSpeak;

  /**
   * CircleImageView, from the hdodenhof library, draws its image clipped to a circle.
   */
  @NonNull
  public final CircleImageView imgUserHead;

  @NonNull
  public final ProgressBar pbVolume;

  /**
   * The same object as rootView: bind assigns the cast root here instead of searching by ID.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvUserName;

  private TrtcmeetingItemMeetingMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView imgSignal, @NonNull ImageView imgSpeak,
      @NonNull CircleImageView imgUserHead, @NonNull ProgressBar pbVolume,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.imgSignal = imgSignal;
    this.imgSpeak = imgSpeak;
    this.imgUserHead = imgUserHead;
    this.pbVolume = pbVolume;
    this.rlContent = rlContent;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrtcmeetingItemMeetingMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given: the item root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrtcmeetingItemMeetingMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trtcmeeting_item_meeting_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrtcmeetingItemMeetingMemberBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    // Lookups run fl_container, img_signal, img_speak, img_user_head, pb_volume, tv_user_name; the
    // first null ends the block, and the message names that ID.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.img_signal;
      ImageView imgSignal = rootView.findViewById(id);
      if (imgSignal == null) {
        break missingId;
      }

      id = R.id.img_speak;
      ImageView imgSpeak = rootView.findViewById(id);
      if (imgSpeak == null) {
        break missingId;
      }

      id = R.id.img_user_head;
      CircleImageView imgUserHead = rootView.findViewById(id);
      if (imgUserHead == null) {
        break missingId;
      }

      id = R.id.pb_volume;
      ProgressBar pbVolume = rootView.findViewById(id);
      if (pbVolume == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here. This happens even when tv_user_name is missing, before the
      // missing-view error can be reached.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      return new TrtcmeetingItemMeetingMemberBinding((RelativeLayout) rootView, flContainer,
          imgSignal, imgSpeak, imgUserHead, pbVolume, rlContent, tvUserName);
    }
    // Resolves the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
