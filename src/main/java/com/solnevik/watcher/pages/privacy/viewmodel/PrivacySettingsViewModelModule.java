package com.solnevik.watcher.pages.privacy.viewmodel;

import androidx.lifecycle.ViewModel;

import ci.h_2;
import ci.i_2;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@si.a_2(
    topLevelClass = PrivacySettingsViewModel.class
)
public final class PrivacySettingsViewModelModule {
    @h_2
    @ei.e(gi.b_2.class)
    public static final class ProvidesFlagModule {
        @i_2
        @jj.d
        @jj.f(PrivacySettingsViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provideFlag() {
            // Always true; the key, the view model class, is what adds it to the HiltViewModelMap
            // key set.
            return true;
        }
    }

    @h_2
    @ei.e(gi.f.class)
    public abstract static class BindsModule {
        /**
         * Binds the view model under its class key so the default factory can create it.
         */
        @ci.a_2
        @jj.d
        @jj.f(PrivacySettingsViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(PrivacySettingsViewModel vm);
    }
}
