/*
 * Declares reading and changing a fast motion value on the GPS server for one gpsId, with the new
 * state passed as a string. Both calls carry the secretKey, accessKey and requestDate, return an
 * RxJava Single of the response, and declare the two checked key exceptions.
 */
package app.gps.api;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import io.reactivex.Single;
import org.jetbrains.annotations.NotNull;
import aldatix.gpsandroid.infra.api.GPSServer.EditFastMotionAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetFastMotionAPI;

public interface FastMotionApi {
    @NotNull
    Single<EditFastMotionAPI.Response> editFastMotion(@NotNull String gpsId, @NotNull String state, @NotNull String secretKey, @NotNull String accessKey, @NotNull Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    @NotNull
    Single<GetFastMotionAPI.Response> getFastMotion(@NotNull String gpsId, @NotNull String secretKey, @NotNull String accessKey, @NotNull Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;
}
