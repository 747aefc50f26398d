/*
 * Sets text on TextViews and builds SpannableStringBuilders that restyle parts of a string by
 * size, color, click handling or any given spans. Each span helper finds its target with indexOf,
 * so only the first occurrence of a substring or tag is styled. wrapTextToWidth measures
 * characters with the view's Paint and returns the text broken into lines that fit.
 */
package com.brimebex.buyer.util;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 文本工具类
 */
public class TextHelper {

    /**
     * 设置文本，如果文本为null或为""，则以""代替，且不显示提示文本
     */
    public static void setText(TextView v, CharSequence text) {
        setTextAndHint(v, text, null);
    }

    /**
     * 设置文本，如果文本为null或为""，则以""代替，且显示提示文本
     */
    public static void setTextAndHint(TextView v, CharSequence text, CharSequence hint) {
        // A null view is ignored. Blank text, as StringUtils.isBlank judges it, becomes an empty
        // string so any hint shows, and the hint changes only when one is given.
        if (v != null) {
            if (text == null || StringUtils.isBlank(text.toString())) {
                v.setText("");
            } else {
                v.setText(text);
            }
            if (hint != null) {
                v.setHint(hint);
            }
        }
    }

    /**
     * 获取指定字号的字符串
     */
    public static SpannableStringBuilder createSizedText(String text, String str, int size) {
        return applySizeSpans(text, new String[]{str}, size);
    }

    /**
     * 创建可点击的文本
     */
    public static SpannableStringBuilder createClickableText(String text, String[] str, int color,
                                                       View.OnClickListener listener) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        //判断数组是否为空
        if (str == null) return spannable;

        //设置
        for (int i = 0; i < str.length; i++) {
            // For text "pay now" and str {"now"}, start is 4 and end is 7, so only "now" is
            // styled.
            int start = text.indexOf(str[i]);
            int end = start + str[i].length();

            spannable = new SpannableStringBuilder(spannable);
            // With a listener the range gets a clickable colored span, otherwise only a foreground
            // color; clicks reach the span only if the TextView has a link movement method.
            if (listener != null) {
                spannable.setSpan(new ColorClickSpan(listener, color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannable;
    }

    /**
     * Draws its text in the given color, without underline, on a white background, and passes
     * clicks to the listener when there is one.
     */
    static class ColorClickSpan extends ClickableSpan {

        private final View.OnClickListener listener;

        private int color;

        public ColorClickSpan(View.OnClickListener listener, int color) {
            this.listener = listener;
            this.color = color;

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
            ds.bgColor = Color.WHITE;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onClick(v);
            }
        }
    }

    /**
     * 获取带颜色的字符串
     */
    public static SpannableStringBuilder createColoredText(String text, String[] str, int color) {
        return createClickableText(text, str, color, null);
    }

    /**
     * 获取指定多个字号的字符串
     */
    public static SpannableStringBuilder applySizeSpans(String text, String[] str, int size) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);

        //判断数组是否为空
        if (str == null) return spannable;

        //设置
        for (int i = 0; i < str.length; i++) {
            int start = text.indexOf(str[i]);
            int end = start + str[i].length();

            spannable = new SpannableStringBuilder(spannable);
            spannable.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * 生成带样式的文本，每个标签可设置多个样式
     */
    public static SpannableStringBuilder buildSpannedText(String text, TemplateArgs... args) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        if (args.length == 0) return spannable;

        for (int i = 0; i < args.length; i++) {
            TemplateArgs templateArgs = args[i];
            // Tags with no span objects are skipped; each span object of a tag covers the tag's
            // first occurrence.
            if (templateArgs.args.length == 0) continue;

            String tag = templateArgs.tag;
            int start = text.indexOf(tag);
            int end = start + tag.length();

            for (Object arg : templateArgs.args) {
                spannable.setSpan(arg, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    public static void setPriceText(TextView v, String price, int size) {
        // For price "12.50" the text is "¥ 12.50" and integerTxt is "12", so the size span covers
        // the digits before the decimal point.
        String integerTxt = price.split("\\.")[0];
        v.setText(applySizeSpans("¥ " + price, new String[]{integerTxt}, size));
    }

    /**
     * 自动换行
     */
    public static String wrapTextToWidth(TextView textView) {
        String content = textView.getText().toString();
        Paint paint = textView.getPaint();
        // getWidth is 0 before layout, so the view must already be laid out for this width to mean
        // anything.
        float width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();

        content = content.replaceAll("\r", "");
        String[] paragraphs = content.split("\n");

        StringBuilder fitTextBuilder = new StringBuilder();
        for (String para : paragraphs) {
            if (paint.measureText(para) <= width) {
                fitTextBuilder.append(para);
            } else {
                // 换行

                float lineWidth = 0;
                // Widths add up one character at a time. A line breaks before the first character
                // that would overflow, but a line always takes at least one character.
                for (int j = 0; j != para.length(); ++j) {
                    char ch = para.charAt(j);
                    float chWidth = paint.measureText(String.valueOf(ch));
                    lineWidth += chWidth;
                    // With width 100 and every character 30 wide, for "abcd": a, b and c sum to
                    // 90, and d makes 120. So a newline is added, the sum is reset and j steps
                    // back, and d is measured again on the new line, giving "abc\nd".
                    if (lineWidth <= width || lineWidth == chWidth) {
                        fitTextBuilder.append(ch);
                    } else {
                        fitTextBuilder.append("\n");
                        lineWidth = 0;
                        --j;
                    }
                }
            }
            // 按换行拆分后，换行符已被去掉，因此需要重新添加
            fitTextBuilder.append("\n");
        }
        //如果textView最后是换行，那么就不删除，不是就要去除
        if (!content.endsWith("\n")) {
            // Every paragraph got a trailing newline, so the last one is dropped unless the text
            // itself ended with one; empty text thus comes back empty.
            fitTextBuilder.deleteCharAt(fitTextBuilder.length() - 1);
        }
        return fitTextBuilder.toString();
    }
}
