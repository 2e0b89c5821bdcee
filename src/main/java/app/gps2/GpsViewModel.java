/*
 * Runs device-setting requests for a GPS unit and publishes each outcome as a stream of
 * Result<Boolean>. Each update method wraps one repository call with wrapResultSingle and pushes
 * every Result it yields into its own BehaviorProcessor, which replays the latest value to late
 * subscribers. The public getters expose those processors on the Android main thread. inProgress
 * combines the latest value of the five processors into one loading flag. Subscriptions are
 * collected in one CompositeDisposable so clear() can drop pending calls and reset every
 * processor, while confirmSleepMode compares two stored sleep modes and raises a one-shot
 * confirmation event.
 */
package app.gps2;

import androidx.lifecycle.ViewModel;

import app.area.GpsRemoteRepository;
import app.area.MapSettings;
import app.gps.DayOfWeek;
import app.gps.GPSDevice;
import app.gps.GpsSleepMode;
import app.ui.Result;

import io.reactivex.processors.PublishProcessor;

import io.reactivex.Flowable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Pair;

import util.ResultExtensionsKt;

import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.rxkotlin.DisposableKt;

/**
 * GPS本体の設定を控えるViewModel．
 */
public final class GpsViewModel extends ViewModel {
    /**
     * Source of the device list that loadEntries stores in entries.
     */
    final private GpsRemoteRepository gpsUseCase;
    /**
     * Used for the interval, sleep-mode and Wi-Fi calls, and as the store of the last and current
     * sleep modes that confirmSleepMode reads and clears.
     */
    final private MapSettings gpsConfigUseCase;

    /**
     * すべてのpublisherを解放するためのもの
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * すべてのsubscribeの行っているかを保持する．
     */
    private final Flowable<Boolean> inProgress;

    public Flowable<Boolean> isLoading(){
        return inProgress;
    }

    /**
     * A PublishProcessor keeps no value, so a confirmation published while nothing subscribes is
     * lost, and late subscribers never see earlier ones.
     */
    private final PublishProcessor<Pair<Long, GpsSleepMode>> sleepModeSubject = PublishProcessor.create();

    private final Flowable<Pair<Long, GpsSleepMode>> sleepModeConfirm;

    public Flowable<Pair<Long, GpsSleepMode>> getSleepModeConfirm() {
        return sleepModeConfirm;
    }


    /**
     * Latest result of loadEntries; it starts at OnReady and clear() resets it to OnReady.
     */
    final private BehaviorProcessor<Result<Boolean>> gpsApiProcessor = BehaviorProcessor.createDefault(new Result.OnReady<>());

    final private Flowable<Result<Boolean>> gpsApiResult;

    public Flowable<Result<Boolean>> getGpsApiResult() {
        return gpsApiResult;
    }

    /**
     * Written by loadEntries once the fetch succeeds and by setEntries; null until one of them
     * runs.
     */
    private List<GPSDevice> entries;

    public List<GPSDevice> getEntries() {
        return entries;
    }

    public void setEntries(List<GPSDevice> entries) {
        this.entries = entries;
    }

    /**
     * Latest result of updateInterval.
     */
    final private BehaviorProcessor<Result<Boolean>> intervalProcessor = BehaviorProcessor.createDefault(new Result.OnReady<>());

    final private  Flowable<Result<Boolean>> intervalResult;

    public Flowable<Result<Boolean>> getIntervalResult() {
        return intervalResult;
    }


    /**
     * Latest result of updateTrackInterval; it starts at Result.Companion.empty() rather than
     * OnReady, and clear() restores that same value.
     */
    final private BehaviorProcessor<Result<Boolean>> wifiModeProcessor = BehaviorProcessor.createDefault(Result.Companion.empty());

    private final Flowable<Result<Boolean>> wifiModeResult;

    public Flowable<Result<Boolean>> getWifiModeResult() {
        return wifiModeResult;
    }


    /**
     * Latest result of updateWifiMode, which also starts and is reset at Result.Companion.empty().
     */
    final private BehaviorProcessor<Result<Boolean>> wifiSetProcessor = BehaviorProcessor.createDefault(Result.Companion.empty());

    final private Flowable<Result<Boolean>> wifiSetResult;

    public Flowable<Result<Boolean>> getWifiSetResult() {
        return wifiSetResult;
    }

    /**
     * Latest result of updateSleepMode.
     */
    final private BehaviorProcessor<Result<Boolean>> sleepModeProcessor = BehaviorProcessor.createDefault(new Result.OnReady<>());

    final private Flowable<Result<Boolean>> sleepModeResult;

    public Flowable<Result<Boolean>> getSleepModeResult() {
        return sleepModeResult;
    }

    public GpsViewModel(GpsRemoteRepository gpsUseCase, MapSettings gpsConfigUseCase) {
        this.gpsUseCase = gpsUseCase;
        this.gpsConfigUseCase = gpsConfigUseCase;
        // observeOn hands each confirmation to the main thread, so UI subscribers can show a
        // dialog directly.
        sleepModeConfirm = sleepModeSubject.observeOn(AndroidSchedulers.mainThread());

        gpsApiResult = gpsApiProcessor.subscribeOn(AndroidSchedulers.mainThread());

        intervalResult = (intervalProcessor.subscribeOn(AndroidSchedulers.mainThread()));

        sleepModeResult = (sleepModeProcessor.observeOn(AndroidSchedulers.mainThread()));

        wifiModeResult = (wifiModeProcessor.observeOn(AndroidSchedulers.mainThread()));


        wifiSetResult = (wifiSetProcessor.observeOn(AndroidSchedulers.mainThread()));

        // 各種アクションの実行状況を一つのオブジェクトにして管理する
        this.inProgress = Flowable.combineLatest(
                gpsApiProcessor,
                intervalProcessor,
                sleepModeProcessor,
                wifiModeProcessor,
                wifiSetProcessor,
                (t1, t2, t3, t4, t5) -> {
                    // combineLatest first emits only when every source has a value; all five are
                    // BehaviorProcessors with defaults, so a subscriber gets a flag at once.
                    // Example: if intervalProcessor holds a loading Result and the rest are idle,
                    // the flag is true; when none reports isLoading() it is false.
                    return t1.isLoading()  ||  t2.isLoading() || t3.isLoading() || t4.isLoading() || t5.isLoading();
                }
        );
    }

    /**
     * リポジトリからデータを読み込む．
     * @param gpsId Udid
     */
    public void loadEntries(long gpsId){
        final GpsViewModel viewModel = this;
        Disposable disposable =
                ResultExtensionsKt.wrapResultSingle((gpsUseCase.fetchGpsDevices(gpsId).map(devices -> {
                    // This runs inside the Single before its value reaches wrapResultSingle, so
                    // entries already holds the new list when the wrapped true arrives at
                    // gpsApiProcessor.
                    viewModel.entries = devices;
                    return true;
                })))
                        .subscribe(viewModel.gpsApiProcessor::onNext);
        // Registering the subscription lets clear() dispose it if the fetch is still pending.
        DisposableKt.addTo(disposable, viewModel.disposables);
    }

    /**
     * 受信間隔を変更する．
     */
    public void updateInterval(long udid, int interval) {
        final GpsViewModel viewModel = this;
        // setRating receives the device id and the interval; every Result from the wrapped call
        // goes to intervalProcessor.
        Disposable disposable = ResultExtensionsKt.wrapResultSingle(
                gpsConfigUseCase.setRating(udid, interval)
        ).subscribe(viewModel.intervalProcessor::onNext);
        DisposableKt.addTo(disposable, viewModel.disposables);
    }


    /**
     * Compares the two modes day by day over every DayOfWeek value and returns true at the first
     * difference in status, start hour or minute, or end hour or minute; false means all days
     * match. Example: two weeks that are the same except for a Monday end of 7:30 against 7:45
     * return true at that day's end-minute check.
     */
    private boolean isSleepModeChanged(GpsSleepMode current, GpsSleepMode previous) {
        for (DayOfWeek day : DayOfWeek.values()) {
            if (current.getSleepModeOf(day).getStatus() != previous.getSleepModeOf(day).getStatus()) {
                return true;
            }
            if (current.getSleepModeOf(day).getStart().getHour()  != previous.getSleepModeOf(day).getStart().getHour()) {
                return true;
            }
            if (current.getSleepModeOf(day).getStart().getMinute()  != previous.getSleepModeOf(day).getStart().getMinute()) {
                return true;
            }
            if (current.getSleepModeOf(day).getEnd().getHour()  != previous.getSleepModeOf(day).getEnd().getHour()) {
                return true;
            }
            if (current.getSleepModeOf(day).getEnd().getMinute()  != previous.getSleepModeOf(day).getEnd().getMinute()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 省電力モードを変更する．
     */
    public void updateSleepMode(long udid, GpsSleepMode sleepMode) {
        final GpsViewModel viewModel = this;
        // setPosition receives the device id and the new sleep mode; results go to
        // sleepModeProcessor.
        Disposable disposable = ResultExtensionsKt.wrapResultSingle(
                gpsConfigUseCase.setPosition(udid, sleepMode)
        ).subscribe(viewModel.sleepModeProcessor::onNext);
        DisposableKt.addTo(disposable, viewModel.disposables);
    }

    /**
     * Both stored modes are cleared before they are compared, so a repeated call with no new
     * values does nothing. If only the current mode is missing, the last mode has already been
     * cleared and is lost. When the modes differ, the udid is sent with the last mode: the sleep-mode
     * screen keeps the edited mode as the last one and the device's mode as the current one.
     */
    public void confirmSleepMode(long udid) {
        GpsSleepMode lastSleepMode = gpsConfigUseCase.getLastPosition();
        if ( lastSleepMode == null ) return;
        gpsConfigUseCase.setLastPosition(null);
        GpsSleepMode currentSleepMode = gpsConfigUseCase.getCurrentPosition();
        if ( currentSleepMode == null ) return;
        gpsConfigUseCase.setCurrentPosition(null);
        // Only a real difference publishes a Pair of the udid and the last mode; identical modes
        // end the call silently, after both stores have been cleared.
        if ( isSleepModeChanged(currentSleepMode, lastSleepMode) ) {
            // send warning dialog
            sleepModeSubject.onNext(new Pair<>(udid, lastSleepMode));
        }
    }

    /**
     * WifiMode を変更する．
     */
    public void updateWifiMode(long udid, boolean isEnabled) {
        final GpsViewModel viewModel = this;
        // Results go to wifiSetProcessor, not wifiModeProcessor, which belongs to
        // updateTrackInterval.
        Disposable disposable = ResultExtensionsKt.wrapResultSingle(
                gpsConfigUseCase.setEnabled(udid, isEnabled)
        ).subscribe(viewModel.wifiSetProcessor::onNext);
        DisposableKt.addTo(disposable, disposables);

    }

    public void clear() {
        // clear() disposes pending calls but, unlike dispose(), leaves the container usable for
        // later calls. Each processor then gets back its starting value, so inProgress is
        // recomputed from those values and late subscribers see them instead of a stale result.
        disposables.clear();
        gpsApiProcessor.onNext(new Result.OnReady<>());
        intervalProcessor.onNext(new Result.OnReady<>());
        wifiModeProcessor.onNext(Result.Companion.empty());
        wifiSetProcessor.onNext(Result.Companion.empty());
        sleepModeProcessor.onNext(new Result.OnReady<>());
    }

    /**
     * Wifi設定をリポジトリから読み込む
     * @param position GPS_ID
     */
    public void updateTrackInterval(long position) {
        final GpsViewModel viewModel = this;
        // Passes the id to isReviewed and pushes each Result from it into wifiModeProcessor, which
        // is read through getWifiModeResult.
        Disposable disposable = ResultExtensionsKt.wrapResultSingle(
                gpsConfigUseCase.isReviewed(position)
        ).subscribe(viewModel.wifiModeProcessor::onNext);
        DisposableKt.addTo(disposable, viewModel.disposables);

    }
}
