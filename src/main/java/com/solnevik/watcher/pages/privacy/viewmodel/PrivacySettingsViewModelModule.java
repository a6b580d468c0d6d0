/*
 * Hilt modules that register PrivacySettingsViewModel. ProvidesFlagModule adds its class key to
 * the view model key set in the activity-retained component. BindsModule binds the view model into
 * the ViewModel map of the view model component under the same class key, so a lookup by that
 * class finds it in both maps.
 */
package com.solnevik.watcher.pages.privacy.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;
import dagger.Provides;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = PrivacySettingsViewModel.class
)
public final class PrivacySettingsViewModelModule {
    @Module
    @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
    public static final class ProvidesFlagModule {
        @Provides
        @dagger.multibindings.IntoMap
        @dagger.multibindings.LazyClassKey(PrivacySettingsViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provideFlag() {
            return true;
        }
    }

    @Module
    @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
    public abstract static class BindsModule {
        @dagger.Binds
        @dagger.multibindings.IntoMap
        @dagger.multibindings.LazyClassKey(PrivacySettingsViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(PrivacySettingsViewModel vm);
    }
}
