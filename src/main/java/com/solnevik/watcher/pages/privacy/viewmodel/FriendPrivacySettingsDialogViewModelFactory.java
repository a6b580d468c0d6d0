/*
 * Dagger factory that builds FriendPrivacySettingsDialogViewModel from a PrivacyRepository and a
 * FriendRepository. create() stores the two providers, and get() pulls a value from each and
 * passes them to newInstance(). newInstance() calls the constructor directly, so callers that
 * already hold repositories can skip the providers.
 */
package com.solnevik.watcher.pages.privacy.viewmodel;

import com.solnevik.watcher.repository.FriendRepository;
import com.solnevik.watcher.repository.PrivacyRepository;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FriendPrivacySettingsDialogViewModelFactory implements Factory<FriendPrivacySettingsDialogViewModel> {
    public final Provider<PrivacyRepository> repositoryProvider;
    public final Provider<FriendRepository> friendRepositoryProvider;

    public FriendPrivacySettingsDialogViewModelFactory(Provider<PrivacyRepository> repositoryProvider,
        Provider<FriendRepository> friendRepositoryProvider) {
        this.repositoryProvider = repositoryProvider;
        this.friendRepositoryProvider = friendRepositoryProvider;
    }

    @Override
    public FriendPrivacySettingsDialogViewModel get() {
        // Each call asks both providers again and returns a new view model; whether repositories
        // are reused depends on how those providers are scoped.
        return newInstance(repositoryProvider.get(), friendRepositoryProvider.get());
    }

    public static FriendPrivacySettingsDialogViewModelFactory create(
        Provider<PrivacyRepository> repositoryProvider,
        Provider<FriendRepository> friendRepositoryProvider) {
        return new FriendPrivacySettingsDialogViewModelFactory(repositoryProvider,
            friendRepositoryProvider);
    }

    public static FriendPrivacySettingsDialogViewModel newInstance(PrivacyRepository repository,
        FriendRepository friendRepository) {
        return new FriendPrivacySettingsDialogViewModel(repository, friendRepository);
    }
}
