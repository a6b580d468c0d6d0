/*
 * Renders header rows of a node-based list: each header node is a RootNode whose title fills the
 * tv_title_time text view, and clicks on its children do nothing.
 */
package com.solnevik.watcher.pages.im;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnevik.watcher.R;
import com.solnevik.watcher.bean.im.RootNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChatSearchHeadProvider extends BaseNodeProvider {

    public boolean visible = true;

    @Override
    public int getItemViewType() {
        // View type 0 has to differ from the image provider's type 1 so the adapter hands each
        // node to the right provider.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_search_head;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable BaseNode data) {
        RootNode node = (RootNode) data;
        if (node != null) {
            helper.setText(R.id.tv_title_time, node.getTitle());
        }
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {

    }
}
