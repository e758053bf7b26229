/*
 * View binding for the crash-report layout, which holds a scroll view and text fields for
 * exception type, class, method, line number, device brand and model, package, version and time. A
 * caller gets an instance through inflate or bind. Bind looks up every child id and fails fast
 * with the first missing one, so an instance never holds a null view.
 */
package com.galvirio.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvirio.base.R;

public final class ActivityCrashBinding implements ViewBinding {
  /**
   * Holds the same LinearLayout as the public root field, since bind passes rootView for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivMore;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvExceptionType;

  @NonNull
  public final TextView tvFullException;

  @NonNull
  public final TextView tvLineNumber;

  @NonNull
  public final TextView tvMethodName;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so bind is the only way in, and every argument has already passed its null check
   * there.
   */
  private ActivityCrashBinding(@NonNull LinearLayout rootView, @NonNull TextView ivMore,
      @NonNull LinearLayout root, @NonNull ScrollView scrollView, @NonNull TextView textMessage,
      @NonNull TextView tvBrand, @NonNull TextView tvClassName, @NonNull TextView tvExceptionType,
      @NonNull TextView tvFullException, @NonNull TextView tvLineNumber,
      @NonNull TextView tvMethodName, @NonNull TextView tvModel, @NonNull TextView tvPackageName,
      @NonNull TextView tvTime, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.root = root;
    this.scrollView = scrollView;
    this.textMessage = textMessage;
    this.tvBrand = tvBrand;
    this.tvClassName = tvClassName;
    this.tvExceptionType = tvExceptionType;
    this.tvFullException = tvFullException;
    this.tvLineNumber = tvLineNumber;
    this.tvMethodName = tvMethodName;
    this.tvModel = tvModel;
    this.tvPackageName = tvPackageName;
    this.tvTime = tvTime;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params from the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand below. When parent is
    // non-null, it still supplies layout params. Passing attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_crash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so a break leaves id naming the first view not found.
    // For example, if tv_time is absent, id still holds R.id.tv_time when the block exits.
    missingId: {
      id = R.id.iv_more;
      TextView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      // The root is cast without a lookup. A layout whose root is not a LinearLayout throws
      // ClassCastException here, not the missing-view error.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = rootView.findViewById(id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = rootView.findViewById(id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_className;
      TextView tvClassName = rootView.findViewById(id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_exceptionType;
      TextView tvExceptionType = rootView.findViewById(id);
      if (tvExceptionType == null) {
        break missingId;
      }

      id = R.id.tv_fullException;
      TextView tvFullException = rootView.findViewById(id);
      if (tvFullException == null) {
        break missingId;
      }

      id = R.id.tv_lineNumber;
      TextView tvLineNumber = rootView.findViewById(id);
      if (tvLineNumber == null) {
        break missingId;
      }

      id = R.id.tv_methodName;
      TextView tvMethodName = rootView.findViewById(id);
      if (tvMethodName == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = rootView.findViewById(id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_packageName;
      TextView tvPackageName = rootView.findViewById(id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivityCrashBinding((LinearLayout) rootView, ivMore, root, scrollView,
          textMessage, tvBrand, tvClassName, tvExceptionType, tvFullException, tvLineNumber,
          tvMethodName, tvModel, tvPackageName, tvTime, tvVersion);
    }
    // Turns the failing id into a readable resource name of the form package:id/entry, for example
    // ending in id/tv_time, so the message names the view itself.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
