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
     * Fetches the area notifications of a device.
     *
     * @param areaId the area id
     * @return the area notifications
     */
    Single<List<AreaNotification>> fetchAreaNotifications(long areaId);

    /**
     * Sets whether a device notifies for an area.
     *
     * @param areaId the area id
     * @param gpsId  the gps id
     * @param notify the notify
     * @return the api call
     */
    Single<Boolean> saveAreaNotification(long areaId, long gpsId, boolean notify);

    /**
     * Deletes a frequent place.
     *
     * @param id the id
     * @return the api call
     */
    Single<Boolean> deleteAreaFrequence(long id);

    /**
     * Adds a quick area at the position.
     *
     * @param latitude  the latitude
     * @param longitude the longitude
     * @return the api call
     */
    Single<Boolean> addQuickArea(double latitude, double longitude);

    /**
     * Edits an area.
     *
     * @param areaId    the area id
     * @param areaName  the area name
     * @param latitude  the latitude
     * @param longitude the longitude
     * @return the api call
     */
    Single<Boolean> proposeAreaEdit(long areaId, String areaName, double latitude, double longitude);

    /**
     * Fetches the area list and stores it.
     *
     * @return the api call
     */
    Single<Boolean> refreshAreas();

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
