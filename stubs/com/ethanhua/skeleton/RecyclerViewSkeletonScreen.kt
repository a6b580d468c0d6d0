// Stand-in for the Skeleton library (com.ethanhua:skeleton, not served): shows `count` rows of a placeholder layout until hide() puts the real adapter back.
package com.ethanhua.skeleton

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewSkeletonScreen private constructor(builder: Builder) : SkeletonScreen {

    private val recyclerView = builder.recyclerView
    private val actualAdapter = builder.actualAdapter
    private val placeholder = PlaceholderAdapter(builder.count, builder.layoutRes)

    override fun show() {
        recyclerView.adapter = placeholder
    }

    override fun hide() {
        if (recyclerView.adapter === placeholder) recyclerView.adapter = actualAdapter
    }

    class Builder(internal val recyclerView: RecyclerView) {
        internal var actualAdapter: RecyclerView.Adapter<*>? = recyclerView.adapter
        internal var count = 10
        internal var layoutRes = 0
        internal var colorRes = 0
        internal var shimmer = true

        fun adapter(adapter: RecyclerView.Adapter<*>?) = apply { actualAdapter = adapter }
        fun count(count: Int) = apply { this.count = count }
        fun load(@LayoutRes layoutRes: Int) = apply { this.layoutRes = layoutRes }
        fun color(@ColorRes colorRes: Int) = apply { this.colorRes = colorRes }
        fun shimmer(shimmer: Boolean) = apply { this.shimmer = shimmer }

        fun show(): RecyclerViewSkeletonScreen = RecyclerViewSkeletonScreen(this).also { it.show() }
    }

    private class PlaceholderAdapter(private val count: Int, private val layoutRes: Int) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = if (layoutRes != 0) LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
            else View(parent.context)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        override fun getItemCount() = count
    }
}
