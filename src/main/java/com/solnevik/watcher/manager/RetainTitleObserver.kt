/*
 * Fills the retain banner's title from an observed string and stops observing vipCopy once a
 * non-empty value arrives, so empty values keep it listening.
 */
package com.solnevik.watcher.manager

import androidx.lifecycle.Observer
import com.solnevik.watcher.databinding.LayoutPromotionVipRetainBinding
import com.solnevik.watcher.helper.ConfigureHelper

class RetainTitleObserver(val binding: LayoutPromotionVipRetainBinding) : Observer<String> {

    override fun onChanged(value: String) {
        binding.tvTitle1.text = "新年狂欢".replace("新年", value)
        if (value.isNotEmpty()) {
            ConfigureHelper.instance.vipCopy.removeObserver(this)
        }
    }
}
