/*
 * Implements GpsApi by delegating to GPSServerAPI. Each method follows one order: reject null
 * required arguments with Intrinsics, construct the operation's Request from the arguments, then
 * read that Request's path, header fields and parameters and hand them to the server method of the
 * same name, returning its Single unchanged. Nothing is cached, retried or transformed here, and
 * the class keeps no state besides the injected server interface. editGPSIcon differs from the
 * rest only in handing over part parameters and a file part instead of field parameters.
 */
package app.gps.api;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import aldatix.gpsandroid.infra.api.GPSServer.ChangeGPSOwnerAPI;
import aldatix.gpsandroid.infra.api.GPSServer.DeleteGPSAPI;
import aldatix.gpsandroid.infra.api.GPSServer.DeleteGPSGuestAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditGPSAirplaneAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditGPSDistanceAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditGPSIconAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditGPSNameAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditGPSOutdoorAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditGpsSleepModeAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetGPSGuestListAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetGPSListAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetGPSOutdoorAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetGpsShareAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetGpsSleepModeAPI;
import aldatix.gpsandroid.infra.api.GPSServer.UpdateUrlAPI;
import aldatix.gpsandroid.infra.api.GPSServer.VerifyGpsShareAPI;
import aldatix.gpsandroid.infra.api.GPSServerAPI;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

/**
 * Final, with one dependency and no mutable fields, so calls on one instance share nothing and
 * need no particular order.
 */
public final class IxmeRel implements GpsApi {

    /**
     * Set once in the constructor and used by every method as the single way out to the server.
     */
    private final GPSServerAPI serverApi;

    public IxmeRel(GPSServerAPI gpsServerAPI) {
        // A null server interface fails here at construction instead of on the first call.
        Intrinsics.checkNotNullParameter(gpsServerAPI, "gpsServerAPI");
        this.serverApi = gpsServerAPI;
    }

    @Override // app.gps.api.GpsApi
    public Single<EditGPSNameAPI.Response> editGPSName(String gpsId, String name, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        // Null checks come before the Request is built, so a null argument fails by its parameter
        // name and neither a Request nor a server call is made.
        Intrinsics.checkNotNullParameter(gpsId, "gpsId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(secretKey, "secretKey");
        Intrinsics.checkNotNullParameter(accessKey, "accessKey");
        Intrinsics.checkNotNullParameter(requestDate, "requestDate");
        // The Request is built and its path, headers and fields read at once, so they reflect
        // requestDate and the keys as passed, even if the returned Single is subscribed much
        // later. The same holds in every method below.
        EditGPSNameAPI.Request request = new EditGPSNameAPI.Request(gpsId, name, secretKey, accessKey, requestDate);
        // Every method here calls the GPSServerAPI method that has its own name, so adding an
        // operation means a new Request type, a matching server method and one more method in this
        // pattern.
        return this.serverApi.editGPSName(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }

    @Override // app.gps.api.GpsApi
    public Single<GetGpsSleepModeAPI.Response> getGpsSleepMode(String gpsId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        // Needs only the gps id and credentials. The same holds for updateUrl, getGpsShare,
        // deleteGPS, getGPSOutdoor and getGPSGuestList.
        Intrinsics.checkNotNullParameter(gpsId, "gpsId");
        Intrinsics.checkNotNullParameter(secretKey, "secretKey");
        Intrinsics.checkNotNullParameter(accessKey, "accessKey");
        Intrinsics.checkNotNullParameter(requestDate, "requestDate");
        GetGpsSleepModeAPI.Request request = new GetGpsSleepModeAPI.Request(gpsId, secretKey, accessKey, requestDate);
        return this.serverApi.getGpsSleepMode(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }

    @Override // app.gps.api.GpsApi
    public Single<UpdateUrlAPI.Response> updateUrl(String gpsId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(gpsId, "gpsId");
        Intrinsics.checkNotNullParameter(secretKey, "secretKey");
        Intrinsics.checkNotNullParameter(accessKey, "accessKey");
        Intrinsics.checkNotNullParameter(requestDate, "requestDate");
        // Same steps as getGpsSleepMode; only the Request type and server method differ.
        UpdateUrlAPI.Request request = new UpdateUrlAPI.Request(gpsId, secretKey, accessKey, requestDate);
        return this.serverApi.updateUrl(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }

    @Override // app.gps.api.GpsApi
    public Single<GetGpsShareAPI.Response> getGpsShare(String gpsId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(gpsId, "gpsId");
        Intrinsics.checkNotNullParameter(secretKey, "secretKey");
        Intrinsics.checkNotNullParameter(accessKey, "accessKey");
        Intrinsics.checkNotNullParameter(requestDate, "requestDate");
        GetGpsShareAPI.Request request = new GetGpsShareAPI.Request(gpsId, secretKey, accessKey, requestDate);
        return this.serverApi.getGpsShare(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }

    @Override // app.gps.api.GpsApi
    public Single<EditGPSDistanceAPI.Response> editGPSDistance(String gpsId, String distance, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(gpsId, "gpsId");
        // Only null is refused; an empty distance string passes and reaches the Request unchanged.
        Intrinsics.checkNotNullParameter(distance, "distance");
        Intrinsics.checkNotNullParameter(secretKey, "secretKey");
        Intrinsics.checkNotNullParameter(accessKey, "accessKey");
        Intrinsics.checkNotNullParameter(requestDate, "requestDate");
        EditGPSDistanceAPI.Request request = new EditGPSDistanceAPI.Request(gpsId, distance, secretKey, accessKey, requestDate);
        return this.serverApi.editGPSDistance(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }

    @Override // app.gps.api.GpsApi
    public Single<EditGPSOutdoorAPI.Response> editGPSOutdoor(String gpsId, String outdoorImportance, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(gpsId, "gpsId");
        // outdoorImportance gets the same treatment as distance: a null check, then passed through
        // as text.
        Intrinsics.checkNotNullParameter(outdoorImportance, "outdoorImportance");
        Intrinsics.checkNotNullParameter(secretKey, "secretKey");
        Intrinsics.checkNotNullParameter(accessKey, "accessKey");
        Intrinsics.checkNotNullParameter(requestDate, "requestDate");
        EditGPSOutdoorAPI.Request request = new EditGPSOutdoorAPI.Request(gpsId, outdoorImportance, secretKey, accessKey, requestDate);
        return this.serverApi.editGPSOutdoor(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }

    @Override // app.gps.api.GpsApi
    public Single<VerifyGpsShareAPI.Response> verifyGpsShare(String token, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        // token takes the place of the gps id, both in the checks and as the first Request
        // argument.
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(secretKey, "secretKey");
        Intrinsics.checkNotNullParameter(accessKey, "accessKey");
        Intrinsics.checkNotNullParameter(requestDate, "requestDate");
        VerifyGpsShareAPI.Request request = new VerifyGpsShareAPI.Request(token, secretKey, accessKey, requestDate);
        return this.serverApi.verifyGpsShare(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }

    @Override // app.gps.api.GpsApi
    public Single<EditGPSIconAPI.Response> editGPSIcon(String gpsId, byte[] image, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(gpsId, "gpsId");
        // An empty image array passes this check; only null is refused here.
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(secretKey, "secretKey");
        Intrinsics.checkNotNullParameter(accessKey, "accessKey");
        Intrinsics.checkNotNullParameter(requestDate, "requestDate");
        EditGPSIconAPI.Request request = new EditGPSIconAPI.Request(gpsId, image, secretKey, accessKey, requestDate);
        // getPartParameters and getFilePartParameter are used instead of getFieldParameters,
        // matching the four-argument multipart server method; this is the one call whose Request
        // is read this way.
        return this.serverApi.editGPSIcon(request.getPath(), request.getHeaderFields(), request.getPartParameters(), request.getFilePartParameter());
    }

    @Override // app.gps.api.GpsApi
    public Single<DeleteGPSAPI.Response> deleteGPS(String gpsId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(gpsId, "gpsId");
        Intrinsics.checkNotNullParameter(secretKey, "secretKey");
        Intrinsics.checkNotNullParameter(accessKey, "accessKey");
        Intrinsics.checkNotNullParameter(requestDate, "requestDate");
        // Takes the same four arguments and follows the same steps as the read calls.
        DeleteGPSAPI.Request request = new DeleteGPSAPI.Request(gpsId, secretKey, accessKey, requestDate);
        return this.serverApi.deleteGPS(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }

    @Override // app.gps.api.GpsApi
    public Single<GetGPSOutdoorAPI.Response> getGPSOutdoor(String gpsId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(gpsId, "gpsId");
        Intrinsics.checkNotNullParameter(secretKey, "secretKey");
        Intrinsics.checkNotNullParameter(accessKey, "accessKey");
        Intrinsics.checkNotNullParameter(requestDate, "requestDate");
        GetGPSOutdoorAPI.Request request = new GetGPSOutdoorAPI.Request(gpsId, secretKey, accessKey, requestDate);
        return this.serverApi.getGPSOutdoor(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }

    @Override // app.gps.api.GpsApi
    public Single<DeleteGPSGuestAPI.Response> deleteGPSGuest(String gpsId, String userId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(gpsId, "gpsId");
        // userId is checked along with gpsId, and both go to the Request with gpsId first; since
        // both are Strings, swapping them would compile and target the wrong record.
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(secretKey, "secretKey");
        Intrinsics.checkNotNullParameter(accessKey, "accessKey");
        Intrinsics.checkNotNullParameter(requestDate, "requestDate");
        DeleteGPSGuestAPI.Request request = new DeleteGPSGuestAPI.Request(gpsId, userId, secretKey, accessKey, requestDate);
        return this.serverApi.deleteGPSGuest(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }

    @Override // app.gps.api.GpsApi
    public Single<ChangeGPSOwnerAPI.Response> changeGPSOwner(String gpsId, String userId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(gpsId, "gpsId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(secretKey, "secretKey");
        Intrinsics.checkNotNullParameter(accessKey, "accessKey");
        Intrinsics.checkNotNullParameter(requestDate, "requestDate");
        // Same argument order as deleteGPSGuest, gpsId before userId, with the same risk if the
        // two are swapped.
        ChangeGPSOwnerAPI.Request request = new ChangeGPSOwnerAPI.Request(gpsId, userId, secretKey, accessKey, requestDate);
        return this.serverApi.changeGPSOwner(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }

    @Override // app.gps.api.GpsApi
    public Single<GetGPSGuestListAPI.Response> getGPSGuestList(String gpsId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(gpsId, "gpsId");
        Intrinsics.checkNotNullParameter(secretKey, "secretKey");
        Intrinsics.checkNotNullParameter(accessKey, "accessKey");
        Intrinsics.checkNotNullParameter(requestDate, "requestDate");
        GetGPSGuestListAPI.Request request = new GetGPSGuestListAPI.Request(gpsId, secretKey, accessKey, requestDate);
        // Same steps as the other id-only reads.
        return this.serverApi.getGPSGuestList(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }

    @Override // app.gps.api.GpsApi
    public Single<EditGpsSleepModeAPI.Response> editGpsSleepMode(String gpsId, String localTimezone, String sundayStatus, String mondayStatus, String tuesdayStatus, String wednesdayStatus, String thursdayStatus, String fridayStatus, String saturdayStatus, String sundayStart, String sundayEnd, String mondayStart, String mondayEnd, String tuesdayStart, String tuesdayEnd, String wednesdayStart, String wednesdayEnd, String thursdayStart, String thursdayEnd, String fridayStart, String fridayEnd, String saturdayStart, String saturdayEnd, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        // Arguments arrive as a start and end pair per day but leave grouped by kind. For example
        // sundayEnd is the 11th argument here and the 17th of the Request, and saturdayStart moves
        // from 22nd to 16th.
        Intrinsics.checkNotNullParameter(gpsId, "gpsId");
        Intrinsics.checkNotNullParameter(localTimezone, "localTimezone");
        Intrinsics.checkNotNullParameter(sundayStatus, "sundayStatus");
        Intrinsics.checkNotNullParameter(mondayStatus, "mondayStatus");
        Intrinsics.checkNotNullParameter(tuesdayStatus, "tuesdayStatus");
        Intrinsics.checkNotNullParameter(wednesdayStatus, "wednesdayStatus");
        Intrinsics.checkNotNullParameter(thursdayStatus, "thursdayStatus");
        Intrinsics.checkNotNullParameter(fridayStatus, "fridayStatus");
        Intrinsics.checkNotNullParameter(saturdayStatus, "saturdayStatus");
        // The fourteen start and end times have no null check, unlike the statuses and the
        // timezone, so a null time is passed on to the Request as is.
        Intrinsics.checkNotNullParameter(secretKey, "secretKey");
        Intrinsics.checkNotNullParameter(accessKey, "accessKey");
        Intrinsics.checkNotNullParameter(requestDate, "requestDate");
        // The Request takes the seven start times, then the seven end times. All are Strings, so a
        // reordering compiles and silently moves times between days.
        EditGpsSleepModeAPI.Request request = new EditGpsSleepModeAPI.Request(gpsId, localTimezone, sundayStatus, mondayStatus, tuesdayStatus, wednesdayStatus, thursdayStatus, fridayStatus, saturdayStatus, sundayStart, mondayStart, tuesdayStart, wednesdayStart, thursdayStart, fridayStart, saturdayStart, sundayEnd, mondayEnd, tuesdayEnd, wednesdayEnd, thursdayEnd, fridayEnd, saturdayEnd, secretKey, accessKey, requestDate);
        return this.serverApi.editGpsSleepMode(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }

    @Override // app.gps.api.GpsApi
    public Single<GetGPSListAPI.Response> getGPSList(String filter, String sort, String page, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        // The checks cover only the credentials and date, since filter, sort and page are each
        // passed straight to the Request; page is text, so a page number must be formatted by the
        // caller.
        Intrinsics.checkNotNullParameter(secretKey, "secretKey");
        Intrinsics.checkNotNullParameter(accessKey, "accessKey");
        Intrinsics.checkNotNullParameter(requestDate, "requestDate");
        GetGPSListAPI.Request request = new GetGPSListAPI.Request(filter, sort, page, secretKey, accessKey, requestDate);
        return this.serverApi.getGPSList(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }

    @Override // app.gps.api.GpsApi
    public Single<EditGPSAirplaneAPI.Response> editGPSAirplane(String gpsId, String endAt, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(gpsId, "gpsId");
        // endAt is refused only when null; any time format is left to the Request and the server.
        Intrinsics.checkNotNullParameter(endAt, "endAt");
        Intrinsics.checkNotNullParameter(secretKey, "secretKey");
        Intrinsics.checkNotNullParameter(accessKey, "accessKey");
        Intrinsics.checkNotNullParameter(requestDate, "requestDate");
        EditGPSAirplaneAPI.Request request = new EditGPSAirplaneAPI.Request(gpsId, endAt, secretKey, accessKey, requestDate);
        return this.serverApi.editGPSAirplane(request.getPath(), request.getHeaderFields(), request.getFieldParameters());
    }
}
