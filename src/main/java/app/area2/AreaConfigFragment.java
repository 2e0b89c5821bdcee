/*
 * Shows a list of areas, each with a switch that turns notifications on or off, backed by
 * AreaConfigViewModel. onCreateView inflates the layout, starts the load for the area id given
 * through Companion.newInstance, and subscribes to three view-model streams whose disposables join
 * the base fragment's set. A load success builds the list adapter, and a load failure sends the
 * user to the main activity. A toggled switch that differs from the stored flag sends a save; its
 * result either updates the cached flag and rebuilds the list, or shows a dialog and flips the
 * switch back. viewModelFactory must be set before the view model is first read, because the lazy
 * getter builds it then.
 */
package app.area2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.billing.ScreenNavigator;
import com.aldatix.gpsandroid.production.R;
import app.databinding.FragmentAreaConfigBinding;
import app.gps.AreaNotification;
import app.ui.BaseFragment;
import app.ui.Result;

import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AreaConfigFragment extends BaseFragment {

    /**
     * Public so ViewModelFactoryInjector can assign it; it is read only when viewModelLazy is
     * first resolved.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Resolved on the first getViewModel call; every later call returns that same
     * AreaConfigViewModel.
     */
    private final Lazy viewModelLazy;

    private FragmentAreaConfigBinding binding;

    /**
     * Set only through Factory.newInstance; a fragment made with the no-arg constructor keeps 0.
     */
    private long areaId;

    /**
     * Remembered with areaNotification at the last toggle that sent a save, so the edit-result
     * handlers know which switch and entry the result belongs to.
     */
    private Switch areaSwitch;

    private AreaNotification areaNotification;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final class Factory {
        private Factory() {
        }

        /**
         * The id goes into a plain field, not a Bundle of arguments.
         */
        public final AreaConfigFragment newInstance(long areaId) {
            AreaConfigFragment fragment = new AreaConfigFragment();
            fragment.areaId = areaId;
            return fragment;
        }
    }

    public static final Factory Companion = new Factory();

    public AreaConfigFragment() {
        this.viewModelLazy = LazyKt.lazy(() -> {
            ViewModel viewModelOf = ViewModelProviders.of(this, getViewModelFactory()).get(AreaConfigViewModel.class);
            return (AreaConfigViewModel) viewModelOf;
        });
    }

    private final AreaConfigViewModel getViewModel() {
        return (AreaConfigViewModel) this.viewModelLazy.getValue();
    }

    private final void subscribeViewModel() {
        // The view model's streams hold their latest value, so each subscriber first receives the
        // current state, which starts as OnReady.
        Disposable apiResultDisposable = getViewModel().getAPIResult().subscribe(result -> onApiResult(this, result));
        DisposableKt.addTo(apiResultDisposable, getDisposables());
        Disposable editResultDisposable = getViewModel().getEditAreaNotificationAPIResult().subscribe(result -> onEditResult(this, result));
        DisposableKt.addTo(editResultDisposable, getDisposables());
        Disposable loadingDisposable = getViewModel().isLoading().subscribe(flag -> onLoadingChanged(this, flag));
        DisposableKt.addTo(loadingDisposable, getDisposables());
    }

    /**
     * Only Success and Failure are acted on; any other Result, such as OnReady, is ignored. Both
     * callbacks given to handleError route to handleLoadError.
     */
    private static final void onApiResult(AreaConfigFragment fragment, Result result) {
        if (result instanceof Result.Success) {
            fragment.showAreaList();
        } else if (result instanceof Result.Failure) {
            BaseFragment.handleError$default(fragment, ((Result.Failure) result).getError(), error -> {
                fragment.handleLoadError(error);
                return Unit.INSTANCE;
            }, error -> {
                fragment.handleLoadError(error);
                return Unit.INSTANCE;
            }, null, 8, null);
        }
    }

    /**
     * On success, copies the remembered switch's current state into the cached list and rebuilds
     * the adapter; if no toggle was recorded, nothing happens.
     */
    private static final void onEditResult(AreaConfigFragment fragment, Result result) {
        if (result instanceof Result.Success) {
            AreaNotification areaNotification2 = fragment.areaNotification;
            if (areaNotification2 != null) {
                Switch switchView = fragment.areaSwitch;
                if (switchView != null) {
                    fragment.getViewModel().updateNotificationFlag(areaNotification2.getAreaId(), switchView.isChecked());
                    fragment.showAreaList();
                    return;
                }
                return;
            }
            return;
        }
        if (result instanceof Result.Failure) {
            BaseFragment.handleError$default(fragment, ((Result.Failure) result).getError(), error -> {
                fragment.handleEditError(error);
                return Unit.INSTANCE;
            }, error -> {
                fragment.handleEditError(error);
                return Unit.INSTANCE;
            }, null, 8, null);
        }
    }

    private static final void onLoadingChanged(AreaConfigFragment fragment, Boolean flag) {
        fragment.setOverlayVisible(flag.booleanValue());
    }

    private final void onSwitchToggled(Switch switchView, AreaNotification areaNotification2) {
        // Sends a save only when the switch and the stored flag disagree; for example, checked
        // with isNotification already true sends nothing.
        if (switchView.isChecked() != areaNotification2.isNotification()) {
            this.areaSwitch = switchView;
            this.areaNotification = areaNotification2;
            // The fragment's own areaId is the first argument and the entry's area id the second,
            // which the view model takes as notificationId.
            getViewModel().updateAreaNotification(this.areaId, areaNotification2.getAreaId(), switchView.isChecked());
        }
    }

    private final void handleEditError(Throwable error) {
        String string = getString(R.string.error_title_area_config_error);
        String string2 = getString(R.string.error_message_area_config_error);
        BaseFragment.showOkDialog$default(this, string, string2, null, 4, null);
        // Revert the switch the user toggled, since the change was not saved
        Switch toggledSwitch = this.areaSwitch;
        // Flipping the checked state returns the switch to the value it had before the failed
        // save.
        if (toggledSwitch != null) {
            toggledSwitch.setChecked(!toggledSwitch.isChecked());
        }
    }

    private final void handleLoadError(Throwable error) {
        // Leaves this screen for the main activity, then shows the offline toast.
        ScreenNavigator.openMainActivityDefault(getNavigationController(), null, null, 3, null);
        showOfflineToast();
    }

    /**
     * Does nothing while detached (no context) or before a list has loaded. A new adapter is built
     * on each call, so the ListView shows the latest cached entries.
     */
    private final void showAreaList() {
        Context context = getContext();
        if (context != null) {
            List<AreaNotification> areaNotifications = getViewModel().getAreaNotifications();
            if (areaNotifications != null) {
                AreaNotificationAdapter adapter = new AreaNotificationAdapter(context, new AreaNotificationAdapter.Listener() {
                    @Override
                    public void onSwitchClick(View view, AreaNotification notification) {
                        AreaConfigFragment.this.onSwitchToggled((Switch) view, notification);
                    }
                });
                adapter.setItems(areaNotifications);
                FragmentAreaConfigBinding fragmentAreaConfigBinding = this.binding;
                // binding is set in onCreateView, which runs before any result can reach this
                // method.
                ListView listView = fragmentAreaConfigBinding.viewAreaConfigListview;
                listView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        return this.viewModelFactory;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentAreaConfigBinding fragmentAreaConfigBinding = FragmentAreaConfigBinding.inflate(inflater, container, false);
        this.binding = fragmentAreaConfigBinding;
        // The load starts before subscribing; the result is not lost because the processor keeps
        // its latest value for new subscribers.
        getViewModel().loadAreaNotifications(this.areaId);
        subscribeViewModel();
        FragmentAreaConfigBinding fragmentAreaConfigBinding2 = this.binding;
        return fragmentAreaConfigBinding2.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes pending requests and resets both results to OnReady, so a recreated view does
        // not replay an old success or failure.
        getViewModel().clear();
        clearViews();
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        super.configureActionBar(actionBar);
        actionBar.show();
        actionBar.setTitle(R.string.title_area_config);
    }
}
