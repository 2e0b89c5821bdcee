/*
 * Forwards the licence extension call to a GpsPeriodUpdater as updateGpsPeriod and keeps the
 * purchased device in a PurchasedGpsStore. The accessor names do not match what they hold: the
 * access key pair reads and writes the device id, and the secret key pair the device name. Neither
 * touches the session keys that extendGps takes as parameters.
 */
package app.gps.store;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import aldatix.gpsandroid.infra.api.GPSServer.ExtendGPSAPI;
import app.gps.api.GpsPeriodUpdater;
import app.gps.api.PurchasedGpsStore;
import io.reactivex.Single;

public final class ExtendGpsRepositoryImpl implements ExtendGpsRepository {
    private final PurchasedGpsStore localStore;
    private final GpsPeriodUpdater remoteStore;

    public ExtendGpsRepositoryImpl(PurchasedGpsStore localStore, GpsPeriodUpdater remoteStore) {
        this.localStore = localStore;
        this.remoteStore = remoteStore;
    }

    /**
     * The purchase token, package name and product id pass through unchanged and in the same
     * order.
     */
    @Override
    public Single<ExtendGPSAPI.Response> extendGps(String gpsId, String purchaseToken, String packageName, String productId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.updateGpsPeriod(gpsId, purchaseToken, packageName, productId, secretKey, accessKey, requestDate);
    }

    @Override
    public String getAccessKey() {
        return localStore.getGpsId();
    }

    @Override
    public void setAccessKey(String gpsId) {
        localStore.setGpsId(gpsId);
    }

    @Override
    public String getSecretKey() {
        return localStore.getGpsName();
    }

    @Override
    public void setSecretKey(String gpsName) {
        localStore.setGpsName(gpsName);
    }
}
