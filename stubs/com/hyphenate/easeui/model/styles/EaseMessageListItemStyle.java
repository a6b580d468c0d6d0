// Stand-in for EaseIMKit: how message rows are drawn (avatar, nickname, bubble).
package com.hyphenate.easeui.model.styles;

public class EaseMessageListItemStyle {
    private boolean showAvatar = true;
    private boolean showUserNick;
    private float textSize;
    private int textColor;

    public boolean isShowAvatar() {
        return showAvatar;
    }

    public void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
    }

    public boolean isShowUserNick() {
        return showUserNick;
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
