package pririvik;

import app.area.MapSettings;

public final class UseCaseInjector {
    /**
     * Must run before onCreateView, which reads and writes the sleep modes through it.
     */
    public static void injectGpsConfigUseCase(PririVikSettingFragment fragment, MapSettings gpsConfigUseCase) {
        fragment.gpsConfigUseCase = gpsConfigUseCase;
    }
}
