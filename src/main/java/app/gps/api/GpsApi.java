/*
 * Declares the GPS device operations a caller can make against the server. Every method takes the
 * secret key, access key and a request date besides its own arguments. Each returns a Single of
 * its operation's Response type and declares InvalidKeyException and NoSuchAlgorithmException.
 * IxmeRel is the implementation shown, and it turns each method into exactly one GPSServerAPI call
 * of the same name.
 */
package app.gps.api;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import aldatix.gpsandroid.infra.api.GPSServer.ChangeGPSOwnerAPI;
import aldatix.gpsandroid.infra.api.GPSServer.DeleteGPSAPI;
import aldatix.gpsandroid.infra.api.GPSServer.DeleteGPSGuestAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditGPSAirplaneAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditGPSDistanceAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditGPSIconAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditGPSNameAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditGPSOutdoorAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditGpsSleepModeAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetGPSGuestListAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetGPSListAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetGPSOutdoorAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetGpsShareAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetGpsSleepModeAPI;
import aldatix.gpsandroid.infra.api.GPSServer.UpdateUrlAPI;
import aldatix.gpsandroid.infra.api.GPSServer.VerifyGpsShareAPI;
import io.reactivex.Single;

public interface GpsApi {
    /**
     * endAt is a String passed on as given; IxmeRel checks it only for null, so its time format is
     * left to the Request and the server.
     */
    Single<EditGPSAirplaneAPI.Response> editGPSAirplane(String gpsId, String endAt, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    /**
     * distance travels as text, not a number, so any unit or number format is the caller's to get
     * right; IxmeRel does not inspect its value.
     */
    Single<EditGPSDistanceAPI.Response> editGPSDistance(String gpsId, String distance, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    /**
     * The only operation that carries binary data. IxmeRel sends it as a multipart file part
     * rather than as a field.
     */
    Single<EditGPSIconAPI.Response> editGPSIcon(String gpsId, byte[] image, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    /**
     * IxmeRel rejects a null name but sends an empty one as is.
     */
    Single<EditGPSNameAPI.Response> editGPSName(String gpsId, String name, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    /**
     * outdoorImportance is passed through as text with only a null check in IxmeRel.
     */
    Single<EditGPSOutdoorAPI.Response> editGPSOutdoor(String gpsId, String outdoorImportance, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    /**
     * Arguments run as the timezone, seven day statuses from Sunday to Saturday, then a start and
     * end pair for each day in the same order. IxmeRel null-checks the statuses but not the
     * fourteen times.
     */
    Single<EditGpsSleepModeAPI.Response> editGpsSleepMode(String gpsId, String localTimezone, String sundayStatus, String mondayStatus, String tuesdayStatus, String wednesdayStatus, String thursdayStatus, String fridayStatus, String saturdayStatus, String sundayStart, String sundayEnd, String mondayStart, String mondayEnd, String tuesdayStart, String tuesdayEnd, String wednesdayStart, String wednesdayEnd, String thursdayStart, String thursdayEnd, String fridayStart, String fridayEnd, String saturdayStart, String saturdayEnd, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    /**
     * Takes a userId next to the gps id; both are Strings, so swapping them at a call site still
     * compiles.
     */
    Single<ChangeGPSOwnerAPI.Response> changeGPSOwner(String gpsId, String userId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    Single<DeleteGPSAPI.Response> deleteGPS(String gpsId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    /**
     * Same argument shape as changeGPSOwner: gps id first, then userId.
     */
    Single<DeleteGPSGuestAPI.Response> deleteGPSGuest(String gpsId, String userId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    Single<GetGPSGuestListAPI.Response> getGPSGuestList(String gpsId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    /**
     * The one listing call without a gps id. In IxmeRel, filter, sort and page may be null.
     */
    Single<GetGPSListAPI.Response> getGPSList(String filter, String sort, String page, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    Single<GetGPSOutdoorAPI.Response> getGPSOutdoor(String gpsId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    /**
     * Needs only the gps id and credentials, like the other plain reads.
     */
    Single<GetGpsShareAPI.Response> getGpsShare(String gpsId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    Single<GetGpsSleepModeAPI.Response> getGpsSleepMode(String gpsId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    Single<UpdateUrlAPI.Response> updateUrl(String gpsId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    /**
     * Keyed by a token instead of a gps id; no device id is sent with it.
     */
    Single<VerifyGpsShareAPI.Response> verifyGpsShare(String token, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;
}
