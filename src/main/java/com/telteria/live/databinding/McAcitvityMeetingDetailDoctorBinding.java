/*
 * Gives typed access to the seven child views of one doctor row layout plus its ConstraintLayout
 * root. inflate builds the layout without attaching it and hands it to bind. bind looks up each
 * view by id in a fixed order and either returns a binding or throws for the first id that is
 * absent.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

/**
 * One doctor row of the meeting detail page (mc_acitvity_meeting_detail_doctor).
 */
public final class McAcitvityMeetingDetailDoctorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView departmentTv;

  @NonNull
  public final TextView goodAtTv;

  @NonNull
  public final TextView hospitalNameTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView titleNameTv;

  @NonNull
  public final TextView tvTag;

  /**
   * Private, so every instance comes from bind after all seven lookups have succeeded.
   */
  private McAcitvityMeetingDetailDoctorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarIv, @NonNull TextView departmentTv, @NonNull TextView goodAtTv, @NonNull TextView hospitalNameTv, @NonNull TextView nameTv, @NonNull TextView titleNameTv, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.departmentTv = departmentTv;
    this.goodAtTv = goodAtTv;
    this.hospitalNameTv = hospitalNameTv;
    this.nameTv = nameTv;
    this.titleNameTv = titleNameTv;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McAcitvityMeetingDetailDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams; pass the
    // target container to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McAcitvityMeetingDetailDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false and the view is added by hand, because inflating with true
    // would return the parent and bind would search the wrong root.
    View root = inflater.inflate(R.layout.mc_acitvity_meeting_detail_doctor, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; addView on null throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McAcitvityMeetingDetailDoctorBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break the error names exactly the missing view.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.department_tv;
      TextView departmentTv = rootView.findViewById(id);
      if (departmentTv == null) {
        break missingId;
      }

      id = R.id.good_at_tv;
      TextView goodAtTv = rootView.findViewById(id);
      if (goodAtTv == null) {
        break missingId;
      }

      id = R.id.hospital_name_tv;
      TextView hospitalNameTv = rootView.findViewById(id);
      if (hospitalNameTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.title_name_tv;
      TextView titleNameTv = rootView.findViewById(id);
      if (titleNameTv == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a ConstraintLayout.
      return new McAcitvityMeetingDetailDoctorBinding((ConstraintLayout) rootView, avatarIv, departmentTv, goodAtTv, hospitalNameTv, nameTv, titleNameTv, tvTag);
    }
    // getResourceName gives the package:type/entry form of the id, which names the missing view in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
