/*
 * Shows one medication-guidance article, selected by commonId, which the generated injector fills
 * from the launch Intent. The base activity hooks split the work: bondLayout names the layout,
 * initView sets the status bar and finds the views, initData shows a loading dialog and issues a
 * GET for the article, and initEvent wires the back button. The success callback applies the
 * title, source, HTML body and creation date on the handler's thread. Success and failure both
 * dismiss the loading dialog.
 */
package com.example.messagemodule.ui;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmerel.mlib.baseold.ModuleBaseActivity;
import com.example.messagemodule.R;
import com.example.messagemodule.entity.DirectionUsingMedicineDetailEntity;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.DataUtils;
import com.galvirio.base.utils.LoadingUtils;
import com.zzhoujay.richtext.RichText;

import crossoverone.statuslib.StatusUtil;

/**
 * 用药指导详情
 */
@com.alibaba.android.arouter.facade.annotation.Route(path = "/DirectionUsingMedicineDetailActivity/DirectionUsingMedicineDetailActivity")
public class DirectionUsingMedicineDetailActivity extends ModuleBaseActivity {

    private ImageView directionUsingMedicineDetailActivityBack;
    private TextView directionUsingMedicineDetailActivityTitle;
    private TextView directionUsingMedicineDetailActivityFrom;
    private TextView directionUsingMedicineDetailActivityContent;
    private TextView directionUsingMedicineDetailActivityTime;
    /**
     * new Handler() binds to the Looper of the thread that constructs the activity, which is the
     * main thread, so the Runnable posted below touches views there.
     */
    private Handler handler = new Handler();
    /**
     * Package-private so the generated injector in the same package can assign it.
     */
    long commonId;//资讯ID

    @Override
    public int bondLayout() {
        return R.layout.activity_direction_using_medicine_detail;
    }

    @Override
    public void initView() {
        StatusUtil.setUseStatusBarColor(this, Color.WHITE);
        StatusUtil.setSystemStatus(this, false, true);
        directionUsingMedicineDetailActivityBack = findViewById(R.id.directionUsingMedicineDetailActivity_back);
        directionUsingMedicineDetailActivityTitle = findViewById(R.id.directionUsingMedicineDetailActivity_title);
        directionUsingMedicineDetailActivityFrom = findViewById(R.id.directionUsingMedicineDetailActivity_from);
        directionUsingMedicineDetailActivityContent = findViewById(R.id.directionUsingMedicineDetailActivity_content);
        directionUsingMedicineDetailActivityTime = findViewById(R.id.directionUsingMedicineDetailActivity_time);
    }

    @Override
    public void initData() {
        //显示loading框
        LoadingUtils.getLoadingUtils(this).showLoading();
        //配置请求参数
        RequestParams params = new RequestParams();
        //资讯id
        params.put("commonId", commonId);
        // The response is parsed into DirectionUsingMedicineDetailEntity; the callback uses the
        // views found in initView.
        HttpUtils.get("/vbp-patient/patient/common/get", params,
                new HttpCallBack<DirectionUsingMedicineDetailEntity>(){
                    @Override
                    public void onSuccess(DirectionUsingMedicineDetailEntity rep, int page) {
                        // Views are updated only when the result flag is set and data is present;
                        // in every other case the views keep their layout content, but the loading
                        // dialog below is still dismissed.
                        if (rep.isResult() && rep.getData() != null) {
                            DirectionUsingMedicineDetailEntity.DataBean data = rep.getData();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (data.getCommonTitle() != null) {
                                        //给标题赋值
                                        directionUsingMedicineDetailActivityTitle.setText(data.getCommonTitle());
                                    }
                                    // The source line depends on createUser being non-zero, not on
                                    // source itself; when createUser is 0, the from view is left
                                    // unchanged.
                                    if (data.getCreateUser() != 0) {
                                        directionUsingMedicineDetailActivityFrom.setText("来源： " + data.getSource());
                                    }
                                    // detail is rendered as HTML into the content TextView, and
                                    // showBorder(false) turns off borders around rendered images.
                                    if (data.getDetail() != null) {
                                        //显示富文本
                                        RichText.fromHtml(data.getDetail())
                                                .bind(this)
                                                .showBorder(false)
                                                .into(directionUsingMedicineDetailActivityContent);
                                    }
                                    // A createTime of 0 counts as unset; any other value is
                                    // formatted with the pattern yyyy-MM-dd and shown after the
                                    // prefix "发表于".
                                    if (data.getCreateTime() != 0) {
                                        //给创建时间赋值
                                        String createtime = DataUtils.long2string(data.getCreateTime(), "yyyy-MM-dd");
                                        directionUsingMedicineDetailActivityTime.setText("发表于" + createtime);
                                    }
                                }
                            });
                        }

                        //隐藏loading框
                        LoadingUtils.getLoadingUtils(DirectionUsingMedicineDetailActivity.this).dismissLoading();
                    }

                    // Failure only hides the loading dialog; msg is ignored and the screen keeps
                    // its layout content.
                    @Override
                    public void onFailure(String msg, int page) {
                        //隐藏loading框
                        LoadingUtils.getLoadingUtils(DirectionUsingMedicineDetailActivity.this).dismissLoading();
                    }
                });
    }

    @Override
    public void initEvent() {
        // The back icon closes this screen through finish().
        ClickUtils.setFastOnClickListener(directionUsingMedicineDetailActivityBack, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
