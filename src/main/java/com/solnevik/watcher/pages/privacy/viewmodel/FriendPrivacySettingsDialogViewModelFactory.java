package com.solnevik.watcher.pages.privacy.viewmodel;

import com.solnevik.watcher.repository.FriendRepository;
import com.solnevik.watcher.repository.PrivacyRepository;

import hj.h_2;
import hj.w_2;
import hj.x_2;

import javax.inject.Provider;

@hj.e
@w_2
@x_2
public final class FriendPrivacySettingsDialogViewModelFactory implements h_2<FriendPrivacySettingsDialogViewModel> {
    public final Provider<PrivacyRepository> repositoryProvider;
    public final Provider<FriendRepository> friendRepositoryProvider;

    public FriendPrivacySettingsDialogViewModelFactory(Provider<PrivacyRepository> repositoryProvider,
        Provider<FriendRepository> friendRepositoryProvider) {
        this.repositoryProvider = repositoryProvider;
        this.friendRepositoryProvider = friendRepositoryProvider;
    }

    @Override
    public FriendPrivacySettingsDialogViewModel get() {
        // Each call builds a new view model from whatever the two providers return now. Whether
        // repositories are shared depends on the providers' scopes.
        return newInstance(repositoryProvider.get(), friendRepositoryProvider.get());
    }

    /**
     * Only stores the providers; nothing is resolved until get().
     */
    public static FriendPrivacySettingsDialogViewModelFactory create(
        Provider<PrivacyRepository> repositoryProvider,
        Provider<FriendRepository> friendRepositoryProvider) {
        return new FriendPrivacySettingsDialogViewModelFactory(repositoryProvider,
            friendRepositoryProvider);
    }

    /**
     * Argument order must match the view model constructor: privacy repository first, then friend
     * repository.
     */
    public static FriendPrivacySettingsDialogViewModel newInstance(PrivacyRepository repository,
        FriendRepository friendRepository) {
        return new FriendPrivacySettingsDialogViewModel(repository, friendRepository);
    }
}
