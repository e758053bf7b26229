/*
 * Builds and shows the app's modal dialogs through static helpers: an answer-explanation sheet, a
 * home promotion image, a generic two-button tip, a daily true/false quiz, a wrong-answer or
 * envelopes-over notice, a red-envelope opening sequence and a consent prompt for the user
 * agreement and privacy policy. Most helpers inflate a layout into a Dialog, attach ClickUtils
 * fast-click listeners and size the window from ScreenUtils. They then show the dialog and return
 * it so the caller can keep or dismiss it. The quiz, envelope and consent dialogs send HttpUtils
 * requests, report results through the listener interfaces declared at the end, and can dismiss
 * themselves or open a follow-up dialog. The only shared state is the pair of index-aligned arrays
 * that toWebAgreement reads.
 */
package com.obmerel.mlib.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.obmerel.mlib.R;
import com.obmerel.mlib.baseold.AnswerDetailsListEntity;
import com.obmerel.mlib.baseold.AnswerRecommendDoctorEntity;
import com.obmerel.mlib.baseold.AnswerResultEntity;
import com.obmerel.mlib.baseold.ClaimedRedEnvelopeEntity;
import com.obmerel.mlib.baseold.HomePopupEntity;
import com.obmerel.mlib.view.ProtocalDialog;
import com.obmerel.mlib.view.TrapezoidTextView;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.LoadingUtils;
import com.galvirio.base.utils.ScreenUtils;
import com.galvirio.base.utils.SharedPreferencesUtils;
import com.galvirio.base.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogUtils {

    /**
     * Document ids sent in the agreement page query; entry i pairs with titles[i], and
     * toWebAgreement reads both at index type-1.
     */
    private static String urls[] = {
           "yhzcjfwxy", //用户注册及服务协议
           "flsmjyszccs", //隐私政策

    };
    /**
     * Page titles passed to the web page route, kept in the same order as urls so type 1 and type
     * 2 pick matching id and title.
     */
    private static String titles[] = {
            "《安康在线用户注册及服务协议》",
            "《隐私权政策》",
    };

    /**
     * Values for the type argument of showWrongAnswer; each selects which image the notice shows.
     */
    public static final int ENVELOPES_ANSWER_WRONG = 0;
    public static final int ENVELOPES_OVER = 1;


    /**
     * Shows a bottom sheet explaining one answered question: the correct answer, whether the
     * user's stored choice matched it, the commentary, and a two-segment bar sized by the correct
     * and error percentages. The sheet is cancelable, full screen width and 60% of screen height;
     * for a 2000 px tall screen the window is 1200 px high.
     */
    public static Dialog showAnswerInfoDialog(final Activity activity, AnswerDetailsListEntity.DataItem item) {
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_answer_info, null);
        final Dialog dialog = new Dialog(activity, R.style.ShowDialog);
        dialog.setContentView(dialogView);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        tvTitle.setText(item.getSubjectTitle());
        TextView tvAnswer = dialogView.findViewById(R.id.tv_answer);
        if(item.isAnswerOption()){
            tvAnswer.setText("答案：真的");
        }else {
            tvAnswer.setText("答案：假的");
        }
        ImageView ivAnswerFlag = dialogView.findViewById(R.id.iv_answer_flag);
        // The flag image and its alignment follow isAnswerOption: a true answer uses
        // ico_fake_answer aligned to the start, a false answer uses ico_true_answer aligned to the
        // end.
        if(item.isAnswerOption()){
            ivAnswerFlag.setImageResource(R.drawable.ico_fake_answer); //真的icon给假的
            ivAnswerFlag.setScaleType(ImageView.ScaleType.FIT_START);
        }else {
            ivAnswerFlag.setScaleType(ImageView.ScaleType.FIT_END);
            ivAnswerFlag.setImageResource(R.drawable.ico_true_answer);
        }

        // An empty or null filledOption means the user never answered, so the verdict line is
        // hidden rather than judged.
        TextView tvYourAnswer = dialogView.findViewById(R.id.tv_your_answer);
        String filledOption = item.getFilledOption();
        if(!TextUtils.isEmpty(filledOption)){
            tvYourAnswer.setVisibility(View.VISIBLE);
            // && binds tighter than ||, so this reads (filled "true" and answer true) or (filled
            // not "true" and answer false). For example, filled "false" with answer false counts
            // as correct; filled "true" with answer false falls to the wrong branch.
            if("true".equals(filledOption) && item.isAnswerOption() || !("true".equals(filledOption)) && !(item.isAnswerOption())){
                tvYourAnswer.setText("您答对啦");
                tvYourAnswer.setTextColor(activity.getResources().getColor(R.color.text_blue));
            }else {
                tvYourAnswer.setText("您答错啦");
                tvYourAnswer.setTextColor(activity.getResources().getColor(R.color.text_red));
            }
        }else {
            tvYourAnswer.setVisibility(View.GONE);
        }

        TextView tvInfo = dialogView.findViewById(R.id.tv_info);
        String commentary = "解答：" + item.getSubjectCommentary();
        SpannableString spannableString = new SpannableString(commentary);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.text_gray));
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // "解答".length() is 2, so only the two label characters get gray bold styling; the colon
        // and commentary keep the default style.
        spannableString.setSpan(foregroundColorSpan, 0, "解答".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(styleSpan, 0, "解答".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvInfo.setText(spannableString);

        TextView tvCorrectReal = dialogView.findViewById(R.id.tv_correct_real);
        TextView tvErrorReal = dialogView.findViewById(R.id.tv_error_real);

        final TrapezoidTextView ttvCorrectRate = dialogView.findViewById(R.id.ttv_correct_rate);
        final TrapezoidTextView ttvErrorRate = dialogView.findViewById(R.id.ttv_error_rate);
        ttvCorrectRate.setNoTrapezoid(false);
        ttvCorrectRate.setBackgroundResource(R.drawable.bg_left_line);
        ttvErrorRate.setNoTrapezoid(false);
        ttvErrorRate.setBackgroundResource(R.drawable.bg_right_line);
        // Both bar segments are drawn without text; the percentages are shown only in the two
        // labels below.
        ttvCorrectRate.setText("");
        ttvErrorRate.setText("");
        tvCorrectReal.setText(item.getCorrectRate() + "%人选择");
        tvErrorReal.setText(item.getErrorRate() + "%人选择");

        // A 0% error rate hides the error segment and gives the correct segment the whole row with
        // rounded ends and no trapezoid cut. A 0% correct rate does the mirror image. If both
        // rates are 0 only this first branch runs.
        if (item.getErrorRate() == 0) {
            ttvErrorRate.setVisibility(View.GONE);
            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) ttvCorrectRate.getLayoutParams();
            llParams.weight = 1;
            llParams.rightMargin = 0;
            ttvCorrectRate.setLayoutParams(llParams);
            ttvCorrectRate.setNoTrapezoid(true);
            ttvCorrectRate.setBackgroundResource(R.drawable.bg_left_line_corner);
        } else if (item.getCorrectRate() == 0) {
            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) ttvErrorRate.getLayoutParams();
            llParams.weight = 1;
            llParams.leftMargin = 0;
            ttvErrorRate.setLayoutParams(llParams);
            ttvErrorRate.setNoTrapezoid(true);
            ttvErrorRate.setBackgroundResource(R.drawable.bg_right_line_corner);
            ttvCorrectRate.setVisibility(View.GONE);
        } else {
            // Rates between 1 and 12 are clamped to a 13/87 weight split so the small segment
            // stays visible. For example, an error rate of 5 gives weights 13 (error) and 87
            // (correct) instead of 5 and 95.
            if (item.getErrorRate() > 0 && item.getErrorRate() < 13) {
                LinearLayout.LayoutParams errorParams = (LinearLayout.LayoutParams) ttvErrorRate.getLayoutParams();
                errorParams.weight = 13;
                // The -5 margins on the facing edges make the two trapezoid segments overlap
                // slightly where they meet.
                errorParams.leftMargin = -5;
                ttvErrorRate.setLayoutParams(errorParams);
                LinearLayout.LayoutParams correctParams = (LinearLayout.LayoutParams) ttvCorrectRate.getLayoutParams();
                correctParams.weight = 87;
                correctParams.rightMargin = -5;
                ttvCorrectRate.setLayoutParams(correctParams);
            } else if (item.getCorrectRate() > 0 && item.getCorrectRate() < 13) {
                LinearLayout.LayoutParams errorParams = (LinearLayout.LayoutParams) ttvErrorRate.getLayoutParams();
                errorParams.weight = 87;
                errorParams.leftMargin = -5;
                ttvErrorRate.setLayoutParams(errorParams);
                LinearLayout.LayoutParams correctParams = (LinearLayout.LayoutParams) ttvCorrectRate.getLayoutParams();
                correctParams.weight = 13;
                correctParams.rightMargin = -5;
                ttvCorrectRate.setLayoutParams(correctParams);
            } else {
                LinearLayout.LayoutParams errorParams = (LinearLayout.LayoutParams) ttvErrorRate.getLayoutParams();
                errorParams.weight = item.getErrorRate();
                errorParams.leftMargin = -5;
                ttvErrorRate.setLayoutParams(errorParams);
                LinearLayout.LayoutParams correctParams = (LinearLayout.LayoutParams) ttvCorrectRate.getLayoutParams();
                correctParams.weight = item.getCorrectRate();
                correctParams.rightMargin = -5;
                ttvCorrectRate.setLayoutParams(correctParams);
            }
        }

        ClickUtils.setFastOnClickListener(dialogView.findViewById(R.id.iv_close), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // Empty dismiss listener; closing this sheet reports nothing to the caller.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ScreenUtils.getScreenWidth();
        wl.height = (int) (ScreenUtils.getScreenHeight() * 0.6);
        window.setAttributes(wl);
        dialog.show();
        return dialog;
    }


    /**
     * Shows a centered promotional image loaded by Glide from url, falling back to
     * icon_default_square on load error. Back presses are ignored, so the dialog closes only
     * through the close icon or a tap on the image. The window is 90% of screen width and matches
     * the parent height.
     */
    public static Dialog showHomeDialog(final Activity activity, String url, HomeActivityDialogListener listener){
        final HomeActivityDialogListener listener1 = listener;
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_home_activity, null);
        final Dialog dialog = new Dialog(activity, R.style.ShowDialog);
        dialog.setContentView(dialogView);
        ImageView ivActivity = dialogView.findViewById(R.id.iv_activity);
        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        Glide.with(activity).load(url).error(R.drawable.icon_default_square).into(ivActivity);
        // The close icon cancels the dialog and then calls onCancel. Cancelling also dismisses it,
        // so the dismiss listener below additionally reports onDismiss.
        ClickUtils.setFastOnClickListener(ivClose, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null){
                    dialog.cancel();
                }
                if(listener1 != null){
                    listener1.onCancel();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(listener1 != null){
                    listener1.onDismiss();
                }
            }
        });
        // Tapping the image closes the dialog the same way and reports onActivityClick, so the
        // caller can react to the image tap; onDismiss still follows through the dismiss listener.
        ClickUtils.setFastOnClickListener(ivActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null){
                    dialog.cancel();
                }
                if(listener1 != null){
                    listener1.onActivityClick();
                }
            }
        });
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = (int) (ScreenUtils.getScreenWidth() * 0.9);
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        dialog.show();
        return dialog;
    }


    /**
     * Shows a non-cancelable confirm dialog whose title, body and button labels all come from the
     * caller. Either button closes the dialog before its listener callback runs, so the callback
     * never sees the dialog still on screen.
     */
    public static Dialog showTipDialog(final Activity activity, String title, String content, String cancelText, String confirmText,final TipDialogListener listener){
        final TipDialogListener listener1 = listener;
        final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_tip, null);
        final Dialog dialog = new Dialog(activity, R.style.ShowDialog);
        dialog.setContentView(view);
        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        TextView confirmTv = view.findViewById(R.id.confirm_tv);

        // These lookups go through the dialog rather than the inflated view; both find the same
        // children because setContentView has already attached the view.
        TextView content_tv = dialog.findViewById(R.id.content_tv);
        TextView title_tv = dialog.findViewById(R.id.title_tv);
        confirmTv.setText(confirmText);
        cancelTv.setText(cancelText);
        title_tv.setText(title);
        content_tv.setText(content);
        ClickUtils.setFastOnClickListener(cancelTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null){
                    // The isShowing check keeps a second tap on an already closed dialog from
                    // cancelling it again, though the listener is still called.
                    if(dialog.isShowing()){
                        dialog.cancel();
                    }
                }
                if(listener1 != null){
                    listener1.onCancelClick();
                }
            }
        });
        ClickUtils.setFastOnClickListener(confirmTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null){
                    if(dialog.isShowing()){
                        dialog.cancel();
                    }
                }
                if(listener1 != null){
                    listener1.onConfirmClick();
                }
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }


    /**
     * Shows the daily true/false question. The title shrinks when it wraps past four lines, and
     * the header shows the server-supplied date with its weekday. The real and fake buttons submit
     * the answer through answerResultFilled, which dismisses the dialog on a valid result. The
     * history button only forwards answerVO to the listener and leaves the dialog open.
     */
    public static Dialog showHomeAnswerDialog(final Activity activity, final String urlPath, HomePopupEntity.HomePagePopupAnswerVO answerVO, HomeAnswerListener listener){
        final HomeAnswerListener listener1 = listener;
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_home_answer, null);
        final Dialog dialog = new Dialog(activity, R.style.ShowDialog);
        dialog.setContentView(dialogView);
        ClickUtils.setFastOnClickListener(dialogView.findViewById(R.id.iv_close), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null){
                    dialog.dismiss();
                }
            }
        });

        final TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        tvTitle.setText(answerVO.getSubjectTitle());
        // Line count is known only after layout, so the check waits for a global layout pass. The
        // listener removes itself first so the check runs once, even though changing the text size
        // triggers another layout.
        tvTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tvTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Titles over four lines drop to 14sp; shorter titles keep the size set in the
                // layout.
                if(tvTitle.getLineCount() > 4){
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            }
        });

        TextView tvTime = dialogView.findViewById(R.id.tv_time);
        // Formats the server's currentTime, not the device clock, in the device's default time
        // zone, giving a string like "03月07日 星期四"; getWeekOfDate supplies the weekday part.
        SimpleDateFormat sdf =  new SimpleDateFormat("MM月dd日");
        long currentTime = answerVO.getCurrentTime();

        tvTime.setText(sdf.format(new Date(currentTime)) + " " + getWeekOfDate(currentTime));
        ClickUtils.setFastOnClickListener(dialogView.findViewById(R.id.iv_check_history), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener1 != null){
                    listener1.onHistoryClick(answerVO);
                }
            }
        });
        ClickUtils.setFastOnClickListener(dialogView.findViewById(R.id.iv_real), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true records a "real" answer and false, below, a "fake" one; both send the same
                // activity and subject ids.
                answerResultFilled(activity, dialog, urlPath, answerVO.getPlatformActivitiesId(), answerVO.getPlatformActivitiesSubjectId(), true, listener1);
            }
        });
        ClickUtils.setFastOnClickListener(dialogView.findViewById(R.id.iv_fake), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerResultFilled(activity, dialog, urlPath, answerVO.getPlatformActivitiesId(), answerVO.getPlatformActivitiesSubjectId(), false, listener1);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(listener1 != null){
                    listener1.onDismiss();
                }
            }
        });
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = (int) (ScreenUtils.getScreenWidth() * 0.94);
        // -1 is the value of WindowManager.LayoutParams.MATCH_PARENT, so the window fills the
        // screen height at 94% of its width.
        wl.height = -1;
        window.setAttributes(wl);
        dialog.show();
        return dialog;
    }


    /**
     * Shows a centered, non-cancelable notice at 81% of screen width whose image depends on type.
     * Only the "known" button closes it, and every dismissal, including one started by the caller,
     * reports onDismiss.
     */
    public static Dialog showWrongAnswer(Activity activity, int type, DialogUtils.WrongAnswerListener listener){
        final DialogUtils.WrongAnswerListener listener1 = listener;
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_wrong_answer, null);
        final Dialog dialog = new Dialog(activity, R.style.ShowDialogScale);
        dialog.setContentView(dialogView);
        ImageView iv = dialogView.findViewById(R.id.iv_wrong_answer);

        // Only ENVELOPES_ANSWER_WRONG and ENVELOPES_OVER set an image; any other type leaves the
        // image view as the layout defines it.
        switch (type){
            case ENVELOPES_ANSWER_WRONG:
                iv.setImageResource(R.drawable.bg_wrong_answer);
                break;
            case ENVELOPES_OVER:
                iv.setImageResource(R.drawable.icon_envelopes_over);
                break;
        }
        ClickUtils.setFastOnClickListener(dialogView.findViewById(R.id.view_known), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null){
                    dialog.dismiss();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(listener1 != null){
                    listener1.onDismiss();
                }
            }
        });
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = (int) (ScreenUtils.getScreenWidth() * 0.81);
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        dialog.show();
        return dialog;
    }


    /**
     * Shows the red-envelope dialog and runs the claim sequence when the copper button is tapped.
     * jsonObject becomes the request parameters for path. A zero amount swaps this dialog for the
     * envelopes-over notice. A positive amount shows the coin count and collapses the envelope
     * cover with an animation. A non-200 status closes the dialog. A null entity or network
     * failure restores the button so the user can try again.
     */
    public static Dialog showRedEnvelopes(final Activity activity, JSONObject jsonObject, final String path, DialogUtils.RedEnvelopesListener listener){
        final DialogUtils.RedEnvelopesListener listener1 = listener;
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_red_envelopes, null);
        final Dialog dialog = new Dialog(activity, R.style.ShowDialogScale);
        dialog.setContentView(dialogView);

        final View iv_close = dialogView.findViewById(R.id.iv_close);
        // The use-rmb row asks the server for a recommended doctor; getAnswerRecommendDoctor
        // closes this dialog and passes the result to useRmb.
        ClickUtils.setFastOnClickListener(dialogView.findViewById(R.id.ll_use_rmb), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAnswerRecommendDoctor(activity, dialog, listener1);
            }
        });
        // The close icon dismisses the dialog and reports onClose; the icon stays hidden until 500
        // ms after show.
        ClickUtils.setFastOnClickListener(iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null){
                    dialog.dismiss();
                }
                if(listener1 != null){
                    listener1.onClose();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        final TextView tvCount = dialogView.findViewById(R.id.tv_count);
        final TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        final ImageView copperOpenIv = dialogView.findViewById(R.id.iv_copper_open);
        final ImageView copperDanceIv = dialogView.findViewById(R.id.iv_copper_dance);
        // The dance image's drawable must be an AnimationDrawable, or this cast throws when the
        // dialog is built.
        final AnimationDrawable danceAnim = (AnimationDrawable) copperDanceIv.getDrawable();
        final View closeRedEnvelopesLl = dialogView.findViewById(R.id.ll_close_red_envelopes);
        final View redBg = dialogView.findViewById(R.id.view_red_bg);

        ClickUtils.setFastOnClickListener(copperOpenIv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The open button is hidden and the dance animation started before the request, so
                // the user cannot start a second claim while one is pending.
                copperOpenIv.setVisibility(View.INVISIBLE);
                danceAnim.start();
                RequestParams requestParams = null;
                try {
                    requestParams = new RequestParams(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                HttpUtils.get(path, requestParams, new HttpCallBack<ClaimedRedEnvelopeEntity>() {
                    @Override
                    public void onSuccess(ClaimedRedEnvelopeEntity entity, int code) {
                        if (entity != null) {
                            if ("200".equals(entity.getStatus()) && entity.getData() != null) {
                                // A zero amount means nothing is left to claim. The UI is reset,
                                // this dialog is dismissed and the ENVELOPES_OVER notice is shown;
                                // its dismissal is what finally reports onClose.
                                if (entity.getData().getHealthyCurrencyAmount() == 0) {
                                    copperOpenIv.setVisibility(View.VISIBLE);
                                    danceAnim.stop();
                                    if(dialog != null) dialog.dismiss();
                                    showWrongAnswer(activity, ENVELOPES_OVER, new WrongAnswerListener() {
                                        @Override
                                        public void onDismiss() {
                                            if(listener1 != null){
                                                listener1.onClose();
                                            }
                                        }
                                    });
                                } else {
                                    // For an amount of 12 the text is "12个健康币" and indexOf returns
                                    // 2, so bold and 65dip size apply only to the digits "12".
                                    String text = entity.getData().getHealthyCurrencyAmount() + "个健康币";
                                    SpannableString spannableString = new SpannableString(text);
                                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(65, true);

                                    spannableString.setSpan(styleSpan, 0, text.indexOf("个健康币"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(absoluteSizeSpan, 0, text.indexOf("个健康币"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    tvCount.setText(spannableString);

                                    // The dance runs at least another 200 ms before the reveal
                                    // starts.
                                    copperDanceIv.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            danceAnim.stop();
                                            copperDanceIv.setVisibility(View.GONE);
                                            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(redBg,"alpha", new float[]{1.0f, 0.0f});
                                            // The cover section animates from its measured height
                                            // to 0 while the red background fades from alpha 1 to
                                            // 0. Both run together over 200 ms with an
                                            // accelerating curve.
                                            ValueAnimator valueAnimator = ValueAnimator.ofInt(closeRedEnvelopesLl.getMeasuredHeight(), 0);
                                            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                                @Override
                                                public void onAnimationUpdate(ValueAnimator animation) {
                                                    ViewGroup.LayoutParams layoutParams = closeRedEnvelopesLl.getLayoutParams();
                                                    // Each frame writes the animated height into the
                                                    // layout params; setLayoutParams is called again so
                                                    // the new height triggers a relayout.
                                                    layoutParams.height = (Integer) animation.getAnimatedValue();
                                                    closeRedEnvelopesLl.setLayoutParams(layoutParams);
                                                }
                                            });
                                            AnimatorSet animatorSet = new AnimatorSet();
                                            animatorSet.play(valueAnimator).with(objectAnimator);
                                            animatorSet.setDuration(200);
                                            animatorSet.setInterpolator(new AccelerateInterpolator());
                                            animatorSet.addListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                    closeRedEnvelopesLl.setVisibility(View.GONE);
                                                    redBg.setVisibility(View.GONE);
                                                    tvTitle.setBackgroundResource(R.drawable.bg_red_arc_no_shade);
                                                    tvTitle.setText("安康在线");
                                                }
                                            });
                                            animatorSet.start();
                                        }
                                    }, 200);
                                }
                            } else {
                                // A non-200 status or missing data shows the server message when
                                // there is one, resets the UI, closes the dialog and reports
                                // onClose.
                                if (!TextUtils.isEmpty(entity.getMessage())) {
                                    ToastUtils.showShort(entity.getMessage());
                                }
                                copperOpenIv.setVisibility(View.VISIBLE);
                                danceAnim.stop();
                                if(dialog != null){
                                    dialog.dismiss();
                                }
                                if(listener1 != null){
                                    listener1.onClose();
                                }
                            }
                        } else {
                            // A null entity or a failed request only resets the button and
                            // animation. The dialog stays open so the claim can be tapped again,
                            // and onClose is not reported.
                            copperOpenIv.setVisibility(View.VISIBLE);
                            danceAnim.stop();
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        copperOpenIv.setVisibility(View.VISIBLE);
                        danceAnim.stop();
                    }
                });
            }
        });

        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = (int) (ScreenUtils.getScreenWidth() * 0.81);
        wl.height = -1;
        window.setAttributes(wl);
        dialog.show();
        // The close icon appears 500 ms after the dialog is shown, and can only be tapped after
        // that.
        iv_close.postDelayed(new Runnable() {
            @Override
            public void run() {
                iv_close.setVisibility(View.VISIBLE);
            }
        }, 500);

        return dialog;
    }


    /**
     * Fetches the recommended doctor behind a loading indicator. Success and failure both hide the
     * loading and dismiss the red-envelope dialog. The listener's useRmb gets the data only on a
     * "200" status with non-null data, and null in every other case, so implementations must
     * handle null. onClose is not reported on this path.
     */
    private static void getAnswerRecommendDoctor (final Activity activity, final Dialog redEnvelopesDialog, final RedEnvelopesListener listener){
        LoadingUtils.getLoadingUtils(activity).showLoading();
        HttpUtils.get("/apivbp/api/patient/answerActivities/getAnswerRecommendDoctor", new HttpCallBack<AnswerRecommendDoctorEntity>() {
            @Override
            public void onSuccess(AnswerRecommendDoctorEntity entity, int code) {
                LoadingUtils.getLoadingUtils(activity).dismissLoading();
                if(redEnvelopesDialog != null){
                    redEnvelopesDialog.dismiss();
                }
                if(listener != null){
                    if(entity != null && entity.getData() != null && "200".equals(entity.getStatus())){
                        listener.useRmb(entity.getData());
                    } else {
                        listener.useRmb(null);
                    }
                }
            }
            @Override
            public void onFailure(String msg, int code) {
                LoadingUtils.getLoadingUtils(activity).dismissLoading();
                if(redEnvelopesDialog != null){
                    redEnvelopesDialog.dismiss();
                }
                if(listener != null){
                    listener.useRmb(null);
                }
            }
        });
    }


    /**
     * Shows the consent dialog built by ProtocalDialog.Builder, with clickable, bold, dark links
     * on the agreement and policy names. Agreeing records consent on the server and closes the
     * dialog only when the reply confirms it. Disagreeing clears stored preferences, routes to the
     * center activity and finishes the host activity. The dialog is not cancelable, so one of the
     * two buttons must end it.
     */
    public static Dialog showProtocalDialog(final Activity activity, DialogUtils.ProtocalDialogListener listener){
        final DialogUtils.ProtocalDialogListener listener1 = listener;
        ProtocalDialog.Builder builder = new ProtocalDialog.Builder(activity);
        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                RequestParams requestParams = new RequestParams();
                // The same two document ids as the urls array are sent, as a JSON array under
                // documentNoList.
                JSONArray jsonArray = new JSONArray();
                jsonArray.put("yhzcjfwxy");
                jsonArray.put("flsmjyszccs");
                requestParams.put("documentNoList", jsonArray);
                LoadingUtils.getLoadingUtils(activity).showLoading();
                HttpUtils.get("vbp-patient/document/preserveAgreement", requestParams, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String entity, int code) {
                        LoadingUtils.getLoadingUtils(activity).dismissLoading();
                        // The dialog closes and onAgreement fires only when the HTTP code is 200
                        // and the body's boolean "data" is true. A false value, a missing key
                        // (caught as JSONException) or a failed request leaves the dialog open so
                        // the user can tap agree again.
                        if(code == 200){
                            try {
                                JSONObject jsonObject = new JSONObject(entity);
                                boolean data = jsonObject.getBoolean("data");
                                if(data){
                                    dialog.dismiss();
                                    if(listener1 != null){
                                        listener1.onAgreement();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        LoadingUtils.getLoadingUtils(activity).dismissLoading();
                    }
                });

            }
        });

        builder.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The disagree branch runs only when removeAll reports success. If clearing
                // preferences fails, the dialog stays up and nothing is navigated or finished.
                if (SharedPreferencesUtils.getInstance().removeAll()) {
                    ARouter.getInstance().
                            build("/CenterActivity/CenterActivity").
                            navigation();
                    dialog.dismiss();
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        });
        SpannableStringBuilder msg = new SpannableStringBuilder();
        // The link spans below use fixed character offsets into this text (58 and 143 for the
        // agreement name, 74 and 159 for the policy name). Any change to this wording must
        // recompute those offsets.
        msg.append("感谢您对安康在线互联网医疗平台的信任！为了更好地保护您的个人信息安全和合法权益，请您务必仔细阅读并充分理解我们最新的《安康在线用户注册及服务协议》和《隐私权政策》和《医师多机构备案劳务协议》。我们将严格按照您同意的各项条使用和保护您的个人信息，并为您提供相关服务。\n详细信息请阅读完整版《安康在线用户注册及服务协议》和《隐私权政策》。");

        // Each name appears twice in the message, so each gets two clickable spans. Agreement
        // spans open type 1 and privacy spans open type 2.
        msg.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                toWebAgreement(1);
            }
        }, 58, 58 + "《安康在线用户注册及服务协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msg.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                toWebAgreement(1);
            }
        }, 143, 143 + "《安康在线用户注册及服务协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        msg.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                toWebAgreement(2);
            }
        },74, 74 + "《隐私权政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msg.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                toWebAgreement(2);
            }
        }, 159, 159 + "《隐私权政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Bold and #1A1A1A color are applied over exactly the same ranges as the clickable spans,
        // so the linked names stand out.
        msg.setSpan(new StyleSpan(Typeface.BOLD), 58, 58 + "《安康在线用户注册及服务协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msg.setSpan(new StyleSpan(Typeface.BOLD), 143, 143 + "《安康在线用户注册及服务协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msg.setSpan(new StyleSpan(Typeface.BOLD), 74, 74 + "《隐私权政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msg.setSpan(new StyleSpan(Typeface.BOLD), 159, 159 + "《隐私权政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        msg.setSpan(new ForegroundColorSpan(Color.parseColor("#1A1A1A")),58, 58 + "《安康在线用户注册及服务协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msg.setSpan(new ForegroundColorSpan(Color.parseColor("#1A1A1A")),143, 143 + "《安康在线用户注册及服务协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msg.setSpan(new ForegroundColorSpan(Color.parseColor("#1A1A1A")),74, 74 + "《隐私权政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msg.setSpan(new ForegroundColorSpan(Color.parseColor("#1A1A1A")),159, 159 + "《隐私权政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setMessage(msg);
        Dialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }



    /**
     * type : 1协议，2隐私政策
     */
    private static void toWebAgreement(int type) {
        // type must be 1 or 2; it is shifted to a 0-based index into urls and titles, and any
        // other value throws ArrayIndexOutOfBoundsException.
        String url = "https://docs.example/document/index.html?id="+urls[type-1];
        ALog.i("toWebAgreement","toWebAgreement: "+url);
        // Opens the in-app web page route with the matching title and the built url; ishtml false
        // is passed along as a flag.
        ARouter.getInstance()
                .build("/MineWebviewActivity/MineWebviewActivity")
                .withString("title", titles[type-1])
                .withString("url", url)
                .withBoolean("ishtml", false)
                .navigation();
    }



    /**
     * Submits the chosen answer under a loading indicator. With status "200" and data present, it
     * dismisses the quiz dialog and reports onBingo with the result when isFilledResult is true,
     * otherwise onWrong. Other statuses only toast the server message, if any. A null entity or
     * network failure just hides the loading and keeps the quiz dialog open for another attempt.
     */
    private static void answerResultFilled(final Activity activity, final Dialog dialog, final String url, String platformActivitiesId, String subjectId, boolean filledOption, final HomeAnswerListener listener){
        final HomeAnswerListener listener1 = listener;
        RequestParams requestParams = new RequestParams();
        requestParams.put("platformActivitiesId", platformActivitiesId);
        requestParams.put("subjectId", subjectId);
        // filledOption is sent as a boolean: true for the real button, false for the fake button.
        requestParams.put("filledOption", filledOption);
        LoadingUtils.getLoadingUtils(activity).showLoading();
        HttpUtils.get(url, requestParams, new HttpCallBack<AnswerResultEntity>() {
            @Override
            public void onSuccess(AnswerResultEntity entity, int code) {
                LoadingUtils.getLoadingUtils(activity).dismissLoading();
                if(entity != null){
                    if("200".equals(entity.getStatus()) && entity.getData() != null){
                        if(entity.getData().isFilledResult()){
                            if(dialog != null){
                                dialog.dismiss();
                            }
                            if(listener1 != null){
                                listener1.onBingo(entity.getData());
                            }
                        }else {
                            if(dialog != null){
                                dialog.dismiss();
                            }
                            if(listener1 != null){
                                listener1.onWrong();
                            }
                        }
                    }else if (!TextUtils.isEmpty(entity.getMessage())) {
                        ToastUtils.showShort(entity.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                LoadingUtils.getLoadingUtils(activity).dismissLoading();
            }
        });
    }
    /**
     * Centers the dialog's window at 90% of screen width with wrap-content height; for a 1080 px
     * wide screen the width is 972 px.
     */
    private static void setDialogWindowAttr(Dialog dlg, Context ctx) {
        Window window = dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (ScreenUtils.getScreenWidth() * 0.9); //宽高可设置具体大小
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dlg.getWindow().setAttributes(lp);
    }
    /**获取指定时间戳是星期几
     */
    public static String getWeekOfDate(long time) {
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives a 0 to
        // 6 index into this Sunday-first array. A Monday gives 2 - 1 = 1, which selects "星期一". The
        // date is read in the device's default time zone.
        String[] weekDays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
        Date date = new Date(time);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        // Guards the array index from going below 0.
        if (w < 0)
            w = 0;
        return weekDays[w];
    }



    /**
     * Callbacks for showTipDialog; each fires after the dialog has been cancelled by the matching
     * button.
     */
    public interface TipDialogListener{
        void onConfirmClick();
        void onCancelClick();
    }
    /**
     * Callbacks for showHomeDialog: onCancel for the close icon, onActivityClick for a tap on the
     * image, and onDismiss for every dismissal, including those two.
     */
    public interface HomeActivityDialogListener{
        void onDismiss();
        void onActivityClick();
        void onCancel();
    }
    /**
     * Callbacks for showHomeAnswerDialog. onHistoryClick gets the shown question. onBingo and
     * onWrong come from a successful answer submission after the dialog is dismissed. onDismiss
     * fires on every dismissal.
     */
    public interface HomeAnswerListener{
        void onDismiss();
        void onHistoryClick(HomePopupEntity.HomePagePopupAnswerVO answerVO);
        void onBingo(AnswerResultEntity.Data data);
        void onWrong();
    }

    /**
     * Callbacks for showRedEnvelopes. onClose reports the envelope flow closing without using rmb.
     * useRmb gets the recommended doctor data, or null on any failure.
     */
    public interface RedEnvelopesListener{
        void onClose();
        void useRmb(AnswerRecommendDoctorEntity.Data data);
    }

    /**
     * Single callback fired whenever the wrong-answer or envelopes-over notice is dismissed.
     */
    public interface WrongAnswerListener{
        void onDismiss();
    }

    /**
     * Fired once the server confirms the user's consent; disagreement is handled inside
     * showProtocalDialog and not reported here.
     */
    public interface ProtocalDialogListener{
        void onAgreement();
    }
}
