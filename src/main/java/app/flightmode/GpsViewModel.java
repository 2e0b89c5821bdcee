/*
 * Runs a flight-mode screen. It fetches a GPS device list and saves an end date through two
 * repositories, and publishes each request's Result on its own BehaviorProcessor, which views read
 * on the main thread. Both processors start at OnReady, so new subscribers get a value at once and
 * the combined loading flag emits from the start. All subscriptions share one CompositeDisposable,
 * which clear() empties before it resets both results. setTimeInputs must be called before
 * isFlightModeValid.
 */
package app.flightmode;

import androidx.lifecycle.ViewModel;

import app.area.GpsRemoteRepository;
import app.area.MapSettings;

import app.gps.GPSDevice;

import app.ui.Result;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.rxkotlin.DisposableKt;

import util.ResultExtensionsKt;

import java.util.Date;
import java.util.List;

public final class GpsViewModel extends ViewModel {
    private final MapSettings gpsConfigUseCase;
    /**
     * Holds the latest fetch Result and replays it to subscribers that arrive late.
     */
    private final BehaviorProcessor<Result<Boolean>> getAPIResultProcessor;
    private final BehaviorProcessor<Result<Boolean>> setAPIResultProcessor;
    /**
     * Null until a fetch succeeds; the fetch pipeline writes it.
     */
    private List<GPSDevice> gpsItems;
    private Flowable<Integer> hourValue;
    private Flowable<Integer> minuteValue;
    private final GpsRemoteRepository gpsUseCase;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Flowable<Result<Boolean>> resultStream;
    private final Flowable<Result<Boolean>> setResultStream;
    private final Flowable<Boolean> inProgress;

    public GpsViewModel(GpsRemoteRepository gpsUseCase, MapSettings gpsConfigUseCase) {
        super();
        this.gpsUseCase = gpsUseCase;
        this.gpsConfigUseCase = gpsConfigUseCase;
        getAPIResultProcessor = BehaviorProcessor.createDefault(new Result.OnReady<>());
        resultStream = getAPIResultProcessor.observeOn(AndroidSchedulers.mainThread());
        setAPIResultProcessor = BehaviorProcessor.createDefault(new Result.OnReady<>());
        setResultStream = setAPIResultProcessor.observeOn(AndroidSchedulers.mainThread());
        // true while either the fetch or the save request is in progress
        inProgress = Flowable.combineLatest(getAPIResultProcessor, setAPIResultProcessor,
                (t1, t2) -> t1.isLoading() || t2.isLoading());
    }

    /**
     * Each call starts a new request, and its Results go to the save processor, so getSetAPIResult
     * observers see its progress and outcome.
     */
    public void saveConfig(long gpsId, Date endAt) {
        DisposableKt.addTo(ResultExtensionsKt.wrapResultSingle(gpsConfigUseCase
                .setDate(gpsId, endAt))
                .subscribe(it -> {
                    setAPIResultProcessor.onNext(it);
                }), disposables
        );
    }

    public void setTimeInputs(Flowable<Integer> hourValue, Flowable<Integer> minuteValue) {
        this.hourValue = hourValue;
        this.minuteValue = minuteValue;
    }

    /**
     * Disposing first keeps requests that are still running from pushing Results after the reset
     * to OnReady. The composite stays usable for later calls.
     */
    public void clear() {
        disposables.clear();
        getAPIResultProcessor.onNext(new Result.OnReady<>());
        setAPIResultProcessor.onNext(new Result.OnReady<>());
    }

    public void fetchGpsItems(long gpsId) {
        DisposableKt.addTo(ResultExtensionsKt.wrapResultSingle(gpsUseCase
                .fetchGpsDevices(gpsId)
                .map(it -> {
                    this.gpsItems = it;
                    return true;
                }))
                .subscribe(it -> {
                    getAPIResultProcessor.onNext(it);
                }), disposables
        );
    }

    public Flowable<Result<Boolean>> getGetAPIResult() {
        return resultStream;
    }

    public List<GPSDevice> getGpsItems() {
        return this.gpsItems;
    }

    public Flowable<Result<Boolean>> getSetAPIResult() {
        return setResultStream;
    }

    /**
     * True when either input is above zero: 0 hours and 30 minutes gives true, while 0 and 0 gives
     * false. Negative values count as unset. Throws NullPointerException if setTimeInputs has not
     * been called.
     */
    public Flowable<Boolean> isFlightModeValid() {
        return Flowable.combineLatest(hasHours(), hasMinutes(), (t1, t2) -> t1 || t2);
    }

    private Flowable<Boolean> hasHours() {
        return hourValue.map(it -> it > 0);
    }

    private Flowable<Boolean> hasMinutes() {
        return minuteValue.map(it -> it > 0);
    }

    public Flowable<Boolean> isLoading() {
        return inProgress;
    }
}
