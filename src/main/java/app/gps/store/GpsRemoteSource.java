package app.gps.store;

import java.util.List;

import app.gps.DayOfWeek;
import app.gps.GPSDevice;
import app.gps.GpsSleepMode;
import app.gps.SleepModeSchedule;
import app.gps.api.GpsApi;
import kotlin.Pair;

/**
 * The device calls of the server, with the device list last fetched and the sleep-mode values
 * the settings screens hand between them.
 */
public interface GpsRemoteSource extends GpsApi {
    List<GPSDevice> getGpsItems();

    void setGpsItems(List<GPSDevice> items);

    void setUserId(String userId);

    GpsSleepMode getStart();

    void setStart(GpsSleepMode start);

    GpsSleepMode getEnd();

    void setEnd(GpsSleepMode end);

    Pair<DayOfWeek, SleepModeSchedule> getResult();

    void setResult(Pair<? extends DayOfWeek, SleepModeSchedule> result);
}
