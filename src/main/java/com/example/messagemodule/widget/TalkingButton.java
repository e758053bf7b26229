/*
 * A hold-to-talk button: while it is pressed it records an MP3 and shows a full-screen popup with
 * a cancel target, a to-text target and a live volume wave. On release it either discards the
 * clip, hands it on for conversion to text, or reports it as a voice message. init stores the
 * popup's views in static fields, and the static touch listener, result setters and getters all
 * read those same fields, so the most recently constructed button's popup is the one they drive.
 * The callback passed to either two-argument setter receives the outcome of each recording.
 */
package com.example.messagemodule.widget;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.PermissionChecker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.obmerel.mlib.manager.PermissionManager;
import com.example.messagemodule.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.PathUtil;
import com.lebanban.mp3library.MP3Recorder;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class TalkingButton extends Button {
    /**
     * Raw screen coordinates of the latest touch event. Both MOVE and UP test them against the
     * targets' on-screen rectangles, so the outcome on release depends on where the finger is
     * lifted.
     */
    private static float X, Y;
    public LinearLayout messageVoiceTotextCancel;
    public LinearLayout messageVoiceTotextSendvoice;

    /**
     * Set on ACTION_DOWN once recording has begun. UP subtracts it from the current time to get
     * the clip length in milliseconds.
     */
    static long startTime;
    /**
     * These views are public and static so outside code can reach the to-text panel, for example
     * to show or change the transcription. They stay null until a TalkingButton has been
     * constructed.
     */
    public static ImageView messageVoiceTotextText;
    public static EditText messageVoiceTotextContent;//转义文本
    public static TextView messageVoiceTotextUpdata;
    public static MessageVoiceBackgroundRedRight messageVoiceTexterrorBg;
    public static MessageVoiceBackgroundGreenRight messageVoiceTotextBg;
    public static AudioWaveView audiowaveview;

    /**
     * Rebuilt on every successful press and never cleared, so getVoicePath returns the most recent
     * clip's path even after that file has been deleted.
     */
    private static String voicePath;
    private View voiceView;
    /**
     * Non-null only between a successful start on DOWN and the following UP or CANCEL. Both of
     * those return early when it is null, which covers a failed start and a press made without
     * permission.
     */
    private static MP3Recorder mp3Recorder;
    /**
     * Fires every 50 ms to feed the volume level into the wave view. It is cancelled on UP and on
     * CANCEL.
     */
    private static Timer timer;
    private static PopupWindow voicePopWindow;
    private static ImageView messageVoiceCancel;
    private static ImageView messageVoiceTotext;
    private static ImageView messageVoiceBottomBg;
    private static TextView messageVoiceCancelTitle;
    private static TextView messageVoiceTotextTitle;
    private static TextView messageVoiceBottomTitle;
    private static LinearLayout messageVoiceTotextModule;
    private static LinearLayout messageVoiceTovoiceModule;
    private static ImageView messageVoiceBottomBgIcon;
    private static MessageVoiceBackgroundRedLeft messageVoiceCancelBg;
    private static MessageVoiceBackgroundGreen messageVoiceSendvoiceBg;

    /**
     * Static, so one callback is shared by all buttons. A later call to either two-argument setter
     * replaces it.
     */
    private static TouchCallback touchCallback;
    /**
     * Whole seconds, truncated: a 2999 ms clip gives 2. It is set on every UP that had a running
     * recorder, including clips that are then discarded.
     */
    private static int voiceLength;

    /**
     * Each constructor runs init and then installs a fresh TalkingTouchListener. Calling
     * setOnTouchListener(listener, callback) afterwards replaces that listener.
     */
    public TalkingButton(Context context) {
        super(context);
        init(context);
        this.setOnTouchListener(new TalkingTouchListener());
    }

    public TalkingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        this.setOnTouchListener(new TalkingTouchListener());
    }

    public TalkingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        this.setOnTouchListener(new TalkingTouchListener());
    }


    /**
     * Swaps in the given touch listener and stores the callback that UP reports to.
     */
    public void setOnTouchListener(OnTouchListener onTouchListener, TouchCallback callback) {
        super.setOnTouchListener(onTouchListener);
        touchCallback = callback;
    }

    /**
     * Stores the callback in the shared static field, as setOnTouchListener does, so it hears of
     * the recordings that follow.
     */
    public void setOnClickListener(OnClickListener onClickListener, TouchCallback callback) {
        super.setOnClickListener(onClickListener);
        touchCallback = callback;
    }

    /**
     * Inflates the popup layout without a parent and writes each looked-up view into a static
     * field, overwriting the views left by any earlier instance.
     */
    private void init(Context context) {
        voicePopWindow = new PopupWindow();
        voiceView = LayoutInflater.from(context).inflate(R.layout.message_voice_popwindow, null);

        messageVoiceCancel = voiceView.findViewById(R.id.message_voice_cancel);
        messageVoiceTotext = voiceView.findViewById(R.id.message_voice_totext);
        messageVoiceBottomBg = voiceView.findViewById(R.id.message_voice_bottom_bg);

        messageVoiceCancelTitle = voiceView.findViewById(R.id.message_voice_cancel_title);
        messageVoiceTotextTitle = voiceView.findViewById(R.id.message_voice_totext_title);
        messageVoiceBottomTitle = voiceView.findViewById(R.id.message_voice_bottom_title);
        messageVoiceTotextModule = voiceView.findViewById(R.id.message_voice_totext_module);
        messageVoiceTovoiceModule = voiceView.findViewById(R.id.message_voice_tovoice_module);
        messageVoiceTotextCancel = voiceView.findViewById(R.id.message_voice_totext_cancel);
        messageVoiceTotextSendvoice = voiceView.findViewById(R.id.message_voice_totext_sendvoice);
        messageVoiceTotextText = voiceView.findViewById(R.id.message_voice_totext_text);
        messageVoiceBottomBgIcon = voiceView.findViewById(R.id.message_voice_bottom_bg_icon);
        messageVoiceCancelBg = voiceView.findViewById(R.id.message_voice_cancel_bg);
        messageVoiceTotextBg = voiceView.findViewById(R.id.message_voice_totext_bg);
        messageVoiceTexterrorBg = voiceView.findViewById(R.id.message_voice_texterror_bg);
        messageVoiceSendvoiceBg = voiceView.findViewById(R.id.message_voice_sendvoice_bg);
        audiowaveview = voiceView.findViewById(R.id.audiowaveview);

        messageVoiceTotextContent = voiceView.findViewById(R.id.message_voice_totext_content);
        messageVoiceTotextUpdata = voiceView.findViewById(R.id.message_voice_totext_updata);

        // Loads the idle icons. MOVE swaps in the highlighted ones and switches back when the
        // finger leaves both targets.
        Glide.with(this).load(R.drawable.message_voice_cancel).into(messageVoiceCancel);
        Glide.with(this).load(R.drawable.message_voice_totext).into(messageVoiceTotext);
        messageVoiceBottomBg.setBackground(getResources().getDrawable(R.drawable.message_voice_bottom_bg));
        // Center crop followed by circle crop, giving a round image.
        Glide.with(this).load(R.drawable.message_voice_totext_ing).transform(new CenterCrop(), new CircleCrop()).into(messageVoiceTotextText);

        // MATCH_PARENT on both axes makes the content fill the window. showAtLocation with CENTER
        // is what displays it.
        voicePopWindow.setFocusable(true);
        voicePopWindow.setOutsideTouchable(false);
        voicePopWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        voicePopWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        voicePopWindow.setContentView(voiceView);
        // The cancel action inside the to-text panel only closes the popup. It neither deletes the
        // clip nor calls the callback.
        messageVoiceTotextCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voicePopWindow.dismiss();
            }
        });
    }

    /**
     * 取消界面
     */
    public void dismissTalkingButtonPop() {
        // voicePopWindow is only null before any TalkingButton has been constructed.
        if (voicePopWindow != null) {
            voicePopWindow.dismiss();
        }
    }

    /**
     * Static, and it works only through the static fields, so init must have run before any touch
     * arrives. The handler uses the main looper so the Timer's background thread can post wave
     * updates onto the UI thread.
     */
    public static class TalkingTouchListener implements OnTouchListener {
        private Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The permission is checked on every event. When it is missing, the request is started
            // and the event is ignored, and the empty granted() means recording only begins on a
            // later press.
            boolean permission = PermissionChecker.checkSelfPermission(v.getContext(), Manifest.permission.RECORD_AUDIO) == PermissionChecker.PERMISSION_GRANTED;
            if (!permission) {
                PermissionManager.getInstance().get(v.getContext()).requestPermissions(
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        new String[]{"允许应用使用录音权限"}).requestCodes(161).setmRequestPermissionCallBack(new PermissionManager.RequestPermissionCallBack() {
                    @Override
                    public void granted() {

                    }

                    @Override
                    public void denied() {
                        ToastUtils.showShort("请允许应用使用录音权限");
                    }

                    @Override
                    public void noM() {

                    }
                }).request();
                return false;
            }
            // Screen rectangle of the cancel target, with both edges inclusive. For example, left
            // 100 and width 80 accept X values from 100 to 180.
            int[] cancelLocation = {0, 0};
            messageVoiceCancel.getLocationOnScreen(cancelLocation);
            int cancelWidth = messageVoiceCancel.getWidth();
            int cancelHeight = messageVoiceCancel.getHeight();
            int cancel_left_x = cancelLocation[0];
            int cancel_left_y = cancelLocation[1];
            int cancel_right_x = cancelWidth + cancel_left_x;
            int cancel_right_y = cancelHeight + cancel_left_y;

            int[] totextLocation = {0, 0};
            messageVoiceTotext.getLocationOnScreen(totextLocation);
            int totextWidth = messageVoiceTotext.getWidth();
            int totextHeight = messageVoiceTotext.getHeight();
            int totext_left_x = totextLocation[0];
            int totext_left_y = totextLocation[1];
            int totext_right_x = totextWidth + totext_left_x;
            int totext_right_y = totextHeight + totext_left_y;
            // This runs after the to-text bounds have already been read, so the rectangle above
            // stays in screen coordinates.
            messageVoiceTotext.getLocationInWindow(totextLocation);

            // getRawX and getRawY are screen coordinates, which matches the getLocationOnScreen
            // rectangles above.
            X = event.getRawX();
            Y = event.getRawY();
            // Every event first resets the highlight backgrounds and the text panel. The action
            // branches below turn back on whatever applies.
            messageVoiceCancelBg.setVisibility(GONE);
            messageVoiceTotextBg.setVisibility(GONE);
            messageVoiceTexterrorBg.setVisibility(GONE);
            messageVoiceSendvoiceBg.setVisibility(GONE);
            messageVoiceTotextContent.setVisibility(GONE);
            audiowaveview.setVisibility(VISIBLE);
            messageVoiceTotextUpdata.setVisibility(GONE);

            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                // Voice directory, then the current chat user, then the current millis and ".mp3".
                // The timestamp keeps names from successive presses distinct.
                voicePath = PathUtil.getInstance().getVoicePath() + "/" + EMClient.getInstance().getCurrentUser() + System.currentTimeMillis() + ".mp3";
                File file = new File(voicePath);
                mp3Recorder = new MP3Recorder(file);
                // If start throws, the partly created file is removed, onError is called and the
                // popup never opens.
                try {
                    mp3Recorder.start();
                    timer = new Timer();
                    // A delay of 0 and a period of 50 ms: the first sample runs at once and then
                    // every 50 ms.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (handler == null) {
                                return;
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A runnable posted just before UP can run after mp3Recorder
                                    // has been set to null. Catching Throwable keeps that case
                                    // from crashing.
                                    try {
                                        // Integer division scales the level for the wave, for
                                        // example 200 becomes 5.
                                        int volume = mp3Recorder.getVolume();
                                        ALog.i("run", "run: " + volume / 40);
                                        audiowaveview.setData(volume / 40);
                                        audiowaveview.notifityChangeData();
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                    }, 0, 50);

                } catch (IOException e) {
                    e.printStackTrace();
                    mp3Recorder = null;
                    if (file.exists()) file.delete();
                    if (touchCallback != null) {
                        touchCallback.onError();
                    }
                    return false;
                }
                // startTime is set once the recorder has started, so the duration checks on
                // release apply to the running clip.
                startTime = System.currentTimeMillis();

                // Switches the popup to its recording layout, with the to-text panel hidden and
                // the send highlight shown, before opening it centred over the window of v.
                messageVoiceTotextModule.setVisibility(GONE);
                messageVoiceBottomBgIcon.setVisibility(VISIBLE);
                messageVoiceBottomBg.setVisibility(VISIBLE);
                messageVoiceTovoiceModule.setVisibility(VISIBLE);
                messageVoiceSendvoiceBg.setVisibility(VISIBLE);
                voicePopWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                messageVoiceBottomTitle.setVisibility(View.INVISIBLE);
                messageVoiceTotextTitle.setVisibility(View.INVISIBLE);
                messageVoiceCancelTitle.setVisibility(View.INVISIBLE);

                // The cancel test comes first, so if the two rectangles ever overlapped, cancel
                // would win.
                if (X >= cancel_left_x && cancel_right_x >= X && Y >= cancel_left_y && cancel_right_y >= Y) {
                    Glide.with(v.getContext()).load(R.drawable.message_voice_cancel_select).into(messageVoiceCancel);
                    messageVoiceBottomBg.setBackground(v.getContext().getResources().getDrawable(R.drawable.message_voice_bottom_bg_unselect));
                    messageVoiceCancelTitle.setVisibility(View.VISIBLE);
                    messageVoiceCancelBg.setVisibility(VISIBLE);
                    messageVoiceSendvoiceBg.setVisibility(GONE);
                } else if (X >= totext_left_x && totext_right_x >= X && Y >= totext_left_y && totext_right_y >= Y) {
                    Glide.with(v.getContext()).load(R.drawable.message_voice_totext_select).into(messageVoiceTotext);
                    messageVoiceBottomBg.setBackground(v.getContext().getResources().getDrawable(R.drawable.message_voice_bottom_bg_unselect));
                    messageVoiceTotextTitle.setVisibility(View.VISIBLE);
                    messageVoiceSendvoiceBg.setVisibility(GONE);
                    messageVoiceTotextBg.setVisibility(VISIBLE);

                } else {
                    Glide.with(v.getContext()).load(R.drawable.message_voice_cancel).into(messageVoiceCancel);
                    Glide.with(v.getContext()).load(R.drawable.message_voice_totext).into(messageVoiceTotext);
                    messageVoiceBottomBg.setBackground(v.getContext().getResources().getDrawable(R.drawable.message_voice_bottom_bg));
                    messageVoiceBottomTitle.setVisibility(View.VISIBLE);
                    messageVoiceSendvoiceBg.setVisibility(VISIBLE);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // This is null when DOWN failed to start or was skipped for lack of permission.
                if (mp3Recorder == null) return false;
                mp3Recorder.stop();
                mp3Recorder = null;
                timer.cancel();
                // For example, 1500 ms gives sec = 1.
                long time = System.currentTimeMillis() - startTime;
                int sec = (int) (time / 1000);
                voiceLength = sec;
                // Releasing over cancel deletes the clip whatever its length, closes the popup and
                // calls no callback.
                if (X >= cancel_left_x && cancel_right_x >= X && Y >= cancel_left_y && cancel_right_y >= Y) {
                    File f = new File(voicePath);
                    if (f.exists()) f.delete();
                    voicePopWindow.dismiss();
                } else if (X >= totext_left_x && totext_right_x >= X && Y >= totext_left_y && totext_right_y >= Y) {
                    // Clips under 1000 ms, such as 950 ms, are deleted with a toast and the popup
                    // is closed.
                    if (time < 1000) {
                        Toast.makeText(v.getContext(), "语音时间小于1秒", Toast.LENGTH_SHORT).show();
                        File f = new File(voicePath);
                        if (f.exists()) f.delete();
                        voicePopWindow.dismiss();
                        return false;
                    }
                    // Instead of closing, the popup switches to the to-text panel, so a
                    // transcription can later be shown there through setToTextResult.
                    Glide.with(v.getContext()).load(R.drawable.message_voice_totext_select).into(messageVoiceTotext);
                    messageVoiceBottomBg.setBackground(v.getContext().getResources().getDrawable(R.drawable.message_voice_bottom_bg_unselect));
                    messageVoiceTotextModule.setVisibility(VISIBLE);
                    messageVoiceBottomBgIcon.setVisibility(GONE);
                    messageVoiceBottomBg.setVisibility(GONE);
                    messageVoiceTovoiceModule.setVisibility(GONE);
                    messageVoiceTotextBg.setVisibility(VISIBLE);
                    Glide.with(v.getContext()).load(R.drawable.message_voice_totext_ing).transform(new CenterCrop(), new CircleCrop()).into(messageVoiceTotextText);

                    try {
                        // This blocks the thread handling the touch for half a second before the
                        // path is handed on.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // This passes the truncated seconds, the same value stored in voiceLength.
                    touchCallback.onToText(voicePath, sec);
                } else {
                    // A release anywhere outside the two targets sends the clip as a voice
                    // message, provided it lasted at least one second.
                    if (time < 1000) {
                        Toast.makeText(v.getContext(), "语音时间小于1秒", Toast.LENGTH_SHORT).show();
                        File f = new File(voicePath);
                        if (f.exists()) f.delete();
                        voicePopWindow.dismiss();
                        return false;
                    }
                    touchCallback.onSuccess(voicePath, voiceLength);
                    voicePopWindow.dismiss();
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (mp3Recorder == null) return false;
                mp3Recorder.stop();
                mp3Recorder = null;
                timer.cancel();
                File f = new File(voicePath);
                if (f.exists()) f.delete();
                voicePopWindow.dismiss();
            }
            // Returning false lets the Button's own onTouchEvent still handle every event.
            return false;
        }
    }

    /**
     * Fills the to-text field with the transcription. Passing false for enable makes the field
     * non-editable.
     */
    public static void setToTextResult(boolean enable, String content) {
        messageVoiceTotextContent.setText(content);
        messageVoiceTotextContent.setEnabled(enable);
    }

    /**
     * Returns the field's current text, which includes any edits the user made.
     */
    public static String getToTextResult() {
        return messageVoiceTotextContent.getText().toString();
    }

    public static int getVoiceLength() {
        return voiceLength;
    }

    /**
     * This is the path of the latest recording, which may already have been deleted.
     */
    public static String getVoicePath() {
        return voicePath;
    }

    /**
     * onToText fires for a release over the to-text target, onSuccess for a release elsewhere
     * (both only for clips of at least one second), and onError when the recorder fails to start.
     */
    public interface TouchCallback {

        void onToText(String voicePath, int voiceLength);

        void onSuccess(String path, int voiceLength);

        void onError();
    }

    /**
     * Only closes the shared popup. It calls no callback and leaves the clip file in place.
     */
    public static class SendVoiceClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            voicePopWindow.dismiss();
        }
    }


}
