package app.sleeptime.select;

import app.area.MapSettings;

public final class UseCaseInjector {
    /**
     * Must run before onCreateView, which reads the day pair through it.
     */
    public static void injectGpsConfigUseCase(SleepTimeSelectFragment fragment, MapSettings gpsConfigUseCase) {
        fragment.gpsConfigUseCase = gpsConfigUseCase;
    }
}
