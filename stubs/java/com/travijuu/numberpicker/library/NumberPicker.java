// Stand-in for NumberPicker (com.github.travijuu:numberpicker, not served): a "-" button, the value and a "+" button, with the members the app calls.
package com.travijuu.numberpicker.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.travijuu.numberpicker.library.Enums.ActionEnum;
import com.travijuu.numberpicker.library.Interface.ValueChangedListener;

public class NumberPicker extends LinearLayout {
    private int min = 0;
    private int max = 999999;
    private int value = 1;
    private ValueChangedListener valueChangedListener;
    private final Button decrementButton;
    private final Button incrementButton;
    private final TextView display;

    public NumberPicker(Context context) {
        this(context, null);
    }

    /**
     * Reads no custom attributes: min 0, max 999999, value 1 and a step of 1 hold until setters
     * run, unlike the library, which takes min, max, value and unit from XML attributes.
     */
    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        decrementButton = new Button(context);
        decrementButton.setText("-");
        decrementButton.setId(idOf("decrement"));
        display = new TextView(context);
        display.setId(idOf("display"));
        display.setGravity(Gravity.CENTER);
        incrementButton = new Button(context);
        incrementButton.setText("+");
        incrementButton.setId(idOf("increment"));
        addView(decrementButton);
        addView(display);
        addView(incrementButton);
        decrementButton.setOnClickListener(v -> decrement());
        incrementButton.setOnClickListener(v -> increment());
        display.setText(String.valueOf(value));
    }

    private int idOf(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id != 0 ? id : generateViewId();
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        display.setText(String.valueOf(value));
    }

    public void setValueChangedListener(ValueChangedListener valueChangedListener) {
        this.valueChangedListener = valueChangedListener;
    }

    public void setActionEnabled(ActionEnum action, boolean enabled) {
        if (action == ActionEnum.INCREMENT) incrementButton.setEnabled(enabled);
        else if (action == ActionEnum.DECREMENT) decrementButton.setEnabled(enabled);
        else display.setEnabled(enabled);
    }

    public void increment() {
        changeValueBy(1, ActionEnum.INCREMENT);
    }

    public void decrement() {
        changeValueBy(-1, ActionEnum.DECREMENT);
    }

    private void changeValueBy(int unit, ActionEnum action) {
        int newValue = value + unit;
        if (newValue >= min && newValue <= max) {
            setValue(newValue);
            if (valueChangedListener != null) valueChangedListener.valueChanged(newValue, action);
        }
    }
}
