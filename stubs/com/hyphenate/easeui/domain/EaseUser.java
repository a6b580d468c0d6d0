// Stand-in for EaseIMKit (io.hyphenate:ease-im-kit, forked by the app): a chat user's profile.
package com.hyphenate.easeui.domain;

public class EaseUser {
    private String username;
    private String nickname;
    private String avatar;
    private int gender;
    private int defaultGirlRes;
    private int defaultBoyRes;

    public EaseUser() {
    }

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /** The nickname, else the username. */
    public String getNickname() {
        return nickname == null || nickname.isEmpty() ? username : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getDefaultGirlRes() {
        return defaultGirlRes;
    }

    public void setDefaultGirlRes(int defaultGirlRes) {
        this.defaultGirlRes = defaultGirlRes;
    }

    public int getDefaultBoyRes() {
        return defaultBoyRes;
    }

    public void setDefaultBoyRes(int defaultBoyRes) {
        this.defaultBoyRes = defaultBoyRes;
    }
}
