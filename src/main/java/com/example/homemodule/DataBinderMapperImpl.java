/*
 * Maps this module's layout resources to their generated binding classes. A static table turns a
 * resource id into a small local index, and getDataBinder switches on that index, checks the root
 * view's tag and builds the matching binding. getLayoutId goes the other way, from a tag string to
 * a resource id, through a second table that must list the same layouts. collectDependencies
 * returns the mappers of three other modules alongside which this one is used.
 */
package com.example.homemodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.homemodule.databinding.DoctorHealthDataBindingImpl;
import com.example.homemodule.databinding.FooterDrugListBindingImpl;
import com.example.homemodule.databinding.GuideHomePage1BindingImpl;
import com.example.homemodule.databinding.LayoutHealthCardviewBindingImpl;
import com.example.homemodule.databinding.LayoutHomeDoctorTitleBindingImpl;
import com.example.homemodule.databinding.LayoutScheduleBindingImpl;
import com.example.homemodule.databinding.NewHomeDrugListFragmentDataBindingImpl;
import com.example.homemodule.databinding.NewHomeFragmentDataBindingImpl;
import com.example.homemodule.databinding.ViewAutoScrollBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local indexes start at 1 because 0 is what SparseIntArray.get returns for a missing key,
   * and the code reads 0 as "layout not handled here".
   */
  private static final int LAYOUT_ACTIVITYDOCTORHEALTH = 1;

  private static final int LAYOUT_FOOTERDRUGLIST = 2;

  private static final int LAYOUT_FRAGMENTHOMEDRUGLIST = 3;

  private static final int LAYOUT_FRAGMENTHOMENEW = 4;

  private static final int LAYOUT_GUIDEHOMEPAGE1 = 5;

  private static final int LAYOUT_LAYOUTHEALTHCARDVIEW = 6;

  private static final int LAYOUT_LAYOUTHOMEDOCTORTITLE = 7;

  private static final int LAYOUT_LAYOUTSCHEDULE = 8;

  private static final int LAYOUT_VIEWAUTOSCROLL = 9;

  /**
   * Keys are R.layout ids and values are the local indexes; the capacity of 9 matches the nine
   * entries added below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doctor_health, LAYOUT_ACTIVITYDOCTORHEALTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_drug_list, LAYOUT_FOOTERDRUGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_drug_list, LAYOUT_FRAGMENTHOMEDRUGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_new, LAYOUT_FRAGMENTHOMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_home_page1, LAYOUT_GUIDEHOMEPAGE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_health_cardview, LAYOUT_LAYOUTHEALTHCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_doctor_title, LAYOUT_LAYOUTHOMEDOCTORTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_schedule, LAYOUT_LAYOUTSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_auto_scroll, LAYOUT_VIEWAUTOSCROLL);
  }

  /**
   * Builds the binding for a single-root layout. For example, R.layout.footer_drug_list maps to
   * index 2, so the root tag must equal "layout/footer_drug_list_0" and a
   * FooterDrugListBindingImpl is returned. An unknown layout gives null, a known layout with an
   * untagged root throws RuntimeException, and a wrong tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This rejects layouts missing from the table, so the tag is read only for this module's
    // layouts.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDOCTORHEALTH: {
          // Only the "_0" variant of each tag is accepted, so any other tag on a known layout ends
          // in the exception below.
          if("layout/activity_doctor_health_0".equals(tag)) {
            return new DoctorHealthDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doctor_health is invalid. Received: " + tag);
        }
        case  LAYOUT_FOOTERDRUGLIST: {
          if("layout/footer_drug_list_0".equals(tag)) {
            return new FooterDrugListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for footer_drug_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEDRUGLIST: {
          if("layout/fragment_home_drug_list_0".equals(tag)) {
            return new NewHomeDrugListFragmentDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_drug_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMENEW: {
          if("layout/fragment_home_new_0".equals(tag)) {
            return new NewHomeFragmentDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_new is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDEHOMEPAGE1: {
          if("layout/guide_home_page1_0".equals(tag)) {
            return new GuideHomePage1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_home_page1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEALTHCARDVIEW: {
          if("layout/layout_health_cardview_0".equals(tag)) {
            return new LayoutHealthCardviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_health_cardview is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEDOCTORTITLE: {
          if("layout/layout_home_doctor_title_0".equals(tag)) {
            return new LayoutHomeDoctorTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_doctor_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSCHEDULE: {
          if("layout/layout_schedule_0".equals(tag)) {
            return new LayoutScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAUTOSCROLL: {
          if("layout/view_auto_scroll_0".equals(tag)) {
            return new ViewAutoScrollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_auto_scroll is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not own the layout.
    return null;
  }

  /**
   * This is the variant for multiple root views. It returns null for a null or empty array, and it
   * throws only when the first view of a known layout has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout whose first view is tagged still ends in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to its resource id; for example, "layout/layout_schedule_0"
   * gives R.layout.layout_schedule. A null or unknown tag gives 0, the same "not found" value used
   * above.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, which would otherwise throw for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 is registered, so this returns "_all" for 0 and null for every other BR id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list with exactly three mappers, which is why the initial capacity is
   * 3.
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
   * A holder class, so its static table is filled only when the class is first used, on the first
   * name lookup.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string. When a layout is added, both tables
   * and the switch in getDataBinder need a matching entry, or lookups in one direction fail.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_doctor_health_0", R.layout.activity_doctor_health);
      sKeys.put("layout/footer_drug_list_0", R.layout.footer_drug_list);
      sKeys.put("layout/fragment_home_drug_list_0", R.layout.fragment_home_drug_list);
      sKeys.put("layout/fragment_home_new_0", R.layout.fragment_home_new);
      sKeys.put("layout/guide_home_page1_0", R.layout.guide_home_page1);
      sKeys.put("layout/layout_health_cardview_0", R.layout.layout_health_cardview);
      sKeys.put("layout/layout_home_doctor_title_0", R.layout.layout_home_doctor_title);
      sKeys.put("layout/layout_schedule_0", R.layout.layout_schedule);
      sKeys.put("layout/view_auto_scroll_0", R.layout.view_auto_scroll);
    }
  }
}
