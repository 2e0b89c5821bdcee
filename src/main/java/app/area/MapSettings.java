package app.area;

import app.gps.DayOfWeek;
import app.gps.GpsSleepMode;
import app.gps.SleepModeSchedule;

import io.reactivex.Single;

import java.util.Date;

import kotlin.Pair;

/**
 * Stored positions and the day/schedule pair are read and written directly. The calls keyed by a
 * long dateTime return Single results.
 */
public interface MapSettings {
    void setAccountInfo(Pair<? extends DayOfWeek, SleepModeSchedule> pairInfo);

    GpsSleepMode getLastPosition();

    GpsSleepMode getCurrentPosition();

    void setCurrentPosition(GpsSleepMode gpsSleepMode);

    void setLastPosition(GpsSleepMode gpsSleepMode);

    Pair<DayOfWeek, SleepModeSchedule> getPairInfo();

    Single<Boolean> isReviewed(long dateTime);

    Single<Boolean> setRating(long dateTime, int score);

    Single<Boolean> setPosition(long dateTime, GpsSleepMode gpsSleepMode);

    Single<Boolean> setEnabled(long dateTime, boolean isEnable);

    Single<GpsSleepMode> getPositionById(long dateTime);

    Single<Boolean> setDate(long oldDate, Date newDate);
}
