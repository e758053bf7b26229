/*
 * Binds the fragment_mine layout to a typed holder. The static inflate and bind methods turn a
 * LayoutInflater or an existing View into an instance, always passing R.layout.fragment_mine to
 * the ViewDataBinding helpers. The final fields, set once in the constructor, expose child views
 * and nested bindings for the header, order, welfare, inquiry-drug, health, common and title-bar
 * sections. The @Bindable fields hold the values the layout reads: each getter returns its field
 * directly, and writing them is left to the abstract setters of a concrete subclass. Callers first
 * obtain an instance through inflate or bind, then set values on it.
 */
package com.example.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obmerel.mlib.view.SuspendedBallView;
import com.obmerel.mlib.view.WaterMaskView;
import com.example.minemodule.R;
import com.example.minemodule.entity.MoreMenuEntity;

import java.util.ArrayList;

/**
 * The class is abstract, so the setX methods must come from a subclass, while the getters here
 * only read the protected fields.
 */
public abstract class MineFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEmployeeAccount;

  /**
   * This is a nested binding rather than a plain view, so the included section's own children and
   * variables are reached through this object.
   */
  @NonNull
  public final MineCommonBinding mineCommon;

  @NonNull
  public final LinearLayout mineFragmentSetting;

  @NonNull
  public final MineHeaderBinding mineHeader;

  @NonNull
  public final MineHealthBinding mineHealth;

  @NonNull
  public final MineInquirydrugBinding mineInquiryDrug;

  @NonNull
  public final MineOrderBinding mineOrder;

  @NonNull
  public final RelativeLayout mineTop;

  @NonNull
  public final MineWelfareBinding mineWelfare;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final SuspendedBallView suspendedBallView;

  @NonNull
  public final MinetitlebarBinding titleBarLayout;

  @NonNull
  public final WaterMaskView veiwWaterMaster;

  @Bindable
  protected String mTitleBar;

  @Bindable
  protected String mAvator;

  @Bindable
  protected String mName;

  @Bindable
  protected String mOrderTitle;

  @Bindable
  protected String mOrderMore;

  @Bindable
  protected String mWelfareTitle;

  @Bindable
  protected String mWelfareMore;

  @Bindable
  protected String mInquirydrugTitle;

  @Bindable
  protected String mInquirydrugMore;

  @Bindable
  protected String mHealthTitle;

  @Bindable
  protected String mHealthMore;

  @Bindable
  protected String mCommonTitle;

  @Bindable
  protected String mCommonMore;

  @Bindable
  protected String mVersionCode;

  /**
   * This is a boxed Boolean, so it has three states: true, false, and null before any call to
   * setEmployeeAccountIv.
   */
  @Bindable
  protected Boolean mEmployeeAccountIv;

  @Bindable
  protected String mEmployeeAccountUrl;

  /**
   * This holds a View as a bindable variable, separate from the final view fields above.
   */
  @Bindable
  protected View mMineView;

  /**
   * Like mEmployeeAccountIv, this may be null as well as true or false, so code reading
   * getShowMineHealth must handle null before unboxing.
   */
  @Bindable
  protected Boolean mShowMineHealth;

  /**
   * getMyOrderList returns this field itself, not a copy, so mutating the returned list changes
   * what this binding holds; the same holds for the other list fields.
   */
  @Bindable
  protected ArrayList<MoreMenuEntity> mMyOrderList;

  @Bindable
  protected ArrayList<MoreMenuEntity> mInquiryDrugList;

  @Bindable
  protected ArrayList<MoreMenuEntity> mHealthList;

  @Bindable
  protected ArrayList<MoreMenuEntity> mMyCommonList;

  @Bindable
  protected ArrayList<MoreMenuEntity> mMyWelfareList;

  /**
   * _root and _localFieldCount go straight to ViewDataBinding. The remaining parameters come in
   * alphabetical order of their field names and are stored in that same order, so adding a view
   * means adding a parameter here.
   */
  protected MineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEmployeeAccount, MineCommonBinding mineCommon, LinearLayout mineFragmentSetting,
      MineHeaderBinding mineHeader, MineHealthBinding mineHealth,
      MineInquirydrugBinding mineInquiryDrug, MineOrderBinding mineOrder, RelativeLayout mineTop,
      MineWelfareBinding mineWelfare, NestedScrollView nestedScrollview,
      SuspendedBallView suspendedBallView, MinetitlebarBinding titleBarLayout,
      WaterMaskView veiwWaterMaster) {
    // Java requires the super call to come before any field assignment, so the final fields are
    // set only after the base binding holds the root.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmployeeAccount = ivEmployeeAccount;
    this.mineCommon = mineCommon;
    this.mineFragmentSetting = mineFragmentSetting;
    this.mineHeader = mineHeader;
    this.mineHealth = mineHealth;
    this.mineInquiryDrug = mineInquiryDrug;
    this.mineOrder = mineOrder;
    this.mineTop = mineTop;
    this.mineWelfare = mineWelfare;
    this.nestedScrollview = nestedScrollview;
    this.suspendedBallView = suspendedBallView;
    this.titleBarLayout = titleBarLayout;
    this.veiwWaterMaster = veiwWaterMaster;
  }

  /**
   * Each setter is abstract, and each getter just returns its field, so a value read back is
   * whatever the subclass stored.
   */
  public abstract void setTitleBar(@Nullable String titleBar);

  @Nullable
  public String getTitleBar() {
    return mTitleBar;
  }

  public abstract void setAvator(@Nullable String avator);

  @Nullable
  public String getAvator() {
    return mAvator;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setOrderTitle(@Nullable String orderTitle);

  @Nullable
  public String getOrderTitle() {
    return mOrderTitle;
  }

  public abstract void setOrderMore(@Nullable String orderMore);

  @Nullable
  public String getOrderMore() {
    return mOrderMore;
  }

  public abstract void setWelfareTitle(@Nullable String welfareTitle);

  @Nullable
  public String getWelfareTitle() {
    return mWelfareTitle;
  }

  public abstract void setWelfareMore(@Nullable String welfareMore);

  @Nullable
  public String getWelfareMore() {
    return mWelfareMore;
  }

  public abstract void setInquirydrugTitle(@Nullable String inquirydrugTitle);

  @Nullable
  public String getInquirydrugTitle() {
    return mInquirydrugTitle;
  }

  public abstract void setInquirydrugMore(@Nullable String inquirydrugMore);

  @Nullable
  public String getInquirydrugMore() {
    return mInquirydrugMore;
  }

  public abstract void setHealthTitle(@Nullable String healthTitle);

  @Nullable
  public String getHealthTitle() {
    return mHealthTitle;
  }

  public abstract void setHealthMore(@Nullable String healthMore);

  @Nullable
  public String getHealthMore() {
    return mHealthMore;
  }

  public abstract void setCommonTitle(@Nullable String commonTitle);

  @Nullable
  public String getCommonTitle() {
    return mCommonTitle;
  }

  public abstract void setCommonMore(@Nullable String commonMore);

  @Nullable
  public String getCommonMore() {
    return mCommonMore;
  }

  public abstract void setVersionCode(@Nullable String versionCode);

  @Nullable
  public String getVersionCode() {
    return mVersionCode;
  }

  /**
   * The parameter may be null, which leaves the field in its third state rather than false.
   */
  public abstract void setEmployeeAccountIv(@Nullable Boolean employeeAccountIv);

  @Nullable
  public Boolean getEmployeeAccountIv() {
    return mEmployeeAccountIv;
  }

  public abstract void setEmployeeAccountUrl(@Nullable String employeeAccountUrl);

  @Nullable
  public String getEmployeeAccountUrl() {
    return mEmployeeAccountUrl;
  }

  public abstract void setMineView(@Nullable View mineView);

  @Nullable
  public View getMineView() {
    return mMineView;
  }

  public abstract void setShowMineHealth(@Nullable Boolean showMineHealth);

  @Nullable
  public Boolean getShowMineHealth() {
    return mShowMineHealth;
  }

  public abstract void setMyOrderList(@Nullable ArrayList<MoreMenuEntity> myOrderList);

  @Nullable
  public ArrayList<MoreMenuEntity> getMyOrderList() {
    return mMyOrderList;
  }

  public abstract void setInquiryDrugList(@Nullable ArrayList<MoreMenuEntity> inquiryDrugList);

  @Nullable
  public ArrayList<MoreMenuEntity> getInquiryDrugList() {
    return mInquiryDrugList;
  }

  public abstract void setHealthList(@Nullable ArrayList<MoreMenuEntity> healthList);

  @Nullable
  public ArrayList<MoreMenuEntity> getHealthList() {
    return mHealthList;
  }

  public abstract void setMyCommonList(@Nullable ArrayList<MoreMenuEntity> myCommonList);

  @Nullable
  public ArrayList<MoreMenuEntity> getMyCommonList() {
    return mMyCommonList;
  }

  public abstract void setMyWelfareList(@Nullable ArrayList<MoreMenuEntity> myWelfareList);

  @Nullable
  public ArrayList<MoreMenuEntity> getMyWelfareList() {
    return mMyWelfareList;
  }

  /**
   * This uses DataBindingUtil's default component. With attachToRoot true, the inflated view is
   * added to root; with false, root only supplies layout params.
   */
  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both non-deprecated inflate forms funnel into the two deprecated ones, so the layout id
   * appears only there and in bind.
   */
  @NonNull
  @Deprecated
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineFragmentBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  /**
   * The delegate passes a null root and false, so the returned root view has no parent and no
   * parent-derived layout params.
   */
  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineFragmentBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  /**
   * The view must have been inflated from fragment_mine, since the layout id handed to bind is
   * fixed to that layout.
   */
  public static MineFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // This bind is the inherited static ViewDataBinding.bind taking a component, view and layout
    // id; its result is cast to this type.
    return (MineFragmentBinding)bind(component, view, R.layout.fragment_mine);
  }
}
