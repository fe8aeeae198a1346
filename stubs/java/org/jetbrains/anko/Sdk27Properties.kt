// Stands in for Anko (org.jetbrains.anko:anko-sdk27, not served): the two view properties the app sets.
@file:JvmName("Sdk27PropertiesKt")

package org.jetbrains.anko

import android.view.View
import android.widget.TextView

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

var View.backgroundColor: Int
    get() = 0
    set(value) = setBackgroundColor(value)
