/*
 * Turns device-settings calls into remote requests and keeps the sleep-mode state that the
 * settings screens share. Each network method wraps one GpsRemoteSource call in
 * GpsRepositoryImpl.request, passing userRepository and the current time. The lambda forwards the
 * three values that request supplies, together with the device id as text. Edit calls map any
 * reply to true, so a failure reaches the caller only as an error of the Single. The day pair and
 * the last and current sleep modes are read and written straight through on gpsRepository, so they
 * live as long as that source does.
 */
package app.area;

import app.gps.DayOfWeek;
import app.gps.GpsSleepMode;
import app.gps.SleepModeSchedule;
import app.gps.TimeOfDay;
import app.gps.store.CameraStore;
import app.gps.store.GpsRemoteSource;
import app.gps.store.UserRepository;

import io.reactivex.Single;

import java.util.Date;
import java.util.TimeZone;

import kotlin.Pair;
import pririvik.GpsSleepSettingFragment;

import util.DateExtensionsKt;
import util.TimeZoneExtensionsKt;

/**
 * Device settings: report interval (setRating), Wi-Fi mode (isReviewed, setEnabled), sleep mode
 * by weekday (getPositionById, setPosition; times as HH:mm) and flight mode until a time
 * (setDate). The last and current sleep modes and the day pair are held for the settings screens.
 */
public final class GpsSleepModeRepositoryImpl implements MapSettings {
    private final CameraStore commonRepository;
    private final UserRepository userRepository;
    /**
     * Serves both the remote calls and the in-memory sleep-mode state that the getters and setters
     * below read and write.
     */
    private final GpsRemoteSource gpsRepository;

    public GpsSleepModeRepositoryImpl(CameraStore commonRepository, UserRepository userRepository, GpsRemoteSource gpsRepository) {
        this.commonRepository = commonRepository;
        this.userRepository = userRepository;
        this.gpsRepository = gpsRepository;
    }

    @Override
    public void setAccountInfo(Pair<? extends DayOfWeek, SleepModeSchedule> pairInfo) {
        // The pair is stored on the remote source rather than in this object, so every holder of
        // that source sees the same pair.
        gpsRepository.setResult(pairInfo);
    }

    @Override
    public Pair<DayOfWeek, SleepModeSchedule> getPairInfo() {
        return gpsRepository.getResult();
    }

    @Override
    public GpsSleepMode getLastPosition() {
        // The last mode maps to the source's start slot and the current mode to its end slot; all
        // four accessors must keep this pairing.
        return gpsRepository.getStart();
    }

    @Override
    public void setLastPosition(GpsSleepMode gpsSleepMode) {
        gpsRepository.setStart(gpsSleepMode);
    }

    @Override
    public GpsSleepMode getCurrentPosition() {
        return gpsRepository.getEnd();
    }

    @Override
    public void setCurrentPosition(GpsSleepMode gpsSleepMode) {
        gpsRepository.setEnd(gpsSleepMode);
    }

    @Override
    public Single<Boolean> isReviewed(long gpsId) {
        // A null outdoor importance in the reply counts as false, the same as FALSE.
        return GpsRepositoryImpl.request(userRepository, new Date(), (s, a, d) -> gpsRepository.getGPSOutdoor(String.valueOf(gpsId), s, a, d))
                .map(it -> Boolean.TRUE.equals(it.getOutdoorImportance()));
    }

    @Override
    public Single<Boolean> setEnabled(long gpsId, boolean isEnable) {
        // The flag is sent as the text "true" or "false".
        return GpsRepositoryImpl.request(userRepository, new Date(), (s, a, d) -> gpsRepository.editGPSOutdoor(String.valueOf(gpsId), String.valueOf(isEnable), s, a, d)).map(it -> true);
    }

    @Override
    public Single<Boolean> setRating(long gpsId, int interval) {
        return GpsRepositoryImpl.request(userRepository, new Date(), (s, a, d) -> gpsRepository.editGPSDistance(String.valueOf(gpsId), String.valueOf(interval), s, a, d)).map(it -> true);
    }

    @Override
    public Single<Boolean> setDate(long gpsId, Date endAt) {
        // The end time is sent formatted as an ISO string in UTC.
        return GpsRepositoryImpl.request(userRepository, new Date(), (s, a, d) -> gpsRepository.editGPSAirplane(String.valueOf(gpsId), DateExtensionsKt.formatIsoUtc(endAt), s, a, d)).map(it -> true);
    }

    @Override
    public Single<Boolean> setPosition(long gpsId, GpsSleepMode mode) {
        // The seven statuses, then start and end of each day, Sunday first.
        String[] v = new String[21];
        // Slot ordinal holds the status, slot 7+2*ordinal the start and slot 8+2*ordinal the end,
        // so ordinal 2 fills v[2], v[11] and v[12]. Ordinal 6 reaches v[20], so the array fits
        // only while DayOfWeek has at most seven constants.
        for (DayOfWeek day : DayOfWeek.values()) {
            SleepModeSchedule schedule = mode.getSleepModeOf(day);
            v[day.ordinal()] = String.valueOf(schedule.getStatus());
            v[7 + 2 * day.ordinal()] = GpsSleepSettingFragment.format(schedule.getStart());
            v[8 + 2 * day.ordinal()] = GpsSleepSettingFragment.format(schedule.getEnd());
        }
        // The phone's default time zone is sent as an ISO offset along with the HH:mm times.
        return GpsRepositoryImpl.request(userRepository, new Date(), (s, a, d) -> gpsRepository.editGpsSleepMode(String.valueOf(gpsId),
                TimeZoneExtensionsKt.toIsoOffset(TimeZone.getDefault()), v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10],
                v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], s, a, d)).map(it -> true);
    }

    @Override
    public Single<GpsSleepMode> getPositionById(long gpsId) {
        // Each day goes through day and time, so a missing status or a malformed time in the reply
        // becomes a disabled day or 00:00 rather than an error.
        return GpsRepositoryImpl.request(userRepository, new Date(), (s, a, d) -> gpsRepository.getGpsSleepMode(String.valueOf(gpsId), s, a, d))
                .map(r -> new GpsSleepMode(day(r.getSundayStatus(), r.getSundayStartTime(), r.getSundayEndTime()),
                        day(r.getMondayStatus(), r.getMondayStartTime(), r.getMondayEndTime()),
                        day(r.getTuesdayStatus(), r.getTuesdayStartTime(), r.getTuesdayEndTime()),
                        day(r.getWednesdayStatus(), r.getWednesdayStartTime(), r.getWednesdayEndTime()),
                        day(r.getThursdayStatus(), r.getThursdayStartTime(), r.getThursdayEndTime()),
                        day(r.getFridayStatus(), r.getFridayStartTime(), r.getFridayEndTime()),
                        day(r.getSaturdayStatus(), r.getSaturdayStartTime(), r.getSaturdayEndTime())));
    }

    private static SleepModeSchedule day(Boolean status, String start, String end) {
        // Boolean.TRUE.equals turns a null status into false.
        return new SleepModeSchedule(Boolean.TRUE.equals(status), time(start), time(end));
    }

    private static TimeOfDay time(String hourMinute) {
        // The pattern needs one or two digits, a colon and two more digits, and allows anything
        // after them. "7:05:00" passes, while "7.05" or null gives 00:00.
        if (hourMinute == null || !hourMinute.matches("\\d{1,2}:\\d{2}.*")) {
            return new TimeOfDay(0, 0);
        }
        String[] parts = hourMinute.split(":");
        // Only the first two characters after the first colon are read, so "7:05:00" becomes hour
        // 7, minute 5. Hours and minutes are not range-checked here.
        return new TimeOfDay(Integer.parseInt(parts[0]), Integer.parseInt(parts[1].substring(0, 2)));
    }
}
