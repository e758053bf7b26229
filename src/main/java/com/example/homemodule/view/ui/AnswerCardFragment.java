/*
 * Renders one card in a paged sequence of true/false questions, choosing one of three layouts from
 * the card's position and the total count passed in through getInstance. The last card shows only
 * a placeholder. The card just before it shows the question with two answer buttons while the item
 * has no filled option. Every other card, and that card once answered, shows the result view built
 * by refreshNormalData and refreshRate. Title size and the collapsed form of the commentary are
 * set in one-shot layout listeners, after the text has been measured, and clicks only report this
 * card's position to an OnAnswerCardListener supplied through setListener.
 */
package com.example.homemodule.view.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmerel.mlib.baseold.AnswerDetailsListEntity;
import com.obmerel.mlib.baseold.ModuleBaseFragment;
import com.obmerel.mlib.view.TrapezoidTextView;
import com.example.homemodule.R;
import com.example.homemodule.listener.OnAnswerCardListener;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AnswerCardFragment extends ModuleBaseFragment {

    private View answerFl;
    /**
     * Index of this card among count cards: it selects the layout, disables the previous-day
     * arrows at 0 and is the argument of every listener callback.
     */
    private int position;
    /**
     * Question item read back from the arguments; it may be null, in which case initView stops
     * after hiding the tomorrow icon.
     */
    private AnswerDetailsListEntity.DataItem data;
    private int count;
    private View answerCl;
    private View answerTomorrowCl;
    private View answerNormalCl;
    private ImageView preDayIv;
    private ImageView nextDayIv;
    private TextView dateTv;
    private ImageView tomorrowIv;
    private TextView titleTv;
    private ImageView chooseLeftIv;
    private ImageView chooseRightIv;
    private OnAnswerCardListener listener;
    /**
     * A title whose measured layout has more than this many lines is shrunk from 23sp to 15sp.
     */
    private final int titleMaxLines = 3;
    private ImageView preDayTomorrowIv;
    private TextView checkHistoryTomorrowTv;
    private TextView checkHistoryTv;
    private ImageView nextDayNormal;
    private ImageView preDayNormal;
    private TextView titleNormalTv;
    private TrapezoidTextView correctRateTtv;
    private TrapezoidTextView errorRateTtv;
    private TextView errorTv;
    private TextView correctTv;
    private TextView correctRealTv;
    private TextView errorRealTv;
    private TextView checkHistoryNormalTv;
    private TextView answerInfoTv;
    private ImageView answerFlagIv;
    private View answerLl;
    private TextView answerTv;
    private TextView yourAnswerTv;
    private ImageView gotoTodayIv;

    /**
     * Packs the three values into the fragment's arguments under the keys that initView reads
     * back; the item must be Serializable for putSerializable, and size is the total card count
     * used to find the last two cards.
     */
    public static AnswerCardFragment getInstance(int position, AnswerDetailsListEntity.DataItem dataItem, int size) {
        AnswerCardFragment answerCardFragment = new AnswerCardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("answerData", dataItem);
        bundle.putInt("count", size);
        answerCardFragment.setArguments(bundle);
        return answerCardFragment;
    }



    @Override
    public int bondLayout() {
        return R.layout.fragment_answer_card;
    }

    @Override
    public void initView() {
        // Reads back the values stored by getInstance; getArguments is not checked for null, so
        // the fragment must be created through that factory.
        position = getArguments().getInt("position");
        data = (AnswerDetailsListEntity.DataItem) getArguments().getSerializable("answerData");
        count = getArguments().getInt("count");
        // With no cards the method returns before any view is looked up, so every view field stays
        // null.
        if (count == 0) {
            return;
        }
        answerFl = findViewById(R.id.fl_answer);
        answerCl = findViewById(R.id.cl_answer);
        answerTomorrowCl = findViewById(R.id.cl_answer_tomorrow);
        answerNormalCl = findViewById(R.id.cl_answer_normal);

        titleNormalTv = (TextView) findViewById(R.id.tv_title_normal);
        dateTv = (TextView) findViewById(R.id.tv_date);
        tomorrowIv = (ImageView) findViewById(R.id.iv_tomorrow);
        gotoTodayIv = (ImageView) findViewById(R.id.iv_goto_today);
        preDayTomorrowIv = (ImageView) findViewById(R.id.iv_pre_day_tomorrow);
        checkHistoryTomorrowTv = (TextView) findViewById(R.id.iv_check_history_tomorrow);
        checkHistoryTv = (TextView) findViewById(R.id.iv_check_history);
        preDayIv = (ImageView) findViewById(R.id.iv_pre_day);
        nextDayIv = (ImageView) findViewById(R.id.iv_next_day);
        chooseLeftIv = (ImageView) findViewById(R.id.iv_choose_left);
        chooseRightIv = (ImageView) findViewById(R.id.iv_choose_right);
        titleTv = (TextView) findViewById(R.id.tv_title);

        preDayNormal = (ImageView) findViewById(R.id.iv_pre_day_normal);
        nextDayNormal = (ImageView) findViewById(R.id.iv_next_day_normal);

        correctRateTtv = (TrapezoidTextView) findViewById(R.id.ttv_correct_rate);
        errorRateTtv = (TrapezoidTextView) findViewById(R.id.ttv_error_rate);
        errorTv = (TextView) findViewById(R.id.tv_error);
        correctTv = (TextView) findViewById(R.id.tv_correct);

        answerInfoTv = (TextView) findViewById(R.id.tv_answer_info);

        answerFlagIv = (ImageView) findViewById(R.id.iv_answer_flag);
        checkHistoryNormalTv = (TextView) findViewById(R.id.iv_check_history_normal);
        correctRealTv = (TextView) findViewById(R.id.tv_correct_real);
        errorRealTv = (TextView) findViewById(R.id.tv_error_real);
        answerLl = findViewById(R.id.ll_answer);
        answerTv = (TextView) findViewById(R.id.tv_answer);
        yourAnswerTv = (TextView) findViewById(R.id.tv_your_answer);


        // Last card: only the placeholder layout is shown, with fixed text in place of a date, and
        // data is never read, so it may be null here.
        if (position == count - 1) {
            answerCl.setVisibility(View.GONE);
            answerTomorrowCl.setVisibility(View.VISIBLE);
            answerNormalCl.setVisibility(View.GONE);

            dateTv.setText("明天更精彩");
            tomorrowIv.setVisibility(View.VISIBLE);
            gotoTodayIv.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            tomorrowIv.setVisibility(View.INVISIBLE);
            // Without an item no date or layout visibility is set, so the views keep whatever the
            // layout file gives them.
            if (this.data == null) {
                return;
            }
            // Formats the millisecond timestamp in the default time zone, e.g. 5 March as
            // "03月05日", then appends the weekday name from getWeekOfDate, giving text such as
            // "03月05日 星期二".
            String format = new SimpleDateFormat("MM月dd日").format(new Date(this.data.getSubjectTime()));
            String week = getWeekOfDate(this.data.getSubjectTime());
            dateTv.setText(format + " " + week);

            // Card just before the last: the go-to-today button is hidden, and the layout depends
            // on whether an option has been filled.
            if (position == count - 2) {

                gotoTodayIv.setVisibility(View.GONE);

                // A non-empty filled option means the question was answered, so the result layout
                // replaces the choice buttons.
                if (!TextUtils.isEmpty(this.data.getFilledOption())) {
                    refreshNormalData();
                } else {
                    answerCl.setVisibility(View.VISIBLE);
                    answerTomorrowCl.setVisibility(View.GONE);
                    answerNormalCl.setVisibility(View.GONE);

                    // At position 0 there is no earlier card, so the arrow gets the disabled
                    // image; its click handler also returns early there.
                    if (position == 0) {
                        preDayIv.setImageResource(R.drawable.icon_pre_day_unable);
                    } else {
                        preDayIv.setImageResource(R.drawable.icon_pre_day);
                    }

                    titleTv.setText(this.data.getSubjectTitle());
                    // The line count is known only after layout, so the text size is chosen in a
                    // listener rather than right after setText.
                    titleTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removed first so the check runs once, even though the size change
                            // triggers another layout pass.
                            titleTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // Layout can finish after the fragment is detached, when getContext
                            // returns null and nothing should be touched.
                            if (getContext() == null) {
                                return;
                            }
                            // A null layout falls to the else branch and keeps the large 23sp
                            // size.
                            if (titleTv.getLayout() != null && titleTv.getLayout().getLineCount() > titleMaxLines) {
                                titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            } else {
                                titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                            }
                        }
                    });
                }
            } else {
                // Earlier cards always show the result layout, with the go-to-today button
                // visible.
                gotoTodayIv.setVisibility(View.VISIBLE);
                refreshNormalData();
            }
        }
    }

    /**
     * Switches to the result layout and fills it from data, then sizes the vote bars through
     * refreshRate; both callers reach it only after checking that data is non-null.
     */
    private void refreshNormalData() {
        answerCl.setVisibility(View.GONE);
        answerTomorrowCl.setVisibility(View.GONE);
        answerNormalCl.setVisibility(View.VISIBLE);

        if (position == 0) {
            preDayNormal.setImageResource(R.drawable.icon_pre_day_unable);
        } else {
            preDayNormal.setImageResource(R.drawable.icon_pre_day);
        }

        String filledOption = data.getFilledOption();
        titleNormalTv.setText(data.getSubjectTitle());
        // Same one-shot sizing rule as the question title in initView.
        titleNormalTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                titleNormalTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (getContext() == null) {
                    return;
                }
                if (titleNormalTv.getLayout() != null && titleNormalTv.getLayout().getLineCount() > titleMaxLines) {
                    titleNormalTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                } else {
                    titleNormalTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                }
            }
        });
        refreshRate(data);
        answerLl.setVisibility(View.VISIBLE);
        // When isAnswerOption is true the answer line reads 真的 and the flag is aligned to the
        // start; otherwise it reads 假的 and the flag is aligned to the end.
        if (data.isAnswerOption()) {
            answerFlagIv.setImageResource(R.drawable.ico_fake_answer);
            answerFlagIv.setScaleType(ImageView.ScaleType.FIT_START);
            answerTv.setText("答案：真的");
        } else {
            answerFlagIv.setScaleType(ImageView.ScaleType.FIT_END);
            answerFlagIv.setImageResource(R.drawable.ico_true_answer);
            answerTv.setText("答案：假的");
        }

        if (!TextUtils.isEmpty(filledOption)) {
            yourAnswerTv.setVisibility(View.VISIBLE);
            // Counted correct when the user filled "true" and the answer option is true, or filled
            // anything else and the option is false; e.g. "false" against a false option is
            // correct.
            if (("true".equals(filledOption) && data.isAnswerOption()) || (!"true".equals(filledOption) && !data.isAnswerOption())) {
                yourAnswerTv.setText("您答对啦");
                yourAnswerTv.setTextColor(getResources().getColor(R.color.text_blue));
            } else {
                yourAnswerTv.setText("您答错啦");
                yourAnswerTv.setTextColor(getResources().getColor(R.color.text_red));
            }
        } else {
            yourAnswerTv.setVisibility(View.GONE);
        }
        // The three-character prefix 解答： matters below, where the first two characters are styled.
        answerInfoTv.setText("解答：" + data.getSubjectCommentary());
        answerInfoTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                answerInfoTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (getContext() == null) {
                    return;
                }
                // Line count and layout are read only after the commentary has been laid out at
                // the view's real width.
                int lineCount = answerInfoTv.getLineCount();
                Layout layout = answerInfoTv.getLayout();
                // Collapse the commentary to two lines followed by an "expand" marker
                if (layout != null && lineCount > 2) {
                    String text = answerInfoTv.getText().toString();
                    StringBuffer stringBuffer = new StringBuffer();
                    // Copies the characters of the first two laid-out lines, using the layout's
                    // start and end offsets for each line.
                    for (int i = 0; i < 2; i++) {
                        stringBuffer.append(text.substring(layout.getLineStart(i), layout.getLineEnd(i)));
                    }
                    // Fewer than 8 characters leaves too little text to cut 6 from, so the full
                    // commentary is kept.
                    if (stringBuffer.length() < 8) {
                        return;
                    }
                    // Drops the last 6 characters and appends a 7-character tail: three dots, a
                    // full-width space, 展开 and a full-width space; e.g. 40 kept characters become
                    // 34 plus 7, a 41-character string.
                    String s = stringBuffer.substring(0, stringBuffer.length() - 6) + "...　展开　";
                    SpannableString spannableString = new SpannableString(s);
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_down_arrow, null);
                    // The bounds shift the arrow 1dp right and down while keeping its minimum
                    // width and height.
                    drawable.setBounds(ScreenUtils.dip2px(getContext(), 1), ScreenUtils.dip2px(getContext(), 1), drawable.getMinimumWidth() + ScreenUtils.dip2px(getContext(), 1), drawable.getMinimumHeight() + ScreenUtils.dip2px(getContext(), 1));
                    ImageSpan imageSpan = new ImageSpan(drawable);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_blue));
                    // The image span covers the final full-width space, so the arrow is drawn in
                    // its place, at index 40 in the 41-character example.
                    spannableString.setSpan(imageSpan, s.length() - 1, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // lastIndexOf finds the marker in the appended tail even if the commentary
                    // itself contains the same word.
                    spannableString.setSpan(foregroundColorSpan, s.lastIndexOf("展开"), s.lastIndexOf("展开") + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.text_gray));
                    StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                    // Grays and bolds the first two characters, the 解答 of the prefix.
                    spannableString.setSpan(foregroundColorSpan2, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(styleSpan, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    answerInfoTv.setText(spannableString);
                }
            }
        });
    }

    /**
     * The two bars are weighted siblings, so each bar's width follows its weight; their layout
     * params must be LinearLayout.LayoutParams or the casts fail.
     */
    public void refreshRate(AnswerDetailsListEntity.DataItem dataItem) {
        // Resets both bars to trapezoid shape, line backgrounds and empty text before one of the
        // cases below adjusts them.
        correctRateTtv.setNoTrapezoid(false);
        correctRateTtv.setBackgroundResource(R.drawable.bg_left_line);
        errorRateTtv.setNoTrapezoid(false);
        errorRateTtv.setBackgroundResource(R.drawable.bg_right_line);
        correctRateTtv.setText("");
        errorRateTtv.setText("");
        // The labels always show the raw rates, whatever weights the bars end up with.
        correctRealTv.setText(dataItem.getCorrectRate() + "%人选择");
        errorRealTv.setText(dataItem.getErrorRate() + "%人选择");
        // Error rate is checked first: with no errors only the correct bar remains, filling the
        // row as a non-trapezoid bar with the corner background; if both rates are 0 this branch
        // wins.
        if (dataItem.getErrorRate() == 0) {
            errorRateTtv.setVisibility(View.GONE);
            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) correctRateTtv.getLayoutParams();
            llParams.weight = 1;
            llParams.rightMargin = 0;
            correctRateTtv.setLayoutParams(llParams);
            correctRateTtv.setNoTrapezoid(true);
            correctRateTtv.setBackgroundResource(R.drawable.bg_left_line_corner);
        } else if (dataItem.getCorrectRate() == 0) {
            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) errorRateTtv.getLayoutParams();
            llParams.weight = 1;
            llParams.leftMargin = 0;
            errorRateTtv.setLayoutParams(llParams);
            errorRateTtv.setNoTrapezoid(true);
            errorRateTtv.setBackgroundResource(R.drawable.bg_right_line_corner);
            correctRateTtv.setVisibility(View.GONE);
        } else if (dataItem.getErrorRate() > 0 && dataItem.getErrorRate() < 13) {
            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) errorRateTtv.getLayoutParams();
            llParams.weight = 13;
            // The -5 margins, in pixels, pull the two bars into each other so they overlap by 10
            // pixels.
            llParams.leftMargin = -5;
            errorRateTtv.setLayoutParams(llParams);
            llParams = (LinearLayout.LayoutParams) correctRateTtv.getLayoutParams();
            llParams.weight = 87;
            llParams.rightMargin = -5;
            correctRateTtv.setLayoutParams(llParams);
        } else if (dataItem.getCorrectRate() > 0 && dataItem.getCorrectRate() < 13) {
            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) errorRateTtv.getLayoutParams();
            llParams.weight = 87;
            llParams.leftMargin = -5;
            errorRateTtv.setLayoutParams(llParams);
            llParams = (LinearLayout.LayoutParams) correctRateTtv.getLayoutParams();
            llParams.weight = 13;
            llParams.rightMargin = -5;
            correctRateTtv.setLayoutParams(llParams);
        } else {
            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) errorRateTtv.getLayoutParams();
            llParams.weight = dataItem.getErrorRate();
            llParams.leftMargin = -5;
            errorRateTtv.setLayoutParams(llParams);
            llParams = (LinearLayout.LayoutParams) correctRateTtv.getLayoutParams();
            llParams.weight = dataItem.getCorrectRate();
            llParams.rightMargin = -5;
            correctRateTtv.setLayoutParams(llParams);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        // Each handler only forwards this card's position; the listener is read at click time, so
        // it can be set after this runs, and clicks before setListener are dropped by the null
        // check. All three history buttons call checkHistory.
        ClickUtils.setFastOnClickListener(answerFl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.checkAnswerInfo(position);
                }
            }
        });
        ClickUtils.setFastOnClickListener(preDayTomorrowIv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.gotoPreDay(position);
                }
            }
        });
        ClickUtils.setFastOnClickListener(checkHistoryTomorrowTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.checkHistory(position);
                }
            }
        });
        ClickUtils.setFastOnClickListener(checkHistoryTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.checkHistory(position);
                }
            }
        });
        ClickUtils.setFastOnClickListener(checkHistoryNormalTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.checkHistory(position);
                }
            }
        });
        // Position 0 has no previous card, matching the disabled arrow image set in initView and
        // refreshNormalData.
        ClickUtils.setFastOnClickListener(preDayIv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    return;
                }
                if (listener != null) {
                    listener.gotoPreDay(position);
                }
            }
        });
        ClickUtils.setFastOnClickListener(nextDayIv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.gotoNextDay(position);
                }
            }
        });
        ClickUtils.setFastOnClickListener(gotoTodayIv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.gotoToday(position);
                }
            }
        });
        ClickUtils.setFastOnClickListener(nextDayNormal, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.gotoNextDay(position);
                }
            }
        });
        ClickUtils.setFastOnClickListener(chooseLeftIv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.chooseLeftAnswer(position);
                }
            }
        });
        ClickUtils.setFastOnClickListener(chooseRightIv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.chooseRightAnswer(position);
                }
            }
        });
        ClickUtils.setFastOnClickListener(preDayNormal, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    return;
                }
                if (listener != null) {
                    listener.gotoPreDay(position);
                }
            }
        });
    }

    /**
     * Stores the callback that every click handler reads; passing null makes the card ignore
     * clicks.
     */
    public void setListener(OnAnswerCardListener listener) {
        this.listener = listener;
    }

    /**
     * 根据日期获取日期的星期
     *
     * @param datetime 毫秒时间戳
     */
    public static String getWeekOfDate(long datetime) {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weekDays
        // directly: a Monday gives 2 - 1 = 1, 星期一. The calendar uses the default time zone.
        Date dt = new Date(datetime);
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        cal.setTime(dt);

        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
        if (w < 0)
            w = 0;
        return weekDays[w];
    }
}
