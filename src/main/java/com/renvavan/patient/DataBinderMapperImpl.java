/*
 * Maps binding layout ids and BR ids for this module and chains to five other modules' mappers
 * through collectDependencies. Its own layout table INTERNAL_LAYOUT_ID_LOOKUP and tag table
 * InnerLayoutIdLookup are empty. As a result, both getDataBinder overloads return null and
 * getLayoutId returns 0 for any tag. Only convertBrIdToString does real lookups, using
 * InnerBrLookup, whose entries mirror BR.
 */
package com.renvavan.patient;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and this table is empty, so the tag check is
    // skipped and null is returned for every layoutId.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if (views == null || views.length == 0) {
      return null;
    }
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0 before the HashMap lookup. An unknown tag also gives 0, because the map
    // has no entries.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 37 return the matching BR name; for example, 24 gives "name". Any other id gives
    // null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 fits the five mappers added below. A new instance of each is built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obmerel.mlib.DataBinderMapperImpl());
    result.add(new com.example.homemodule.DataBinderMapperImpl());
    result.add(new com.example.minemodule.DataBinderMapperImpl());
    result.add(new com.galvirio.base.DataBinderMapperImpl());
    return result;
  }

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  private static class InnerBrLookup {
    /**
     * Initial capacity 38 covers ids 0 through 37, which the static block fills in when the class
     * is first used.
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

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
