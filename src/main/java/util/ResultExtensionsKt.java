/*
 * Wraps a stream of plain values into a stream of Result states for the UI. Each wrapper emits
 * loading first, then success for every value, and turns an error into one failure item that ends
 * the stream instead of an onError signal. Items after loading are delivered on the main thread.
 * wrapResultSingle reuses the Observable path, so a Single yields two items: loading, then success
 * or failure.
 */
package util;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.reactivestreams.Publisher;

import app.ui.Result;

public final class ResultExtensionsKt {
    public static final <T> Flowable<Result<T>> wrapResultFlowable(final Flowable<T> receiver) {
        Flowable<Result<T>> compose = receiver.compose(it -> mapFlowableResult(it));
        return compose;
    }

    public static final <T> Observable<Result<T>> wrapResultObservable(final Observable<T> receiver) {
        Observable<Result<T>> compose = receiver.compose(it -> mapObservableResult(it));
        return compose;
    }

    public static final <T> Observable<Result<T>> wrapResultSingle(Single<T> repositoryObs) {

        Observable<Result<T>> resultSingle = wrapResultObservable(repositoryObs.toObservable());
        return resultSingle;
    }

    /**
     * Order matters: onErrorReturn after map also catches errors thrown by the success mapping,
     * and startWith after observeOn emits loading at once on the subscribing thread rather than
     * through the main-thread queue.
     */
    private static final Publisher mapFlowableResult(Flowable it) {

        final Flowable<Object> map = it.map(data -> toSuccessResult(data));
        final Flowable<Object> flowable = map.onErrorReturn(e -> toFailureResult(e));
        final Flowable<Object> observeOn = flowable.observeOn(AndroidSchedulers.mainThread());
        final Flowable<Object> startWith = observeOn.startWith(Result.Companion.loading());
        return startWith;
    }

    private static final Result toSuccessResult(Object data) {
        Result.Companion companion = Result.Companion;
        return companion.success(data);
    }

    private static final Result toFailureResult(Throwable failure) {
        Result.Companion companion = Result.Companion;
        return companion.failure(failure);
    }

    /**
     * Same chain as mapFlowableResult, for Observable sources.
     */
    private static final ObservableSource mapObservableResult(final Observable it) {

        Observable<Object> map = it.map(data -> toObservableSuccessResult(data));
        Observable<Object> onErrorReturn = map.onErrorReturn(e -> toObservableFailureResult(e));
        Observable<Object> observeOn = onErrorReturn.observeOn(AndroidSchedulers.mainThread());
         Observable<Object> startWith = observeOn.startWith(Result.Companion.loading());
        return startWith;
    }

    private static final Result toObservableSuccessResult(Object data) {
        Result.Companion companion = Result.Companion;
        return companion.success(data);
    }

    private static final Result toObservableFailureResult(Throwable failure) {
        Result.Companion companion = Result.Companion;
        return companion.failure(failure);
    }
}
