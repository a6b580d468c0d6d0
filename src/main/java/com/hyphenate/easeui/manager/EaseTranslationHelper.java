/*
 * Tracks, for each chat message, UI-side translation state: whether the translation is shown,
 * which language was last requested, and how many translations succeeded. The translated text
 * itself always comes from the message's EMTextMessageBody; the state only chooses the preferred
 * language and the visibility flag. onTranslationSucceeded copies the new body onto the original
 * message, saves it through the chat manager, and records state. States live in a static map keyed
 * by message ID until removeMessage or removeConversation drops them. A message without an ID
 * never gets state, and a translated message with no state counts as shown.
 */
package com.hyphenate.easeui.manager;

import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * UI-only translation state helper.
 */
public final class EaseTranslationHelper {

    /**
     * Entries are created only in updateState and removed only by removeMessage or
     * removeConversation, so they otherwise last for the whole process.
     */
    private static final Map<String, TranslationUiState> UI_STATES = new ConcurrentHashMap<>();

    private EaseTranslationHelper() {
    }

    public static boolean hasTranslation(EMMessage message) {
        return findTranslation(message, preferredLanguage(message)) != null;
    }

    public static boolean isTranslationShown(EMMessage message) {
        if (!hasTranslation(message)) {
            return false;
        }
        TranslationUiState state = stateFor(message);
        // No state means nothing has hidden the translation yet, and new states also default shown
        // to true, so both cases read as shown.
        return state == null || state.shown;
    }

    public static void show(EMMessage message) {
        updateState(message, true, null, false);
    }

    public static void hide(EMMessage message) {
        updateState(message, false, null, false);
    }

    public static void onTranslationSucceeded(EMMessage original, EMMessage updatedMessage, String targetLanguage) {
        // The body is replaced only when the updated body is text, but state is recorded either
        // way, so a null updatedMessage still marks the translation shown, keeps the language and
        // bumps the count.
        if (updatedMessage != null && updatedMessage.getBody() instanceof EMTextMessageBody) {
            original.setBody(updatedMessage.getBody());
            EMClient.getInstance().chatManager().updateMessage(original);
        }
        updateState(original, true, targetLanguage, true);
    }

    public static void removeMessage(String messageId) {
        if (!TextUtils.isEmpty(messageId)) {
            UI_STATES.remove(messageId);
        }
    }

    public static void removeConversation(String conversationId) {
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }
        // A ConcurrentHashMap's entry set may be walked while entries are removed. The
        // two-argument remove deletes a key only while it still maps to the same state object.
        for (Map.Entry<String, TranslationUiState> entry : UI_STATES.entrySet()) {
            if (TextUtils.equals(conversationId, entry.getValue().conversationId)) {
                UI_STATES.remove(entry.getKey(), entry.getValue());
            }
        }
    }

    public static String translatedText(EMMessage message) {
        EMTextMessageBody.EMTranslationInfo info = findTranslation(message, preferredLanguage(message));
        return info != null ? info.translationText : null;
    }

    /**
     * A positive success count takes precedence; otherwise the size of the body's stored list is
     * used, so a reloaded message with two stored translations and no state returns 2.
     */
    public static int translationCount(EMMessage message) {
        TranslationUiState state = stateFor(message);
        if (state != null && state.translateCount > 0) {
            return state.translateCount;
        }

        List<EMTextMessageBody.EMTranslationInfo> translations = translations(message);
        return translations == null ? 0 : translations.size();
    }

    private static EMTextMessageBody.EMTranslationInfo findTranslation(EMMessage message, String targetLanguage) {
        List<EMTextMessageBody.EMTranslationInfo> translations = translations(message);
        if (translations == null || translations.isEmpty()) {
            return null;
        }
        // Exact languageCode match first; otherwise the last entry wins. With translations [en,
        // fr], target "de" or null both return the fr entry.
        if (!TextUtils.isEmpty(targetLanguage)) {
            for (EMTextMessageBody.EMTranslationInfo info : translations) {
                if (info != null && TextUtils.equals(targetLanguage, info.languageCode)) {
                    return info;
                }
            }
        }
        return translations.get(translations.size() - 1);
    }

    private static String preferredLanguage(EMMessage message) {
        TranslationUiState state = stateFor(message);
        return state == null ? null : state.languageCode;
    }

    private static TranslationUiState stateFor(EMMessage message) {
        // A null message or an empty ID yields null, and callers treat that as having no state.
        if (message == null || TextUtils.isEmpty(message.getMsgId())) {
            return null;
        }
        return UI_STATES.get(message.getMsgId());
    }

    private static void updateState(
            EMMessage message,
            boolean shown,
            String targetLanguage,
            boolean translated
    ) {
        if (message == null || TextUtils.isEmpty(message.getMsgId())) {
            return;
        }
        // compute runs atomically per key and mutates an existing state in place. An empty target
        // language keeps the previous one, so show and hide do not clear the preferred language.
        UI_STATES.compute(message.getMsgId(), (messageId, state) -> {
            TranslationUiState newState = state == null
                    ? new TranslationUiState(message.conversationId())
                    : state;
            newState.shown = shown;
            if (!TextUtils.isEmpty(targetLanguage)) {
                newState.languageCode = targetLanguage;
            }
            if (translated) {
                newState.translateCount++;
            }
            return newState;
        });
    }

    private static List<EMTextMessageBody.EMTranslationInfo> translations(EMMessage message) {
        if (message == null || !(message.getBody() instanceof EMTextMessageBody)) {
            return null;
        }
        return ((EMTextMessageBody) message.getBody()).getTranslations();
    }

    /**
     * Fields are written inside compute but read without locking elsewhere, hence volatile; shown
     * starts true.
     */
    public static final class TranslationUiState {
        final String conversationId;
        volatile boolean shown = true;
        volatile String languageCode;
        volatile int translateCount;

        public TranslationUiState(String conversationId) { this.conversationId = conversationId;
        }
    }
}
