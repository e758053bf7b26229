/*
 * Binds the footer_space layout, whose only view is its root: inflate builds that view, bind wraps
 * an existing root and getRoot returns it.
 */
package com.telteria.mcbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telteria.mcbase.R;

public final class FooterSpaceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FooterSpaceBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not apply the layout_ attributes of the root from
    // the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view only when attachToParent is true, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.footer_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterSpaceBinding bind(@NonNull View rootView) {
    // The check stays despite @NonNull, because the annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FooterSpaceBinding(rootView);
  }
}
