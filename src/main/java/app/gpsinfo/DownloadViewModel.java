/*
 * Exposes three request/result streams to a screen: a device list fetched per year, one update
 * info record fetched by id, and a file download. Each operation pushes Result values into its own
 * BehaviorProcessor, which starts at OnReady, and the screen reads them through the Flowable
 * getters; inProgress and downloading are booleans derived from those same processors. Fetched
 * data is kept in fields, and a fetch's Result only carries true, so callers read getList or
 * getItem after a success arrives. All subscriptions go into one CompositeDisposable, which clear
 * empties before resetting every processor to OnReady.
 */
package app.gpsinfo;

import androidx.lifecycle.ViewModel;

import app.area.GpsRemoteRepository;

import download.Completed;
import app.download.DownloadMission;
import download.Failed;
import download.MissionEvent;
import download.Started;

import downloader.Downloader;
import downloader.RxDownload;

import app.gps.GPSDevice;
import app.gps.UpdateInfo;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.rxkotlin.DisposableKt;

import java.io.File;
import java.util.List;

import app.ui.Result;

import util.ResultExtensionsKt;

public final class DownloadViewModel extends ViewModel {

    private final CompositeDisposable disposables;
    /**
     * Holds the latest state of the device-list fetch; a BehaviorProcessor replays its last value
     * to each new subscriber, so a screen that subscribes late still sees the current state.
     */
    private final BehaviorProcessor<Result<Boolean>> apiResultProcessor;
    private final Flowable<Result<Boolean>> apiResults;
    private final BehaviorProcessor<Result<Boolean>> updateUrlProcessor;
    private final Flowable<Result<Boolean>> updateUrlResults;
    private final BehaviorProcessor<Result<Boolean>> downloadProcessor;
    private final Flowable<Result<Boolean>> downloadResults;
    private final GpsRemoteRepository gpsUseCase;
    /**
     * Set on each startDownload to the newest download subscription, which is also held in
     * disposables.
     */
    private Disposable downloadDisposable;
    private final Flowable<Boolean> inProgress;
    private final Flowable<Boolean> downloading;
    /**
     * Filled by fetchRouteList before its success Result is emitted; null until the first fetch
     * succeeds.
     */
    private List<GPSDevice> items;
    private UpdateInfo item;


    public DownloadViewModel(GpsRemoteRepository gpsUseCase) {
        this.gpsUseCase = gpsUseCase;
        disposables = new CompositeDisposable();
        apiResultProcessor = BehaviorProcessor.createDefault(new Result.OnReady<>());
        apiResults = apiResultProcessor.subscribeOn(AndroidSchedulers.mainThread());
        updateUrlProcessor = BehaviorProcessor.createDefault(new Result.OnReady<>());
        updateUrlResults = updateUrlProcessor.subscribeOn(AndroidSchedulers.mainThread());
        downloadProcessor = BehaviorProcessor.createDefault(new Result.OnReady<>());
        downloadResults = downloadProcessor.subscribeOn(AndroidSchedulers.mainThread());
        // True while either fetch is InProgress; combineLatest emits only once both processors
        // hold a value, and the OnReady defaults ensure that from the start.
        inProgress = Flowable.combineLatest(apiResultProcessor, updateUrlProcessor, (t1, t2) -> isEitherInProgress(t1, t2));
        // True only for InProgress, so both the success(true) and success(false) outcomes switch
        // it off.
        downloading = downloadResults.map(it -> isDownloadingResult(it));
    }

    public final Flowable<Boolean> getDownloading() {
        return downloading;
    }

    public final Flowable<Boolean> getInProgress() {
        return inProgress;
    }

    /**
     * Disposing before the reset means a pending fetch or download can no longer push a stale
     * result after the processors return to OnReady.
     */
    public final void clear() {
        disposables.clear();
        apiResultProcessor.onNext(new Result.OnReady<>());
        updateUrlProcessor.onNext(new Result.OnReady<>());
        downloadProcessor.onNext(new Result.OnReady<>());
    }

    /**
     * Builds the destination as path + "/" + fileName, so "/data/x" and "a.bin" give
     * "/data/x/a.bin", and deletes any existing file there before the mission is created, so the
     * download starts with no file at that path.
     */
    public final void startDownload(String url, String fileName, String path) {
        String filePath = path + "/" + fileName;
        File destFile = new File(filePath);
        if (destFile.exists()) {
            destFile.delete();
        }
            DownloadMission mission = new DownloadMission(url, fileName, path);
            // creates the mission with the default value of its second parameter
            Disposable disposable = RxDownload.INSTANCE.create(mission, false).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> onMissionEvent(DownloadViewModel.this, mission, event));
            downloadDisposable = DisposableKt.addTo(disposable, disposables);
    }

    /**
     * Maps the fetched list through storeList, so the list is saved before true becomes a success
     * Result; wrapResultSingle first emits loading, then success or failure, and every one of
     * these goes to apiResultProcessor.
     */
    public final void fetchRouteList(long year) {

        Single<Boolean> repositoryObs = gpsUseCase.fetchGpsDevices(year).map(list -> storeList(DownloadViewModel.this, list));


        DisposableKt.addTo(ResultExtensionsKt.wrapResultSingle(repositoryObs).subscribe(result -> forwardApiResult(DownloadViewModel.this, result)), disposables);
    }

    public final Flowable<Result<Boolean>> getDownloadResults() {
        return downloadResults;
    }

    public final Flowable<Result<Boolean>> getApiResults() {
        return apiResults;
    }

    public final Flowable<Result<Boolean>> getUpdateUrlResults() {
        return updateUrlResults;
    }

    public final List<GPSDevice> getList() {
        return items;
    }

    public final UpdateInfo getItem() {
        return item;
    }

    /**
     * Same flow as fetchRouteList for a single record: storeItem saves it into item, and the
     * loading, success or failure Results go to updateUrlProcessor, so inProgress also covers this
     * fetch.
     */
    public final void fetchItem(long id) {

        Single<Boolean> repositoryObs = gpsUseCase.getUpdateInfo(id).map(it -> storeItem(DownloadViewModel.this, it));


        DisposableKt.addTo(ResultExtensionsKt.wrapResultSingle(repositoryObs).subscribe(result -> forwardUpdateUrlResult(DownloadViewModel.this, result)), disposables);
    }

    private static final Boolean isDownloadingResult(Result it) {
        return it instanceof Result.InProgress;
    }

    private static final Boolean isEitherInProgress(Result t1, Result t2) {
        return t1 instanceof Result.InProgress || t2 instanceof Result.InProgress;
    }

    private static final Boolean storeList(DownloadViewModel this$0, List list) {
        this$0.items = list;
        return true;
    }

    private static final void forwardApiResult(DownloadViewModel this$0, Result result) {
        this$0.apiResultProcessor.onNext(result);
    }

    private static final Boolean storeItem(DownloadViewModel this$0, UpdateInfo info) {
        this$0.item = info;
        return true;
    }

    private static final void forwardUpdateUrlResult(DownloadViewModel this$0, Result result) {
        this$0.updateUrlProcessor.onNext(result);
    }
    /**
     * Started marks the download as loading and then starts the mission; Completed and Failed both
     * stop the mission and end the download state, with success(true) for completion and
     * success(false) for failure, so a failed download reaches subscribers as a success Result
     * carrying false.
     */
    private static final void onMissionEvent(DownloadViewModel this$0, DownloadMission mission, MissionEvent event) {
        if (event instanceof Started) {
            this$0.downloadProcessor.onNext(Result.Companion.loading());
            RxDownload.INSTANCE.start(mission).subscribe();
        }
        if (event instanceof Completed) {
            RxDownload.INSTANCE.stop(mission).subscribe().dispose();
            this$0.downloadProcessor.onNext(Result.Companion.success(true));
        }
        if (event instanceof Failed) {
            RxDownload.INSTANCE.stop(mission).subscribe().dispose();
            this$0.downloadProcessor.onNext(Result.Companion.success(false));
        }
    }
}
