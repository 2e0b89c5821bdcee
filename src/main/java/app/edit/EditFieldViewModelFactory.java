/*
 * Supplies EditFieldViewModel instances to the injection graph, pulling both dependencies from
 * their providers at each request.
 */
package app.edit;

import app.area.GpsRemoteRepository;
import app.area.UserAccount;
import app.di.InstanceProvider;

import javax.inject.Provider;

/**
 * Builds an EditFieldViewModel from its two providers; each get() returns a new instance.
 */
public final class EditFieldViewModelFactory implements InstanceProvider<EditFieldViewModel> {
    private final Provider<UserAccount> userInfoUseCaseProvider;
    private final Provider<GpsRemoteRepository> gpsUseCaseProvider;

    public EditFieldViewModelFactory(Provider<UserAccount> userInfoUseCaseProvider, Provider<GpsRemoteRepository> gpsUseCaseProvider) {
        this.userInfoUseCaseProvider = userInfoUseCaseProvider;
        this.gpsUseCaseProvider = gpsUseCaseProvider;
    }

    /**
     * Static entry point equal to the constructor, so wiring code can build the factory without
     * calling new.
     */
    public static EditFieldViewModelFactory create(Provider<UserAccount> userInfoUseCaseProvider, Provider<GpsRemoteRepository> gpsUseCaseProvider) {
        return new EditFieldViewModelFactory(userInfoUseCaseProvider, gpsUseCaseProvider);
    }

    /**
     * Builds a view model straight from ready dependencies, skipping the providers.
     */
    public static EditFieldViewModel newInstance(UserAccount userInfoUseCase, GpsRemoteRepository gpsUseCase) {
        return new EditFieldViewModel(userInfoUseCase, gpsUseCase);
    }

    @Override
    public EditFieldViewModel get() {
        // Calls both providers on every get, so whether the use cases are shared or fresh depends
        // on how those providers are scoped.
        return newInstance(userInfoUseCaseProvider.get(), gpsUseCaseProvider.get());
    }
}
