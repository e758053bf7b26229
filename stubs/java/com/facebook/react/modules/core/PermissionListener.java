// Stand-in for React Native (com.facebook.react:react-android): told the result of ReactActivity.requestPermissions;
// returns true when it is done listening.
package com.facebook.react.modules.core;

public interface PermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
