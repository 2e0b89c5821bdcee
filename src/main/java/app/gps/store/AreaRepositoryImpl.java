/*
 * Joins the area list kept on the device and the area calls of the server behind one
 * AreaRepository. Each method forwards to one of two collaborators given at construction. The list
 * getter and setter go to localStore. Every other method goes to remoteStore with its arguments in
 * the same order and returns that Single unchanged. The class keeps no state of its own, so
 * nothing here updates the stored list from a server result: a caller that wants the two to match
 * must call setAreas itself.
 */
package app.gps.store;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.List;

import aldatix.gpsandroid.infra.api.GPSServer.AddAreaAPI;
import aldatix.gpsandroid.infra.api.GPSServer.AddQuickAreaAPI;
import aldatix.gpsandroid.infra.api.GPSServer.DeleteAreaAPI;
import aldatix.gpsandroid.infra.api.GPSServer.DeleteAreaFrequenceAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditAreaAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditAreaNotificationAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetAreaFrequenceAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetAreaListAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetAreaNotificationListAPI;
import app.gps.Area;
import app.gps.api.AreaApi;
import app.gps.api.AreaListStore;
import io.reactivex.Single;

public final class AreaRepositoryImpl implements AreaRepository {
    /**
     * Device-side list; only getAreas and setAreas touch it.
     */
    private final AreaListStore localStore;
    /**
     * Server side; it gets the secret key, access key and request date exactly as the caller
     * passes them.
     */
    private final AreaApi remoteStore;

    public AreaRepositoryImpl(AreaListStore localStore, AreaApi remoteStore) {
        this.localStore = localStore;
        this.remoteStore = remoteStore;
    }

    /**
     * Returns whatever the local store holds; no server call is made.
     */
    @Override
    public List<Area> getAreas() {
        return localStore.getAreas();
    }

    @Override
    public void setAreas(List<Area> value) {
        localStore.setAreas(value);
    }

    /**
     * InvalidKeyException and NoSuchAlgorithmException are checked and can only come out of this
     * call itself, before a Single is returned, so callers must handle them where the method is
     * called and not only as errors of the Single.
     */
    @Override
    public Single<EditAreaAPI.Response> editArea(String areaId, String name, String lat, String lon, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.editArea(areaId, name, lat, lon, secretKey, accessKey, requestDate);
    }

    @Override
    public Single<GetAreaListAPI.Response> getAreaList(String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.getAreaList(secretKey, accessKey, requestDate);
    }

    @Override
    public Single<AddAreaAPI.Response> addArea(String name, String lat, String lon, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.addArea(name, lat, lon, secretKey, accessKey, requestDate);
    }

    @Override
    public Single<GetAreaNotificationListAPI.Response> getAreaNotificationList(String gpsId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.getAreaNotificationList(gpsId, secretKey, accessKey, requestDate);
    }

    @Override
    public Single<GetAreaFrequenceAPI.Response> getAreaFrequence(String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.getAreaFrequence(secretKey, accessKey, requestDate);
    }

    /**
     * Unlike addArea, this takes no name, only a latitude and longitude as strings.
     */
    @Override
    public Single<AddQuickAreaAPI.Response> addQuickArea(String lat, String lon, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.addQuickArea(lat, lon, secretKey, accessKey, requestDate);
    }

    /**
     * Keyed by a placeId, not an areaId like deleteArea.
     */
    @Override
    public Single<DeleteAreaFrequenceAPI.Response> deleteAreaFrequence(String placeId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.deleteAreaFrequence(placeId, secretKey, accessKey, requestDate);
    }

    /**
     * Needs both the device id and the area id; the notification value is passed as a string, so
     * no allowed values are checked here.
     */
    @Override
    public Single<EditAreaNotificationAPI.Response> editAreaNotification(String gpsId, String areaId, String notification, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.editAreaNotification(gpsId, areaId, notification, secretKey, accessKey, requestDate);
    }

    @Override
    public Single<DeleteAreaAPI.Response> deleteArea(String areaId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.deleteArea(areaId, secretKey, accessKey, requestDate);
    }
}
