/*
 * Builds a SpannableString in which chosen substrings get their own colour and, optionally, size,
 * bold, underline and click handling. Each SpanInfo names one substring and its style. getTextSpan
 * finds each substring in the text and attaches one span per requested effect over the same range.
 */
package com.ixleno.aigwxz.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.List;

/**
 * Text with some parts in their own size and colour, optionally bold, underlined or clickable.
 */
public class TextColorSizeHelper {

    /**
     * An immutable description of one styled part. Its fields are read directly by getTextSpan.
     */
    public static class SpanInfo {
        public final String subText;
        /** In pixels. */
        public final int size;
        public final int color;
        /**
         * May be null when the part does not react to taps.
         */
        public final ClickableSpan clickableSpan;
        public final boolean isBold;
        public final boolean isUnderline;

        public SpanInfo(String subText, int size, int color, ClickableSpan clickableSpan, boolean isBold,
                        boolean isUnderline) {
            this.subText = subText;
            this.size = size;
            this.color = color;
            this.clickableSpan = clickableSpan;
            this.isBold = isBold;
            this.isUnderline = isUnderline;
        }
    }

    /** The text with each part styled where it first occurs; parts not in the text are skipped. */
    public static SpannableString getTextSpan(Context context, String text, List<SpanInfo> spanInfos) {
        // A null text yields an empty spannable, so callers can always set the result on a view.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (text == null || spanInfos == null) {
            return spannable;
        }
        for (SpanInfo info : spanInfos) {
            if (info == null || StringUtil.isEmpty(info.subText)) {
                continue;
            }
            // Only the first occurrence is styled. For example, with text "a-b-a" and subText "a",
            // only the range 0 to 1 gets the spans.
            int start = text.indexOf(info.subText);
            if (start < 0) {
                continue;
            }
            int end = start + info.subText.length();
            if (info.clickableSpan != null) {
                // A ClickableSpan only reacts to taps when the TextView has a movement method such
                // as LinkMovementMethod.
                spannable.setSpan(info.clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The colour is always applied, so a color of 0 makes the part fully transparent.
            spannable.setSpan(new ForegroundColorSpan(info.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A size of 0 or less keeps the view's own text size.
            if (info.size > 0) {
                spannable.setSpan(new AbsoluteSizeSpan(info.size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (info.isBold) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (info.isUnderline) {
                spannable.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
