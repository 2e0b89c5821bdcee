package app.area;

import app.gps.DayOfWeek;
import app.gps.PririVikMode;
import app.gps.SleepModeSchedule;

import h6.t_2;

import java.util.Date;

import m7.l_2;

/**
 * Stored positions and the day/schedule pair are read and written directly. The calls keyed by a
 * long dateTime return t_2 results.
 */
public interface MapSettings {
    void setAccountInfo(l_2<? extends DayOfWeek, SleepModeSchedule> pairInfo);

    PririVikMode getLastPosition();

    PririVikMode getCurrentPosition();

    void setCurrentPosition(PririVikMode pririVikMode);

    void setLastPosition(PririVikMode pririVikMode);

    l_2<DayOfWeek, SleepModeSchedule> getPairInfo();

    t_2<Boolean> isReviewed(long dateTime);

    t_2<Boolean> setRating(long dateTime, int score);

    t_2<Boolean> setPosition(long dateTime, PririVikMode pririVikMode);

    t_2<Boolean> setEnabled(long dateTime, boolean isEnable);

    t_2<PririVikMode> getPositionById(long dateTime);

    t_2<Boolean> setDate(long oldDate, Date newDate);
}
