/*
 * Binds the share-setting fragment layout. bind finds an ImageView (img_qr) and a Button (share)
 * under a LinearLayout root. It builds a binding only when both exist, and otherwise throws with
 * the missing ID's name.
 */
package com.telteria.live.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.meeting.R;

public final class TrtcmeetingFragmentShareSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgQr;

  /**
   * findViewById's generic result is cast on assignment, so an element with ID share that is not a
   * Button throws ClassCastException during bind.
   */
  @NonNull
  public final Button share;

  private TrtcmeetingFragmentShareSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgQr, @NonNull Button share) {
    this.rootView = rootView;
    this.imgQr = imgQr;
    this.share = share;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrtcmeetingFragmentShareSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrtcmeetingFragmentShareSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root; addView attaches it only when
    // asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.trtcmeeting_fragment_share_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrtcmeetingFragmentShareSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    // img_qr is checked first, so if both IDs are missing the error reports img_qr.
    missingId: {
      id = R.id.img_qr;
      ImageView imgQr = rootView.findViewById(id);
      if (imgQr == null) {
        break missingId;
      }

      id = R.id.share;
      Button share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      return new TrtcmeetingFragmentShareSettingBinding((LinearLayout) rootView, imgQr, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
