/*
 * Serves GpsRemoteSource by splitting it across two collaborators. The device list, the user id
 * and the sleep-mode values passed between settings screens live in a SessionState. Every device
 * call goes to a GpsApi. Local methods are single reads or writes. Remote methods forward their
 * arguments in order, with the session keys and request date, and return the GpsApi's Single as
 * is. Nothing links the two halves here, so after getGPSList the caller must store the devices
 * with setGpsItems if later code is to read them through getGpsItems.
 */
package app.gps.store;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.List;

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
import aldatix.gpsandroid.infra.api.GPSServer.GetGpsSleepModeAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetGpsShareAPI;
import aldatix.gpsandroid.infra.api.GPSServer.UpdateUrlAPI;
import aldatix.gpsandroid.infra.api.GPSServer.VerifyGpsShareAPI;
import app.gps.DayOfWeek;
import app.gps.GPSDevice;
import app.gps.GpsSleepMode;
import app.gps.SleepModeSchedule;
import app.gps.api.GpsApi;
import app.gps.api.SessionState;
import io.reactivex.Single;
import kotlin.Pair;

public final class GpsRepositoryImpl implements GpsRemoteSource {
    /**
     * Shared session state; the sleep-mode start, end and result values stay here until a setter
     * overwrites them.
     */
    private final SessionState localStore;
    /**
     * Server side; it gets the secret key, access key and request date exactly as given.
     */
    private final GpsApi remoteStore;

    public GpsRepositoryImpl(SessionState localStore, GpsApi remoteStore) {
        this.localStore = localStore;
        this.remoteStore = remoteStore;
    }

    /**
     * Returns whatever SessionState holds; no server call is made.
     */
    @Override
    public List<GPSDevice> getGpsItems() {
        return localStore.getItems();
    }

    @Override
    public void setGpsItems(List<GPSDevice> items) {
        localStore.setItems(items);
    }

    /**
     * The id goes into the SessionState name slot; this class offers no getter for it.
     */
    @Override
    public void setUserId(String userId) {
        localStore.setName(userId);
    }

    /**
     * Start and end are separate slots, so at this layer setting one leaves the other as it was.
     */
    @Override
    public GpsSleepMode getStart() {
        return localStore.getStart();
    }

    @Override
    public void setStart(GpsSleepMode start) {
        localStore.setStart(start);
    }

    @Override
    public GpsSleepMode getEnd() {
        return localStore.getEnd();
    }

    @Override
    public void setEnd(GpsSleepMode end) {
        localStore.setEnd(end);
    }

    @Override
    public Pair<DayOfWeek, SleepModeSchedule> getResult() {
        return localStore.getResult();
    }

    /**
     * Accepts the wider pair type so a DayOfWeek subtype may be passed, while getResult returns
     * Pair<DayOfWeek, SleepModeSchedule>.
     */
    @Override
    public void setResult(Pair<? extends DayOfWeek, SleepModeSchedule> result) {
        localStore.setResult(result);
    }

    /**
     * The airplane end time is passed as a string; its format is not checked here.
     */
    @Override
    public Single<EditGPSAirplaneAPI.Response> editGPSAirplane(String gpsId, String endAt, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.editGPSAirplane(gpsId, endAt, secretKey, accessKey, requestDate);
    }

    @Override
    public Single<EditGPSDistanceAPI.Response> editGPSDistance(String gpsId, String distance, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.editGPSDistance(gpsId, distance, secretKey, accessKey, requestDate);
    }

    /**
     * The icon goes on as raw bytes; no resizing or encoding happens in this class.
     */
    @Override
    public Single<EditGPSIconAPI.Response> editGPSIcon(String gpsId, byte[] image, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.editGPSIcon(gpsId, image, secretKey, accessKey, requestDate);
    }

    @Override
    public Single<EditGPSNameAPI.Response> editGPSName(String gpsId, String name, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.editGPSName(gpsId, name, secretKey, accessKey, requestDate);
    }

    @Override
    public Single<EditGPSOutdoorAPI.Response> editGPSOutdoor(String gpsId, String outdoorImportance, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.editGPSOutdoor(gpsId, outdoorImportance, secretKey, accessKey, requestDate);
    }

    /**
     * Takes 26 positional parameters. They are the device id and the local time zone, then seven
     * day statuses from Sunday to Saturday. Next come fourteen start and end values in the same
     * day order, with start before end, so mondayStart is 12th, mondayEnd is 13th and saturdayEnd
     * is 23rd. Last come the secret key, access key and request date. All but the date are
     * strings, so a swapped pair still compiles; keep the order identical in the GpsApi call
     * below.
     */
    @Override
    public Single<EditGpsSleepModeAPI.Response> editGpsSleepMode(String gpsId, String localTimezone, String sundayStatus, String mondayStatus, String tuesdayStatus, String wednesdayStatus, String thursdayStatus, String fridayStatus, String saturdayStatus, String sundayStart, String sundayEnd, String mondayStart, String mondayEnd, String tuesdayStart, String tuesdayEnd, String wednesdayStart, String wednesdayEnd, String thursdayStart, String thursdayEnd, String fridayStart, String fridayEnd, String saturdayStart, String saturdayEnd, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.editGpsSleepMode(gpsId, localTimezone, sundayStatus, mondayStatus, tuesdayStatus, wednesdayStatus, thursdayStatus, fridayStatus, saturdayStatus, sundayStart, sundayEnd, mondayStart, mondayEnd, tuesdayStart, tuesdayEnd, wednesdayStart, wednesdayEnd, thursdayStart, thursdayEnd, fridayStart, fridayEnd, saturdayStart, saturdayEnd, secretKey, accessKey, requestDate);
    }

    /**
     * Sends the device id together with the user id of the new owner.
     */
    @Override
    public Single<ChangeGPSOwnerAPI.Response> changeGPSOwner(String gpsId, String userId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.changeGPSOwner(gpsId, userId, secretKey, accessKey, requestDate);
    }

    @Override
    public Single<DeleteGPSAPI.Response> deleteGPS(String gpsId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.deleteGPS(gpsId, secretKey, accessKey, requestDate);
    }

    /**
     * Needs both ids: the device, and the guest user to remove from it.
     */
    @Override
    public Single<DeleteGPSGuestAPI.Response> deleteGPSGuest(String gpsId, String userId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.deleteGPSGuest(gpsId, userId, secretKey, accessKey, requestDate);
    }

    @Override
    public Single<GetGPSGuestListAPI.Response> getGPSGuestList(String gpsId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.getGPSGuestList(gpsId, secretKey, accessKey, requestDate);
    }

    /**
     * Filter, sort and page are passed as strings; each call asks for one page, and this method
     * does not loop over pages.
     */
    @Override
    public Single<GetGPSListAPI.Response> getGPSList(String filter, String sort, String page, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.getGPSList(filter, sort, page, secretKey, accessKey, requestDate);
    }

    @Override
    public Single<GetGPSOutdoorAPI.Response> getGPSOutdoor(String gpsId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.getGPSOutdoor(gpsId, secretKey, accessKey, requestDate);
    }

    @Override
    public Single<GetGpsShareAPI.Response> getGpsShare(String gpsId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.getGpsShare(gpsId, secretKey, accessKey, requestDate);
    }

    @Override
    public Single<GetGpsSleepModeAPI.Response> getGpsSleepMode(String gpsId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.getGpsSleepMode(gpsId, secretKey, accessKey, requestDate);
    }

    /**
     * Takes only the device id and the session values.
     */
    @Override
    public Single<UpdateUrlAPI.Response> updateUrl(String gpsId, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.updateUrl(gpsId, secretKey, accessKey, requestDate);
    }

    /**
     * Unlike the other calls, this one is keyed by a share token and not a device id.
     */
    @Override
    public Single<VerifyGpsShareAPI.Response> verifyGpsShare(String token, String secretKey, String accessKey, Date requestDate) throws InvalidKeyException, NoSuchAlgorithmException {
        return remoteStore.verifyGpsShare(token, secretKey, accessKey, requestDate);
    }
}
