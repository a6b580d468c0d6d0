package com.hyphenate.easeui.modules.chat.interfaces;

import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper;
import com.hyphenate.easeui.modules.menu.MenuItemBean;

/**
 * The long-press menu of a message: adjusted before it shows, and its clicks (true: handled).
 */
public interface OnMenuChangeListener {
    default void onPreMenu(EasePopupWindowHelper helper, EMMessage message, View view) {
    }

    default boolean onMenuItemClick(MenuItemBean item, EMMessage message) {
        return false;
    }
}
