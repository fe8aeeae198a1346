package com.app.sugarcosmetics.customview.expiry_date;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Card expiry field of the card forms: takes digits only and shows them as "MM/yy", putting the
 * slash in after the month, so the form's date rule ("MM/yy") reads the text as typed.
 */
public class ExpiryDateEditText extends AppCompatEditText {

    private boolean formatting;

    public ExpiryDateEditText(Context context) {
        this(context, null);
    }

    public ExpiryDateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // a date keyboard: a number one's key listener would filter out the slash put in below
        setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) return;
                String digits = s.toString().replaceAll("\\D", "");
                String formatted = digits.length() > 2 ? digits.substring(0, 2) + "/" + digits.substring(2) : digits;
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
    }
}
