/*
 * Maps two layouts of this module to their data-binding classes, in both directions. getDataBinder
 * finds the layout in INTERNAL_LAYOUT_ID_LOOKUP and checks the root view's tag before building the
 * binding. getLayoutId goes the other way, from tag to layout id. Anything unmatched returns null
 * or 0, and that case falls to the library mapper returned by collectDependencies.
 */
package com.obmerel.mlib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obmerel.mlib.databinding.CustomviewLayoutToolbarBindingImpl;
import com.obmerel.mlib.databinding.LyaoutQualifyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves this module's layouts to their binding classes. A layout not listed here is left to the
 * mappers returned by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * "not a layout of this module".
   */
  private static final int LAYOUT_CUSTOMVIEWLAYOUTTOOLBAR = 1;

  private static final int LAYOUT_LYAOUTQUALIFY = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customview_layout_toolbar, LAYOUT_CUSTOMVIEWLAYOUTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lyaout_qualify, LAYOUT_LYAOUTQUALIFY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout from another module this yields 0, skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must equal the exact "layout/<name>_0" string. A missing tag throws
      // RuntimeException and a different tag throws IllegalArgumentException; neither case returns
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CUSTOMVIEWLAYOUTTOOLBAR: {
          if("layout/customview_layout_toolbar_0".equals(tag)) {
            return new CustomviewLayoutToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customview_layout_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LYAOUTQUALIFY: {
          if("layout/lyaout_qualify_0".equals(tag)) {
            return new LyaoutQualifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lyaout_qualify is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Variant for bindings over several root views; a null or empty array returns null before any
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a listed layout whose first view has a tag still returns null
      // here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse lookup by tag; an unknown tag gives 0, just like a null one.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is present, so any other id returns null from the SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in nested classes, so these tables are built only when a lookup first touches them.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/customview_layout_toolbar_0", R.layout.customview_layout_toolbar);
      sKeys.put("layout/lyaout_qualify_0", R.layout.lyaout_qualify);
    }
  }
}
