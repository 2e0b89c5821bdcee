package aldatix.gpsandroid.infra.api;

import call.ApiCall;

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
import aldatix.gpsandroid.infra.api.GPSServer.EditPririVikModeAPI;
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
import aldatix.gpsandroid.infra.api.GPSServer.GetTalleRenAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetPririVikModeAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetUserInfoAPI;
import aldatix.gpsandroid.infra.api.GPSServer.LoginAPI;
import aldatix.gpsandroid.infra.api.GPSServer.RegisterUserPushTokenAPI;
import aldatix.gpsandroid.infra.api.GPSServer.SignupAPI;
import aldatix.gpsandroid.infra.api.GPSServer.UpdateUrlAPI;
import aldatix.gpsandroid.infra.api.GPSServer.VerifyTalleRenAPI;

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
    @FormUrlEncoded
    @POST
    ApiCall<AddAreaAPI.Response> addArea(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    @FormUrlEncoded
    @POST
    ApiCall<AddQuickAreaAPI.Response> addQuickArea(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    @FormUrlEncoded
    @POST
    ApiCall<ChangeGPSOwnerAPI.Response> changeGPSOwner(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    @FormUrlEncoded
    @POST
    ApiCall<DeleteAreaAPI.Response> deleteArea(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    @FormUrlEncoded
    @POST
    ApiCall<DeleteAreaFrequenceAPI.Response> deleteAreaFrequence(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    @FormUrlEncoded
    @POST
    ApiCall<DeleteGPSAPI.Response> deleteGPS(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    @FormUrlEncoded
    @POST
    ApiCall<DeleteGPSGuestAPI.Response> deleteGPSGuest(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    @FormUrlEncoded
    @POST
    ApiCall<EditAreaAPI.Response> editArea(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    @FormUrlEncoded
    @POST
    ApiCall<EditAreaNotificationAPI.Response> editAreaNotification(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    @FormUrlEncoded
    @POST
    ApiCall<EditFastMotionAPI.Response> editFastMotion(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );
    @FormUrlEncoded
    @POST
    ApiCall<EditGPSAirplaneAPI.Response> editGPSAirplane(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    @FormUrlEncoded
    @POST
    ApiCall<EditGPSBatteryAPI.Response> editGPSBattery(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    @FormUrlEncoded
    @POST
    ApiCall<EditGPSDistanceAPI.Response> editGPSDistance(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * Each part map entry becomes a part named by its key, and the file part is added after them.
     * A null file part is skipped.
     */
    @Multipart
    @POST
    ApiCall<EditGPSIconAPI.Response> editGPSIcon(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @PartMap Map<String, RequestBody> requestMap,
            @Part MultipartBody.Part body
    );

    @FormUrlEncoded
    @POST
    ApiCall<EditGPSNameAPI.Response> editGPSName(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    @FormUrlEncoded
    @POST
    ApiCall<EditGPSOutdoorAPI.Response> editGPSOutdoor(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    @FormUrlEncoded
    @POST
    ApiCall<EditPririVikModeAPI.Response> editPririVikMode(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    @FormUrlEncoded
    @POST
    ApiCall<EditUserEmailAPI.Response> editUserEmail(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * This is the only part, so a null body leaves the request with no parts, which OkHttp rejects
     * with IllegalStateException.
     */
    @Multipart
    @POST
    ApiCall<EditUserIconAPI.Response> editUserIcon(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @Part MultipartBody.Part body
    );

    @FormUrlEncoded
    @POST
    ApiCall<EditUserNameAPI.Response> editUserName(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * One of three GET calls, with getAreaList and getUserInfo. Parameters go in the query string,
     * not a form body.
     */
    @GET
    ApiCall<GetAreaFrequenceAPI.Response> getAreaFrequence(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @QueryMap Map<String, String> query
    );

    @GET
    ApiCall<GetAreaListAPI.Response> getAreaList(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @QueryMap Map<String, String> query
    );

    /**
     * The other get calls besides getAreaFrequence, getAreaList and getUserInfo are POST with form
     * fields, not GET with a query.
     */
    @FormUrlEncoded
    @POST
    ApiCall<GetAreaNotificationListAPI.Response> getAreaNotificationList(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    @FormUrlEncoded
    @POST
    ApiCall<GetFastMotionAPI.Response> getFastMotion(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    @FormUrlEncoded
    @POST
    ApiCall<GetGPSBatteryAPI.Response> getGPSBattery(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    @FormUrlEncoded
    @POST
    ApiCall<GetGPSGuestListAPI.Response> getGPSGuestList(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    @FormUrlEncoded
    @POST
    ApiCall<GetGPSListAPI.Response> getGPSList(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    @FormUrlEncoded
    @POST
    ApiCall<GetGPSOutdoorAPI.Response> getGPSOutdoor(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    @FormUrlEncoded
    @POST
    ApiCall<GetTalleRenAPI.Response> getTalleRen(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    @FormUrlEncoded
    @POST
    ApiCall<GetPririVikModeAPI.Response> getPririVikMode(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * Parameters travel in the query string, as with getAreaFrequence and getAreaList.
     */
    @GET
    ApiCall<GetUserInfoAPI.Response> getUserInfo(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @QueryMap Map<String, String> query
    );

    @FormUrlEncoded
    @POST
    ApiCall<LoginAPI.Response> login(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    @FormUrlEncoded
    @POST
    ApiCall<RegisterUserPushTokenAPI.Response> registerUserPushToken(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    /**
     * Multipart, so its fields go in the part map as RequestBody values rather than as form
     * fields.
     */
    @Multipart
    @POST
    ApiCall<SignupAPI.Response> signup(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @PartMap Map<String, RequestBody> requestMap,
            @Part MultipartBody.Part body
    );

    /**
     * The name differs from its response type: this call returns ExtendGPSAPI.Response.
     */
    @FormUrlEncoded
    @POST
    ApiCall<ExtendGPSAPI.Response> updateGPSPeriod(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    @FormUrlEncoded
    @POST
    ApiCall<UpdateUrlAPI.Response> updateUrl(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );

    @FormUrlEncoded
    @POST
    ApiCall<VerifyTalleRenAPI.Response> verifyTalleRen(
            @Url String path,
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> field
    );
}
