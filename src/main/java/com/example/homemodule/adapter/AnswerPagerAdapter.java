/*
 * Supplies a ViewPager with one AnswerCardFragment per answer item, giving each fragment its
 * index, its item and the total count, and attaching the shared card listener. The nested
 * LoopTransformer scales pages by their distance from the centre, so the current card is drawn
 * full size and its neighbours smaller.
 */
package com.example.homemodule.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obmerel.mlib.baseold.AnswerDetailsListEntity;
import com.example.homemodule.listener.OnAnswerCardListener;
import com.example.homemodule.view.ui.AnswerCardFragment;
import com.galvirio.base.utils.ListUtil;

import java.util.List;

public class AnswerPagerAdapter extends FragmentStatePagerAdapter {
    private List<AnswerDetailsListEntity.DataItem> beans;
    private OnAnswerCardListener answerCardListener;

    public AnswerPagerAdapter(FragmentManager fm, int behavior, List<AnswerDetailsListEntity.DataItem> beans, OnAnswerCardListener listener) {
        super(fm, behavior);
        this.beans = beans;
        this.answerCardListener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built for every request, and the listener is set on each new instance.
        AnswerCardFragment instance = AnswerCardFragment.getInstance(position, beans.get(position), ListUtil.getSize(beans));
        instance.setListener(answerCardListener);
        return instance;
    }


    @Override
    public int getCount() {
        return ListUtil.getSize(beans);
    }

    public static class LoopTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.9f;

        public void transformPage(View page, float position) {
            if (position < -1)
                position = -1;
            else if (position > 1)
                position = 1;

            // tempScale is 1 at the centre and falls to 0 one full page away; for example,
            // position -0.5 gives 0.5.
            float tempScale = position < 0 ? 1 + position : 1 - position;
            float slope = (1 - MIN_SCALE) / 1;
            // Maps tempScale linearly onto scales from MIN_SCALE to 1: position 0.5 gives 0.9 +
            // 0.5 * 0.1 = 0.95. Because positions beyond ±1 are clamped, pages farther out stay at
            // 0.9.
            float scaleValue = MIN_SCALE + tempScale * slope;
            page.setScaleX(scaleValue);
            page.setScaleY(scaleValue);
        }
    }
}
