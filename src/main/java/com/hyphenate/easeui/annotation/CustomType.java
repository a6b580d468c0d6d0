/*
 * String tags for custom message kinds, kept only in source. The nested Companion repeats every
 * value so Kotlin-style Companion access resolves, and each pair has to be edited together because
 * nothing links them.
 */
package com.hyphenate.easeui.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface CustomType {

    @NotNull
    String SYSTEM_MESSAGE = "systemMessage";
    @NotNull
    String BIZ_PUSH = "bizPush";
    @NotNull
    String AUTO_REPORT = "autoReport";
    @NotNull
    String LOW_VERSION = "lowVersion";

    @NotNull
    String WEB_CARD = "webCard";

    /**
     * The stored tag is "chatAuth", not a form of the constant's own name.
     */
    @NotNull
    String PERMISSION_ALARM = "chatAuth";


    /**
     * Points at the single Companion instance held in Companion's static field.
     */
    @NotNull
    Companion companion = Companion.INSTANCE;

    final class Companion{

        static final Companion INSTANCE = new Companion();


        @NotNull
        public static final String SYSTEM_MESSAGE = "systemMessage";
        @NotNull
        public static final String BIZ_PUSH = "bizPush";
        @NotNull
        public static final String AUTO_REPORT = "autoReport";
        @NotNull
        public static final String LOW_VERSION = "lowVersion";

        @NotNull
        public static final String WEB_CARD = "webCard";

        @NotNull
        public static final String PERMISSION_ALARM = "chatAuth";

        private Companion() {}
    }
}
