package app.gps.store;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import aldatix.gpsandroid.infra.api.GPSServer.ExtendGPSAPI;
import io.reactivex.Single;

/**
 * Licence extension: the server call, and the device a purchase is for, kept across restarts
 * (its id in the access key slot, its name in the secret key slot).
 */
public interface ExtendGpsRepository {
    Single<ExtendGPSAPI.Response> extendGps(String gpsId, String purchaseToken, String packageName, String productId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException;

    String getAccessKey();

    void setAccessKey(String gpsId);

    String getSecretKey();

    void setSecretKey(String gpsName);
}
