package com.example.homemodule.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.example.homemodule.R;
import com.example.homemodule.databinding.DoctorHealthDataBinding;
import com.example.homemodule.model.DoctorHealthModel;
import com.example.homemodule.model.bean.DoctorHealthBean;
import com.example.homemodule.model.bean.ThumbsUpBean;
import com.example.homemodule.utils.HomeUtils;
import com.galvirio.base.base.BaseViewModel;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.LoadingUtils;
import com.zzhoujay.richtext.RichText;

import crossoverone.statuslib.StatusUtil;

public class DoctorHealthViewModel extends BaseViewModel<DoctorHealthModel> {

    private final String LOG_TAG = DoctorHealthViewModel.class.getSimpleName();

    /**
     * Both fields are set only by initViewModel and are used without null checks by every other
     * method and callback.
     */
    private DoctorHealthDataBinding mBinding;
    private Activity mContext;

    public DoctorHealthViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The repository is assigned before the base call; getRepository() is later cast back to
     * DoctorHealthModel for every request.
     */
    @Override
    public void createRepository() {
        repository = new DoctorHealthModel();
        super.createRepository();
    }

    @Override
    protected void onCleared() {
        // Releases the RichText work that initData bound to this view model through
        // bind(DoctorHealthViewModel.this).
        RichText.clear(this);
        super.onCleared();
    }

    public void initViewModel(Activity context, DoctorHealthDataBinding binding) {
        this.mBinding = binding;
        this.mContext = context;
    }

    /**
     * Uses mContext, so initViewModel must have run; the status bar color is set to white.
     */
    public void initView() {
        StatusUtil.setSystemStatus(mContext,false, true);
        StatusUtil.setUseStatusBarColor(mContext, mContext.getResources().getColor(R.color.white));
    }

    /**
     * The Handler is created here with the no-argument constructor, so it binds to the calling
     * thread's Looper. It exists before data can become non-null, which the like click relies on.
     * The loading dialog shown next is dismissed on every callback path.
     */
    public void initData(int articleId) {
        doctorHealthHandler = new DoctorHealthHandler();
        LoadingUtils.getLoadingUtils(mContext).showLoading();
        ((DoctorHealthModel) getRepository()).articleDetail(articleId, new HttpCallBack<DoctorHealthBean>() {
            @Override
            public void onSuccess(DoctorHealthBean bean, int code) {
                // A false result flag gets the same empty-view handling as a network failure.
                if(bean.isResult()){
                    mBinding.doctorHealthNsv.setVisibility(View.VISIBLE);
                    mBinding.doctorHealthNull.setVisibility(View.GONE);
                    data = bean.getData();
                    if(data!=null) {
                        // The doctor card is shown only when doctor info exists and
                        // isCancellation() is false; otherwise it is hidden.
                        if(data.getHealthNumberDoctorInfo()!=null && !data.getHealthNumberDoctorInfo().isCancellation()){
                            mBinding.healthDoctorCardInfo.setVisibility(View.VISIBLE);
                            Glide.with(mContext)
                                    .load(data.getHealthNumberDoctorInfo().getAvatar())
                                    .transform(new CenterCrop(), new CircleCrop())
                                    .into(mBinding.doctorHealthAvator);
                            mBinding.doctorHealthName.setText(data.getHealthNumberDoctorInfo().getName());
                            mBinding.doctorHealthTitleName.setText(data.getHealthNumberDoctorInfo().getTitleName());
                            mBinding.doctorHealthHospital.setText(data.getHealthNumberDoctorInfo().getHospitalName()+" "+data.getHealthNumberDoctorInfo().getDepartmentName());
                            // The description is indented with three tabs; an empty description
                            // shows the literal text "null" after the tabs.
                            mBinding.doctorHealthGoodAt.setText(data.getHealthNumberDoctorInfo()!=null && !TextUtils.isEmpty(data.getHealthNumberDoctorInfo().getDescription()) ? "\t\t\t" + data.getHealthNumberDoctorInfo().getDescription() : "\t\t\t" + "null");
                        }else{
                            mBinding.healthDoctorCardInfo.setVisibility(View.GONE);
                        }
                        mBinding.doctorHealthTitle.setText(data.getArticleTitle());
                        mBinding.doctorHealthSource.setText(data.getSource() == 1 ? "原创" : "转载");
                        mBinding.doctorHealthArticelExt.setText(data.getSource() == 1 ? "版权说明：@本文版权归【"+(data.getHealthNumberDoctorInfo() != null ? data.getHealthNumberDoctorInfo().getName() : "")+"】所有，任何形式转载请联系作者" : "版权说明：本文转载自网络，如有侵权请联系作者删除");
                        mBinding.doctorHealthSource.setBackgroundResource(data.getSource() == 1 ? R.drawable.style_health_ycbg : R.color.white);
                        mBinding.doctorHealthTime.setText(data.getPublishTime());

                        RichText.from(data.getContent()).bind(DoctorHealthViewModel.this)
                                .showBorder(false)
                                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                                .into(mBinding.doctorHealthContent);

                        // Like state comes from thumbsUp == 1. For the count text: 0 or less shows
                        // no number, 42 shows "有帮助 42", and 1000 shows "有帮助 999+". refreshGoodUi
                        // repeats the same rule.
                        mBinding.doctorHealthGood.setImageResource(data.getThumbsUp()==1 ? R.mipmap.icon_health_good : R.mipmap.icon_health_ungood);
                        mBinding.doctorHealthGoodtxt.setText("有帮助 "+ (data.getThumbs()>0 ? (data.getThumbs()>999 ? "999+" : data.getThumbs()) : ""));
                        mBinding.doctorHealthGoodtxt.setTextColor(data.getThumbsUp()==1 ? mContext.getResources().getColor(R.color.new_theme) : mContext.getResources().getColor(R.color.color_333));
                    }else{
                        mBinding.doctorHealthNsv.setVisibility(View.GONE);
                        mBinding.doctorHealthNull.setVisibility(View.VISIBLE);
                        mBinding.doctorHealthNullTxt.setVisibility(View.VISIBLE);
                        mBinding.doctorHealthLoadTxt.setVisibility(View.GONE);
                    }
                }else{
                    mBinding.doctorHealthNsv.setVisibility(View.GONE);
                    mBinding.doctorHealthNull.setVisibility(View.VISIBLE);
                    mBinding.doctorHealthNullTxt.setVisibility(View.VISIBLE);
                    mBinding.doctorHealthLoadTxt.setVisibility(View.GONE);
                }
                // Runs after both branches, so the loading dialog closes whether the result was
                // good or not.
                LoadingUtils.getLoadingUtils(mContext).dismissLoading();
            }

            @Override
            public void onFailure(String e, int code) {
                LoadingUtils.getLoadingUtils(mContext).dismissLoading();
                mBinding.doctorHealthNsv.setVisibility(View.GONE);
                mBinding.doctorHealthNull.setVisibility(View.VISIBLE);
                mBinding.doctorHealthNullTxt.setVisibility(View.VISIBLE);
                mBinding.doctorHealthLoadTxt.setVisibility(View.GONE);
            }
        });
    }

    public void initListener() {
        mBinding.doctorHealthMore.setOnClickListener(v -> toDoctorStudio());
        mBinding.doctorHealthGoodAt.setOnClickListener(v -> toDoctorStudio());
        mBinding.doctorHealthToquiry.setOnClickListener(v -> toDoctorStudio());
        mBinding.doctorHealthNsv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The first scroll of any kind reveals the bottom bar, and nothing here hides it
                // again.
                mBinding.doctorHealthBottomV.setVisibility(View.VISIBLE);
            }
        });
        mBinding.doctorHealthLookOther.setOnClickListener(v -> mContext.finish());

        mBinding.doctorHealthDoGood.setOnClickListener(v -> {
            // data is non-null only after initData's success callback, so this guard also ensures
            // doctorHealthHandler exists.
            if (data == null) return;
            //点点击的时候直接点亮
            thumbs += 1;
            // The server count is not updated until the handler fires, so the text adds the
            // pending taps. For example, 998 plus 2 taps gives 1000, shown as "999+".
            mBinding.doctorHealthGoodtxt.setText("有帮助 " + (data.getThumbs() > 999 || (data.getThumbs() + thumbs) > 999 ? "999+" : data.getThumbs() + thumbs + ""));
            mBinding.doctorHealthGoodtxt.setTextColor(mContext.getResources().getColor(R.color.new_theme));
            mBinding.doctorHealthGood.setImageResource(R.mipmap.icon_health_good);
            long currentTime = System.currentTimeMillis();
            // A tap within one second of the previous one cancels that tap's pending message. For
            // taps at 0, 400 and 800 ms, only the message due at 1800 ms survives, and it carries
            // 3 taps.
            if (currentTime - lastClickThumbs < 1000) {
                doctorHealthHandler.removeCallbacksAndMessages(null);
            }
            lastClickThumbs = currentTime;
            message = new Message();
            message.what = 1;
            // Used only for logging; the handler reads the thumbs field, not msg.obj.
            message.obj = thumbs;
            doctorHealthHandler.sendMessageDelayed(message, 1000);
            // Marks the article liked locally so a later refreshGoodUi keeps the lit state before
            // the server replies.
            data.setThumbsUp(1);
        });
    }

    private void toDoctorStudio() {
        if(data == null || data.getHealthNumberDoctorInfo() == null){
            ALog.e(LOG_TAG,"data == null || data.getHealthNumberDoctorInfo() == null");
            return;
        }
        // Passes the doctor's passport id along with the fixed arguments "ysjkh", 1 and 1.
        HomeUtils.getHomeUtil(mContext).jumpNativePage_DoctorStudio(data.getHealthNumberDoctorInfo().getPassportId(), "ysjkh", 1, 1);
    }

    //合并短时间内的多次点赞后提交
    class DoctorHealthHandler extends Handler {
        /**
         * Runs one second after the last tap. It adds the accumulated taps to the stored count,
         * sends them, and then zeroes the counter for any message. The count reaches doThumbsUp by
         * value, so the reset does not affect the request.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                //数据加上累计的点赞数，并调用点赞接口
                ALog.e("点赞成功" + msg.obj);
                data.setThumbs(data.getThumbs() + thumbs);
                doThumbsUp(data.getId(), thumbs);
            }
            thumbs = 0;
        }
    }

    /**
     * 点赞-异步
     *
     * @param thumbs 本次累计的点赞数
     */
    void doThumbsUp(int articleId, int thumbs) {
        ((DoctorHealthModel) getRepository()).thumbsUp(articleId, thumbs, new HttpCallBack<ThumbsUpBean>() {
            @Override
            public void onSuccess(ThumbsUpBean data, int code) {
                // The server's thumbsUp and thumbs replace the local values, including the taps
                // added optimistically by the handler.
                if (data.isResult() && data.getData() != null) {
                    DoctorHealthViewModel.this.data.setThumbsUp(data.getData().getThumbsUp());
                    DoctorHealthViewModel.this.data.setThumbs(data.getData().getThumbs());
                    refreshGoodUi();
                }
                LoadingUtils.getLoadingUtils(mContext).dismissLoading();
            }

            @Override
            public void onFailure(String e, int code) {
                // Here thumbs is the method parameter, not the field, so it undoes exactly the
                // taps this request added. The field was already zeroed, and the thumbsUp flag is
                // left as it is.
                DoctorHealthViewModel.this.data.setThumbs(DoctorHealthViewModel.this.data.getThumbs() - thumbs);
                refreshGoodUi();
                LoadingUtils.getLoadingUtils(mContext).dismissLoading();
            }
        });
    }

    /**
     * Sends a zero count. On success it only redraws from the current local data and ignores the
     * reply's values.
     */
    void doThumbsUp(int articleId) {
        ((DoctorHealthModel) getRepository()).thumbsUp(articleId, 0, new HttpCallBack<ThumbsUpBean>() {
            @Override
            public void onSuccess(ThumbsUpBean data, int code) {
                if (data.isResult() && data.getData() != null) {
                    refreshGoodUi();
                }
                LoadingUtils.getLoadingUtils(mContext).dismissLoading();
            }

            @Override
            public void onFailure(String e, int code) {
                LoadingUtils.getLoadingUtils(mContext).dismissLoading();
            }
        });
    }

    /**
     * Like the zero-count call, success only redraws from local data and does not apply the reply.
     */
    void doThumbsDown(int articleId) {
        ((DoctorHealthModel) getRepository()).thumbsdown(articleId, new HttpCallBack<ThumbsUpBean>() {
            @Override
            public void onSuccess(ThumbsUpBean data, int code) {
                if (data.isResult() && data.getData() != null) {
                    refreshGoodUi();
                }
                LoadingUtils.getLoadingUtils(mContext).dismissLoading();
            }

            @Override
            public void onFailure(String e, int code) {
                LoadingUtils.getLoadingUtils(mContext).dismissLoading();
            }
        });
    }

    /**
     * 刷新点赞成功UI
     */
    void refreshGoodUi() {
        // Reads data without a null check, so it must run only after the article has loaded.
        this.mBinding.doctorHealthGood.setImageResource(data.getThumbsUp() == 1 ? R.mipmap.icon_health_good : R.mipmap.icon_health_ungood);
        this.mBinding.doctorHealthGoodtxt.setText("有帮助 " + (data.getThumbs() > 0 ? (data.getThumbs() > 999 ? "999+" : data.getThumbs()) : ""));
        this.mBinding.doctorHealthGoodtxt.setTextColor(data.getThumbsUp() == 1 ? mContext.getResources().getColor(R.color.new_theme) : mContext.getResources().getColor(R.color.color_333));
    }

    /**
     * Taps made since the last send. It is incremented by the like click and reset to 0 by the
     * handler.
     */
    int thumbs = 0;
    private boolean isOpenGoodAt = false;
    private DoctorHealthHandler doctorHealthHandler;
    /**
     * Time of the previous like tap in milliseconds, compared against the one-second merge window.
     */
    long lastClickThumbs = 0;
    Message message;
    DoctorHealthBean.DataBean data;
}
