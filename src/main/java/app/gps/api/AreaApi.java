/*
 * Declares the area operations the app can ask of the GPS server: listing, adding, quick-adding,
 * editing and deleting areas, reading and deleting area frequence entries, and reading or editing
 * area notifications for a gpsId. Each method returns an RxJava Single of the matching GPSServer
 * response type. Every method takes a secretKey, accessKey and requestDate and declares
 * InvalidKeyException and NoSuchAlgorithmException, so callers must handle both checked exceptions
 * before they get a Single.
 */
package app.gps.api;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import io.reactivex.Single;
import org.jetbrains.annotations.NotNull;
import aldatix.gpsandroid.infra.api.GPSServer.AddAreaAPI;
import aldatix.gpsandroid.infra.api.GPSServer.AddQuickAreaAPI;
import aldatix.gpsandroid.infra.api.GPSServer.DeleteAreaAPI;
import aldatix.gpsandroid.infra.api.GPSServer.DeleteAreaFrequenceAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditAreaAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditAreaNotificationAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetAreaFrequenceAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetAreaListAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetAreaNotificationListAPI;

public interface AreaApi {
    /**
     * Coordinates are passed as strings, not numbers, so any formatting is left to the caller and
     * the request type.
     */
    @NotNull
    Single<EditAreaAPI.Response> editArea(@NotNull String areaId, @NotNull String name, @NotNull String lat, @NotNull String lon, @NotNull String secretKey, @NotNull String accessKey, @NotNull Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    @NotNull
    Single<GetAreaListAPI.Response> getAreaList(@NotNull String secretKey, @NotNull String accessKey, @NotNull Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    @NotNull
    Single<AddAreaAPI.Response> addArea(@NotNull String name, @NotNull String lat, @NotNull String lon, @NotNull String secretKey, @NotNull String accessKey, @NotNull Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    @NotNull
    Single<GetAreaNotificationListAPI.Response> getAreaNotificationList(@NotNull String gpsId, @NotNull String secretKey, @NotNull String accessKey, @NotNull Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    @NotNull
    Single<GetAreaFrequenceAPI.Response> getAreaFrequence(@NotNull String secretKey, @NotNull String accessKey, @NotNull Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    /**
     * Unlike addArea, takes no name; only a position is sent.
     */
    @NotNull
    Single<AddQuickAreaAPI.Response> addQuickArea(@NotNull String lat, @NotNull String lon, @NotNull String secretKey, @NotNull String accessKey, @NotNull Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    /**
     * Takes a placeId rather than an areaId, so frequence entries are addressed by their own
     * identifier.
     */
    @NotNull
    Single<DeleteAreaFrequenceAPI.Response> deleteAreaFrequence(@NotNull String placeId, @NotNull String secretKey, @NotNull String accessKey, @NotNull Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    /**
     * Needs both gpsId and areaId, so the notification value applies to one gpsId and areaId pair.
     */
    @NotNull
    Single<EditAreaNotificationAPI.Response> editAreaNotification(@NotNull String gpsId, @NotNull String areaId, @NotNull String notification, @NotNull String secretKey, @NotNull String accessKey, @NotNull Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    @NotNull
    Single<DeleteAreaAPI.Response> deleteArea(@NotNull String areaId, @NotNull String secretKey, @NotNull String accessKey, @NotNull Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;
}
