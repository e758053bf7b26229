/*
 * Exposes the views of the activity_recordweight layout: three RulerViews with their value texts
 * and containers, a measuring-time text, a card, a save text and a title bar. It also declares
 * bindable variables for values, a time, ids, a page type and a view. The getters read the
 * protected fields directly. The setters are abstract, so the layout-specific subclass decides
 * which of them mark the binding dirty and refresh views. Static factories inflate or bind
 * R.layout.activity_recordweight and return that subclass.
 */
package com.example.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obmerel.mlib.customview.AppTitleBar;
import com.example.minemodule.R;
import com.zkk.view.rulerview.RulerView;

public abstract class RecordActivityDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView bloodContent;

  @NonNull
  public final LinearLayout bloodLl;

  @NonNull
  public final TextView heightContent;

  @NonNull
  public final LinearLayout heightLl;

  @NonNull
  public final TextView measuringTime;

  @NonNull
  public final RulerView rulerBlood;

  @NonNull
  public final RulerView rulerHeight;

  @NonNull
  public final RulerView rulerWeight;

  @NonNull
  public final TextView saveWeight;

  @NonNull
  public final CardView selectTimeCv;

  @NonNull
  public final AppTitleBar titleBar;

  @NonNull
  public final TextView weightContent;

  @Bindable
  protected String mBloodTime;

  @Bindable
  protected int mInquiringPatientId;

  @Bindable
  protected String mBloodValue;

  @Bindable
  protected String mWeightValue;

  /**
   * The subclass compares this with 0 and 1 to choose which container is visible; as an int field
   * it starts at 0.
   */
  @Bindable
  protected int mPageType;

  @Bindable
  protected int mId;

  @Bindable
  protected View mRecordView;

  @Bindable
  protected String mHeightValue;

  /**
   * The view parameters are in alphabetical order of field name, and the subclass must pass its
   * array slots in exactly this order.
   */
  protected RecordActivityDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bloodContent, LinearLayout bloodLl, TextView heightContent, LinearLayout heightLl,
      TextView measuringTime, RulerView rulerBlood, RulerView rulerHeight, RulerView rulerWeight,
      TextView saveWeight, CardView selectTimeCv, AppTitleBar titleBar, TextView weightContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bloodContent = bloodContent;
    this.bloodLl = bloodLl;
    this.heightContent = heightContent;
    this.heightLl = heightLl;
    this.measuringTime = measuringTime;
    this.rulerBlood = rulerBlood;
    this.rulerHeight = rulerHeight;
    this.rulerWeight = rulerWeight;
    this.saveWeight = saveWeight;
    this.selectTimeCv = selectTimeCv;
    this.titleBar = titleBar;
    this.weightContent = weightContent;
  }

  /**
   * The subclass stores the value and requests a rebind of the measuring-time text.
   */
  public abstract void setBloodTime(@Nullable String bloodTime);

  @Nullable
  public String getBloodTime() {
    return mBloodTime;
  }

  /**
   * The subclass only stores this value; no view is refreshed.
   */
  public abstract void setInquiringPatientId(int inquiringPatientId);

  public int getInquiringPatientId() {
    return mInquiringPatientId;
  }

  public abstract void setBloodValue(@Nullable String bloodValue);

  @Nullable
  public String getBloodValue() {
    return mBloodValue;
  }

  public abstract void setWeightValue(@Nullable String weightValue);

  @Nullable
  public String getWeightValue() {
    return mWeightValue;
  }

  /**
   * The subclass refreshes the blood and height container visibility when this changes.
   */
  public abstract void setPageType(int pageType);

  public int getPageType() {
    return mPageType;
  }

  public abstract void setId(int id);

  public int getId() {
    return mId;
  }

  /**
   * The subclass only stores this view; nothing is rebound.
   */
  public abstract void setRecordView(@Nullable View RecordView);

  @Nullable
  public View getRecordView() {
    return mRecordView;
  }

  public abstract void setHeightValue(@Nullable String heightValue);

  @Nullable
  public String getHeightValue() {
    return mHeightValue;
  }

  @NonNull
  public static RecordActivityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecordActivityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<RecordActivityDataBinding>inflateInternal(inflater, R.layout.activity_recordweight, root, attachToRoot, component);
  }

  @NonNull
  public static RecordActivityDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecordActivityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is detached.
    return ViewDataBinding.<RecordActivityDataBinding>inflateInternal(inflater, R.layout.activity_recordweight, null, false, component);
  }

  public static RecordActivityDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordActivityDataBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_recordweight layout for this cast to hold.
    return (RecordActivityDataBinding)bind(component, view, R.layout.activity_recordweight);
  }
}
