/*
 * Builds a WatcherListViewModel with a repository taken from the provider on each get call, so
 * every call returns a new view model. create wraps a provider, and newInstance is the static path
 * for callers that already hold a repository.
 */
package app.watcher;

import app.area.GpsRemoteRepository;

import app.di.InstanceProvider;

import javax.inject.Provider;

public final class WatcherListViewModelFactory implements InstanceProvider<WatcherListViewModel> {
    private final Provider<GpsRemoteRepository> gpsUseCaseProvider;

    public WatcherListViewModelFactory(Provider<GpsRemoteRepository> provider) {
        this.gpsUseCaseProvider = provider;
    }

    public static WatcherListViewModelFactory create(Provider<GpsRemoteRepository> provider) {
        return new WatcherListViewModelFactory(provider);
    }

    public static WatcherListViewModel newInstance(GpsRemoteRepository gpsRemoteRepository) {
        return new WatcherListViewModel(gpsRemoteRepository);
    }

    @Override
    public WatcherListViewModel get() {
        return newInstance(gpsUseCaseProvider.get());
    }
}
