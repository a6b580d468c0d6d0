package com.solnevik.watcher.utils

import androidx.annotation.DrawableRes
import com.solnevik.watcher.R

/**
 * 按性别取默认头像：1 男，其它为女
 */
object GenderIconHelper {
    @DrawableRes
    fun iconFor(gender: Int): Int = if (gender == 1) R.drawable.ic_avatar_male else R.drawable.ic_avatar_female
}
