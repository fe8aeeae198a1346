/*
 * Compares six private display settings by value, like a data class, with matching hashCode and
 * toString.
 */
package com.velsalin.fireworklibrary.models

class UiAttributes {
    private var customLayout: Int = 0
    private var showTitle: Boolean = false
    private var textStyle: Int = 0
    private var imageStyle: Int = 0
    private var titlePosition: Int = 0
    private var enableShare: Boolean = false

    /**
     * Checks all six fields, the same ones hashCode uses, so equal objects always hash equally, as
     * HashMap and HashSet require.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiAttributes) return false
        if (customLayout != other.customLayout) return false
        if (showTitle != other.showTitle) return false
        if (textStyle != other.textStyle) return false
        if (imageStyle != other.imageStyle) return false
        if (titlePosition != other.titlePosition) return false
        return enableShare == other.enableShare
    }

    /**
     * Each step multiplies by 31 and adds the next field, counting booleans as 1 or 0. With all
     * defaults every term is 0, so the result is 0. If only enableShare is true, the result is 1.
     */
    override fun hashCode(): Int {
        var result = customLayout.hashCode()
        result = result * 31 + (if (showTitle) 1 else 0)
        result = result * 31 + textStyle.hashCode()
        result = result * 31 + imageStyle.hashCode()
        result = result * 31 + titlePosition.hashCode()
        result = result * 31 + (if (enableShare) 1 else 0)
        return result
    }

    /**
     * Lists the fields in declaration order.
     */
    override fun toString(): String {
        return "UiAttributes(customLayout=" + customLayout + ", showTitle=" + showTitle + ", textStyle=" + textStyle +
                ", imageStyle=" + imageStyle + ", titlePosition=" + titlePosition + ", enableShare=" + enableShare +
                ")"
    }
}
