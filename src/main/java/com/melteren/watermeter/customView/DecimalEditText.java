/*
 * Limits an edit text to decimal amounts. The input type asks for digits and a decimal point. An
 * input filter rejects any edit whose result would start with a dot, hold a second dot, or have
 * more than two digits after the dot.
 */
package com.melteren.watermeter.customView;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * 金额输入框: 只接受数字和一个小数点, 小数点后最多两位
 */
public class DecimalEditText extends AppCompatEditText {

    private static final int DECIMAL_DIGITS = 2;

    public DecimalEditText(Context context) {
        super(context);
        init();
    }

    public DecimalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DecimalEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text as it would be after the edit: the part before the replaced
                // range, the inserted characters, then the part after it.
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
                if (result.startsWith(".")) {
                    return "";
                }
                int dot = result.indexOf('.');
                // From "12.3", typing "4" gives "12.34" with two decimals and is kept; typing "5"
                // next gives "12.345", where length 6 minus dot index 2 minus 1 is 3, so it is
                // rejected.
                if (dot >= 0 && (result.indexOf('.', dot + 1) >= 0 || result.length() - dot - 1 > DECIMAL_DIGITS)) {
                    return "";
                }
                // Null keeps the edit as typed; the empty strings returned above drop the inserted
                // text instead.
                return null;
            }
        }});
    }
}
