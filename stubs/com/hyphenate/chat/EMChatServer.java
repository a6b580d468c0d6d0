// Stand-in for the Hyphenate chat server: accounts, roaming history and per-account mailboxes, in memory.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One server per process. An account is registered with {@link #registerAccount} (what the app's
 * backend does when it creates a user), by {@link EMClient#createAccount}, or on its first login.
 * A message sent to an account that is online here is delivered to its listeners at once; else it
 * waits in the account's mailbox until that account logs in. Another account can send into this
 * process through {@link #send}. As the app's backend tells it, a message to an account that was
 * removed is refused (USER_NOT_FOUND), and one between two accounts whose friendship ended (USER_NOT_FRIEND).
 */
public final class EMChatServer {
    /** How long after sending a message can still be recalled. */
    public static final long RECALL_LIMIT_MS = 2 * 60 * 1000L;

    private static final EMChatServer INSTANCE = new EMChatServer();

    enum Kind { MESSAGE, READ_ACK, DELIVERY_ACK, RECALL }

    static final class Envelope {
        final Kind kind;
        final EMMessage message;
        final String msgId;
        final String peer;

        Envelope(Kind kind, EMMessage message, String msgId, String peer) {
            this.kind = kind;
            this.message = message;
            this.msgId = msgId;
            this.peer = peer;
        }
    }

    private final Map<String, String> accounts = new HashMap<>();
    private final List<EMMessage> history = new ArrayList<>();
    private final Map<String, List<Envelope>> mailboxes = new HashMap<>();
    private final Map<String, EMChatManager> online = new HashMap<>();
    private final Set<String> removed = new HashSet<>();
    private final Set<String> notContacts = new HashSet<>();
    private Handler handler;

    private EMChatServer() {
    }

    public static EMChatServer get() {
        return INSTANCE;
    }

    /** Runs r on the main thread, after the current call returns (as the SDK's callbacks come later). */
    void post(Runnable r) {
        synchronized (this) {
            if (handler == null) handler = new Handler(Looper.getMainLooper());
        }
        handler.post(r);
    }

    public synchronized void registerAccount(String username, String password) throws HyphenateException {
        if (username == null || username.isEmpty() || password == null) {
            throw new HyphenateException(EMError.INVALID_PARAM, "username or password empty");
        }
        if (accounts.containsKey(username)) {
            throw new HyphenateException(EMError.USER_ALREADY_EXIST, "user " + username + " already exists");
        }
        accounts.put(username, password);
    }

    /** The account is gone (unregistered): what waited for it is dropped, and messages to it are refused. */
    public synchronized void removeAccount(String username) {
        accounts.remove(username);
        mailboxes.remove(username);
        removed.add(username);
    }

    /** Whether a and b are contacts (friends) again, or no longer: messages between non-contacts are refused. */
    public synchronized void setContacts(String a, String b, boolean contacts) {
        if (contacts) notContacts.remove(pair(a, b)); else notContacts.add(pair(a, b));
    }

    private static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "/" + b : b + "/" + a;
    }

    public synchronized boolean hasAccount(String username) {
        return accounts.containsKey(username);
    }

    /** Checks a login; an unknown account is registered with this password. */
    synchronized int authenticate(String username, String password) {
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            return EMError.INVALID_PARAM;
        }
        String known = accounts.get(username);
        if (known == null) {
            accounts.put(username, password);
            return EMError.EM_NO_ERROR;
        }
        return known.equals(password) ? EMError.EM_NO_ERROR : EMError.USER_AUTHENTICATION_FAILED;
    }

    /** Puts a client online for username and hands it what waited in the mailbox. */
    void connect(String username, EMChatManager manager) {
        List<Envelope> waiting;
        synchronized (this) {
            online.put(username, manager);
            waiting = mailboxes.remove(username);
        }
        if (waiting != null) {
            for (Envelope e : waiting) manager.receive(e);
        }
    }

    synchronized void disconnect(String username) {
        online.remove(username);
    }

    /**
     * Accepts a message from its sender (message.getFrom()) for its receiver (message.getTo()).
     * Returns an EMError code.
     */
    public int send(EMMessage message) {
        if (message == null || message.getTo() == null || message.getTo().isEmpty() || message.getFrom() == null) {
            return EMError.MESSAGE_INVALID;
        }
        synchronized (this) {
            if (removed.contains(message.getTo())) return EMError.USER_NOT_FOUND;
            if (notContacts.contains(pair(message.getFrom(), message.getTo()))) return EMError.USER_NOT_FRIEND;
        }
        EMMessage copy = message.copyForReceiver();
        synchronized (this) {
            if (message.getType() != EMMessage.Type.CMD) history.add(copy.copyForReceiver());
        }
        boolean onlineOnly = copy.getBody() instanceof EMCmdMessageBody && ((EMCmdMessageBody) copy.getBody()).isDeliverOnlineOnly();
        synchronized (this) {
            if (onlineOnly && !online.containsKey(message.getTo())) return EMError.EM_NO_ERROR;
        }
        deliver(message.getTo(), new Envelope(Kind.MESSAGE, copy, copy.getMsgId(), message.getFrom()));
        return EMError.EM_NO_ERROR;
    }

    /** The sender takes back a message: dropped from the history and from the receiver's side. */
    int recall(EMMessage message) {
        if (System.currentTimeMillis() - message.getMsgTime() > RECALL_LIMIT_MS) {
            return EMError.MESSAGE_RECALL_TIME_LIMIT;
        }
        String receiver = message.getTo();
        boolean stillWaiting = false;
        synchronized (this) {
            for (Iterator<EMMessage> it = history.iterator(); it.hasNext(); ) {
                if (it.next().getMsgId().equals(message.getMsgId())) it.remove();
            }
            List<Envelope> box = mailboxes.get(receiver);
            if (box != null) {
                for (Iterator<Envelope> it = box.iterator(); it.hasNext(); ) {
                    Envelope e = it.next();
                    if (e.kind == Kind.MESSAGE && e.msgId.equals(message.getMsgId())) {
                        it.remove();
                        stillWaiting = true;
                    }
                }
            }
        }
        if (!stillWaiting) {
            deliver(receiver, new Envelope(Kind.RECALL, null, message.getMsgId(), message.getFrom()));
        }
        return EMError.EM_NO_ERROR;
    }

    void ack(Kind kind, String reader, String sender, String msgId) {
        deliver(sender, new Envelope(kind, null, msgId, reader));
    }

    private void deliver(String to, Envelope e) {
        EMChatManager manager;
        synchronized (this) {
            manager = online.get(to);
            if (manager == null) {
                List<Envelope> box = mailboxes.get(to);
                if (box == null) mailboxes.put(to, box = new ArrayList<>());
                box.add(e);
                return;
            }
        }
        final EMChatManager target = manager;
        post(() -> target.receive(e));
    }

    /**
     * Roaming history of the conversation between user and peer: up to pageSize messages older
     * than the message cursor (the newest when cursor is empty), oldest first, as user sees them.
     */
    synchronized EMCursorResult<EMMessage> fetchHistory(String user, String peer, int pageSize, String cursor) {
        List<EMMessage> all = new ArrayList<>();
        for (EMMessage m : history) {
            boolean mine = user.equals(m.getFrom()) && peer.equals(m.getTo());
            boolean theirs = peer.equals(m.getFrom()) && user.equals(m.getTo());
            if (mine || theirs) all.add(m);
        }
        int end = all.size();
        if (cursor != null && !cursor.isEmpty()) {
            end = 0;
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getMsgId().equals(cursor)) {
                    end = i;
                    break;
                }
            }
        }
        int begin = Math.max(0, end - Math.max(pageSize, 0));
        List<EMMessage> page = new ArrayList<>();
        for (EMMessage m : all.subList(begin, end)) {
            EMMessage view = m.copyForReceiver();
            if (user.equals(m.getFrom())) view.setDirection(EMMessage.Direct.SEND);
            view.setUnread(false);
            page.add(view);
        }
        EMCursorResult<EMMessage> result = new EMCursorResult<>();
        result.setData(page);
        result.setCursor(begin > 0 ? all.get(begin).getMsgId() : "");
        return result;
    }

    /** Forgets every account, message and connection (a fresh server). */
    public synchronized void reset() {
        accounts.clear();
        history.clear();
        mailboxes.clear();
        online.clear();
        removed.clear();
        notContacts.clear();
    }
}
