/*
 * Shows a meeting's detail as a vertical list of rows built from a MeetingDetailBean passed in as
 * a JSON string argument. newInstance stores the meeting id and the JSON in the fragment
 * arguments. onCreateView parses the JSON with Gson and appends rows to llContent: first one row
 * per meeting file, then, if there is patient data, a bold heading, a header row for each patient
 * and a row for each patient file. Each tappable row records a click event tagged with meetingId
 * and the file id before it opens the file, and addDocItem is the shared row factory.
 */
package com.telteria.live.meeting.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.telteria.live.R;
import com.telteria.live.databinding.McActivityMeetingDetailItemDocBinding;
import com.telteria.live.databinding.McActivityMeetingDetailTitleBinding;
import com.telteria.live.databinding.McMeetingInfoFragmentBinding;
import com.telteria.live.meeting.bean.MeetingDetailBean;
import com.telteria.live.utils.NavigationDocFileUtils;
import com.telteria.mcbase.base.fragment.BaseFragment;
import com.telteria.mcbase.network.EventRecorder;
import com.telteria.mcbase.utils.ImagePreviewUtil;
import com.telteria.mcbase.utils.utilcode.util.StringUtils;

import java.util.Arrays;
import java.util.List;

public class MeetingInfoFragment extends BaseFragment {

    private McMeetingInfoFragmentBinding mBinding;
    private NavigationDocFileUtils docFile;
    /**
     * Stays 0 when the fragment has no arguments; the click listeners capture it for event
     * logging.
     */
    private int meetingId;
    private Gson gson;
    private MeetingDetailBean meeting;

    public static MeetingInfoFragment newInstance(int meetingId, String detailBeanStr) {
        Bundle args = new Bundle();
        MeetingInfoFragment fragment = new MeetingInfoFragment();
        args.putInt("meetingId", meetingId);
        args.putString("detailBeanStr", detailBeanStr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the fragment's own inflater and does not attach to container; the root is returned
        // to the framework at the end.
        mBinding = McMeetingInfoFragmentBinding.inflate(getLayoutInflater());
        docFile = new NavigationDocFileUtils(this);
        // Set up before any row is built, because the file-row click listeners call
        // docFile.navigation.
        docFile.create();
        gson = new Gson();
        if (getArguments() != null) {
            meetingId = getArguments().getInt("meetingId");
        }
        // Rows are built only when a non-empty JSON string was passed; otherwise the layout is
        // returned without rows.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("detailBeanStr"))) {
            meeting = gson.fromJson(getArguments().getString("detailBeanStr"), MeetingDetailBean.class);
            List<MeetingDetailBean.FileData> fileData = meeting.getFile_data();
            if (fileData != null && fileData.size() > 0) {
                for (MeetingDetailBean.FileData data : fileData) {
                    addDocItem(data.getFile_name(), view -> {
                        EventRecorder.getInstance().build("submeeting_detail_file_check_button_click")
                                .put("meetingId",meetingId)
                                .put("fileId",data.getFile_id())
                                .send(this);
                        String fileType = data.getFile_type();
                        // The comparison is exact and case-sensitive: a file_type of "png" opens
                        // the image previewer, while "PNG" or null goes to docFile.navigation with
                        // the URL, name and type.
                        String[] imgFormats = {"jpg", "png", "jpeg", "gif", "bmp", "webp"};
                        if (fileType != null && Arrays.asList(imgFormats).contains(fileType)) {
                            ImagePreviewUtil.readImg(data.getFile_url());
                        } else {
                            docFile.navigation(data.getFile_url(), data.getFile_name(), data.getFile_type());
                        }
                    });

                }
            }

            List<MeetingDetailBean.PatientData> patient_data = meeting.getPatient_data();
            if (patient_data != null && patient_data.size() > 0) {
                // The heading is added after the meeting-file rows, so it sits between them and
                // the patient section.
                addTitle("影像资料");
                for (MeetingDetailBean.PatientData data : patient_data) {
                    if (data == null) {
                        continue;
                    }
                    // Patient header rows get no click listener. The label joins name, gender text
                    // and age with two spaces between them, so an age of 45 ends the label with
                    // 45岁.
                    McActivityMeetingDetailItemDocBinding itemBinding = addDocItem("患者：" + data.getName() + "  " + data.getGender_text() + "  " + data.getAge() + "岁", null);
                    // The right-hand action text is hidden, and the title is greyed and
                    // bottom-aligned, so this row reads as a header rather than a file.
                    itemBinding.tvRight.setVisibility(View.GONE);
                    itemBinding.tvTitle.requestLayout();
                    itemBinding.tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.mc_text_gray));
                    itemBinding.tvTitle.setGravity(Gravity.BOTTOM);
                    List<MeetingDetailBean.PatientFileData> patientFileData = data.getPatient_file_data();
                    if (patientFileData == null) {
                        continue;
                    }
                    for (MeetingDetailBean.PatientFileData patientFile : patientFileData) {
                        if (patientFile == null) {
                            continue;
                        }
                        McActivityMeetingDetailItemDocBinding tempBinding = addDocItem(patientFile.getFile_name(), view -> {
                            EventRecorder.getInstance().build("submeeting_detail_dicom_check_button_click")
                                    .put("meetingId",meetingId)
                                    .put("fileId",patientFile.getId())
                                    .send(this);
                            // A patient file without a preview URL still logs the click but opens
                            // nothing.
                            if (StringUtils.isTrimEmpty(patientFile.getPreview_url())) {
                                return;
                            }
                            // Opens the preview URL through the web view route, with the file name
                            // as the page title.
                            ARouter.getInstance().build("/MineWebviewActivity/MineWebviewActivity").withString("url", patientFile.getPreview_url()).withString("title", patientFile.getFile_name()).navigation();
                        });
                        // A blank URL, including a whitespace-only one, also replaces the row's
                        // action text with a fixed status message in another color.
                        if (StringUtils.isTrimEmpty(patientFile.getPreview_url())) {
                            tempBinding.tvRight.setText("文件上传中");
                            tempBinding.tvRight.setTextColor(Color.parseColor("#FF831F"));
                        }
                    }
                }
            }

        }
        return mBinding.getRoot();
    }

    private void addTitle(String title) {
        // Inflated without a parent and then added, so it lands after any rows already in
        // llContent.
        McActivityMeetingDetailTitleBinding itemBinding = McActivityMeetingDetailTitleBinding.inflate(getLayoutInflater());
        itemBinding.tvTitle.setText(title);
        itemBinding.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mBinding.llContent.addView(itemBinding.getRoot());
    }

    private McActivityMeetingDetailItemDocBinding addDocItem(String name, View.OnClickListener clickListener) {
        // Inflates straight into llContent with attach set, so rows appear in the order they are
        // added; a null clickListener leaves tvRight without a click handler.
        McActivityMeetingDetailItemDocBinding itemBinding = McActivityMeetingDetailItemDocBinding.inflate(getLayoutInflater(), mBinding.llContent, true);
        itemBinding.tvTitle.setText(name);
        itemBinding.tvRight.setOnClickListener(clickListener);
        return itemBinding;
    }
}
