// Stand-in for NumberPicker's ValueChangedListener (com.github.travijuu:numberpicker, not served).
package com.travijuu.numberpicker.library.Interface;

import com.travijuu.numberpicker.library.Enums.ActionEnum;

public interface ValueChangedListener {
    void valueChanged(int value, ActionEnum action);
}
