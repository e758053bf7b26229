/*
 * Shows an article as rich text. setContent stores the markup, and refreshFragment renders it into
 * the text view that initView looked up, so refreshFragment must run after both initView and
 * setContent.
 */
package com.example.messagemodule.ui.fragment;

import android.text.TextUtils;
import android.widget.TextView;

import com.obmerel.mlib.baseold.ModuleBaseFragment;
import com.example.messagemodule.R;
import com.zzhoujay.richtext.RichText;

/***************************************************************
 * 健康咨询-图文展示
 *************************************************************/
public class HealthConsultArticleFragment extends ModuleBaseFragment {

    private TextView healthConsultArticleText;
    private String content;

    @Override
    public int bondLayout() {
        return R.layout.fragment_health_consult_article;
    }

    @Override
    public void initView() {
        healthConsultArticleText = findViewById(R.id.healthConsult_article_text);


    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void refreshFragment() {
        // Null or empty content skips rendering, so whatever the text view already shows stays on
        // screen.
        if (!TextUtils.isEmpty(content)) {
            RichText.from(content).bind(this)
                    .showBorder(false)
                    .into(healthConsultArticleText);
        }
    }
}
