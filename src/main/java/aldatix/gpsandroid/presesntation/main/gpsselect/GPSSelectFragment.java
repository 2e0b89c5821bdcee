/*
 * Shows a list of GPS filters and reports the chosen one to a listener. onCreateView inflates the
 * binding and installs an empty FilterListAdapter whose row clicks push positions into
 * positionSubject, which the view model receives through bindPositionSelected. It then subscribes
 * to two streams: each filter list replaces the adapter contents, and each selected filter goes to
 * the listener given to setListener. Clicks therefore reach the listener only through the view
 * model's selected-filter stream, and both subscriptions join getDisposables().
 */
package aldatix.gpsandroid.presesntation.main.gpsselect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.ViewIds;
import app.databinding.FragmentGpsSelectBinding;
import app.gpsselect.FilterListAdapter;
import app.gpsselect.GpsSelectViewModel;
import app.ui.BaseFragment;
import app.ui.GpsFilter;

import com.aldatix.gpsandroid.production.R;

import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

public final class GPSSelectFragment extends BaseFragment {
    public static final Companion Companion = new Companion();

    /**
     * Set by the host through setListener; while it is null, selected filters are dropped without
     * error.
     */
    private FilterSelectListener listener;

    private FragmentGpsSelectBinding binding;

    public ViewModelProvider.Factory viewModelFactory;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Carries clicked row positions to the view model; a PublishProcessor replays nothing, so a
     * position emitted before the view model subscribes is lost.
     */
    private final PublishProcessor<Integer> positionSubject = PublishProcessor.create();

    /**
     * Built on the first getViewModel call, inside onCreateView, using whatever factory
     * viewModelFactory holds at that moment, so that field must be assigned before the view is
     * created.
     */
    private final Lazy<GpsSelectViewModel> viewModel = LazyKt.lazy(
            () -> ViewModelProviders.of(this, getViewModelFactory()).get(GpsSelectViewModel.class));

    private final void observeViewModel() {
        Disposable filtersDisposable = getViewModel().getFilters().subscribe(list -> updateFilterList(this, list));
        DisposableKt.addTo(filtersDisposable, getDisposables());
        Disposable selectedDisposable = getViewModel().getSelectedFilter().subscribe(filter -> notifySelectedFilter(this, filter));
        DisposableKt.addTo(selectedDisposable, getDisposables());
    }

    private static final void updateFilterList(GPSSelectFragment fragment, List<GpsFilter> it) {
        // The adapter is read back from the ListView rather than kept in a field; if no
        // FilterListAdapter is installed yet, the emitted list is dropped.
        ListAdapter listAdapter = ((ListView) fragment.binding.getRoot().findViewById(ViewIds.listView)).getAdapter();
        FilterListAdapter adapter = null;
        if (listAdapter instanceof FilterListAdapter) {
            adapter = (FilterListAdapter) listAdapter;
        }
        if (adapter == null) {
            return;
        }
        // Clearing then adding replaces the whole list: a list of 3 filters followed by one of 2
        // leaves exactly 2 rows.
        adapter.clear();
        adapter.addAll(it);
        adapter.notifyDataSetChanged();
    }

    private static final void notifySelectedFilter(GPSSelectFragment fragment, GpsFilter gpsFilter) {
        FilterSelectListener filterSelectListener = fragment.listener;
        if (filterSelectListener != null) {
            filterSelectListener.onFilterSelected(gpsFilter);
        }
    }

    private final GpsSelectViewModel getViewModel() {
        return viewModel.getValue();
    }

    private final void setupListView() {
        getViewModel().bindPositionSelected(positionSubject);
        FragmentActivity fragmentActivity = requireActivity();
        List<GpsFilter> items = new ArrayList<>();
        FilterListAdapter filterListAdapter = new FilterListAdapter(fragmentActivity, items);
        ((ListView) binding.getRoot().findViewById(ViewIds.listView)).setAdapter(filterListAdapter);
        ((ListView) binding.getRoot().findViewById(ViewIds.listView))
                .setOnItemClickListener((parent, view, position, id) -> onListItemClick(this, parent, view, position, id));
    }

    /**
     * Only the position is forwarded, so 0 means the first row of the adapter's current list.
     */
    private static final void onListItemClick(GPSSelectFragment fragment, AdapterView<?> parent, View view, int position, long id) {
        fragment.positionSubject.onNext(position);
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    /**
     * This only asks the view model to load; the list changes when getFilters emits through the
     * subscription made in observeViewModel.
     */
    public final void reload() {
        getViewModel().loadFilters();
    }

    public final void setListener(FilterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentGpsSelectBinding fragmentGpsSelectBinding = FragmentGpsSelectBinding.inflate(inflater, container, false);
        // The binding is stored before setupListView and updateFilterList read it, and the list is
        // set up before observeViewModel, so an adapter is present when the first filter list
        // arrives.
        this.binding = fragmentGpsSelectBinding;
        setupListView();
        observeViewModel();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        super.configureActionBar(actionBar);
        actionBar.show();
        actionBar.setTitle(R.string.title_gps_select);
    }

    public interface FilterSelectListener {
        void onFilterSelected(GpsFilter gpsFilter);
    }

    public static final class Companion {
        private Companion() {}
    }
}
