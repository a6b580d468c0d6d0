// Stand-in for Drake Spannable (com.github.liangjingkanji:spannable, not served): a text colour span.
package com.drake.spannable.span

import android.graphics.Color
import android.text.style.ForegroundColorSpan

/** Foreground colour given as an int or as a "#RRGGBB" string. */
class ColorSpan(color: Int) : ForegroundColorSpan(color) {
    constructor(color: String) : this(Color.parseColor(color))
}
