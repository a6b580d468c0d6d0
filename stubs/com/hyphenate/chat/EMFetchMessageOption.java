// Stand-in for the Hyphenate chat SDK: options of a history fetch from the server.
package com.hyphenate.chat;

public class EMFetchMessageOption {
    private boolean isSave;
    private EMConversation.EMSearchDirection direction = EMConversation.EMSearchDirection.UP;
    private String from;

    public void setIsSave(boolean isSave) {
        this.isSave = isSave;
    }

    public boolean getIsSave() {
        return isSave;
    }

    public void setDirection(EMConversation.EMSearchDirection direction) {
        this.direction = direction;
    }

    public EMConversation.EMSearchDirection getDirection() {
        return direction;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }
}
