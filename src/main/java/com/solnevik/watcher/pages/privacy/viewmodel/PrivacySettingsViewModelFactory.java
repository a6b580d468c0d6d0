/*
 * Dagger factory that builds PrivacySettingsViewModel from one PrivacyRepository provider. get()
 * resolves the provider and hands the repository to newInstance(), which calls the constructor.
 */
package com.solnevik.watcher.pages.privacy.viewmodel;

import com.solnevik.watcher.repository.PrivacyRepository;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PrivacySettingsViewModelFactory implements Factory<PrivacySettingsViewModel> {
    public final Provider<PrivacyRepository> repositoryProvider;

    public PrivacySettingsViewModelFactory(Provider<PrivacyRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public PrivacySettingsViewModel get() {
        // There is no caching here: every call yields a new view model holding whatever repository
        // the provider returns.
        return newInstance(repositoryProvider.get());
    }

    public static PrivacySettingsViewModelFactory create(
        Provider<PrivacyRepository> repositoryProvider) {
        return new PrivacySettingsViewModelFactory(repositoryProvider);
    }

    public static PrivacySettingsViewModel newInstance(PrivacyRepository repository) {
        return new PrivacySettingsViewModel(repository);
    }
}
