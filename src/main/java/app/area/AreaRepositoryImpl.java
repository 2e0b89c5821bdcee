/*
 * Implements area operations over a remote service and a local store. Each public network method
 * records the call time and obtains a two-string credential pair from the user repository. It then
 * passes its arguments, with numbers turned into decimal strings, together with the pair and the
 * time to an areaRepository request, runs the chain through composeApiResult, and maps the reply
 * to true or to a domain list. The three mappers replace every missing field with a default, so
 * entries carry 0, "", false or the epoch instead of nulls. Adding, deleting or editing a full
 * area also clears the camera date in the camera store, and refreshAreas alone writes a fetched
 * list back where getAreas reads it.
 */
package app.area;

import app.gps.Area;
import app.gps.AreaFrequence;
import app.gps.AreaNotification;

import app.gps.store.AreaRepository;
import app.gps.store.CameraStore;
import app.gps.store.UserRepository;

import io.reactivex.Single;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import util.ApiResultExtensionsKt;
import util.DateParsingKt;
import util.SecretKeyExtensionsKt;

import aldatix.gpsandroid.infra.api.GPSServer.AddAreaAPI;
import aldatix.gpsandroid.infra.api.GPSServer.AddQuickAreaAPI;
import aldatix.gpsandroid.infra.api.GPSServer.DeleteAreaAPI;
import aldatix.gpsandroid.infra.api.GPSServer.DeleteAreaFrequenceAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditAreaAPI;
import aldatix.gpsandroid.infra.api.GPSServer.EditAreaNotificationAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetAreaFrequenceAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetAreaListAPI;
import aldatix.gpsandroid.infra.api.GPSServer.GetAreaNotificationListAPI;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no mutable state of its own; every result comes from the three injected stores.
 */
public final class AreaRepositoryImpl implements GpsLocalRepository {
    /**
     * Used only to clear the camera date after a full add, delete or edit of an area.
     */
    private final CameraStore commonRepository;
    /**
     * Only source of the credential pair every request needs, read through
     * toSecretKeyAndAccessKey.
     */
    private final UserRepository userRepository;
    /**
     * Serves both the remote requests and the local area list that refreshAreas fills and getAreas
     * reads.
     */
    private final AreaRepository areaRepository;

    public AreaRepositoryImpl(
            CameraStore commonRepository,
            UserRepository userRepository,
            AreaRepository areaRepository
    ) {
        // A null for any of the three stores throws here at construction, so the later lambdas can
        // dereference the fields without their own checks.
        Intrinsics.checkNotNullParameter(commonRepository, "commonRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(areaRepository, "areaRepository");
        this.commonRepository = commonRepository;
        this.userRepository = userRepository;
        this.areaRepository = areaRepository;
    }

    /**
     * Coordinates are sent as Java decimal strings, so lat 35.5 becomes "35.5", but a value below
     * 0.001 such as 0.0001 becomes "1.0E-4". it.getFirst() and then it.getSecond() follow the coordinates, in the
     * same order as every other request in this class.
     */
    private static final Single<AddAreaAPI.Response> addAreaRequest(AreaRepositoryImpl this$0, String name, double lat, double lon, Date requestDate, Pair it) throws InvalidKeyException, NoSuchAlgorithmException {
        // Each check throws on null before any request is built, so a missing name, timestamp or
        // pair fails the chain at this point.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(name, "$name");
        Intrinsics.checkNotNullParameter(requestDate, "$requestDate");
        Intrinsics.checkNotNullParameter(it, "it");
        // No range check is made; the coordinates reach the server exactly as String.valueOf
        // renders them, for example -122.25 as "-122.25".
        return this$0.areaRepository.addArea(
                name,
                String.valueOf(lat),
                String.valueOf(lon),
                (String) it.getFirst(),
                (String) it.getSecond(),
                requestDate
        );
    }

    /**
     * Discards the reply body and clears the camera date, as the delete and edit handlers for a
     * full area also do.
     */
    private static final Boolean onAddAreaResponse(AreaRepositoryImpl this$0, AddAreaAPI.Response it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        this$0.commonRepository.setCameraDate(null);
        return true;
    }

    /**
     * Same argument order as addAreaRequest minus the name; the server call is addQuickArea.
     */
    private static final Single<AddQuickAreaAPI.Response> quickAddAreaRequest(AreaRepositoryImpl this$0, double lat, double lon, Date requestDate, Pair it) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(requestDate, "$requestDate");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.areaRepository.addQuickArea(
                String.valueOf(lat),
                String.valueOf(lon),
                (String) it.getFirst(),
                (String) it.getSecond(),
                requestDate
        );
    }

    /**
     * Unlike onAddAreaResponse, leaves the camera date untouched.
     */
    private static final Boolean onAddQuickAreaResponse(AddQuickAreaAPI.Response it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return true;
    }

    /**
     * Clears the camera date whenever a delete reply arrives on the success path; the reply
     * content is not read.
     */
    private static final Boolean onDeleteAreaResponse(AreaRepositoryImpl this$0, DeleteAreaAPI.Response it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        this$0.commonRepository.setCameraDate(null);
        return true;
    }

    /**
     * The id goes as its decimal text, so 42 becomes "42" and a negative id keeps its minus sign.
     */
    private static final Single<DeleteAreaAPI.Response> deleteAreaRequest(AreaRepositoryImpl this$0, long areaId, Date requestDate, Pair it) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(requestDate, "$requestDate");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.areaRepository.deleteArea(
                String.valueOf(areaId),
                (String) it.getFirst(),
                (String) it.getSecond(),
                requestDate
        );
    }

    /**
     * Takes the same id, timestamp and pair as deleteAreaRequest but calls deleteAreaFrequence
     * instead.
     */
    private static final Single<DeleteAreaFrequenceAPI.Response> deleteAreaFrequenceRequest(AreaRepositoryImpl this$0, long areaId, Date requestDate, Pair it) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(requestDate, "$requestDate");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.areaRepository.deleteAreaFrequence(
                String.valueOf(areaId),
                (String) it.getFirst(),
                (String) it.getSecond(),
                requestDate
        );
    }

    /**
     * Does not clear the camera date, unlike deleting the area itself.
     */
    private static final Boolean onDeleteAreaFrequenceResponse(DeleteAreaFrequenceAPI.Response it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return true;
    }

    /**
     * Every field is sent on each edit: id, name and both coordinates in that order, then the pair
     * and timestamp.
     */
    private static final Single<EditAreaAPI.Response> editAreaRequest(AreaRepositoryImpl this$0, long areaId, String name, double lat, double lon, Date requestDate, Pair it) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(name, "$name");
        Intrinsics.checkNotNullParameter(requestDate, "$requestDate");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.areaRepository.editArea(
                String.valueOf(areaId),
                name,
                String.valueOf(lat),
                String.valueOf(lon),
                (String) it.getFirst(),
                (String) it.getSecond(),
                requestDate
        );
    }

    /**
     * Like the add and delete handlers for a full area, clears the camera date and ignores the
     * reply body.
     */
    private static final Boolean onEditAreaResponse(AreaRepositoryImpl this$0, EditAreaAPI.Response it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        this$0.commonRepository.setCameraDate(null);
        return true;
    }

    /**
     * frequency and isNotification travel as text, so 15 becomes "15" and true becomes "true".
     */
    private static final Single<EditAreaNotificationAPI.Response> editAreaNotificationRequest(AreaRepositoryImpl this$0, long areaId, long frequency, boolean isNotification, Date requestDate, Pair it) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(requestDate, "$requestDate");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.areaRepository.editAreaNotification(
                String.valueOf(areaId),
                String.valueOf(frequency),
                String.valueOf(isNotification),
                (String) it.getFirst(),
                (String) it.getSecond(),
                requestDate
        );
    }

    /**
     * Leaves the camera date untouched, like the other notification and frequency handlers.
     */
    private static final Boolean onEditAreaNotificationResponse(EditAreaNotificationAPI.Response it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return true;
    }

    /**
     * Takes no area id; the request carries only the pair and the timestamp.
     */
    private static final Single<GetAreaFrequenceAPI.Response> getAreaFrequenceRequest(AreaRepositoryImpl this$0, Date requestDate, Pair it) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(requestDate, "$requestDate");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.areaRepository.getAreaFrequence((String) it.getFirst(), (String) it.getSecond(), requestDate);
    }

    /**
     * Lets the map step in getAreaFrequences reach the instance mapper from a static helper.
     */
    private static final List mapAreaFrequenceResponse(AreaRepositoryImpl this$0, GetAreaFrequenceAPI.Response it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.toAreaFrequenceList(it);
    }

    /**
     * getAreaList uses this helper; refreshAreas uses fetchAreaListForSync, which makes the same
     * call.
     */
    private static final Single<GetAreaListAPI.Response> getAreaListRequest(AreaRepositoryImpl this$0, Date requestDate, Pair it) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(requestDate, "$requestDate");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.areaRepository.getAreaList((String) it.getFirst(), (String) it.getSecond(), requestDate);
    }

    private static final List mapAreaListResponse(AreaRepositoryImpl this$0, GetAreaListAPI.Response it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.toAreaList(it);
    }

    /**
     * The area id is sent as decimal text ahead of the pair.
     */
    private static final Single<GetAreaNotificationListAPI.Response> getAreaNotificationRequest(AreaRepositoryImpl this$0, long areaId, Date requestDate, Pair it) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(requestDate, "$requestDate");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.areaRepository.getAreaNotificationList(
                String.valueOf(areaId),
                (String) it.getFirst(),
                (String) it.getSecond(),
                requestDate
        );
    }

    private static final List mapAreaNotificationListResponse(AreaRepositoryImpl this$0, GetAreaNotificationListAPI.Response it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.toAreaNotificationList(it);
    }

    /**
     * Builds one Area per server entry, in server order, and returns a non-null list in every
     * case; a null areas list gives an empty read-only list. Example: an entry with areaId 7, name
     * null, lat 35.5, lon null and quick null maps to id 7, name "", lat 35.5, lon 0.0 and quick
     * false.
     */
    private final List<Area> toAreaList(GetAreaListAPI.Response response) {
        List<GetAreaListAPI.AreaEntity> areas = response.getAreas();
        if (areas == null) {
            return CollectionsKt.emptyList();
        }
        Iterable source = areas;
        // collectionSizeOrDefault returns the list's own size, so the ArrayList is sized exactly;
        // the 10 would only apply to an iterable that is not a Collection.
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
        for (Object item : source) {
            GetAreaListAPI.AreaEntity it = (GetAreaListAPI.AreaEntity) item;
            Long areaId = it.getAreaId();
            // A missing id becomes 0, which cannot be told apart from a real id of 0.
            long areaIdLong = (areaId != null) ? areaId.longValue() : 0L;
            String name = it.getName();
            String nameSafe = (name != null) ? name : "";
            String registrationDateIso = it.getRegistrationDate();
            // Only a present string is parsed; a missing string and a null parse result both reach
            // the fallback below.
            Date registrationDate = (registrationDateIso != null
                    ? DateParsingKt.parseIsoDateDefault(registrationDateIso, null, 1, null)
                    : null);
            if (registrationDate == null) {
                // The epoch, new Date(0L), stands for a missing or unparsed registration date.
                registrationDate = new Date(0L);
            }
            Double latD = it.getLat();
            // Missing coordinates become 0.0, so such an area sits at latitude and longitude zero.
            double lat = (latD != null) ? latD.doubleValue() : 0.0;
            Double lonD = it.getLon();
            double lon = (lonD != null) ? lonD.doubleValue() : 0.0;
            Long radiusL = it.getRadius();
            long radius = (radiusL != null) ? radiusL.longValue() : 0L;
            Boolean quick = it.getQuick();
            boolean isQuick = (quick != null) ? quick.booleanValue() : false;
            String expirationIso = it.getExpiration();
            Date expiration = (expirationIso != null
                    ? DateParsingKt.parseIsoDateDefault(expirationIso, null, 1, null)
                    : null);
            // Expiration gets the same epoch fallback, so a missing expiration reads as a moment
            // long past.
            if (expiration == null) {
                expiration = new Date(0L);
            }
            Area mapped = new Area(
                    areaIdLong,
                    nameSafe,
                    registrationDate,
                    lat,
                    lon,
                    radius,
                    isQuick,
                    expiration
            );
            destination.add(mapped);
        }
        // The cast is unchecked, but every element added in the loop is an Area.
        return (List) destination;
    }

    /**
     * Same shape as toAreaList for location entries: a null list gives an empty one, and a missing
     * name becomes "", coordinates 0.0, and gpsId or placeId 0L.
     */
    private final List<AreaFrequence> toAreaFrequenceList(GetAreaFrequenceAPI.Response response) {
        List<GetAreaFrequenceAPI.LocationEntity> locations = response.getLocations();
        if (locations == null) {
            return CollectionsKt.emptyList();
        }
        Iterable source = locations;
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
        for (Object item : source) {
            GetAreaFrequenceAPI.LocationEntity it = (GetAreaFrequenceAPI.LocationEntity) item;
            String name = it.getName();
            String nameSafe = (name != null) ? name : "";
            Double latD = it.getLat();
            double lat = (latD != null) ? latD.doubleValue() : 0.0;
            Double lonD = it.getLon();
            double lon = (lonD != null) ? lonD.doubleValue() : 0.0;
            Long gpsIdL = it.getGpsId();
            long gpsId = (gpsIdL != null) ? gpsIdL.longValue() : 0L;
            Long placeIdL = it.getPlaceId();
            long placeId = (placeIdL != null) ? placeIdL.longValue() : 0L;
            AreaFrequence mapped = new AreaFrequence(
                    nameSafe,
                    lat,
                    lon,
                    gpsId,
                    placeId
            );
            destination.add(mapped);
        }
        return (List) destination;
    }

    /**
     * Repeats toAreaList field by field and adds the notification flag. The two mappers share no
     * code, so a default changed in one stays unchanged in the other.
     */
    private final List<AreaNotification> toAreaNotificationList(GetAreaNotificationListAPI.Response response) {
        List<GetAreaNotificationListAPI.AreaEntity> areas = response.getAreas();
        if (areas == null) {
            return CollectionsKt.emptyList();
        }
        Iterable source = areas;
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
        for (Object item : source) {
            GetAreaNotificationListAPI.AreaEntity it = (GetAreaNotificationListAPI.AreaEntity) item;
            Long areaId = it.getAreaId();
            long areaIdLong = (areaId != null) ? areaId.longValue() : 0L;
            String name = it.getName();
            String nameSafe = (name != null) ? name : "";
            String registrationDateIso = it.getRegistrationDate();
            Date registrationDate = (registrationDateIso != null
                    ? DateParsingKt.parseIsoDateDefault(registrationDateIso, null, 1, null)
                    : null);
            if (registrationDate == null) {
                registrationDate = new Date(0L);
            }
            Double latD = it.getLat();
            double lat = (latD != null) ? latD.doubleValue() : 0.0;
            Double lonD = it.getLon();
            double lon = (lonD != null) ? lonD.doubleValue() : 0.0;
            Long radiusL = it.getRadius();
            long radius = (radiusL != null) ? radiusL.longValue() : 0L;
            Boolean quick = it.getQuick();
            boolean isQuick = (quick != null) ? quick.booleanValue() : false;
            String expirationIso = it.getExpiration();
            Date expiration = (expirationIso != null
                    ? DateParsingKt.parseIsoDateDefault(expirationIso, null, 1, null)
                    : null);
            if (expiration == null) {
                expiration = new Date(0L);
            }
            Boolean notification = it.getNotification();
            // A missing notification flag reads as false.
            boolean isNotification = (notification != null) ? notification.booleanValue() : false;
            AreaNotification mapped = new AreaNotification(
                    areaIdLong,
                    nameSafe,
                    registrationDate,
                    lat,
                    lon,
                    radius,
                    isQuick,
                    expiration,
                    isNotification
            );
            destination.add(mapped);
        }
        // Every element added is an AreaNotification, which makes the unchecked cast hold.
        return (List) destination;
    }

    /**
     * Sends the same request as getAreaListRequest. The difference lies only in what refreshAreas
     * does with the reply.
     */
    private static final Single<GetAreaListAPI.Response> fetchAreaListForSync(AreaRepositoryImpl this$0, Date requestDate, Pair it) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(requestDate, "$requestDate");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.areaRepository.getAreaList((String) it.getFirst(), (String) it.getSecond(), requestDate);
    }

    /**
     * Runs as a side effect within refreshAreas: the mapped list, possibly empty, is handed to
     * setAreas. A null reply throws here and fails the chain.
     */
    private static final void storeAreaList(AreaRepositoryImpl this$0, GetAreaListAPI.Response it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        List items = this$0.toAreaList(it);
        this$0.areaRepository.setAreas(items);
    }

    /**
     * Emits true once the store step has run; the reply content is not checked again.
     */
    private static final Boolean onStoreAreaListResponse(GetAreaListAPI.Response it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return true;
    }

    /**
     * Makes no request and returns whatever areaRepository holds; within this class only
     * refreshAreas sets that list.
     */
    @Override
    public List<Area> getAreas() {
        return this.areaRepository.getAreas();
    }

    @Override
    public Single<Boolean> deleteArea(long areaId) {
        // The timestamp is taken when this method runs, not when the Single is subscribed, so a
        // later or repeated subscription sends the same time.
        final Date requestDate = new Date();
        final AreaRepositoryImpl self = this;
        // flatMap sends the delete only once the credential pair has been emitted, and the map
        // step runs only on the success path of composeApiResult's result.
        return ApiResultExtensionsKt.composeApiResult(
                SecretKeyExtensionsKt.toSecretKeyAndAccessKey(self.userRepository)
                        .flatMap(it -> deleteAreaRequest(self, areaId, requestDate, it))
        ).map(it -> onDeleteAreaResponse(self, it));
    }

    @Override
    public Single<List<AreaNotification>> fetchAreaNotifications(long areaId) {
        final Date requestDate = new Date();
        final AreaRepositoryImpl self = this;
        // The notification list is mapped with the defaults of toAreaNotificationList, so a reply
        // without areas yields an empty list.
        return ApiResultExtensionsKt.composeApiResult(
                SecretKeyExtensionsKt.toSecretKeyAndAccessKey(self.userRepository)
                        .flatMap(it -> getAreaNotificationRequest(self, areaId, requestDate, it))
        ).map(response -> mapAreaNotificationListResponse(self, response));
    }

    @Override
    public Single<Boolean> saveAreaNotification(long areaId, long frequency, boolean isNotification) {
        final Date requestDate = new Date();
        final AreaRepositoryImpl self = this;
        // The emitted Boolean is always true when it arrives; the reply body is not read.
        return ApiResultExtensionsKt.composeApiResult(
                SecretKeyExtensionsKt.toSecretKeyAndAccessKey(self.userRepository)
                        .flatMap(it -> editAreaNotificationRequest(self, areaId, frequency, isNotification, requestDate, it))
        ).map(response -> onEditAreaNotificationResponse(response));
    }

    @Override
    public Single<Boolean> deleteAreaFrequence(long areaId) {
        final Date requestDate = new Date();
        final AreaRepositoryImpl self = this;
        // Only the frequency request goes out; the area itself and the camera date stay as they
        // were.
        return ApiResultExtensionsKt.composeApiResult(
                SecretKeyExtensionsKt.toSecretKeyAndAccessKey(self.userRepository)
                        .flatMap(it -> deleteAreaFrequenceRequest(self, areaId, requestDate, it))
        ).map(it -> onDeleteAreaFrequenceResponse(it));
    }

    @Override
    public Single<Boolean> addQuickArea(double lat, double lon) {
        final Date requestDate = new Date();
        final AreaRepositoryImpl self = this;
        // The quick add takes coordinates only and emits true without touching the camera date.
        return ApiResultExtensionsKt.composeApiResult(
                SecretKeyExtensionsKt.toSecretKeyAndAccessKey(self.userRepository)
                        .flatMap(it -> quickAddAreaRequest(self, lat, lon, requestDate, it))
        ).map(response -> onAddQuickAreaResponse(response));
    }

    @Override
    public Single<Boolean> proposeAreaEdit(long areaId, String name, double lat, double lon) {
        // name is checked eagerly, so null throws at call time, before any Single exists.
        Intrinsics.checkNotNullParameter(name, "name");
        final Date requestDate = new Date();
        final AreaRepositoryImpl self = this;
        return ApiResultExtensionsKt.composeApiResult(
                SecretKeyExtensionsKt.toSecretKeyAndAccessKey(self.userRepository)
                        .flatMap(it -> editAreaRequest(self, areaId, name, lat, lon, requestDate, it))
        ).map(it -> onEditAreaResponse(self, it));
    }

    @Override
    public Single<Boolean> refreshAreas() {
        final Date requestDate = new Date();
        final AreaRepositoryImpl self = this;
        // doOnSuccess hands the mapped list to setAreas before map runs, so the store has received
        // the list by the time true is emitted.
        return ApiResultExtensionsKt.composeApiResult(
                SecretKeyExtensionsKt.toSecretKeyAndAccessKey(self.userRepository)
                        .flatMap(it -> fetchAreaListForSync(self, requestDate, it))
        ).doOnSuccess(it -> storeAreaList(self, it))
         .map(it -> onStoreAreaListResponse(it));
    }

    @Override
    public Single<List<AreaFrequence>> getAreaFrequences() {
        final Date requestDate = new Date();
        final AreaRepositoryImpl self = this;
        // Takes no area id and returns the mapped location list, empty when the reply has none.
        return ApiResultExtensionsKt.composeApiResult(
                SecretKeyExtensionsKt.toSecretKeyAndAccessKey(self.userRepository)
                        .flatMap(it -> getAreaFrequenceRequest(self, requestDate, it))
        ).map(response -> mapAreaFrequenceResponse(self, response));
    }

    @Override
    public Single<Boolean> addArea(String name, double lat, double lon) {
        // A null name throws here, before the credential pair is requested.
        Intrinsics.checkNotNullParameter(name, "name");
        final Date requestDate = new Date();
        final AreaRepositoryImpl self = this;
        return ApiResultExtensionsKt.composeApiResult(
                SecretKeyExtensionsKt.toSecretKeyAndAccessKey(self.userRepository)
                        .flatMap(it -> addAreaRequest(self, name, lat, lon, requestDate, it))
        ).map(response -> onAddAreaResponse(self, response));
    }

    @Override
    public Single<List<Area>> getAreaList() {
        final Date requestDate = new Date();
        final AreaRepositoryImpl self = this;
        // Fetches and maps fresh areas but, unlike refreshAreas, does not store them, so getAreas
        // is unaffected.
        return ApiResultExtensionsKt.composeApiResult(
                SecretKeyExtensionsKt.toSecretKeyAndAccessKey(self.userRepository)
                        .flatMap(it -> getAreaListRequest(self, requestDate, it))
        ).map(response -> mapAreaListResponse(self, response));
    }
}
