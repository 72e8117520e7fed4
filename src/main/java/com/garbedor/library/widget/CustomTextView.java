/*
 * TextView whose setTextAsUTF8 hands the string to setText unchanged.
 */
package com.garbedor.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView showing text sent through CustomEditText.getTextAsUTF8.
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextAsUTF8(String text) {
        setText(text);
    }
}
