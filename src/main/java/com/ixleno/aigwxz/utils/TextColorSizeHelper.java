package com.ixleno.aigwxz.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.List;

/**
 * Styles parts of a text: each SpanInfo names a piece of the text and the size (px), colour,
 * click action, bold and underline that every occurrence of that piece gets.
 */
public final class TextColorSizeHelper {

    private TextColorSizeHelper() {
    }

    public static class SpanInfo {
        final String text;
        final int size;
        final int color;
        final ClickableSpan clickableSpan;
        final boolean bold;
        final boolean underline;

        public SpanInfo(String text, int size, int color, ClickableSpan clickableSpan, boolean bold, boolean underline) {
            this.text = text;
            this.size = size;
            this.color = color;
            this.clickableSpan = clickableSpan;
            this.bold = bold;
            this.underline = underline;
        }
    }

    public static SpannableStringBuilder getTextSpan(Context context, String text, List<SpanInfo> spanInfos) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (SpanInfo info : spanInfos) {
            if (info.text == null || info.text.isEmpty()) {
                continue;
            }
            int start = text.indexOf(info.text);
            while (start >= 0) {
                int end = start + info.text.length();
                if (info.clickableSpan != null) {
                    builder.setSpan(info.clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (info.size > 0) {
                    builder.setSpan(new AbsoluteSizeSpan(info.size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                builder.setSpan(new ForegroundColorSpan(info.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (info.bold) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                final boolean underline = info.underline;
                builder.setSpan(new CharacterStyle() {
                    @Override
                    public void updateDrawState(TextPaint paint) {
                        paint.setUnderlineText(underline);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(info.text, end);
            }
        }
        return builder;
    }
}
