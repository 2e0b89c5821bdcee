/*
 * Declares reading and updating a battery value on the GPS server for one gpsId, with the level
 * passed as a string. Both calls take the secretKey, accessKey and requestDate, return an RxJava
 * Single of the response and declare the two checked key exceptions.
 */
package app.gps.api;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import io.reactivex.Single;
import org.jetbrains.annotations.NotNull;
import aldatix.gpsandroid.infra.api.GPSServer.EditGPSBatteryAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetGPSBatteryAPI;

public interface GpsBatteryApi {
    @NotNull
    Single<EditGPSBatteryAPI.Response> editGPSBattery(@NotNull String gpsId, @NotNull String level, @NotNull String secretKey, @NotNull String accessKey, @NotNull Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    @NotNull
    Single<GetGPSBatteryAPI.Response> getGPSBattery(@NotNull String gpsId, @NotNull String secretKey, @NotNull String accessKey, @NotNull Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;
}
