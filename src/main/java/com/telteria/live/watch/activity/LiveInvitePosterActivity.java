/*
 * Shows a live-session invitation poster, then lets the user save it or share it as an image.
 * onCreate fills in the user's name and avatar and asks the presenter for the live detail. The
 * detail callback fills in the poster and then requests a QR code for the same roomId. The QR
 * callback decodes that code into the poster. The save and share buttons both capture the poster
 * view to a PNG once storage permission is granted; share then hands the file to the WeChat share
 * service.
 */
package com.telteria.live.watch.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.leaf.library.StatusBarUtil;
import com.telteria.live.R;
import com.telteria.live.databinding.McLiveinviteposterActivityBinding;
import com.telteria.live.polyv.PolyvLiveContract;
import com.telteria.live.polyv.PolyvLivePresenter;
import com.telteria.mcbase.base.activity.BaseActivity;
import com.telteria.mcbase.bean.LiveDetailNewBean;
import com.telteria.mcbase.bean.LiveWxQRCodeBean;
import com.telteria.mcbase.bean.LocalUserInfo;
import com.telteria.mcbase.dialog.DialogUtils;
import com.telteria.mcbase.network.EventRecorder;
import com.telteria.mcbase.network.RequestParams;
import com.telteria.mcbase.provider.WxShareService;
import com.telteria.mcbase.utils.glide.GlideUtils;
import com.telteria.mcbase.utils.quickshot.QuickShot;
import com.telteria.mcbase.utils.user.LoggedUserManager;
import com.telteria.mcbase.utils.utilcode.util.BarUtils;
import com.telteria.mcbase.utils.utilcode.util.PermissionUtils;
import com.telteria.mcbase.utils.utilcode.util.SizeUtils;
import com.telteria.mcbase.utils.utilcode.util.StringUtils;
import com.telteria.mcbase.utils.utilcode.util.ToastUtils;

/**
 * LIVE邀请海报
 */

@com.alibaba.android.arouter.facade.annotation.Route(path = "/live/LiveInvitePosterActivity")
public class LiveInvitePosterActivity extends BaseActivity implements View.OnClickListener, PolyvLiveContract.View {

    /**
     * Public so the router injector can write the "roomId" intent extra into it. It must hold the
     * target room before loadData runs, because it is sent with both the detail request and the QR
     * code request.
     */
    public int roomId;

    /**
     * Set in onCreate before any listener or presenter callback uses it, so the callbacks below
     * assume it is non-null.
     */
    private McLiveinviteposterActivityBinding mBinding;
    private PolyvLivePresenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Semi-transparent dark status bar colour, with dark-mode status icons so they stay
        // readable over it.
        StatusBarUtil.setColor(this, Color.parseColor("#70000000"));
        StatusBarUtil.setDarkMode(this);

        mBinding = McLiveinviteposterActivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.container.setOnClickListener(this);
        mBinding.tvButtonShare.setOnClickListener(this);
        mBinding.tvButtonSave.setOnClickListener(this);

        // resetMargin reads the layout params that inflation produced, so it must run after
        // setContentView.
        resetMargin();
        loadData();
    }

    /**
     * Shifts the poster down 60dp when a navigation bar is shown and 100dp otherwise, giving less
     * top space when the bottom bar takes up height.
     */
    private void resetMargin(){
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.viewPoster.getLayoutParams();
        if (BarUtils.isShowNavBar(this)){
            layoutParams.topMargin = SizeUtils.dp2px(60);
        }else {
            layoutParams.topMargin = SizeUtils.dp2px(100);
        }
        mBinding.viewPoster.setLayoutParams(layoutParams);
    }


    private void loadData(){
        LocalUserInfo userInfo = LoggedUserManager.getInstance().getLocalUserInfo();
        // Falls back to the mobile number when the nickname is empty, so the name line is not
        // blank for users without a nickname.
        String userName = StringUtils.isEmpty(userInfo.getNickName()) ? userInfo.getMobile() : userInfo.getNickName();
        String imgUrl = userInfo.getImgUrl();
        mBinding.tvName.setText(userName);

        RequestOptions requestOptions = GlideUtils.getCircleOptions().placeholder(R.mipmap.mc_ic_default_avatar);
        GlideUtils.load(mBinding.ivAvatar, imgUrl, requestOptions);

        // The presenter reports back through onGetLiveDetailSuccess and onCreateQRCodeSuccess,
        // which chain the detail request into the QR code request.
        mPresenter = new PolyvLivePresenter(this);
        mPresenter.getLiveDetail2(roomId);
    }


    @Override
    public void onClick(View view) {
        // A tap on the outer container closes the poster, and each button also records an
        // analytics event tagged with the room id.
        if (view.getId() == R.id.container){
            finish();
        }else if (view.getId() == R.id.tv_button_save){
            quickShot(true);
            EventRecorder.getInstance().build("sublive_poster_saveImage").put("liveId", roomId).send(this);
        }else if (view.getId() == R.id.tv_button_share){
            quickShot(false);
            EventRecorder.getInstance().build("sublive_poster_share_button_click").put("liveId", roomId).send(this);
        }
    }

    /**
     * save=true writes the snapshot to the photo album; save=false only uses the saved file path
     * to share it. Both need the storage permission group first.
     */
    private void quickShot(final boolean save){
        PermissionUtils
                .permissionGroup("STORAGE")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // Captures only viewPoster, not the whole screen, so the buttons and
                        // dimmed backdrop stay out of the image.
                        QuickShot.of(mBinding.viewPoster)
                                .setSavePhotoAlbum(save)
                                .setResultListener(new QuickShot.QuickShotListener() {
                                    @Override
                                    public void onQuickShotSuccess(String path) {
                                        if (save){
                                            ToastUtils.showLong("已保存到相册:" + path);
                                        }else {
                                            String openId = LoggedUserManager.getInstance().getLocalUserInfo().getOpenId();
                                            // The share service is resolved by route path at share
                                            // time; if the route resolves to nothing, sharing is
                                            // skipped silently.
                                            WxShareService wxShareService = (WxShareService) ARouter.getInstance().build("/config/WxShareService").navigation();
                                            if (wxShareService != null) {
                                                wxShareService.wxShareLocalImage(openId, path);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onQuickShotFailed(String path, String errorMsg) {
                                        ToastUtils.showLong(errorMsg);
                                    }
                                }).toPNG().save();
                    }

                    @Override
                    public void onDenied() {
                        // With permission denied, both dialog buttons close the activity; the
                        // positive one first opens this app's system settings page so the user can
                        // grant storage access.
                        DialogUtils.showTips(LiveInvitePosterActivity.this, "分享时需要开启读写手机存储权限，鉴于您禁用相关权限，请手动设置开启权限", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                startActivity(intent);
                                finish();
                            }
                        }, (dialog, which) -> finish());
                    }
                }).request();
    }


    /**
     * Fills the poster's cover image, title and start time, then requests the QR code. The QR
     * request is sent only after the detail arrives.
     */
    @Override
    public void onGetLiveDetailSuccess(boolean success, LiveDetailNewBean dataBean) {
        GlideUtils.load(mBinding.ivIntroduction, dataBean.getBg_image(), GlideUtils.getRoundedOptions(SizeUtils.dp2px(8)));
        mBinding.tvTitle.setText(dataBean.getTitle());
        mBinding.tvTime.setText(String.format("Live时间：%s", dataBean.getStarted_at()));

        RequestParams params = new RequestParams();
        params.put("page_path", "sublive/webplay/main");
        // The content field is itself a nested parameter map that carries the room id.
        params.put("content", new RequestParams().put("liveId", roomId));
        params.put("mina_type", "2");
        mPresenter.createQRCode(params);
    }

    /**
     * Runs after createQRCode; it replaces the QR placeholder with the decoded bitmap.
     */
    @Override
    public void onCreateQRCodeSuccess(LiveWxQRCodeBean.Data data) {
        byte[] bitmapArray;
        // Expects the image string to be a header, a comma, then the Base64 payload; only the part
        // after the first comma is decoded.
        bitmapArray = Base64.decode(data.getImage().split(",")[1], Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        mBinding.ivQrcode.setImageBitmap(bitmap);
    }
}
