/*
 * Holds typed references to four views of the layout_health_cardview layout: a pager and three
 * LinearLayouts. Static inflate overloads build a new tree from that layout through
 * ViewDataBinding.inflateInternal, while the bind overloads wrap a tree already built from it. The
 * public overloads pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which
 * take a component. All four fields are set once by the protected constructor.
 */
package com.example.homemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obmerel.mlib.view.autoscrollviewpager.AutoScrollViewPager;
import com.example.homemodule.R;

public abstract class LayoutHealthCardviewBinding extends ViewDataBinding {
  @NonNull
  public final AutoScrollViewPager doctorHealthVp;

  @NonNull
  public final LinearLayout doctorHealthVpSign;

  /**
   * The subclass fills this from mapped slot 0, so it is the layout's top view, the same view
   * getRoot() returns, rather than a child.
   */
  @NonNull
  public final LinearLayout healthDoctorCard1;

  @NonNull
  public final LinearLayout healthMore;

  /**
   * Three of the four view arguments are LinearLayout, so their order must match the fields
   * exactly. A swap would still compile and run, but the references would point at the wrong
   * views.
   */
  protected LayoutHealthCardviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoScrollViewPager doctorHealthVp, LinearLayout doctorHealthVpSign,
      LinearLayout healthDoctorCard1, LinearLayout healthMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doctorHealthVp = doctorHealthVp;
    this.doctorHealthVpSign = doctorHealthVpSign;
    this.healthDoctorCard1 = healthDoctorCard1;
    this.healthMore = healthMore;
  }

  @NonNull
  public static LayoutHealthCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHealthCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root at once. False only uses root to build the top
    // view's layout parameters.
    return ViewDataBinding.<LayoutHealthCardviewBinding>inflateInternal(inflater, R.layout.layout_health_cardview, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHealthCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHealthCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches getRoot() wherever it is needed.
    return ViewDataBinding.<LayoutHealthCardviewBinding>inflateInternal(inflater, R.layout.layout_health_cardview, null, false, component);
  }

  public static LayoutHealthCardviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHealthCardviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from layout_health_cardview and casts the
    // general result to this type.
    return (LayoutHealthCardviewBinding)bind(component, view, R.layout.layout_health_cardview);
  }
}
