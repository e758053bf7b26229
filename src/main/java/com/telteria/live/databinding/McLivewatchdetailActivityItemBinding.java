/*
 * Binds one info row: an icon, a title and content text held in the project's HtmlTextView, under
 * a ConstraintLayout root. inflate creates the tree and calls bind, which resolves iv_icon,
 * tv_content and tv_title in that order. The first missing child ends bind with a
 * NullPointerException naming its id.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;
import com.telteria.live.watch.widget.HtmlTextView;

/**
 * An info row of the live room detail page (mc_livewatchdetail_activity_item).
 */
public final class McLivewatchdetailActivityItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as HtmlTextView rather than TextView, so callers reach that class's own API directly.
   */
  @NonNull
  public final HtmlTextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private McLivewatchdetailActivityItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon, @NonNull HtmlTextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McLivewatchdetailActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McLivewatchdetailActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens separately and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mc_livewatchdetail_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McLivewatchdetailActivityItemBinding bind(@NonNull View rootView) {
    // id always names the lookup in progress, so the exception after the block reports exactly
    // which child was absent.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // The inferred type is HtmlTextView, so a plain TextView under tv_content fails this
      // assignment with ClassCastException.
      HtmlTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout as the layout's top element.
      return new McLivewatchdetailActivityItemBinding((ConstraintLayout) rootView, ivIcon, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
