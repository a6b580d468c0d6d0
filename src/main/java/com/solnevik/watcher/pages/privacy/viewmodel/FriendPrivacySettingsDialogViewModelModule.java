/*
 * Hilt modules that register FriendPrivacySettingsDialogViewModel for injection.
 * ProvidesFlagModule puts the class into the key set map in the activity-retained component,
 * marking it as a Hilt view model. BindsModule maps the same class key to the view model instance
 * in the view model component, where FriendPrivacySettingsDialogViewModelFactory supplies its
 * repositories.
 */
package com.solnevik.watcher.pages.privacy.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;
import dagger.Provides;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = FriendPrivacySettingsDialogViewModel.class
)
public final class FriendPrivacySettingsDialogViewModelModule {
    @Module
    @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
    public static final class ProvidesFlagModule {
        @Provides
        @dagger.multibindings.IntoMap
        @dagger.multibindings.LazyClassKey(FriendPrivacySettingsDialogViewModel.class)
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
        @dagger.multibindings.LazyClassKey(FriendPrivacySettingsDialogViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(FriendPrivacySettingsDialogViewModel vm);
    }
}
