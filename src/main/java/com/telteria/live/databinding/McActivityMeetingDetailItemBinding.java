/*
 * Gives typed access to the three text views of one row layout. Either inflate overload builds the
 * view tree and passes it to bind, or bind can be called on a view that is already inflated. bind
 * looks up each child by id and builds the holder only when all three are found; otherwise it
 * throws, naming the first id that is absent. getRoot hands back the ConstraintLayout that the
 * holder wraps.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

/**
 * A title / value row with an action of the meeting detail page (mc_activity_meeting_detail_item).
 */
public final class McActivityMeetingDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private McActivityMeetingDetailItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCenter, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCenter = tvCenter;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McActivityMeetingDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McActivityMeetingDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, then adds the
    // view by hand when asked. A null parent with attachToParent true therefore throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.mc_activity_meeting_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McActivityMeetingDetailItemBinding bind(@NonNull View rootView) {
    // id always holds the lookup being tried, so after a break the message names exactly that
    // child. Lookups run tv_center, tv_right, tv_title: if tv_right and tv_title are both absent,
    // only tv_right is reported.
    int id;
    missingId: {
      id = R.id.tv_center;
      TextView tvCenter = rootView.findViewById(id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root fails
      // here with ClassCastException, after all children were found.
      return new McActivityMeetingDetailItemBinding((ConstraintLayout) rootView, tvCenter, tvRight, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
