/*
 * Holds the share link for a GPS item and publishes load progress as a stream of Result values.
 * load fetches the link from GpsRemoteRepository, stores it as a side effect, and pushes each
 * wrapped Result into a BehaviorSubject. apiResult re-exposes that subject, and isLoading maps
 * each result to whether it is InProgress. Every load subscription is kept in disposables and
 * cancelled in onCleared.
 */
package app.talleren;

import androidx.lifecycle.ViewModel;

import app.area.GpsRemoteRepository;

import app.ui.Result;

import io.reactivex.subjects.BehaviorSubject;

import io.reactivex.rxkotlin.DisposableKt;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import util.ResultExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ShareLinkViewModel extends ViewModel {

    private final Observable<Result<Boolean>> apiResult;
    private final BehaviorSubject<Result<Boolean>> apiResultSubject;
    /**
     * Empty until a fetch succeeds; it is read through getShareLink, not pushed through the
     * stream.
     */
    private String shareLink;
    private final Observable<Boolean> isLoading;
    private final GpsRemoteRepository gpsUseCase;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ShareLinkViewModel(GpsRemoteRepository gpsUseCase) {
        Intrinsics.checkNotNullParameter(gpsUseCase, "gpsUseCase");
        this.gpsUseCase = gpsUseCase;
        // Starting with Result.OnReady gives every subscriber a value at once. isLoading therefore
        // emits false first.
        BehaviorSubject<Result<Boolean>> subject = BehaviorSubject.createDefault(new Result.OnReady<>());
        Intrinsics.checkNotNullExpressionValue(subject, "createDefault<Result<Boolean>>(Result.OnReady())");
        this.apiResultSubject = subject;
        Observable<Result<Boolean>> result = subject.subscribeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(result, "getAPIResultProcessor.su\u2026dSchedulers.mainThread())");
        this.apiResult = result;
        this.shareLink = "";
        Observable<Boolean> loading = result.map(it -> isInProgress(it));
        Intrinsics.checkNotNullExpressionValue(loading, "getAPIResult.map { it is Result.InProgress }");
        this.isLoading = loading;
    }

    public final Observable<Result<Boolean>> getApiResult() {
        return this.apiResult;
    }

    public final String getShareLink() {
        return this.shareLink;
    }

    /**
     * Each call adds an independent subscription and earlier ones are not cancelled, so
     * overlapping loads each push their results in turn.
     */
    public final void load(long j) {
        Disposable disposable = ResultExtensionsKt.wrapResultSingle(gpsUseCase.fetchShareLink(j).map(str -> load$lambda0(this, str)))
                .subscribe(result -> load$lambda1(this, result));
        Intrinsics.checkNotNullExpressionValue(disposable, "gpsUseCase\n             \u2026ultProcessor.onNext(it) }");
        DisposableKt.addTo(disposable, disposables);
    }

    private static final Boolean load$lambda0(ShareLinkViewModel shareLinkViewModel, String str) {
        Intrinsics.checkNotNullParameter(shareLinkViewModel, "this$0");
        Intrinsics.checkNotNullParameter(str, "it");
        // This runs inside the map, upstream of the result wrapping, so the link is stored before
        // the mapped true value reaches the subject.
        shareLinkViewModel.shareLink = str;
        return true;
    }

    private static final void load$lambda1(ShareLinkViewModel shareLinkViewModel, Result result) {
        Intrinsics.checkNotNullParameter(shareLinkViewModel, "this$0");
        shareLinkViewModel.apiResultSubject.onNext(result);
    }

    private static final Boolean isInProgress(Result it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it instanceof Result.InProgress;
    }

    public final Observable<Boolean> getIsLoading() {
        return this.isLoading;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes any load still running, so no result is pushed after the view model is
        // cleared.
        disposables.clear();
    }
}
