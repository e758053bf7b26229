/*
 * Holds typed references to the live-test layout's root LinearLayout and its ll_content child. It
 * is built either by inflating that layout or by binding an already inflated view; a missing child
 * raises an exception that names the missing id.
 */
package com.telteria.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.telteria.main.R;

/**
 * 直播测试页面
 */
public final class McActivityLiveTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat llContent;

  private McActivityLiveTestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat llContent) {
    this.rootView = rootView;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McActivityLiveTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McActivityLiveTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent set to false and adds the root manually afterwards, so that
    // every path goes through bind before returning.
    View root = inflater.inflate(R.layout.mc_activity_live_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McActivityLiveTestBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a missing child fall through to one shared error path, while a found
    // child returns from inside the block. The exception message uses the id's resource name.
    missingId: {
      id = R.id.ll_content;
      LinearLayoutCompat llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new McActivityLiveTestBinding((LinearLayout) rootView, llContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
