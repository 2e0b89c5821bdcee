/*
 * Loads a GPS device's watcher group and deletes guests or the owner through GpsRemoteRepository,
 * publishing each outcome as a Result on its own BehaviorProcessor. Each processor starts at
 * OnReady and replays its latest value to new subscribers. The fragment subscribes through the
 * exposed main-thread Flowables and through isLoading, which combines all three. Request
 * subscriptions share one CompositeDisposable that clear() empties.
 */
package app.watcher;

import androidx.lifecycle.ViewModel;

import app.area.GpsRemoteRepository;

import app.gps.WatcherGroup;

import app.ui.Result;

import io.reactivex.Flowable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import util.ResultExtensionsKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.rxkotlin.DisposableKt;

public final class WatcherListViewModel extends ViewModel {


    /**
     * Replaced inside loadWatcherList's map step, before the Success result is published, so a
     * reader handling that Success already sees the new group.
     */
    private WatcherGroup watcherListData;

    private final GpsRemoteRepository gpsUseCase;


    private final CompositeDisposable disposables;

    private final BehaviorProcessor<Result<Boolean>> getApiResultProcessor;
    private final Flowable<Result<Boolean>> getApiResult;

    private final BehaviorProcessor<Result<Boolean>> deleteGuestApiResultProcessor;
    private final Flowable<Result<Boolean>> deleteGuestApi;

    private final BehaviorProcessor<Result<Boolean>> deleteOwnerApiResultProcessor;
    private final Flowable<Result<Boolean>> deleteOwnerApi;

    private final Flowable<Boolean> isLoading;


    /**
     * Disposes every in-flight request first so none can publish after the reset, then returns
     * each processor to OnReady; the container stays usable for later requests.
     */
    public final void clear() {
        this.disposables.clear();

        this.getApiResultProcessor.onNext(new Result.OnReady<Boolean>());
        this.deleteOwnerApiResultProcessor.onNext(new Result.OnReady<Boolean>());
        this.deleteGuestApiResultProcessor.onNext(new Result.OnReady<Boolean>());
    }

    public final void deleteGuest(long gpsId, long userId) {
        final WatcherListViewModel f = this;

        // The wrapped call's Result values are forwarded unchanged to the guest processor;
        // deleteOwner does the same for the owner processor.
        Disposable disposable = ResultExtensionsKt.wrapResultSingle(this.gpsUseCase.deleteWatcherGuest(gpsId, userId))
                .subscribe(it -> f.deleteGuestApiResultProcessor.onNext(it));

        DisposableKt.addTo(disposable, f.disposables);
    }

    public final void deleteOwner(long gpsId) {
        final WatcherListViewModel f = this;

        Disposable disposable = ResultExtensionsKt.wrapResultSingle(this.gpsUseCase.deleteWatcherOwner(gpsId))
                .subscribe(it -> f.deleteOwnerApiResultProcessor.onNext(it));

        DisposableKt.addTo(disposable, f.disposables);
    }

    public final Flowable<Result<Boolean>> getDeleteGuestResult() {
        return deleteGuestApi;
    }

    public final Flowable<Result<Boolean>> getDeleteOwnerResult() {
        return deleteOwnerApi;
    }

    public final Flowable<Result<Boolean>> getApiResult() {
        return getApiResult;
    }


    public final WatcherGroup getWatcherList() {
        return watcherListData;
    }


    public final void loadWatcherList(long gpsId) {
        final WatcherListViewModel f = this;

        // The map stores the group as a side effect and turns it into true, so the published
        // Result signals completion and carries no data.
        Disposable disposable = ResultExtensionsKt.wrapResultSingle(this.gpsUseCase.getWatcherGroup(gpsId).map(it -> {
                    watcherListData = it;
                    return true;
                }))
                .subscribe(it -> f.getApiResultProcessor.onNext(it));

        DisposableKt.addTo(disposable, f.disposables);
    }

    public final Flowable<Boolean> isLoading() {
        return this.isLoading;
    }


    public WatcherListViewModel(GpsRemoteRepository gpsUseCase) {
        this.gpsUseCase = gpsUseCase;
        this.disposables = new CompositeDisposable();


        BehaviorProcessor<Result<Boolean>> getApiResultProcessor = BehaviorProcessor.createDefault(new Result.OnReady<Boolean>());
        this.getApiResultProcessor = getApiResultProcessor;

        // Subscription to each exposed stream is scheduled on the Android main thread.
        Flowable<Result<Boolean>> subscribeOn = this.getApiResultProcessor.subscribeOn(AndroidSchedulers.mainThread());
        this.getApiResult = subscribeOn;


        BehaviorProcessor<Result<Boolean>> deleteGuestApiResultProcessor = BehaviorProcessor.createDefault(new Result.OnReady<Boolean>());
        this.deleteGuestApiResultProcessor = deleteGuestApiResultProcessor;

        Flowable<Result<Boolean>> deleteGuestSubscribeOn = this.deleteGuestApiResultProcessor.subscribeOn(AndroidSchedulers.mainThread());
        this.deleteGuestApi = deleteGuestSubscribeOn;


        BehaviorProcessor<Result<Boolean>> deleteOwnerApiResultProcessor = BehaviorProcessor.createDefault(new Result.OnReady<Boolean>());
        this.deleteOwnerApiResultProcessor = deleteOwnerApiResultProcessor;

        Flowable<Result<Boolean>> deleteOwnerSubscribeOn = this.deleteOwnerApiResultProcessor.subscribeOn(AndroidSchedulers.mainThread());
        this.deleteOwnerApi = deleteOwnerSubscribeOn;


        // Placeholder until the first load, so getWatcherList does not return null before then.
        this.watcherListData = new WatcherGroup(null, null);


        // combineLatest emits only once all three sources have a value, which the OnReady defaults
        // provide at once. It then emits true while any one of the three latest results reports
        // isLoading, and false when none does.
        Flowable<Boolean> isLoading = Flowable.combineLatest(this.getApiResultProcessor, this.deleteOwnerApiResultProcessor, this.deleteGuestApiResultProcessor,
                (t1, t2, t3) -> {
                    return t1.isLoading() || t2.isLoading() || t3.isLoading();
                });

        this.isLoading = isLoading;
    }
}
