// Stand-in for com.omega_r.libs.OmegaCenterIconButton (OmegaCenterIconButton, not served): a button whose icon sits centred with its text.
package com.omega_r.libs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class OmegaCenterIconButton extends AppCompatButton {
    public OmegaCenterIconButton(Context context) {
        super(context);
    }

    public OmegaCenterIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OmegaCenterIconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
