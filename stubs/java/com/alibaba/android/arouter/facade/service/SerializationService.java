// Stand-in for ARouter's SerializationService: a provider that turns an extra's string into an object.
package com.alibaba.android.arouter.facade.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.lang.reflect.Type;

public interface SerializationService extends IProvider {
    <T> T parseObject(String input, Type clazz);
}
