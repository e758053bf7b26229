/*
 * Gives typed access to the twelve child views of the meeting detail layout and its LinearLayout
 * root. inflate builds the layout unattached and passes it to bind. bind resolves each id in a
 * fixed order and returns a binding only when all are present; the first absent id ends in a
 * NullPointerException that names it.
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
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Meeting detail page (mc_activity_meeting_detail): the header card and cl_content, the list the sections are added to.
 */
public final class McActivityMeetingDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * civDot uses the CircleImageView class, so the layout's civ_dot element must be that class or
   * the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final CircleImageView civDot;

  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final TextView tvButtonMeeting;

  @NonNull
  public final TextView tvCancelReason;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * viewLine is typed as plain View, so any view class under view_line satisfies bind.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private; instances exist only after bind has found all twelve views.
   */
  private McActivityMeetingDetailBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView civDot, @NonNull LinearLayout clContent, @NonNull TextView tvButtonMeeting, @NonNull TextView tvCancelReason, @NonNull TextView tvDuration, @NonNull TextView tvEndDate, @NonNull TextView tvEndTime, @NonNull TextView tvStartDate, @NonNull TextView tvStartTime, @NonNull TextView tvStatus, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.civDot = civDot;
    this.clContent = clContent;
    this.tvButtonMeeting = tvButtonMeeting;
    this.tvCancelReason = tvCancelReason;
    this.tvDuration = tvDuration;
    this.tvEndDate = tvEndDate;
    this.tvEndTime = tvEndTime;
    this.tvStartDate = tvStartDate;
    this.tvStartTime = tvStartTime;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McActivityMeetingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not turned into LayoutParams; pass the
    // container to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McActivityMeetingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand so bind always gets the layout root, not the parent.
    View root = inflater.inflate(R.layout.mc_activity_meeting_detail, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McActivityMeetingDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw; only a full match leaves
    // it by return.
    missingId: {
      id = R.id.civ_dot;
      CircleImageView civDot = rootView.findViewById(id);
      if (civDot == null) {
        break missingId;
      }

      id = R.id.cl_content;
      LinearLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.tv_button_meeting;
      TextView tvButtonMeeting = rootView.findViewById(id);
      if (tvButtonMeeting == null) {
        break missingId;
      }

      id = R.id.tv_cancel_reason;
      TextView tvCancelReason = rootView.findViewById(id);
      if (tvCancelReason == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = rootView.findViewById(id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title is also the id used in the info-two row. findViewById returns the first match in
      // tree order, so once such rows sit inside clContent, a new bind may find one of theirs.
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a LinearLayout.
      return new McActivityMeetingDetailBinding((LinearLayout) rootView, civDot, clContent, tvButtonMeeting, tvCancelReason, tvDuration, tvEndDate, tvEndTime, tvStartDate, tvStartTime, tvStatus, tvTitle, viewLine);
    }
    // id still holds the id that failed, and getResourceName turns it into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
