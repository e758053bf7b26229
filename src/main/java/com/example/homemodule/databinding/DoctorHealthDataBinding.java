/*
 * Declares final, typed references to the views of the activity_doctor_health layout, along with
 * static factories that produce a binding for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_doctor_health. Every bind overload looks
 * up a binding with that same layout id. The public overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which take an
 * explicit component. Field values arrive only through the protected constructor, which a concrete
 * subclass calls after matching each view in the tree to its slot.
 */
package com.example.homemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obmerel.mlib.customview.AppTitleBar;
import com.example.homemodule.R;

public abstract class DoctorHealthDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView doctorHealthArticelExt;

  @NonNull
  public final ImageView doctorHealthAvator;

  /**
   * Typed as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View doctorHealthBottomV;

  @NonNull
  public final TextView doctorHealthContent;

  @NonNull
  public final LinearLayout doctorHealthDoGood;

  @NonNull
  public final ImageView doctorHealthGood;

  @NonNull
  public final TextView doctorHealthGoodAt;

  @NonNull
  public final RelativeLayout doctorHealthGoodOpen;

  @NonNull
  public final TextView doctorHealthGoodtxt;

  @NonNull
  public final TextView doctorHealthHospital;

  @NonNull
  public final TextView doctorHealthLoadTxt;

  /**
   * A CardView rather than a LinearLayout or TextView, so card-specific setters are available
   * without a cast.
   */
  @NonNull
  public final CardView doctorHealthLookOther;

  @NonNull
  public final ImageView doctorHealthMore;

  @NonNull
  public final TextView doctorHealthName;

  @NonNull
  public final NestedScrollView doctorHealthNsv;

  @NonNull
  public final LinearLayout doctorHealthNull;

  @NonNull
  public final LinearLayout doctorHealthNullTxt;

  @NonNull
  public final LinearLayout doctorHealthOpenGoodAt;

  @NonNull
  public final TextView doctorHealthSource;

  @NonNull
  public final TextView doctorHealthTime;

  @NonNull
  public final TextView doctorHealthTitle;

  @NonNull
  public final TextView doctorHealthTitleName;

  @NonNull
  public final TextView doctorHealthToquiry;

  @NonNull
  public final LinearLayout healthDoctorCardInfo;

  @NonNull
  public final AppTitleBar titleBar;

  /**
   * _localFieldCount tells the base class how many observable fields to watch. The view arguments
   * after it follow the field order exactly. Many of them are TextView, so a subclass that swapped
   * two would still compile and run, but would put views into the wrong fields.
   */
  protected DoctorHealthDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView doctorHealthArticelExt, ImageView doctorHealthAvator, View doctorHealthBottomV,
      TextView doctorHealthContent, LinearLayout doctorHealthDoGood, ImageView doctorHealthGood,
      TextView doctorHealthGoodAt, RelativeLayout doctorHealthGoodOpen, TextView doctorHealthGoodtxt,
      TextView doctorHealthHospital, TextView doctorHealthLoadTxt, CardView doctorHealthLookOther,
      ImageView doctorHealthMore, TextView doctorHealthName, NestedScrollView doctorHealthNsv,
      LinearLayout doctorHealthNull, LinearLayout doctorHealthNullTxt,
      LinearLayout doctorHealthOpenGoodAt, TextView doctorHealthSource, TextView doctorHealthTime,
      TextView doctorHealthTitle, TextView doctorHealthTitleName, TextView doctorHealthToquiry,
      LinearLayout healthDoctorCardInfo, AppTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doctorHealthArticelExt = doctorHealthArticelExt;
    this.doctorHealthAvator = doctorHealthAvator;
    this.doctorHealthBottomV = doctorHealthBottomV;
    this.doctorHealthContent = doctorHealthContent;
    this.doctorHealthDoGood = doctorHealthDoGood;
    this.doctorHealthGood = doctorHealthGood;
    this.doctorHealthGoodAt = doctorHealthGoodAt;
    this.doctorHealthGoodOpen = doctorHealthGoodOpen;
    this.doctorHealthGoodtxt = doctorHealthGoodtxt;
    this.doctorHealthHospital = doctorHealthHospital;
    this.doctorHealthLoadTxt = doctorHealthLoadTxt;
    this.doctorHealthLookOther = doctorHealthLookOther;
    this.doctorHealthMore = doctorHealthMore;
    this.doctorHealthName = doctorHealthName;
    this.doctorHealthNsv = doctorHealthNsv;
    this.doctorHealthNull = doctorHealthNull;
    this.doctorHealthNullTxt = doctorHealthNullTxt;
    this.doctorHealthOpenGoodAt = doctorHealthOpenGoodAt;
    this.doctorHealthSource = doctorHealthSource;
    this.doctorHealthTime = doctorHealthTime;
    this.doctorHealthTitle = doctorHealthTitle;
    this.doctorHealthTitleName = doctorHealthTitleName;
    this.doctorHealthToquiry = doctorHealthToquiry;
    this.healthDoctorCardInfo = healthDoctorCardInfo;
    this.titleBar = titleBar;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root at once. With false, root only
   * supplies layout parameters for the top view, and the caller attaches it later.
   */
  @NonNull
  public static DoctorHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DoctorHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate routes with a parent end here. Changing the layout id means changing it here, in
    // the other inflateInternal call and in bind, together.
    return ViewDataBinding.<DoctorHealthDataBinding>inflateInternal(inflater, R.layout.activity_doctor_health, root, attachToRoot, component);
  }

  @NonNull
  public static DoctorHealthDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned tree is not attached anywhere and the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DoctorHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the top view gets no layout parameters from a
    // parent.
    return ViewDataBinding.<DoctorHealthDataBinding>inflateInternal(inflater, R.layout.activity_doctor_health, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_doctor_health instead of inflating a new one.
   */
  public static DoctorHealthDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DoctorHealthDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the given layout id, so the result is
    // cast to this type.
    return (DoctorHealthDataBinding)bind(component, view, R.layout.activity_doctor_health);
  }
}
