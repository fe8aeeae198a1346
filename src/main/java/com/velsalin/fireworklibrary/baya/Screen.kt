/*
 * Names the picker's screens with integer codes. fromType maps a code back to a screen and treats
 * any unknown code as NONE.
 */
package com.velsalin.fireworklibrary.baya

enum class Screen(val type: Int) {
    NONE(0),
    PRODUCT_LIST(1),
    PRODUCT_OPTIONS(2),
    PRODUCT_OPTION_LIST(3);

    companion object {
        fun fromType(type: Int): Screen {
            return when(type) {
                1 -> PRODUCT_LIST
                2 -> PRODUCT_OPTIONS
                3 -> PRODUCT_OPTION_LIST
                else -> NONE
            }
        }
    }
}
