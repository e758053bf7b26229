/*
 * Shows a meeting's members in a dialog-style screen. It takes a meeting id and an ordered list of
 * member ids, asks its presenter for the member list and renders one row for each requested id the
 * server returned. The presenter's loading callbacks map onto the base activity's loading dialog,
 * and its error callback maps onto a long toast.
 */
package com.telteria.live.meeting.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.telteria.live.databinding.McMeetingMemberDialogBinding;
import com.telteria.live.databinding.McMeetingMemeberItemBinding;
import com.telteria.live.meeting.bean.MeetingMemberResultBean;
import com.telteria.mcbase.base.activity.BaseActivity;
import com.telteria.mcbase.utils.glide.GlideUtils;
import com.telteria.mcbase.utils.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MeetingMemberDialogActivity extends BaseActivity implements MeetingMemberDialogContract.View {

    /**
     * Read from the "meetingId" intent extra and sent to the presenter as the meeting whose
     * members are requested.
     */
    int meetingId;
    /**
     * Decides both which returned members appear and their order. Each entry is matched against a
     * member's third_user_id.
     */
    ArrayList<String> memberIds;

    private McMeetingMemberDialogBinding mBinding;
    private MeetingMemberDialogPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = McMeetingMemberDialogBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter = new MeetingMemberDialogPresenter(this);
        // The request is sent only after the views exist, so its callbacks can add rows to llItem.
        presenter.request(meetingId);
    }

    @Override
    public void onSetData(MeetingMemberResultBean bean) {
        // An empty or missing list leaves the rows and the title untouched.
        if (bean != null && bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
            List<MeetingMemberResultBean.MeetingMemberBean> reverseList = bean.getData().getList();
            // Show members in the order of the passed ids
            for (String memberId : memberIds) {
                if (TextUtils.isEmpty(memberId)) {
                    continue;
                }
                // The inner loop stops at the first match. A user id repeated in the server list
                // therefore gives one row, an id repeated in memberIds gives a row each time, and
                // an id with no match gives none. For example, memberIds ["b","a","x"] with server
                // list [a,b] produces rows b then a.
                for (MeetingMemberResultBean.MeetingMemberBean member : reverseList) {
                    if (member == null || TextUtils.isEmpty(member.getThird_user_id())) {
                        continue;
                    }
                    if (memberId.equals(member.getThird_user_id())) {
                        McMeetingMemeberItemBinding binding = McMeetingMemeberItemBinding.inflate(getLayoutInflater(), mBinding.llItem, true);
                        // If the avatar URL is empty, the image view keeps its layout default.
                        if (!TextUtils.isEmpty(member.getAvatar())) {
                            GlideUtils.load(binding.ivAvatar, member.getAvatar());
                        }
                        binding.tvName.setText(TextUtils.isEmpty(member.getName()) ? "" : member.getName());
                        binding.tvSubName.setText(TextUtils.isEmpty(member.getRole_name()) ? "" : member.getRole_name());
                        // A space joins hospital and department only when the hospital is present.
                        // "City Hospital" and "Cardiology" give "City Hospital Cardiology", while
                        // an empty hospital gives just "Cardiology".
                        binding.tvHospital.setText((TextUtils.isEmpty(member.getHospital_name()) ? "" : member.getHospital_name() + " ") + (TextUtils.isEmpty(member.getDepartment()) ? "" : member.getDepartment()));
                        break;
                    }
                }
            }
            // The count is the number of rows now in llItem, so the example above shows 成员(2).
            mBinding.tvTitle.setText("成员(" + mBinding.llItem.getChildCount() + ")");
        }
    }

    @Override
    public void onShowLoading(String msg) {
        showLoadingDialog();
    }

    @Override
    public void onHideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onShowError(int errCode, String msg) {
        ToastUtils.showLong(msg);
    }
}
