/*
 * Declares the two server calls for one device's battery alert level. Both take the device id, the
 * session keys and a request date, and return the response as a Single.
 */
package app.gps.store;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import aldatix.gpsandroid.infra.api.GPSServer.EditGPSBatteryAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetGPSBatteryAPI;
import io.reactivex.Single;

/** The battery alert level of one device, read and set on the server. */
public interface BatteryRemoteSource {
    /**
     * The level goes as a string, so no range is checked at this type.
     */
    Single<EditGPSBatteryAPI.Response> editGpsBattery(String gpsId, String level, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    Single<GetGPSBatteryAPI.Response> getGpsBattery(String gpsId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;
}
