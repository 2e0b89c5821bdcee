package battery;

import androidx.lifecycle.ViewModel;

import app.area.AreaFrequencyApi;
import app.ui.Result;

import k6.b_2;

import util.ResultExtensionsKt;

/**
 * Holds the load and edit results for one battery config. Both start in the ready state.
 */
public final class BatteryConfigViewModel extends ViewModel {

    private final AreaFrequencyApi batteryUseCase;

    private final k6.a_2 disposables = new k6.a_2();

    private final d7.a_2<Result<Integer>> apiResultProcessor = d7.a_2.e0(new Result.OnReady<>());

    private final h6.e_2<Result<Integer>> apiResultStream;

    private final d7.a_2<Result<Boolean>> editGpsProcessor =
            d7.a_2.e0(Result.Companion.onReady());

    private final h6.e_2<Boolean> loadingStream;

    private final h6.e_2<Result<Boolean>> editGpsStream;

    public BatteryConfigViewModel(AreaFrequencyApi batteryUseCase) {
        super();
        this.batteryUseCase = batteryUseCase;
        apiResultStream = apiResultProcessor.K(j6.a_2.a());
        editGpsStream = editGpsProcessor.K(j6.a_2.a());
        // loading while either request is in progress
        loadingStream = h6.e_2.i(apiResultProcessor, editGpsProcessor, (t1, t2) -> isEitherLoading(t1, t2));
    }

    private static final void pushEditGpsResult(BatteryConfigViewModel batteryConfigViewModel, Result pushEditGpsResult) {
        batteryConfigViewModel.editGpsProcessor.e(pushEditGpsResult);
    }

    private static final void pushApiResult(BatteryConfigViewModel batteryConfigViewModel, Result argument) {
        batteryConfigViewModel.apiResultProcessor.e(argument);
    }

    /**
     * True when either result is loading, as used by the progress indicator.
     */
    private static final Boolean isEitherLoading(Result t1, Result t2) {
        return Boolean.valueOf(t1.isLoading() || t2.isLoading());
    }

    /**
     * Disposes pending requests first, then resets both results so the loading flag turns false.
     */
    public final void clear() {
        disposables.d();
        apiResultProcessor.e(new Result.OnReady<>());
        editGpsProcessor.e(new Result.OnReady<>());
    }

    /**
     * battery is a percentage level. The subscription joins disposables so that clear cancels it.
     */
    public final void editGpsBattery(long id, int battery) {
        b_2 disposable = ResultExtensionsKt.wrapResultSingle(batteryUseCase.updateAreaFrequence(id, battery)).C(result -> pushEditGpsResult(this, result));
        e7.a_2.a(disposable, disposables);
    }

    public final h6.e_2<Result<Boolean>> getEditGpsResults() {
        return editGpsStream;
    }

    public final void loadBatteryConfig(long id) {
        b_2 disposable = ResultExtensionsKt.wrapResultSingle(batteryUseCase.countAreaFrequence(id)).C(result -> pushApiResult(this, result));
        e7.a_2.a(disposable, disposables);
    }

    public final h6.e_2<Result<Integer>> getApiResults() {
        return apiResultStream;
    }

    public final h6.e_2<Boolean> isLoading() {
        return loadingStream;
    }
}
