/*
 * Binds a page layout that combines a notice header, a refreshable container, a tab bar and a
 * paged area. inflate creates the tree and passes it to bind, which resolves eight children in a
 * fixed order and builds the holder only when every one is present. The first missing id stops the
 * lookups and is named in the thrown NullPointerException. Callers then reach each view through
 * the public final fields, which are never reassigned after construction.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telteria.live.R;
import com.telteria.live.watch.widget.ViewPager2Layout;

/**
 * Live lecture hall page (mc_healthlive_activity): the preview block above the category tabs and their pages.
 */
public final class McHealthliveActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTitleNotice;

  /**
   * A SmartRefreshLayout from the pull-to-refresh library; it is found by id like the other
   * children, not taken from the root.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvNotice;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvMoreNotice;

  @NonNull
  public final TextView tvTitleLive;

  @NonNull
  public final TextView tvTitleNotice;

  /**
   * Typed as the project's ViewPager2Layout; a view of another type under view_pager fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final ViewPager2Layout viewPager;

  private McHealthliveActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTitleNotice, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvNotice, @NonNull TabLayout tabLayout, @NonNull TextView tvMoreNotice, @NonNull TextView tvTitleLive, @NonNull TextView tvTitleNotice, @NonNull ViewPager2Layout viewPager) {
    this.rootView = rootView;
    this.llTitleNotice = llTitleNotice;
    this.refreshLayout = refreshLayout;
    this.rvNotice = rvNotice;
    this.tabLayout = tabLayout;
    this.tvMoreNotice = tvMoreNotice;
    this.tvTitleLive = tvTitleLive;
    this.tvTitleNotice = tvTitleNotice;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McHealthliveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McHealthliveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView runs only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mc_healthlive_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McHealthliveActivityBinding bind(@NonNull View rootView) {
    // Lookups run ll_title_notice, refresh_layout, rv_notice, tab_layout, tv_more_notice,
    // tv_title_live, tv_title_notice, view_pager. id is rewritten before each one, so on a break
    // it names the first absent child: with rv_notice and view_pager both missing, the message
    // names rv_notice.
    int id;
    missingId: {
      id = R.id.ll_title_notice;
      LinearLayout llTitleNotice = rootView.findViewById(id);
      if (llTitleNotice == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // findViewById infers the target type from the variable, so the type check for each child
      // happens at these assignments.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_notice;
      RecyclerView rvNotice = rootView.findViewById(id);
      if (rvNotice == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_more_notice;
      TextView tvMoreNotice = rootView.findViewById(id);
      if (tvMoreNotice == null) {
        break missingId;
      }

      id = R.id.tv_title_live;
      TextView tvTitleLive = rootView.findViewById(id);
      if (tvTitleLive == null) {
        break missingId;
      }

      id = R.id.tv_title_notice;
      TextView tvTitleNotice = rootView.findViewById(id);
      if (tvTitleNotice == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2Layout viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // All eight children are non-null at this point; the root cast still requires the layout's
      // top element to be a LinearLayout.
      return new McHealthliveActivityBinding((LinearLayout) rootView, llTitleNotice, refreshLayout, rvNotice, tabLayout, tvMoreNotice, tvTitleLive, tvTitleNotice, viewPager);
    }
    // Reached only via a break; converts the failing numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
