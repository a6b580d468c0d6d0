// Stand-in for the Hyphenate chat SDK: one conversation of the logged-in account, kept in memory.
package com.hyphenate.chat;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EMConversation {
    public enum EMConversationType { Chat, GroupChat, ChatRoom }

    public enum EMSearchDirection { UP, DOWN }

    private static final Comparator<EMMessage> BY_TIME = (a, b) -> Long.compare(a.getMsgTime(), b.getMsgTime());

    private final String id;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();
    private String extField = "";

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public String conversationId() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type == EMConversationType.GroupChat;
    }

    public synchronized int getUnreadMsgCount() {
        int n = 0;
        for (EMMessage m : messages) {
            if (m.isUnread() && m.direct() == EMMessage.Direct.RECEIVE) n++;
        }
        return n;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage m : messages) m.setUnread(false);
    }

    public synchronized void markMessageAsRead(String messageId) {
        EMMessage m = find(messageId);
        if (m != null) m.setUnread(false);
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized EMMessage getLatestMessageFromOthers() {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).direct() == EMMessage.Direct.RECEIVE) return messages.get(i);
        }
        return null;
    }

    public synchronized EMMessage getMessage(String messageId, boolean markAsRead) {
        EMMessage m = find(messageId);
        if (m != null && markAsRead) m.setUnread(false);
        return m;
    }

    private EMMessage find(String messageId) {
        if (messageId == null) return null;
        for (EMMessage m : messages) {
            if (messageId.equals(m.getMsgId())) return m;
        }
        return null;
    }

    /** Up to pageSize messages older than startMsgId (the newest ones when startMsgId is empty), oldest first. */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = messages.size();
        if (!TextUtils.isEmpty(startMsgId)) {
            EMMessage start = find(startMsgId);
            end = start == null ? 0 : messages.indexOf(start);
        }
        int begin = Math.max(0, end - Math.max(pageSize, 0));
        return new ArrayList<>(messages.subList(begin, end));
    }

    public synchronized List<EMMessage> searchMsgFromDB(EMMessage.Type type, long timeStamp, int maxCount, String from, EMSearchDirection direction) {
        List<EMMessage> out = new ArrayList<>();
        for (EMMessage m : ordered(timeStamp, direction)) {
            if (out.size() >= maxCount) break;
            if (m.getType() == type && (from == null || from.equals(m.getFrom()))) out.add(m);
        }
        return out;
    }

    public synchronized List<EMMessage> searchMsgFromDB(String keywords, long timeStamp, int maxCount, String from, EMSearchDirection direction) {
        List<EMMessage> out = new ArrayList<>();
        for (EMMessage m : ordered(timeStamp, direction)) {
            if (out.size() >= maxCount) break;
            if (from != null && !from.equals(m.getFrom())) continue;
            EMMessageBody body = m.getBody();
            if (TextUtils.isEmpty(keywords)
                    || (body instanceof EMTextMessageBody && ((EMTextMessageBody) body).getMessage().contains(keywords))) {
                out.add(m);
            }
        }
        return out;
    }

    public synchronized List<EMMessage> searchMsgFromDB(long startTime, long endTime, int maxCount) {
        List<EMMessage> out = new ArrayList<>();
        for (EMMessage m : messages) {
            if (out.size() >= maxCount) break;
            if (m.getMsgTime() >= startTime && m.getMsgTime() <= endTime) out.add(m);
        }
        return out;
    }

    /** UP: messages at or before timeStamp, newest first; DOWN: at or after it, oldest first (timeStamp <= 0: no bound). */
    private List<EMMessage> ordered(long timeStamp, EMSearchDirection direction) {
        List<EMMessage> list = new ArrayList<>();
        for (EMMessage m : messages) {
            boolean in = timeStamp <= 0
                    || (direction == EMSearchDirection.DOWN ? m.getMsgTime() >= timeStamp : m.getMsgTime() <= timeStamp);
            if (in) list.add(m);
        }
        if (direction != EMSearchDirection.DOWN) Collections.reverse(list);
        return list;
    }

    public synchronized boolean insertMessage(EMMessage message) {
        if (message == null) return false;
        EMMessage old = find(message.getMsgId());
        if (old != null) messages.remove(old);
        messages.add(message);
        Collections.sort(messages, BY_TIME);
        return true;
    }

    public synchronized boolean appendMessage(EMMessage message) {
        return insertMessage(message);
    }

    public synchronized boolean updateMessage(EMMessage message) {
        if (message == null) return false;
        EMMessage old = find(message.getMsgId());
        if (old == null) return false;
        messages.set(messages.indexOf(old), message);
        Collections.sort(messages, BY_TIME);
        return true;
    }

    public synchronized void removeMessage(String messageId) {
        EMMessage m = find(messageId);
        if (m != null) messages.remove(m);
    }

    public synchronized void clearAllMessages() {
        messages.clear();
    }

    public synchronized void clear() {
        messages.clear();
    }

    public String getExtField() {
        return extField;
    }

    public void setExtField(String ext) {
        this.extField = ext == null ? "" : ext;
    }
}
