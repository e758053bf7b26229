/*
 * Shows one meeting's details. On every resume the presenter fetches the meeting by meetingId and
 * calls onSetData, which fills the header fields, colours the status and rebuilds the content
 * column as patient rows, file rows and doctor cards. The column is cleared on each call, so
 * repeated fetches replace rows rather than stack them. Sections are appended in code order, each
 * as a title and its rows, with a divider after the first two. Tapping a file sends image types to
 * the image preview and other types to the document helper; the join button leads, after a
 * confirmation dialog, to the meeting screen.
 */
package com.telteria.live.meeting.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.live.R;
import com.telteria.live.databinding.McAcitvityMeetingDetailDoctorBinding;
import com.telteria.live.databinding.McActivityMeetingDetailBinding;
import com.telteria.live.databinding.McActivityMeetingDetailInfoTwoBinding;
import com.telteria.live.databinding.McActivityMeetingDetailItemBinding;
import com.telteria.live.databinding.McActivityMeetingDetailItemDocBinding;
import com.telteria.live.databinding.McActivityMeetingDetailTitleBinding;
import com.telteria.live.meeting.bean.MeetingDetailBean;
import com.telteria.live.utils.NavigationDocFileUtils;
import com.telteria.mcbase.MCBase;
import com.telteria.mcbase.base.activity.BaseActivity;
import com.telteria.mcbase.dialog.DialogUtils;
import com.telteria.mcbase.network.EventRecorder;
import com.telteria.mcbase.utils.ImagePreviewUtil;
import com.telteria.mcbase.utils.glide.GlideUtils;
import com.telteria.mcbase.utils.utilcode.util.ConvertUtils;
import com.telteria.mcbase.utils.utilcode.util.ToastUtils;
import com.telteria.mcconfig.constants.MCCommon;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

/**
 * 会议详情页面
 *
 */
@com.alibaba.android.arouter.facade.annotation.Route(path = "/meeting/MeetingDetailActivity")
public class MeetingDetailActivity extends BaseActivity implements MeetingDetailContract.View {
    /**
     * Read in onCreate for the load event and on each resume for the fetch, so it must be set
     * before the activity starts; this class never assigns it.
     */
    public  int meetingId;

    private McActivityMeetingDetailBinding mBinding;
    private MeetingDetailPresenter mPresenter;
    /**
     * Holds the latest fetched detail and is replaced on each onSetData call.
     */
    private MeetingDetailBean meeting;
    private final static int ALL_FILES_ACCESS_PERMISSION = 4;
    /**
     * Created and prepared in onCreate, then used to open non-image files tapped in the file
     * section.
     */
    private NavigationDocFileUtils docFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MCBase.tryAgainInitTbsSdk();
        mBinding = McActivityMeetingDetailBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setToolbar("会议详情",false);
        setToolbarTheme(true,
                R.color.background_color, R.color.background_color, R.color.black, R.color.black);
        // The presenter is only constructed here; the first request waits for onResume, which runs
        // after onCreate.
        mPresenter = new MeetingDetailPresenter(this);
        EventRecorder.getInstance().build("submeeting_detail_load").put("meetingId",meetingId).send(this);
        // create runs once per activity instance, before any file row can be tapped.
        docFile = new NavigationDocFileUtils(this);
        docFile.create();
    }

    @Override
    public void onSetData(MeetingDetailBean data) {

        // Clearing first keeps the column in step with the latest response when onResume fetches
        // again, such as after returning from the meeting screen.
        mBinding.clContent.removeAllViews();
        meeting = data;
        mBinding.tvTitle.setText(data.getTitle());
        mBinding.tvStartTime.setText(data.getStarted_date());
        mBinding.tvStartDate.setText(data.getStarted_at());
        mBinding.tvEndTime.setText(data.getEnded_date());
        mBinding.tvEndDate.setText(data.getEnded_at());

        // Positive minutes go through MessageFormat, which applies the locale's number grouping.
        // For example, 45 shows as 45分钟, and 1500 shows as 1,500分钟 in a grouping locale; zero or
        // negative shows --分钟.
        if (data.getDiff_time() > 0) {
            mBinding.tvDuration.setText(MessageFormat.format("{0}分钟", data.getDiff_time()));
        } else {
            mBinding.tvDuration.setText("--分钟");
        }
        mBinding.tvStatus.setText(data.getLive_status_text());

        // Only To_start and Started show the coloured dot and the join button; every other status
        // hides both and greys the status text.
        MCCommon.LiveCreatedStatus status = MCCommon.LiveCreatedStatus.getStatus(data.getLive_status());
        switch (status) {
            case To_start:
                mBinding.civDot.setVisibility(View.VISIBLE);
                mBinding.civDot.setColorFilter(ContextCompat.getColor(this, R.color.mc_meeting_status_dot));
                mBinding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.mc_meeting_status));
                mBinding.tvButtonMeeting.setVisibility(View.VISIBLE);
                break;

            case Started: //会议进行中
                mBinding.civDot.setVisibility(View.VISIBLE);
                mBinding.civDot.setColorFilter(Color.parseColor("#57CE68"));
                mBinding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.mc_color_theme));
                mBinding.tvButtonMeeting.setVisibility(View.VISIBLE);
                break;

            // The default branch hides tvButtonMeeting but never touches the cancel views. They
            // keep whatever visibility the layout or an earlier call gave them.
            case Cancelled: //会议已取消，显示原因后继续按默认状态处理
                // String.format renders a null reason as the text null.
                mBinding.tvCancelReason.setText(String.format("取消原因：%s", data.getCancel_reason()));
                mBinding.tvCancelReason.setVisibility(View.VISIBLE);
                mBinding.viewLine.setVisibility(View.VISIBLE);
            default:
                mBinding.civDot.setVisibility(View.GONE);
                mBinding.tvButtonMeeting.setVisibility(View.GONE);
                mBinding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.mc_color_gray_deep));
                break;

        }

        //患者信息
        if (data.getMeeting_patient_data() != null && data.getMeeting_patient_data().size() > 0) {
            // This section appears only for a non-empty patient list, and each patient row is
            // inflated straight into the column.
            addTitle("患者信息");
            for (MeetingDetailBean.MeetingPatientData detailData : data.getMeeting_patient_data()) {
                // Joins name, gender text and age with spaces and appends 岁, so an age of 45 gives
                // a line ending in 45岁. A null field is concatenated as the text null.
                String title = detailData.getName() + " " + detailData.getGender_text() + " " + detailData.getAge() + "岁";
                // Inflated with attachToParent true, so the row is added to clContent here and
                // takes its layout params from it.
                McActivityMeetingDetailInfoTwoBinding infoTwoBinding =
                        McActivityMeetingDetailInfoTwoBinding.inflate(getLayoutInflater(), mBinding.clContent, true);
                infoTwoBinding.tvTitle.setText(title);
                infoTwoBinding.tvTitleTwo.setText(detailData.getIllness());
            }

            addLine();
        }

        // A fresh listener replaces the previous one on each call. When it navigates, it reads the
        // meetingId field, not an ID from data.
        mBinding.tvButtonMeeting.setOnClickListener(v -> {
            EventRecorder.getInstance().build("submeeting_detail_join_button_click").put("meetingId",meetingId).send(this);
            DialogUtils.showTips(MeetingDetailActivity.this, "远程会议通知", "为确保医疗安全，根据国家相关法律法规，示例平台将对会诊进行全程录屏并保存。\n如点击加入会议，表示您同意示例平台录制并保存本次会诊。", 3, "加入会议", "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Only the positive choice opens the meeting screen, passing meetingId
                            // as an int extra; the negative listener does nothing.
                            ARouter.getInstance().build("/tui/MeetingMainActivity")
                                    .withInt("meetingId", meetingId).navigation();
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
        });

        //会议文档
        List<MeetingDetailBean.FileData> docList = data.getFile_data();
        // Skipped when the file list is null or empty, so no title or divider appears.
        if (docList != null && docList.size() > 0) {
            addTitle("患者资料");

            for (MeetingDetailBean.FileData fileData : docList) {
                // Each lambda captures its own fileData, so a tap always acts on the row it
                // belongs to.
                addDocItem(fileData.getFile_name(), v -> {
                    EventRecorder.getInstance().build("submeeting_detail_file_check_button_click").put("meetingId",meetingId).put("fileId",fileData.getFile_id()).send(MeetingDetailActivity.this);
                    String filetype = fileData.getFile_type();
                    String[] imagearrays={"jpg","png","jpeg","gif","bmp","webp"};
                    // The match is exact and case-sensitive against lower-case extensions. For
                    // example, png opens the image preview, while PNG, pdf or a null type go to
                    // docFile.navigation with URL, name and type.
                    if(filetype!=null&&Arrays.asList(imagearrays).contains(filetype)){
                        //预览图片
                        ImagePreviewUtil.readImg(fileData.getFile_url());
                    }else{
                        //任意
                        docFile.navigation(fileData.getFile_url(),fileData.getFile_name(),fileData.getFile_type());
                    }

                });
            }
            addLine();
        }


        //参会医生
        List<MeetingDetailBean.MeetingDoctorData> expertList = data.getMeeting_doctor_data();
        // The doctor section ends without a divider, and null entries in the list are skipped.
        if (expertList != null && expertList.size() > 0) {
            addTitle("参会医生");
            for (MeetingDetailBean.MeetingDoctorData expertData : expertList) {
                if (expertData != null) {
                    // Inflated without a parent, so the card root's layout attributes are not
                    // applied; addView below gives it clContent's default params.
                    McAcitvityMeetingDetailDoctorBinding expertBinding = McAcitvityMeetingDetailDoctorBinding.inflate(getLayoutInflater());
                    // A null or empty avatar URL shows a plain white fill instead of loading an
                    // image.
                    if (!TextUtils.isEmpty(expertData.getAvatar())) {
                        GlideUtils.load(expertBinding.avatarIv, expertData.getAvatar());
                    } else {
                        expertBinding.avatarIv.setImageResource(R.color.white);
                    }
                    expertBinding.nameTv.setText(expertData.getName());
                    expertBinding.departmentTv.setText(expertData.getDepartment());
                    expertBinding.titleNameTv.setText(expertData.getTitle_name());
                    expertBinding.hospitalNameTv.setText(expertData.getHospital_name());
                    // A null good_at value is concatenated as the text null.
                    expertBinding.goodAtTv.setText("擅长：" + expertData.getGood_at());

                    // The tag is styled and filled only when the type text is non-empty: type 1
                    // gets the header background and any other type the other one. With empty
                    // text, the tag keeps its layout defaults.
                    if (!TextUtils.isEmpty(expertData.getDoctor_type_text())) {
                        if (expertData.getDoctor_type() == 1) {
                            expertBinding.tvTag.setBackgroundResource(R.drawable.bg_header_doctor);
                        } else {
                            expertBinding.tvTag.setBackgroundResource(R.drawable.bg_tag_doctor);
                        }
                        expertBinding.tvTag.setText(expertData.getDoctor_type_text());
                    }

                    mBinding.clContent.addView(expertBinding.getRoot());
                }
            }

        }

    }

    /**
     * Appends a section heading at the current end of the column, so call order fixes where it
     * appears.
     */
    private void addTitle(String title) {

        McActivityMeetingDetailTitleBinding titleBinding = McActivityMeetingDetailTitleBinding.inflate(getLayoutInflater());
        titleBinding.tvTitle.setText(title);
        mBinding.clContent.addView(titleBinding.getRoot());
    }

    private void addItem(String title, String content, int colorId, String btnText, View.OnClickListener listener) {

        McActivityMeetingDetailItemBinding itemBinding = McActivityMeetingDetailItemBinding.inflate(getLayoutInflater());
        itemBinding.tvTitle.setText(title);
        itemBinding.tvRight.setText(content);
        itemBinding.tvRight.setOnClickListener(listener);
        itemBinding.tvCenter.setText(btnText);
        mBinding.clContent.addView(itemBinding.getRoot());
        if (colorId != 0) {
            itemBinding.tvRight.setTextColor(ContextCompat.getColor(this, colorId));
        }
    }

    /**
     * Inflates the row directly into clContent, sets the file name and puts the tap listener on
     * the right-hand view only.
     */
    private McActivityMeetingDetailItemDocBinding addDocItem(String content, View.OnClickListener listener) {
        McActivityMeetingDetailItemDocBinding docBinding =
                McActivityMeetingDetailItemDocBinding.inflate(getLayoutInflater(), mBinding.clContent, true);
        docBinding.tvTitle.setText(content);
        docBinding.tvRight.setOnClickListener(listener);
        return docBinding;
    }

    /**
     * Draws a full-width divider 0.5 dp high, with 20 dp above and 10 dp below, in black at 6%
     * opacity so it shows as a faint grey line.
     */
    private void addLine() {
        View line = new View(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(0.5f));
        params.topMargin = ConvertUtils.dp2px(20);
        params.bottomMargin = ConvertUtils.dp2px(10);
        line.setLayoutParams(params);
        line.setBackgroundColor(Color.BLACK);
        line.setAlpha(0.06f);
        mBinding.clContent.addView(line);
    }

    @Override
    public void onShowLoading(String hint) {
        showLoadingDialog();
    }

    @Override
    public void onHideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onShowError(int resId, String msg) {
        // Shows msg as a long toast; the presenter passes an empty string when a response has no
        // data.
        ToastUtils.showLong(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches on every resume, not just the first, so the screen refreshes whenever the user
        // comes back to it.
        mPresenter.request(meetingId);
    }
}
