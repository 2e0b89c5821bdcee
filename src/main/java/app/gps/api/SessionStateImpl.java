/*
 * Stores SessionState values in plain fields with no checks, copying or notification. Each getter
 * returns what its setter last stored. Every field except items stays null until it is set, and
 * any of those setters accepts null, so readers of getName, getStart, getEnd or getResult must
 * expect null.
 */
package app.gps.api;

import java.util.List;

import app.gps.DayOfWeek;
import app.gps.GPSDevice;
import app.gps.GpsSleepMode;
import app.gps.SleepModeSchedule;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SessionStateImpl implements SessionState {
    private GpsSleepMode end;
    private Pair<? extends DayOfWeek, SleepModeSchedule> result;
    private GpsSleepMode start;
    private String name;
    /**
     * Starts as an empty list, and setItems refuses null, so getItems never returns null.
     */
    private List<GPSDevice> items = CollectionsKt.emptyList();

    @Override
    public GpsSleepMode getEnd() {
        return end;
    }

    @Override
    public List<GPSDevice> getItems() {
        return items;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Pair<DayOfWeek, SleepModeSchedule> getResult() {
        // The cast only narrows the wildcard; a Pair is read-only, so a stored Pair of a DayOfWeek
        // subtype can be read safely as a Pair of DayOfWeek.
        return (Pair<DayOfWeek, SleepModeSchedule>) result;
    }

    @Override
    public GpsSleepMode getStart() {
        return start;
    }

    @Override
    public void setEnd(GpsSleepMode end) {
        this.end = end;
    }

    @Override
    public void setItems(List<GPSDevice> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The caller's list reference is kept as is, so later changes the caller makes to that
        // list show through getItems.
        items = value;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setResult(Pair<? extends DayOfWeek, SleepModeSchedule> result) {
        this.result = result;
    }

    @Override
    public void setStart(GpsSleepMode start) {
        this.start = start;
    }
}
