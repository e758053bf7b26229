/*
 * Binds the meeting main-screen layout to typed references. inflate turns
 * trtcmeeting_activity_meeting_main into a view tree, optionally adds it to a parent, and hands
 * the root to bind. bind looks up seventeen child IDs under that root in a fixed order. It builds
 * an instance only when all of them are found; otherwise it throws, naming the first missing ID.
 * Callers then reach views through the public final fields and the root through getRoot, with no
 * further lookups.
 */
package com.telteria.live.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.liteav.meeting.ui.MeetingHeadBarView;
import com.telteria.live.meeting.R;

public final class TrtcmeetingActivityMeetingMainBinding implements ViewBinding {
  /**
   * The same object that was passed to bind; it is kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so setting it
   * changes that whole set together.
   */
  @NonNull
  public final Group groupBottomToolBar;

  @NonNull
  public final ConstraintLayout groupScreenCapture;

  @NonNull
  public final AppCompatImageButton imgAudio;

  @NonNull
  public final AppCompatImageButton imgMember;

  @NonNull
  public final AppCompatImageButton imgVideo;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View toolBarView;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvScreenCaptureTag;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStopScreenCapture;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final MeetingHeadBarView viewMeetingHeadBar;

  /**
   * Holds the stub itself; once the stub is inflated it is replaced in the tree, so this reference
   * no longer points at an attached view.
   */
  @NonNull
  public final ViewStub viewStubRemoteUser;

  /**
   * Only bind calls this private constructor, and only after every argument has passed its null
   * check, so no field is ever null.
   */
  private TrtcmeetingActivityMeetingMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull Group groupBottomToolBar,
      @NonNull ConstraintLayout groupScreenCapture, @NonNull AppCompatImageButton imgAudio,
      @NonNull AppCompatImageButton imgMember, @NonNull AppCompatImageButton imgVideo,
      @NonNull RecyclerView rvList, @NonNull View toolBarView, @NonNull TextView tvAudio,
      @NonNull TextView tvLogout, @NonNull TextView tvMember,
      @NonNull TextView tvScreenCaptureTag, @NonNull TextView tvStart,
      @NonNull TextView tvStopScreenCapture, @NonNull TextView tvVideo,
      @NonNull MeetingHeadBarView viewMeetingHeadBar, @NonNull ViewStub viewStubRemoteUser) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.groupBottomToolBar = groupBottomToolBar;
    this.groupScreenCapture = groupScreenCapture;
    this.imgAudio = imgAudio;
    this.imgMember = imgMember;
    this.imgVideo = imgVideo;
    this.rvList = rvList;
    this.toolBarView = toolBarView;
    this.tvAudio = tvAudio;
    this.tvLogout = tvLogout;
    this.tvMember = tvMember;
    this.tvScreenCaptureTag = tvScreenCaptureTag;
    this.tvStart = tvStart;
    this.tvStopScreenCapture = tvStopScreenCapture;
    this.tvVideo = tvVideo;
    this.viewMeetingHeadBar = viewMeetingHeadBar;
    this.viewStubRemoteUser = viewStubRemoteUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrtcmeetingActivityMeetingMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrtcmeetingActivityMeetingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the inflater returns the layout's own root
    // rather than the parent, while a non-null parent still supplies layout params. attachToParent
    // true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.trtcmeeting_activity_meeting_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrtcmeetingActivityMeetingMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    // Each failed lookup breaks out of this block to the error path below. The label and the local
    // String missingId share a name but live in separate namespaces, so they don't clash.
    missingId: {
      // id is assigned before each search so that, after a break, it still holds the ID that was
      // not found.
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.group_bottom_tool_bar;
      Group groupBottomToolBar = rootView.findViewById(id);
      if (groupBottomToolBar == null) {
        break missingId;
      }

      id = R.id.group_screen_capture;
      ConstraintLayout groupScreenCapture = rootView.findViewById(id);
      if (groupScreenCapture == null) {
        break missingId;
      }

      id = R.id.img_audio;
      AppCompatImageButton imgAudio = rootView.findViewById(id);
      if (imgAudio == null) {
        break missingId;
      }

      id = R.id.img_member;
      AppCompatImageButton imgMember = rootView.findViewById(id);
      if (imgMember == null) {
        break missingId;
      }

      id = R.id.img_video;
      AppCompatImageButton imgVideo = rootView.findViewById(id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tool_bar_view;
      View toolBarView = rootView.findViewById(id);
      if (toolBarView == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = rootView.findViewById(id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_member;
      TextView tvMember = rootView.findViewById(id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tv_screen_capture_tag;
      TextView tvScreenCaptureTag = rootView.findViewById(id);
      if (tvScreenCaptureTag == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_stop_screen_capture;
      TextView tvStopScreenCapture = rootView.findViewById(id);
      if (tvStopScreenCapture == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.view_meeting_head_bar;
      MeetingHeadBarView viewMeetingHeadBar = rootView.findViewById(id);
      if (viewMeetingHeadBar == null) {
        break missingId;
      }

      id = R.id.view_stub_remote_user;
      ViewStub viewStubRemoteUser = rootView.findViewById(id);
      if (viewStubRemoteUser == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new TrtcmeetingActivityMeetingMainBinding((ConstraintLayout) rootView, flContainer,
          groupBottomToolBar, groupScreenCapture, imgAudio, imgMember, imgVideo, rvList,
          toolBarView, tvAudio, tvLogout, tvMember, tvScreenCaptureTag, tvStart,
          tvStopScreenCapture, tvVideo, viewMeetingHeadBar, viewStubRemoteUser);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers get either a fully populated binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
