package com.solnevik.watcher.pages.privacy.viewmodel;

import com.solnevik.watcher.repository.PrivacyRepository;

import hj.h_2;
import hj.w_2;
import hj.x_2;

import javax.inject.Provider;

@hj.e
@w_2
@x_2
public final class PrivacySettingsViewModelFactory implements h_2<PrivacySettingsViewModel> {
    public final Provider<PrivacyRepository> repositoryProvider;

    public PrivacySettingsViewModelFactory(Provider<PrivacyRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public PrivacySettingsViewModel get() {
        // Each call builds a new view model from the repository the provider returns at that
        // moment.
        return newInstance(repositoryProvider.get());
    }

    public static PrivacySettingsViewModelFactory create(
        Provider<PrivacyRepository> repositoryProvider) {
        // Only stores the provider; nothing is resolved until get().
        return new PrivacySettingsViewModelFactory(repositoryProvider);
    }

    public static PrivacySettingsViewModel newInstance(PrivacyRepository repository) {
        return new PrivacySettingsViewModel(repository);
    }
}
