/*
 * EditText that regroups its digits after every change. A TextWatcher notes whether the edit
 * deleted a lone space; if so, it also removes the character before that space. It then rebuilds
 * the text as blocks of four and writes it back only when the result differs.
 */
package com.garbedor.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Bank card number field: whatever is typed or set is shown in groups of four separated by a
 * space ("6222 0212 3456"). Readers remove the spaces themselves.
 */
public class CardEditText extends EditText {

    public CardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            // Set while the watcher edits the text itself, so the re-entrant afterTextChanged
            // calls return at once.
            private boolean mFormatting;
            private int mSpaceDeletedAt = -1;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mSpaceDeletedAt = (count == 1 && after == 0 && s.charAt(start) == ' ') ? start : -1;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mFormatting) {
                    return;
                }
                int removeAt = mSpaceDeletedAt;
                mSpaceDeletedAt = -1;
                // Backspace over a space also deletes the digit before it, or regrouping would put
                // the space back: deleting the space in "1234 5" gives "12345", then "1235". At
                // index 0 there is no character before.
                if (removeAt > 0) {
                    mFormatting = true;
                    s.delete(removeAt - 1, removeAt);
                    mFormatting = false;
                }
                String plain = s.toString().replace(" ", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < plain.length(); i++) {
                    // E.g. "123456789" becomes "1234 5678 9".
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(plain.charAt(i));
                }
                if (!grouped.toString().equals(s.toString())) {
                    mFormatting = true;
                    s.replace(0, s.length(), grouped);
                    mFormatting = false;
                }
            }
        });
    }
}
