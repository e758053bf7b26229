package com.renvavan.patient.rnmodule;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.baidu.mobstat.StatService;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.obmerel.mlib.db.DataBaseUtil;
import com.obmerel.mlib.interfaceapi.MessageApi;
import com.obmerel.mlib.manager.PermissionManager;
import com.obmerel.mlib.utils.PDFUtils;
import com.obmerel.mlib.view.SuspendedBallView;
import com.obmerel.mlib.view.preview.PreviewBuilder;
import com.example.homemodule.model.bean.DoctorHealthBean;
import com.example.messagemodule.utils.MessageUtils;
import com.example.minemodule.entity.MediaEntity;
import com.example.minemodule.entity.VideoEntity;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.PermissionListener;
import com.google.gson.Gson;
import com.luck.picture.lib.compress.Luban;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.talsara.rn.kit.bridge.impl.route.KitRouterModule;
import com.talsara.rn.rncommon.ui.RNActivity;
import com.talsara.rn.rncommon.ui.RNSingTaskActivity;
import com.talsara.rn.rncommon.util.RNPageUtil;
import com.galvirio.base.AppBase;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.network.https.NetAttestationUtils;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.ActivityManagerUtils;
import com.galvirio.base.utils.BitmapUtils;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.CommonUtils;
import com.galvirio.base.utils.DevicesUtils;
import com.galvirio.base.utils.LoadingUtils;
import com.galvirio.base.utils.RSAUtils;
import com.galvirio.base.utils.SharedPreferencesUtils;
import com.telteria.live.common.utils.MediaCountyManager;
import com.renvavan.patient.MainApplication;
import com.renvavan.patient.MyActivityManager;
import com.renvavan.patient.R;
import com.renvavan.patient.amap.PoiInfo;
import com.renvavan.patient.entity.AddressEntity;
import com.renvavan.patient.entity.ImagesListBean;
import com.renvavan.patient.entity.UserInfoEntity;
import com.renvavan.patient.entity.WXpayData;
import com.renvavan.patient.pickview.PickerView;
import com.renvavan.patient.scheme.SchemeTools;
import com.renvavan.patient.ui.activities.MainActivity;
import com.renvavan.patient.utils.AMapLocationUtils;
import com.renvavan.patient.utils.AppReactUtils;
import com.renvavan.patient.utils.PayUtils;
import com.renvavan.patient.utils.PushMessageUtil;
import com.renvavan.patient.utils.SearchSpUtils;
import com.renvavan.patient.utils.ThreeSDKInitUtils;
import com.renvavan.patient.utils.UmengUtils;
import com.renvavan.patient.utils.WXShareUtils;
import com.renvavan.patient.wxapi.WXEntryActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ralrevo.webviewpdf.PDFActivity;

/**
 * Every bridge method receives the calling ReactContext rather than keeping an activity, so each
 * handler looks up getCurrentActivity() when it runs; inside an async callback that lookup can
 * return a different screen than the one that made the call.
 */
public class RNRouterModule extends KitRouterModule {
    /**
     * Listener for the image picker or camera result. getNativeImage builds a new one on every
     * call, and it removes itself after the first activity result it sees, whatever that result's
     * request code.
     */
    private BaseActivityEventListener baseActivityEventListener;
    /**
     * Holds the listener added by the latest toNativeGeneralAction call; each call overwrites the
     * field, while listeners added earlier stay registered until each one sees an activity result.
     */
    private BaseActivityEventListener toNativeGeneralActionEventListener;
    /**
     * Receiver for the WeChat auth code of the most recent threePartiesLogin call; it is kept so
     * the next call can unregister it before it registers its own.
     */
    private BroadcastReceiver weChatLoginReceiver;
    /**
     * Process-wide key–value map written by "temporarySetDataStorage", read by
     * "temporaryGetDataStorage" and cleared on LOGIN_SUCCESS; it lives only in memory, so it is
     * empty again after the process restarts.
     */
    private static HashMap<String, String> temporaryDataStorage = new HashMap<>();

    /**
     * 登录成功
     */
    private final String LOGIN_SUCCESS = "loginsuccess";
    /**
     * 微信第三方登录
     */
    private final String ThreePartiesLogin_WeChat = "weixin";
    /**
     * 获取图片的类型
     */
    private final String TYPE_ALBUME = "album";
    /**
     * getNativeImage has a case only for TYPE_ALBUME, so a type of "uploadAvator" takes the
     * default branch and opens the camera.
     */
    private final String TYPE_ALBUME_HEAD = "uploadAvator";
    /**
     * 操作数据持久化
     */
    private final String DATASTORAGE = "dataStorage";
    /**
     * 操作本地数据库
     */
    private final String LOCAL_DB = "localDatabase";

    /**
     * Tag whose case returns the stored login fields (passport id, account id, IM credentials,
     * token, openId) together with the app version and device id.
     */
    private final String GETDATASTORAGE = "getDataStorage";
    /**
     * 返回首页
     */
    private final String BACKTOROOTVC = "backToRootVC";
    /**
     * 刷新
     */
    private final String REFRESH = "refresh";
    /**
     * 退出登录
     */
    private final String LOGOUT = "logout";
    /**
     * 标记IM消息已读
     */
    private final String markMessageAsRead = "markMessageAsRead";
    /**
     * 临时存储
     */
    private final String GET_DATASTOREDELETE = "localStorage";
    /**
     * Tag for saving a picture from "imgUrl" to the gallery; the bridge method savepicture further
     * down only logs, and the saving happens in toNativeGeneralAction under this tag.
     */
    private final String SAVAPICTURE = "savepicture";
    /**
     * Tag for WeChat sharing; its case reads a "type" of text, image, video, h5 or uniapp and
     * reads different keys for each.
     */
    private final String WXSHARE = "wxShare";

    /**
     * 保存药品图片
     */
    private final String SAVADRUGPICTURE = "saveDrugPicture";
    /**
     * Tag that composes a share poster from three downloaded images plus a title and a
     * description, and writes it as a PNG in the app's external files directory.
     */
    private final String GENEREATESHAREPICTURE = "generateSharePicture";
    /**
     * 微信支付
     */
    private final String WXPAY = "wxPay";
    /**
     * 会议推送消息
     */
    private final String MEETING_PUSH = "MeetingPush";

    /**
     * 更改地址
     */
    private final String CHANGE_ADDRESS = "changeAddress";

    /**
     * 视频和音频
     */
    private final String VIDEOANDMEDIA = "RnToNativePage";
    /**
     * 打开医生列表
     */
    private final String OPENDOCTORLIST = "openDoctorList";
    /**
     * 打开视频详情
     */
    private final String PLAYVIDEO = "RnToNativePlayVideo";
    /**
     * CHATING
     */
    private final String CHATING = "chating";
    /**
     * inquiryRecord
     */
    private final String InquiryRecord = "inquiryRecord";

    /**
     * userAgreeChecked
     */
    private final String UserAgreeChecked = "userAgreeChecked";
    /**
     * POP2
     */
    private final String POP2 = "POP2";

    /**
     * ExplainAction
     */
    private final String EXPLAIN_ACTION = "ExplainAction";
    /**
     * clickPushMessage
     */
    private final String CLICK_PUSH_MESSAGE = "clickPushMessage";
    /**
     * redirectToLogin
     */
    private final String REDIRECT_TO_LOGIN = "redirectToLogin";
    /**
     * 主线程
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // Adds no handling of its own; the handler is only used through post() to run Runnables on
        // the main looper, which dialogs, loading views, status-bar changes and view inflation
        // need when the calling thread is not the main one.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * 已创建的RN页面
     */
    private ArrayList<Activity> rnActivitys = new ArrayList<>();
    /**
     * Request code for the map address picker opened by CHANGE_ADDRESS; it is 18, which differs
     * from the picker (0x11 = 17) and camera (0x13 = 19) codes, so each listener reacts only to
     * its own results.
     */
    public static final int REQUEST_CODE_ADDRESS = 18;

    /**
     * Returns the live static map, not a copy, so a caller that clears or edits it changes what
     * "temporaryGetDataStorage" will read; LOGIN_SUCCESS uses this to clear it.
     */
    public static HashMap<String, String> getTemporaryDataStorage() {
        return temporaryDataStorage;
    }

    /**
     * Forwards only toModuleName to SchemeTools, which runs the scheme against the React context;
     * nothing is sent back through the promise here.
     */
    @Override
    public void dispatchScheme(ReactContext reactContext, String toModuleName, String toPagePath, Promise promise) {
        SchemeTools.getInstance().execScheme(reactContext, toModuleName);
    }


    /**
     * Reads the real status bar height and adds fixed navigation, tab and safe-area values; on a
     * device whose status bar is 72 px the reply is the JSON object with StatusH 72, NavH 40, TabH
     * 70 and SafeH 0, in whatever key order HashMap gives.
     */
    @Override
    public void getEnvironmentNavigationHeight(ReadableMap readableMap, Promise promise) {
        int statusbarHeight = 0;
        // getIdentifier returns 0 when no such resource exists, and the > 0 test then keeps the
        // height at 0 instead of passing an invalid id to getDimensionPixelSize.
        int statebarRootId = MainApplication.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statebarRootId > 0) {
            statusbarHeight = MainApplication.getContext().getResources()
                    .getDimensionPixelSize(statebarRootId);
        }
        // Gson writes Integer values as plain JSON numbers, so JS receives numbers, not strings,
        // for all four heights.
        Gson gson = new Gson();
        HashMap<String, Object> map = new HashMap<>();
        map.put("StatusH", statusbarHeight);//状态栏高度
        map.put("NavH", 40);//导航栏高度
        map.put("TabH", 70);//tab栏高度
        map.put("SafeH", 0);//安全区域底部安全远高度
        String strJson = gson.toJson(map);
        ALog.d("get", "getEnvironmentNavigationHeight: " + strJson);
        promise.resolve(strJson);

    }

    /**
     * Starts either the image selector (type "album") or the system camera (any other type), then
     * registers a one-shot listener that compresses whatever comes back with Luban on an IO thread
     * and resolves on the main thread. It is reached only through getImageAction, after storage
     * and camera permissions are confirmed.
     */
    private void getNativeImage(ReactContext reactContext, ReadableMap readableMap, Promise promise) {
        // type must be present: a switch on a null String throws NullPointerException.
        String type = readableMap.getString("type");
        switch (type) {
            case TYPE_ALBUME:
                // number caps the multi-select count; it is read before the isTailoring check, so
                // album calls must send it even when they ask for a single cropped image.
                int number = readableMap.getInt("number");
                boolean isTailoring = false;
                if (readableMap.hasKey("isTailoring")) {
                    isTailoring = readableMap.getBoolean("isTailoring");
                }
                // isTailoring true gives a single image cropped to a 1:1 square with the camera
                // allowed; false gives multi-select up to number images without cropping.
                if (isTailoring) {
                    //头像只能选择一个
                    ImageSelector.builder()
                            .useCamera(true) // 设置是否使用拍照
                            .setCrop(true)
                            .setCropRatio(1.0f)
                            .setSingle(true)  //设置是否单选
                            .canPreview(true) //是否可以预览图片，默认为true
                            .start(reactContext.getCurrentActivity(), REQUEST_CODE);
                } else {
                    // Multi-select keeps the camera option too, so the selector's "select_result"
                    // list can mix gallery picks and fresh shots.
                    ImageSelector.builder()
                            .useCamera(true) // 设置是否使用拍照
                            .setSingle(false)  //设置是否单选
                            .canPreview(true) //是否可以预览图片，默认为true
                            .setMaxSelectCount(number)
                            .start(reactContext.getCurrentActivity(), REQUEST_CODE);
                }
                break;
            // Any type other than "album" opens the camera, including "uploadAvator" and a
            // misspelled value.
            default:
                // When external storage is not mounted, no camera starts; the listener below is
                // still registered, so the promise waits for the next activity result, which the
                // else branch answers with no image.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                    // Builds the target as <external storage>/Pictures/h1tx<current millis>.jpg;
                    // the path and File go into fields because the listener needs them after the
                    // camera returns.
                    String path = Environment.getExternalStorageDirectory().getPath();
                    //保存图片的文件夹：SD卡下的Pictures文件夹
                    File file1 = new File(path + "/Pictures/");
                    //若目录不存在，创建目录
                    if (!file1.exists()) {
                        // Creates Pictures and any missing parents so the camera has a directory
                        // to write into.
                        file1.mkdirs();
                    }
                    //以当前时间给图片命名，文件名以h1tx开头
                    imagePath = file1.getAbsolutePath() + "/h1tx" + System.currentTimeMillis() + ".jpg";
                    //图片的存放路径
                    outputImage = new File(imagePath);

                    //对当前手机系统进行版本判定，高于七版本的手机需要用到FileProvider对路径进行封装
                    if (Build.VERSION.SDK_INT <= 23) {
                        imageUri = Uri.fromFile(outputImage);
                    } else {
                        // The authority must match a FileProvider declared in the app manifest,
                        // and the file's folder must be one of that provider's configured paths,
                        // or getUriForFile throws IllegalArgumentException.
                        imageUri = FileProvider.getUriForFile(reactContext, "com.renvavan.patient.fileprovider", outputImage);
                    }
                    //开启MediaStore.ACTION_IMAGE_CAPTURE拍照意图
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//相机intent
                    // With EXTRA_OUTPUT the camera writes the full image to imageUri, so the
                    // listener reads the photo from the imagePath field rather than from the
                    // returned intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//0:最低质量，较小的文件尺寸。1:较高的质量。
                    // The result comes back to the listener below with CAMERA_CODE;
                    // startActivityForResult is called on the activity that was current when this
                    // method ran.
                    reactContext.getCurrentActivity().startActivityForResult(intent, CAMERA_CODE);
                }
        }
        // Built after the launch but in the same call. It handles three cases: picker result with
        // data (compress the chosen list), camera result OK (add the photo to the media store,
        // then compress it), and anything else (reply with no image).
        baseActivityEventListener = new BaseActivityEventListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                // The picker branch needs a non-null intent because the paths come back in its
                // "select_result" string-list extra; a cancelled picker that returns no intent
                // falls to the else branch.
                super.onActivityResult(activity, requestCode, resultCode, data);
                //处理返回的uri数据
                if (requestCode == REQUEST_CODE && data != null) {

                    //批量选择图片路径
                    ArrayList<String> images = data.getStringArrayListExtra("select_result");
                    // Flowable.just emits the list once; the first observeOn moves Luban's file
                    // work onto an IO thread, and the second brings the result back to the main
                    // thread before the promise is resolved.
                    Flowable.just(images)
                            .observeOn(Schedulers.io())
                            .map(new Function<List<String>, List<File>>() {
                                @Override
                                public List<File> apply(List<String> list) throws Exception {
                                    // Luban writes compressed copies into the current activity's
                                    // external cache dir; ignoreBy(100) leaves images of 100 KB or
                                    // less uncompressed.
                                    List<File> files = Luban.with(reactContext.getCurrentActivity()).load(list)
                                            .setTargetDir(reactContext.getCurrentActivity().getExternalCacheDir().getAbsolutePath())
                                            .ignoreBy(100)
                                            .get();
                                    // A null result becomes an empty list, so the reply then
                                    // carries an empty image array instead of failing the stream.
                                    if (files == null) {
                                        files = new ArrayList<>();
                                    }
                                    return files;
                                }
                            }).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<List<File>>() {
                                @Override
                                public void accept(List<File> files) throws Exception {
                                    // Inside this callback the local imagePath array shadows the
                                    // imagePath field; it holds the compressed paths in the order
                                    // Luban returned them.
                                    int imagePathSize = files.size();
                                    //将单个文件路径赋值给imagePath
                                    final String[] imagePath = new String[imagePathSize];
                                    ALog.i("imagePath", "onActivityResult: " + images.size());
                                    ALog.i("imagePath", "onActivityResult: " + imagePathSize);
                                    for (int i = 0; i < files.size(); i++) {
                                        ALog.d("imagePath", "onActivityResult: " + files.get(i).getPath());
                                        String path = files.get(i).getPath();
                                        ALog.d("imagePath", "onActivityResult: " + Uri.fromFile(new File(path)).toString());
                                        imagePath[i] = path;
                                    }

                                    // Two picks give a reply like
                                    // {"image":["<cache>/a.jpg","<cache>/b.jpg"],"result":true},
                                    // with paths pointing at the compressed copies, not the
                                    // originals.
                                    HashMap<String, Object> hashMap = new HashMap<>();
                                    hashMap.put("image", imagePath);
                                    hashMap.put("result", true);
                                    Gson gson = new Gson();
                                    String strJson = gson.toJson(hashMap);

                                    // Resolved on the main thread because of the observeOn above;
                                    // the listener has already removed itself by then, since
                                    // removal runs synchronously after the stream is set up.
                                    promise.resolve(strJson);

                                }
                            });


                } else if (requestCode == CAMERA_CODE && resultCode == Activity.RESULT_OK) {
                    //将拍摄的图片加入媒体库，再压缩后返回
                    BitmapUtils.addMediaStore(reactContext, outputImage, imagePath);
                    // Relies on the imagePath and outputImage fields set when the camera was
                    // launched; a later getNativeImage call overwrites them, so one capture at a
                    // time keeps the pair consistent. The single path is wrapped in a list so the
                    // same Luban pipeline as the picker branch can run.
                    String[] imageArray = new String[1];
                    imageArray[0] = imagePath;
                    ArrayList<String> images = new ArrayList<>();
                    for (String item : imageArray) {
                        images.add(item);
                    }
                    // Same compress-and-reply pipeline as the picker branch, so a photo reply
                    // looks like {"image":["<cache>/x.jpg"],"result":true}.
                    Flowable.just(images)
                            .observeOn(Schedulers.io())
                            .map(new Function<List<String>, List<File>>() {
                                @Override
                                public List<File> apply(List<String> list) throws Exception {
                                    List<File> files = Luban.with(reactContext.getCurrentActivity()).load(list)
                                            .setTargetDir(reactContext.getCurrentActivity().getExternalCacheDir().getAbsolutePath())
                                            .ignoreBy(100)
                                            .get();
                                    if (files == null) {
                                        files = new ArrayList<>();
                                    }
                                    return files;
                                }
                            }).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<List<File>>() {
                                @Override
                                public void accept(List<File> files) throws Exception {
                                    int imagePathSize = files.size();
                                    //将单个文件路径赋值给imagePath
                                    final String[] imagePath = new String[imagePathSize];
                                    ALog.i("imagePath", "onActivityResult: " + images.size());
                                    ALog.i("imagePath", "onActivityResult: " + imagePathSize);
                                    for (int i = 0; i < files.size(); i++) {
                                        ALog.d("imagePath", "onActivityResult: " + files.get(i).getPath());
                                        String path = files.get(i).getPath();
                                        ALog.d("imagePath", "onActivityResult: " + Uri.fromFile(new File(path)).toString());
                                        imagePath[i] = path;
                                    }

                                    HashMap<String, Object> hashMap = new HashMap<>();
                                    hashMap.put("image", imagePath);
                                    hashMap.put("result", true);
                                    Gson gson = new Gson();
                                    String strJson = gson.toJson(hashMap);

                                    promise.resolve(strJson);

                                }
                            });

                } else {
                    // Covers cancelled camera shots, a picker return with no intent, and any
                    // unrelated request code. Gson drops null map values by default, so the reply
                    // is just {"result":true}, with no image key.
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("image", null);
                    hashMap.put("result", true);
                    Gson gson = new Gson();
                    String strJson = gson.toJson(hashMap);
                    promise.resolve(strJson);
                }

                // Removal after any result means the first activity result delivered while the
                // listener is registered settles its promise, even if that result belongs to
                // another request.
                reactContext.removeActivityEventListener(baseActivityEventListener);
            }
        };
        // Registered on every call; the field keeps only the newest reference, while an older
        // listener still registered keeps answering its own promise.
        reactContext.addActivityEventListener(baseActivityEventListener);
    }


    /**
     * Request code for the image selector, 0x11 = 17; the listener matches it to pick the picker
     * branch.
     */
    private final static int REQUEST_CODE = 0X11;
    /**
     * Request code for the camera, 0x13 = 19.
     */
    private final static int CAMERA_CODE = 0x13;
    /**
     * Camera target file, set when the camera intent is built and passed to
     * BitmapUtils.addMediaStore once the shot succeeds.
     */
    private File outputImage; //创建file对象，用于存储拍照后的图片；
    /**
     * Uri handed to the camera through EXTRA_OUTPUT; the result listener does not read it.
     */
    private Uri imageUri; //声明一个uri，存储拍照后的图片的本机标识符；
    /**
     * Absolute path of the most recent camera target, shared between the launch and the result
     * listener.
     */
    private String imagePath;


    /**
     * Gate for getNativeImage. Write storage, read storage and camera must all be granted; if any
     * one is missing all three are requested, and a denial resolves {"result":false,"msg":...}
     * rather than rejecting.
     */
    @Override
    public void getImageAction(ReactContext reactContext, ReadableMap readableMap, Promise promise) {
        // All three are requested together even when only one is missing, so the grant check below
        // sees a result for each.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        boolean isOpenIO = false;//文件存储权限
        boolean isOpenRead = false;//文件读取权限
        boolean isOpenCamera = false;//相机权限
        if (PermissionChecker.checkSelfPermission(reactContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED) {
            isOpenIO = true;
        }
        if (PermissionChecker.checkSelfPermission(reactContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED) {
            isOpenRead = true;
        }
        if (PermissionChecker.checkSelfPermission(reactContext, Manifest.permission.CAMERA) == PermissionChecker.PERMISSION_GRANTED) {
            isOpenCamera = true;
        }
        ALog.e("oakPermission", "getImageAction ====> " + isOpenIO + " " + isOpenRead + " " + isOpenCamera);
        // A single missing permission is enough to trigger the request, e.g. storage granted but
        // camera not.
        if (!isOpenIO || !isOpenRead || !isOpenCamera) {
            // The RNActivity path uses React Native's PermissionListener with request code 1001,
            // which the callback checks; other activities go through PermissionManager with code
            // 161.
            if (reactContext.getCurrentActivity() != null && reactContext.getCurrentActivity() instanceof RNActivity) {
                ((RNActivity) reactContext.getCurrentActivity()).requestPermissions(permissions, 1001, new PermissionListener() {
                    @Override
                    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                        ALog.e("oakPermission", "permission result: " + requestCode + " " + new Gson().toJson(permissions) + " " + new Gson().toJson(grantResults));
                        if (requestCode == 1001) {
                            // isAllow stays true only if every grant result is PERMISSION_GRANTED;
                            // results of [0, 0, -1], with the camera denied, give false. An empty
                            // array, which Android delivers when a request is interrupted, leaves
                            // it true.
                            boolean isAllow = true;
                            for (int grantResult : grantResults) {
                                if (grantResult != PermissionChecker.PERMISSION_GRANTED) {
                                    isAllow = false;
                                    break;
                                }
                            }
                            // On success the same getNativeImage runs as when permissions were
                            // already held, so both paths reply in the same format.
                            if (isAllow) {
                                getNativeImage(reactContext, readableMap, promise);
                            } else {

                                // Denial still resolves instead of rejecting, with result false
                                // and a message asking the user to enable the permissions in
                                // settings.
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("result", false);
                                hashMap.put("msg", "应用相机/相册权限受限,请在手机设置中启用!");
                                Gson gson = new Gson();
                                String strJson = gson.toJson(hashMap);
                                promise.resolve(strJson);
                            }
                        }
                        return false;
                    }
                });
            } else {
                // Fallback for a current activity that is not an RNActivity; granted and denied
                // mirror the branch above.
                PermissionManager.getInstance().get(reactContext.getCurrentActivity())
                        .requestPermissions(permissions, new String[]{"允许应用使用文件存储权限", "允许应用使用文件访问权限", "允许应用使用相机权限"})
                        .requestCodes(161)
                        .setmRequestPermissionCallBack(new PermissionManager.RequestPermissionCallBack() {
                            @Override
                            public void granted() {
                                getNativeImage(reactContext, readableMap, promise);
                            }

                            @Override
                            public void denied() {
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("result", false);
                                hashMap.put("msg", "应用相机/相册权限受限,请在手机设置中启用!");
                                Gson gson = new Gson();
                                String strJson = gson.toJson(hashMap);
                                promise.resolve(strJson);
                            }

                            @Override
                            public void noM() {

                            }
                        }).request();
            }

        } else {
            //已经有权限
            getNativeImage(reactContext, readableMap, promise);
        }
    }

    /**
     * Location gate. The optional boolean "type" comes back as "result" only when permission is
     * denied, so a denial with type true resolves {"result":true}, since Gson drops the null
     * location. When permission is granted the reply comes from AMapLocationUtils.getLocalInfo.
     */
    @Override
    public void getLocationInformation(ReactContext reactContext, ReadableMap readableMap, Promise promise) {
        // type defaults to false when the map is null or has no "type" key.
        boolean isVersion = false;
        if (readableMap != null && readableMap.hasKey("type")) {
            isVersion = readableMap.getBoolean("type");
        }
        final boolean finalType = isVersion;
        // Only ACCESS_FINE_LOCATION is checked and requested, with request code 1002 on the
        // RNActivity path.
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
        boolean isLocation = false;//位置权限
        if (PermissionChecker.checkSelfPermission(reactContext, Manifest.permission.ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_GRANTED) {
            isLocation = true;
        }
        // When the permission is already held, the method skips the request and goes straight to
        // the location lookup.
        if (!isLocation) {
            if (reactContext.getCurrentActivity() != null && reactContext.getCurrentActivity() instanceof RNActivity) {
                ((RNActivity) reactContext.getCurrentActivity()).requestPermissions(permissions, 1002, new PermissionListener() {
                    @Override
                    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                        ALog.e("oakPermission", "permission result: " + requestCode + " " + new Gson().toJson(permissions) + " " + new Gson().toJson(grantResults));
                        if (requestCode == 1002) {
                            boolean isAllow = true;
                            for (int grantResult : grantResults) {
                                if (grantResult != PermissionChecker.PERMISSION_GRANTED) {
                                    isAllow = false;
                                    break;
                                }
                            }
                            if (isAllow) {
                                // The promise is handed to AMapLocationUtils.getLocalInfo, so the
                                // success reply is produced there, not by the private getLocalInfo
                                // in this class.
                                AMapLocationUtils.getLocalInfo(promise);
                            } else {
                                // Denial resolves with the caller's type echoed as result and
                                // location null, which Gson omits.
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("result", finalType);
                                hashMap.put("location", null);
                                promise.resolve(new Gson().toJson(hashMap));
                            }
                        }
                        return false;
                    }
                });
            } else {
                PermissionManager.getInstance().get(reactContext.getCurrentActivity())
                        .requestPermissions(permissions, new String[]{"允许应用使用位置权限"})
                        .requestCodes(161)
                        .setmRequestPermissionCallBack(new PermissionManager.RequestPermissionCallBack() {
                            @Override
                            public void granted() {
                                AMapLocationUtils.getLocalInfo(promise);
                            }

                            @Override
                            public void denied() {
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("result", finalType);
                                hashMap.put("location", null);
                                promise.resolve(new Gson().toJson(hashMap));
                            }

                            @Override
                            public void noM() {

                            }
                        }).request();
            }
        } else {
            //已经有权限
            AMapLocationUtils.getLocalInfo(promise);
        }

    }

    /**
     * 单次定位并返回位置信息
     *
     * @param promise
     */
    private void getLocalInfo(Promise promise) {
        // Sets up a one-shot AMap client that reports a single fix; the reply is built only from a
        // successful fix.
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // This second setLocationMode call replaces the first, so the client runs in
        // Battery_Saving mode.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // setOnceLocation(true) makes the client report a single fix instead of repeating, and
        // setOnceLocationLatest asks for the latest fix for that single report.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        // Built on the application context, so the client does not hold a reference to an
        // activity.
        AMapLocationClient amapLocationClient = new AMapLocationClient(MainApplication.getContext());

        amapLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Only error code 0 (success) resolves; a null location or any other error code
                // leaves the promise pending.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    JSONArray cityArray = new JSONArray();
                    cityArray.put(aMapLocation.getCity());
                    cityArray.put("" + aMapLocation.getLatitude());
                    cityArray.put("" + aMapLocation.getLongitude());

                    String addr = aMapLocation.getAddress();
                    String province = aMapLocation.getProvince();
                    String city = aMapLocation.getCity();
                    String district = aMapLocation.getDistrict();
                    String street = aMapLocation.getStreet();
                    double lat_loc = aMapLocation.getLatitude();
                    double lng_loc = aMapLocation.getLongitude();
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("result", true);
                    hashMap.put("address", addr);
                    // A province ending in 市 loses that last character, so "北京市" becomes "北京"
                    // while "广东省" is sent unchanged.
                    if (!TextUtils.isEmpty(province) && province.endsWith("市")) {
                        hashMap.put("province", province.substring(0, province.length() - 1));
                    } else {
                        hashMap.put("province", province);
                    }
                    hashMap.put("city", city);
                    // district falls back to the city when the fix has none, so a non-empty city
                    // always yields a non-empty district.
                    hashMap.put("district", !TextUtils.isEmpty(district) ? district : city);
                    hashMap.put("street", street);
                    hashMap.put("latitude", lat_loc);
                    hashMap.put("longitude", lng_loc);
                    ALog.e("定位时间", "getLocationInformation");
                    promise.resolve(new Gson().toJson(hashMap));
                }
            }
        });
        // The option is applied before startLocation so the one-shot settings govern this run.
        amapLocationClient.setLocationOption(mLocationOption);
        amapLocationClient.startLocation();
    }

    /**
     * Opens the customer service web page. moorType selects which key supplies moorId: doctorId
     * for "doctor", packetId for "packet", drugId for "drug", and orderId for both "order" and
     * "chargeOrder". For example moorType "order" with orderId "A12" sends moorId A12. Nothing is
     * resolved.
     */
    @Override
    public void openCustomerService(ReactContext reactContext, ReadableMap readableMap, Promise promise) {
        String moorId = "";
        String moorType = "";
        if (readableMap.hasKey("moorType")) {
            moorType = readableMap.getString("moorType");
        }
        // A missing or empty moorType becomes "common", which carries no id.
        if (TextUtils.isEmpty(moorType)) {
            moorType = "common";
        } else {
            switch (moorType) {
                case "common":
                    break;
                case "doctor"://医生
                    if (readableMap.hasKey("doctorId")) {
                        moorId = readableMap.getString("doctorId");
                    }
                    break;
                case "packet"://健康包
                    if (readableMap.hasKey("packetId")) {
                        moorId = readableMap.getString("packetId");
                    }
                    break;
                case "drug"://药品
                    if (readableMap.hasKey("drugId")) {
                        moorId = readableMap.getString("drugId");
                    }
                    break;
                case "order"://订单
                    if (readableMap.hasKey("orderId")) {
                        moorId = readableMap.getString("orderId");
                    }
                    break;
                case "chargeOrder"://付费订单
                    if (readableMap.hasKey("orderId")) {
                        moorId = readableMap.getString("orderId");
                    }
                    break;
                default:
                    break;
            }
        }
        // moorId is added only when non-empty; an unknown moorType passes through as is with no
        // moorId.
        if (!TextUtils.isEmpty(moorId)) {
            ARouter.getInstance().build("/ContractWebviewActivity/ContractWebviewActivity")
                    .withString("title", "在线客服")
                    .withBoolean("isShowLoading", true)
                    .withString("moorType", moorType)
                    .withString("moorId", moorId)
                    .navigation();
        } else {
            ARouter.getInstance().build("/ContractWebviewActivity/ContractWebviewActivity")
                    .withString("title", "在线客服")
                    .withBoolean("isShowLoading", true)
                    .withString("moorType", moorType)
                    .navigation();
        }
    }

    /**
     * Opens a web page, a PDF or inline HTML. The map's string form goes through
     * AppReactUtils.delNativeMap and is parsed by fastjson into a Map. type "helpH5" builds a FAQ
     * URL; otherwise content decides the target.
     */
    @Override
    public void openNativeWeb(ReactContext reactContext, ReadableMap readableMap, Promise promise) {
        // The later casts to String throw ClassCastException if JS sends a number or object for
        // title, content, type or rnTypeWeb.
        String NativeMap = readableMap.toString();
        NativeMap = AppReactUtils.INSTANCE.delNativeMap(NativeMap);
        Map map = (Map) JSON.parse(NativeMap);
        String title = (String) map.get("title");
        String content = (String) map.get("content");
        String type = (String) map.get("type");
        String rnTypeWeb = (String) map.get("rnTypeWeb");
        // Only "helpH5" uses faqId; every other type, or a missing type, reads content instead.
        if ("helpH5".equals(type)) {
            String faqId = (String) map.get("faqId");
            // The URL is <web base>/index.html?t=<millis>#/faq-detail?id=<faqId>&tk=<device
            // token>; the millis value makes each URL distinct. The id and token sit after the #,
            // in the fragment.
            String faq_detail_url = HttpUtils.getWebUrl() + "/index.html?t=" + System.currentTimeMillis() + "#/faq-detail?id=" + faqId + "&tk=" + DevicesUtils.getToken();
            ALog.e(faq_detail_url);
            ARouter.getInstance().build("/MineWebviewActivity/MineWebviewActivity")
                    .withString("title", title)
                    .withString("url", faq_detail_url)
                    .withString("rnTypeWeb", rnTypeWeb)
                    .withBoolean("ishtml", false)
                    .navigation();
        } else {
            // The .pdf test runs before the http test, so an http(s) link ending in ".pdf" opens
            // in PDFActivity rather than the web page; the PDF path also needs storage permission,
            // and a denial does nothing.
            if (content.endsWith(".pdf")) {
                PermissionManager.getInstance().get(reactContext.getCurrentActivity())
                        .requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new String[]{"允许应用使用文件存储权限", "允许应用使用文件访问权限"})
                        .requestCodes(161)
                        .setmRequestPermissionCallBack(new PermissionManager.RequestPermissionCallBack() {
                            @Override
                            public void granted() {
                                // PDFActivity receives the content string as "url", plus the title
                                // and isOpenFile set to true.
                                Intent intent = new Intent();
                                intent.setClass(reactContext.getCurrentActivity(), PDFActivity.class);
                                intent.putExtra("url", content);
                                intent.putExtra("title", title);
                                intent.putExtra("isOpenFile", true);
                                reactContext.getCurrentActivity().startActivity(intent);
                            }

                            @Override
                            public void denied() {

                            }

                            @Override
                            public void noM() {

                            }
                        }).request();
            } else if (content.startsWith("http")) {
                // Content starting with "http" opens as a remote page with ishtml false.
                ARouter.getInstance().build("/MineWebviewActivity/MineWebviewActivity")
                        .withString("title", title)
                        .withString("url", content)
                        .withString("rnTypeWeb", rnTypeWeb)
                        .withBoolean("ishtml", false)
                        .navigation();
            } else {
                // Any other content is passed as HTML text with ishtml true.
                ARouter.getInstance().build("/MineWebviewActivity/MineWebviewActivity")
                        .withString("title", title)
                        .withString("url", content)
                        .withString("rnTypeWeb", rnTypeWeb)
                        .withBoolean("ishtml", true)
                        .navigation();
            }
        }
    }

    /**
     * Dials after a CALL_PHONE check, using request code 1004 on the RNActivity path. Neither
     * success nor denial resolves the promise, and a denial does nothing else.
     */
    @Override
    public void openTelprompt(ReactContext reactContext, ReadableMap readableMap, Promise promise) {
        String[] permissions = {Manifest.permission.CALL_PHONE};
        // The permission is checked once here; when it is already granted, gotoOpenTel runs
        // directly on the calling thread.
        boolean isStatus = PermissionChecker.checkSelfPermission(reactContext, Manifest.permission.CALL_PHONE) == PermissionChecker.PERMISSION_GRANTED;//拨打电话权限
        if (!isStatus) {
            if (reactContext.getCurrentActivity() != null && reactContext.getCurrentActivity() instanceof RNActivity) {
                ((RNActivity) reactContext.getCurrentActivity()).requestPermissions(permissions, 1004, new PermissionListener() {
                    @Override
                    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                        ALog.e("oakPermission", "permission result: " + requestCode + " " + new Gson().toJson(permissions) + " " + new Gson().toJson(grantResults));
                        if (requestCode == 1004) {
                            boolean isAllow = true;
                            for (int grantResult : grantResults) {
                                if (grantResult != PermissionChecker.PERMISSION_GRANTED) {
                                    isAllow = false;
                                    break;
                                }
                            }
                            // A denied result falls through silently, with no toast and no reply.
                            if (isAllow) {
                                gotoOpenTel(readableMap, reactContext);
                            }
                        }
                        return false;
                    }
                });
            } else {
                PermissionManager.getInstance().get(reactContext.getCurrentActivity())
                        .requestPermissions(permissions, new String[]{"允许应用使用拨打电话权限"})
                        .requestCodes(161)
                        .setmRequestPermissionCallBack(new PermissionManager.RequestPermissionCallBack() {
                            @Override
                            public void granted() {
                                gotoOpenTel(readableMap, reactContext);
                            }

                            @Override
                            public void denied() {

                            }

                            @Override
                            public void noM() {

                            }
                        }).request();
            }

        } else {
            gotoOpenTel(readableMap, reactContext);
        }
    }

    /**
     * 做拨号操作
     *
     * @param readableMap
     * @param reactContext
     */
    private void gotoOpenTel(ReadableMap readableMap, ReactContext reactContext) {
        // Expects the map's string form to be a JSON object whose "NativeMap" member holds an
        // object with "tel". If parsing fails, tel stays null and a list holding null is passed
        // on.
        String tel = null;
        String vl = readableMap.toString();
        try {
            // getString on a nested object returns its JSON text, which the next line parses again
            // to reach "tel".
            JSONObject jsonObject2 = new org.json.JSONObject(vl);
            String level = jsonObject2.getString("NativeMap");
            JSONObject jsonObject = new org.json.JSONObject(level);
            tel = jsonObject.getString("tel");
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

        // openPhoneView takes a list, so the single number is wrapped as a one-element list.
        ArrayList<String> list = new ArrayList<>();
        list.add(tel);
        AppReactUtils.INSTANCE.openPhoneView(reactContext.getCurrentActivity(), list);
    }

    /**
     * Status-bar styling for the current activity, posted to the main thread because window
     * changes must run there. Both branches set the bar color to #000000; only isWhite true also
     * calls setAndroidNativeLightStatusBar with true.
     */
    @Override
    public void setEnvironmentStatusType(final ReactContext reactContext, ReadableMap readableMap) {
        boolean isWhite = readableMap.getBoolean("isWhite");
        // isWhite must be present; getBoolean is read without a hasKey check.
        if (isWhite) {
            ALog.d("true", "setEnvironmentStatusType: ");
            // The activity is looked up when the Runnable runs, not when the call arrives.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AppReactUtils.INSTANCE.setAndroidNativeLightStatusBar(reactContext.getCurrentActivity(), isWhite);
                    AppReactUtils.INSTANCE.setStatusBarColor(reactContext.getCurrentActivity(), Color.parseColor("#000000"));
                }
            });
        } else {
            // The false branch leaves the light-status-bar setting as it was and only sets the
            // color.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AppReactUtils.INSTANCE.setStatusBarColor(reactContext.getCurrentActivity(), Color.parseColor("#000000"));
                }
            });
            ALog.d("false", "setEnvironmentStatusType: ");
        }
    }

    /**
     * Resolves "true" at once and starts no scanner.
     */
    @Override
    public void showNativeScan(ReactContext reactContext, ReadableMap readableMap, Promise promise) {
        promise.resolve("true");
    }

    /**
     * Shows PickerView with mark, type, title and the string array "data", nested so the map is
     * {"mark","type","title","data":{"data":[...]}}. An empty or null array becomes a null list.
     * The picker receives the promise, so the reply comes from it.
     */
    @Override
    public void showPickView(ReactContext reactContext, ReadableMap readableMap, Promise promise) {
        HashMap<String, Object> map = new HashMap<>();
        String mark = readableMap.getString("mark");
        String type = readableMap.getString("type");
        String title = readableMap.getString("title");
        ReadableArray array = readableMap.getArray("data");
        map.put("mark", mark);
        map.put("type", type);
        map.put("title", title);
        HashMap<String, Object> hashMap = new HashMap<>();
        List<String> list = new ArrayList<String>();
        // For example data ["A","B"] gives the inner map {"data":["A","B"]}; an empty array gives
        // {"data":null}.
        if (array == null || array.size() == 0) {
            list = null;
        } else {
            for (int i = 0; i < array.size(); i++) {
                list.add(array.getString(i));
            }
        }

        hashMap.put("data", list);

        map.put("data", hashMap);

        // Posted to the main thread because PickerView builds UI.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Uses MyActivityManager's current activity rather than reactContext's, so the
                // picker attaches to whatever activity that manager tracks as current.
                Activity activity = MyActivityManager.getInstance().getCurrentActivity();
                PickerView pickerView = PickerView.getInstance(activity);
                pickerView.getPicker(map, MyActivityManager.getInstance().getCurrentActivity(), promise);

            }
        });


    }


    /**
     * WeChat login; only type "weixin" does anything. It sends a SendAuth request, then listens on
     * the MYRECEIVER action for a broadcast carrying "wechatCode", and resolves with that code,
     * type "weixin", result true and the stored device token.
     */
    @Override
    public void threePartiesLogin(ReactContext reactContext, ReadableMap readableMap, Promise promise) {
        String authType = readableMap.getString("type");
        switch (authType) {
            case ThreePartiesLogin_WeChat:
                // The toast shows only when both checks report WeChat missing, and the request is
                // sent either way.
                if (!MainApplication.iwxapi.isWXAppInstalled() && !CommonUtils.isWeixinAvilible(MainApplication.getContext())) {
                    Toast.makeText(reactContext, "微信未安装，请先安装微信", Toast.LENGTH_SHORT).show();
                }

                // The request is sent before the receiver is registered, and both happen in this
                // same call.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                MainApplication.iwxapi.sendReq(req);
                //安卓的动态注册

                IntentFilter newsFilter = new IntentFilter();
                // REDIRECT_TO_LOGIN and LOGOUT send the same action with "islogin"; this receiver
                // ignores such broadcasts because they carry no wechatCode.
                newsFilter.addAction("com.nangch.broadcasereceiver.MYRECEIVER");
                // Only the latest request listens, so an earlier one's promise is not resolved
                // with a later code.
                if (weChatLoginReceiver != null) {
                    reactContext.unregisterReceiver(weChatLoginReceiver);
                }
                // The receiver stays registered after it resolves; only the next threePartiesLogin
                // call unregisters it.
                reactContext.registerReceiver(weChatLoginReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Only a broadcast with a non-null wechatCode resolves; any other
                        // broadcast on this action is ignored.
                        if (intent.getStringExtra("wechatCode") != null) {
                            ALog.d("微信授权成功", "onReceive: ");
                            String wechatCode = intent.getStringExtra("wechatCode");
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("code", wechatCode);
                            map.put("type", "weixin");
                            map.put("result", true);
                            // deviceNo comes from the "deviceToken" key read through
                            // getUment_String, with null as the default when nothing is stored.
                            map.put("deviceNo", SharedPreferencesUtils.getInstance().getUment_String("deviceToken", null));
                            // 将数据回调给RN
                            ALog.d("onReceive", "onReceive: ");
                            promise.resolve(CommonUtils.getModuleCommonUtils().GsontoString(map));
                        }
                    }
                }, newsFilter);
                break;


            default:
                break;
        }
    }

    /**
     * Plays or stops a voice clip from "url". "play" releases a player that is still playing and
     * starts a new one; "stop" stops and releases a playing one. The promise resolves
     * {"result":true} only when a clip plays to its end, so a stopped clip never resolves it.
     */
    @Override
    public void sendMessageVoice(ReactContext reactContext, ReadableMap readableMap, Promise promise) {
        ALog.d("sendMessageVoice", "sendMessageVoice: " + readableMap.toString());
        // The parsed Uri is kept in the uri field; "url" is parsed even for "stop".
        uri = Uri.parse(readableMap.getString("url"));
        if (readableMap.getString("voiceStatus").equals("play")) {
            // Only a player that isPlaying is stopped and released before the new one is created.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {    //如果正在播放，停止后重新创建
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            // MediaPlayer.create returns an already prepared player, so start() can follow
            // directly.
            mediaPlayer = MediaPlayer.create(MainApplication.getContext(), uri);
            mediaPlayer.start();
        } else if (readableMap.getString("voiceStatus").equals("stop")) {
            // "stop" clears the field only when the player was playing.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        // Attached after play starts. For "stop" the field is usually null by now, so no listener
        // is attached and that call's promise is not resolved.
        if (mediaPlayer != null) mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.stop();
                mp.release();
                // A newer "play" may have replaced the field, so it is cleared only when the
                // finishing player is still the current one.
                if (mp == mediaPlayer) {
                    mediaPlayer = null;
                }
                //返回回调

                HashMap<String, Object> map = new HashMap<>();
                map.put("result", true);
                Gson gson = new Gson();
                String strJson = gson.toJson(map);
                promise.resolve(strJson);
            }
        });
    }

    /**
     * Opens a swipeable image preview at "index" over the URLs in the "list" array. Entries that
     * are not strings are skipped, which moves later indices down. Nothing is resolved.
     */
    @Override
    public void openPhotographPreviewAction(ReactContext reactContext, ReadableMap readableMap, Promise promise) {
        final ArrayList<ImagesListBean> imagesList = new ArrayList();
        // index must be present; it is read with getInt before the list is parsed.
        int index = readableMap.getInt("index");
        String strJson = readableMap.toString();
        // The map's string form goes through delNativeMap so org.json can read "list" at the top
        // level.
        strJson = AppReactUtils.INSTANCE.delNativeMap(strJson);
        try {
            JSONObject object = new JSONObject(strJson);
            JSONArray array = null;
            array = object.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                try {
                    // A non-string entry fails the cast and is dropped quietly, so a list of
                    // [url1, 5, url2] yields two images.
                    imagesList.add(new ImagesListBean((String) array.get(i)));
                } catch (Exception e) {

                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The preview opens only for a non-empty list with 0 <= index <= list size.
        if (imagesList.size() != 0 && index >= 0 && index <= imagesList.size()) {
            PreviewBuilder.from(reactContext.getCurrentActivity())
                    .setData(imagesList)
                    .setCurrentIndex(index)
                    .setSingleFling(true)
                    .setDrag(true)
                    .setType(PreviewBuilder.IndicatorType.Number)
                    .start();
        }
    }

    /**
     * Player shared between sendMessageVoice calls so that "stop" can reach the player a "play"
     * call started.
     */
    MediaPlayer mediaPlayer = null;
    /**
     * Uri of the clip from the latest sendMessageVoice call.
     */
    Uri uri = null;


    /**
     * Launches a WeChat mini program by its "username" id at page "path", always choosing the
     * release build; nothing is resolved.
     */
    @Override
    public void openAppletsAction(ReactContext reactContext, ReadableMap readableMap, Promise promise) {
        String USERNAME = readableMap.getString("username");
        String PATHS = readableMap.getString("path");
        ALog.e("oakXkx", "open applet action: " + USERNAME + " " + PATHS);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = USERNAME; // 填小程序原始id
        req.path = PATHS;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // MINIPTOGRAM_TYPE_RELEASE is used whatever the caller sends; there is no key to choose
        // another type.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        MainApplication.iwxapi.sendReq(req);

    }

    /**
     * Only logs the arguments; the "savepicture" tag of toNativeGeneralAction is the path that
     * saves images.
     */
    @Override
    public void savepicture(ReactContext reactContext, ReadableMap readableMap, Promise promise) {
        ALog.i("savapicture", readableMap.toString());
    }


    /**
     * 路由事件收集cmd
     *
     * @param reactContext
     * @param readableMap
     * @param promise
     */
    @Override
    public void toNativeGeneralAction(ReactContext reactContext, ReadableMap readableMap, Promise promise) {
        // Dispatcher for "tag". Before the switch, when "data" exists, its text is kept in data
        // and parsed into dataObject; cases that read dataObject or data check neither for null,
        // so those tags require "data". After the switch, unless a case returned, an activity
        // listener is added for CHANGE_ADDRESS results.
        ALog.i("toNativeGeneralAction", "toNativeGeneralAction: " + readableMap);
        String strJson = readableMap.toString();
        // The map's string form is passed through AppReactUtils.delNativeMap, and the result must
        // parse as a JSON object for data to be read.
        strJson = AppReactUtils.INSTANCE.delNativeMap(strJson);
        String data = null;
        JSONObject dataObject = null;
        if (readableMap.hasKey("data")) {
            try {
                // org.json's getString turns a nested object into its JSON text, so data is a
                // string whether JS sent an object or a JSON string.
                data = new JSONObject(strJson).getString("data");
                ALog.d("toNativeGeneralAction", "toNativeGeneralAction: " + data);
                // If data is text that is not a JSON object, this throws, leaving data set but
                // dataObject null.
                dataObject = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // tag is required; a null tag makes the switch throw NullPointerException.
        String tag = readableMap.getString("tag");
        switch (tag) {
            // Local sign-out with no server call. It logs out of MediaCountyManager and IM,
            // broadcasts MYRECEIVER with islogin, and wipes SharedPreferences; only if removeAll
            // reports true are all activities finished and CenterActivity opened. Unlike LOGOUT,
            // it leaves SALT as it is.
            case REDIRECT_TO_LOGIN: {
                MediaCountyManager.getInstance().appLogout();
                MessageUtils.logoutIM();
                Intent intent1 = new Intent("com.nangch.broadcasereceiver.MYRECEIVER");
                intent1.putExtra("islogin", true);
                reactContext.sendBroadcast(intent1);
                // If removeAll returns false, the user stays on the current screens even though
                // the IM and media sessions have already ended.
                boolean isRemove = SharedPreferencesUtils.getInstance().removeAll();
                if (isRemove) {
                    ActivityManagerUtils.finishAllActivity();
                    ARouter.getInstance().build("/CenterActivity/CenterActivity").navigation();
                }
                break;
            }
            // Handles a tapped push message by its info.scheme. On the main thread the scheme goes
            // first to MediaCountyManager.pageClick, and only when that returns false to
            // PushMessageUtil.dealMessage.
            case CLICK_PUSH_MESSAGE: {
                ReadableMap info = readableMap.getMap("info");
                if (info != null) {
                    try {
                        if (info.hasKey("scheme")) {
                            String scheme = info.getString("scheme");
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The scheme is captured as a final local, so the Runnable
                                    // uses the value read here even though it runs later.
                                    boolean isJumpLive = MediaCountyManager.getInstance().pageClick(scheme);
                                    ALog.e("oakkk", "isJumpLive: " + isJumpLive);
                                    if (!isJumpLive) {
                                        PushMessageUtil.getInstance().dealMessage(reactContext.getCurrentActivity(),
                                                scheme);
                                    }
                                }
                            });
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            // Opens the guide video page for a commodity; commodityType defaults to "drug", and
            // nothing opens when commodityId is missing or empty.
            case EXPLAIN_ACTION: {
                String commodityId = "";
                String commodityType = "drug";
                if (readableMap.hasKey("commodityId")) {
                    commodityId = readableMap.getString("commodityId");
                }
                if (readableMap.hasKey("commodityType")) {
                    commodityType = readableMap.getString("commodityType");
                }
                if (!TextUtils.isEmpty(commodityId)) {
                    ARouter.getInstance().build("/GuideVideoActivity/GuideVideoActivity")
                            .withString("commodityType", commodityType)
                            .withString("commodityId", commodityId)
                            .navigation();
                }
                break;
            }
            // Finishes only the current activity, the RN page that made the call.
            case POP2: {
                int pageNumber = readableMap.getInt("pageNumber");
                reactContext.getCurrentActivity().finish();
                break;
            }
            // Records that the user agreed, then makes sure the push SDK is ready. With a stored
            // deviceToken and UmengUtils already initialized it resolves {"result":"success"} at
            // once; otherwise it shows loading, runs initUmeng, and resolves "success" or
            // "failure" from the token callback.
            case UserAgreeChecked:
                MainApplication.getMainApplication().setUserAgreeChecked(true);
                // Both conditions must hold; a stored token without initialization, or the
                // reverse, goes through initUmeng.
                if (!TextUtils.isEmpty(SharedPreferencesUtils.getInstance().getUment_String("deviceToken", null))
                        && UmengUtils.isInitialized()) {
                    HashMap<String, String> resultMap = new HashMap<>();
                    try {
                        resultMap.put("result", "success");
                        promise.resolve(new Gson().toJson(resultMap));
                    } catch (Throwable e) {
                        e.printStackTrace();
                        promise.reject(e);
                    }
                } else {
                    try {
                        // This Runnable is posted before the third-party SDK init below, and the
                        // main looper runs posts in order, so initUmeng is called first.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                LoadingUtils.getLoadingUtils(reactContext.getCurrentActivity()).showLoading();
                                UmengUtils.initUmeng(MainApplication.getContext(), new UmengUtils.UmengListener() {
                                    @Override
                                    public void onTokenSuccess() {
                                        HashMap<String, String> hashMap = new HashMap<>();
                                        try {

                                            // The token callback may come off the main thread, so
                                            // dismissal is posted; the promise resolves before the
                                            // loading view actually closes.
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    LoadingUtils.getLoadingUtils(reactContext.getCurrentActivity()).dismissLoading();
                                                    ALog.e("oakkkk", "get umeng: " + DevicesUtils.getDeviceNo());
                                                }
                                            });
                                            hashMap.put("result", "success");
                                            promise.resolve(new Gson().toJson(hashMap));
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                            promise.reject(e);
                                        }
                                    }

                                    @Override
                                    public void onTokenFailure() {
                                        HashMap<String, String> hashMap = new HashMap<>();
                                        try {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    LoadingUtils.getLoadingUtils(reactContext.getCurrentActivity()).dismissLoading();
                                                }
                                            });
                                            hashMap.put("result", "failure");
                                            promise.resolve(new Gson().toJson(hashMap));
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                            promise.reject(e);
                                        }
                                    }
                                });
                            }
                        });
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // Runs whichever branch above was taken, so the third-party SDKs are initialized
                // once per process when this tag first arrives before they are.
                if (!ThreeSDKInitUtils.getInstance().isIsInitialized()) {
                    try {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ALog.e("oakkk", "init three SDK UserAgreeChecked!");
                                ThreeSDKInitUtils.getInstance().init(AppBase.getApplication());
                            }
                        });
                    } catch (Throwable e) {
                    }
                }

                break;
            // Opens a conversation from an inquiry record. An empty or "0" chatTypeStatus opens a
            // one-to-one chat with the doctor; any other value opens a group chat by orderNo.
            case InquiryRecord: {
                String isChatTypeStatus = "";
                if (readableMap.hasKey("chatTypeStatus")) {
                    isChatTypeStatus = readableMap.getString("chatTypeStatus");
                }
                // For example chatTypeStatus "1" with orderNo "N1" opens the group chat with
                // externalOrderNo N1.
                if (TextUtils.isEmpty(isChatTypeStatus) || TextUtils.equals(isChatTypeStatus, "0")) {
                    //普通聊天
                    String chatId = "";
                    String doctorPassportId = "";
                    if (readableMap.hasKey("doctorPassportId")) {
                        doctorPassportId = readableMap.getString("doctorPassportId");
                    }
                    if (readableMap.hasKey("chargesListId")) {
                        chatId = readableMap.getString("chargesListId");
                    }
                    // Both ids are required and must be numeric in this branch, since
                    // Long.parseLong("") and Integer.parseInt("") throw NumberFormatException.
                    ARouter.getInstance().build("/ConversationActivity/ConversationActivity")
                            .withLong("doctorPassportId", Long.parseLong(doctorPassportId))
                            .withInt("chargesListId", Integer.parseInt(chatId))
                            .withInt("chatTypeStatus", 0)
                            .withBoolean("isInquiryRecord", true)
                            .navigation();
                } else {
                    //群聊聊天
                    String orderNo = "";
                    if (readableMap.hasKey("orderNo")) {
                        orderNo = readableMap.getString("orderNo");
                    }
                    // A missing orderNo is sent as an empty externalOrderNo.
                    ARouter.getInstance().build("/ConversationActivity/ConversationActivity")
                            .withBoolean("isInquiryRecord", true)
                            .withInt("chatTypeStatus", 1)
                            .withString("externalOrderNo", orderNo)
                            .navigation();
                }
                break;
            }
            // Opens a live one-to-one chat with a doctor; isInquiryRecord false marks it as not
            // opened from a record.
            case CHATING: {
                String doctorPassportId = readableMap.getString("doctorPassportId");
                // Empty values and the strings "null" and "undefind" are treated as absent; they
                // are logged and nothing opens.
                if (TextUtils.isEmpty(doctorPassportId) || doctorPassportId.equals("null") || doctorPassportId.equals("undefind")) {
                    ALog.e("doctorPassportId 错误");
                    break;
                }
                // Any other value must parse as a long, e.g. "1024" gives 1024L.
                long passportId = Long.valueOf(doctorPassportId);
                ARouter.getInstance().build("/ConversationActivity/ConversationActivity")
                        .withInt("chatTypeStatus", 0)
                        .withLong("doctorPassportId", passportId)
                        .withBoolean("isInquiryRecord", false)
                        .navigation();
                break;
            }
            // Opens meeting details from "params.meetingId"; errors are only logged, and only when
            // logging is enabled.
            case MEETING_PUSH:
                if (readableMap.hasKey("params")) {
                    ReadableMap params = readableMap.getMap("params");
                    if (params != null) {
                        // toHashMap turns JS numbers into Double, which is why the id arrives with
                        // a decimal part.
                        HashMap<String, Object> map = params.toHashMap();
                        if (map.get("meetingId") != null) {
                            try {
                                String meeting_id = map.get("meetingId").toString();
                                ALog.e("meetingPush", "to meeting push 1: " + meeting_id);
                                // Strips ".0", so 123 arriving as "123.0" becomes "123" for
                                // parseInt; the dot is escaped so it matches a literal period
                                // only.
                                meeting_id = meeting_id.replaceAll("\\.0", "");
                                ALog.e("meetingPush", "to meeting push 2: " + meeting_id);
                                int id = Integer.parseInt(meeting_id);
                                ARouter.getInstance().build("/meeting/MeetingDetailActivity")
                                        .withInt("meetingId", id)
                                        .navigation();
                            } catch (Throwable e) {
                                if (ALog.isEnableLog) {
                                    ALog.e("meetingPush", "error: " + e.getMessage());
                                }
                            }
                        }
                    }
                }
                break;
            // Sends an analytics event: data.actionID names it and data.info carries its
            // properties. dataObject must exist because it is read without a null check.
            case "BuriedPoint": {
                String action = "";
                String info = "";
                try {
                    action = dataObject.getString("actionID");
                    info = dataObject.getString("info");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONObject infoJsonobject = null;
                // info is expected as JSON text inside data, e.g. "{\"k\":1}"; an object also
                // works, because getString returns its text. If parsing fails an empty JSONObject
                // is sent.
                try {
                    infoJsonobject = new JSONObject(info);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The true argument and the current activity go to ClickUtils.sendEvent along with
                // the parsed properties.
                ClickUtils.sendEvent(action, reactContext.getCurrentActivity(),
                        true, infoJsonobject == null ? new JSONObject() : infoJsonobject);
                break;
            }
            // Stores search-history-like lists in SearchSpUtils under fileName as one string of
            // items each followed by "-". type chooses getData, setData or removData; a missing
            // type makes the inner switch throw NullPointerException.
            case GET_DATASTOREDELETE: {//临时存储
                StringBuffer sb = new StringBuffer();
                ArrayList<String> listValue = new ArrayList<>();
                String fileName = null;
                String type = null;
                try {
                    fileName = readableMap.getString("fileName");
                    type = readableMap.getString("type");
                    strJson = readableMap.toString();
                    strJson = AppReactUtils.INSTANCE.delNativeMap(strJson);

                    // getData and removData calls may send no data array; the exception is caught
                    // and logged, and sb is then simply unused by those branches.
                    JSONArray dataArray = new JSONObject(strJson).getJSONArray("data");


                    // sb is the old stored string followed by each new item and a dash: stored
                    // "a-b-" plus data ["c"] gives "a-b-c-".
                    sb.append(SearchSpUtils.getInstance().getString(fileName, ""));
                    for (int i = 0; i < dataArray.length(); i++) {
                        sb.append(dataArray.get(i) + "-");
                    }
                } catch (Exception e) {
                    CommonUtils.loginfo(e.getMessage());
                }
                ALog.i("toNativeGeneralAction", "toNativeGeneralAction: " + sb);
                switch (type) {
                    case "getData"://获取数据
                        listValue.clear();
                        // count is required for getData; a negative count returns every item.
                        int count = readableMap.getInt("count");
                        String value = SearchSpUtils.getInstance().getString(fileName, null);
                        ALog.i("toNativeGeneralAction" + count, "toNativeGeneralAction: " + value);
                        if (value == null) {
                            listValue.clear();
                        } else {
                            // split drops trailing empty strings, so "a-b-c-a-" splits into [a, b,
                            // c, a].
                            String[] array1 = value.split("-");
                            int len = array1.length;
                            ALog.i("toNativeGeneralAction", "toNativeGeneralAction: " + len);

                            for (int i = 0; i < len; i++) {
                                if (array1[i] != null) {
                                    listValue.add(array1[i]);
                                }
                            }
                        }


                        // Walks from the newest item back and skips repeats, so [a, b, c, a]
                        // becomes [a, c, b]: newest first, each item once at its latest position.
                        ArrayList<String> resultListValue = new ArrayList<>();
                        for (int i = listValue.size() - 1; i >= 0; i--) {
                            boolean isRepeat = false;
                            for (int j = 0; j < resultListValue.size(); j++) {
                                if (resultListValue.get(j).equals(listValue.get(i))) {
                                    isRepeat = true;
                                }
                            }
                            if (!isRepeat) {
                                resultListValue.add(listValue.get(i));
                            }
                        }
                        // With count 2, [a, c, b] is cut to [a, c]; a count at or above the size
                        // returns everything.
                        ArrayList<String> selectResultListValue = new ArrayList<>();
                        if (count < 0) {
                            for (int i = 0; i < resultListValue.size(); i++) {
                                selectResultListValue.add(resultListValue.get(i));
                            }
                        } else {
                            if (resultListValue.size() > count) {
                                for (int i = 0; i < count; i++) {
                                    selectResultListValue.add(resultListValue.get(i));
                                }
                            } else {
                                selectResultListValue.addAll(resultListValue);
                            }
                        }
                        HashMap<String, Object> selectMap = new HashMap<>();
                        // isSuccess carries the type string, so a getData reply looks like
                        // {"isSuccess":"getData","data":["a","c"]}.
                        selectMap.put("isSuccess", type);
                        selectMap.put("data", selectResultListValue);
                        promise.resolve(CommonUtils.getModuleCommonUtils().GsontoString(selectMap));
                        break;
                    case "setData"://存数据

                        // Saves the appended string; items are never deduplicated on write, only
                        // when read.
                        SearchSpUtils.getInstance().save(fileName, sb.toString());


                        HashMap<String, Object> saveMap = new HashMap<>();
                        saveMap.put("isSuccess", "true");
                        promise.resolve(CommonUtils.getModuleCommonUtils().GsontoString(saveMap));
                        break;
                    case "removData"://删除
                        SearchSpUtils.getInstance().removekey(fileName);
                        ALog.i("删除", "toNativeGeneralAction: ");
                        // The three branches report isSuccess differently: getData sends the type
                        // string, setData the string "true", and removData the boolean true.
                        promise.resolve("{\"isSuccess\":true}");
                        break;
                }
                break;
            }
            // Opens MainActivity through ARouter, then finishes the RN page that made the call.
            case BACKTOROOTVC://返回首页页面，并关闭当前页面
                ARouter.getInstance().build("/MainActivity/MainActivity").navigation();
                reactContext.getCurrentActivity().finish();
                break;
            // Copies only token, account_openId, account_mobile and account_nickName from data
            // into SharedPreferences; other keys are ignored, and dataObject must exist.
            case DATASTORAGE:
                try {
                    if (dataObject.has("token")) {
                        SharedPreferencesUtils.getInstance().save("token", dataObject.getString("token"));
                    }
                    if (dataObject.has("account_openId")) {
                        SharedPreferencesUtils.getInstance().save("account_openId", dataObject.getString("account_openId"));
                    }
                    if (dataObject.has("account_mobile")) {
                        SharedPreferencesUtils.getInstance().save("account_mobile", dataObject.getString("account_mobile"));
                    }
                    if (dataObject.has("account_nickName")) {
                        SharedPreferencesUtils.getInstance().save("account_nickName", dataObject.getString("account_nickName"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Server logout first: shows loading, then posts to the logout endpoint. Success runs
            // the local teardown on the main thread; failure only dismisses loading, so the local
            // session stays. Nothing is resolved either way.
            case LOGOUT://退出登录
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoadingUtils.getLoadingUtils(reactContext.getCurrentActivity()).showLoading();
                    }
                });
                // The HTTP callback thread is not assumed, so each UI step in it is posted to the
                // main handler.
                HttpUtils.post("/passport/loginApi/logoutForApp", new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String sb, int errorCode) {//退出登录前注销IM
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                LoadingUtils.getLoadingUtils(reactContext.getCurrentActivity()).dismissLoading();
                                MediaCountyManager.getInstance().appLogout();
                                MessageUtils.logoutIM();
                                Intent intent1 = new Intent("com.nangch.broadcasereceiver.MYRECEIVER");
                                intent1.putExtra("islogin", true);
                                reactContext.sendBroadcast(intent1);
                                // Steps after removeAll, including the SALT reset and the jump to
                                // CenterActivity, run only when it returns true.
                                boolean isRemove = SharedPreferencesUtils.getInstance().removeAll();
                                if (isRemove) {
                                    // Unlike REDIRECT_TO_LOGIN, this path also resets
                                    // NetAttestationUtils' SALT to empty.
                                    NetAttestationUtils.getInstance().setSALT("");
                                    ActivityManagerUtils.finishAllActivity();
                                    ARouter.getInstance().build("/CenterActivity/CenterActivity").navigation();
                                }
                            }
                        });
                    }

                    // On failure nothing is cleared, so the app stays signed in locally.
                    @Override
                    public void onFailure(String errorStr, int errorCode) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                LoadingUtils.getLoadingUtils(reactContext.getCurrentActivity()).dismissLoading();
                            }
                        });
                    }
                });
                break;
            // Stores a successful login: data is parsed by Gson into UserInfoEntity, and the token
            // plus every account field is saved under its own key. It then sets the login tag,
            // opens CenterActivity, marks StatService as authorized, posts the push alias
            // registration to the main thread, clears temporary storage, broadcasts BROAD_LOGIN
            // and calls MediaCountyManager.appLogin.
            case LOGIN_SUCCESS: {//登录成功的通知
                // data must be present and hold an account object, since the account getters below
                // are called without a null check.
                UserInfoEntity entity = new Gson().fromJson(data, UserInfoEntity.class);
                String token = entity.getToken();
                SharedPreferencesUtils.getInstance().save("token", token);
                // Each account field is saved under its own account_* key, except IM credentials,
                // which use imAccount and imPassword; GETDATASTORAGE reads several of these keys
                // back.
                UserInfoEntity.AccountBean account = entity.getAccount();

                SharedPreferencesUtils.getInstance().save("account_id", account.getId());//用户id
                SharedPreferencesUtils.getInstance().save("imAccount", account.getImAccount());
                SharedPreferencesUtils.getInstance().save("imPassword", account.getImPassword());
                SharedPreferencesUtils.getInstance().save("account_type", account.getType());
                SharedPreferencesUtils.getInstance().save("account_outId", account.getOutId());
                SharedPreferencesUtils.getInstance().save("account_openId", account.getOpenId());
                SharedPreferencesUtils.getInstance().save("account_customerId", account.getCustomerId());
                SharedPreferencesUtils.getInstance().save("account_passportId", account.getPassportId());
                SharedPreferencesUtils.getInstance().save("account_createTime", account.getCreateTime());
                SharedPreferencesUtils.getInstance().save("account_updateTime", account.getUpdateTime());
                SharedPreferencesUtils.getInstance().save("account_mobile", account.getMobile());
                SharedPreferencesUtils.getInstance().save("account_accountName", account.getAccountName());
                SharedPreferencesUtils.getInstance().save("account_password", account.getPassword());
                SharedPreferencesUtils.getInstance().save("account_salt", account.getSalt());
                SharedPreferencesUtils.getInstance().save("account_source", account.getSource());
                SharedPreferencesUtils.getInstance().save("account_imgUrl", account.getImgUrl());
                SharedPreferencesUtils.getInstance().save("account_lastLoginTime", account.getLastLoginTime());
                SharedPreferencesUtils.getInstance().save("account_nickName", account.getNickName());
                SharedPreferencesUtils.getInstance().save("account_userNo", account.getUserNo());
                SharedPreferencesUtils.getInstance().save("account_mobileAes", account.getMobileAes());
                SharedPreferencesUtils.getInstance().save("account_passportAes", account.getPassportAes());
                SharedPreferencesUtils.getInstance().save("account_deleteFlag", account.getDeleteFlag());
                SharedPreferencesUtils.getInstance().save("account_deviceNo", account.getDeviceNo());
                SharedPreferencesUtils.getInstance().save("account_deviceType", account.getDeviceType());
                // The logged-in tag is saved through saveLoginTag, a separate method from the save
                // calls above.
                SharedPreferencesUtils.getInstance().saveLoginTag("account_tag_logged_in", true);
                ARouter.getInstance().build("/CenterActivity/CenterActivity").navigation();
                StatService.setAuthorizedState(MainApplication.getContext(), true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        UmengUtils.addUmengAddAlias(MainApplication.getContext());//登录后增加别名注册
                    }
                });
                //广播登录成功
                RNRouterModule.getTemporaryDataStorage().clear();
                // Sent after temporary storage is cleared, so receivers of BROAD_LOGIN see an
                // empty temporary map.
                reactContext.sendBroadcast(new Intent("com.nangch.broadcasereceiver.BROAD_LOGIN"));
                MediaCountyManager.getInstance().appLogin();
                break;
            }
            // Opens the map address picker for a result; the reply comes later through the
            // listener added after the switch, which resolves only for a CHANGE_ADDRESS call.
            case CHANGE_ADDRESS:
                // The ARouter navigation with a request code starts the picker for a result on the
                // current activity, using REQUEST_CODE_ADDRESS (18).
                ARouter.getInstance().build("/amap/AmapActivity").navigation(reactContext.getCurrentActivity(), REQUEST_CODE_ADDRESS);

                break;
            // Saves the picture at imgUrl to the gallery. The image is downloaded into a Bitmap on
            // the calling thread before the permission check; saving then needs
            // WRITE_EXTERNAL_STORAGE, requested with code 1003 on the RNActivity path.
            case SAVAPICTURE: {
                String sourceImagePath = readableMap.getString("imgUrl");
                JSONObject jsonObject = new JSONObject();
                // The Bitmap is fetched once and shared by every branch below, including the
                // denied one, which does not use it.
                Bitmap sourceBmp = BitmapUtils.GetImageInputStream(sourceImagePath);//网络URL解析Bitmap

                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                boolean isPermission = PermissionChecker.checkSelfPermission(reactContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED;
                // Denial resolves result false with an empty filePath instead of rejecting.
                if (!isPermission) {
                    if (reactContext.getCurrentActivity() != null && reactContext.getCurrentActivity() instanceof RNActivity) {
                        ((RNActivity) reactContext.getCurrentActivity()).requestPermissions(permissions, 1003, new PermissionListener() {
                            @Override
                            public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                                ALog.e("oakPermission", "permission result: " + requestCode + " " + new Gson().toJson(permissions) + " " + new Gson().toJson(grantResults));
                                if (requestCode == 1003) {
                                    boolean isAllow = true;
                                    for (int grantResult : grantResults) {
                                        if (grantResult != PermissionChecker.PERMISSION_GRANTED) {
                                            isAllow = false;
                                            break;
                                        }
                                    }
                                    if (isAllow) {
                                        toSavePicture(sourceBmp, reactContext, jsonObject, promise);
                                    } else {
                                        try {
                                            jsonObject.put("result", false);
                                            jsonObject.put("msg", "检测到您还没有打开相册保存权限，请前往手机设置开启相册权限！");
                                            jsonObject.put("filePath", "");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        promise.resolve(jsonObject.toString());
                                    }
                                }
                                return false;
                            }
                        });
                    } else {
                        PermissionManager.getInstance().get(reactContext.getCurrentActivity())
                                .requestPermissions(permissions, new String[]{"允许应用使用文件存储权限"})
                                .requestCodes(161)
                                .setmRequestPermissionCallBack(new PermissionManager.RequestPermissionCallBack() {
                                    @Override
                                    public void granted() {
                                        toSavePicture(sourceBmp, reactContext, jsonObject, promise);
                                    }

                                    @Override
                                    public void denied() {
                                        try {
                                            jsonObject.put("result", false);
                                            jsonObject.put("msg", "检测到您还没有打开相册保存权限，请前往手机设置开启相册权限！");
                                            jsonObject.put("filePath", "");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        promise.resolve(jsonObject.toString());
                                    }

                                    @Override
                                    public void noM() {

                                    }
                                }).request();
                    }

                } else {
                    toSavePicture(sourceBmp, reactContext, jsonObject, promise);
                }
                break;
            }
            // Saves a drug image, but never asks for permission: without write permission it
            // resolves result false at once and returns, which also skips the address listener
            // after the switch.
            case SAVADRUGPICTURE: {

                Boolean isPermission = PermissionChecker.checkSelfPermission(reactContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED;
                JSONObject object = new JSONObject();
                if (!isPermission) {
                    try {
                        object.put("result", false);
                        object.put("msg", "检测到您还没有打开相册保存权限，请前往手机设置开启相册权限！");
                        object.put("filePath", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    promise.resolve(object.toString());
                    return;
                }
                Bitmap drugBmp;
                try {
                    // The key is "imagrUrl" as spelled. Values starting with https are downloaded,
                    // and anything else is decoded as a local file path.
                    if (readableMap.getString("imagrUrl").startsWith("https")) {
                        drugBmp = BitmapUtils.GetImageInputStream(readableMap.getString("imagrUrl"));
                    } else {
                        drugBmp = BitmapFactory.decodeFile(readableMap.getString("imagrUrl"));
                    }
                    String fileName = readableMap.getString("imagrUrl");
                    // The file name is the last path segment: "a/b/c.png" gives "c.png".
                    String[] strArr = fileName.split("/");
                    fileName = strArr[strArr.length - 1];
                    // insertImage writes into the system image collection under that title, with
                    // "暂无" as its description.
                    MediaStore.Images.Media.insertImage(reactContext.getContentResolver(), drugBmp, fileName, "暂无");
                    String sdpath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    ALog.i("sdpath", "toNativeGeneralAction: " + sdpath + "/Pictures/" + fileName);
                    object.put("result", true);
                    object.put("msg", "保存图片成功");
                    // The reported filePath is built from external storage + /Pictures/ + name,
                    // not taken from insertImage's return value.
                    object.put("filePath", sdpath + "/Pictures/" + fileName);
                    promise.resolve(object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    try {
                        object.put("result", false);
                        object.put("msg", "保存图片失败");
                        object.put("filePath", "");
                        promise.resolve(object.toString());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        promise.reject(e1);
                    }
                }
                break;
            }
            // Builds a share poster. Without write permission it resolves result false and
            // returns. Otherwise it reads shareBg, goodsUrl, desc, xcxLogo and shareTitle from
            // data, downloads the three images, and merges them with the text.
            case GENEREATESHAREPICTURE: {
                Boolean isPermission1 = PermissionChecker.checkSelfPermission(reactContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED;
                JSONObject object1 = new JSONObject();
                if (!isPermission1) {
                    try {
                        object1.put("result", false);
                        object1.put("msg", "检测到您还没有打开相册保存权限，请前往手机设置开启相册权限！");
                        object1.put("filePath", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    promise.resolve(object1.toString());
                    return;
                }

                String bgUrl = null;
                String cosUrl = null;
                String logoUrl = null;
                String goodsTitle = null;
                String goodsDesc = null;
                try {
                    // Fields are read in order, and the first missing one stops the rest, which
                    // stay null.
                    bgUrl = dataObject.getString("shareBg");
                    cosUrl = dataObject.getString("goodsUrl");
                    goodsDesc = dataObject.getString("desc");
                    logoUrl = dataObject.getString("xcxLogo");
                    goodsTitle = dataObject.getString("shareTitle");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The three downloads run one after another on the calling thread before any
                // drawing.
                Bitmap bgBmp = BitmapUtils.GetImageInputStream(bgUrl);
                Bitmap cosBmp = BitmapUtils.GetImageInputStream(cosUrl);
                Bitmap logoBmp = BitmapUtils.GetImageInputStream(logoUrl);
                // The product image is scaled to 320×320 and given corners of radius 25, and the
                // logo is scaled to 180×180.
                cosBmp = BitmapUtils.zoomImg(cosBmp, 320, 320);
                cosBmp = BitmapUtils.makeRoundCorner(cosBmp, 25);
                logoBmp = BitmapUtils.zoomImg(logoBmp, 180, 180);
                // The background is scaled to 690×825 and used as the canvas the other images and
                // both texts are merged onto.
                Bitmap drugPictureBmp = BitmapUtils.mergeBitmapDrug(BitmapUtils.zoomImg(bgBmp, 690, 825), cosBmp, logoBmp, goodsDesc, goodsTitle);
                // A fixed file name, so each call overwrites the previous poster in the app's
                // external files dir.
                String savePath = reactContext.getExternalFilesDir(null).getAbsolutePath() + "/generateSharePicture.png";
                BitmapUtils.saveBitmap(drugPictureBmp, savePath);
                try {
                    object1.put("result", true);
                    object1.put("msg", "保存图片成功");
                    object1.put("filePath", savePath);
                    promise.resolve(object1.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    promise.reject(e);
                }

                break;
            }
            // Opens native media pages. type "audio" or "video" parses data into MediaEntity or
            // VideoEntity for the player or detail page; "toHome" opens MainActivity.
            case VIDEOANDMEDIA: {
                /**
                 * 跳转视频、音频或首页
                 */
                String type_vam = readableMap.getString("type");
                switch (type_vam) {
                    case "audio":
                        /**
                         * 音频跳转
                         */
                        MediaEntity mediaEntity = new Gson().fromJson(data, MediaEntity.class);
                        // A null entity shows a toast, but the navigation below still runs, with a
                        // null extra.
                        if (mediaEntity == null) {
                            Toast.makeText(reactContext, "数据为空", Toast.LENGTH_SHORT).show();
                        }
                        ARouter.getInstance().build("/MediaPlayerActivity/MediaPlayerActivity")
                                .withSerializable("mediaEntity", mediaEntity).navigation();
                        break;
                    case "video":
                        /**
                         * 视频跳转
                         */
                        VideoEntity videoEntity = new Gson().fromJson(data, VideoEntity.class);
                        if (videoEntity == null) {
                            Toast.makeText(reactContext, "数据为空", Toast.LENGTH_SHORT).show();
                        }
                        ARouter.getInstance().build("/VideoInfoActivity/VideoInfoActivity")
                                .withSerializable("videoEntity", videoEntity).navigation();
                        break;
                    // Starts MainActivity with a plain Intent rather than ARouter.
                    case "toHome":
                        Intent intent = new Intent(reactContext.getCurrentActivity(), MainActivity.class);
                        // homeType is set on the application before MainActivity starts, so it is
                        // already set when that activity reads it.
                        MainApplication.homeType = true;
                        reactContext.getCurrentActivity().startActivity(intent);
                        break;
                    default:
                        break;
                }
                break;
            }
            case OPENDOCTORLIST:
                //归属医生
                ARouter.getInstance().build("/MyDoctorActivity/MyDoctorActivity").navigation();
                break;
            // Opens the video detail page with just "url" as a Serializable extra; a null url
            // shows the toast and still navigates.
            case PLAYVIDEO: {
                //打开视频详情
                String url = readableMap.getString("url");
                // A missing key makes getString return null here, which triggers the toast.
                if (url == null) {
                    Toast.makeText(reactContext, "数据为空", Toast.LENGTH_SHORT).show();
                }
                ARouter.getInstance().build("/VideoInfoActivity/VideoInfoActivity")
                        .withSerializable("url", url).navigation();


                break;
            }
            // Returns saved login values plus the app version and device id; most keys default to
            // "" when nothing is stored, openId to null.
            case GETDATASTORAGE: {

                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("passportId", SharedPreferencesUtils.getInstance().getString("account_passportId", ""));
                hashMap.put("id", SharedPreferencesUtils.getInstance().getString("account_id", ""));
                hashMap.put("imAccount", SharedPreferencesUtils.getInstance().getString("imAccount", ""));
                hashMap.put("imPassword", SharedPreferencesUtils.getInstance().getString("imPassword", ""));
                hashMap.put("token", SharedPreferencesUtils.getInstance().getString("token", ""));
                // openId is read with a null default, unlike the other stored fields.
                hashMap.put("openId", SharedPreferencesUtils.getInstance().getString("account_openId", null));
                hashMap.put("version", DevicesUtils.getVersionName());
                hashMap.put("deviceId", DevicesUtils.getDeviceId());
                promise.resolve(CommonUtils.getModuleCommonUtils().getMaptoJson(hashMap));
                break;
            }
            // Local database access through DataBaseUtil, keyed by fileName and an optional
            // numeric nameKey. setData, getData, updateData and removeData reply with isSuccess; a
            // missing or unknown type, or any thrown error, leaves the promise unresolved.
            case LOCAL_DB:
                try {
                    String fileName_db = "";
                    String type_db = "";
                    String DBvalue = "";
                    String key = "";
                    if (readableMap.hasKey("fileName")) {
                        fileName_db = readableMap.getString("fileName");
                        ALog.e("oakkkdb", "filename: " + fileName_db);
                    }
                    if (readableMap.hasKey("type")) {
                        type_db = readableMap.getString("type");
                        ALog.e("oakkkdb", "type: " + type_db);
                    }
                    if (readableMap.hasKey("data")) {
                        DBvalue = readableMap.getString("data");
                        ALog.e("oakkkdb", "data: " + DBvalue);
                    }
                    // nameKey must be a number in JS, since it is read with getInt; 5 becomes the
                    // key "5".
                    if (readableMap.hasKey("nameKey")) {
                        // An empty key means the file-level overloads are used below instead of
                        // the keyed ones.
                        key = readableMap.getInt("nameKey") + "";
                        ALog.e("oakkkdb", "nameKey: " + key);
                    }
                    // type_db defaults to "", which matches no case.
                    switch (type_db) {
                        case "setData":
                            boolean sendS_db = false;
                            if (!TextUtils.isEmpty(key)) {
                                sendS_db = DataBaseUtil.getInstance().setData(MainApplication.getMainApplication(), fileName_db, DBvalue, key);
                            } else {
                                sendS_db = DataBaseUtil.getInstance().setData(MainApplication.getMainApplication(), fileName_db, DBvalue);
                            }
                            HashMap<String, Object> map1 = new HashMap<>();
                            map1.put("isSuccess", sendS_db);
                            promise.resolve(CommonUtils.getModuleCommonUtils().GsontoString(map1));
                            break;
                        case "getData":
                            String dataValue = "";
                            if (!TextUtils.isEmpty(key)) {
                                dataValue = DataBaseUtil.getInstance().getData(MainApplication.getMainApplication(), fileName_db, key);
                            } else {
                                dataValue = DataBaseUtil.getInstance().getData(MainApplication.getMainApplication(), fileName_db);
                            }
                            HashMap<String, Object> map2 = new HashMap<>();
                            // An empty or null stored value is reported as isSuccess false with no
                            // data key.
                            if (TextUtils.isEmpty(dataValue)) {
                                map2.put("isSuccess", false);
                            } else {
                                ALog.e("oakkkdb", "datavalue: " + dataValue);
                                map2.put("isSuccess", true);
                                map2.put("data", dataValue);
                            }
                            promise.resolve(CommonUtils.getModuleCommonUtils().GsontoString(map2));
                            break;
                        case "updateData":
                            boolean sendS_db_update = false;
                            if (!TextUtils.isEmpty(key)) {
                                sendS_db_update = DataBaseUtil.getInstance().updateData(MainApplication.getMainApplication(), fileName_db, DBvalue, key);
                            } else {
                                sendS_db_update = DataBaseUtil.getInstance().updateData(MainApplication.getMainApplication(), fileName_db, DBvalue);
                            }
                            HashMap<String, Object> map3 = new HashMap<>();
                            map3.put("isSuccess", sendS_db_update);
                            promise.resolve(CommonUtils.getModuleCommonUtils().GsontoString(map3));
                            break;
                        // removeData reports success without checking what DataBaseUtil did.
                        case "removeData":
                            if (!TextUtils.isEmpty(key)) {
                                DataBaseUtil.getInstance().removeData(MainApplication.getMainApplication(), fileName_db, key);
                            } else {
                                DataBaseUtil.getInstance().removeData(MainApplication.getMainApplication(), fileName_db);
                            }
                            HashMap<String, Object> map4 = new HashMap<>();
                            map4.put("isSuccess", true);
                            promise.resolve(CommonUtils.getModuleCommonUtils().GsontoString(map4));
                            break;
                    }
                } catch (Throwable e) {
                    // Throwable is caught, so a failing DataBaseUtil call or a bad argument is
                    // only logged.
                    e.printStackTrace();
                    ALog.e("oakkkdb", "error: " + e.getMessage());
                } finally {
                    ALog.e("oakkkdb", "finally: ");
                }
                break;

            // WeChat sharing. With WeChat missing it shows a toast and returns, which skips the
            // address listener after the switch.
            case WXSHARE: {

                // Only isWeixinAvilible is checked here, unlike threePartiesLogin, which also asks
                // the WeChat API.
                if (!CommonUtils.isWeixinAvilible(MainApplication.getContext())) {
                    Toast.makeText(reactContext, "微信未安装，请先安装微信", Toast.LENGTH_SHORT).show();
                    return;
                }
                // type is compared with equals on its own value, so a missing type throws
                // NullPointerException; an unknown type shares nothing.
                String type_share = readableMap.getString("type");
                String openID = readableMap.getString("openId");//微信公众号的openID
                if (type_share.equals("text")) {
                    //文本分享
                    String text = readableMap.getString("text");
                    WXShareUtils.wxShareTxt(openID, text);
                } else if (type_share.equals("image")) {
                    //图片分享
                    String imgUrl = readableMap.getString("imgUrl");
                    WXShareUtils.wxShareUrlImage(openID, imgUrl);
                } else if (type_share.equals("video")) {
                    //视频分享
                    String videoUrl = readableMap.getString("videoUrl");
                    String videoTitle = readableMap.getString("videoTitle");
                    String videoDescription = readableMap.getString("videoDescription");
                    WXShareUtils.wxShareVideo(openID, videoUrl, videoTitle, videoDescription);
                } else if (type_share.equals("h5")) {
                    //H5分享
                    String path = readableMap.getString("webUrl");
                    String title = readableMap.getString("webTitle");
                    String desc = readableMap.getString("webDescription");
                    WXShareUtils.wxShareH5(openID, path, title, desc);

                } else if (type_share.equals("uniapp")) {
                    //分享小程序
                    String webpageUrl = readableMap.getString("webpageUrl");
                    String userName = readableMap.getString("userName");
                    String pathx = readableMap.getString("path");
                    String title = readableMap.getString("title");
                    String description = readableMap.getString("description");
                    String thumb = readableMap.getString("thumbBmp"); //分享图片
                    WXShareUtils.wxShareUniApp(webpageUrl, userName, pathx, title, description, thumb);
                }


                break;
            }
            // WeChat pay. A receiver for MYRECEIVER_FOR_WXPAY is registered before the payment
            // starts, so the result broadcast already has a listener; it resolves
            // {"isSuccess":true|false}.
            case WXPAY: {//微信支付
                //安卓的动态注册
                IntentFilter newsFilter = new IntentFilter();
                // This action is separate from the login action, so login broadcasts never reach
                // the pay receiver.
                newsFilter.addAction("com.nangch.broadcasereceiver.MYRECEIVER_FOR_WXPAY");
                // The receiver is anonymous and kept in no field, and it stays registered after it
                // resolves.
                reactContext.registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        JSONObject object = new JSONObject();
                        try {
                            // A broadcast without the isSuccess extra counts as a failure.
                            boolean isSuccess = intent.getBooleanExtra("isSuccess", false);
                            object.put("isSuccess", isSuccess);
                            promise.resolve(object.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            promise.reject(e);
                        }

                    }
                }, newsFilter);
                // data must parse into WXpayData before PayUtils.weixin can start the payment.
                WXpayData wXpayData = new Gson().fromJson(data, WXpayData.class);
                PayUtils.weixin(reactContext.getCurrentActivity(), wXpayData);
                break;
            }
            // Shows or hides the loading view. isLoading true shows it, with "text" when that is
            // non-empty; an absent or false isLoading dismisses it.
            case "Loading":
                if (readableMap.hasKey("isLoading") && readableMap.getBoolean("isLoading")) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The map is read inside the Runnable, on the main thread, after this
                            // call has returned.
                            if (readableMap.hasKey("text")) {
                                String text = readableMap.getString("text");
                                if (!TextUtils.isEmpty(text)) {
                                    LoadingUtils.getLoadingUtils(reactContext.getCurrentActivity()).showLoading(text);
                                    return;
                                }
                            }
                            LoadingUtils.getLoadingUtils(reactContext.getCurrentActivity()).showLoading();
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            LoadingUtils.getLoadingUtils(reactContext.getCurrentActivity()).dismissLoading();
                        }
                    });
                }
                break;

            // Reports feature switches: isOpenGroup is always true and Environment is
            // HttpUtils.getUrl(), e.g. {"isOpenGroup":true,"Environment":"<base url>"}.
            case "getAllFunctionKey": {
                JSONObject object3 = new JSONObject();
                try {
                    boolean isOpenGroup = false;
                    isOpenGroup = true;
                    object3.put("isOpenGroup", isOpenGroup);
                    object3.put("Environment", HttpUtils.getUrl());
                } catch (JSONException e) {
                    promise.reject(e);
                    e.printStackTrace();
                }
                promise.resolve(object3.toString());
                break;
            }
            // Place search by keyword. An empty searchText resolves "" at once; a non-empty city
            // searches there, and without a city the device is located first to find one.
            case "baiduPOIsearch": {
                String searchText = readableMap.getString("searchText");
                String city = readableMap.getString("city");
                Activity mActivity = reactContext.getCurrentActivity();
                // searchText must be non-empty; null also counts as empty.
                if (!TextUtils.isEmpty(searchText)) {
                    if (city != null && city.length() > 0) {
                        //有归属地
                        havaCitySearch(mActivity, city, searchText, promise);
                    } else {
                        noCitySearch(mActivity, searchText, promise);
                    }
                } else {
                    promise.resolve("");
                }
                break;
            }
            // Resolves a bare boolean rather than a JSON string.
            case "isHaveWeChat": {
                JSONObject haveWechat = new JSONObject();
                if (CommonUtils.isWeixinAvilible(AppBase.getApplication())) {
                    promise.resolve(true);
                } else {
                    promise.resolve(false);
                }
                break;
            }
            // Reports the privacy dialog only the first time: it stores "alreadyShow" and resolves
            // {"result":true}; later calls resolve nothing.
            case "showPrivacyDialog": {
                String hasDisplayedPrivacyDialogSign = SharedPreferencesUtils.getInstance().getUment_String("showPrivacyDialog", null);
                if (TextUtils.isEmpty(hasDisplayedPrivacyDialogSign)) {
                    SharedPreferencesUtils.getInstance().saveUment("showPrivacyDialog", "alreadyShow");
                    HashMap<String, Object> returnMap = new HashMap<>();
                    try {
                        returnMap.put("result", true);
                        promise.resolve(new Gson().toJson(returnMap));
                    } catch (Throwable e) {
                        e.printStackTrace();
                        promise.reject(e);
                    }
                }
                break;
            }
            // Resolves whatever AMapLocationUtils.getLocalString returns, with no permission check
            // here.
            case "GetLocation":
                promise.resolve(AMapLocationUtils.getLocalString());
                break;
            // Opens medication guidance for an order; nothing opens when orderId is missing or
            // empty.
            case "medicalGuidelines": {
                //用药指导
                String orderId = "";
                if (readableMap.hasKey("orderId")) {
                    orderId = readableMap.getString("orderId");
                }
                if (!TextUtils.isEmpty(orderId)) {
                    ARouter.getInstance().build("/DirectionUsingMedicineActivity/DirectionUsingMedicineActivity")
                            .withString("orderId", orderId)
                            .navigation();
                }
                break;
            }
            // Returns before the address listener is added, and resolves nothing.
            case "RNSelectTheAPI":
                return;
            // Finishes all activities, then starts MainActivity with toJumpMain 2 from the
            // activity that was current when the call arrived.
            case "toJumpShopCar": {
                //回到首页并切换到购物车
                ActivityManagerUtils.finishAllActivity();
                Intent shopCarIntent = new Intent(reactContext.getCurrentActivity(), MainActivity.class);
                shopCarIntent.putExtra("toJumpMain", 2);
                reactContext.getCurrentActivity().startActivity(shopCarIntent);
                break;
            }
            // Opens a group chat by orderNo; when pageTag is "Inquiry1" and the caller is an
            // RNActivity, that page is also finished so back does not return to it. Without
            // orderNo nothing happens.
            case "GroupVCPush": {
                //群聊聊天
                String pageTag = "";
                if (readableMap.hasKey("pageTag")) {
                    pageTag = readableMap.getString("pageTag");
                }
                if (readableMap.hasKey("orderNo")) {
                    String orderNo = readableMap.getString("orderNo");
                    ARouter.getInstance().build("/ConversationActivity/ConversationActivity")
                            .withBoolean("isInquiryRecord", false)
                            .withInt("chatTypeStatus", 1)
                            .withString("externalOrderNo", orderNo)
                            .navigation();
                    // The finish runs after navigation has been requested.
                    if ("Inquiry1".equals(pageTag) && reactContext.getCurrentActivity() instanceof RNActivity) {
                        reactContext.getCurrentActivity().finish();
                    }
                }
                break;
            }
            // Opens a health consult detail page from data's rowKey and numeric "type".
            case "openHealthConsultDetail": {
                String rowKey = "";
                // -1 marks "not read"; navigation needs a non-empty rowKey and a type other than
                // -1, e.g. {"rowKey":"k1","type":2}.
                int rowType = -1;
                if (data != null) {
                    try {
                        JSONObject rowObject = new JSONObject(data);
                        rowKey = rowObject.getString("rowKey");
                        rowType = rowObject.getInt("type");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(rowKey) && rowType != -1) {
                    ARouter.getInstance().build("/HealthConsultDetailActivity/HealthConsultDetailActivity")
                            .withString("rowKey", rowKey)
                            .withInt("rowType", rowType)
                            .navigation();
                }
                break;
            }
            case "RnToNativeEditHealthPage": {
                //0：记录体重身高 1：新增记录
                int pageType = readableMap.getInt("type");
                // type 0 edits the weight and height record, type 1 adds one, and other values do
                // nothing; inquiringPatientId must parse as an integer in both.
                String recordId = readableMap.getString("id");
                String inquiringPatientId = readableMap.getString("inquiringPatientId");
                if (pageType == 0) {
                    String weight = readableMap.getString("weight");
                    String height = readableMap.getString("height");
                    // The strings "null" and real nulls become 0, so weight "62.5" gives 62.5f
                    // while height "null" gives 0.
                    ARouter.getInstance().build("/RecordWeightActivity/RecordWeightActivity")
                            .withInt("inquiringPatientId", Integer.valueOf(inquiringPatientId))
                            .withFloat("weight", weight != null && !weight.equals("null") ? Float.valueOf(weight) : 0.0f)
                            .withInt("height", height != null && !height.equals("null") ? Integer.valueOf(height) : 0)
                            .withInt("id", recordId != null && !recordId.equals("null") ? Integer.valueOf(recordId) : 0)
                            .withInt("pageType", pageType)
                            .navigation();
                } else if (pageType == 1) {
                    ARouter.getInstance().build("/RecordWeightActivity/RecordWeightActivity")
                            .withInt("inquiringPatientId", Integer.valueOf(inquiringPatientId))
                            .withInt("pageType", pageType)
                            .navigation();
                }
                break;
            }
            // IM login; it resolves {"result":true|false,"message":...} from either callback and
            // never rejects.
            case "imLoging": {
                HashMap<String, Object> loginMap = new HashMap<>();
                MessageUtils.imLogin(reactContext.getCurrentActivity(), new MessageApi() {
                    @Override
                    public void onSuccess(String message) {
                        loginMap.put("result", true);
                        loginMap.put("message", message);
                        promise.resolve(CommonUtils.getModuleCommonUtils().getMaptoJson(loginMap));
                    }

                    @Override
                    public void onError(String message) {
                        loginMap.put("result", false);
                        loginMap.put("message", message);
                        promise.resolve(CommonUtils.getModuleCommonUtils().getMaptoJson(loginMap));
                    }
                });
                break;
            }
            // Downloads the PDF at "url". On success the file goes to PDF2BitMap and the reply is
            // result true; a download failure gives result false with "下载失败".
            case "downloadPDF": {
                JSONObject pdfObject = new JSONObject();
                String pdfUrl = readableMap.getString("url");
                ALog.e("oakkk", "pdfUrl: " + pdfUrl);
                // The HttpCallBack receives the downloaded file's path as its success value.
                PDFUtils.getPDFUtils().pdf2img(reactContext.getCurrentActivity(), pdfUrl, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String filePath, int code) {
                        ALog.e("oakkk", "onsuccess: " + filePath);
                        try {
                            PDFUtils.getPDFUtils().PDF2BitMap(filePath);
                        } catch (IOException e) {
                            ALog.e("oakkk", "onexception: " + e.getMessage());
                            e.printStackTrace();
                        }
                        try {
                            pdfObject.put("result", true);
                            pdfObject.put("msg", "保存到相册成功");
                            promise.resolve(pdfObject.toString());
                        } catch (JSONException e) {
                            promise.reject(e);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errorStr, int errorCode) {
                        ALog.e("oakkk", "onfailure: " + errorStr + " " + errorCode);
                        try {
                            pdfObject.put("result", false);
                            pdfObject.put("msg", "下载失败");
                            promise.resolve(pdfObject.toString());
                        } catch (JSONException e) {
                            promise.reject(e);
                            e.printStackTrace();
                        }
                    }
                });
                break;
            }
            // Encrypts "encryption" with RSAUtils.encryptPublicKey and resolves {"encryption":
            // <ciphertext>}; any exception rejects the promise.
            case "RSAEncryption": {
                HashMap<String, Object> rsaMap = new HashMap<>();
                String encryption = readableMap.getString("encryption");
                try {
                    rsaMap.put("encryption", RSAUtils.encryptPublicKey(encryption));
                    promise.resolve(new Gson().toJson(rsaMap));
                } catch (Exception e) {
                    e.printStackTrace();
                    promise.reject(e);
                }
                break;
            }
            // Opens a new RN page in RNSingTaskActivity for the plugin and component, with module
            // "index", passing data as string params. data is required, since a null parse result
            // fails at entrySet.
            case "push": {
                //打开新的RN页面，data 作为页面参数
                String pluginId = readableMap.getString("pluginId");
                // The key is "compontName" as spelled.
                String componentName = readableMap.getString("compontName");
                Bundle bundle = new Bundle();
                new com.alibaba.fastjson.JSONObject();
                // fastjson parses data into a Map; each value is turned into text with
                // String.valueOf, so {"id":3,"flag":true} becomes "3" and "true", and a nested
                // object becomes its JSON text.
                Map<String, Object> params = (Map<String, Object>) com.alibaba.fastjson.JSONObject.parse(data);
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
                }
                Intent pushIntent = new Intent(reactContext, RNSingTaskActivity.class);
                pushIntent.putExtra("intent_key_params", bundle);
                pushIntent.putExtra("intent_key_plugin_id", pluginId);
                pushIntent.putExtra("intent_key_module_id", "index");
                pushIntent.putExtra("intent_key_component_name", componentName);
                // pageTag is created by RNPageUtil from the plugin and component names and added
                // to the params bundle.
                bundle.putString("pageTag", RNPageUtil.createPageTag(pluginId, componentName));
                reactContext.getCurrentActivity().startActivity(pushIntent);
                break;
            }
            // Puts dataKey → dataValue into the temporary map and resolves nothing. A missing
            // dataValue stores "" under the key, and a missing dataKey stores "" under the key "".
            case "temporarySetDataStorage": {
                String dataKey = "";
                String dataValue = "";
                try {
                    dataKey = dataObject.getString("dataKey");
                    dataValue = dataObject.getString("dataValue");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A repeated key overwrites the older value.
                temporaryDataStorage.put(dataKey, dataValue);
                ALog.e("drugAdress", "tempStorage:" + new Gson().toJson(temporaryDataStorage));
                break;
            }
            // Resolves the stored string, or "" when the key is absent; a missing dataKey looks up
            // the key "".
            case "temporaryGetDataStorage": {
                String dataKey;
                try {
                    dataKey = dataObject.getString("dataKey");
                } catch (JSONException e) {
                    e.printStackTrace();
                    dataKey = "";
                }
                String dataValue = temporaryDataStorage.get(dataKey);
                // Never resolves null, so JS cannot tell a stored "" from a missing entry.
                promise.resolve(dataValue != null ? dataValue : "");
                break;
            }
            // Closes the most recently registered RN pages; pageNum arrives as a string, e.g. "2",
            // and must parse as an integer.
            case "finishMorePage": {
                //关闭最近打开的若干个RN页面
                int pageNum = Integer.valueOf(readableMap.getString("pageNum"));
                // Pages are in the order "creatPage" added them, so the end of the list is the
                // newest.
                ALog.i("toNativeGeneralAction", "toNativeGeneralAction: " + rnActivitys.size());
                ALog.i("toNativeGeneralAction", "toNativeGeneralAction: " + pageNum);
                // 下界在循环前确定，移除元素不会改变要关闭的页面数
                int stopIndex = rnActivitys.size() - pageNum;
                // Example: with 5 tracked pages and pageNum 2, stopIndex is 3, so indices 4 and 3
                // are closed. A page that is already finishing (closed by back, say) leaves the
                // list without counting, so the bound moves down one. A pageNum larger than the
                // list makes stopIndex negative, and the i >= 0 bound stops at the first page.
                for (int i = rnActivitys.size() - 1; i >= stopIndex && i >= 0; i--) {
                    if (!rnActivitys.get(i).isFinishing()) {
                        rnActivitys.get(i).finish();
                        rnActivitys.remove(i);
                    } else {
                        rnActivitys.remove(i);
                        stopIndex--;
                    }
                }
                break;
            }
            // Each RN page calls this when it starts so finishMorePage can close it later; a page
            // that calls it twice is listed twice, and references stay until finishMorePage
            // removes them.
            case "creatPage":
                rnActivitys.add(reactContext.getCurrentActivity());
                ALog.i("toNativeGeneralAction", "toNativeGeneralAction: " + rnActivitys.size());
                break;
            // Shows a floating ball on the current RN page: layout_suspended_ball is inflated into
            // android.R.id.content on the main thread. Each call inflates another copy; other
            // activity types are left alone.
            case "getPromoteResource":
                //在当前RN页面上显示悬浮球
                if (reactContext != null && reactContext.getCurrentActivity() != null
                        && reactContext.getCurrentActivity() instanceof RNActivity) {
                    // Inflation and view changes must happen on the main thread, hence the post.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                FrameLayout contentView = (FrameLayout) reactContext.getCurrentActivity().getWindow().getDecorView()
                                        .findViewById(android.R.id.content);
                                // inflate(layout, root) attaches to root and returns root, the
                                // content FrameLayout, so the ball is then found by its id.
                                SuspendedBallView ballView = (SuspendedBallView) ((FrameLayout) LayoutInflater.from(reactContext.getCurrentActivity())
                                        .inflate(R.layout.layout_suspended_ball, contentView))
                                        .findViewById(R.id.suspended_ball_view);
                                // The callback sets visibility, the GIF icon (the default square
                                // icon when none is given) and the target URL.
                                ballView.isHiddenSuspendedBallView(2, new SuspendedBallView.HiddenCallBack() {
                                    @Override
                                    public void hidden(boolean isHidden) {
                                        if (isHidden) {
                                            ballView.setVisibility(View.GONE);
                                        } else {
                                            ballView.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    @Override
                                    public void setIcon(String icon) {
                                        if (icon != null) {
                                            ballView.setGifIcon(icon);
                                        } else {
                                            ballView.setGifIcon(R.drawable.icon_default_square);
                                        }
                                    }

                                    @Override
                                    public void getUrl(String url) {
                                        ballView.setActivityUrl(url);
                                    }
                                });
                                // A click shows the ball's content; setFastOnClickListener is used
                                // instead of a plain click listener.
                                ClickUtils.setFastOnClickListener(ballView, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ballView.show();
                                    }
                                });
                            } catch (Throwable e) {
                                ALog.e("okhttp:", "showPopBall error: " + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;
            // Requests WeChat user info to use as the avatar. With WeChat missing it toasts and
            // returns before the address listener.
            case "WXReplaceHead": {
                //使用微信头像
                if (!CommonUtils.isWeixinAvilible(MainApplication.getContext())) {
                    Toast.makeText(reactContext, "微信未安装，请先安装微信", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The flag and callback are static on WXEntryActivity and are set before the
                // request is sent, so they are in place when WeChat answers.
                WXEntryActivity.changeImageAvator = true;
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                // Success resolves {"result":true,"data":<info>}; onFailure resolves nothing.
                WXEntryActivity.setCallBack(new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String wechatInfo, int code) {
                        ALog.e("wechatInfo" + wechatInfo);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("result", true);
                        map.put("data", wechatInfo);
                        promise.resolve(CommonUtils.getModuleCommonUtils().GsontoString(map));
                    }

                    @Override
                    public void onFailure(String errorStr, int errorCode) {

                    }
                });
                // Uses the same scope and state as threePartiesLogin, so the flag set above is
                // what separates the two flows.
                MainApplication.iwxapi.sendReq(req);
                break;
            }
            // Resolves the web base URL under "webApi", in whatever text form
            // RequestParams.toString produces.
            case "toJumpWebApi": {
                RequestParams params = new RequestParams();
                params.put("webApi", HttpUtils.getWebUrl());
                promise.resolve(params.toString());
                break;
            }
            // Opens a doctor's health page: data is parsed into DoctorHealthBean.DataBean and only
            // its id is forwarded.
            case "toDoctorHealthDetail": {
                DoctorHealthBean.DataBean bean = new Gson().fromJson(data, DoctorHealthBean.DataBean.class);
                // showInfo defaults to true when JS omits it.
                boolean showInfo = readableMap.hasKey("showInfo") ? readableMap.getBoolean("showInfo") : true;
                ARouter.getInstance().build("/DoctorHealthActivity/DoctorHealthActivity")
                        .withInt("id", bean.getId())
                        .withBoolean("showInfo", showInfo)
                        .navigation();
                break;
            }
            default:
                break;
        }
        // Registered after every tag except those that return early: saves without storage
        // permission, WeChat actions without WeChat installed, and RNSelectTheAPI. The listener
        // removes itself on the first activity result of any request code. Only
        // REQUEST_CODE_ADDRESS with data resolves the promise, and only a CHANGE_ADDRESS one.
        reactContext.addActivityEventListener(toNativeGeneralActionEventListener = new BaseActivityEventListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                super.onActivityResult(activity, requestCode, resultCode, data);
                // tag is captured from the call that added this listener, so each listener reacts
                // only if its own call was CHANGE_ADDRESS.
                if (requestCode == REQUEST_CODE_ADDRESS && data != null && CHANGE_ADDRESS.equals(tag)) {
                    //处理返回的地址数据
                    PoiInfo poiInfo = (PoiInfo) data.getSerializableExtra("address");
                    ALog.e("oakkk", "poi info: " + new Gson().toJson(poiInfo));
                    if (poiInfo != null) {
                        JSONObject obj = new JSONObject();
                        try {
                            // The address is the POI address followed by its name with no
                            // separator, so address "A" and name "B" give "AB".
                            obj.put("address", poiInfo.address + poiInfo.name);
                            // Same rule as the location reply: a province ending in 市 loses that
                            // character.
                            if (!TextUtils.isEmpty(poiInfo.province) && poiInfo.province.endsWith("市")) {
                                String shiStr = poiInfo.province.substring(0, poiInfo.province.length() - 1);
                                obj.put("province", shiStr);
                            } else {
                                obj.put("province", poiInfo.province);
                            }

                            obj.put("city", poiInfo.city);
                            // The fallback is written back into poiInfo itself before district is
                            // added.
                            if (TextUtils.isEmpty(poiInfo.district)) {
                                poiInfo.district = poiInfo.city;
                            }
                            obj.put("district", poiInfo.district);
                            obj.put("location_lat", poiInfo.location_lat);
                            obj.put("location_lng", poiInfo.location_lng);
                            ALog.e("oakkk", "poi result: " + obj.toString());
                            promise.resolve(obj.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            promise.reject(e);
                        }
                    }
                }
                reactContext.removeActivityEventListener(this);
            }
        });
    }

    /**
     * Saves a Bitmap to the system image collection as <millis>.jpg. Success reports result true
     * and a filePath built from external storage + /Pictures/ + name; any Throwable reports result
     * false with an empty filePath.
     */
    private void toSavePicture(Bitmap sourceBmp, ReactContext reactContext, JSONObject jsonObject, Promise promise) {
        try {

            // The millis-based name keeps each save distinct.
            String fileName = System.currentTimeMillis() + ".jpg";
            MediaStore.Images.Media.insertImage(reactContext.getContentResolver(), sourceBmp, fileName, "暂无");
            String sdpath = Environment.getExternalStorageDirectory().getAbsolutePath();
            ALog.i("sdpath", "toNativeGeneralAction: " + sdpath + "/Pictures/" + fileName);
            jsonObject.put("result", true);
            jsonObject.put("msg", "保存图片成功");
            jsonObject.put("filePath", sdpath + "/Pictures/" + fileName);
            promise.resolve(jsonObject.toString());
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                jsonObject.put("result", false);
                jsonObject.put("msg", "保存图片失败");
                jsonObject.put("filePath", "");
                promise.resolve(jsonObject.toString());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Keyword search in a city with setCityLimit(false), so places outside the city can appear. It
     * requests page 0 with up to 20 results and resolves
     * {"result":bool,"data":[{title,address,lat,lng},...]}.
     */
    void havaCitySearch(Activity mActivity, String city, String searchText, Promise promise) {
        ALog.e("oakkkk", "do search query: " + city);
        // The empty category string leaves the search unfiltered by type.
        PoiSearch.Query query = new PoiSearch.Query(searchText, "", city);
        query.setCityLimit(false);
        query.setPageSize(20);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(mActivity, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int i) {
                ALog.e("oakkk2", " " + result);
                // A failed search (no network, say) delivers no result and answers "result": false.
                List<PoiItem> poiItems = result != null ? result.getPois() : new ArrayList<>();
                List<AddressEntity> addressEntities = new ArrayList<>();
                // Each PoiItem becomes an AddressEntity; the coordinates are converted to strings.
                for (int j = 0; j < poiItems.size(); j++) {
                    AddressEntity addressEntity = new AddressEntity();
                    addressEntity.setTitle(poiItems.get(j).getTitle());
                    // The address is the area name followed by the snippet, e.g. "海淀区" +
                    // "<street>".
                    addressEntity.setAddress(poiItems.get(j).getAdName() + poiItems.get(j).getSnippet());
                    addressEntity.setLat(poiItems.get(j).getLatLonPoint().getLatitude() + "");
                    addressEntity.setLng(poiItems.get(j).getLatLonPoint().getLongitude() + "");
                    addressEntities.add(addressEntity);
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("result", result != null);
                map.put("data", addressEntities);
                promise.resolve(CommonUtils.getModuleCommonUtils().getMaptoJson(map));


            }

            // Only logs; the reply comes from onPoiSearched.
            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
                ALog.e("oakkk2", " " + poiItem);
            }
        });
        // Asynchronous, so this method returns before the listener resolves the promise.
        poiSearch.searchPOIAsyn();
    }

    private void noCitySearch(Activity mActivity, String searchText, Promise promise) {
        // 设置SDK 自带定位消息监听
        //声明mLocationOption对象
        AMapLocationClientOption mLocationOption = null;
        // Uses the same one-shot options as getLocalInfo; the later setLocationMode call wins, so
        // it runs in Battery_Saving mode.
        mLocationOption = new AMapLocationClientOption();

        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        // A new client is made for each search and built on the application context.
        AMapLocationClient amapLocationClient = new AMapLocationClient(MainApplication.getContext());

        amapLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null fix or a non-zero error code ends here, leaving the promise unresolved.
                if (null != aMapLocation) {
                    if (aMapLocation.getErrorCode() == 0) {
                        //获取位置信息
                        double lat = aMapLocation.getLatitude();
                        double lng = aMapLocation.getLongitude();
                        String cityInfo = aMapLocation.getCity();

                        JSONArray cityArray = new JSONArray();
                        cityArray.put(aMapLocation.getCity());
                        cityArray.put("" + aMapLocation.getLatitude());
                        cityArray.put("" + aMapLocation.getLongitude());

                        String addr = aMapLocation.getAddress();
                        String province = aMapLocation.getProvince();
                        String city = aMapLocation.getCity();
                        String district = aMapLocation.getDistrict();
                        String street = aMapLocation.getStreet();
                        double lat_loc = aMapLocation.getLatitude();
                        double lng_loc = aMapLocation.getLongitude();

                        // The fix's city scopes the query, e.g. a fix in "杭州市" searches there;
                        // results outside it can still come back, since havaCitySearch disables
                        // the city limit.
                        havaCitySearch(mActivity, city, searchText, promise);

                    }
                }
            }
        });
        // The options apply before startLocation, so this client reports once and the search runs
        // once.
        amapLocationClient.setLocationOption(mLocationOption);
        amapLocationClient.startLocation();
    }


}
