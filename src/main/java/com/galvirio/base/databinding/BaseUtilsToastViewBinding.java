/*
 * View binding for the custom toast layout, whose root is ToastUtils.UtilsMaxWidthRelativeLayout.
 * It holds a message TextView and four plain icon Views for the top, right, bottom and left sides.
 * As in the other bindings, bind checks every id and throws on the first one absent.
 */
package com.galvirio.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvirio.base.R;
import com.galvirio.base.utils.ToastUtils.UtilsMaxWidthRelativeLayout;

public final class BaseUtilsToastViewBinding implements ViewBinding {
  @NonNull
  private final UtilsMaxWidthRelativeLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final View utvBottomIconView;

  @NonNull
  public final View utvLeftIconView;

  @NonNull
  public final View utvRightIconView;

  @NonNull
  public final View utvTopIconView;

  private BaseUtilsToastViewBinding(@NonNull UtilsMaxWidthRelativeLayout rootView,
      @NonNull TextView message, @NonNull View utvBottomIconView, @NonNull View utvLeftIconView,
      @NonNull View utvRightIconView, @NonNull View utvTopIconView) {
    this.rootView = rootView;
    this.message = message;
    this.utvBottomIconView = utvBottomIconView;
    this.utvLeftIconView = utvLeftIconView;
    this.utvRightIconView = utvRightIconView;
    this.utvTopIconView = utvTopIconView;
  }

  @Override
  @NonNull
  public UtilsMaxWidthRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseUtilsToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching to the parent is done by addView after inflation. With attachToParent true, parent
   * must not be null.
   */
  @NonNull
  public static BaseUtilsToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_utils_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseUtilsToastViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The framework id is checked first, so a layout missing both the message and an icon
      // reports the message id.
      id = android.R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.utvBottomIconView;
      View utvBottomIconView = rootView.findViewById(id);
      if (utvBottomIconView == null) {
        break missingId;
      }

      id = R.id.utvLeftIconView;
      View utvLeftIconView = rootView.findViewById(id);
      if (utvLeftIconView == null) {
        break missingId;
      }

      id = R.id.utvRightIconView;
      View utvRightIconView = rootView.findViewById(id);
      if (utvRightIconView == null) {
        break missingId;
      }

      id = R.id.utvTopIconView;
      View utvTopIconView = rootView.findViewById(id);
      if (utvTopIconView == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root element is UtilsMaxWidthRelativeLayout itself
      // or a subclass of it.
      return new BaseUtilsToastViewBinding((UtilsMaxWidthRelativeLayout) rootView, message,
          utvBottomIconView, utvLeftIconView, utvRightIconView, utvTopIconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
