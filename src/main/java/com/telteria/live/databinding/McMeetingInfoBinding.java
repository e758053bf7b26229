/*
 * Binds layout mc_meeting_info to five TextView fields held under a ConstraintLayout root. Both
 * inflate overloads produce the tree and pass its root to bind, which resolves the five ids in a
 * fixed order. The binding is built only if every one of them is present; otherwise a
 * NullPointerException names the first that is not.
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

public final class McMeetingInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView illnessRemark;

  @NonNull
  public final TextView illnessRemarkTitle;

  @NonNull
  public final TextView tvIllness;

  @NonNull
  public final TextView tvIllnessTitle;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so bind is the only way to obtain a binding, and its null checks always run first.
   */
  private McMeetingInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView illnessRemark, @NonNull TextView illnessRemarkTitle,
      @NonNull TextView tvIllness, @NonNull TextView tvIllnessTitle, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.illnessRemark = illnessRemark;
    this.illnessRemarkTitle = illnessRemarkTitle;
    this.tvIllness = tvIllness;
    this.tvIllnessTitle = tvIllnessTitle;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McMeetingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McMeetingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root because attachToRoot is false; a non-null parent still lends its
    // LayoutParams type to the root.
    View root = inflater.inflate(R.layout.mc_meeting_info, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McMeetingInfoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the error path can name it.
    missingId: {
      id = R.id.illness_remark;
      // The typed local casts the result, so a non-TextView under this id throws
      // ClassCastException instead of the missing-view error.
      TextView illnessRemark = rootView.findViewById(id);
      if (illnessRemark == null) {
        break missingId;
      }

      id = R.id.illness_remark_title;
      TextView illnessRemarkTitle = rootView.findViewById(id);
      if (illnessRemarkTitle == null) {
        break missingId;
      }

      id = R.id.tv_illness;
      TextView tvIllness = rootView.findViewById(id);
      if (tvIllness == null) {
        break missingId;
      }

      id = R.id.tv_illness_title;
      TextView tvIllnessTitle = rootView.findViewById(id);
      if (tvIllnessTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new McMeetingInfoBinding((ConstraintLayout) rootView, illnessRemark,
          illnessRemarkTitle, tvIllness, tvIllnessTitle, tvName);
    }
    // Example: illness_remark and illness_remark_title are found but tv_illness is not; id is
    // R.id.tv_illness, and the last two ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
