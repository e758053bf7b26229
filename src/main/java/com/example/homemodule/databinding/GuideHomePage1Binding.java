/*
 * Exposes the image view and the text view of the guide_home_page1 layout as final fields. It also
 * offers static factories that inflate that layout or bind a tree already made from it. The
 * non-deprecated overloads fill in DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones, which call into ViewDataBinding with R.layout.guide_home_page1.
 */
package com.example.homemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.homemodule.R;

public abstract class GuideHomePage1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView homeGuidePage1Img;

  @NonNull
  public final TextView homeGuidePage1Next;

  /**
   * The view arguments follow the field order, image first and then text. The subclass supplies
   * both from its mapped view array.
   */
  protected GuideHomePage1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView homeGuidePage1Img, TextView homeGuidePage1Next) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeGuidePage1Img = homeGuidePage1Img;
    this.homeGuidePage1Next = homeGuidePage1Next;
  }

  @NonNull
  public static GuideHomePage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuideHomePage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root at once. False only uses root for the top view's
    // layout parameters.
    return ViewDataBinding.<GuideHomePage1Binding>inflateInternal(inflater, R.layout.guide_home_page1, root, attachToRoot, component);
  }

  @NonNull
  public static GuideHomePage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuideHomePage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach getRoot() itself.
    return ViewDataBinding.<GuideHomePage1Binding>inflateInternal(inflater, R.layout.guide_home_page1, null, false, component);
  }

  public static GuideHomePage1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuideHomePage1Binding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from guide_home_page1 and casts the general
    // result to this type.
    return (GuideHomePage1Binding)bind(component, view, R.layout.guide_home_page1);
  }
}
