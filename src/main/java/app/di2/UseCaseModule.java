/*
 * Builds the use-case and view-model objects from the repositories that DataModule creates. Every
 * method is stateless and calls a constructor, returning a new object typed as an app.area type,
 * which fixes here the concrete class behind each return type. Factories such as
 * BatteryUseCaseFactory call these methods, and the Companion exposes one static instance.
 */
package app.di2;

import app.area.AccountViewModel;
import app.area.AreaFrequencyApi;
import app.area.AreaRepositoryImpl;
import app.area.BatteryViewModel;
import app.area.CommonCameraStore;
import app.area.FastMotionNotifier;
import app.area.GpsLocalRepository;
import app.area.GpsRemoteRepository;
import app.area.GpsRepositoryImpl;
import app.area.GpsSleepModeRepositoryImpl;
import app.area.MapSettings;
import app.area.MapStateStore;
import app.area.PurchaseViewModel;
import app.area.ScheduleStore;
import app.area.TipsMessageProvider;
import app.area.UserAccount;
import app.area.UserDataSource;
import app.gps.store.AreaRepository;
import app.gps.store.BatteryRemoteSource;
import app.gps.store.CameraStore;
import app.gps.store.ExtendGpsRepository;
import app.gps.store.FastMotionRemoteSource;
import app.gps.store.GpsRemoteSource;
import app.gps.store.TipsRepository;
import app.gps.store.UserRepository;

public class UseCaseModule {

    public static final Companion Companion = new Companion();

    /**
     * Created when the class is initialized; getInstance returns this same object on every call.
     */
    private static final UseCaseModule instance = new UseCaseModule();

    public static final class Companion {
        private Companion() {
        }

        public final UseCaseModule getInstance() {
            return instance;
        }
    }

    public final AreaFrequencyApi createBatteryUseCase(UserRepository userRepository,
            BatteryRemoteSource batteryRepository) {
        return new BatteryViewModel(userRepository, batteryRepository);
    }

    public final GpsLocalRepository createCommonUseCase(CameraStore commonRepository,
            UserRepository userRepository, AreaRepository areaRepository) {
        // AreaRepositoryImpl here is the app.area class imported above, not the app.gps.store one
        // that DataModule builds.
        return new AreaRepositoryImpl(commonRepository, userRepository, areaRepository);
    }

    public final MapStateStore createCommonOnlyUseCase(CameraStore commonRepository) {
        return new CommonCameraStore(commonRepository);
    }

    public final FastMotionNotifier createFastMotionUseCase(
            UserRepository userRepository,
            FastMotionRemoteSource fastMotionRepository) {
        // Written out in full because the parameter type FastMotionRemoteSource is imported from
        // app.gps.store, while the class built here is the app.area class of the same name.
        return new app.area.FastMotionRemoteSource(userRepository, fastMotionRepository);
    }

    /**
     * Takes the same three inputs as createTripUseCase but builds GpsSleepModeRepositoryImpl and
     * returns it as MapSettings.
     */
    public final MapSettings createGpsUseCase(CameraStore commonRepository,
            UserRepository userRepository, GpsRemoteSource gpsRepository) {
        return new GpsSleepModeRepositoryImpl(commonRepository, userRepository, gpsRepository);
    }

    public final GpsRemoteRepository createTripUseCase(CameraStore commonRepository,
            UserRepository userRepository, GpsRemoteSource gpsRepository) {
        // GpsRepositoryImpl here is the app.area class, not the app.gps.store class that
        // DataModule constructs.
        return new GpsRepositoryImpl(commonRepository, userRepository, gpsRepository);
    }

    public final UserDataSource createPurchaseUseCase(UserRepository userRepository,
            ExtendGpsRepository purchaseRepository) {
        return new PurchaseViewModel(userRepository, purchaseRepository);
    }

    public final ScheduleStore createTipsUseCase(TipsRepository tipsRepository) {
        return new TipsMessageProvider(tipsRepository);
    }

    public final UserAccount createAreaUseCase(CameraStore commonRepository,
            UserRepository userRepository, GpsRemoteSource gpsRepository,
            AreaRepository areaRepository) {
        // The only method taking four repositories. The order is camera store, user repository,
        // GPS source, area repository.
        return new AccountViewModel(commonRepository, userRepository, gpsRepository, areaRepository);
    }
}
