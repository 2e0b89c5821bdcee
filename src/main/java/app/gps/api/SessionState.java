/*
 * Holds mutable values shared between callers: a device list, a name, start and end GpsSleepMode
 * values, and a day paired with a SleepModeSchedule.
 */
package app.gps.api;

import java.util.List;

import app.gps.DayOfWeek;
import app.gps.GPSDevice;
import app.gps.GpsSleepMode;
import app.gps.SleepModeSchedule;
import kotlin.Pair;

public interface SessionState {
    GpsSleepMode getEnd();

    List<GPSDevice> getItems();

    String getName();

    Pair<DayOfWeek, SleepModeSchedule> getResult();

    GpsSleepMode getStart();

    void setEnd(GpsSleepMode end);

    void setItems(List<GPSDevice> value);

    void setName(String name);

    void setResult(Pair<? extends DayOfWeek, SleepModeSchedule> result);

    void setStart(GpsSleepMode start);
}
