// Stand-in for React Native (com.facebook.react:react-android): marks the module methods JavaScript may call
// (NativeModuleRegistry.invoke finds them by name).
package com.facebook.react.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactMethod {
}
