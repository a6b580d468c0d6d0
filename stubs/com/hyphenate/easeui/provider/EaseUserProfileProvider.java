// Stand-in for EaseIMKit (forked by the app): supplies user profiles to the chat UI.
package com.hyphenate.easeui.provider;

import com.hyphenate.easeui.domain.EaseUser;

public interface EaseUserProfileProvider {
    EaseUser getUser(String username);

    default String getContactRemark(String username) {
        return null;
    }
}
