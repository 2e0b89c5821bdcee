/*
 * Schedules an alarm from an int and a date, and fetches the schedule.
 */
package app.area;

import app.gps.Outcome;

import io.reactivex.Single;

import java.util.Date;

public interface ScheduleStore {
    void scheduleAlarm(int i, Date date);

    Single<Outcome> getSchedule();
}
