/*
 * Binds a list page whose root LinearLayout holds a second LinearLayout, cl_content, that receives
 * the rows. inflate builds the tree and calls bind; bind finds cl_content by id and throws with
 * its resource name if it is absent.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

/**
 * Meeting document list page (mc_activity_meeting_doc_list); rows go into cl_content.
 */
public final class McActivityMeetingDocListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id, so it is a descendant of the root, not the root itself.
   */
  @NonNull
  public final LinearLayout clContent;

  private McActivityMeetingDocListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clContent) {
    this.rootView = rootView;
    this.clContent = clContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McActivityMeetingDocListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McActivityMeetingDocListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching is a separate step, taken only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mc_activity_meeting_doc_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McActivityMeetingDocListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Despite the cl prefix, the view is read as a LinearLayout; a view of another type under
      // this id fails with ClassCastException at this assignment.
      id = R.id.cl_content;
      LinearLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new McActivityMeetingDocListBinding((LinearLayout) rootView, clContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
