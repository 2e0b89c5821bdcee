/*
 * Carries out AreaApi by turning each call into one request on the injected GPSServerAPI. Every
 * method follows the same two steps: build the matching GPSServer Request object from the
 * arguments, then pass its path, header fields and parameters to the GPSServerAPI method with the
 * same purpose and return the Single it gives back unchanged. The class holds no state apart from
 * the api reference.
 */
package app.gps.api;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import io.reactivex.Single;
import org.jetbrains.annotations.NotNull;
import aldatix.gpsandroid.infra.api.GPSServer.AddAreaAPI;
import aldatix.gpsandroid.infra.api.GPSServer.AddQuickAreaAPI;
import aldatix.gpsandroid.infra.api.GPSServer.DeleteAreaAPI;
import aldatix.gpsandroid.infra.api.GPSServer.DeleteAreaFrequenceAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditAreaAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditAreaNotificationAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetAreaFrequenceAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetAreaListAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetAreaNotificationListAPI;
import aldatix.gpsandroid.infra.api.GPSServerAPI;

public final class AreaApiImpl implements AreaApi {
    /**
     * The GPSServerAPI given here is the only collaborator; each method delegates to it and adds
     * no retry, caching or error mapping.
     */
    public AreaApiImpl(@NotNull GPSServerAPI gpsServerAPI) {
        this.api = gpsServerAPI;
    }

    @NotNull
    @Override
    public Single<EditAreaAPI.Response> editArea(@NotNull String areaId, @NotNull String name, @NotNull String lat, @NotNull String lon, @NotNull String secretKey, @NotNull String accessKey, @NotNull Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        // The keys and date are handed to the Request along with the area data; path, headers and
        // body parameters are then all read back from that one object.
        final var request = new EditAreaAPI.Request(areaId, name, lat, lon, secretKey, accessKey, requestDate);
        // Edits are sent as field parameters, the same body form used by the add, delete and
        // notification calls.
        return this.api.editArea(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }

    @NotNull
    @Override
    public Single<GetAreaListAPI.Response> getAreaList(@NotNull String secretKey, @NotNull String accessKey, @NotNull Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        final var request = new GetAreaListAPI.Request(secretKey, accessKey, requestDate);
        // The list fetch reads query parameters instead of field parameters; getAreaFrequence does
        // the same, and every other method here sends field parameters.
        return this.api.getAreaList(request.getPath(), request.getHeaderFields(), request.getQueryParameters());
    }

    @NotNull
    @Override
    public Single<AddAreaAPI.Response> addArea(@NotNull String name, @NotNull String lat, @NotNull String lon, @NotNull String secretKey, @NotNull String accessKey, @NotNull Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        final var request = new AddAreaAPI.Request(name, lat, lon, secretKey, accessKey, requestDate);
        // The Single from GPSServerAPI is returned as is; any failure it signals is left to the
        // subscriber.
        return this.api.addArea(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }

    @NotNull
    @Override
    public Single<GetAreaNotificationListAPI.Response> getAreaNotificationList(@NotNull String gpsId, @NotNull String secretKey, @NotNull String accessKey, @NotNull Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        final var request = new GetAreaNotificationListAPI.Request(gpsId, secretKey, accessKey, requestDate);
        // Although named as a get, this call sends the gpsId in field parameters, not query
        // parameters.
        return this.api.getAreaNotificationList(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }

    @NotNull
    @Override
    public Single<GetAreaFrequenceAPI.Response> getAreaFrequence(@NotNull String secretKey, @NotNull String accessKey, @NotNull Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        final var request = new GetAreaFrequenceAPI.Request(secretKey, accessKey, requestDate);
        // Like getAreaList, uses query parameters; only the keys and date are supplied, so no area
        // id is sent.
        return this.api.getAreaFrequence(request.getPath(), request.getHeaderFields(), request.getQueryParameters());
    }

    @NotNull
    @Override
    public Single<AddQuickAreaAPI.Response> addQuickArea(@NotNull String lat, @NotNull String lon, @NotNull String secretKey, @NotNull String accessKey, @NotNull Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        final var request = new AddQuickAreaAPI.Request(lat, lon, secretKey, accessKey, requestDate);
        // Only lat and lon plus the credentials reach the request; no name is supplied.
        return this.api.addQuickArea(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }

    @NotNull
    @Override
    public Single<DeleteAreaFrequenceAPI.Response> deleteAreaFrequence(@NotNull String placeId, @NotNull String secretKey, @NotNull String accessKey, @NotNull Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        final var request = new DeleteAreaFrequenceAPI.Request(placeId, secretKey, accessKey, requestDate);
        return this.api.deleteAreaFrequence(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }

    @NotNull
    @Override
    public Single<EditAreaNotificationAPI.Response> editAreaNotification(@NotNull String gpsId, @NotNull String areaId, @NotNull String notification, @NotNull String secretKey, @NotNull String accessKey, @NotNull Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        final var request = new EditAreaNotificationAPI.Request(gpsId, areaId, notification, secretKey, accessKey, requestDate);
        // gpsId, areaId and notification are passed in that order; swapping the two ids would
        // still compile since both are strings.
        return this.api.editAreaNotification(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }

    @NotNull
    @Override
    public Single<DeleteAreaAPI.Response> deleteArea(@NotNull String areaId, @NotNull String secretKey, @NotNull String accessKey, @NotNull Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        final var request = new DeleteAreaAPI.Request(areaId, secretKey, accessKey, requestDate);
        return this.api.deleteArea(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }

    /**
     * Set once in the constructor and never replaced.
     */
    private final GPSServerAPI api;
}
