package pririvik;

import app.area.MapSettings;

public final class UseCaseInjector {
    /**
     * Must run before onCreateView, which reads and writes the sleep modes through it.
     */
    public static void injectGpsConfigUseCase(GpsSleepSettingFragment fragment, MapSettings gpsConfigUseCase) {
        fragment.gpsConfigUseCase = gpsConfigUseCase;
    }
}
