/*
 * Entry point installed in the fragment component. Its one inject method fills the dialog's
 * injected members, and Hilt_FriendPrivacySettingsDialog casts its component to this type to call
 * it.
 */
package com.solnevik.watcher.pages.privacy.dialog;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FriendPrivacySettingsDialog.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FriendPrivacySettingsDialogInjector {
    void inject(FriendPrivacySettingsDialog fragment);
}
