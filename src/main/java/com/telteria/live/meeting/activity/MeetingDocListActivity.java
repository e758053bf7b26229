/*
 * Lists the files passed in through the public list field, one row each, and opens a file when its
 * row is tapped. Recognised image types go to the image preview, and anything else goes through
 * the /base/X5OpenFileActivity route with URL, title and type. An empty list shows the empty-state
 * view instead, and a load event is recorded at the end of onCreate.
 */
package com.telteria.live.meeting.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.live.R;
import com.telteria.live.databinding.McActivityMeetingDetailItemDocBinding;
import com.telteria.live.databinding.McActivityMeetingDocListBinding;
import com.telteria.live.meeting.bean.MeetingDetailBean;
import com.telteria.mcbase.base.activity.BaseActivity;
import com.telteria.mcbase.network.EventRecorder;
import com.telteria.mcbase.utils.ImagePreviewUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 会议文档列表页面
 *
 */
public class MeetingDocListActivity extends BaseActivity {

    /**
     * Must be set before onCreate runs; the loop reads it without a check, so a null list throws
     * there.
     */
    public ArrayList<MeetingDetailBean.FileData> list;

    public  int meetingId;

    private McActivityMeetingDocListBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = McActivityMeetingDocListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setToolbar("文档");

        // Rows are added in list order, and each lambda keeps its own fileData for the tap event
        // and the open call.
        for (MeetingDetailBean.FileData fileData : list) {
            addDocItem(fileData.getFile_name(), v -> {
                EventRecorder.getInstance().build("submeeting_doc_list_file_check_button_click").put("meetingId",meetingId).put("fileId",fileData.getFile_id()).send(MeetingDocListActivity.this);
                String filetype = fileData.getFile_type();
                String[] imagearrays={"jpg","png","jpeg","gif","bmp","webp"};
                // An exact, case-sensitive match on lower-case extensions, so jpeg goes to the
                // image preview but JPEG falls through to the route.
                if(filetype!=null&&Arrays.asList(imagearrays).contains(filetype)){
                    //预览图片
                    ImagePreviewUtil.readImg(fileData.getFile_url());
                }else{
                    //任意
                    ARouter.getInstance().build("/base/X5OpenFileActivity").withString("url",fileData.getFile_url()).withString("title",fileData.getFile_name()).withString("fileType",fileData.getFile_type()).navigation();
                }
            });
        }


        // Checked after the loop, which adds no rows for an empty list.
        if (list.size() == 0) {
            showErrorView(R.mipmap.mc_bg_empty, "暂无文档", null, null);
        }

        EventRecorder.getInstance().build("submeeting_doc_list_load").put("meetingId",meetingId).send(this);
    }


    private void addDocItem(String content, View.OnClickListener listener) {
        McActivityMeetingDetailItemDocBinding docBinding =
                McActivityMeetingDetailItemDocBinding.inflate(getLayoutInflater(), mBinding.clContent, true);
        docBinding.tvTitle.setText(content);
        docBinding.tvRight.setOnClickListener(listener);
    }

}
