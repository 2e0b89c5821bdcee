/*
 * Extends a GPS period by packing the seven arguments into an ExtendGPSAPI.Request and handing
 * that request's path, headers and form fields to the injected GPSServerAPI. The caller gets back
 * the Single that API returns, and no state is kept between calls beyond the API reference.
 */
package app.gps.api;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import io.reactivex.Single;
import aldatix.gpsandroid.infra.api.GPSServer.ExtendGPSAPI;
import aldatix.gpsandroid.infra.api.GPSServerAPI;
import kotlin.jvm.internal.Intrinsics;

public final class GpsServerPeriodUpdater implements GpsPeriodUpdater {

  private final GPSServerAPI gpsServerApi;

  public GpsServerPeriodUpdater(GPSServerAPI gpsServerAPI) {
    // A null API is rejected at construction, so the updater never holds one.
    Intrinsics.checkNotNullParameter(gpsServerAPI, "gpsServerAPI");
    this.gpsServerApi = gpsServerAPI;
  }

  @Override
  public Single<ExtendGPSAPI.Response> updateGpsPeriod(
      String gpsId,
      String purchaseToken,
      String packageName,
      String productId,
      String secretKey,
      String accessKey,
      Date requestDate
  ) throws InvalidKeyException, NoSuchAlgorithmException {
    // Every argument must be non-null; the first null one ends the call with an exception before
    // any request is built.
    Intrinsics.checkNotNullParameter(gpsId, "gpsId");
    Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
    Intrinsics.checkNotNullParameter(packageName, "packageName");
    Intrinsics.checkNotNullParameter(productId, "productId");
    Intrinsics.checkNotNullParameter(secretKey, "secretKey");
    Intrinsics.checkNotNullParameter(accessKey, "accessKey");
    Intrinsics.checkNotNullParameter(requestDate, "requestDate");

    ExtendGPSAPI.Request request =
        new ExtendGPSAPI.Request(gpsId, purchaseToken, packageName, productId, secretKey, accessKey, requestDate);
    // Only the request's path, header fields and field parameters reach the API; the Request
    // object itself is not kept.
    return gpsServerApi.updateGPSPeriod(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
  }
}
