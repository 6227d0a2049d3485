package com.lorvotec.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Styles parts of a text: SpannableUtilsV2.take(text).makeBold(part).applyOn(textView).
 */
public class SpannableUtilsV2 {
    private final SpannableString spannable;

    private SpannableUtilsV2(String text) {
        spannable = new SpannableString(text);
    }

    public static SpannableUtilsV2 take(String text) {
        return new SpannableUtilsV2(text);
    }

    /**
     * Makes the first occurrence of part bold; a part that does not occur changes nothing.
     */
    public SpannableUtilsV2 makeBold(String part) {
        int start = spannable.toString().indexOf(part);
        if (start >= 0) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public void applyOn(TextView textView) {
        textView.setText(spannable);
    }
}
