package app.area;

import app.gps.Area;
import app.gps.AreaFrequence;
import app.gps.AreaNotification;

import h6.t_2;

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
    t_2<Boolean> deleteArea(long gpsId);

    /**
     * Gets area notifications.
     *
     * @param areaId the area id
     * @return the area notifications
     */
    t_2<List<AreaNotification>> getAreaNotifications(long areaId);

    /**
     * Update area notification api call.
     *
     * @param areaId the area id
     * @param gpsId  the gps id
     * @param notify the notify
     * @return the api call
     */
    t_2<Boolean> updateAreaNotification(long areaId, long gpsId, boolean notify);

    /**
     * Delete area notification api call.
     *
     * @param id the id
     * @return the api call
     */
    t_2<Boolean> deleteAreaNotification(long id);

    /**
     * Update location api call.
     *
     * @param latitude  the latitude
     * @param longitude the longitude
     * @return the api call
     */
    t_2<Boolean> updateLocation(double latitude, double longitude);

    /**
     * Update area api call.
     *
     * @param areaId    the area id
     * @param areaName  the area name
     * @param latitude  the latitude
     * @param longitude the longitude
     * @return the api call
     */
    t_2<Boolean> updateArea(long areaId, String areaName, double latitude, double longitude);

    /**
     * Clear areas api call.
     *
     * @return the api call
     */
    t_2<Boolean> clearAreas();

    /**
     * Gets area frequences.
     *
     * @return the area frequences
     */
    t_2<List<AreaFrequence>> getAreaFrequences();

    /**
     * Add area api call.
     *
     * @param areaName  the area name
     * @param latitude  the latitude
     * @param longitude the longitude
     * @return the api call
     */
    t_2<Boolean> addArea(String areaName, double latitude, double longitude);

    /**
     * Gets area list.
     *
     * @return the area list
     */
    t_2<List<Area>> getAreaList();
}
