/*
 * Binds the tab-setting fragment layout. inflate builds trtcmeeting_fragment_base_tab_setting, and
 * bind finds a TabLayout and a ViewPager under a LinearLayout root. If either is absent, bind
 * throws with the missing ID's name.
 */
package com.telteria.live.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telteria.live.meeting.R;

public final class TrtcmeetingFragmentBaseTabSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class only holds the reference; it does not connect these tabs to vpContent.
   */
  @NonNull
  public final TabLayout tlTop;

  @NonNull
  public final ViewPager vpContent;

  private TrtcmeetingFragmentBaseTabSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tlTop, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.tlTop = tlTop;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrtcmeetingFragmentBaseTabSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrtcmeetingFragmentBaseTabSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for that
    // parent without adding the view; addView below attaches it only on request.
    View root = inflater.inflate(R.layout.trtcmeeting_fragment_base_tab_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrtcmeetingFragmentBaseTabSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    // tl_top is searched before vp_content, so when both are missing the error names tl_top.
    missingId: {
      id = R.id.tl_top;
      TabLayout tlTop = rootView.findViewById(id);
      if (tlTop == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new TrtcmeetingFragmentBaseTabSettingBinding((LinearLayout) rootView, tlTop,
          vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
