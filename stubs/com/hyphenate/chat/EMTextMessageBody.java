// Stand-in for the Hyphenate chat SDK: a text message's content, with its translations.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMTextMessageBody extends EMMessageBody {
    private String message;
    private List<EMTranslationInfo> translations = new ArrayList<>();

    public EMTextMessageBody(String message) {
        this.message = message == null ? "" : message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message == null ? "" : message;
    }

    public List<EMTranslationInfo> getTranslations() {
        return translations;
    }

    public void setTranslations(List<EMTranslationInfo> translations) {
        this.translations = translations == null ? new ArrayList<>() : new ArrayList<>(translations);
    }

    @Override
    EMMessageBody copy() {
        EMTextMessageBody body = new EMTextMessageBody(message);
        body.translations = new ArrayList<>(translations);
        return body;
    }

    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }

    public static class EMTranslationInfo {
        public String languageCode;
        public String translationText;

        public EMTranslationInfo() {
        }

        public EMTranslationInfo(String languageCode, String translationText) {
            this.languageCode = languageCode;
            this.translationText = translationText;
        }
    }
}
