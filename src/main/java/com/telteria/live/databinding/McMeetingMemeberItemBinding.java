/*
 * Binds layout mc_meeting_memeber_item to five child views, a CardView, an ImageView and three
 * TextViews, under a ConstraintLayout root. inflate builds the tree and passes it to bind, which
 * resolves the ids in a fixed order. The binding is constructed only when all five are found;
 * otherwise bind throws with the first missing id's resource name.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

public final class McMeetingMemeberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardAvatar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvHospital;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubName;

  /**
   * Private, and bind is the only caller, so the fields are never null.
   */
  private McMeetingMemeberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardAvatar, @NonNull ImageView ivAvatar, @NonNull TextView tvHospital,
      @NonNull TextView tvName, @NonNull TextView tvSubName) {
    this.rootView = rootView;
    this.cardAvatar = cardAvatar;
    this.ivAvatar = ivAvatar;
    this.tvHospital = tvHospital;
    this.tvName = tvName;
    this.tvSubName = tvSubName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McMeetingMemeberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McMeetingMemeberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root; the parent, if any, only shapes
    // its LayoutParams until the manual attach below.
    View root = inflater.inflate(R.layout.mc_meeting_memeber_item, parent, false);
    // attachToParent true with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McMeetingMemeberItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so whichever check breaks out leaves id naming the absent view.
    missingId: {
      id = R.id.card_avatar;
      // A view of another class under card_avatar throws ClassCastException at this assignment
      // rather than the missing-view error.
      CardView cardAvatar = rootView.findViewById(id);
      if (cardAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_hospital;
      TextView tvHospital = rootView.findViewById(id);
      if (tvHospital == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sub_name;
      TextView tvSubName = rootView.findViewById(id);
      if (tvSubName == null) {
        break missingId;
      }

      return new McMeetingMemeberItemBinding((ConstraintLayout) rootView, cardAvatar, ivAvatar,
          tvHospital, tvName, tvSubName);
    }
    // Example: card_avatar and iv_avatar are found but tv_hospital is not, so the message names
    // tv_hospital, and tv_name and tv_sub_name are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
