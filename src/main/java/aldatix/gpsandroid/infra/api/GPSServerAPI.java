/*
 * Declares the Retrofit endpoints of the GPS server as RxJava Singles, one per operation, each
 * emitting one parsed Response type from the matching GPSServer class or an error. No method fixes
 * its own address: the caller passes the target through @Url, so routes and base URL stay with
 * whoever makes the call. Headers and parameters arrive as maps built per request. Most calls are
 * form-encoded POSTs; three reads use GET with query strings, and three uploads use multipart.
 */
package aldatix.gpsandroid.infra.api;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import aldatix.gpsandroid.infra.api.GPSServer.AddAreaAPI;
import aldatix.gpsandroid.infra.api.GPSServer.AddQuickAreaAPI;
import aldatix.gpsandroid.infra.api.GPSServer.ChangeGPSOwnerAPI;
import aldatix.gpsandroid.infra.api.GPSServer.DeleteAreaAPI;
import aldatix.gpsandroid.infra.api.GPSServer.DeleteAreaFrequenceAPI;
import aldatix.gpsandroid.infra.api.GPSServer.DeleteGPSAPI;
import aldatix.gpsandroid.infra.api.GPSServer.DeleteGPSGuestAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditAreaAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditAreaNotificationAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditFastMotionAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditGPSAirplaneAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditGPSBatteryAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditGPSDistanceAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditGPSIconAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditGPSNameAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditGPSOutdoorAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditGpsSleepModeAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditUserEmailAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditUserIconAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditUserNameAPI;
import aldatix.gpsandroid.infra.api.GPSServer.ExtendGPSAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetAreaFrequenceAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetAreaListAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetAreaNotificationListAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetFastMotionAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetGPSBatteryAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetGPSGuestListAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetGPSListAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetGPSOutdoorAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetGpsShareAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetGpsSleepModeAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetUserInfoAPI;
import aldatix.gpsandroid.infra.api.GPSServer.LoginAPI;
import aldatix.gpsandroid.infra.api.GPSServer.RegisterUserPushTokenAPI;
import aldatix.gpsandroid.infra.api.GPSServer.SignupAPI;
import aldatix.gpsandroid.infra.api.GPSServer.UpdateUrlAPI;
import aldatix.gpsandroid.infra.api.GPSServer.VerifyGpsShareAPI;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.FieldMap;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;
import retrofit2.http.QueryMap;
import retrofit2.http.HeaderMap;

/**
 * APIインターフェース
 */
public interface GPSServerAPI {
    /**
     * Sends the fields as a form-encoded body. Retrofit rejects a null key or value in the field
     * or header map, so callers must leave absent entries out rather than map them to null.
     */
    @FormUrlEncoded
    @POST
    Single<AddAreaAPI.Response> addArea(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * Same form shape as addArea, but parsed into AddQuickAreaAPI.Response, so the two calls
     * differ only by the path and fields the caller supplies.
     */
    @FormUrlEncoded
    @POST
    Single<AddQuickAreaAPI.Response> addQuickArea(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * Each header map entry becomes one request header on this call only, so per-request values
     * such as credentials have to be passed again on every call.
     */
    @FormUrlEncoded
    @POST
    Single<ChangeGPSOwnerAPI.Response> changeGPSOwner(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * The response type alone decides how the body is parsed; a mismatched path still compiles and
     * fails only when parsing.
     */
    @FormUrlEncoded
    @POST
    Single<DeleteAreaAPI.Response> deleteArea(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * Form POST whose result is read as DeleteAreaFrequenceAPI.Response.
     */
    @FormUrlEncoded
    @POST
    Single<DeleteAreaFrequenceAPI.Response> deleteAreaFrequence(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * Removal is sent as a POST with form fields, not an HTTP DELETE, so the identifying values
     * travel in the body.
     */
    @FormUrlEncoded
    @POST
    Single<DeleteGPSAPI.Response> deleteGPS(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * Like deleteGPS, the values that select the entry go in the form body.
     */
    @FormUrlEncoded
    @POST
    Single<DeleteGPSGuestAPI.Response> deleteGPSGuest(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * Parsed into EditAreaAPI.Response; the fields sent are whatever the caller puts in the map,
     * none are enforced here.
     */
    @FormUrlEncoded
    @POST
    Single<EditAreaAPI.Response> editArea(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * Form POST whose result is read as EditAreaNotificationAPI.Response.
     */
    @FormUrlEncoded
    @POST
    Single<EditAreaNotificationAPI.Response> editAreaNotification(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * Form POST; the server's answer is read as EditFastMotionAPI.Response.
     */
    @FormUrlEncoded
    @POST
    Single<EditFastMotionAPI.Response> editFastMotion(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );
    /**
     * Form POST parsed into EditGPSAirplaneAPI.Response.
     */
    @FormUrlEncoded
    @POST
    Single<EditGPSAirplaneAPI.Response> editGPSAirplane(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * Form POST parsed into EditGPSBatteryAPI.Response.
     */
    @FormUrlEncoded
    @POST
    Single<EditGPSBatteryAPI.Response> editGPSBattery(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * Form POST parsed into EditGPSDistanceAPI.Response.
     */
    @FormUrlEncoded
    @POST
    Single<EditGPSDistanceAPI.Response> editGPSDistance(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    @Multipart
    @POST
    Single<EditGPSIconAPI.Response> editGPSIcon(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @PartMap Map<String, RequestBody> requestMap,
            @Part MultipartBody.Part body
    );

    /**
     * Form POST parsed into EditGPSNameAPI.Response.
     */
    @FormUrlEncoded
    @POST
    Single<EditGPSNameAPI.Response> editGPSName(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * Form POST parsed into EditGPSOutdoorAPI.Response.
     */
    @FormUrlEncoded
    @POST
    Single<EditGPSOutdoorAPI.Response> editGPSOutdoor(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * Form POST parsed into EditGpsSleepModeAPI.Response.
     */
    @FormUrlEncoded
    @POST
    Single<EditGpsSleepModeAPI.Response> editGpsSleepMode(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * Form POST parsed into EditUserEmailAPI.Response.
     */
    @FormUrlEncoded
    @POST
    Single<EditUserEmailAPI.Response> editUserEmail(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * Unlike editGPSIcon, sends only the file part with no PartMap, so any other values must
     * travel in the headers or the path.
     */
    @Multipart
    @POST
    Single<EditUserIconAPI.Response> editUserIcon(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @Part MultipartBody.Part body
    );

    /**
     * Form POST parsed into EditUserNameAPI.Response.
     */
    @FormUrlEncoded
    @POST
    Single<EditUserNameAPI.Response> editUserName(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * A GET has no body, so the parameters are appended to the URL as a query string; Retrofit
     * URL-encodes the map's keys and values.
     */
    @GET
    Single<GetAreaFrequenceAPI.Response> getAreaFrequence(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @QueryMap Map<String, String> query
    );

    /**
     * GET with query parameters, parsed into GetAreaListAPI.Response.
     */
    @GET
    Single<GetAreaListAPI.Response> getAreaList(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @QueryMap Map<String, String> query
    );

    /**
     * Although it only reads, this call is a form POST, so its parameters go in the body, not the
     * query string as with getAreaList.
     */
    @FormUrlEncoded
    @POST
    Single<GetAreaNotificationListAPI.Response> getAreaNotificationList(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * Read-style call sent as a form POST, like getAreaNotificationList.
     */
    @FormUrlEncoded
    @POST
    Single<GetFastMotionAPI.Response> getFastMotion(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * Read-style form POST parsed into GetGPSBatteryAPI.Response.
     */
    @FormUrlEncoded
    @POST
    Single<GetGPSBatteryAPI.Response> getGPSBattery(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * Read-style form POST parsed into GetGPSGuestListAPI.Response.
     */
    @FormUrlEncoded
    @POST
    Single<GetGPSGuestListAPI.Response> getGPSGuestList(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * Read-style form POST; the list comes back inside GetGPSListAPI.Response.
     */
    @FormUrlEncoded
    @POST
    Single<GetGPSListAPI.Response> getGPSList(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * Read-style form POST parsed into GetGPSOutdoorAPI.Response.
     */
    @FormUrlEncoded
    @POST
    Single<GetGPSOutdoorAPI.Response> getGPSOutdoor(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * Read-style form POST parsed into GetGpsShareAPI.Response.
     */
    @FormUrlEncoded
    @POST
    Single<GetGpsShareAPI.Response> getGpsShare(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * Read-style form POST parsed into GetGpsSleepModeAPI.Response.
     */
    @FormUrlEncoded
    @POST
    Single<GetGpsSleepModeAPI.Response> getGpsSleepMode(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * One of the three GET calls; the parameters go in the query map, not form fields.
     */
    @GET
    Single<GetUserInfoAPI.Response> getUserInfo(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @QueryMap Map<String, String> query
    );

    /**
     * Credentials travel in the form body, not the URL, because this is a form POST.
     */
    @FormUrlEncoded
    @POST
    Single<LoginAPI.Response> login(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * Form POST parsed into RegisterUserPushTokenAPI.Response.
     */
    @FormUrlEncoded
    @POST
    Single<RegisterUserPushTokenAPI.Response> registerUserPushToken(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * Sent as multipart rather than form fields so that a file part can go along with the text
     * parts in requestMap.
     */
    @Multipart
    @POST
    Single<SignupAPI.Response> signup(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @PartMap Map<String, RequestBody> requestMap,
            @Part MultipartBody.Part body
    );

    /**
     * The method name differs from its result type: the answer is parsed into
     * ExtendGPSAPI.Response.
     */
    @FormUrlEncoded
    @POST
    Single<ExtendGPSAPI.Response> updateGPSPeriod(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * Form POST parsed into UpdateUrlAPI.Response.
     */
    @FormUrlEncoded
    @POST
    Single<UpdateUrlAPI.Response> updateUrl(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * Form POST parsed into VerifyGpsShareAPI.Response.
     */
    @FormUrlEncoded
    @POST
    Single<VerifyGpsShareAPI.Response> verifyGpsShare(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );
}
