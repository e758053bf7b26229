/*
 * Shows a dialog-style screen with two tabs over a view pager, one for patient basic information
 * and one for meeting materials. Both tabs are built from the same meeting id and detail string,
 * and the close icon ends the activity.
 */
package com.telteria.live.meeting.activity;

import android.os.Bundle;
import android.view.View;

import com.telteria.live.databinding.McMeetingPatientInfoDialogBinding;
import com.telteria.live.meeting.adapter.MeetingPatientFragmentAdapter;
import com.telteria.live.meeting.fragment.MeetingInfoFragment;
import com.telteria.live.meeting.fragment.MeetingPatientInfoFragment;
import com.telteria.mcbase.base.activity.BaseActivity;
import com.telteria.mcbase.base.fragment.BaseFragment;

public class MeetingPatientInfoDialogActivity extends BaseActivity {

    private McMeetingPatientInfoDialogBinding mBinding;
    int meetingId;
    String detailBeanStr;
    private MeetingInfoFragment meetingInfoFragment;
    private MeetingPatientInfoFragment patientInfoFragment;
    private MeetingPatientFragmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = McMeetingPatientInfoDialogBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Both fragments receive identical inputs, so their views are built from one shared copy
        // of the meeting detail.
        meetingInfoFragment = MeetingInfoFragment.newInstance(meetingId, detailBeanStr);
        patientInfoFragment = MeetingPatientInfoFragment.newInstance(meetingId, detailBeanStr);
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The tabs are linked before the adapter is set. The Material TabLayout watches the pager
        // for adapter changes, so the tabs fill in once setAdapter runs.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPage);
        // Titles and fragments pair by index: "基本信息" labels the patient fragment and "会议资料" labels
        // the meeting-info fragment.
        adapter = new MeetingPatientFragmentAdapter(getSupportFragmentManager(), 1, new String[]{"基本信息", "会议资料"}, new BaseFragment[]{
                patientInfoFragment,
                meetingInfoFragment
        });
        mBinding.viewPage.setAdapter(adapter);
    }
}
