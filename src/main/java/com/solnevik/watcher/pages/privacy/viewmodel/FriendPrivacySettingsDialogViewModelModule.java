package com.solnevik.watcher.pages.privacy.viewmodel;

import androidx.lifecycle.ViewModel;

import ci.h_2;
import ci.i_2;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@si.a_2(
    topLevelClass = FriendPrivacySettingsDialogViewModel.class
)
public final class FriendPrivacySettingsDialogViewModelModule {
    @h_2
    @ei.e(gi.b_2.class)
    public static final class ProvidesFlagModule {
        @i_2
        @jj.d
        @jj.f(FriendPrivacySettingsDialogViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provideFlag() {
            // Always true; the entry's key, the view model class, is what registers it in the
            // HiltViewModelMap key set.
            return true;
        }
    }

    @h_2
    @ei.e(gi.f.class)
    public abstract static class BindsModule {
        /**
         * Binds the view model under its class key so the default view model factory can create it
         * by class.
         */
        @ci.a_2
        @jj.d
        @jj.f(FriendPrivacySettingsDialogViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(FriendPrivacySettingsDialogViewModel vm);
    }
}
