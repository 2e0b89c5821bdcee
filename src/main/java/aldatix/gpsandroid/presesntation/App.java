/*
 * Application class that builds the dependency-injection component from fixed module instances and
 * reacts to whole-process lifecycle changes. onCreate runs the empty init step, installs a global
 * RxJava error handler, and registers the application as an observer of ProcessLifecycleOwner. The
 * two annotated methods therefore fire when the whole process moves between background and
 * foreground, not once per activity. Both handlers reach their stores through the public fields
 * gpsUseCase and commonUseCase, so those must be non-null before the first lifecycle event, or the
 * calls throw NullPointerException.
 */
package aldatix.gpsandroid.presesntation;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import io.reactivex.plugins.RxJavaPlugins;

import app.area.GpsRemoteRepository;
import app.area.MapStateStore;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import app.di2.DaggerAppComponent;
import app.di2.DataModule;
import app.di2.NetworkModule;
import app.di2.UseCaseModule;

import app.log.Logger;

public final class App extends DaggerApplication implements LifecycleObserver {

    public GpsRemoteRepository gpsUseCase;
    public MapStateStore commonUseCase;

    private void setupRxErrorHandler() {
        // RxJava errors that reach this global hook go to onRxError, which logs them instead of
        // letting them propagate.
        RxJavaPlugins.setErrorHandler(App::onRxError);
    }

    /**
     * This is the handler passed to RxJavaPlugins.setErrorHandler. It only logs the throwable and never rethrows it.
     */
    private static void onRxError(Throwable throwable) {
        Logger.error(throwable);
    }

    private void init() {
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // DaggerApplication asks for this injector; the application instance is bound into the
        // component, and each module is its companion's getInstance() result.
        return DaggerAppComponent.builder()
                .application(this)
                .networkModule(NetworkModule.Companion.getInstance())
                .useCaseModule(UseCaseModule.Companion.getInstance())
                .dataModule(DataModule.Companion.getInstance())
                .build();
    }


    // ** Common UseCase **********************************
    public final MapStateStore getCommonUseCase() {
        return this.commonUseCase;
    }

    // ** GPS UseCase **************************************
    public final GpsRemoteRepository getGpsUseCase() {
        return this.gpsUseCase;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        init();

        setupRxErrorHandler();

        // Observe app lifecycle
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onEnterBackground() {

        Logger.log("onAppStop");

        // clear
        getCommonUseCase().setLastUpdate(null);
        getGpsUseCase().clear();

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onEnterForeground() {
        Logger.log("onAppStart");

        // clear
        getCommonUseCase().setCameraPosition(null);

    }

}
