/*
 * Fulfils BatteryRemoteSource by forwarding both calls to a GpsBatteryApi, whose method names use
 * the upper-case GPS spelling. Arguments keep their order, and the Single comes back unchanged.
 */
package app.gps.store;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import aldatix.gpsandroid.infra.api.GPSServer.EditGPSBatteryAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetGPSBatteryAPI;
import app.gps.api.GpsBatteryApi;
import io.reactivex.Single;

public final class BatteryRemoteSourceImpl implements BatteryRemoteSource {
    /**
     * The only collaborator; this class keeps no state and touches no local storage.
     */
    private final GpsBatteryApi remoteStore;

    public BatteryRemoteSourceImpl(GpsBatteryApi remoteStore) {
        this.remoteStore = remoteStore;
    }

    /**
     * Any InvalidKeyException or NoSuchAlgorithmException from the api is thrown straight out of
     * this call.
     */
    @Override
    public Single<EditGPSBatteryAPI.Response> editGpsBattery(String gpsId, String level, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.editGPSBattery(gpsId, level, secretKey, accessKey, requestDate);
    }

    @Override
    public Single<GetGPSBatteryAPI.Response> getGpsBattery(String gpsId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.getGPSBattery(gpsId, secretKey, accessKey, requestDate);
    }
}
