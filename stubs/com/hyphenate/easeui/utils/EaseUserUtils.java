// Stand-in for EaseIMKit: user profile lookups through EaseIM's user provider.
package com.hyphenate.easeui.utils;

import android.text.TextUtils;

import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUserUtils {
    public static EaseUser getUserInfo(String username) {
        return EaseIM.getInstance().getUser(username);
    }

    /** The contact remark, else the nickname, else the username. */
    public static String getDisplayName(String username) {
        if (EaseIM.getInstance().getUserProvider() != null) {
            String remark = EaseIM.getInstance().getUserProvider().getContactRemark(username);
            if (!TextUtils.isEmpty(remark)) return remark;
        }
        EaseUser user = getUserInfo(username);
        return user == null ? username : user.getNickname();
    }
}
