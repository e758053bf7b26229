/*
 * Builds a test screen entirely in code. onCreate inflates the binding, sets up a toolbar
 * login/logout toggle and fills llContent with buttons that open ARouter routes with fixed ids or
 * show coupon fragments. addButton inserts each button at index 0, so later buttons appear above
 * earlier ones and are numbered from the child count at insertion time. Login is handed to
 * TestMainPresenter, which calls back onLoginSuccess or onLoginFailure and brackets the request
 * with onShowLoading and onHideLoading.
 */
package com.telteria.live.ui.test;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.live.R;
import com.telteria.live.common.utils.MediaCountyManager;
import com.telteria.live.coupon.fragment.LiveCouponClickFragment;
import com.telteria.live.coupon.fragment.LiveCouponGetFragment;
import com.telteria.live.coupon.fragment.LiveCouponMineFragment;
import com.telteria.live.coupon.fragment.LiveCouponTipsFragment;
import com.telteria.live.coupon.widget.RedEnvelopeView;
import com.telteria.main.databinding.McActivityLiveTestBinding;
import com.telteria.mcbase.base.activity.BaseActivity;
import com.telteria.mcbase.bean.BaseBean;
import com.telteria.mcbase.dialog.DialogUtils;
import com.telteria.mcbase.utils.McPushUtils;
import com.telteria.mcbase.utils.user.LoggedUserManager;
import com.telteria.mcbase.utils.utilcode.util.SizeUtils;
import com.telteria.mcbase.utils.utilcode.util.ToastUtils;

public class TestMainActivity extends BaseActivity implements TestMainContract.View{

    private McActivityLiveTestBinding mBinding;
    private TestMainPresenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = McActivityLiveTestBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        setToolbar("live-module" );
        setRequestUserInfo(false);

        // Created before any button or toolbar click can fire, since the login dialog callback
        // calls mPresenter.login.
        mPresenter = new TestMainPresenter(this);
        // The label is chosen once from the login state at creation; afterwards only the click
        // handler and onLoginSuccess change it.
        getToolbarUtil().initToolbarPositiveTextView(
                LoggedUserManager.getInstance().isLogged() ? "退出" : "登录"
                , R.color.text_main
                , v -> {
                    // After a logout the handler does not return, so it still goes on to open the
                    // login dialog below.
                    if ( LoggedUserManager.getInstance().isLogged() ) {
                        LoggedUserManager.getInstance().logout();
                        MediaCountyManager.getInstance().appLogout();

                        getToolbarUtil().getRightTextView().setText("登录");
                        ToastUtils.showLong("退出成功!!");
                    }

                    // Credentials from the dialog go to the presenter; the outcome comes back
                    // asynchronously through onLoginSuccess or onLoginFailure.
                    DialogUtils.showLoginDialog(TestMainActivity.this,(mobileNumber, password) -> {
                        mPresenter.login(mobileNumber,password);
                    });
                });


        addButton("视频通话(videoId:89)", v->{
            // The video id is passed as a String extra, not an int.
            ARouter.getInstance().build("/call/VideoCallAssistActivity").withString("videoId", "818").navigation();
        });

        MediaCountyManager.getInstance().attachToRoot(this);

        addButton("名医讲堂", v->{
            ARouter.getInstance().build("/live/HealthLiveActivity").navigation();
        });
        // Opens the same route as the entry below, but with liveClient 1 instead of 0.
        addButton("直播观看(964)", v->{
            ARouter.getInstance().build("/live/LiveAssistActivity")
                  .withInt("roomId", 365)
                  .withInt("liveClient", 1)
                  .navigation();
        });

        addButton("直播观看详情", v->{
            ARouter.getInstance().build("/live/LiveWatchDetailActivity")
                  .withInt("roomId", 1030)
                  .navigation();
        });


        addButton("直播邀请海报", v->{
            ARouter.getInstance().build("/live/LiveInvitePosterActivity")
                  .withInt("roomId", 729)
                  .navigation();
        });

        addButton("竖屏直播", v->{
            ARouter.getInstance().build("/live/LiveAssistActivity")
                  .withInt("roomId", 3048)
                  .withInt("liveClient", 0)
                  .navigation();
        });

        addButton("奖品列表", v->{
            // For a fragment route, navigation() returns the fragment instance, which is cast
            // here; if the route resolves to another type, the cast throws ClassCastException on
            // click.
            LiveCouponMineFragment fragment = (LiveCouponMineFragment) ARouter.getInstance().build("/live/LiveCouponMineFragment").navigation();
            fragment.showNow(getSupportFragmentManager());
        });

        addButton("点击领好礼", v->{
            LiveCouponClickFragment fragment = (LiveCouponClickFragment) ARouter.getInstance().build("/live/LiveCouponLuckyFragment").navigation();
            // This fragment's showNow takes the clicked view, unlike the fragment-manager overload
            // used just above.
            fragment.showNow(v);
        });

        addButton("从宝箱获得了超值优惠券", v->{
            LiveCouponGetFragment fragment = (LiveCouponGetFragment) ARouter.getInstance().build("/live/LiveCouponGetFragment").navigation();
            fragment.showNow(v);
        });

        addButton("优惠券已抢光", v->{
            LiveCouponTipsFragment fragment = (LiveCouponTipsFragment) ARouter.getInstance().build("/live/McLiveCouponTipsFragmentBinding")
                                                                                        .withBoolean("ths", true)
                                                                                        .navigation();
            fragment.showNow(v);
        });

        {
            // The braces keep the variable local. addView without an index appends this view at
            // the end, so it sits below every button, while addButton keeps inserting above it.
            RedEnvelopeView redEnvelopeView = new RedEnvelopeView(this);
            mBinding.llContent.addView(redEnvelopeView);
        }

        addButton("scheme", v->{
            // Sends a scheme string whose query carries the page name, liveId and liveClient,
            // instead of building an ARouter route here.
            McPushUtils.click("com.patient.scheme:jumpToLivePage?page=liveWatch&liveId=1023&liveClient=0");
        });
    }

    private void addEdit() {
        EditText editText = new EditText(this);
        editText.setHint("频道ID");

        // The text is read when the button is clicked, so the URL uses whatever id is typed at
        // that moment.
        addButton("h5观看", v->{
            String id = editText.getText().toString();
            ARouter.getInstance().build("/MineWebviewActivity/MineWebviewActivity")
                   .withString("url", "https://live.polyv.cn/watch/" + id)
                   .navigation();
        });

        // Inserted at index 0 after its button, so the field appears directly above the h5 button.
        mBinding.llContent.addView(editText, 0);
    }

    private void addButton(String text, View.OnClickListener l) {
        Button btn = new Button(this);

        // The number is the child count before insertion. With four children already present, the
        // label becomes "4.", and because each new view goes to the top, the topmost button has
        // the highest number.
        String index = mBinding.llContent.getChildCount() + "." ;
        SpannableString span = new SpannableString(index + "   " + text);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // Bolds only the number prefix. For "4." the span covers characters 0 to 2, leaving the
        // spaces and the text plain.
        span.setSpan(boldSpan, 0, index.length(), Spanned.SPAN_COMPOSING);

        btn.setText(span);
        btn.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        btn.setOnClickListener(l);

        // Full width and wrap-content height, with a 1dp bottom margin that shows as a thin gap
        // between stacked buttons.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = SizeUtils.dp2px(1.0f);
        btn.setLayoutParams(lp);
        mBinding.llContent.addView(btn, 0);
    }


    @Override
    public void onLoginSuccess() {
        // Mirrors the logout branch: the toolbar switches back to the logout label and
        // MediaCountyManager is told about the login.
        getToolbarUtil().getRightTextView().setText("退出");
        ToastUtils.showLong("登录成功！！");

        MediaCountyManager.getInstance().appLogin();
    }

    @Override
    public void onLoginFailure(String error, int code) {
        // Shows the status code ahead of the message, so any failure surfaces as a long toast.
        ToastUtils.showLong("statusCode:" + code + ": " + error);
    }


    @Override
    public void onSetData(BaseBean bean) {

    }

    @Override
    public void onShowLoading(String msg) {
        // The msg argument is ignored; the base loading dialog is shown as is.
        showLoadingDialog();
    }

    @Override
    public void onHideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onShowError(int status, String msg) {

    }

    @Override
    public void onWaitDialogDismiss() {
        super.onWaitDialogDismiss();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

}
