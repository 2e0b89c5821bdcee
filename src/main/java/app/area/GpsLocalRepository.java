package app.area;

import app.gps.Area;
import app.gps.AreaFrequence;
import app.gps.AreaNotification;

import io.reactivex.Single;

import java.util.List;

/**
 * GPS local repository interface.
 */
public interface GpsLocalRepository {

    /**
     * Gets areas.
     *
     * @return the areas
     */
    List<Area> getAreas();

    /**
     * Delete area api call.
     *
     * @param gpsId the gps id
     * @return the api call
     */
    Single<Boolean> deleteArea(long gpsId);

    /**
     * Gets area notifications.
     *
     * @param areaId the area id
     * @return the area notifications
     */
    Single<List<AreaNotification>> getAreaNotifications(long areaId);

    /**
     * Update area notification api call.
     *
     * @param areaId the area id
     * @param gpsId  the gps id
     * @param notify the notify
     * @return the api call
     */
    Single<Boolean> updateAreaNotification(long areaId, long gpsId, boolean notify);

    /**
     * Delete area notification api call.
     *
     * @param id the id
     * @return the api call
     */
    Single<Boolean> deleteAreaNotification(long id);

    /**
     * Update location api call.
     *
     * @param latitude  the latitude
     * @param longitude the longitude
     * @return the api call
     */
    Single<Boolean> updateLocation(double latitude, double longitude);

    /**
     * Update area api call.
     *
     * @param areaId    the area id
     * @param areaName  the area name
     * @param latitude  the latitude
     * @param longitude the longitude
     * @return the api call
     */
    Single<Boolean> updateArea(long areaId, String areaName, double latitude, double longitude);

    /**
     * Clear areas api call.
     *
     * @return the api call
     */
    Single<Boolean> clearAreas();

    /**
     * Gets area frequences.
     *
     * @return the area frequences
     */
    Single<List<AreaFrequence>> getAreaFrequences();

    /**
     * Add area api call.
     *
     * @param areaName  the area name
     * @param latitude  the latitude
     * @param longitude the longitude
     * @return the api call
     */
    Single<Boolean> addArea(String areaName, double latitude, double longitude);

    /**
     * Gets area list.
     *
     * @return the area list
     */
    Single<List<Area>> getAreaList();
}
