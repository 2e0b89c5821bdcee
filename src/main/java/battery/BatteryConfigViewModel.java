/*
 * Runs the battery-level load and edit requests and keeps each latest Result in a behavior
 * processor, so every subscriber gets the newest value at once. loadBatteryConfig and
 * editGpsBattery wrap the API singles into Results and push them into their processors. The public
 * streams deliver those Results on the main thread, and loadingStream merges both into one busy
 * flag. clear cancels pending requests and resets both processors.
 */
package battery;

import androidx.lifecycle.ViewModel;

import app.area.AreaFrequencyApi;
import app.ui.Result;

import io.reactivex.disposables.Disposable;

import util.ResultExtensionsKt;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.rxkotlin.DisposableKt;

public final class BatteryConfigViewModel extends ViewModel {

    private final AreaFrequencyApi batteryUseCase;

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Starts at OnReady so a subscriber sees no stale level; carries the loaded percentage.
     */
    private final BehaviorProcessor<Result<Integer>> apiResultProcessor = BehaviorProcessor.createDefault(new Result.OnReady<>());

    private final Flowable<Result<Integer>> apiResultStream;

    /**
     * Starts with Result.Companion.empty() and is reset to OnReady by clear.
     */
    private final BehaviorProcessor<Result<Boolean>> editGpsProcessor =
            BehaviorProcessor.createDefault(Result.Companion.empty());

    /**
     * combineLatest needs a value from each processor before it emits, and both defaults supply
     * one. Unlike the result streams, it is not moved to the main thread here.
     */
    private final Flowable<Boolean> loadingStream;

    private final Flowable<Result<Boolean>> editGpsStream;

    public BatteryConfigViewModel(AreaFrequencyApi batteryUseCase) {
        super();
        this.batteryUseCase = batteryUseCase;
        apiResultStream = apiResultProcessor.observeOn(AndroidSchedulers.mainThread());
        editGpsStream = editGpsProcessor.observeOn(AndroidSchedulers.mainThread());
        // loading while either request is in progress
        loadingStream = Flowable.combineLatest(apiResultProcessor, editGpsProcessor, (t1, t2) -> isEitherLoading(t1, t2));
    }

    private static final void pushEditGpsResult(BatteryConfigViewModel batteryConfigViewModel, Result pushEditGpsResult) {
        batteryConfigViewModel.editGpsProcessor.onNext(pushEditGpsResult);
    }

    private static final void pushApiResult(BatteryConfigViewModel batteryConfigViewModel, Result argument) {
        batteryConfigViewModel.apiResultProcessor.onNext(argument);
    }

    /**
     * True when either result reports loading. For example, a pending edit paired with an idle
     * load still gives true.
     */
    private static final Boolean isEitherLoading(Result t1, Result t2) {
        return Boolean.valueOf(t1.isLoading() || t2.isLoading());
    }

    /**
     * Requests are disposed before the reset, so a late result cannot overwrite the OnReady values
     * pushed next.
     */
    public final void clear() {
        disposables.clear();
        apiResultProcessor.onNext(new Result.OnReady<>());
        editGpsProcessor.onNext(new Result.OnReady<>());
    }

    /**
     * Each call starts its own subscription and does not cancel earlier ones.
     */
    public final void editGpsBattery(long id, int battery) {
        Disposable disposable = ResultExtensionsKt.wrapResultSingle(batteryUseCase.updateAreaFrequence(id, battery)).subscribe(result -> pushEditGpsResult(this, result));
        DisposableKt.addTo(disposable, disposables);
    }

    public final Flowable<Result<Boolean>> getEditGpsResults() {
        return editGpsStream;
    }

    /**
     * The loaded percentage goes to apiResultProcessor, where the fragment maps it to a seek bar
     * index.
     */
    public final void loadBatteryConfig(long id) {
        Disposable disposable = ResultExtensionsKt.wrapResultSingle(batteryUseCase.countAreaFrequence(id)).subscribe(result -> pushApiResult(this, result));
        DisposableKt.addTo(disposable, disposables);
    }

    public final Flowable<Result<Integer>> getApiResults() {
        return apiResultStream;
    }

    public final Flowable<Boolean> isLoading() {
        return loadingStream;
    }
}
