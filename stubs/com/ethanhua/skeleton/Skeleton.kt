// Stand-in for the Skeleton library (com.ethanhua:skeleton, not served): entry point binding a placeholder to a RecyclerView.
package com.ethanhua.skeleton

import androidx.recyclerview.widget.RecyclerView

object Skeleton {
    @JvmStatic
    fun bind(recyclerView: RecyclerView): RecyclerViewSkeletonScreen.Builder =
        RecyclerViewSkeletonScreen.Builder(recyclerView)
}
