/*
 * ARouter provider contract for the mall module, offering the two Android2RnPush overloads and the
 * main tab layout View for a given Activity.
 */
package com.obmerel.mlib.interfaceapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MallBackApi extends IProvider{

    void Android2RnPush(Context activity, String image, String name);

    void Android2RnPush(Context activity, String s, String webViewModule, Bundle bundle);

    View getMainTabLayoutView(Activity activity);
}
