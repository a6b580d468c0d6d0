/*
 * Supplies the view holder for TrackListAdapter's non-VIP placeholder row: onCreate inflates the
 * placeholder layout without attaching it, leaving RecyclerView to add it.
 */
package com.solnevik.watcher.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.solnevik.watcher.bean.Track
import com.solnevik.watcher.databinding.ItemTrackRecordNovipDefaultBinding

class NotVipDefaultBinder :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<Track, TrackListAdapter.ItemNotVipDefaultVH> {

    /**
     * Nothing is bound here, so the row shows only its static layout whatever the Track holds.
     */
    override fun onBind(
        holder: TrackListAdapter.ItemNotVipDefaultVH,
        position: Int,
        item: Track?
    ) {
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TrackListAdapter.ItemNotVipDefaultVH {
        return TrackListAdapter.ItemNotVipDefaultVH(
            ItemTrackRecordNovipDefaultBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }
}
