/*
 * Dagger factory for the key set entry of PrivacySettingsViewModel. get() boxes the value of
 * PrivacySettingsViewModelModule.ProvidesFlagModule.provideFlag(), and getInstance() returns the
 * single instance kept by the nested holder.
 */
package com.solnevik.watcher.pages.privacy.viewmodel;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class PrivacySettingsKeySetProvider implements Factory<Boolean> {
    // Holds the lazily created shared instance.
    public static final class InstanceHolder {
        public static final PrivacySettingsKeySetProvider INSTANCE = new PrivacySettingsKeySetProvider();

        public static PrivacySettingsKeySetProvider instance() {
            return INSTANCE;
        }
    }

    @Override
    public Boolean get() {
        return provideFlag();
    }

    public static PrivacySettingsKeySetProvider getInstance() {
        return InstanceHolder.instance();
    }

    public static boolean provideFlag() {
        // Forwarding ties this factory's result to the module method, so a change to the module
        // changes what the key set receives.
        return PrivacySettingsViewModelModule.ProvidesFlagModule.provideFlag();
    }
}
