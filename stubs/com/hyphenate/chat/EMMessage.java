// Stand-in for the Hyphenate chat SDK: a chat message (body, sender, receiver, state, attributes).
package com.hyphenate.chat;

import android.net.Uri;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD, CUSTOM }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    private static final AtomicLong SEQ = new AtomicLong();

    private String msgId;
    private String from;
    private String to;
    private long msgTime;
    private long localTime;
    private Type type;
    private Direct direct;
    private Status status = Status.CREATE;
    private ChatType chatType = ChatType.Chat;
    private EMMessageBody body;
    private boolean unread;
    private boolean acked;
    private boolean delivered;
    private boolean listened;
    private int progress;
    private int groupAckCount;
    private boolean needGroupAck;
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    transient EMCallBack statusCallback;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
        this.msgId = newId();
        this.msgTime = System.currentTimeMillis();
        this.localTime = msgTime;
        EMClient client = EMClient.getInstance();
        if (direct == Direct.SEND) {
            this.from = client.getCurrentUser();
        } else {
            this.to = client.getCurrentUser();
            this.unread = true;
        }
    }

    static String newId() {
        return System.currentTimeMillis() + "" + (1000 + SEQ.incrementAndGet() % 9000);
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type, Direct.SEND);
    }

    public static EMMessage createReceiveMessage(Type type) {
        return new EMMessage(type, Direct.RECEIVE);
    }

    private static EMMessage send(Type type, EMMessageBody body, String to) {
        EMMessage m = createSendMessage(type);
        m.setTo(to);
        m.addBody(body);
        return m;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return send(Type.TXT, new EMTextMessageBody(content), username);
    }

    public static EMMessage createImageSendMessage(Uri imageUri, boolean sendOriginalImage, String username) {
        EMImageMessageBody body = new EMImageMessageBody(imageUri);
        body.setSendOriginalImage(sendOriginalImage);
        return send(Type.IMAGE, body, username);
    }

    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String username) {
        return createImageSendMessage(imagePath == null ? null : Uri.fromFile(new File(imagePath)), sendOriginalImage, username);
    }

    public static EMMessage createVideoSendMessage(Uri videoUri, String thumbPath, int timeLength, String username) {
        Uri thumb = thumbPath == null ? null : Uri.fromFile(new File(thumbPath));
        return send(Type.VIDEO, new EMVideoMessageBody(videoUri, thumb, timeLength, 0), username);
    }

    public static EMMessage createVideoSendMessage(Uri videoUri, Uri thumbUri, int timeLength, String username) {
        return send(Type.VIDEO, new EMVideoMessageBody(videoUri, thumbUri, timeLength, 0), username);
    }

    public static EMMessage createVoiceSendMessage(Uri voiceUri, int timeLength, String username) {
        return send(Type.VOICE, new EMVoiceMessageBody(voiceUri, timeLength), username);
    }

    public static EMMessage createFileSendMessage(Uri fileUri, String username) {
        return send(Type.FILE, new EMNormalFileMessageBody(fileUri), username);
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String locationAddress, String username) {
        return send(Type.LOCATION, new EMLocationMessageBody(locationAddress, latitude, longitude), username);
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String locationAddress, String buildingName, String username) {
        return send(Type.LOCATION, new EMLocationMessageBody(locationAddress, latitude, longitude, buildingName), username);
    }

    /** The copy that the receiving account gets: same id, time, body and attributes, unread. */
    EMMessage copyForReceiver() {
        EMMessage m = new EMMessage(type, Direct.RECEIVE);
        m.msgId = msgId;
        m.from = from;
        m.to = to;
        m.msgTime = msgTime;
        m.localTime = System.currentTimeMillis();
        m.chatType = chatType;
        m.body = body == null ? null : body.copy();
        m.status = Status.SUCCESS;
        m.unread = true;
        m.needGroupAck = needGroupAck;
        for (Map.Entry<String, Object> e : attributes.entrySet()) {
            m.attributes.put(e.getKey(), copyValue(e.getValue()));
        }
        return m;
    }

    private static Object copyValue(Object v) {
        try {
            if (v instanceof JSONObject) return new JSONObject(v.toString());
            if (v instanceof JSONArray) return new JSONArray(v.toString());
        } catch (JSONException ignored) {
        }
        return v;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /** The other party of a one-to-one message (its conversation's user). */
    public String getUserName() {
        return direct == Direct.SEND ? to : from;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public long localTime() {
        return localTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public void setDirection(Direct direct) {
        this.direct = direct;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public void setBody(EMMessageBody body) {
        this.body = body;
    }

    /** The conversation this message belongs to: the other party of a one-to-one chat, else the group. */
    public String conversationId() {
        if (chatType != ChatType.Chat) return to;
        return direct == Direct.SEND ? to : from;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public boolean isAcked() {
        return acked;
    }

    public void setAcked(boolean acked) {
        this.acked = acked;
    }

    public boolean isDelivered() {
        return delivered;
    }

    public void setDelivered(boolean delivered) {
        this.delivered = delivered;
    }

    public boolean isListened() {
        return listened;
    }

    public void setListened(boolean listened) {
        this.listened = listened;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public int progress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    public boolean isNeedGroupAck() {
        return needGroupAck;
    }

    public void setIsNeedGroupAck(boolean needGroupAck) {
        this.needGroupAck = needGroupAck;
    }

    public int groupAckCount() {
        return groupAckCount;
    }

    void setGroupAckCount(int count) {
        this.groupAckCount = count;
    }

    // ------------------------------------------------------------ attributes

    public Map<String, Object> ext() {
        return Collections.unmodifiableMap(attributes);
    }

    public void setAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public void setAttribute(String attribute, int value) {
        attributes.put(attribute, value);
    }

    public void setAttribute(String attribute, long value) {
        attributes.put(attribute, value);
    }

    public void setAttribute(String attribute, boolean value) {
        attributes.put(attribute, value);
    }

    public void setAttribute(String attribute, double value) {
        attributes.put(attribute, value);
    }

    public void setAttribute(String attribute, float value) {
        attributes.put(attribute, value);
    }

    public void setAttribute(String attribute, JSONObject value) {
        attributes.put(attribute, value);
    }

    public void setAttribute(String attribute, JSONArray value) {
        attributes.put(attribute, value);
    }

    public void removeAttribute(String attribute) {
        attributes.remove(attribute);
    }

    private Object attr(String name) throws HyphenateException {
        if (name == null || !attributes.containsKey(name) || attributes.get(name) == null) {
            throw new HyphenateException(EMError.GENERAL_ERROR, "attribute " + name + " not found");
        }
        return attributes.get(name);
    }

    private static HyphenateException wrongType(String name) {
        return new HyphenateException(EMError.GENERAL_ERROR, "attribute " + name + " has another type");
    }

    public String getStringAttribute(String name) throws HyphenateException {
        Object v = attr(name);
        return v instanceof String ? (String) v : String.valueOf(v);
    }

    public String getStringAttribute(String name, String defaultValue) {
        try {
            return getStringAttribute(name);
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    public int getIntAttribute(String name) throws HyphenateException {
        Object v = attr(name);
        if (v instanceof Number) return ((Number) v).intValue();
        if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
        try {
            return Integer.parseInt(v.toString().trim());
        } catch (NumberFormatException e) {
            throw wrongType(name);
        }
    }

    public int getIntAttribute(String name, int defaultValue) {
        try {
            return getIntAttribute(name);
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    public long getLongAttribute(String name) throws HyphenateException {
        Object v = attr(name);
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return Long.parseLong(v.toString().trim());
        } catch (NumberFormatException e) {
            throw wrongType(name);
        }
    }

    public long getLongAttribute(String name, long defaultValue) {
        try {
            return getLongAttribute(name);
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    public double getDoubleAttribute(String name) throws HyphenateException {
        Object v = attr(name);
        if (v instanceof Number) return ((Number) v).doubleValue();
        try {
            return Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            throw wrongType(name);
        }
    }

    public double getDoubleAttribute(String name, double defaultValue) {
        try {
            return getDoubleAttribute(name);
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    public float getFloatAttribute(String name, float defaultValue) {
        try {
            return (float) getDoubleAttribute(name);
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    public boolean getBooleanAttribute(String name) throws HyphenateException {
        Object v = attr(name);
        if (v instanceof Boolean) return (Boolean) v;
        if (v instanceof Number) return ((Number) v).intValue() != 0;
        String s = v.toString().trim();
        if ("true".equalsIgnoreCase(s) || "1".equals(s)) return true;
        if ("false".equalsIgnoreCase(s) || "0".equals(s)) return false;
        throw wrongType(name);
    }

    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        try {
            return getBooleanAttribute(name);
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    public JSONObject getJSONObjectAttribute(String name) throws HyphenateException {
        Object v = attr(name);
        if (v instanceof JSONObject) return (JSONObject) v;
        try {
            return new JSONObject(v.toString());
        } catch (JSONException e) {
            throw wrongType(name);
        }
    }

    public JSONArray getJSONArrayAttribute(String name) throws HyphenateException {
        Object v = attr(name);
        if (v instanceof JSONArray) return (JSONArray) v;
        try {
            return new JSONArray(v.toString());
        } catch (JSONException e) {
            throw wrongType(name);
        }
    }

    @Override
    public String toString() {
        return "msg{id:" + msgId + ", from:" + from + ", to:" + to + ", type:" + type + ", body:" + body + "}";
    }
}
