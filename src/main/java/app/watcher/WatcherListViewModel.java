package app.watcher;

import androidx.lifecycle.ViewModel;

import app.area.GpsRemoteRepository;

import app.gps.WatcherGroup;

import app.ui.Result;

import h6.e_2;

import k6.a_2;
import k6.b_2;

import util.ResultExtensionsKt;

/**
 * Holds the last loaded WatcherGroup and one result stream per request; isLoading is derived from
 * all three.
 */
public final class WatcherListViewModel extends ViewModel {


    /**
     * Starts as WatcherGroup(null, null) until a load replaces it.
     */
    private WatcherGroup watcherListData;

    private final GpsRemoteRepository gpsUseCase;


    private final a_2 disposables;

    private final d7.a_2<Result<Boolean>> getApiResultProcessor;
    private final e_2<Result<Boolean>> getApiResult;

    private final d7.a_2<Result<Boolean>> deleteGuestApiResultProcessor;
    private final e_2<Result<Boolean>> deleteGuestApi;

    private final d7.a_2<Result<Boolean>> deleteOwnerApiResultProcessor;
    private final e_2<Result<Boolean>> deleteOwnerApi;

    private final e_2<Boolean> isLoading;


    /**
     * Called from the fragment's onDestroyView; gives each processor OnReady, the same value it
     * was seeded with.
     */
    public final void clear() {
        this.disposables.d();

        this.getApiResultProcessor.e(new Result.OnReady<Boolean>());
        this.deleteOwnerApiResultProcessor.e(new Result.OnReady<Boolean>());
        this.deleteGuestApiResultProcessor.e(new Result.OnReady<Boolean>());
    }

    /**
     * Guest and owner removals report through separate processors so the fragment can react
     * differently to each.
     */
    public final void deleteGuest(long gpsId, long userId) {
        final WatcherListViewModel f = this;

        b_2 disposable = ResultExtensionsKt.wrapResultSingle(this.gpsUseCase.deleteWatcherGuest(gpsId, userId))
                .C(it -> f.deleteGuestApiResultProcessor.e(it));

        e7.a_2.a(disposable, f.disposables);
    }

    public final void deleteOwner(long gpsId) {
        final WatcherListViewModel f = this;

        b_2 disposable = ResultExtensionsKt.wrapResultSingle(this.gpsUseCase.deleteWatcherOwner(gpsId))
                .C(it -> f.deleteOwnerApiResultProcessor.e(it));

        e7.a_2.a(disposable, f.disposables);
    }

    public final e_2<Result<Boolean>> getDeleteGuestResult() {
        return deleteGuestApi;
    }

    public final e_2<Result<Boolean>> getDeleteOwnerResult() {
        return deleteOwnerApi;
    }

    public final e_2<Result<Boolean>> getApiResult() {
        return getApiResult;
    }


    public final WatcherGroup getWatcherList() {
        return watcherListData;
    }


    public final void loadWatcherList(long gpsId) {
        final WatcherListViewModel f = this;

        // The group is stored in the same step that yields true, so it is in place before that
        // value reaches getApiResultProcessor and the fragment rebuilds from getWatcherList.
        b_2 disposable = ResultExtensionsKt.wrapResultSingle(this.gpsUseCase.getWatcherGroup(gpsId).g(it -> {
                    watcherListData = it;
                    return true;
                }))
                .C(it -> f.getApiResultProcessor.e(it));

        e7.a_2.a(disposable, f.disposables);
    }

    public final e_2<Boolean> isLoading() {
        return this.isLoading;
    }


    public WatcherListViewModel(GpsRemoteRepository gpsUseCase) {
        this.gpsUseCase = gpsUseCase;
        this.disposables = new a_2();


        // Each processor is seeded with OnReady, the value clear() restores.
        d7.a_2<Result<Boolean>> getApiResultProcessor = d7.a_2.e0(new Result.OnReady<Boolean>());
        this.getApiResultProcessor = getApiResultProcessor;

        e_2<Result<Boolean>> subscribeOn = this.getApiResultProcessor.Y(j6.a_2.a());
        this.getApiResult = subscribeOn;


        d7.a_2<Result<Boolean>> deleteGuestApiResultProcessor = d7.a_2.e0(new Result.OnReady<Boolean>());
        this.deleteGuestApiResultProcessor = deleteGuestApiResultProcessor;

        e_2<Result<Boolean>> deleteGuestSubscribeOn = this.deleteGuestApiResultProcessor.Y(j6.a_2.a());
        this.deleteGuestApi = deleteGuestSubscribeOn;


        d7.a_2<Result<Boolean>> deleteOwnerApiResultProcessor = d7.a_2.e0(new Result.OnReady<Boolean>());
        this.deleteOwnerApiResultProcessor = deleteOwnerApiResultProcessor;

        e_2<Result<Boolean>> deleteOwnerSubscribeOn = this.deleteOwnerApiResultProcessor.Y(j6.a_2.a());
        this.deleteOwnerApi = deleteOwnerSubscribeOn;


        this.watcherListData = new WatcherGroup(null, null);


        // True when any of the three latest results is in progress. Example: load finished but
        // guest delete running gives true.
        e_2<Boolean> isLoading = e_2.j(this.getApiResultProcessor, this.deleteOwnerApiResultProcessor, this.deleteGuestApiResultProcessor,
                (t1, t2, t3) -> {
                    return t1.getInProgress() || t2.getInProgress() || t3.getInProgress();
                });

        this.isLoading = isLoading;
    }
}
