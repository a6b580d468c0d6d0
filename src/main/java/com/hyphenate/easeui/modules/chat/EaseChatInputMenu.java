package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.databinding.EaseWidgetChatInputMenuContainerBinding;
import com.hyphenate.easeui.domain.EaseEmojicon;

/**
 * The chat's input area: the primary menu, the panel below it (emoji, more, voice) sized like the
 * keyboard, and a mask that disables input.
 */
public class EaseChatInputMenu extends LinearLayout {
    /** What the input menu asks of the chat layout. */
    public interface Listener extends EaseChatPrimaryMenu.Listener {
        void onExpressionClicked(EaseEmojicon emojicon);

        void onMaskClick();

        /** A touch on the voice panel's press-to-speak button. */
        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);
    }

    private final EaseWidgetChatInputMenuContainerBinding binding;
    private final EaseChatPrimaryMenu primaryMenu;
    private Listener listener;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = EaseWidgetChatInputMenuContainerBinding.inflate(LayoutInflater.from(context), this, true);
        primaryMenu = new EaseChatPrimaryMenu(context);
        binding.primaryMenuContainer.addView(primaryMenu);
        binding.tvMask.setOnClickListener(v -> {
            if (listener != null) listener.onMaskClick();
        });
        setShowMask(false);
    }

    void setListener(Listener listener) {
        this.listener = listener;
        primaryMenu.setListener(listener);
    }

    public EaseChatPrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    public FrameLayout getExtendMenuContainer() {
        return binding.extendMenuContainer;
    }

    public FrameLayout getVoiceMenuContainer() {
        return binding.voiceMenuContainer;
    }

    public void setShowMask(boolean show) {
        binding.tvMask.setVisibility(show ? VISIBLE : GONE);
    }

    public void setMaskText(CharSequence text) {
        binding.tvMask.setText(text);
    }

    /** Sizes the panel like the keyboard last seen (EaseIM's keyboard height). */
    public void adjustKeyboardHeight() {
        int h = EaseIM.getInstance().getKeyboardHeight();
        if (h <= 0) h = EaseIM.getInstance().getKeyboardFixedHeight();
        adjustKeyboardHeight(h);
    }

    /** Sizes the panel to height pixels; 0 gives the fixed keyboard height. */
    public void adjustKeyboardHeight(int height) {
        int h = height > 0 ? height : EaseIM.getInstance().getKeyboardFixedHeight();
        if (h <= 0) return;
        setPanelHeight(binding.extendMenuContainer, h);
        setPanelHeight(binding.voiceMenuContainer, h);
    }

    private static void setPanelHeight(View panel, int height) {
        ViewGroup.LayoutParams lp = panel.getLayoutParams();
        if (lp != null && lp.height != height) {
            lp.height = height;
            panel.setLayoutParams(lp);
        }
    }

    /** A big expression picked in the emoji panel. */
    public void onExpressionClicked(EaseEmojicon emojicon) {
        if (listener != null) listener.onExpressionClicked(emojicon);
    }

    /** Shows the "more" panel: lock phone, screenshot, realtime voice, watermark camera. */
    public void showExtendMenu(boolean show) {
        FrameLayout container = binding.extendMenuContainer;
        container.removeAllViews();
        container.setVisibility(show ? VISIBLE : GONE);
        if (!show) return;
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        addExtendItem(row, R.id.extend_item_lock_phone, "锁机");
        addExtendItem(row, R.id.extend_item_screenshot, "截屏");
        addExtendItem(row, R.id.extend_item_realtime_voice, "实时语音");
        addExtendItem(row, R.id.extend_item_water_camera, "水印相机");
        container.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void addExtendItem(LinearLayout row, int id, String title) {
        TextView item = new TextView(getContext());
        item.setId(id);
        item.setText(title);
        item.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        item.setOnClickListener(v -> {
            if (listener != null) listener.onMenuItemClick(v, id);
        });
        row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    /** Shows the voice panel: a button held down to record a voice message. */
    void showVoiceMenu(boolean show) {
        FrameLayout container = binding.voiceMenuContainer;
        container.setVisibility(show ? VISIBLE : GONE);
        if (!show || container.getChildCount() > 0) return;
        TextView speak = new TextView(getContext());
        speak.setText(R.string.press_to_speak);
        speak.setTextColor(Color.WHITE);
        speak.setGravity(Gravity.CENTER);
        speak.setBackgroundResource(R.drawable.ph_image);
        speak.setOnTouchListener((v, event) -> listener != null && listener.onPressToSpeakBtnTouch(v, event));
        container.addView(speak, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void hideExtendContainer() {
        binding.extendMenuContainer.setVisibility(GONE);
    }
}
