// Stand-in for NumberPicker's Enums (com.github.travijuu:numberpicker, not served).
package com.travijuu.numberpicker.library;

public class Enums {
    public enum ActionEnum { INCREMENT, DECREMENT, MANUAL }
}
