/*
 * Binds the remote-user list layout (a toolbar, a title, two mute-all text buttons and a
 * RecyclerView) to typed fields. inflate puts the layout's views directly into a parent the caller
 * supplies, then binds against that parent, so the parent itself becomes the root. bind looks up
 * each view by id and fails at once, naming the first id it cannot find.
 */
package com.telteria.live.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.meeting.R;

import java.util.Objects;

public final class TrtcmeetingViewMeetingRemoteUserListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnMuteAudioAll;

  @NonNull
  public final TextView btnMuteVideoAll;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final RecyclerView rvUserList;

  @NonNull
  public final Toolbar toolbar;

  private TrtcmeetingViewMeetingRemoteUserListBinding(@NonNull View rootView,
      @NonNull TextView btnMuteAudioAll, @NonNull TextView btnMuteVideoAll,
      @NonNull TextView mainTitle, @NonNull RecyclerView rvUserList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnMuteAudioAll = btnMuteAudioAll;
    this.btnMuteVideoAll = btnMuteVideoAll;
    this.mainTitle = mainTitle;
    this.rvUserList = rvUserList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrtcmeetingViewMeetingRemoteUserListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views are added straight into it and it then
    // serves as the binding root; a null parent fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.trtcmeeting_view_meeting_remote_user_list, parent);
    return bind(parent);
  }

  @NonNull
  public static TrtcmeetingViewMeetingRemoteUserListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null breaks out of the block with id still holding
    // that view's id, so only the first missing view is reported.
    missingId: {
      id = R.id.btn_mute_audio_all;
      TextView btnMuteAudioAll = rootView.findViewById(id);
      if (btnMuteAudioAll == null) {
        break missingId;
      }

      id = R.id.btn_mute_video_all;
      TextView btnMuteVideoAll = rootView.findViewById(id);
      if (btnMuteVideoAll == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = rootView.findViewById(id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.rv_user_list;
      RecyclerView rvUserList = rootView.findViewById(id);
      if (rvUserList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new TrtcmeetingViewMeetingRemoteUserListBinding(rootView, btnMuteAudioAll,
          btnMuteVideoAll, mainTitle, rvUserList, toolbar);
    }
    // getResourceName turns the int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
