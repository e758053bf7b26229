/*
 * Lists the patients attached to a meeting, one inflated row per entry, from a MeetingDetailBean
 * passed in as a JSON argument. newInstance stores the JSON in the arguments, and onCreateView
 * parses it with Gson and fills in each row's name, illness and illness remark. With no arguments,
 * empty JSON or no patient entries, the container stays empty.
 */
package com.telteria.live.meeting.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.telteria.live.databinding.McMeetingInfoBinding;
import com.telteria.live.databinding.McMeetingPatientInfoFragmentBinding;
import com.telteria.live.meeting.bean.MeetingDetailBean;
import com.telteria.mcbase.base.fragment.BaseFragment;

import java.util.List;

public class MeetingPatientInfoFragment extends BaseFragment {
    private McMeetingPatientInfoFragmentBinding mBinding;
    private Gson gson;
    private MeetingDetailBean meeting;
    public static MeetingPatientInfoFragment newInstance(int meetingId, String detailBeanStr) {
        Bundle args = new Bundle();
        MeetingPatientInfoFragment fragment = new MeetingPatientInfoFragment();
        args.putInt("meetingId", meetingId);
        args.putString("detailBeanStr", detailBeanStr);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = McMeetingPatientInfoFragmentBinding.inflate(getLayoutInflater());
        gson = new Gson();
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("detailBeanStr"))) {
            meeting = gson.fromJson(getArguments().getString("detailBeanStr"), MeetingDetailBean.class);
            // The null check covers fromJson returning null, and the size check skips an empty
            // patient list.
            if (meeting != null && meeting.getMeeting_patient_data()!=null && meeting.getMeeting_patient_data().size() > 0) {
                List<MeetingDetailBean.MeetingPatientData> patient_data = meeting.getMeeting_patient_data();
                for (MeetingDetailBean.MeetingPatientData meetingPatientData : patient_data) {
                    // Each row is attached to llContent as soon as it is inflated, so rows keep
                    // the list's order.
                    McMeetingInfoBinding itemBinding = McMeetingInfoBinding.inflate(getLayoutInflater(), mBinding.llContent, true);
                    // An empty or null part is dropped along with its trailing space; for name
                    // "A", age "30" and an empty gender, the text is "A 30岁 ".
                    itemBinding.tvName.setText(new StringBuilder()
                            .append(TextUtils.isEmpty(meetingPatientData.getName()) ? "" : meetingPatientData.getName() +" ")
                            .append(TextUtils.isEmpty(meetingPatientData.getAge()) ? "" : meetingPatientData.getAge() + "岁 ")
                            .append(TextUtils.isEmpty(meetingPatientData.getGender_text()) ? "" : meetingPatientData.getGender_text())
                            .toString());
                    // A null or empty illness, and likewise a null or empty remark, shows as empty
                    // text.
                    itemBinding.tvIllness.setText(TextUtils.isEmpty(meetingPatientData.getIllness()) ? "" : meetingPatientData.getIllness());
                    itemBinding.illnessRemark.setText(TextUtils.isEmpty(meetingPatientData.getIllness_remark()) ? "" : meetingPatientData.getIllness_remark());
                }
            }
        }
        return mBinding.getRoot();
    }
}
