/*
 * Holds one screen's list of area notifications and exposes request state as streams.
 * loadAreaNotifications fetches and caches the list and publishes a Result to getAPIResult.
 * updateAreaNotification saves one flag and publishes to getEditAreaNotificationAPIResult.
 * isLoading combines the latest values of both processors. After a successful save the caller
 * patches the cache with updateNotificationFlag, and clear disposes pending requests and resets
 * both streams to OnReady.
 */
package app.area2;

import androidx.lifecycle.ViewModel;

import app.area.GpsLocalRepository;
import app.gps.AreaNotification;
import app.ui.Result;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.collections.CollectionsKt;

import util.ResultExtensionsKt;

import java.util.List;

public final class AreaConfigViewModel extends ViewModel {

    private final GpsLocalRepository areaUseCase;

    private final Flowable<Boolean> isLoading;

    private final BehaviorProcessor<Result<Boolean>> editAreaNotificationAPIResultProcessor;

    private final Flowable<Result<Boolean>> editAreaNotificationAPIResult;

    private final BehaviorProcessor<Result<Boolean>> getAPIResultProcessor;

    private final Flowable<Result<Boolean>> getAPIResult;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private List<AreaNotification> areaNotifications;

    public AreaConfigViewModel(GpsLocalRepository areaUseCase) {
        this.areaUseCase = areaUseCase;
        // Starting with OnReady gives each subscriber a state at once and lets combineLatest emit
        // before either request has run.
        BehaviorProcessor<Result<Boolean>> createDefault = BehaviorProcessor.createDefault(new Result.OnReady<>());
        this.getAPIResultProcessor = createDefault;
        // Subscription to the processor happens on the Android main thread.
        Flowable<Result<Boolean>> subscribeOn = createDefault.subscribeOn(AndroidSchedulers.mainThread());
        this.getAPIResult = subscribeOn;
        BehaviorProcessor<Result<Boolean>> createDefault2 = BehaviorProcessor.createDefault(new Result.OnReady<>());
        this.editAreaNotificationAPIResultProcessor = createDefault2;
        Flowable<Result<Boolean>> subscribeOn2 = createDefault2.subscribeOn(AndroidSchedulers.mainThread());
        this.editAreaNotificationAPIResult = subscribeOn2;
        // Emits true while either processor's latest Result reports loading, and false once
        // neither does.
        Flowable<Boolean> combineLatest = Flowable.combineLatest(this.getAPIResultProcessor, this.editAreaNotificationAPIResultProcessor, (t1, t2) -> anyInProgress(t1, t2));
        this.isLoading = combineLatest;
    }

    // Loading while either request is in progress
    private static final Boolean anyInProgress(Result t1, Result t2) {
        return Boolean.valueOf(t1.isLoading() || t2.isLoading());
    }

    public final void clear() {
        this.disposables.clear();
        this.getAPIResultProcessor.onNext(new Result.OnReady<>());
        this.editAreaNotificationAPIResultProcessor.onNext(new Result.OnReady<>());
    }

    public final void updateAreaNotification(long areaId, long notificationId, boolean isNotification) {
        // The save outcome is wrapped into a Result by wrapResultSingle; the subscription joins
        // disposables so clear cancels it.
        Disposable disposable = ResultExtensionsKt.wrapResultSingle(this.areaUseCase.saveAreaNotification(areaId, notificationId, isNotification)).subscribe(result -> this.editAreaNotificationAPIResultProcessor.onNext(result));
        DisposableKt.addTo(disposable, this.disposables);
    }

    public final List<AreaNotification> getAreaNotifications() {
        return this.areaNotifications;
    }

    public final void loadAreaNotifications(long areaId) {
        // map stores the fetched list before emitting TRUE, so getAreaNotifications already
        // returns it when the success Result is published.
        Single<Boolean> single = this.areaUseCase.fetchAreaNotifications(areaId).map(list -> {
            this.areaNotifications = list;
            return Boolean.TRUE;
        });
        Disposable disposable = ResultExtensionsKt.wrapResultSingle(single).subscribe(result -> this.getAPIResultProcessor.onNext(result));
        DisposableKt.addTo(disposable, this.disposables);
    }

    public final Flowable<Result<Boolean>> getEditAreaNotificationAPIResult() {
        return this.editAreaNotificationAPIResult;
    }

    public final Flowable<Result<Boolean>> getAPIResult() {
        return this.getAPIResult;
    }

    public final Flowable<Boolean> isLoading() {
        return this.isLoading;
    }

    /**
     * Replaces the first entry with a matching area id with a copy whose only change is the
     * notification flag. A null cache or no match leaves everything as is. The edit happens on a
     * copy that then becomes the field, so a list handed out earlier keeps its old contents.
     * Example: ids 5 and 7, call with 7 and true, so index 1 is replaced.
     */
    public final void updateNotificationFlag(long areaId, boolean isNotification) {
        List<AreaNotification> current = this.areaNotifications;
        if (current == null) {
            return;
        }
        List<AreaNotification> list = CollectionsKt.toMutableList(current);
        // Index of the first entry with the given area id, or -1
        int index = -1;
        int i = 0;
        int lastIndex = list.size() - 1;
        // An empty list gives lastIndex -1, so the search is skipped and index stays -1.
        if (lastIndex >= 0) {
            while (true) {
                if (list.get(i).getAreaId() == areaId) {
                    index = i;
                    break;
                }
                if (i == lastIndex) {
                    break;
                }
                i++;
            }
        }
        if (index >= 0) {
            AreaNotification areaNotification = list.get(index);
            list.set(index, new AreaNotification(areaId, areaNotification.getName(), areaNotification.getRegistrationDate(), areaNotification.getLat(), areaNotification.getLon(), areaNotification.getRadius(), areaNotification.isQuick(), areaNotification.getExpiration(), isNotification));
            this.areaNotifications = list;
        }
    }
}
