/*
 * Gives typed access to the two text views of one info-two row and its LinearLayout root. inflate
 * builds the layout unattached, and bind looks up tv_title then tv_title_two, returning a binding
 * or throwing for the first one absent.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

/**
 * A two-line patient row of the meeting detail page (mc_activity_meeting_detail_info_two).
 */
public final class McActivityMeetingDetailInfoTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTwo;

  private McActivityMeetingDetailInfoTwoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvTitleTwo) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvTitleTwo = tvTitleTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McActivityMeetingDetailInfoTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McActivityMeetingDetailInfoTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Added by hand after an unattached inflate so bind searches the row itself; a true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.mc_activity_meeting_detail_info_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McActivityMeetingDetailInfoTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bind searches only below the given root, so many rows can share the tv_title id, which the
      // detail page also uses, without their bindings mixing up.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_two;
      TextView tvTitleTwo = rootView.findViewById(id);
      if (tvTitleTwo == null) {
        break missingId;
      }

      // The cast needs the row root to be a LinearLayout, else it throws ClassCastException.
      return new McActivityMeetingDetailInfoTwoBinding((LinearLayout) rootView, tvTitle, tvTitleTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
