package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.databinding.EaseWidgetChatPrimaryMenuBinding;
import com.hyphenate.easeui.widget.EaseChatQuoteView;

/**
 * The input row of the chat: the text field and the buttons for voice, emoji, pictures, camera,
 * location and more; a quoted message shows above it.
 */
public class EaseChatPrimaryMenu extends LinearLayout {
    /** What the primary menu asks of the chat input menu. */
    public interface Listener {
        void onSendBtnClicked(String content);

        void onToggleEmoji(boolean open);

        void onToggleExtend(boolean open);

        void onToggleVoice(boolean open);

        void onMenuItemClick(View view, int itemId);

        void onPicClick();

        void onTextChanged(CharSequence s, int start, int before, int count);

        void onQuoteCancelled();
    }

    private final EaseWidgetChatPrimaryMenuBinding binding;
    private Listener listener;

    public EaseChatPrimaryMenu(Context context) {
        this(context, null);
    }

    public EaseChatPrimaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = EaseWidgetChatPrimaryMenuBinding.inflate(LayoutInflater.from(context), this, true);
        binding.etSendMessage.setImeOptions(EditorInfo.IME_ACTION_SEND);
        binding.etSendMessage.setOnEditorActionListener((v, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEND || enter) {
                sendBtnClick();
                return true;
            }
            return false;
        });
        binding.etSendMessage.setOnClickListener(v -> showNormalInputMenu());
        binding.etSendMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.cbEmoji.setOnClickListener(v -> {
            boolean open = binding.cbEmoji.isChecked();
            binding.cbMore.setChecked(false);
            binding.cbSound.setChecked(false);
            if (listener != null) listener.onToggleEmoji(open);
        });
        binding.cbMore.setOnClickListener(v -> {
            boolean open = binding.cbMore.isChecked();
            binding.cbEmoji.setChecked(false);
            binding.cbSound.setChecked(false);
            if (listener != null) listener.onToggleExtend(open);
        });
        binding.cbSound.setOnClickListener(v -> {
            boolean open = binding.cbSound.isChecked();
            binding.cbEmoji.setChecked(false);
            binding.cbMore.setChecked(false);
            if (listener != null) listener.onToggleVoice(open);
        });
        binding.cbPic.setOnClickListener(v -> {
            if (listener != null) listener.onPicClick();
        });
        binding.cbCamera.setOnClickListener(v -> {
            if (listener != null) listener.onMenuItemClick(v, R.id.extend_item_take_picture);
        });
        binding.cbLoc.setOnClickListener(v -> {
            if (listener != null) listener.onMenuItemClick(v, R.id.extend_item_location);
        });
        binding.cancelSelect.setOnClickListener(v -> {
            hideQuote();
            if (listener != null) listener.onQuoteCancelled();
        });
        hideQuote();
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    public EditText getEditText() {
        return binding.etSendMessage;
    }

    /** True while the emoji, more or voice panel is open instead of the keyboard. */
    public boolean isCheckState() {
        return binding.cbEmoji.isChecked() || binding.cbMore.isChecked() || binding.cbSound.isChecked();
    }

    /** Back to plain text input: every panel toggle off. */
    public void showNormalInputMenu() {
        boolean wasOpen = isCheckState();
        binding.cbEmoji.setChecked(false);
        binding.cbMore.setChecked(false);
        binding.cbSound.setChecked(false);
        if (wasOpen && listener != null) {
            listener.onToggleEmoji(false);
            listener.onToggleExtend(false);
            listener.onToggleVoice(false);
        }
    }

    /** Plain text input without the keyboard: every panel toggle off, nothing reported. */
    public void showNormalStatus() {
        hideSoftKeyboard();
        binding.cbEmoji.setChecked(false);
        binding.cbMore.setChecked(false);
        binding.cbSound.setChecked(false);
    }

    /** Inserts text (an emoji) at the cursor. */
    public void onEmojiconInputEvent(CharSequence text) {
        EditText et = binding.etSendMessage;
        int start = Math.max(et.getSelectionStart(), 0);
        et.getText().insert(start, text);
    }

    /** Deletes the character (or emoji) before the cursor. */
    public void onEmojiconDeleteEvent() {
        binding.etSendMessage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        binding.etSendMessage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    /** Sends the text typed, if any. */
    public void sendBtnClick() {
        String content = binding.etSendMessage.getText().toString();
        if (TextUtils.isEmpty(content.trim())) return;
        if (listener != null) listener.onSendBtnClicked(content);
    }

    public void clearInput() {
        binding.etSendMessage.setText("");
    }

    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(binding.etSendMessage.getWindowToken(), 0);
    }

    /** Shows the message being quoted: its text, and a thumbnail (with a play mark for a video) when it has a picture. */
    public void showQuote(CharSequence title, EMMessage message) {
        binding.quoteTitle.setText(title);
        Object picture = EaseChatQuoteView.pictureOf(getContext(), message);
        binding.quoteThumbnailLayout.setVisibility(picture == null ? GONE : VISIBLE);
        binding.quoteThumbnailPlay.setVisibility(message.getType() == EMMessage.Type.VIDEO ? VISIBLE : GONE);
        if (picture != null) Glide.with(getContext()).load(picture).into(binding.quoteThumbnail);
        binding.quoteLayout.setVisibility(VISIBLE);
    }

    public void hideQuote() {
        binding.quoteLayout.setVisibility(GONE);
    }
}
