package app.area;

import app.gps.GPSDevice;
import app.gps.UpdateInfo;
import app.gps.WatcherGroup;

import io.reactivex.Single;

import java.util.Date;
import java.util.List;

/**
 * Apart from getSharedDevices and clear, every operation returns a Single wrapper rather than a plain
 * value.
 */
public interface GpsRemoteRepository {
    List<GPSDevice> getSharedDevices();

    Single<Boolean> updateTalleRen(long gpsId, long userId);

    Single<Boolean> deleteGps(long gpsId);

    Single<String> getGpsIcon(long gpsId);

    Single<Boolean> updateDistance(Date requestDate, double distance);

    Single<Boolean> editGpsName(long gpsId, String name);

    Single<Boolean> checkAirplaneMode();

    Single<WatcherGroup> getWatcherGroup(long gpsId);

    Single<UpdateInfo> getUpdateInfo(long gpsId);

    Single<Boolean> setGpsIcon(long gpsId, byte[] icon);

    Single<List<GPSDevice>> getGpsListByOwner(long gpsId);

    void clear();

    Single<Boolean> updateSleepMode(long gpsId, long userId);
}
