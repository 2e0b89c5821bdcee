/*
 * Builds MapViewModel instances for dependency injection from five providers held in fields. Each
 * get() call asks every provider for a value, in the fixed order data, userInfo, session,
 * preference, eventBus. It passes them to newInstance, which calls the MapViewModel constructor in
 * that same order. create is a static equivalent of the constructor, and newInstance builds a view
 * model from ready values without any provider.
 */
package app.gpsmap;

import app.area.GpsLocalRepository;
import app.area.GpsRemoteRepository;
import app.area.MapStateStore;
import app.area.ScheduleStore;
import app.area.UserAccount;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuViewModelFactory implements Factory<MapViewModel> {

    private final Provider<MapStateStore> data;

    private final Provider<UserAccount> userInfo;

    private final Provider<GpsRemoteRepository> session;

    private final Provider<GpsLocalRepository> preference;

    private final Provider<ScheduleStore> eventBus;

    public MenuViewModelFactory(Provider<MapStateStore> dataProvider, Provider<UserAccount> userInfoProvider, Provider<GpsRemoteRepository> sessionProvider, Provider<GpsLocalRepository> preferenceProvider, Provider<ScheduleStore> eventBusProvider) {
        data = dataProvider;
        userInfo = userInfoProvider;
        session = sessionProvider;
        preference = preferenceProvider;
        eventBus = eventBusProvider;
    }

    public static MenuViewModelFactory create(Provider<MapStateStore> dataProvider, Provider<UserAccount> userInfoProvider, Provider<GpsRemoteRepository> sessionProvider, Provider<GpsLocalRepository> preferenceProvider, Provider<ScheduleStore> eventBusProvider) {
        return new MenuViewModelFactory(dataProvider, userInfoProvider, sessionProvider, preferenceProvider, eventBusProvider);
    }

    public static MapViewModel newInstance(MapStateStore data1, UserAccount userInfo1, GpsRemoteRepository session1, GpsLocalRepository preference1, ScheduleStore eventBus1) {
        return new MapViewModel(data1, userInfo1, session1, preference1, eventBus1);
    }

    @Override
    public MapViewModel get() {
        // Makes a new MapViewModel on every call; whether its five arguments are shared between
        // calls depends on what each provider returns.
        return newInstance(this.data.get(), this.userInfo.get(), this.session.get(), this.preference.get(), this.eventBus.get());
    }
}
