/*
 * Dagger factory that supplies the Boolean entry for FriendPrivacySettingsDialogViewModel in
 * Hilt's view model key set. It holds no state: get() and provideFlag() forward to the module's
 * provideFlag. One shared instance is exposed through the nested holder, whose class is
 * initialized on the first getInstance() call.
 */
package com.solnevik.watcher.pages.privacy.viewmodel;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class FriendPrivacySettingsDialogKeySetProvider implements Factory<Boolean> {
    // Holds the lazily created shared instance.
    public static final class InstanceHolder {
        public static final FriendPrivacySettingsDialogKeySetProvider INSTANCE =
            new FriendPrivacySettingsDialogKeySetProvider();

        public static FriendPrivacySettingsDialogKeySetProvider instance() {
            return INSTANCE;
        }
    }

    @Override
    public Boolean get() {
        return provideFlag();
    }

    public static FriendPrivacySettingsDialogKeySetProvider getInstance() {
        return InstanceHolder.instance();
    }

    public static boolean provideFlag() {
        return FriendPrivacySettingsDialogViewModelModule.ProvidesFlagModule.provideFlag();
    }
}
