/*
 * Adapts FastMotionApi calls onto GPSServerAPI. Each method rejects null arguments, builds the
 * matching GPSServer Request from the gps id, credentials and request date, then passes that
 * Request's path, header fields and field parameters to the server method of the same name. The
 * server's Single is returned unchanged. The edit call also carries a notification value, while
 * the get call needs only the id and credentials.
 */
package app.gps.api;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import aldatix.gpsandroid.infra.api.GPSServer.EditFastMotionAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetFastMotionAPI;
import aldatix.gpsandroid.infra.api.GPSServerAPI;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds nothing but the injected server interface, so its two calls share no state and can be made
 * in any order.
 */
public final class FastMotionClient implements FastMotionApi {

    private final GPSServerAPI serverApi;

    public FastMotionClient(GPSServerAPI gpsServerAPI) {
        Intrinsics.checkNotNullParameter(gpsServerAPI, "gpsServerAPI");
        this.serverApi = gpsServerAPI;
    }

    @Override // app.gps.api.FastMotionApi
    public Single<EditFastMotionAPI.Response> editFastMotion(String gpsId, String notification, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(gpsId, "gpsId");
        Intrinsics.checkNotNullParameter(notification, "notification");
        Intrinsics.checkNotNullParameter(secretKey, "secretKey");
        Intrinsics.checkNotNullParameter(accessKey, "accessKey");
        Intrinsics.checkNotNullParameter(requestDate, "requestDate");
        // The Request is built and read right away, so the path, headers and fields depend on the
        // arguments as they are now, not on when the returned Single is subscribed.
        EditFastMotionAPI.Request request = new EditFastMotionAPI.Request(gpsId, notification, secretKey, accessKey, requestDate);
        return this.serverApi.editFastMotion(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }

    @Override // app.gps.api.FastMotionApi
    public Single<GetFastMotionAPI.Response> getFastMotion(String gpsId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(gpsId, "gpsId");
        Intrinsics.checkNotNullParameter(secretKey, "secretKey");
        Intrinsics.checkNotNullParameter(accessKey, "accessKey");
        Intrinsics.checkNotNullParameter(requestDate, "requestDate");
        GetFastMotionAPI.Request request = new GetFastMotionAPI.Request(gpsId, secretKey, accessKey, requestDate);
        // The checked key and algorithm exceptions are not caught in either method; they reach the
        // caller of this method.
        return this.serverApi.getFastMotion(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }
}
