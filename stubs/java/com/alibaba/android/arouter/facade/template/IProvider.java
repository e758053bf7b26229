// Stand-in for ARouter's IProvider: a routed service, made once per ARouter.init and given the Application.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
