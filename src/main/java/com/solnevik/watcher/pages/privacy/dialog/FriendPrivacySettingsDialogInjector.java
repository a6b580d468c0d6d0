package com.solnevik.watcher.pages.privacy.dialog;

import ei.e;

import gi.c;

import si.a_2;

@e(c.class)
@a_2(
    topLevelClass = FriendPrivacySettingsDialog.class
)
@ui.e
public interface FriendPrivacySettingsDialogInjector {
    /**
     * Called once per dialog instance from injectIfNeeded, with the dialog cast to its concrete
     * type.
     */
    void inject(FriendPrivacySettingsDialog fragment);
}
