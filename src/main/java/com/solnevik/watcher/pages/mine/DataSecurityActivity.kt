/*
 * Shows a data-security page whose two images open a preview of a bundled drawable and whose two
 * text links pass a filing-query URL to FilingLinks.openUrl. Callers launch it through start with
 * an integer source code, which is stored as an intent extra. Each time the page resumes, that
 * code is read back and turned into a source label for the page-view report.
 */
package com.solnevik.watcher.pages.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.change.EventReporter
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityDataSecurityBinding
import previewstyle.PreviewStyle
import preview.ImagePreview

/**
 * 数据安全页：两张资质图片 + 两条备案/公安查询链接。
 */
class DataSecurityActivity : BaseFrameActivity<ActivityDataSecurityBinding>() {
    override fun onCreateContent(savedInstanceState: Bundle?) {
        binding.ivBack.setDebouncedClick { finish() }
        binding.ivSecurityOne.setDebouncedClick {
            // Builds a preview of the local drawable with a default PreviewStyle and shows it from
            // this activity.
            ImagePreview.fromResource(R.drawable.ic_data_security_assess)
                .setStyle(PreviewStyle())
                .show(this)
        }
        binding.ivSecurityTwo.setDebouncedClick {
            ImagePreview.fromResource(R.drawable.ic_data_security_icp)
                .setStyle(PreviewStyle())
                .show(this)
        }
        binding.tvJumpSecurity.setDebouncedClick {
            FilingLinks.openUrl(this, FilingLinks.policeRecordUrl)
        }
        binding.tvJumpFiling.setDebouncedClick {
            FilingLinks.openUrl(this, FilingLinks.icpRecordUrl)
        }
    }

    override fun onResume() {
        super.onResume()
        // A launch without the extra falls back to 0, which getSourceTitle maps to an empty label.
        val source = intent.getIntExtra(KEY_SOURCE, 0)
        // This runs on every resume, so returning from the browser opened by a link reports the
        // page again.
        EventReporter.trackPage("我的Tab-数据安全", getSourceTitle(source))
    }

    private fun getSourceTitle(source: Int): String {
        // For example, start(context, 2) stores 2, and the page is then reported with "会员页" as its
        // source.
        return when (source) {
            1 -> "我的Tab"
            2 -> "会员页"
            else -> ""
        }
    }

    companion object {
        private const val KEY_SOURCE = "source"

        fun start(context: Context?, source: Int = 0) {
            // A null context does nothing, so no page opens and nothing is reported.
            if (context == null) {
                return
            }
            val intent = Intent(context, DataSecurityActivity::class.java)
            intent.putExtra(KEY_SOURCE, source)
            context.startActivity(intent)
        }
    }
}
