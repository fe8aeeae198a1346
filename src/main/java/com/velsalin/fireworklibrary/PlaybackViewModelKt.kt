/*
 * Top-level helper, named PlaybackViewModelKt for Java callers, that sets a view's selected state.
 */
@file:JvmName("PlaybackViewModelKt")

package com.velsalin.fireworklibrary

import android.view.View

fun setViewSelected(v: View, selected: Boolean) {
    v.isSelected = selected
}
