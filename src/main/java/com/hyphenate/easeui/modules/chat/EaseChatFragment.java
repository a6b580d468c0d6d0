package com.hyphenate.easeui.modules.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.databinding.EaseFragmentChatListBinding;
import com.hyphenate.easeui.modules.chat.interfaces.OnChatLayoutListener;
import com.hyphenate.easeui.modules.chat.interfaces.OnMenuChangeListener;
import com.solnevik.watcher.view.InputMenuExtendView;

import java.io.File;

/**
 * Hosts an EaseChatLayout for the conversation named in the arguments ("conversationId",
 * "chatType", "history_msg_id").
 */
public class EaseChatFragment extends Fragment {
    private EaseFragmentChatListBinding binding;
    private OnChatLayoutListener chatLayoutListener;
    private OnMenuChangeListener menuChangeListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = EaseFragmentChatListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        EaseChatLayout layout = binding.layoutChat;
        layout.setOnChatLayoutListener(chatLayoutListener);
        layout.setOnPopupWindowItemClickListener(menuChangeListener);
        layout.init(args.getString("conversationId"), args.getInt("chatType", 1), args.getString("history_msg_id"));
        InputMenuExtendView extend = new InputMenuExtendView(requireContext());
        layout.getInputMenuExtend().addView(extend);
        extend.initData(getViewLifecycleOwner(), args.getString("conversationId", ""));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** The chat layout, or null before the view exists. */
    public EaseChatLayout getChatLayout() {
        return binding == null ? null : binding.layoutChat;
    }

    public void setOnChatLayoutListener(OnChatLayoutListener listener) {
        this.chatLayoutListener = listener;
        if (getChatLayout() != null) getChatLayout().setOnChatLayoutListener(listener);
    }

    public void setOnPopupWindowItemClickListener(OnMenuChangeListener listener) {
        this.menuChangeListener = listener;
        if (getChatLayout() != null) getChatLayout().setOnPopupWindowItemClickListener(listener);
    }

    /** Sends the photo the camera took. */
    public void onActivityResultForCamera(File file, int width, int height) {
        if (getChatLayout() != null && file != null && file.exists()) {
            getChatLayout().sendImageMessage(file.getAbsolutePath(), width, height, "", true);
        }
    }
}
