/*
 * Keeps the typed card number grouped in fours. After each edit, the watcher strips every space,
 * puts one before every fourth character and writes the result back only if it differs. Characters
 * other than spaces are kept as they are.
 */
package com.brimebex.buyer.widget.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 银行卡号输入框：按四位一组用空格分开显示，如 6222 0200 1234 5678
 */
public class BankCardNumEditText extends AppCompatEditText {

    public BankCardNumEditText(Context context) {
        this(context, null);
    }

    public BankCardNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stripping spaces first lets an edit in the middle regroup the whole number, so
                // "6222 02001" becomes "6222 0200 1".
                String digits = s.toString().replace(" ", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // A space goes before index 4, 8, 12 and so on, never at the start or at the
                    // end.
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                // Replacing the text calls this watcher again; the second pass finds it already
                // grouped and stops.
                if (!grouped.toString().equals(s.toString())) {
                    s.replace(0, s.length(), grouped);
                }
            }
        });
    }
}
