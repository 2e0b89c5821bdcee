/*
 * Declares the server-backed GPS device operations: sharing and watchers, share links and tokens,
 * names, icons and update info. fetchGpsDevices is overloaded: one form takes a request date and
 * seconds and emits a Boolean, the other takes a gps id and emits the device list.
 */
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

    Single<Boolean> updateGpsShare(long gpsId, long userId);

    Single<Boolean> deleteWatcherOwner(long gpsId);

    Single<String> fetchShareLink(long gpsId);

    Single<Boolean> fetchGpsDevices(Date requestDate, double seconds);

    Single<Boolean> editGpsName(long gpsId, String name);

    Single<Boolean> getShareToken();

    Single<WatcherGroup> getWatcherGroup(long gpsId);

    Single<UpdateInfo> getUpdateInfo(long gpsId);

    Single<Boolean> updateIcon(long gpsId, byte[] icon);

    Single<List<GPSDevice>> fetchGpsDevices(long gpsId);

    void clear();

    Single<Boolean> deleteWatcherGuest(long gpsId, long userId);
}
