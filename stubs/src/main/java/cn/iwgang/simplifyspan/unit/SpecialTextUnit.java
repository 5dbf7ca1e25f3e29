// Stand-in for the SimplifySpan library's text unit (cn.iwgang.simplifyspan.unit.SpecialTextUnit): a text part in its
// own colour, optionally its own size in sp, optionally tappable.
package cn.iwgang.simplifyspan.unit;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

public class SpecialTextUnit {
    private final String text;
    private final int color;
    private final float textSize;
    private SpecialClickableUnit clickableUnit;

    public SpecialTextUnit(String text, int color) {
        this(text, color, 0);
    }

    public SpecialTextUnit(String text, int color, float textSize) {
        this.text = text;
        this.color = color;
        this.textSize = textSize;
    }

    public SpecialTextUnit setSpecialClickableUnit(SpecialClickableUnit clickableUnit) {
        this.clickableUnit = clickableUnit;
        return this;
    }

    public boolean isClickable() {
        return clickableUnit != null;
    }

    public CharSequence toSpanned() {
        SpannableString spanned = new SpannableString(text);
        spanned.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (textSize > 0) {
            spanned.setSpan(new AbsoluteSizeSpan((int) textSize, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (clickableUnit != null) {
            spanned.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    clickableUnit.listener.onClick((TextView) widget, text);
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    paint.setColor(color);
                }
            }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanned;
    }
}
