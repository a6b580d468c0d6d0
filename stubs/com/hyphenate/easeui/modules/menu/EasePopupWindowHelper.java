// Stand-in for EaseIMKit: a message's long-press menu (items, visibility, a popup listing them).
package com.hyphenate.easeui.modules.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EasePopupWindowHelper {
    public interface OnPopupMenuItemClickListener {
        boolean onMenuItemClick(MenuItemBean item);
    }

    private final List<MenuItemBean> items = new ArrayList<>();
    private OnPopupMenuItemClickListener listener;
    private PopupWindow window;

    public void addItemMenu(MenuItemBean item) {
        if (findItem(item.getItemId()) == null) items.add(item);
        Collections.sort(items, (a, b) -> Integer.compare(a.getOrder(), b.getOrder()));
    }

    public void addItemMenu(int groupId, int itemId, int order, String title) {
        addItemMenu(new MenuItemBean(groupId, itemId, order, title));
    }

    public MenuItemBean findItem(int id) {
        for (MenuItemBean item : items) {
            if (item.getItemId() == id) return item;
        }
        return null;
    }

    public void findItemVisible(int id, boolean visible) {
        MenuItemBean item = findItem(id);
        if (item != null) item.setVisible(visible);
    }

    public void setAllItemsVisible(boolean visible) {
        for (MenuItemBean item : items) item.setVisible(visible);
    }

    public void clear() {
        items.clear();
    }

    public List<MenuItemBean> getVisibleItems() {
        List<MenuItemBean> out = new ArrayList<>();
        for (MenuItemBean item : items) {
            if (item.isVisible()) out.add(item);
        }
        return out;
    }

    public void setOnPopupMenuItemClickListener(OnPopupMenuItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows the visible items in a row above the anchor; a click reports the item and closes the popup. */
    public void show(Context context, View anchor) {
        dismiss();
        List<MenuItemBean> visible = getVisibleItems();
        if (visible.isEmpty()) return;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setBackgroundColor(0xFF333333);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        for (MenuItemBean item : visible) {
            TextView tv = new TextView(context);
            tv.setText(item.getTitle());
            tv.setTextColor(Color.WHITE);
            tv.setPadding(pad, pad, pad, pad);
            tv.setOnClickListener(v -> {
                if (listener != null) listener.onMenuItemClick(item);
                dismiss();
            });
            row.addView(tv);
        }
        window = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.showAsDropDown(anchor, 0, -anchor.getHeight() - 3 * pad);
    }

    public void dismiss() {
        if (window != null && window.isShowing()) window.dismiss();
        window = null;
    }
}
