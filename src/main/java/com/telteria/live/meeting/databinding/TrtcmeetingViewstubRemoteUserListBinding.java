/*
 * Binds a layout whose root is itself a RemoteUserListView, so the view can be inflated on demand.
 * getRoot and viewRemoteUser both refer to that same root view.
 */
package com.telteria.live.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.liteav.meeting.ui.remote.RemoteUserListView;
import com.telteria.live.meeting.R;

public final class TrtcmeetingViewstubRemoteUserListBinding implements ViewBinding {
  @NonNull
  private final RemoteUserListView rootView;

  @NonNull
  public final RemoteUserListView viewRemoteUser;

  private TrtcmeetingViewstubRemoteUserListBinding(@NonNull RemoteUserListView rootView,
      @NonNull RemoteUserListView viewRemoteUser) {
    this.rootView = rootView;
    this.viewRemoteUser = viewRemoteUser;
  }

  @Override
  @NonNull
  public RemoteUserListView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrtcmeetingViewstubRemoteUserListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrtcmeetingViewstubRemoteUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root is added to parent only when attachToParent is true;
    // the one-argument overload passes a null parent and attaches nothing.
    View root = inflater.inflate(R.layout.trtcmeeting_viewstub_remote_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrtcmeetingViewstubRemoteUserListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a RemoteUserListView; any other view type makes this cast throw
    // ClassCastException.
    RemoteUserListView viewRemoteUser = (RemoteUserListView) rootView;

    return new TrtcmeetingViewstubRemoteUserListBinding((RemoteUserListView) rootView,
        viewRemoteUser);
  }
}
