package app.area;

import app.gps.GPSDevice;
import app.gps.UpdateInfo;
import app.gps.WatcherGroup;

import h6.t_2;

import java.util.Date;
import java.util.List;

/**
 * Apart from getSharedDevices and clear, every operation returns a t_2 wrapper rather than a plain
 * value.
 */
public interface GpsRemoteRepository {
    List<GPSDevice> getSharedDevices();

    t_2<Boolean> updateTalleRen(long gpsId, long userId);

    t_2<Boolean> deleteGps(long gpsId);

    t_2<String> getGpsIcon(long gpsId);

    t_2<Boolean> updateDistance(Date requestDate, double distance);

    t_2<Boolean> editGpsName(long gpsId, String name);

    t_2<Boolean> checkAirplaneMode();

    t_2<WatcherGroup> getWatcherGroup(long gpsId);

    t_2<UpdateInfo> getUpdateInfo(long gpsId);

    t_2<Boolean> setGpsIcon(long gpsId, byte[] icon);

    t_2<List<GPSDevice>> getGpsListByOwner(long gpsId);

    void clear();

    t_2<Boolean> updateSleepMode(long gpsId, long userId);
}
