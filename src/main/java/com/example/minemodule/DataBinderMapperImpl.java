/*
 * Turns an inflated view and its layout resource id into the matching binding class for the
 * module's fifteen data-binding layouts. The layout id is first mapped through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small local number. The view's tag is then checked against the
 * expected "layout/<name>_0" string, and the binding is built only on a match. Two reverse tables
 * turn a tag back into a layout id and a BR number back into a property name. collectDependencies
 * hands the framework three more mappers alongside this one.
 */
package com.example.minemodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.minemodule.databinding.LogoutPopWindowBindingImpl;
import com.example.minemodule.databinding.MineCommonBindingImpl;
import com.example.minemodule.databinding.MineFooterBindingImpl;
import com.example.minemodule.databinding.MineFragmentBindingImpl;
import com.example.minemodule.databinding.MineHeaderBindingImpl;
import com.example.minemodule.databinding.MineHealthBindingImpl;
import com.example.minemodule.databinding.MineInquirydrugBindingImpl;
import com.example.minemodule.databinding.MineOrderBindingImpl;
import com.example.minemodule.databinding.MineWelfareBindingImpl;
import com.example.minemodule.databinding.MinetitlebarBindingImpl;
import com.example.minemodule.databinding.MoreRecyclerviewItem1BindingImpl;
import com.example.minemodule.databinding.MoreRecyclerviewItemBindingImpl;
import com.example.minemodule.databinding.MyDoctorDataBindingImpl;
import com.example.minemodule.databinding.RecordActivityDataBindingImpl;
import com.example.minemodule.databinding.SettingActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A new layout needs an entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder and a tag in
 * InnerLayoutIdLookup. If any one is missing, its binding comes back null or its tag cannot be
 * resolved.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder reads 0 as not one of these layouts.
   */
  private static final int LAYOUT_ACTIVITYMYDOCTOR = 1;

  private static final int LAYOUT_ACTIVITYRECORDWEIGHT = 2;

  private static final int LAYOUT_ACTIVITYSETTING = 3;

  private static final int LAYOUT_FRAGMENTMINE = 4;

  private static final int LAYOUT_LOGOUTPOP = 5;

  private static final int LAYOUT_MINECOMMON = 6;

  private static final int LAYOUT_MINEFOOTER = 7;

  private static final int LAYOUT_MINEHEADER = 8;

  private static final int LAYOUT_MINEHEALTH = 9;

  private static final int LAYOUT_MINEINQUIRYDRUG = 10;

  private static final int LAYOUT_MINEORDER = 11;

  /**
   * MINETITLEBAR is 13 and MINEWELFARE is 12 even though they are declared in the other order. The
   * numbers follow the layout file names, where mine_welfare sorts before minetitlebar because '_'
   * comes before 't'.
   */
  private static final int LAYOUT_MINETITLEBAR = 13;

  private static final int LAYOUT_MINEWELFARE = 12;

  private static final int LAYOUT_MORERECYCLERVIEWITEM = 14;

  private static final int LAYOUT_MORERECYCLERVIEWITEM1 = 15;

  /**
   * Keyed by R.layout resource id, with the local numbers above as values; 15 is only the initial
   * capacity.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_doctor, LAYOUT_ACTIVITYMYDOCTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recordweight, LAYOUT_ACTIVITYRECORDWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.logout_pop, LAYOUT_LOGOUTPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_common, LAYOUT_MINECOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_footer, LAYOUT_MINEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_header, LAYOUT_MINEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_health, LAYOUT_MINEHEALTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_inquirydrug, LAYOUT_MINEINQUIRYDRUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_order, LAYOUT_MINEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_welfare, LAYOUT_MINEWELFARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.minetitlebar, LAYOUT_MINETITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_recyclerview_item, LAYOUT_MORERECYCLERVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_recyclerview_item1, LAYOUT_MORERECYCLERVIEWITEM1);
  }

  /**
   * Returns the binding for a single root view, or null when layoutId is not one of these layouts.
   * For example, R.layout.mine_order looks up to 11, the tag must then equal
   * "layout/mine_order_0", and a MineOrderBindingImpl is built on the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the tag shows which layout the view was inflated from, so an untagged view of a known
      // layout throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMYDOCTOR: {
          if ("layout/activity_my_doctor_0".equals(tag)) {
            return new MyDoctorDataBindingImpl(component, view);
          }
          // A tag naming another layout or variant is rejected with the tag in the message rather
          // than bound to the wrong class; every case follows this pattern.
          throw new IllegalArgumentException("The tag for activity_my_doctor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDWEIGHT: {
          if ("layout/activity_recordweight_0".equals(tag)) {
            return new RecordActivityDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recordweight is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new SettingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new MineFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGOUTPOP: {
          if ("layout/logout_pop_0".equals(tag)) {
            return new LogoutPopWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for logout_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_MINECOMMON: {
          if ("layout/mine_common_0".equals(tag)) {
            return new MineCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_common is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEFOOTER: {
          if ("layout/mine_footer_0".equals(tag)) {
            return new MineFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEHEADER: {
          if ("layout/mine_header_0".equals(tag)) {
            return new MineHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEHEALTH: {
          if ("layout/mine_health_0".equals(tag)) {
            return new MineHealthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_health is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEINQUIRYDRUG: {
          if ("layout/mine_inquirydrug_0".equals(tag)) {
            return new MineInquirydrugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_inquirydrug is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEORDER: {
          if ("layout/mine_order_0".equals(tag)) {
            return new MineOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_order is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEWELFARE: {
          if ("layout/mine_welfare_0".equals(tag)) {
            return new MineWelfareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_welfare is invalid. Received: " + tag);
        }
        case  LAYOUT_MINETITLEBAR: {
          if ("layout/minetitlebar_0".equals(tag)) {
            return new MinetitlebarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for minetitlebar is invalid. Received: " + tag);
        }
        case  LAYOUT_MORERECYCLERVIEWITEM: {
          if ("layout/more_recyclerview_item_0".equals(tag)) {
            return new MoreRecyclerviewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for more_recyclerview_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MORERECYCLERVIEWITEM1: {
          if ("layout/more_recyclerview_item1_0".equals(tag)) {
            return new MoreRecyclerviewItem1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for more_recyclerview_item1 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP, since each of the
    // fifteen known ids has a case that returns or throws.
    return null;
  }

  /**
   * Overload for a layout given as several root views; only the first view's tag is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, which keeps the views[0] access below in
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so every call that gets past the tag check ends at the null
      // return below. A known layout whose first view is untagged still throws first.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: turns a tag such as "layout/logout_pop_0" into R.layout.logout_pop.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Returns 0 both for a null tag and for a string not in the table. The null test also keeps an
    // absent key from failing when the Integer is unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR number back into its name, for example 24 into "name". Numbers outside 0 to 37 give
   * null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list with new mapper instances on every call; the three mappers are added in a
   * fixed order.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obmerel.mlib.DataBinderMapperImpl());
    result.add(new com.galvirio.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Mirror of BR: each key is a BR field's value and each value is that field's name, so the two
   * must change together.
   */
  private static class InnerBrLookup {
    /**
     * 38 is the initial capacity, matching ids 0 through 37.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(38);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "InquiryDrugList");
      sKeys.put(2, "MoreMenuBeanItem1");
      sKeys.put(3, "MyCommonList");
      sKeys.put(4, "MyOrderList");
      sKeys.put(5, "MyWelfareList");
      sKeys.put(6, "RecordView");
      sKeys.put(7, "avator");
      sKeys.put(8, "bloodTime");
      sKeys.put(9, "bloodValue");
      sKeys.put(10, "commonMore");
      sKeys.put(11, "commonTitle");
      sKeys.put(12, "employeeAccountIv");
      sKeys.put(13, "employeeAccountUrl");
      sKeys.put(14, "healthList");
      sKeys.put(15, "healthMore");
      sKeys.put(16, "healthTitle");
      sKeys.put(17, "heightValue");
      sKeys.put(18, "id");
      sKeys.put(19, "inquiringPatientId");
      sKeys.put(20, "inquirydrugMore");
      sKeys.put(21, "inquirydrugTitle");
      sKeys.put(22, "mineView");
      sKeys.put(23, "moreMenuBean");
      sKeys.put(24, "name");
      sKeys.put(25, "orderMore");
      sKeys.put(26, "orderTitle");
      sKeys.put(27, "pageType");
      sKeys.put(28, "showMineHealth");
      sKeys.put(29, "showView");
      sKeys.put(30, "textUs");
      sKeys.put(31, "titleBar");
      sKeys.put(32, "versionCode");
      sKeys.put(33, "weightValue");
      sKeys.put(34, "welfareMore");
      sKeys.put(35, "welfareTextUtils");
      sKeys.put(36, "welfareTitle");
      sKeys.put(37, "welfareView");
    }
  }

  /**
   * The keys are the exact tag strings getDataBinder compares against, so a tag renamed in one
   * place must be renamed in the other.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 15 is only the initial capacity; HashMap rounds it up to 16 and grows as needed.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_my_doctor_0", com.example.minemodule.R.layout.activity_my_doctor);
      sKeys.put("layout/activity_recordweight_0", com.example.minemodule.R.layout.activity_recordweight);
      sKeys.put("layout/activity_setting_0", com.example.minemodule.R.layout.activity_setting);
      sKeys.put("layout/fragment_mine_0", com.example.minemodule.R.layout.fragment_mine);
      sKeys.put("layout/logout_pop_0", com.example.minemodule.R.layout.logout_pop);
      sKeys.put("layout/mine_common_0", com.example.minemodule.R.layout.mine_common);
      sKeys.put("layout/mine_footer_0", com.example.minemodule.R.layout.mine_footer);
      sKeys.put("layout/mine_header_0", com.example.minemodule.R.layout.mine_header);
      sKeys.put("layout/mine_health_0", com.example.minemodule.R.layout.mine_health);
      sKeys.put("layout/mine_inquirydrug_0", com.example.minemodule.R.layout.mine_inquirydrug);
      sKeys.put("layout/mine_order_0", com.example.minemodule.R.layout.mine_order);
      sKeys.put("layout/mine_welfare_0", com.example.minemodule.R.layout.mine_welfare);
      sKeys.put("layout/minetitlebar_0", com.example.minemodule.R.layout.minetitlebar);
      sKeys.put("layout/more_recyclerview_item_0", com.example.minemodule.R.layout.more_recyclerview_item);
      sKeys.put("layout/more_recyclerview_item1_0", com.example.minemodule.R.layout.more_recyclerview_item1);
    }
  }
}
