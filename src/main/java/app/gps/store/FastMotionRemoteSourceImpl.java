/*
 * Fulfils FastMotionRemoteSource, which adds nothing to FastMotionApi, by wrapping another
 * FastMotionApi. Both calls are forwarded with the same names and arguments, the Single comes back
 * unchanged and no state is kept.
 */
package app.gps.store;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import aldatix.gpsandroid.infra.api.GPSServer.EditFastMotionAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetFastMotionAPI;
import app.gps.api.FastMotionApi;
import io.reactivex.Single;

public final class FastMotionRemoteSourceImpl implements FastMotionRemoteSource {
    private final FastMotionApi remoteStore;

    public FastMotionRemoteSourceImpl(FastMotionApi remoteStore) {
        this.remoteStore = remoteStore;
    }

    /**
     * The state value goes on as a string; no set of allowed values is checked here.
     */
    @Override
    public Single<EditFastMotionAPI.Response> editFastMotion(String gpsId, String state, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.editFastMotion(gpsId, state, secretKey, accessKey, requestDate);
    }

    @Override
    public Single<GetFastMotionAPI.Response> getFastMotion(String gpsId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.getFastMotion(gpsId, secretKey, accessKey, requestDate);
    }
}
