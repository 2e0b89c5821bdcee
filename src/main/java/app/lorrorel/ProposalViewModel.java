/*
 * Holds the state of a screen that proposes a new area or an edit to an existing one. bindInputs
 * must run first: it stores the mode and forwards the UI's name, location, proposal-text and
 * autocomplete streams into processors and flags. requestProposal later reads the latest name and
 * location from those processors and calls addArea or proposeAreaEdit depending on the mode. Each
 * Result is pushed into resultProcessor, which feeds both resultStream and inProgressStream.
 * clear() drops every subscription, including the input bindings, and resets the result to
 * OnReady.
 */
package app.lorrorel;

import androidx.lifecycle.ViewModel;

import app.area.GpsLocalRepository;
import app.area.MapStateStore;
import app.gps.Area;
import app.ui.Result;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.PublishProcessor;

import io.reactivex.rxkotlin.DisposableKt;

import io.reactivex.Flowable;
import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.NoWhenBranchMatchedException;

import util.LatLngExtensionsKt;
import util.ResultExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * @brief ビューモデル
 * */
public final class ProposalViewModel extends ViewModel {

    /**
     * Collects the input subscriptions from bindInputs and each request from requestProposal, so
     * clear() cancels them together.
     */
    private final CompositeDisposable disposables;
    private final MapStateStore commonUserCase;
    private final GpsLocalRepository areaUseCase;

    /**
     * Fallback camera target for Idle mode when the store has no cached position; it also seeds
     * locationSubject.
     */
    private final CameraPosition defaultPosition;
    /**
     * Inclusive bounds used by getNameValidStream: length 0 is invalid, 1 to 20 is valid, 21 is
     * invalid.
     */
    private final int nameMinLength;
    private final int nameMaxLength;

    /**
     * Starts at "", so requestProposal and hasChangedFromDefault see a value even before any name
     * input arrives.
     */
    private final BehaviorProcessor<String> nameSubject;
    private final BehaviorProcessor<LatLng> locationSubject;
    /**
     * A BehaviorProcessor, so a late subscriber still receives the latest result; it starts at
     * OnReady.
     */
    private final BehaviorProcessor<Result<Boolean>> resultProcessor;
    private final Flowable<Result<Boolean>> resultStream;
    /**
     * A PublishProcessor keeps no history, so autocompleted names reach only the subscribers
     * present when they are emitted.
     */
    private final PublishProcessor<String> desiredNameProcessor;
    private final Flowable<String> desiredNameStream;
    private final Flowable<Boolean> inProgressStream;

    // Initialized in bindInputs()
    private Flowable<String> nameText;
    /**
     * Starts false, so autocompletions are ignored until proposalTextEditing has emitted an empty
     * string.
     */
    private boolean proposalEmpty;
    private Flowable<LatLng> location;
    private Flowable<String> proposalTextEditing;
    private Flowable<String> didAutocomplete;
    /**
     * Idle until bindInputs replaces it with the mode supplied by the screen.
     */
    private AreaAdjustType areaAdjustType;

    public ProposalViewModel(MapStateStore commonUserCase,
                             GpsLocalRepository areaUseCase) {
        super();

        disposables = new CompositeDisposable();
        this.commonUserCase = commonUserCase;
        this.areaUseCase = areaUseCase;

        defaultPosition  = CameraPosition.builder()
                .target(new LatLng(35.685175, 139.7528))
                .zoom(16f)
                .build();

        nameMinLength = 1;
        nameMaxLength = 20;

        nameSubject = BehaviorProcessor.createDefault("");
        locationSubject = BehaviorProcessor.createDefault(defaultPosition.target);

        areaAdjustType = AreaAdjustType.Idle.INSTANCE;

        resultProcessor = BehaviorProcessor.createDefault(new Result.OnReady<>());
        resultStream = resultProcessor.subscribeOn(AndroidSchedulers.mainThread());
        desiredNameProcessor = PublishProcessor.create();
        desiredNameStream = desiredNameProcessor.subscribeOn(AndroidSchedulers.mainThread());
        // Emits true while the latest result is InProgress and false for any other result.
        inProgressStream = resultProcessor.map(ProposalViewModel::isInProgress);
    }

    private static Boolean isInProgress(Result<Boolean> it) {
        return it instanceof Result.InProgress;
    }

    /**
     * Sends the current name and location, as a new area
     * or as an edit of the area being adjusted.
     * */
    public final void requestProposal() {
        // Each read below returns without sending a request if its processor holds no value.
        String name = nameSubject.getValue();
        if (name == null) {
            return;
        }
        LatLng location = locationSubject.getValue();
        if (location == null) {
            return;
        }

        double lat = location.latitude;
        LatLng location2 = locationSubject.getValue();
        if (location2 == null) {
            return;
        }
        double lon = location2.longitude;

        // Idle creates a new area; Edit proposes changes to the area's id using the current name
        // and coordinates.
        Single<Boolean> api;
        AreaAdjustType type = areaAdjustType;
        if (type instanceof AreaAdjustType.Idle) {
            api = areaUseCase.addArea(name, lat, lon);
        } else if (type instanceof AreaAdjustType.Edit) {
            Area area = ((AreaAdjustType.Edit) type).getArea();
            api = areaUseCase.proposeAreaEdit(area.getAreaId(), name, lat, lon);
        } else {
            throw new NoWhenBranchMatchedException();
        }

        // Every Result from the wrapped Single goes into resultProcessor, which updates
        // resultStream and inProgressStream.
        Disposable disposable = ResultExtensionsKt.wrapResultSingle(api)
                .subscribe(it -> resultProcessor.onNext(it));

        // Tracked so that clear() can cancel a request that is still running.
        DisposableKt.addTo(disposable, disposables);
    }

    /**
     * CompositeDisposable.clear() disposes the input bindings as well but stays reusable, so
     * bindInputs must be called again before inputs flow.
     */
    public final void clear() {
        disposables.clear();
        resultProcessor.onNext(new Result.OnReady<>());
    }

    /**
     * Both modes use zoom 16. Idle targets the store's cached position or the fixed default; Edit
     * targets the area's own latitude and longitude.
     */
    public final CameraPosition getCameraPosition() {
        AreaAdjustType type = areaAdjustType;
        CameraPosition position;
        if (type instanceof AreaAdjustType.Idle) {
            CameraPosition cachedPosition = commonUserCase.getDefaultCameraPosition();
            if (cachedPosition == null) {
                cachedPosition = defaultPosition;
            }
            position = CameraPosition.builder()
                    .target(cachedPosition.target)
                    .zoom(16f)
                    .build();
        } else if (type instanceof AreaAdjustType.Edit) {
            Area area = ((AreaAdjustType.Edit)type).getArea();
            position = CameraPosition.builder()
                    .target(new LatLng(area.getLat(), area.getLon()))
                    .zoom(16f)
                    .build();
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return position;
    }

    public final Flowable<String> getDesiredNameStream() {
        return desiredNameStream;
    }

    public final Flowable<Result<Boolean>> getResultStream() {
        return resultStream;
    }

    /**
     * True when the name or the location differs
     * from the initial ones.
     * */
    public final boolean hasChangedFromDefault() {

        // For Idle the initial name is "", and for Edit it is the area's name.
        String oldName = areaAdjustType.getAreaId();
        LatLng defaultLocation = getCameraPosition().target;

        // Returns false only when the name equals the initial one and the location is within
        // 0.00001 of the initial camera target. For example, Idle with name "" and an unmoved
        // location gives false, while any typed character gives true.
        if (Intrinsics.areEqual(oldName, nameSubject.getValue())) {
            LatLng newLocation = locationSubject.getValue();
            if (newLocation != null) {
                if (LatLngExtensionsKt.equalsWithTolerance(newLocation, defaultLocation, 0.00001)) {
                    return false;
                }
            }
        }
        return true;
    }

    public final Flowable<Boolean> getInProgressStream() {
        return inProgressStream;
    }

    /**
     * true when the name has an effective number of characters.
     * */
    public final Flowable<Boolean> getNameValidStream() {
        // Depends on bindInputs having set nameText. For example, "abc" has length 3 and maps to
        // true.
        return nameText.map(it -> {
            int length = it.length();
            return nameMinLength <= length && length <= nameMaxLength;
        });
    }

    /**
     * Application binds input to viewModel
     * */
    public final void bindInputs(Flowable<String> nameText,
                                 Flowable<LatLng> location,
                                 Flowable<String> proposalTextEditing,
                                 Flowable<String> didAutocomplete,
                                 AreaAdjustType areaAdjustType) {

        this.nameText = nameText;
        this.location = location;
        this.proposalTextEditing = proposalTextEditing;
        this.didAutocomplete = didAutocomplete;
        this.areaAdjustType = areaAdjustType;

        // Mirroring the input into a BehaviorProcessor lets requestProposal read the latest name
        // synchronously.
        Disposable nameDisposable = this.nameText.subscribe(it -> {
            nameSubject.onNext(it);
        });
        DisposableKt.addTo(nameDisposable, disposables);

        Disposable locationDisposable = this.location.subscribe(it -> {
            locationSubject.onNext(it);
        });
        DisposableKt.addTo(locationDisposable, disposables);

        Disposable proposalDisposable = this.proposalTextEditing.subscribe(it -> {
            // Remembers only whether the most recent proposal text was empty.
            proposalEmpty = it.length() == 0;
        });
        DisposableKt.addTo(proposalDisposable, disposables);

        Disposable didAutDisposable = this.didAutocomplete.subscribe(it -> {
            // An autocompleted name is offered as the desired name only while the proposal text is
            // empty, so text the user has typed is not overwritten.
            if (!proposalEmpty) {
                return;
            }
            desiredNameProcessor.onNext(it);
        });
        DisposableKt.addTo(didAutDisposable, disposables);
    }
}
