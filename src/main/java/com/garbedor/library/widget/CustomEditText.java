package com.garbedor.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText whose text is read as a plain Java string; the request layer sends it UTF-8 encoded,
 * emoji included. Counterpart of CustomTextView.setTextAsUTF8.
 */
public class CustomEditText extends EditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getTextAsUTF8() {
        return getText().toString();
    }
}
