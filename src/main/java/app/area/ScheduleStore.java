package app.area;

import app.gps.Outcome;

import h6.t_2;

import java.util.Date;

public interface ScheduleStore {
    /**
     * scheduleAlarm returns nothing, and results are read back only through getSchedule.
     */
    void scheduleAlarm(int i, Date date);

    t_2<Outcome> getSchedule();
}
