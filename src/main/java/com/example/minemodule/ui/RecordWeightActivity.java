/*
 * Records either height and weight or a blood value, chosen by pageType: 0 sets up height and
 * weight rulers, and 1 sets up a blood ruler and a time picker. The public fields hold starting
 * values that the matching Autowired injector can overwrite from intent extras. Ruler listeners
 * keep each field and its binding text in step with the ruler. Save calls the view model's method
 * for the current page type, and for type 1 only after a time has been picked.
 */
package com.example.minemodule.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.TextUtils;
import android.view.View;

import com.obmerel.mlib.interfaceapi.MineApi;
import com.example.minemodule.R;
import com.example.minemodule.Utils.MineUtils;
import com.example.minemodule.databinding.RecordActivityDataBinding;
import com.example.minemodule.viewmodel.RecordViewModel;
import com.galvirio.base.base.BaseActivity;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.ToastUtils;
import com.zkk.view.rulerview.RulerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/RecordWeightActivity/RecordWeightActivity")
public class RecordWeightActivity extends BaseActivity<RecordViewModel, RecordActivityDataBinding> {


    /**
     * Defaults to 0, the height-and-weight page; any value other than 0 or 1 sets up neither
     * branch in processLogic or setListener.
     */
    public int pageType;
    public int inquiringPatientId = 0;
    public int height = 160;
    public float weight = 55;
    public float blood = 4f;
    /**
     * Has no default, so initBlood receives null when no times extra is given.
     */
    public String times;
    public int id = 0;
    /**
     * Sent to saveBlood as a string; the default 1 becomes "1".
     */
    public int bloodFatRecordSource = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_recordweight;
    }

    @Override
    protected void processLogic() {
        setUseStatusBarColor(R.color.color_F4F4F4,false,true);
        mViewModel.setBinding(this, binding);
        // initUI runs for every page type, before the type-specific setup.
        mViewModel.initUI(pageType, inquiringPatientId, id);
        switch (pageType) {
            case 0://记录身高体重
                mViewModel.initHeight(height, weight);
                break;
            case 1://记录血糖
                mViewModel.initBlood(blood,times);
                break;
        }
    }

    @Override
    protected void setListener() {
        ClickUtils.setFastOnClickListener(binding.saveWeight, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (pageType) {
                    case 0:
                        mViewModel.saveHeight();
                        break;
                    case 1:
                        // For page type 1, a missing or empty measurement time on the binding
                        // shows a toast instead of saving.
                        if (binding.getBloodTime() == null || TextUtils.isEmpty(binding.getBloodTime())) {
                            ToastUtils.showShort("选择测量时间");
                        } else {
                            // The blood value is taken from the binding text set by the ruler
                            // listener, not from the blood field.
                            mViewModel.saveBlood(inquiringPatientId, binding.getBloodValue(), binding.getBloodTime(), bloodFatRecordSource+"");
                        }
                        break;
                }
            }
        });
        switch (pageType) {
            case 0://记录身高体重
                binding.rulerHeight.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
                    @Override
                    public void onValueChange(float value) {
                        // The ruler value is truncated, so 170.8 is shown as "170" and stored as
                        // height 170.
                        binding.setHeightValue(((int) value) + "");
                        height = (int) value;

                    }
                });
                binding.rulerWeight.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
                    @Override
                    public void onValueChange(float value) {
                        // Weight keeps the full float, so 55.5 is shown as "55.5".
                        binding.setWeightValue(value + "");
                        weight = value;

                    }
                });
                break;
            case 1://记录血糖
                binding.rulerBlood.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
                    @Override
                    public void onValueChange(float value) {
                        binding.setBloodValue(value + "");
                        blood = value;
                    }
                });
                ClickUtils.setFastOnClickListener(binding.selectTimeCv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker request holds a data map with an empty list under "data", a
                        // title, the type "time_HM" and an empty mark.
                        HashMap<String, Object> jsDate = new HashMap<>();
                        HashMap<String, ArrayList> dataMap = new HashMap<>();
                        dataMap.put("data", new ArrayList());
                        jsDate.put("data", dataMap);
                        jsDate.put("title", "选择测量时间");
                        jsDate.put("type", "time_HM");
                        jsDate.put("mark", "");
                        MineUtils.openPickView(jsDate, RecordWeightActivity.this, new MineApi() {
                            @Override
                            public void onSuccess(String data) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    // The chosen time is read from selInfo.title in the picker's
                                    // JSON reply; a missing key or malformed text is caught and
                                    // printed, and bloodTime keeps its value.
                                    binding.setBloodTime(jsonObject.getJSONObject("selInfo").getString("title"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            // Picker errors are ignored, so bloodTime keeps its previous value.
                            @Override
                            public void onError(String msg) {

                            }
                        });

                    }
                });
                break;
        }
    }


    @Override
    protected void dispostData() {

    }


    @Override
    public void onClick(View view) {

    }

}
