package com.solnevik.watcher.pages.permission

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.change.EventReporter
import com.mc.fastkit.ext.dpToPxRound
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.permission.PermissionItem
import com.solnevik.watcher.databinding.ActivityRequestPermissionBinding
import com.solnevik.watcher.databinding.FragmentRequestPermissionSecondBinding

/**
 * 权限引导：逐页展示尚未开启的必要权限，每页可去系统设置开启；开启后的权限在返回时移出。
 */
class RequestPermissionActivity : BaseFrameActivity<ActivityRequestPermissionBinding>() {

    companion object {
        /**
         * @param type the PermissionItem type shown first (when it is still off)
         * @param from where the guide was opened, for tracking
         */
        fun start(context: Context?, type: Int, from: String) {
            context ?: return
            context.startActivity(Intent(context, RequestPermissionActivity::class.java).apply {
                putExtra("type", type)
                putExtra("from", from)
            })
        }
    }

    private var items: List<PermissionItem> = emptyList()
    private val pageAdapter = PageAdapter()
    private val indicatorAdapter = IndicatorAdapter()

    override fun onCreateContent(savedInstanceState: Bundle?) {
        EventReporter.trackUiLaunch("权限引导页", intent.getStringExtra("from"))
        binding.viewPager.adapter = pageAdapter
        binding.indicator.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.indicator.adapter = indicatorAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                showPosition(position)
            }
        })
        binding.ivClose.setDebouncedClick { finish() }
        binding.tvPre.setDebouncedClick {
            binding.viewPager.currentItem = binding.viewPager.currentItem - 1
        }
        binding.tvNext.setDebouncedClick {
            // Next on the last page closes the guide.
            if (binding.viewPager.currentItem >= items.lastIndex) {
                finish()
            } else {
                binding.viewPager.currentItem = binding.viewPager.currentItem + 1
            }
        }
        loadItems(intent.getIntExtra("type", 0))
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the system settings: granted permissions leave the guide.
        if (items.isNotEmpty()) {
            loadItems(items.getOrNull(binding.viewPager.currentItem)?.type ?: 0)
        }
    }

    /**
     * Shows the required permissions that are still off, starting at [type] when it is among them.
     */
    private fun loadItems(type: Int) {
        items = PermissionItem.getItems(context).filter { !it.isTitle && it.isNecessary && !it.completed }
        if (items.isEmpty()) {
            finish()
            return
        }
        pageAdapter.notifyDataSetChanged()
        val position = items.indexOfFirst { it.type == type }.coerceAtLeast(0)
        binding.viewPager.setCurrentItem(position, false)
        showPosition(position)
    }

    private fun showPosition(position: Int) {
        binding.tvIndex.text = (position + 1).toString()
        binding.tvCount.text = items.size.toString()
        binding.tvPre.isVisible = position > 0
        indicatorAdapter.selected = position
        indicatorAdapter.notifyDataSetChanged()
    }

    private inner class PageAdapter : RecyclerView.Adapter<PageAdapter.Holder>() {

        inner class Holder(val binding: FragmentRequestPermissionSecondBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val binding = FragmentRequestPermissionSecondBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // ViewPager2 pages must fill the pager.
            binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return Holder(binding)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.binding.ivImage.setImageResource(item.icon)
            holder.binding.tvTitle.setText(item.title)
            holder.binding.tvSubTitle.setText(item.desc)
            holder.binding.tvSetup.setText(item.btnText)
            holder.binding.tvSetup.setDebouncedClick {
                EventReporter.trackUiClick("权限引导页-去设置", context.getString(item.title))
                RequestPermissionThirdActivity.start(context, item.type)
            }
        }
    }

    private inner class IndicatorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var selected = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val size = 6.dpToPxRound()
            val dot = View(parent.context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { marginEnd = size }
                setBackgroundColor(context.getColor(R.color.appPrimary))
            }
            return object : RecyclerView.ViewHolder(dot) {}
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.alpha = if (position == selected) 1f else 0.3f
        }
    }
}
