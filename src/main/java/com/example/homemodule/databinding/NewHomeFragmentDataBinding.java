/*
 * Holds typed, final references to the views of the home screen layout fragment_home_new, so
 * fragment code can reach each widget without looking up ids. The static inflate methods create
 * the layout and its binding together, and the bind methods attach a binding to a view tree that
 * already exists. Both paths go through the ViewDataBinding base class with the same layout id.
 * Each of those calls fills the fields once, through the protected constructor, and they are not
 * reassigned afterwards. Some fields hold nested binding objects rather than views; reach the
 * widgets inside those through the nested object.
 */
package com.example.homemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obmerel.mlib.databinding.LyaoutQualifyBinding;
import com.obmerel.mlib.view.CustomTabLayout;
import com.obmerel.mlib.view.SuspendedBallView;
import com.obmerel.mlib.view.TrapezoidTextView;
import com.example.homemodule.R;
import com.example.homemodule.view.view.CustomNestedScrollView;
import com.example.homemodule.view.view.NoticeView;

/**
 * Abstract with a protected constructor, so instances come from a subclass, normally obtained
 * through the inflate and bind factories below rather than built directly.
 */
public abstract class NewHomeFragmentDataBinding extends ViewDataBinding {
  @NonNull
  public final CardView answerActivity;

  @NonNull
  public final RecyclerView buydrugList;

  @NonNull
  public final LinearLayout buydrugMore;

  @NonNull
  public final LinearLayout doctorRebuyList;

  @NonNull
  public final LinearLayout doctorRebuyLl;

  /**
   * A nested binding, not a view; the widgets inside it are reached through its own fields, for
   * example doctorTitle's members rather than fields of this class.
   */
  @NonNull
  public final LayoutHomeDoctorTitleBinding doctorTitle;

  @NonNull
  public final FrameLayout flFakeTitle;

  @NonNull
  public final FrameLayout flHeaderTop;

  @NonNull
  public final FrameLayout flSubjectCommentary;

  /**
   * Another nested binding object; the card's child views are reached through it, not through this
   * class.
   */
  @NonNull
  public final LayoutHealthCardviewBinding healthDoctorCard;

  @NonNull
  public final ImageView homeAskImg;

  /**
   * Pairs such as homeAskImg and homeAskImgRe, or llSearch and llSearchFixed, are held in separate
   * fields; an update meant for both must be applied to each reference.
   */
  @NonNull
  public final ImageView homeAskImgRe;

  @NonNull
  public final LinearLayout homeAskLayout;

  @NonNull
  public final LinearLayout homeAskLayoutRe;

  @NonNull
  public final ImageView homeAskTitle;

  @NonNull
  public final ImageView homeAskTitleRe;

  @NonNull
  public final TextView homeChargeOrderCount;

  @NonNull
  public final TextView homeChargeOrderCountRe;

  @NonNull
  public final RecyclerView homeDoctoeRv;

  @NonNull
  public final LinearLayout homeDoctorLayout;

  @NonNull
  public final LinearLayout homeDoctorLayoutRe;

  @NonNull
  public final LinearLayout homeFollowupLayout;

  @NonNull
  public final LinearLayout homeFollowupLayoutRe;

  @NonNull
  public final LinearLayout homeOrderLayout;

  @NonNull
  public final LinearLayout homeOrderLayoutRe;

  @NonNull
  public final TextView homePrescriptionCount;

  @NonNull
  public final LinearLayout homePrescriptionLayout;

  @NonNull
  public final LinearLayout homePrescriptionLayoutRe;

  @NonNull
  public final TextView homePrescriptionRe;

  @NonNull
  public final LinearLayout homeXxxrDoctorLayout;

  @NonNull
  public final LinearLayout homeXxxrDoctorLayoutRe;

  @NonNull
  public final CardView homebannerCardview;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivMsg1;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivToTop;

  /**
   * A nested binding like doctorTitle; reach its widgets through this object rather than expecting
   * them as fields here.
   */
  @NonNull
  public final LayoutScheduleBinding layoutSchedule;

  @NonNull
  public final LinearLayout liveMore;

  @NonNull
  public final CustomTabLayout liveTab;

  @NonNull
  public final LinearLayout llAnswerOption;

  @NonNull
  public final LinearLayout llAnswerRate;

  @NonNull
  public final LinearLayout llAnswerRateTxt;

  @NonNull
  public final LinearLayout llCheckAnswer;

  @NonNull
  public final LinearLayout llGotoAnswer;

  @NonNull
  public final LinearLayout llHomeInfoList;

  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSearchFixed;

  @NonNull
  public final LinearLayout llTopBg;

  @NonNull
  public final LinearLayout llTopFixed;

  /**
   * Typed as the module's own CustomNestedScrollView rather than a platform scroll view, so
   * callers can use its members without a cast.
   */
  @NonNull
  public final CustomNestedScrollView nestedScrollview;

  @NonNull
  public final NoticeView noticeView;

  /**
   * A nested binding whose class comes from the mlib databinding package rather than this module.
   */
  @NonNull
  public final LyaoutQualifyBinding qualify;

  @NonNull
  public final RelativeLayout rlMsg;

  @NonNull
  public final RelativeLayout rlMsgA;

  @NonNull
  public final RecyclerView rvLive;

  @NonNull
  public final RelativeLayout rvLiveNone;

  @NonNull
  public final SuspendedBallView suspendedBallView;

  @NonNull
  public final CustomTabLayout tlDrug;

  @NonNull
  public final CustomTabLayout tlDrugFixed;

  @NonNull
  public final LinearLayout toScanQrcode;

  @NonNull
  public final ImageView toScanQrcodeImg;

  @NonNull
  public final TrapezoidTextView ttvCorrectRate;

  @NonNull
  public final TrapezoidTextView ttvErrorRate;

  @NonNull
  public final ImageView tvAnswerOption;

  @NonNull
  public final TextView tvAnswerTitle;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvHomeFixed;

  @NonNull
  public final TextView tvSearchBtn;

  @NonNull
  public final TextView tvSearchBtnFixed;

  @NonNull
  public final TextView tvSubjectCommentary;

  /**
   * A nested binding; the auto-scrolling content's views are reached through this object.
   */
  @NonNull
  public final ViewAutoScrollBinding viewAutoscroll;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ViewFlipper viewFlipperFixed;

  /**
   * The last of the view fields; every field above follows the same pattern of one public final
   * reference set in the constructor.
   */
  @NonNull
  public final ViewPager vpDrug;

  protected NewHomeFragmentDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView answerActivity, RecyclerView buydrugList, LinearLayout buydrugMore,
      LinearLayout doctorRebuyList, LinearLayout doctorRebuyLl,
      LayoutHomeDoctorTitleBinding doctorTitle, FrameLayout flFakeTitle, FrameLayout flHeaderTop,
      FrameLayout flSubjectCommentary, LayoutHealthCardviewBinding healthDoctorCard,
      ImageView homeAskImg, ImageView homeAskImgRe, LinearLayout homeAskLayout,
      LinearLayout homeAskLayoutRe, ImageView homeAskTitle, ImageView homeAskTitleRe,
      TextView homeChargeOrderCount, TextView homeChargeOrderCountRe, RecyclerView homeDoctoeRv,
      LinearLayout homeDoctorLayout, LinearLayout homeDoctorLayoutRe,
      LinearLayout homeFollowupLayout, LinearLayout homeFollowupLayoutRe,
      LinearLayout homeOrderLayout, LinearLayout homeOrderLayoutRe,
      TextView homePrescriptionCount, LinearLayout homePrescriptionLayout,
      LinearLayout homePrescriptionLayoutRe, TextView homePrescriptionRe,
      LinearLayout homeXxxrDoctorLayout, LinearLayout homeXxxrDoctorLayoutRe,
      CardView homebannerCardview, ImageView ivMsg, ImageView ivMsg1, ImageView ivScan,
      ImageView ivToTop, LayoutScheduleBinding layoutSchedule, LinearLayout liveMore,
      CustomTabLayout liveTab, LinearLayout llAnswerOption, LinearLayout llAnswerRate,
      LinearLayout llAnswerRateTxt, LinearLayout llCheckAnswer, LinearLayout llGotoAnswer,
      LinearLayout llHomeInfoList, LinearLayout llLive, LinearLayout llScan, LinearLayout llSearch,
      LinearLayout llSearchFixed, LinearLayout llTopBg, LinearLayout llTopFixed,
      CustomNestedScrollView nestedScrollview, NoticeView noticeView, LyaoutQualifyBinding qualify,
      RelativeLayout rlMsg, RelativeLayout rlMsgA, RecyclerView rvLive,
      RelativeLayout rvLiveNone, SuspendedBallView suspendedBallView, CustomTabLayout tlDrug,
      CustomTabLayout tlDrugFixed, LinearLayout toScanQrcode, ImageView toScanQrcodeImg,
      TrapezoidTextView ttvCorrectRate, TrapezoidTextView ttvErrorRate, ImageView tvAnswerOption,
      TextView tvAnswerTitle, TextView tvHome, TextView tvHomeFixed, TextView tvSearchBtn,
      TextView tvSearchBtnFixed, TextView tvSubjectCommentary, ViewAutoScrollBinding viewAutoscroll,
      ViewFlipper viewFlipper, ViewFlipper viewFlipperFixed, ViewPager vpDrug) {
    // Java requires the super call first; the base class keeps the binding component, the root
    // view and the local field count.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments follow parameter order; because the fields are final, each can be set only here.
    this.answerActivity = answerActivity;
    this.buydrugList = buydrugList;
    this.buydrugMore = buydrugMore;
    this.doctorRebuyList = doctorRebuyList;
    this.doctorRebuyLl = doctorRebuyLl;
    this.doctorTitle = doctorTitle;
    this.flFakeTitle = flFakeTitle;
    this.flHeaderTop = flHeaderTop;
    this.flSubjectCommentary = flSubjectCommentary;
    this.healthDoctorCard = healthDoctorCard;
    this.homeAskImg = homeAskImg;
    this.homeAskImgRe = homeAskImgRe;
    this.homeAskLayout = homeAskLayout;
    this.homeAskLayoutRe = homeAskLayoutRe;
    this.homeAskTitle = homeAskTitle;
    this.homeAskTitleRe = homeAskTitleRe;
    this.homeChargeOrderCount = homeChargeOrderCount;
    this.homeChargeOrderCountRe = homeChargeOrderCountRe;
    this.homeDoctoeRv = homeDoctoeRv;
    this.homeDoctorLayout = homeDoctorLayout;
    this.homeDoctorLayoutRe = homeDoctorLayoutRe;
    this.homeFollowupLayout = homeFollowupLayout;
    this.homeFollowupLayoutRe = homeFollowupLayoutRe;
    this.homeOrderLayout = homeOrderLayout;
    this.homeOrderLayoutRe = homeOrderLayoutRe;
    this.homePrescriptionCount = homePrescriptionCount;
    this.homePrescriptionLayout = homePrescriptionLayout;
    this.homePrescriptionLayoutRe = homePrescriptionLayoutRe;
    this.homePrescriptionRe = homePrescriptionRe;
    this.homeXxxrDoctorLayout = homeXxxrDoctorLayout;
    this.homeXxxrDoctorLayoutRe = homeXxxrDoctorLayoutRe;
    this.homebannerCardview = homebannerCardview;
    this.ivMsg = ivMsg;
    this.ivMsg1 = ivMsg1;
    this.ivScan = ivScan;
    this.ivToTop = ivToTop;
    this.layoutSchedule = layoutSchedule;
    this.liveMore = liveMore;
    this.liveTab = liveTab;
    this.llAnswerOption = llAnswerOption;
    this.llAnswerRate = llAnswerRate;
    this.llAnswerRateTxt = llAnswerRateTxt;
    this.llCheckAnswer = llCheckAnswer;
    this.llGotoAnswer = llGotoAnswer;
    this.llHomeInfoList = llHomeInfoList;
    this.llLive = llLive;
    this.llScan = llScan;
    this.llSearch = llSearch;
    this.llSearchFixed = llSearchFixed;
    this.llTopBg = llTopBg;
    this.llTopFixed = llTopFixed;
    this.nestedScrollview = nestedScrollview;
    this.noticeView = noticeView;
    this.qualify = qualify;
    this.rlMsg = rlMsg;
    this.rlMsgA = rlMsgA;
    this.rvLive = rvLive;
    this.rvLiveNone = rvLiveNone;
    this.suspendedBallView = suspendedBallView;
    this.tlDrug = tlDrug;
    this.tlDrugFixed = tlDrugFixed;
    this.toScanQrcode = toScanQrcode;
    this.toScanQrcodeImg = toScanQrcodeImg;
    this.ttvCorrectRate = ttvCorrectRate;
    this.ttvErrorRate = ttvErrorRate;
    this.tvAnswerOption = tvAnswerOption;
    this.tvAnswerTitle = tvAnswerTitle;
    this.tvHome = tvHome;
    this.tvHomeFixed = tvHomeFixed;
    this.tvSearchBtn = tvSearchBtn;
    this.tvSearchBtnFixed = tvSearchBtnFixed;
    this.tvSubjectCommentary = tvSubjectCommentary;
    this.viewAutoscroll = viewAutoscroll;
    this.viewFlipper = viewFlipper;
    this.viewFlipperFixed = viewFlipperFixed;
    this.vpDrug = vpDrug;
  }

  /**
   * Uses the default binding component from DataBindingUtil and forwards to the four-argument
   * overload, so both paths inflate the same layout.
   */
  @NonNull
  public static NewHomeFragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated but still the overload that does the work for the three-argument form;
   * component may be null.
   */
  @NonNull
  @Deprecated
  public static NewHomeFragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_home_new with the given parent and creates the binding.
    // With a non-null root and attachToRoot true, the new view is added to root. With attachToRoot
    // false, root only supplies layout parameters and the caller must add the view itself.
    return ViewDataBinding.<NewHomeFragmentDataBinding>inflateInternal(inflater, R.layout.fragment_home_new, root, attachToRoot, component);
  }

  /**
   * No parent is involved, so the inflated root gets no layout parameters from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static NewHomeFragmentDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves the default component here, then takes the two-argument path.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated like the other overloads that take an explicit component.
   */
  @NonNull
  @Deprecated
  public static NewHomeFragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the result is a detached view tree; the caller adds
    // binding.getRoot() to a container later if needed.
    return ViewDataBinding.<NewHomeFragmentDataBinding>inflateInternal(inflater, R.layout.fragment_home_new, null, false, component);
  }

  /**
   * For a view tree inflated from fragment_home_new by other code; creates the binding for it
   * using the default component instead of inflating again.
   */
  public static NewHomeFragmentDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewHomeFragmentDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view; the result is cast
    // to this type, so the view must come from fragment_home_new for the cast to hold.
    return (NewHomeFragmentDataBinding)bind(component, view, R.layout.fragment_home_new);
  }
}
