/*
 * Holds typed references to the views of the activity_my_doctor layout: a title bar, a refresh
 * layout wrapping a sliding list, and a data container and an empty-state container. It also
 * offers static inflate and bind factories. Every factory resolves to inflateInternal or bind with
 * R.layout.activity_my_doctor, so the concrete subclass for that layout assigns the fields once in
 * its constructor.
 */
package com.example.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obmerel.mlib.customview.AppTitleBar;
import com.example.minemodule.R;
import com.example.minemodule.view.SlideRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class MyDoctorDataBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout doctorDataLl;

  @NonNull
  public final LinearLayout doctorNullLl;

  @NonNull
  public final SlideRecyclerView slideRv;

  @NonNull
  public final SmartRefreshLayout smartRl;

  @NonNull
  public final AppTitleBar titleBar;

  /**
   * _localFieldCount is how many observable slots the subclass needs; the views are assigned to
   * final fields and cannot be replaced afterwards.
   */
  protected MyDoctorDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout doctorDataLl, LinearLayout doctorNullLl, SlideRecyclerView slideRv,
      SmartRefreshLayout smartRl, AppTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doctorDataLl = doctorDataLl;
    this.doctorNullLl = doctorNullLl;
    this.slideRv = slideRv;
    this.smartRl = smartRl;
    this.titleBar = titleBar;
  }

  @NonNull
  public static MyDoctorDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyDoctorDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<MyDoctorDataBinding>inflateInternal(inflater, R.layout.activity_my_doctor, root, attachToRoot, component);
  }

  @NonNull
  public static MyDoctorDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyDoctorDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached.
    return ViewDataBinding.<MyDoctorDataBinding>inflateInternal(inflater, R.layout.activity_my_doctor, null, false, component);
  }

  public static MyDoctorDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyDoctorDataBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_my_doctor layout for this cast to hold.
    return (MyDoctorDataBinding)bind(component, view, R.layout.activity_my_doctor);
  }
}
