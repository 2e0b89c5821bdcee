/*
 * Wraps each GpsRemoteSource call in request. request first obtains the secret and access keys
 * from userRepository, then runs the call with them and a request date, and passes the resulting
 * Single through composeApiResult. Responses become app models, with null fields replaced by
 * defaults. Calls that delete, rename or verify clear the camera date in commonRepository so the
 * map refetches. The windowed fetchGpsDevices stores the list that getSharedDevices reads.
 */
package app.area;

import aldatix.gpsandroid.infra.api.APIResult;
import aldatix.gpsandroid.infra.api.GPSServer.GetGPSGuestListAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetGPSListAPI;
import app.api.OfflineException;
import app.gps.GPSDevice;
import app.gps.GPSLoci;
import app.gps.UpdateInfo;
import app.gps.Watcher;
import app.gps.WatcherGroup;
import app.gps.store.CameraStore;
import app.gps.store.GpsRemoteSource;
import app.gps.store.UserRepository;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;

import util.ApiResultExtensionsKt;
import util.DateExtensionsKt;
import util.DateParsingKt;
import util.SecretKeyExtensionsKt;

/**
 * Device calls: each takes the key pair from userRepository and the time of the call, and fails
 * with GpsApiException when the server refuses. A share token left in the camera id slot by a
 * share link is verified once by getShareToken.
 */
public final class GpsRepositoryImpl implements GpsRemoteRepository {
    /**
     * commonRepository carries the pending share token in its camera id and the cache stamp in its
     * camera date.
     */
    private final CameraStore commonRepository;
    private final UserRepository userRepository;
    private final GpsRemoteSource gpsRepository;

    public GpsRepositoryImpl(CameraStore commonRepository, UserRepository userRepository, GpsRemoteSource gpsRepository) {
        this.commonRepository = commonRepository;
        this.userRepository = userRepository;
        this.gpsRepository = gpsRepository;
    }

    /**
     * A call that may throw; inside flatMap a thrown exception becomes the error of the returned
     * Single.
     */
    interface KeyedCall<T> {
        Single<T> call(String secretKey, String accessKey, Date requestDate) throws Exception;
    }

    /**
     * The key lookup completes before call is invoked, with the first key as the secret and the
     * second as the access key.
     */
    static <T extends APIResult> Single<T> request(UserRepository userRepository, Date requestDate, KeyedCall<T> call) {
        return ApiResultExtensionsKt.composeApiResult(SecretKeyExtensionsKt.toSecretKeyAndAccessKey(userRepository)
                .flatMap(keys -> call.call(keys.getFirst(), keys.getSecond(), requestDate)));
    }

    /**
     * The date is taken when the Single is built, not when it is subscribed, so a delayed
     * subscription signs an older time.
     */
    private <T extends APIResult> Single<T> request(KeyedCall<T> call) {
        return request(userRepository, new Date(), call);
    }

    /**
     * Returns the items stored in gpsRepository, which the windowed fetch and clear set; no server
     * call is made here.
     */
    @Override
    public List<GPSDevice> getSharedDevices() {
        return gpsRepository.getGpsItems();
    }

    /**
     * Fetches every device with its track, keeps the positions of the given seconds up to
     * requestDate, and stores the list for getSharedDevices.
     */
    @Override
    public Single<Boolean> fetchGpsDevices(Date requestDate, double seconds) {
        // For example, requestDate 12:00:00 with seconds 3600 gives since 11:00:00, and toDevices
        // drops earlier positions.
        Date since = DateExtensionsKt.plusSeconds(requestDate, -seconds);
        // Signs the given requestDate rather than the current time. The gps id and the third
        // argument are null, and the second is "1".
        return request(userRepository, requestDate, (s, a, d) -> gpsRepository.getGPSList(null, "1", null, s, a, d)).map(it -> {
            gpsRepository.setGpsItems(toDevices(it, since));
            return true;
        });
    }

    @Override
    public Single<List<GPSDevice>> fetchGpsDevices(long gpsId) {
        return request((s, a, d) -> gpsRepository.getGPSList(String.valueOf(gpsId), null, null, s, a, d)).map(it -> {
            // A null since keeps the device's whole track.
            List<GPSDevice> devices = toDevices(it, null);
            if (devices.isEmpty()) {
                // The cache is marked stale before OfflineException fails the Single.
                reloadMap(it); // the map drops the gone device too
                throw new OfflineException();
            }
            return devices;
        });
    }

    @Override
    public Single<Boolean> updateGpsShare(long gpsId, long userId) {
        return request((s, a, d) -> gpsRepository.changeGPSOwner(String.valueOf(gpsId), String.valueOf(userId), s, a, d)).map(it -> true);
    }

    @Override
    public Single<Boolean> deleteWatcherOwner(long gpsId) {
        // Deletions, renames and share verification go through reloadMap. Owner and icon changes
        // map straight to true and leave the cache as it is.
        return request((s, a, d) -> gpsRepository.deleteGPS(String.valueOf(gpsId), s, a, d)).map(this::reloadMap);
    }

    @Override
    public Single<Boolean> deleteWatcherGuest(long gpsId, long userId) {
        return request((s, a, d) -> gpsRepository.deleteGPSGuest(String.valueOf(gpsId), String.valueOf(userId), s, a, d)).map(this::reloadMap);
    }

    @Override
    public Single<String> fetchShareLink(long gpsId) {
        // A null link becomes "", so subscribers must treat an empty string as no link.
        return request((s, a, d) -> gpsRepository.getGpsShare(String.valueOf(gpsId), s, a, d)).map(it -> or(it.getShareLink(), ""));
    }

    @Override
    public Single<Boolean> editGpsName(long gpsId, String name) {
        return request((s, a, d) -> gpsRepository.editGPSName(String.valueOf(gpsId), name, s, a, d)).map(this::reloadMap);
    }

    @Override
    public Single<Boolean> updateIcon(long gpsId, byte[] icon) {
        return request((s, a, d) -> gpsRepository.editGPSIcon(String.valueOf(gpsId), icon, s, a, d)).map(it -> true);
    }

    /**
     * false when no share token waits; otherwise the token is taken, verified, and the device cache
     * marked stale so the shared device is fetched.
     */
    @Override
    public Single<Boolean> getShareToken() {
        String token = commonRepository.getCameraId();
        if (token == null) {
            return Single.just(false);
        }
        // The token is cleared before the call, so a failed verification does not leave it for a
        // later retry.
        commonRepository.setCameraId(null);
        return request((s, a, d) -> gpsRepository.verifyGpsShare(token, s, a, d)).map(this::reloadMap);
    }

    @Override
    public Single<WatcherGroup> getWatcherGroup(long gpsId) {
        return request((s, a, d) -> gpsRepository.getGPSGuestList(String.valueOf(gpsId), s, a, d)).map(it -> {
            List<Watcher> guests = new ArrayList<>();
            // Null guests give an empty list. A missing guest field becomes "", user id 0, or not
            // removable.
            for (GetGPSGuestListAPI.GPSGuestEntity g : or(it.getGuests(), CollectionsKt.<GetGPSGuestListAPI.GPSGuestEntity>emptyList())) {
                guests.add(new Watcher(or(g.getName(), ""), or(g.getUserId(), 0L), or(g.getImage(), ""), or(g.getCanRemove(), false)));
            }
            GetGPSGuestListAPI.GPSOwnerEntity o = it.getOwner();
            // A null owner stays null in the group, and an owner is never removable.
            return new WatcherGroup(o == null ? null : new Watcher(or(o.getName(), ""), or(o.getUserId(), 0L), or(o.getImage(), ""), false), guests);
        });
    }

    @Override
    public Single<UpdateInfo> getUpdateInfo(long gpsId) {
        // Each missing update field becomes an empty string.
        return request((s, a, d) -> gpsRepository.updateUrl(String.valueOf(gpsId), s, a, d))
                .map(it -> new UpdateInfo(or(it.getUrl(), ""), or(it.getVersion(), ""), or(it.getDescription(), ""), or(it.getSum(), ""), or(it.getServiceid(), "")));
    }

    /** A change the map must show: marks the cache stale so the next map update refetches. */
    private Boolean reloadMap(Object response) {
        // The response is ignored; clearing the camera date is the stale mark.
        commonRepository.setCameraDate(null);
        return true;
    }

    /**
     * Forgets the fetched devices and marks the cache stale.
     */
    @Override
    public void clear() {
        commonRepository.setCameraDate(null);
        // The share token in the camera id is left untouched.
        gpsRepository.setGpsItems(CollectionsKt.emptyList());
    }

    private static List<GPSDevice> toDevices(GetGPSListAPI.Response response, Date since) {
        List<GPSDevice> devices = new ArrayList<>();
        for (GetGPSListAPI.GPSDeviceEntity it : or(response.getDevices(), CollectionsKt.<GetGPSListAPI.GPSDeviceEntity>emptyList())) {
            List<GPSLoci> locus = new ArrayList<>();
            for (GetGPSListAPI.GPSLociEntity l : or(it.getLocus(), CollectionsKt.<GetGPSListAPI.GPSLociEntity>emptyList())) {
                // A missing time becomes epoch zero, which falls before any since after 1970, so
                // that position is dropped.
                Date time = date(l.getTime());
                // Only times strictly before since are dropped, so a position exactly at since is
                // kept.
                if (since == null || !time.before(since)) {
                    locus.add(new GPSLoci(time, or(l.getLat(), 0.0), or(l.getLon(), 0.0), or(l.getAccuracy(), 0L)));
                }
            }
            // licenseStatus is passed through and may be null. Other null fields default to 0,
            // false or "", and null dates become epoch zero.
            devices.add(new GPSDevice(or(it.getGpsId(), 0L), or(it.getName(), ""), date(it.getRegistrationDate()), or(it.getAppVersion(), ""),
                    or(it.getFirmVersion(), ""), or(it.getHasUpdater(), false), or(it.getInUpdateProgress(), false), or(it.getGpsIcon(), ""),
                    or(it.isOwns(), false), it.getLicenseStatus(), date(it.getLicenseExpiration()), or(it.getBattery(), (short) 0),
                    or(it.getDistance(), 0), or(it.getAirplane(), false), or(it.getAirplaneState(), 0), date(it.getAirplaneEndTime()),
                    or(it.getSleepmode(), false), date(it.getSleepmodeEndTime()), or(it.isDummy(), false), locus));
        }
        return devices;
    }

    private static <T> T or(T value, T fallback) {
        return value != null ? value : fallback;
    }

    private static Date date(String iso) {
        // Null gives new Date(0) rather than null; a non-null string goes to parseIsoDateDefault.
        return iso != null ? DateParsingKt.parseIsoDateDefault(iso, null, 1, null) : new Date(0L);
    }
}
