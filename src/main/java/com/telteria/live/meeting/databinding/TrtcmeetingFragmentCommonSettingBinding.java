/*
 * Binds the common-setting fragment layout, whose ScrollView root holds one looked-up
 * LinearLayout, itemContent. bind throws, naming item_content, if that view is absent.
 */
package com.telteria.live.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.meeting.R;

public final class TrtcmeetingFragmentCommonSettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The only view looked up; getRoot gives the enclosing ScrollView.
   */
  @NonNull
  public final LinearLayout itemContent;

  private TrtcmeetingFragmentCommonSettingBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout itemContent) {
    this.rootView = rootView;
    this.itemContent = itemContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrtcmeetingFragmentCommonSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached, and the root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrtcmeetingFragmentCommonSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trtcmeeting_fragment_common_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrtcmeetingFragmentCommonSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    // With a single lookup, the error path can only ever name item_content.
    missingId: {
      id = R.id.item_content;
      LinearLayout itemContent = rootView.findViewById(id);
      if (itemContent == null) {
        break missingId;
      }

      // A root that is not a ScrollView passes the lookup but throws ClassCastException here.
      return new TrtcmeetingFragmentCommonSettingBinding((ScrollView) rootView, itemContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
