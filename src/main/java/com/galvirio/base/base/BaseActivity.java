/*
 * Base activity that binds a data-binding layout, fills ARouter-injected fields, builds its
 * ViewModel from the first generic type argument and then calls the subclass hooks processLogic
 * and setListener once; dispostData runs on every resume. The ViewModel gets this activity's
 * lifecycle transformer so repository work is tied to it. The inner OnCallback turns request
 * errors into short toast messages and, on HTTP 401, cancels requests and hands logout to the
 * BaseApi provider.
 */
package com.galvirio.base.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonSyntaxException;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.galvirio.base.BaseApi;
import com.galvirio.base.network.bean.Resource;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.network.https.interceptor.NetWorkUtils;
import com.galvirio.base.utils.ToastUtils;

import crossoverone.statuslib.StatusUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * @Description ：Activity的基类
 * 使用属性注入后需要自己手动注入:ARouter.getInstance().inject(this);
 * BaseActivity<VM extends BaseViewModel,VDB extends ViewDataBinding>类的泛型限定。
 * VM 一定是 BaseViewModel的子类，VDB 一定是 ViewDataBinding的子类，
 * 这样的话在使用的时候就不用自己再去强转了，只要在创建的时候明确继承变量就行了。
 */
public abstract class BaseActivity<VM extends BaseViewModel, VDB extends ViewDataBinding> extends RxFragmentActivity implements View.OnClickListener {
    public VM mViewModel;
    protected VDB binding;

    public Context getContext() {
        return this;
    }

    /**
     * Layout resource id handed to DataBindingUtil.setContentView in onCreate.
     */
    protected abstract int getContentViewId();

    protected abstract void processLogic();//填充数据

    protected abstract void setListener();//设置点击事件的

    protected abstract void dispostData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getContentViewId());
        binding.setLifecycleOwner(this);//值得注意的是，使用 DataBinding 时一定要给它设置生命周期绑定到 Activity 或者 fragment 上面的，不然无法做到监听 LiveData 数据的变化。
        ARouter.getInstance().inject(this);//当前状态需要加，才能获取到intent的数据
        // The ViewModel is built before processLogic and setListener so both hooks can use
        // mViewModel and binding.
        createViewModel();
        processLogic();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after the first onCreate, so dispostData is called repeatedly over the
        // activity's life.
        dispostData();
    }

    public void createViewModel() {
        if (mViewModel == null) {
            Class modelClass;
            // For class LoginActivity extends BaseActivity<LoginViewModel, ActivityLoginBinding>,
            // the generic superclass has arguments [LoginViewModel, ActivityLoginBinding] and
            // index 0 gives LoginViewModel; a subclass of such a subclass sees a non-generic
            // superclass and takes the else branch.
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
            } else {//如果没有指定泛型参数，则默认使用BaseViewModel
                modelClass = BaseViewModel.class;
            }
            // ViewModelProviders scopes the instance to this activity, so the same ViewModel is
            // returned after a configuration change.
            mViewModel = (VM) ViewModelProviders.of(this).get(modelClass);
            // bindToLifecycle ends the repository's streams when the activity reaches the matching
            // teardown event.
            mViewModel.setObjectLifecycleTransformer(bindToLifecycle());
        }
    }

    /**
     * Returns trimmed text for text views, including EditText, and an empty string for any other
     * view or null.
     */
    public String getStringByUI(View view) {
        String value = "";
        if (view instanceof EditText) {
            value = ((EditText) view).getText().toString().trim();
        } else if (view instanceof TextView) {
            value = ((TextView) view).getText().toString().trim();
        }
        return value;
    }

    /**
     * 设置状态栏的颜色
     */
    public void setUseStatusBarColor(int bgColor, boolean isFullscreen, boolean isTransparent) {
        // bgColor is a color resource id, resolved here to a color value.
        StatusUtil.setUseStatusBarColor(this, getResources().getColor(bgColor));
        StatusUtil.setSystemStatus(this, isFullscreen, isTransparent);
    }

    /**
     * 网络请求的结果回调处理类
     */
    public abstract class OnCallback<T> implements Resource.OnHandleCallback<T> {

        @Override
        public void onLoading(String message) {

        }

        @Override
        public void onProgress(int progress, long currentSize) {

        }

        @Override
        public void onError(Throwable e) {
            // Connectivity is checked first, so while offline every error shows the same toast and
            // nothing else runs.
            if (!NetWorkUtils.isNetworkConnected(getContext())) {
                ToastUtils.showShort("网络不给力，请检查网络");
                return;
            }
            if (e instanceof ConnectException) {
                ToastUtils.showShort("服务器连接失败，请稍后再试");
            } else if (e instanceof SocketTimeoutException) {
                ToastUtils.showShort("服务器连接超时，请稍后再试");
            } else if (e instanceof JsonSyntaxException) {
                ToastUtils.showShort("数据解析出错");
            } else if (e instanceof HttpException) {
                if (((HttpException) e).response().code() == 401) {
                    Toast.makeText(BaseActivity.this, "系统异常，请重新登录", Toast.LENGTH_SHORT)
                            .show();
                    // Pending requests are cancelled before the 500 ms wait and the logout call
                    // routed through the BaseApi provider path.
                    HttpUtils.cancelAll();
                    try {
                        //等待500毫秒后再注销
                        Thread.sleep(500);
                        BaseApi baseApi = (BaseApi) ARouter.getInstance().build("/BaseCallBackImpl/BaseCallBackImpl").navigation();
                        baseApi.onCancelLogout(null);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
                // Runs for every HttpException, so a 401 also reaches onOtherLogin after the
                // logout.
                onOtherLogin(e.toString());
            } else {
                ToastUtils.showShort("系统繁忙，请稍后再试");
            }
        }

        @Override
        public void onFailure(String msg) {
            ToastUtils.showShort(msg);
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onOtherLogin(String msg) {
            // Concatenating with an empty string turns a null message into the text null.
            ToastUtils.showShort("" + msg);
        }
    }
}
