/*
 * Gives typed access to the doctor-card title row. The static inflate overloads build the view
 * tree and its binding in one call, and the bind overloads wrap a tree that is already inflated.
 * Every overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.layout_home_doctor_title, and the non-deprecated ones only add DataBindingUtil's
 * default component. The concrete subclass supplies doctorCardList from the views it has mapped.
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

import com.example.homemodule.R;

/**
 * Typed holder for R.layout.layout_home_doctor_title, the title row above the doctor cards.
 * doctorCardList is the layout's root view itself.
 */
public abstract class LayoutHomeDoctorTitleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout doctorCardList;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the concrete subclass
   * passes 0.
   */
  protected LayoutHomeDoctorTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout doctorCardList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doctorCardList = doctorCardList;
  }

  @NonNull
  public static LayoutHomeDoctorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both paths produce the
    // same kind of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeDoctorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeDoctorTitleBinding>inflateInternal(inflater, R.layout.layout_home_doctor_title, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeDoctorTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeDoctorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater has nothing to build the root's layout_ attributes against
    // and ignores them; callers that need those attributes use the overload that takes a
    // ViewGroup.
    return ViewDataBinding.<LayoutHomeDoctorTitleBinding>inflateInternal(inflater, R.layout.layout_home_doctor_title, null, false, component);
  }

  /**
   * The view must be the root of an inflated layout_home_doctor_title layout.
   */
  public static LayoutHomeDoctorTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeDoctorTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomeDoctorTitleBinding)bind(component, view, R.layout.layout_home_doctor_title);
  }
}
