/*
 * Builds the filter list from the repository's shared devices and turns list positions into
 * selected filters. loadFilters pushes a new list into a behavior processor that keeps the latest
 * one. bindPositionSelected calls it first, then maps each position from the source to the element
 * at that index in the latest list. Both outputs are delivered on the Android main thread, and the
 * position subscription is disposed in onCleared.
 */
package app.gpsselect;

import androidx.lifecycle.ViewModel;

import app.area.GpsRemoteRepository;
import app.gps.GPSDevice;
import app.ui.GpsFilter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Supplies the device filters (All, then one per device) and the filter the user picks.
 */
public final class GpsSelectViewModel extends ViewModel {

    private final GpsRemoteRepository gpsUseCase;

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * New subscribers get the latest list at once. Before the first loadFilters that list is
     * empty.
     */
    private final BehaviorProcessor<List<GpsFilter>> filtersSubject = BehaviorProcessor.createDefault(Collections.emptyList());

    private final Flowable<List<GpsFilter>> filters = filtersSubject.observeOn(AndroidSchedulers.mainThread());

    /**
     * A publish processor keeps no value, so a selection made while nobody subscribes to
     * selectedFilter is lost.
     */
    private final PublishProcessor<GpsFilter> selectedFilterSubject = PublishProcessor.create();

    private final Flowable<GpsFilter> selectedFilter = selectedFilterSubject.observeOn(AndroidSchedulers.mainThread());

    public GpsSelectViewModel(GpsRemoteRepository gpsUseCase) {
        this.gpsUseCase = gpsUseCase;
    }

    public final Flowable<List<GpsFilter>> getFilters() {
        return filters;
    }

    public final Flowable<GpsFilter> getSelectedFilter() {
        return selectedFilter;
    }

    public final void loadFilters() {
        List<GpsFilter> list = new ArrayList<>();
        // All is always first, so position 0 selects All and each device sits one position after
        // its index among the shared devices.
        list.add(GpsFilter.All.INSTANCE);
        for (GPSDevice device : gpsUseCase.getSharedDevices()) {
            list.add(new GpsFilter.Specify(device.getGpsId(), device.getName(), device.getGpsIcon()));
        }
        filtersSubject.onNext(list);
    }

    /**
     * A position indexes the current filter list; one past its end is dropped.
     */
    public final void bindPositionSelected(PublishProcessor<Integer> source) {
        loadFilters();
        DisposableKt.addTo(source.subscribe(position -> {
            List<GpsFilter> list = filtersSubject.getValue();
            // With two shared devices the list has 3 entries, so positions 0 to 2 pass and 3 is
            // dropped.
            if (list != null && position < list.size()) {
                selectedFilterSubject.onNext(list.get(position));
            }
        }), disposables);
    }

    @Override
    protected void onCleared() {
        // clear disposes the position subscription, and the container still accepts new ones
        // afterwards.
        disposables.clear();
    }
}
