// Stand-in for the Hyphenate chat SDK: the logged-in account's conversations, sending and receiving.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    /** The device's message store: each account's conversations, kept across logins. */
    private final Map<String, Map<String, EMConversation>> stores = new HashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    private synchronized Map<String, EMConversation> store() {
        String user = client.getCurrentUser();
        if (user == null) return new LinkedHashMap<>();
        Map<String, EMConversation> s = stores.get(user);
        if (s == null) stores.put(user, s = new LinkedHashMap<>());
        return s;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    // ------------------------------------------------------------ conversations

    public EMConversation getConversation(String id) {
        synchronized (this) {
            return id == null ? null : store().get(id);
        }
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return getConversation(id, type, false);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        if (id == null || client.getCurrentUser() == null) return null;
        Map<String, EMConversation> s = store();
        EMConversation c = s.get(id);
        if (c == null && createIfNotExists) {
            s.put(id, c = new EMConversation(id, type == null ? EMConversation.EMConversationType.Chat : type));
        }
        return c;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(store());
    }

    public void loadAllConversations() {
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        EMConversation c = store().remove(id);
        if (c != null && deleteMessages) c.clearAllMessages();
        return c != null;
    }

    public synchronized int getUnreadMessageCount() {
        int n = 0;
        for (EMConversation c : store().values()) n += c.getUnreadMsgCount();
        return n;
    }

    public int getUnreadMsgsCount() {
        return getUnreadMessageCount();
    }

    public synchronized void markAllConversationsAsRead() {
        for (EMConversation c : store().values()) c.markAllMessagesAsRead();
    }

    private EMConversation conversationOf(EMMessage message) {
        EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.GroupChat
                ? EMConversation.EMConversationType.GroupChat
                : message.getChatType() == EMMessage.ChatType.ChatRoom
                ? EMConversation.EMConversationType.ChatRoom
                : EMConversation.EMConversationType.Chat;
        return getConversation(message.conversationId(), type, true);
    }

    // ------------------------------------------------------------ messages

    public EMMessage getMessage(String messageId) {
        for (EMConversation c : getAllConversations().values()) {
            EMMessage m = c.getMessage(messageId, false);
            if (m != null) return m;
        }
        return null;
    }

    /** Stores a message locally without sending it (tips, failed sends). */
    public void saveMessage(EMMessage message) {
        EMConversation c = message == null ? null : conversationOf(message);
        if (c != null) c.insertMessage(message);
    }

    public boolean updateMessage(EMMessage message) {
        EMConversation c = message == null ? null : getConversation(message.conversationId());
        return c != null && c.updateMessage(message);
    }

    public void importMessages(List<EMMessage> messages) {
        if (messages == null) return;
        for (EMMessage m : messages) saveMessage(m);
    }

    public List<EMMessage> searchMsgFromDB(String keywords, long timeStamp, int maxCount, String from, EMConversation.EMSearchDirection direction) {
        List<EMMessage> out = new ArrayList<>();
        for (EMConversation c : getAllConversations().values()) {
            out.addAll(c.searchMsgFromDB(keywords, timeStamp, maxCount, from, direction));
        }
        Collections.sort(out, (a, b) -> Long.compare(b.getMsgTime(), a.getMsgTime()));
        return out.size() > maxCount ? new ArrayList<>(out.subList(0, maxCount)) : out;
    }

    /**
     * Sends a message: it is stored in its conversation (except commands), goes to the server and
     * its status callback reports the result on the main thread.
     */
    public void sendMessage(EMMessage message) {
        if (message == null) return;
        String user = client.getCurrentUser();
        if (message.getFrom() == null) message.setFrom(user);
        message.setDirection(EMMessage.Direct.SEND);
        message.setStatus(EMMessage.Status.INPROGRESS);
        if (message.getType() != EMMessage.Type.CMD) {
            EMConversation c = conversationOf(message);
            if (c != null) c.insertMessage(message);
        }
        EMChatServer.get().post(() -> {
            int code = user == null ? EMError.USER_NOT_LOGIN : EMChatServer.get().send(message);
            EMCallBack cb = message.statusCallback;
            if (code == EMError.EM_NO_ERROR) {
                message.setStatus(EMMessage.Status.SUCCESS);
                message.setProgress(100);
                if (cb != null) cb.onSuccess();
            } else {
                message.setStatus(EMMessage.Status.FAIL);
                if (cb != null) cb.onError(code, "send failed: " + code);
            }
        });
    }

    public void resendMessage(EMMessage message) {
        sendMessage(message);
    }

    public void recallMessage(EMMessage message) throws HyphenateException {
        if (client.getCurrentUser() == null) throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        if (message == null || message.direct() != EMMessage.Direct.SEND) {
            throw new HyphenateException(EMError.MESSAGE_INVALID, "only a sent message can be recalled");
        }
        int code = EMChatServer.get().recall(message);
        if (code != EMError.EM_NO_ERROR) throw new HyphenateException(code, "recall failed: " + code);
        EMConversation c = getConversation(message.conversationId());
        if (c != null) c.removeMessage(message.getMsgId());
    }

    public void asyncRecallMessage(EMMessage message, EMCallBack callBack) {
        EMChatServer.get().post(() -> {
            try {
                recallMessage(message);
                if (callBack != null) callBack.onSuccess();
            } catch (HyphenateException e) {
                if (callBack != null) callBack.onError(e.getErrorCode(), e.getDescription());
            }
        });
    }

    /** Sends the read receipt of a received message back to its sender. */
    public void ackMessageRead(String to, String messageId) throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        EMMessage m = getMessage(messageId);
        if (m != null) m.setUnread(false);
        EMChatServer.get().ack(EMChatServer.Kind.READ_ACK, user, to, messageId);
    }

    public void ackConversationRead(String conversationId) throws HyphenateException {
        EMConversation c = getConversation(conversationId);
        if (c == null) return;
        for (EMMessage m : c.getAllMessages()) {
            if (m.direct() == EMMessage.Direct.RECEIVE && !m.isAcked()) {
                m.setAcked(true);
                ackMessageRead(m.getFrom(), m.getMsgId());
            }
        }
        c.markAllMessagesAsRead();
    }

    /** The attachment is the sender's file on this device: present means downloaded. */
    public void downloadAttachment(EMMessage message) {
        EMChatServer.get().post(() -> {
            EMCallBack cb = message.statusCallback;
            if (!(message.getBody() instanceof EMFileMessageBody)) {
                if (cb != null) cb.onError(EMError.MESSAGE_INVALID, "no attachment");
                return;
            }
            EMFileMessageBody body = (EMFileMessageBody) message.getBody();
            String path = body.getLocalUrl();
            boolean present = path != null && (path.contains("://") || new File(path).exists());
            body.setDownloadStatus(present ? EMFileMessageBody.EMDownloadStatus.SUCCESSED : EMFileMessageBody.EMDownloadStatus.FAILED);
            if (cb != null) {
                if (present) cb.onSuccess();
                else cb.onError(EMError.FILE_NOT_FOUND, "attachment not found");
            }
        });
    }

    public void downloadThumbnail(EMMessage message) {
        downloadAttachment(message);
    }

    // ------------------------------------------------------------ history from the server

    public EMCursorResult<EMMessage> fetchHistoryMessages(String conversationId, EMConversation.EMConversationType type, int pageSize, String startMsgId) throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        EMCursorResult<EMMessage> result = EMChatServer.get().fetchHistory(user, conversationId, pageSize, startMsgId);
        EMConversation c = getConversation(conversationId, type, true);
        for (EMMessage m : result.getData()) {
            if (c.getMessage(m.getMsgId(), false) == null) c.insertMessage(m);
        }
        return result;
    }

    public void asyncFetchHistoryMessage(String conversationId, EMConversation.EMConversationType type, int pageSize, String startMsgId, EMValueCallBack<EMCursorResult<EMMessage>> callBack) {
        EMChatServer.get().post(() -> {
            try {
                EMCursorResult<EMMessage> r = fetchHistoryMessages(conversationId, type, pageSize, startMsgId);
                if (callBack != null) callBack.onSuccess(r);
            } catch (HyphenateException e) {
                if (callBack != null) callBack.onError(e.getErrorCode(), e.getDescription());
            }
        });
    }

    /** As asyncFetchHistoryMessage; the fetched messages are kept locally only when the option says so. */
    public void asyncFetchHistoryMessages(String conversationId, EMConversation.EMConversationType type, int pageSize, String cursor, EMFetchMessageOption option, EMValueCallBack<EMCursorResult<EMMessage>> callBack) {
        EMChatServer.get().post(() -> {
            String user = client.getCurrentUser();
            if (user == null) {
                if (callBack != null) callBack.onError(EMError.USER_NOT_LOGIN, "not logged in");
                return;
            }
            EMCursorResult<EMMessage> r = EMChatServer.get().fetchHistory(user, conversationId, pageSize, cursor);
            if (option == null || option.getIsSave()) {
                EMConversation c = getConversation(conversationId, type, true);
                for (EMMessage m : r.getData()) {
                    if (c.getMessage(m.getMsgId(), false) == null) c.insertMessage(m);
                }
            }
            if (callBack != null) callBack.onSuccess(r);
        });
    }

    // ------------------------------------------------------------ from the server

    /** Handles what the server hands to this account (on the main thread). */
    void receive(EMChatServer.Envelope e) {
        String user = client.getCurrentUser();
        switch (e.kind) {
            case MESSAGE: {
                EMMessage m = e.message;
                List<EMMessage> one = Collections.singletonList(m);
                if (m.getType() == EMMessage.Type.CMD) {
                    for (EMMessageListener l : listeners) l.onCmdMessageReceived(one);
                } else {
                    saveMessage(m);
                    for (EMMessageListener l : listeners) l.onMessageReceived(one);
                }
                if (user != null) EMChatServer.get().ack(EMChatServer.Kind.DELIVERY_ACK, user, m.getFrom(), m.getMsgId());
                break;
            }
            case READ_ACK:
            case DELIVERY_ACK: {
                EMMessage m = getMessage(e.msgId);
                if (m == null) break;
                List<EMMessage> one = Collections.singletonList(m);
                if (e.kind == EMChatServer.Kind.READ_ACK) {
                    m.setAcked(true);
                    m.setGroupAckCount(m.groupAckCount() + 1);
                    for (EMMessageListener l : listeners) l.onMessageRead(one);
                } else {
                    m.setDelivered(true);
                    for (EMMessageListener l : listeners) l.onMessageDelivered(one);
                }
                break;
            }
            case RECALL: {
                EMMessage m = getMessage(e.msgId);
                if (m == null) break;
                EMConversation c = getConversation(m.conversationId());
                if (c != null) c.removeMessage(m.getMsgId());
                List<EMMessage> one = Collections.singletonList(m);
                for (EMMessageListener l : listeners) l.onMessageRecalled(one);
                break;
            }
        }
    }
}
