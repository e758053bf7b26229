package com.example.minemodule.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.example.minemodule.databinding.RecordActivityDataBinding;
import com.example.minemodule.entity.BloodBean;
import com.example.minemodule.entity.RecordWeightEntity;
import com.example.minemodule.model.RecordModel;
import com.example.minemodule.ui.RecordWeightActivity;
import com.galvirio.base.base.BaseViewModel;
import com.galvirio.base.utils.LoadingUtils;
import com.galvirio.base.utils.ToastUtils;

/**
 * View model of the record page: height and weight (pageType 0) or blood fat (pageType 1). The
 * rulers start at the values passed in; saving sends what the page shows and closes it.
 */
public class RecordViewModel extends BaseViewModel<RecordModel> {
    private RecordWeightActivity activity;
    private RecordActivityDataBinding binding;
    private int inquiringPatientId;
    /** Id of the height/weight record being edited, 0 for a new one. */
    private int recordId;

    public RecordViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void createRepository() {
        repository = new RecordModel();
        super.createRepository();
    }

    /**
     * Must be called before the other methods, which all use the activity and binding.
     */
    public void setBinding(RecordWeightActivity activity, RecordActivityDataBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    /** Shows the section of pageType and titles the page after it. */
    public void initUI(int pageType, int inquiringPatientId, int id) {
        this.inquiringPatientId = inquiringPatientId;
        this.recordId = id;
        binding.setPageType(pageType);
        binding.setInquiringPatientId(inquiringPatientId);
        binding.setId(id);
        binding.titleBar.setTitle(pageType == 1 ? "记录血脂" : "记录身高体重");
    }

    /** A height or weight of 0 (unknown to the caller) starts at 160 cm / 55 kg. */
    public void initHeight(int height, float weight) {
        int h = height > 0 ? height : 160;
        float w = weight > 0 ? weight : 55f;
        binding.rulerHeight.setValue(h);
        binding.rulerWeight.setValue(w);
        binding.setHeightValue(h + "");
        binding.setWeightValue(w + "");
    }

    /** times is the measuring time already chosen, or null for none. */
    public void initBlood(float blood, String times) {
        binding.rulerBlood.setValue(blood);
        binding.setBloodValue(blood + "");
        binding.setBloodTime(times);
    }

    /** Saves the height and weight shown; on success the returned record id is kept and the page closes. */
    public void saveHeight() {
        LoadingUtils.getLoadingUtils(activity).showLoading();
        getRepository().saveHeight(recordId, inquiringPatientId, binding.getHeightValue(), binding.getWeightValue())
                .observe(activity, resource -> resource.handler(activity.new OnCallback<RecordWeightEntity.DataBean>() {
                    @Override
                    public void onSuccess(RecordWeightEntity.DataBean data) {
                        if (data != null && data.getId() != 0) {
                            recordId = data.getId();
                        }
                        saved();
                    }

                    @Override
                    public void onCompleted() {
                        LoadingUtils.getLoadingUtils(activity).dismissLoading();
                    }
                }));
    }

    public void saveBlood(int inquiringPatientId, String bloodFat, String recordTime, String recordSource) {
        LoadingUtils.getLoadingUtils(activity).showLoading();
        getRepository().saveBloodFat(inquiringPatientId, bloodFat, recordTime, recordSource)
                .observe(activity, resource -> resource.handler(activity.new OnCallback<BloodBean.DataBean>() {
                    @Override
                    public void onSuccess(BloodBean.DataBean data) {
                        saved();
                    }

                    @Override
                    public void onCompleted() {
                        LoadingUtils.getLoadingUtils(activity).dismissLoading();
                    }
                }));
    }

    private void saved() {
        ToastUtils.showShort("保存成功");
        activity.finish();
    }
}
