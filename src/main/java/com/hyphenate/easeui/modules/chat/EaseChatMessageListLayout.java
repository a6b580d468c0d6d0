package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.databinding.EaseChatMessageListBinding;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.manager.EaseMessageTypeSetManager;
import com.hyphenate.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one conversation, oldest at the top; pulling down loads older ones from the
 * store. Each message gets the row of the first kind (EaseMessageTypeSetManager) that takes it.
 */
public class EaseChatMessageListLayout extends FrameLayout {
    private static final int PAGE_SIZE = 20;

    private final EaseChatMessageListBinding binding;
    private final MessageAdapter adapter = new MessageAdapter();
    private final EaseMessageListItemStyle itemStyle = new EaseMessageListItemStyle();
    private EMConversation conversation;
    private String conversationId;
    private int chatType = 1;
    private int shownCount = PAGE_SIZE;

    public EaseChatMessageListLayout(Context context) {
        this(context, null);
    }

    public EaseChatMessageListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = EaseChatMessageListBinding.inflate(LayoutInflater.from(context), this, true);
        binding.messageList.setLayoutManager(new LinearLayoutManager(context));
        binding.messageList.setAdapter(adapter);
        binding.srlRefresh.setOnRefreshListener(() -> {
            loadMore();
            binding.srlRefresh.setRefreshing(false);
        });
    }

    public void init(String conversationId, int chatType) {
        this.conversationId = conversationId;
        this.chatType = chatType;
        this.conversation = null;
        refreshToLatest();
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        adapter.setListener(listener);
    }

    public EaseMessageListItemStyle getItemStyle() {
        return itemStyle;
    }

    public RecyclerView getListView() {
        return binding.messageList;
    }

    public EMConversation getCurrentConversation() {
        if (conversation == null && conversationId != null) {
            conversation = EMClient.getInstance().chatManager()
                    .getConversation(conversationId, EaseCommonUtils.getConversationType(chatType), true);
        }
        return conversation;
    }

    /** The newest messages (the last page shown), scrolled to the bottom. */
    public void refreshToLatest() {
        shownCount = Math.max(shownCount, PAGE_SIZE);
        refreshMessages();
        if (adapter.getItemCount() > 0) binding.messageList.scrollToPosition(adapter.getItemCount() - 1);
    }

    /** Redraws the messages shown, reading them again from the conversation. */
    public void refreshMessages() {
        EMConversation c = getCurrentConversation();
        List<EMMessage> all = c == null ? new ArrayList<>() : c.getAllMessages();
        int from = Math.max(0, all.size() - shownCount);
        adapter.setData(new ArrayList<>(all.subList(from, all.size())));
    }

    /** Shows one more page of older messages. */
    public void loadMore() {
        EMConversation c = getCurrentConversation();
        if (c == null || shownCount >= c.getAllMsgCount()) return;
        int before = adapter.getItemCount();
        shownCount += PAGE_SIZE;
        refreshMessages();
        binding.messageList.scrollToPosition(Math.max(0, adapter.getItemCount() - before - 1));
    }

    /** Scrolls to a message, loading older pages until it is shown. */
    public void moveToMessage(String msgId) {
        EMConversation c = getCurrentConversation();
        if (c == null || msgId == null) return;
        List<EMMessage> all = c.getAllMessages();
        for (int i = 0; i < all.size(); i++) {
            if (msgId.equals(all.get(i).getMsgId())) {
                shownCount = Math.max(shownCount, all.size() - i);
                refreshMessages();
                binding.messageList.scrollToPosition(i - (all.size() - adapter.getItemCount()));
                return;
            }
        }
    }

    public List<EMMessage> getMessages() {
        return adapter.messages;
    }

    private final class MessageAdapter extends RecyclerView.Adapter<EaseChatRowViewHolder> {
        private final List<EaseMessageAdapterDelegate<EMMessage, ? extends EaseChatRowViewHolder>> delegates =
                EaseMessageTypeSetManager.getInstance().createDelegates();
        private List<EMMessage> messages = new ArrayList<>();

        void setListener(MessageListItemClickListener listener) {
            for (EaseMessageAdapterDelegate<EMMessage, ? extends EaseChatRowViewHolder> d : delegates) {
                d.setListener(listener);
                d.setItemStyle(itemStyle);
            }
            notifyDataSetChanged();
        }

        void setData(List<EMMessage> data) {
            messages = data;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            EMMessage m = messages.get(position);
            int kind = EaseMessageTypeSetManager.indexOf(delegates, m, position);
            return kind * 2 + (m.direct() == EMMessage.Direct.SEND ? 1 : 0);
        }

        @NonNull
        @Override
        public EaseChatRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            EaseChatRowViewHolder holder = delegates.get(viewType / 2).onCreateViewHolder(parent, viewType % 2 == 1);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull EaseChatRowViewHolder holder, int position) {
            EMMessage prev = position > 0 ? messages.get(position - 1) : null;
            holder.setData(messages.get(position), position, prev, itemStyle);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
