/*
 * Binds mc_dialog_login, a LinearLayout root holding the EditTexts etMobile and etPassword, and
 * gives typed, non-null access to both after inflate or bind.
 */
package com.telteria.mcbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telteria.mcbase.R;

public final class McDialogLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPassword;

  private McDialogLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText etMobile, @NonNull EditText etPassword) {
    this.rootView = rootView;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McDialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McDialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, added to parent only when attachToParent is true, and bound
    // the same way in both cases.
    View root = inflater.inflate(R.layout.mc_dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McDialogLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // etMobile is looked up first, then etPassword; id is updated before each findViewById so that
    // a break carries the ID of the missing view into the message below.
    missingId: {
      id = R.id.et_mobile;
      EditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      // Each binding instance wraps one root; calling bind again on the same root builds a second
      // instance over the same views.
      return new McDialogLoginBinding((LinearLayout) rootView, etMobile, etPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
