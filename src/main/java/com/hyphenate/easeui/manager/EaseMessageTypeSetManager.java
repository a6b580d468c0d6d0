package com.hyphenate.easeui.manager;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.delegate.AutoReportDelegate;
import com.hyphenate.easeui.delegate.AutoReportLocationDelegate;
import com.hyphenate.easeui.delegate.BizPushDelegate;
import com.hyphenate.easeui.delegate.ChatRecallAdapterDelegate;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.delegate.EasePermissionAlarmDelegate;
import com.hyphenate.easeui.delegate.EaseSystemMessageDelegate;
import com.hyphenate.easeui.delegate.EaseExpressionAdapterDelegate;
import com.hyphenate.easeui.delegate.EaseFileAdapterDelegate;
import com.hyphenate.easeui.delegate.EaseImageAdapterDelegate;
import com.hyphenate.easeui.delegate.EaseLocationAdapterDelegate;
import com.hyphenate.easeui.delegate.EaseTextAdapterDelegate;
import com.hyphenate.easeui.delegate.EaseVideoAdapterDelegate;
import com.hyphenate.easeui.delegate.EaseVoiceAdapterDelegate;
import com.hyphenate.easeui.delegate.EaseUnsupportedAdapterDelegate;
import com.hyphenate.easeui.delegate.LowVersionDelegate;
import com.hyphenate.easeui.delegate.WebCardDelegate;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The kinds of message rows, in the order they are asked (the first that takes a message draws
 * it), and the default kind for messages no kind takes.
 */
public class EaseMessageTypeSetManager {
    private static final EaseMessageTypeSetManager INSTANCE = new EaseMessageTypeSetManager();

    private final List<Class<? extends EaseMessageAdapterDelegate<EMMessage, ? extends EaseChatRowViewHolder>>> types = new ArrayList<>();
    private Class<? extends EaseMessageAdapterDelegate<EMMessage, ? extends EaseChatRowViewHolder>> defaultType = EaseUnsupportedAdapterDelegate.class;

    private EaseMessageTypeSetManager() {
        // Rows keyed by attributes or custom events come before the plain text row.
        types.add(ChatRecallAdapterDelegate.class);
        types.add(EaseSystemMessageDelegate.class);
        types.add(EasePermissionAlarmDelegate.class);
        types.add(AutoReportLocationDelegate.class);
        types.add(BizPushDelegate.class);
        types.add(LowVersionDelegate.class);
        types.add(WebCardDelegate.class);
        types.add(EaseExpressionAdapterDelegate.class);
        types.add(EaseTextAdapterDelegate.class);
        types.add(EaseImageAdapterDelegate.class);
        types.add(EaseVideoAdapterDelegate.class);
        types.add(EaseVoiceAdapterDelegate.class);
        types.add(EaseLocationAdapterDelegate.class);
        types.add(EaseFileAdapterDelegate.class);
        types.add(AutoReportDelegate.class);
    }

    public static EaseMessageTypeSetManager getInstance() {
        return INSTANCE;
    }

    public EaseMessageTypeSetManager addMessageType(Class<? extends EaseMessageAdapterDelegate<EMMessage, ? extends EaseChatRowViewHolder>> type) {
        if (!types.contains(type)) types.add(type);
        return this;
    }

    public EaseMessageTypeSetManager setDefaultMessageType(Class<? extends EaseMessageAdapterDelegate<EMMessage, ? extends EaseChatRowViewHolder>> type) {
        this.defaultType = type;
        return this;
    }

    /** New instances of every kind, in order, the default kind last. */
    public List<EaseMessageAdapterDelegate<EMMessage, ? extends EaseChatRowViewHolder>> createDelegates() {
        List<EaseMessageAdapterDelegate<EMMessage, ? extends EaseChatRowViewHolder>> out = new ArrayList<>();
        for (Class<? extends EaseMessageAdapterDelegate<EMMessage, ? extends EaseChatRowViewHolder>> c : types) {
            out.add(newInstance(c));
        }
        out.add(newInstance(defaultType));
        return out;
    }

    private static EaseMessageAdapterDelegate<EMMessage, ? extends EaseChatRowViewHolder> newInstance(
            Class<? extends EaseMessageAdapterDelegate<EMMessage, ? extends EaseChatRowViewHolder>> c) {
        try {
            return c.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + c.getName(), e);
        }
    }

    /** The index of the first kind that takes message; the default kind's index when none does. */
    public static int indexOf(List<EaseMessageAdapterDelegate<EMMessage, ? extends EaseChatRowViewHolder>> delegates, EMMessage message, int position) {
        for (int i = 0; i < delegates.size() - 1; i++) {
            try {
                if (delegates.get(i).isForViewType(message, position)) return i;
            } catch (Exception e) {
                // A message whose attributes a kind cannot read is not of that kind.
            }
        }
        return delegates.size() - 1;
    }

    /** True when no kind but the default one takes the message. */
    public static boolean isUnsupportedMessage(EMMessage message) {
        List<EaseMessageAdapterDelegate<EMMessage, ? extends EaseChatRowViewHolder>> delegates = INSTANCE.createDelegates();
        return indexOf(delegates, message, 0) == delegates.size() - 1;
    }
}
