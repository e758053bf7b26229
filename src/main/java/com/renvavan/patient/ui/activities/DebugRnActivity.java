/*
 * Debug screen for React Native work. It lets a developer pick an API environment number, point
 * one of five bundles (login, home, IM, cart, mine) at a debug server typed as host and port, turn
 * debug off for all of them, or open one of those bundles on a typed page name. Settings go
 * through RNDebugUtils.setDebugStatus and MainApplication.LocalDominNo. Most buttons close the
 * screen after acting. The five bundle-open buttons keep it open, so several pages can be tried in
 * a row.
 */
package com.renvavan.patient.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talsara.rn.rncommon.util.RNDebugUtils;
import com.galvirio.base.utils.ClickUtils;
import com.renvavan.patient.MainApplication;
import com.renvavan.patient.R;
import com.renvavan.patient.utils.AppReactUtils;

/**
 * 开发调试页面
 */
public class DebugRnActivity extends AppCompatActivity {

    /**
     * Hold the host and port last read from the two text fields. settingDebug overwrites them on
     * every call, so they only matter inside that call.
     */
    private String IP = "";
    private String NO = "";
    TextView pageName;
    /**
     * Filled only by DebugRnActivity$$ARouter$$Autowired, which parses the "mainActivity" intent
     * extra when a SerializationService is registered.
     */
    MainActivity mainActivity;
    private EditText ip,no;
    private View webBackView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_rn);
        TextView textView = findViewById(R.id.webviewtitle);
        textView.setText("react-native setting debug");
        ip = findViewById(R.id.rndebug_ip);
        no = findViewById(R.id.rndebug_no);
        webBackView = findViewById(R.id.web_back);
        pageName = findViewById(R.id.rndebug_page);

        // Back only closes the screen and changes no setting.
        ClickUtils.setFastOnClickListener(webBackView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each environment button only stores a number in MainApplication.LocalDominNo and closes. In
        // button order, test, t1, spare and api store 1 to 4.
        findViewById(R.id.debug_test).setOnClickListener(new View.OnClickListener(){
                                                             @Override
                                                             public void onClick(View v) {
                                                                 MainApplication.LocalDominNo = 1;
                                                                 finish();
                                                             }
                                                         });
        findViewById(R.id.debug_t1).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                MainApplication.LocalDominNo = 2;
                finish();
            }
        });
        findViewById(R.id.debug_spare).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                MainApplication.LocalDominNo = 3;
                finish();
            }
        });
        findViewById(R.id.debug_api).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                MainApplication.LocalDominNo = 4;
                finish();
            }
        });
        // Each bundle button calls settingDebug with an index from 0 (login) to 4 (mine). The
        // index picks the bundle name given to RNDebugModel together with the typed host and port.
        findViewById(R.id.rndebug_login).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                settingDebug(0);
            }
        });
        findViewById(R.id.rndebug_home).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                settingDebug(1);
            }
        });
        findViewById(R.id.rndebug_message).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                settingDebug(2);
            }
        });
        findViewById(R.id.rndebug_cart).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                settingDebug(3);
            }
        });
        findViewById(R.id.rndebug_mine).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                settingDebug(4);
            }
        });

        // These open buttons push the named bundle with the typed page name after trimming, so an
        // empty field passes an empty string. Unlike the other buttons they do not finish, so the
        // screen stays open for further tries.
        findViewById(R.id.rndebug_open1).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                AppReactUtils.INSTANCE.push(DebugRnActivity.this, "RNLoginUsers",pageName.getText().toString().trim());
            }
        });
        findViewById(R.id.rndebug_open2).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                AppReactUtils.INSTANCE.push(DebugRnActivity.this, "RNHomeUsers",pageName.getText().toString().trim());
            }
        });
        findViewById(R.id.rndebug_open3).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                AppReactUtils.INSTANCE.push(DebugRnActivity.this, "RNImUsers",pageName.getText().toString().trim());
            }
        });
        findViewById(R.id.rndebug_open4).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                AppReactUtils.INSTANCE.push(DebugRnActivity.this, "RNCartUsers",pageName.getText().toString().trim());
            }
        });
        findViewById(R.id.rndebug_open5).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                AppReactUtils.INSTANCE.push(DebugRnActivity.this, "RNMyUsers",pageName.getText().toString().trim());
            }
        });
        findViewById(R.id.rndebug_open6).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Opens the DoctorHealthActivity route with the int extra id set to 17, then
                // closes this screen.
                ARouter.getInstance().build("/DoctorHealthActivity/DoctorHealthActivity")
                        .withInt("id", 17).navigation();
                finish();
            }
        });
        // Close uses index -1, which writes a disabled entry for all five bundles at once.
        findViewById(R.id.rndebug_close).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                settingDebug(-1);
            }
        });

    }
    void settingDebug(int index){
        IP = ip.getText().toString().trim();
        NO = no.getText().toString().trim();
        String url = IP+":"+NO;
        switch (index){
            case 0:
                RNDebugUtils.setDebugStatus(this,new RNDebugUtils.RNDebugModel("RNLoginUsers",url,true));
                break;
            case 1:
                RNDebugUtils.setDebugStatus(this,new RNDebugUtils.RNDebugModel("RNHomeUsers",url,true));
                break;
            case 2:
                RNDebugUtils.setDebugStatus(this,new RNDebugUtils.RNDebugModel("RNImUsers",url,true));
                break;
            case 3:
                RNDebugUtils.setDebugStatus(this,new RNDebugUtils.RNDebugModel("RNCartUsers",url,true));
                break;
            case 4:
                RNDebugUtils.setDebugStatus(this,new RNDebugUtils.RNDebugModel("RNMyUsers",url,true));
                break;
            // All five bundle names that cases 0 to 4 enable are written here with false.
            case -1:
                RNDebugUtils.setDebugStatus(this,new RNDebugUtils.RNDebugModel("RNLoginUsers",url,false));
                RNDebugUtils.setDebugStatus(this,new RNDebugUtils.RNDebugModel("RNHomeUsers",url,false));
                RNDebugUtils.setDebugStatus(this,new RNDebugUtils.RNDebugModel("RNImUsers",url,false));
                RNDebugUtils.setDebugStatus(this,new RNDebugUtils.RNDebugModel("RNCartUsers",url,false));
                RNDebugUtils.setDebugStatus(this,new RNDebugUtils.RNDebugModel("RNMyUsers",url,false));
                break;
        }
        // Finishing here happens for every index, including unknown ones that changed nothing.
        finish();
    }
}
