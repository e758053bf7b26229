/*
 * Declares the live module's lifecycle entry points: app init, activity attach, permission grant,
 * login, logout, and two boolean page-name checks.
 */
package com.telteria.live.common.utils;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

public interface IMediaCountyManager {
    void launchInit(Application application);
    void attachToRoot(AppCompatActivity act);
    void onGranted( );
    void appLogin();
    void appLogout();
    boolean pageClick(String pageName);
    boolean isLiveModulePage(String pageName);
}
