/*
 * Backs the GPS map screen: it reads shared GPS devices and areas from repositories, narrows the
 * devices by the current filter, and pushes the outcome to the UI through reactive streams. Each
 * stream pairs an internal processor that the methods write to with a main-thread view that a
 * getter hands out. Network work (cache refresh, device update, area add or delete, share-token
 * check, tips) is wrapped into Result streams, and their loading states feed one combined
 * in-progress flag. Filtering flows through applyDeviceFilter, which sets the active filter, the
 * getting-location flag and the filtered device list. bindStreams must run before
 * getFilteredGpsDevices, and clear disposes every subscription added so far.
 */
package app.gpsmap;

import android.location.Location;

import androidx.lifecycle.ViewModel;

import app.area.GpsLocalRepository;
import app.area.GpsRemoteRepository;
import app.area.MapStateStore;
import app.area.ScheduleStore;
import app.area.UserAccount;

import app.gps.Area;
import app.gps.GPSDevice;
import app.gps.Outcome;
import app.gps.ReportPeriod;

import app.ui.GpsFilter;
import app.ui.Result;

import color.GpsWayToFittingBound;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Pair;

import io.reactivex.rxkotlin.DisposableKt;

import kotlin.collections.CollectionsKt;

import app.log.Logger;

import util.ResultExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class MapViewModel extends ViewModel {

    private final MapStateStore commonUseCase;
    private final UserAccount userInfoUseCase;
    private final GpsRemoteRepository gpsUseCase;
    private final GpsLocalRepository areaUseCase;
    private final ScheduleStore tipsUseCase;
    /**
     * Collects every subscription this class starts, so clear can cancel in-flight requests and
     * the bound input streams together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Each Subject/Processor pair follows the same rule: methods push only into the processor, and
     * the UI subscribes only to the main-thread view returned by the matching getter. Behavior
     * processors replay their latest value to a new subscriber; Publish processors deliver only
     * events emitted after subscription.
     */
    private final BehaviorProcessor<Result<Boolean>> verifyApiResultSubject;
    private final Flowable<Result<Boolean>> verifyApiResultProcessor;
    private final BehaviorProcessor<Result<Boolean>> getApiResultSubject;
    private final Flowable<Result<Boolean>> getApiResultProcessor;
    private final BehaviorProcessor<Result<Boolean>> addApiResultSubject;
    private final Flowable<Result<Boolean>> addApiResultProcessor;
    private final BehaviorProcessor<Result<Boolean>> deleteApiResultSubject;
    private final Flowable<Result<Boolean>> deleteApiResultProcessor;

    private final PublishProcessor<Boolean> noGpsDeviceSubject;
    private final Flowable<Boolean> noGpsDeviceProcessor;

    private final PublishProcessor<List<GPSDevice>> gpsDevicesSubject;
    private final Flowable<List<GPSDevice>> newGpsDevicesProcessor;

    private final PublishProcessor<Pair<List<GPSDevice>, GpsWayToFittingBound>> filteredGpsDevicesSubject;
    private final Flowable<Pair<List<GPSDevice>, GpsWayToFittingBound>> filteredGpsDevicesProcessor;

    private final BehaviorProcessor<Boolean> needToShowGettingLocationSubject;
    private final Flowable<Boolean> needToShowGettingLocationProcessor;

    private final PublishProcessor<String> tipsMessageSubject;
    private final Flowable<String> eventToShowTipsMessageProcessor;

    private final BehaviorProcessor<GpsFilter> deviceFilterSubject;
    private final Flowable<GpsFilter> deviceFilterProcessor;

    private final BehaviorProcessor<List<Area>> areasSubject;
    private final Flowable<List<Area>> areasProcessor;

    private final BehaviorProcessor<ReportPeriod> seekPeriodTypeSubject;
    private  final Flowable<ReportPeriod> seekPeriodTypeProcessor;

    private final Flowable<Boolean> inProgressProcessor;
    /**
     * Set only by bindStreams; getFilteredGpsDevices reads its current value, so it stays null
     * until bindStreams has run.
     */
    private BehaviorSubject<GpsFilter> desiredFilter;
    private PublishSubject<CameraPosition> cameraPositionChanged;

    public MapViewModel(
            MapStateStore commonUseCase,
            UserAccount userInfoUseCase,
            GpsRemoteRepository gpsUseCase,
            GpsLocalRepository areaUseCase,
            ScheduleStore tipsUseCase
    ) {
        super();

        this.commonUseCase = commonUseCase;
        this.userInfoUseCase = userInfoUseCase;
        this.gpsUseCase = gpsUseCase;
        this.areaUseCase = areaUseCase;
        this.tipsUseCase = tipsUseCase;

        // Starting each API result at empty gives combineLatest in inProgressProcessor a value
        // from all four sources at once, so the in-progress flag emits on subscribe instead of
        // waiting for all four requests.
        verifyApiResultSubject = BehaviorProcessor.createDefault(Result.Companion.empty());
        verifyApiResultProcessor = verifyApiResultSubject.observeOn(AndroidSchedulers.mainThread());
        getApiResultSubject = BehaviorProcessor.createDefault(Result.Companion.empty());
        getApiResultProcessor = getApiResultSubject.observeOn(AndroidSchedulers.mainThread());
        addApiResultSubject = BehaviorProcessor.createDefault(Result.Companion.empty());
        addApiResultProcessor = addApiResultSubject.observeOn(AndroidSchedulers.mainThread());
        deleteApiResultSubject = BehaviorProcessor.createDefault(Result.Companion.empty());
        deleteApiResultProcessor = deleteApiResultSubject.observeOn(AndroidSchedulers.mainThread());

        noGpsDeviceSubject = PublishProcessor.create();
        noGpsDeviceProcessor = noGpsDeviceSubject.observeOn(AndroidSchedulers.mainThread());
        gpsDevicesSubject = PublishProcessor.create();
        newGpsDevicesProcessor = gpsDevicesSubject.observeOn(AndroidSchedulers.mainThread());
        filteredGpsDevicesSubject = PublishProcessor.create();
        filteredGpsDevicesProcessor = filteredGpsDevicesSubject.observeOn(AndroidSchedulers.mainThread());
        // Defaults to false so the getting-location hint stays hidden until a filter pass decides
        // otherwise.
        needToShowGettingLocationSubject = BehaviorProcessor.createDefault(false);
        needToShowGettingLocationProcessor = needToShowGettingLocationSubject.observeOn(AndroidSchedulers.mainThread());
        tipsMessageSubject = PublishProcessor.create();
        eventToShowTipsMessageProcessor = tipsMessageSubject.observeOn(AndroidSchedulers.mainThread());
        // The initial filter is All, so refreshCacheAndFilter and updateGpsDevices always find a
        // value when no device id is given.
        deviceFilterSubject = BehaviorProcessor.createDefault((GpsFilter) GpsFilter.All.INSTANCE);
        deviceFilterProcessor = deviceFilterSubject.observeOn(AndroidSchedulers.mainThread());
        // An empty default keeps findAreaAtLocation working before any areas are loaded.
        areasSubject = BehaviorProcessor.createDefault(CollectionsKt.emptyList());
        areasProcessor = areasSubject.observeOn(AndroidSchedulers.mainThread());
        seekPeriodTypeSubject = BehaviorProcessor.createDefault(ReportPeriod.Period12H);
        seekPeriodTypeProcessor = seekPeriodTypeSubject.observeOn(AndroidSchedulers.mainThread());

        // Reads the raw processors, not the main-thread views, so this flag emits on whichever
        // thread pushes a result. It is true while any one of verify, get, add or delete reports
        // loading; for example, an add in flight with the other three idle yields true.
        inProgressProcessor = Flowable.combineLatest(
                verifyApiResultSubject,
                getApiResultSubject,
                addApiResultSubject,
                deleteApiResultSubject,
                (t1, t2, t3, t4) -> t1.isLoading() ||
                                t2.isLoading() ||
                                t3.isLoading() ||
                                t4.isLoading());
    }

    /**
     * Signals the no-device state only when the repository's current shared device list is empty
     * and the user is not logged in; it then turns auto login on. If either check fails, nothing
     * is emitted.
     */
    private void handleNoGpsDevices(List<GPSDevice> devices) {
        if (!getGpsDevices().isEmpty()) {
            return;
        }
        if (userInfoUseCase.isLoggedIn()) {
            return;
        }
        noGpsDeviceSubject.onNext(true);
        userInfoUseCase.setAutoLogin(true);
    }

    // region GPS devices

    // Uses null for initialGpsId when bit 1 of mask is set.
    public static void refreshCacheAndFilterDefault(MapViewModel viewModel, GpsWayToFittingBound gpsWayToFittingBound, Long initialGpsId, int mask, Object unused) {
        // A mask of 2 or 3 discards the given id, so the current filter is reused instead of a
        // specific device.
        if ((mask & 2) != 0) {
            initialGpsId = null;
        }

        viewModel.refreshCacheAndFilter(gpsWayToFittingBound, initialGpsId);
    }

    /**
     * Filters from cached data alone, with no network call: it republishes the cached areas, then
     * filters the cached shared devices synchronously.
     */
    public final void refreshCacheAndFilter(
            GpsWayToFittingBound gpsWayToFittingBound,
            Long initialGpsId
    ) {
        Intrinsics.checkNotNullParameter(gpsWayToFittingBound, "gpsWayToFittingBound");
        List<GPSDevice> gpsDevices = gpsUseCase.getSharedDevices();
        List<Area> areas = areaUseCase.getAreas();
        areasSubject.onNext(areas);

        // An explicit id becomes a Specify with empty name and icon; applyDeviceSelection replaces
        // it with the device's real name and icon when the id is found, or falls back to All when
        // it is not.
        GpsFilter deviceFilter = ((initialGpsId != null) ?
                new GpsFilter.Specify(initialGpsId, "", "") :
                deviceFilterSubject.getValue());
        Intrinsics.checkNotNull(deviceFilter);
        this.applyDeviceFilter(
                gpsDevices,
                deviceFilter,
                gpsWayToFittingBound
        );
    }

    /**
     * Keeps devices registered at or after lastUpdate, in input order; the bound is inclusive, so
     * a device registered exactly at lastUpdate counts as new. A null lastUpdate treats every
     * device as new.
     */
    private List<GPSDevice> filterGpsDevicesSince(List<GPSDevice> devices, Date lastUpdate) {
        List<GPSDevice> newDevices = new ArrayList<>();
        for (GPSDevice device : devices) {
            if (
                    lastUpdate == null ||
                            device.getRegistrationDate().compareTo(lastUpdate) >= 0
            ) {
                newDevices.add(device);
            }
        }
        return newDevices;
    }

    /**
     * Filter types other than All and Specify fall through both branches, so nothing is emitted
     * and the current filter stays unchanged.
     */
    private void applyDeviceFilter(
            List<GPSDevice> devices,
            GpsFilter deviceFilter,
            GpsWayToFittingBound gpsWayToFittingBound){

            if( deviceFilter instanceof GpsFilter.All ){
                applyAllFilter(devices,gpsWayToFittingBound);
            }else if (  deviceFilter instanceof GpsFilter.Specify){
                applyDeviceSelection(((GpsFilter.Specify) deviceFilter).getGpsId(),devices, gpsWayToFittingBound);
            }
    }

    /**
     * The All filter is published before the device list, so a subscriber reading both sees a
     * filter that matches the list it receives.
     */
    private void applyAllFilter(List<GPSDevice> devices, GpsWayToFittingBound gpsWayToFittingBound) {
        deviceFilterSubject.onNext(GpsFilter.All.INSTANCE);
        // An empty input hides the getting-location hint, because there is no device to wait for.
        if (devices.isEmpty()) {
            needToShowGettingLocationSubject.onNext(false);
            filteredGpsDevicesSubject.onNext(new Pair<>(devices,gpsWayToFittingBound));
        } else {
            // Drops devices marked with dummy locations. For example, 3 devices with 2 dummy emit
            // 1 device and a false hint, while 3 dummy devices emit an empty list and a true hint.
            List<GPSDevice> devicesWithLocation = new ArrayList<>();
            for (GPSDevice elem : devices) {
                if (!elem.isDummyLocations()) {
                    devicesWithLocation.add(elem);
                }
            }
            needToShowGettingLocationSubject.onNext(devicesWithLocation.isEmpty());
            filteredGpsDevicesSubject.onNext(new Pair<>(devicesWithLocation,gpsWayToFittingBound));
        }
    }

    private void applyDeviceSelection(
            long gpsId,
            List<GPSDevice> devices,
            GpsWayToFittingBound gpsWayToFittingBound
    ) {
        GPSDevice device = null;
        // Takes the first device whose id matches; any later duplicates with the same id are
        // ignored.
        for (GPSDevice item : devices) {
            if (item.getGpsId() == gpsId) {
                device = item;
                break;
            }
        }
        if (device != null) {
            GPSDevice revisedDevice = device;
            long gpsId2 = revisedDevice.getGpsId();
            String name = revisedDevice.getName();
            String gpsIcon = revisedDevice.getGpsIcon();

            // Republishes the filter with the matched device's own name and icon, which replaces
            // the empty placeholder strings built from a bare id.
            this.deviceFilterSubject.onNext(new GpsFilter.Specify(gpsId2, name, gpsIcon));
            List<GPSDevice> selectedDevicesWithLocation = new ArrayList<>();
            // A selected device that has only dummy locations yields an empty list and shows the
            // getting-location hint instead of a marker.
            if (!revisedDevice.isDummyLocations()) {
                selectedDevicesWithLocation.add(revisedDevice);
            }
            this.needToShowGettingLocationSubject.onNext(selectedDevicesWithLocation.isEmpty());
            this.filteredGpsDevicesSubject.onNext(new Pair<>(selectedDevicesWithLocation,gpsWayToFittingBound));
        } else {
            // An id that is not in the list, such as a device no longer shared, falls back to
            // showing all devices and resets the filter to All.
            this.applyAllFilter(devices, gpsWayToFittingBound);
        }
    }

    /**
     * Emits only when at least one device counts as new, so subscribers never receive an empty
     * new-device list.
     */
    private void saveNewGpsDevices(List<GPSDevice> deviceList, Date lastUpdate) {
        List<GPSDevice> newDevices = filterGpsDevicesSince(
                deviceList,
                lastUpdate
        );
        if (!newDevices.isEmpty()) {
            gpsDevicesSubject.onNext(newDevices);
        }
    }

    /**
     * Only a Tip has an effect: it schedules an alarm stamped with the current time and emits
     * its message. Idle and any other outcome are ignored.
     */
    private void handleTipsResult(Outcome result) {
        if (result instanceof Outcome.Idle) {
            // nothing to show
        } else if (result instanceof Outcome.Tip) {
            Outcome.Tip tip = (Outcome.Tip) result;
            tipsUseCase.scheduleAlarm(tip.getLineNumber(), new Date());
            tipsMessageSubject.onNext(tip.getMessage());
        }
    }

    // region Public methods

    public final void addArea(String name, double lat, double lng) {
        // The chain adds the area, then refetches areas and pushes the local list only after
        // success. A failing add skips the refresh, so the published areas stay as they were and
        // only the Result reports the error.
        Intrinsics.checkNotNullParameter(name, "name");
        Single<Boolean> addAreaRequest = areaUseCase.addArea(name, lat, lng)
                .flatMap(done -> {
                    Intrinsics.checkNotNullParameter(done, "it");
                    return areaUseCase.refreshAreas();
                })
                .doOnSuccess(done -> {
                    areasSubject.onNext(areaUseCase.getAreas());
                }
                );

        Intrinsics.checkNotNullExpressionValue(addAreaRequest, "areaUseCase.addArea(name…Next(areaUseCase.areas) }");
        // Results go to the add processor that addQuickArea also uses, so add-result subscribers
        // cannot tell which of the two calls produced a given result.
        Disposable addAreaDisposable = ResultExtensionsKt.wrapResultSingle(addAreaRequest).subscribe(result -> {
            addApiResultSubject.onNext(result);
            return;
        });
        Intrinsics.checkNotNullExpressionValue(addAreaDisposable, "areaUseCase.addArea(name…ultProcessor.onNext(it) }");
        DisposableKt.addTo(addAreaDisposable, disposables );
    }

    public final void updateCameraPosition(CameraPosition position) {
        // Stores the position through setCameraPosition, which is separate from the
        // saveCameraPosition call that bindStreams makes for each camera event.
        commonUseCase.setCameraPosition(position);
    }

    /**
     * The filter subscription re-filters the current cached devices with the default fitting
     * bound. Because desiredFilter is a BehaviorSubject, any value it already holds is applied
     * on subscribe.
     */
    public final void bindStreams(BehaviorSubject<GpsFilter> desiredFilter, PublishSubject<CameraPosition> cameraPositionChanged) {
        Intrinsics.checkNotNullParameter(desiredFilter, "desiredFilter");
        Intrinsics.checkNotNullParameter(cameraPositionChanged, "cameraPositionChanged");

        this.desiredFilter = desiredFilter;
        this.cameraPositionChanged = cameraPositionChanged;
        // Each filter value reruns filtering on the current cached devices, with no network call.
        Disposable filterDisposable = desiredFilter.subscribe(it -> {
            List<GPSDevice> devicesIn = gpsUseCase.getSharedDevices();
            Intrinsics.checkNotNullExpressionValue(it, "it");
            applyDeviceFilter(
                    devicesIn,
                    it,
                    GpsWayToFittingBound.GpsWayToFittingBoundDefault.INSTANCE
            );
            return;
        });
        Intrinsics.checkNotNullExpressionValue(filterDisposable, "this.desiredFilter\n     …icesIn)\n                }");
        DisposableKt.addTo(filterDisposable, disposables );
        // Each camera movement event is saved as it arrives, with no throttling here.
        Disposable cameraDisposable = cameraPositionChanged.subscribe(it -> {
            commonUseCase.saveCameraPosition(it);
        });
        Intrinsics.checkNotNullExpressionValue(cameraDisposable, "this.cameraPositionChang…on = it\n                }");
        DisposableKt.addTo(cameraDisposable,disposables);
    }

    public final void addQuickArea(double lat, double lng) {
        // Follows the same add, refresh and publish order as addArea, but takes only coordinates.
        Single<Boolean> addQuickAreaRequest = areaUseCase.addQuickArea(lat, lng)
                .flatMap(done -> {
                            Intrinsics.checkNotNullParameter(done, "it");
                            return areaUseCase.refreshAreas();
                        }
                )
                .doOnSuccess(done -> areasSubject.onNext(areaUseCase.getAreas()
                ));
        Intrinsics.checkNotNullExpressionValue(addQuickAreaRequest, "areaUseCase.addQuickArea…Next(areaUseCase.areas) }");

        Disposable addQuickAreaDisposable = ResultExtensionsKt.wrapResultSingle(addQuickAreaRequest).subscribe(result -> {
            addApiResultSubject.onNext(result);
            return;
        });
        Intrinsics.checkNotNullExpressionValue(addQuickAreaDisposable, "areaUseCase.addQuickArea…ultProcessor.onNext(it) }");
        DisposableKt.addTo(addQuickAreaDisposable, disposables);
    }

    public final void toggleSeekPeriod() {
        // Flips between the 12-hour and 24-hour periods; any other period, or no value, leaves the
        // state unchanged.
        ReportPeriod type = seekPeriodTypeSubject.getValue();
        if( type == null ){
            return;
        }
        switch (type) {
            case Period12H:
                seekPeriodTypeSubject.onNext(ReportPeriod.Period24H);
                break;
            case Period24H:
                seekPeriodTypeSubject.onNext(ReportPeriod.Period12H);
                break;
            default:
                break;
        }
    }

    public final void verifyGpsShareToken() {
        Logger.log("Verify GPS Share if token exists.");
        // Only the Result of the share-token request is published, on the verify processor; the
        // token value is not stored here.
        Disposable verifyDisposable = ResultExtensionsKt.wrapResultSingle(gpsUseCase.getShareToken()).subscribe(result -> {
            verifyApiResultSubject.onNext(result);
        });

        Intrinsics.checkNotNullExpressionValue(verifyDisposable, "gpsUseCase\n             …ultProcessor.onNext(it) }");
        DisposableKt.addTo(verifyDisposable, disposables);
    }

    public final void deleteArea(Area area) {
        Intrinsics.checkNotNullParameter(area, "area");
        // Deletes by area id, then refetches the area list so subscribers see the area removed
        // only once the server call has succeeded.
        Single<Boolean> deleteAreaRequest = areaUseCase.deleteArea(area.getAreaId())
                .flatMap(done -> {
                    Intrinsics.checkNotNullParameter(done, "it");
                    return areaUseCase.refreshAreas();
                })
                .doOnSuccess(done -> {
                    areasSubject.onNext(areaUseCase.getAreas());
                }
                );

        Intrinsics.checkNotNullExpressionValue(deleteAreaRequest, "areaUseCase.deleteArea(a…Next(areaUseCase.areas) }");
        Disposable deleteAreaDisposable = ResultExtensionsKt.wrapResultSingle(deleteAreaRequest).subscribe(result -> {
            deleteApiResultSubject.onNext(result);
            return;
        });
        Intrinsics.checkNotNullExpressionValue(deleteAreaDisposable, "areaUseCase.deleteArea(a…ultProcessor.onNext(it) }");
        DisposableKt.addTo(deleteAreaDisposable,disposables);
    }

    public final void updateAllCache(
            Date date,
            double cacheExpireDays,
            GpsWayToFittingBound gpsWayToFittingBound,
            Long initialGpsId) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(gpsWayToFittingBound, "gpsWayToFittingBound");
        // When the map state is not saved, the cached data is used with no requests; otherwise
        // devices, areas and user info are refetched together.
        if (!commonUseCase.isMapSaved()) {
            Logger.log("All cache update not required");
            this.refreshCacheAndFilter(gpsWayToFittingBound, initialGpsId);
        } else {
            Logger.log("All cache update required");
            // Each source is a single-value request, so combineLatest emits one true once all
            // three succeed, and the first error ends the whole request.
            Observable<Boolean> cacheRequest = Observable.combineLatest(
                    gpsUseCase.fetchGpsDevices(date, cacheExpireDays).toObservable(),
                    areaUseCase.refreshAreas().toObservable(),
                    userInfoUseCase.refreshUserInfo().toObservable(),
                    (u, a, l) -> {
                        Intrinsics.checkNotNullParameter(u, "<anonymous parameter 0>");
                        Intrinsics.checkNotNullParameter(a, "<anonymous parameter 1>");
                        Intrinsics.checkNotNullParameter(l, "<anonymous parameter 2>");
                        return true;
                    })
                .doFinally(() -> {
                    Logger.log("All cache request completed");

                    List<GPSDevice> gpsDevices = gpsUseCase.getSharedDevices();
                    List<Area> areas = areaUseCase.getAreas();
                    // Read before setLastMapUpdate below, so new devices are judged against the
                    // previous update time, not against the date passed in.
                    Date lastMapUpdate = commonUseCase.getLastMapUpdate();

                    areasSubject.onNext(areas);
                    handleNoGpsDevices(gpsDevices);

                    GpsFilter deviceFilter = ((initialGpsId != null) ?
                            new GpsFilter.Specify(initialGpsId, "", "") :
                            deviceFilterSubject.getValue());

                    // Any device registered since the last map update forces the default fitting
                    // bound. For example, a last update at 10:00 and a device registered at 10:05
                    // give a non-empty list and the default bound; with no new devices, the
                    // caller's bound is kept.
                    GpsWayToFittingBound fixedGpsWayToFittingBound = (!filterGpsDevicesSince(gpsDevices, lastMapUpdate).isEmpty()) ?
                            GpsWayToFittingBound.GpsWayToFittingBoundDefault.INSTANCE :
                            gpsWayToFittingBound;

                    saveNewGpsDevices(gpsDevices, lastMapUpdate);
                    Intrinsics.checkNotNull(deviceFilter);
                    applyDeviceFilter(
                            gpsDevices,
                            deviceFilter,
                            fixedGpsWayToFittingBound
                    );

                    // Both timestamps move to the date passed in only after filtering, so the next
                    // call compares against this run's date.
                    commonUseCase.setLastUpdate(date);
                    commonUseCase.setLastMapUpdate(date);
                });
            Intrinsics.checkNotNullExpressionValue(cacheRequest, "combineLatest(\n         …ate\n                    }");

            Disposable cacheDisposable = ResultExtensionsKt.wrapResultObservable(cacheRequest).subscribe(result -> {
                getApiResultSubject.onNext(result);
                return;
            });

            Intrinsics.checkNotNullExpressionValue(cacheDisposable, "combineLatest(\n         …ultProcessor.onNext(it) }");
            DisposableKt.addTo(cacheDisposable,disposables);
        }
    }

    public final void fetchTips() {
        // The schedule outcome is handled as a side effect, and the value is then reduced to true,
        // since the result stream carries only a Boolean.
        Single<Boolean> tipsRequest = tipsUseCase.getSchedule()
                .doOnSuccess(it -> {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    handleTipsResult(it);

        }


                )
                .map(it -> {
                    Intrinsics.checkNotNullParameter(it, "it");
                    return true;
                });
        Intrinsics.checkNotNullExpressionValue(tipsRequest, "tipsUseCase.fetchTipsMes…            .map { true }");
        Disposable tipsDisposable = ResultExtensionsKt.wrapResultSingle(tipsRequest)
                .filter(it -> {
                    Intrinsics.checkNotNullParameter(it, "it");
                    return it.isFinished();
        })
                .subscribe(it -> {
                    Logger.log("fetch Tips request completed: " + it );
                });
        Intrinsics.checkNotNullExpressionValue(tipsDisposable, "tipsUseCase.fetchTipsMes…equest completed: $it\") }");
        DisposableKt.addTo(tipsDisposable, disposables);
    }

    /**
     * Refreshes devices alone, leaving areas and user info untouched. It reapplies the current
     * filter with the caller's fitting bound and never forces the default one.
     */
    public final void updateGpsDevices(Date date, double cacheExpireDays, GpsWayToFittingBound gpsWayToFittingBound) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(gpsWayToFittingBound, "gpsWayToFittingBound");

        Logger.log("GPSDevice cache update required");
        // As in updateAllCache, doFinally refilters from the cache whether the fetch succeeded,
        // failed or was disposed.
        Observable<Boolean> devicesRequest = gpsUseCase.fetchGpsDevices(date, cacheExpireDays).toObservable().doFinally(() -> {
            Logger.log("GPSDevice cache request completed");
            List<GPSDevice> gpsDevices = gpsUseCase.getSharedDevices();
            GpsFilter deviceFilter = deviceFilterSubject.getValue();
            Intrinsics.checkNotNull(deviceFilter);
            applyDeviceFilter(
                    gpsDevices,
                    deviceFilter,
                    gpsWayToFittingBound
            );
        });

        Intrinsics.checkNotNullExpressionValue(devicesRequest, "gpsUseCase.updateGPSDevi…gBound)\n                }");
        // Shares the get processor with updateAllCache, so either request drives the same loading
        // state.
        Disposable devicesDisposable = ResultExtensionsKt.wrapResultObservable(devicesRequest).subscribe(result -> {
            getApiResultSubject.onNext(result);
            return;
        });

        Intrinsics.checkNotNullExpressionValue(devicesDisposable, "gpsUseCase.updateGPSDevi…ultProcessor.onNext(it) }");
        DisposableKt.addTo(devicesDisposable, disposables);
    }

    // endregion Public methods

    // region Public property (getter / setter)

    public final Flowable<Result<Boolean>> getAddApiResultProcessor() {
        return addApiResultProcessor;
    }

    public final Flowable<List<Area>> getAreasProcessor() {
        return areasProcessor;
    }


    public final CameraPosition getCameraPosition() {
        return commonUseCase.getCameraPosition();
    }

    public final Flowable<Result<Boolean>> getDeleteApiResultProcessor() {
        return deleteApiResultProcessor;
    }

    public final Flowable<GpsFilter> getDeviceFilterProcessor() {
        return deviceFilterProcessor;
    }

    public final GpsFilter getDeviceFilter(){
        // Falls back to All if the processor holds no value.
        GpsFilter deviceFilter = deviceFilterSubject.getValue();
        if (deviceFilter == null) {
            deviceFilter = GpsFilter.All.INSTANCE;
        }
        Intrinsics.checkNotNullExpressionValue(deviceFilter,"deviceFilterProcessor.value ?: DeviceFilter.All");
        return deviceFilter;
    }

    public final Flowable<String> getEventToShowTipsMessageProcessor() {
        return eventToShowTipsMessageProcessor;
    }

    public final Flowable<Pair<List<GPSDevice>, GpsWayToFittingBound>> getFilteredGpsDevicesProcessor() {
        return filteredGpsDevicesProcessor;
    }

    /**
     * Works synchronously, like applyDeviceFilter, and also updates the active filter, but it
     * reads the filter from desiredFilter and emits neither the filtered list nor the
     * getting-location flag. A filter of another type returns all devices and leaves the active
     * filter unchanged.
     */
    public final List<GPSDevice> getFilteredGpsDevices(){
        List<GPSDevice> gpsDevices;
        GpsFilter filter = desiredFilter.getValue();
        if (filter instanceof GpsFilter.All) {
            deviceFilterSubject.onNext(GpsFilter.All.INSTANCE);
            gpsDevices = getGpsDevices();
        } else if (filter instanceof GpsFilter.Specify) {
            GPSDevice initialDevice = null;
            List<GPSDevice> allDevices = getGpsDevices();

            for (GPSDevice item : allDevices) {
                if (item.getGpsId() == ((GpsFilter.Specify) filter).getGpsId()) {
                    initialDevice = item;
                    break;
                }
            }

            // A matched device becomes a one-element list, and the active filter takes on its real
            // name and icon.
            if( initialDevice != null ) {

                long gpsId = initialDevice.getGpsId();
                String name = initialDevice.getName();
                String gpsIcon = initialDevice.getGpsIcon();

                deviceFilterSubject.onNext(new GpsFilter.Specify(gpsId, name, gpsIcon));
                gpsDevices = CollectionsKt.listOf(initialDevice);
            }else{
                gpsDevices = null;
            }


            // A Specify id with no matching device falls back to all devices and resets the active
            // filter to All.
            if (gpsDevices == null) {
                deviceFilterSubject.onNext(GpsFilter.All.INSTANCE);
                gpsDevices = getGpsDevices();
            }
        } else {
            gpsDevices = getGpsDevices();
        }

        // Dummy-location devices are removed last, so a selected device that has only dummy
        // locations gives an empty list.
        List<GPSDevice> devicesWithLocation = new ArrayList<>();

        for (GPSDevice deviceItem : gpsDevices) {
            if (!deviceItem.isDummyLocations()) {
                devicesWithLocation.add(deviceItem);
            }
        }
        return  devicesWithLocation;
    }

    public final Flowable<Result<Boolean>> getGetApiResultProcessor() {
        return getApiResultProcessor;
    }

    public final List<GPSDevice> getGpsDevices() {
        return gpsUseCase.getSharedDevices();
    }

    public final boolean hasGpsDevices() {
        return !this.gpsUseCase.getSharedDevices().isEmpty();
    }

    public final Flowable<Boolean> getNeedToShowGettingLocationProcessor() {
        return needToShowGettingLocationProcessor;
    }

    public final Flowable<List<GPSDevice>> getNewGpsDevicesProcessor() {
        return newGpsDevicesProcessor;
    }

    public final Flowable<Boolean> getNoGpsDeviceProcessor() {
        return noGpsDeviceProcessor;
    }

    public final Flowable<ReportPeriod> getSeekPeriodTypeProcessor() {
        return seekPeriodTypeProcessor;
    }

    public final Flowable<Result<Boolean>> getVerifyApiResultProcessor() {
        return verifyApiResultProcessor;
    }

    /**
     * Returns the first area, in list order, that is quick, active and within its own radius in
     * meters of the point. For example, an area with a 100 m radius matches a point 80 m from its
     * center but not one 120 m away. It returns null when there are no areas or none match.
     */
    public final Area findAreaAtLocation(com.google.android.gms.maps.model.LatLng location) {
        // Location with an empty provider serves here only to compute distanceTo, which gives the
        // distance in meters.
        Location target = new Location("");
        target.setLatitude(location.latitude);
        target.setLongitude(location.longitude);
        List<Area> areas = areasSubject.getValue();
        if( areas != null ) {
            Iterator<Area> iterator = areas.iterator();

            while (iterator.hasNext()) {
                Area area = iterator.next();
                Location areaLocation = new Location("");
                areaLocation.setLatitude(area.getLat());
                areaLocation.setLongitude(area.getLon());
                float distance = areaLocation.distanceTo(target);
                if (area.isQuick()
                        && area.isActive()
                        && distance <= area.getRadiusMeters()) {
                    return area;
                }
            }
        }
        return null;
    }




    public final Flowable<Boolean> getInProgressProcessor() {
        return inProgressProcessor;
    }

    public final void clear() {
        // CompositeDisposable.clear cancels all tracked subscriptions, including the bound filter
        // and camera streams, but keeps the container usable; bindStreams must be called again for
        // those inputs to take effect.
        disposables.clear();

        // Resetting all four results to empty returns the in-progress flag to false after
        // cancelled requests, since their terminal results will not arrive.
        verifyApiResultSubject.onNext(Result.Companion.empty());
        getApiResultSubject.onNext(Result.Companion.empty());
        addApiResultSubject.onNext(Result.Companion.empty());
        deleteApiResultSubject.onNext(Result.Companion.empty());
    }

    // endregion Public property (getter / setter)
}
