/*
 * Contract for one call that extends a GPS period from purchase data, account keys and a request
 * time, returning a Single of the server's response.
 */
package app.gps.api;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import io.reactivex.Single;
import aldatix.gpsandroid.infra.api.GPSServer.ExtendGPSAPI;

public interface GpsPeriodUpdater {

  Single<ExtendGPSAPI.Response> updateGpsPeriod(
      String gpsId,
      String purchaseToken,
      String packageName,
      String productId,
      String secretKey,
      String accessKey,
      Date requestDate
  ) throws InvalidKeyException, NoSuchAlgorithmException;
}
