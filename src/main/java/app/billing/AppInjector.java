/*
 * Sets the two use-case fields on an App. injectFirst stores a MapStateStore as commonUseCase and
 * injectSecond stores a GpsRemoteRepository as gpsUseCase; neither call depends on the other.
 */
package app.billing;

import app.area.GpsRemoteRepository;
import app.area.MapStateStore;

import aldatix.gpsandroid.presesntation.App;

public final class AppInjector {
    public static void injectFirst(App app, MapStateStore gpsRepository) {
        app.commonUseCase = gpsRepository;
    }

    public static void injectSecond(App app, GpsRemoteRepository repository) {
        app.gpsUseCase = repository;
    }
}
