/*
 * Shortcut for the display metrics of this context's resources.
 */
package com.weldator.baseproject.extensions

import android.content.Context
import android.util.DisplayMetrics

fun Context.getDisplayMetrics(): DisplayMetrics = resources.displayMetrics
