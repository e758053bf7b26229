// Stand-in for RichText (com.zzhoujay.richtext:richtext) config builder returned by RichText.from/fromHtml.
package com.zzhoujay.richtext;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * Unlike the RichText library, which downloads and shows each img source, this stub never loads an
 * image. Each img tag gets a transparent or grey-bordered placeholder sized from size(), so a
 * negative or default height leaves it zero pixels tall.
 */
public class RichTextConfig {
    private final String source;
    private Object tag;
    private boolean showBorder = true;
    private int width = Integer.MAX_VALUE;
    private int height = Integer.MIN_VALUE;

    RichTextConfig(String source) {
        this.source = source == null ? "" : source;
    }

    public RichTextConfig bind(Object tag) {
        this.tag = tag;
        return this;
    }

    public RichTextConfig showBorder(boolean showBorder) {
        this.showBorder = showBorder;
        return this;
    }

    /** Image box size; Integer.MAX_VALUE = text view width, values below 0 = no height (images are not loaded). */
    public RichTextConfig size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public RichText into(TextView textView) {
        Html.ImageGetter imageGetter = src -> placeholder(textView);
        Spanned text = Build.VERSION.SDK_INT >= 24
                ? Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, imageGetter, null)
                : Html.fromHtml(source, imageGetter, null);
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        RichText richText = new RichText(textView);
        if (tag != null) RichText.bind(tag, richText);
        return richText;
    }

    private Drawable placeholder(TextView textView) {
        int viewWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        int w = width == Integer.MAX_VALUE || width > viewWidth && viewWidth > 0 ? Math.max(viewWidth, 0) : Math.max(width, 0);
        int h = Math.max(height, 0);
        Drawable drawable;
        if (showBorder) {
            GradientDrawable border = new GradientDrawable();
            border.setStroke(1, Color.GRAY);
            drawable = border;
        } else {
            drawable = new ColorDrawable(Color.TRANSPARENT);
        }
        drawable.setBounds(0, 0, w, h);
        return drawable;
    }
}
